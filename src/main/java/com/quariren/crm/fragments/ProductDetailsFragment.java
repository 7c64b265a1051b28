/*
 * Shows the product and call details of one service call, read from the local database by the
 * callId argument, and builds a row of menu chips that open follow-up screens for that call.
 * onCreateView binds the views, loads status icons from the first app icon row, fills the product
 * fields through master-data lookups and sets up the work start and end buttons. onResume clears
 * and rebuilds the menu and checks again whether those buttons may be clicked. A menu tap goes
 * through openScreen, which checks attendance, call status, network or brand before it starts an
 * activity, swaps a fragment, calls a host listener or posts a request whose reply comes back to
 * onSuccess under an integer tag. Work start and end share the isWorkStart and dayStatus fields
 * with a confirm dialog that passes the choice to the WorkStartEndTmListner given to
 * productInstance. The static CustomerDetailFragment.isStart flag decides whether the end button
 * may act.
 */
package com.quariren.crm.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.Collection_Tab_Activity;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.activity.SoftClosureActivity;
import com.quariren.crm.activity.WorkDetailsActivity;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.dynamicForm.DynamicFormActivity;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.interfaces.ContactDetailListener;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.interfaces.WarRoomListener;
import com.quariren.crm.interfaces.WorkStartEndTmListner;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.CheckListFormTable;
import fenraDor.CheckListFormTableDao;
import fenraDor.DaoSession;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.callListTable;
import fenraDor.callListTableDao;
import fenraDor.customerDetailTable;
import fenraDor.customerDetailTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.menuListTable;
import fenraDor.menuListTableDao;
import fenraDor.modelMaster;
import fenraDor.modelMasterDao;
import fenraDor.pendingPartTableDao;
import fenraDor.productDetailTable;
import fenraDor.productDetailTableDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONObject;

/**
 * Handles its own view clicks, list-dialog selections and server replies, so the same instance is
 * passed as the listener to the popup dialog and to each ServerRequest. The host activity must be
 * a LoginActivity that also implements ContactDetailListener and WarRoomListener, because the code
 * casts getActivity() to all three types.
 */
public class ProductDetailsFragment extends Fragment implements View.OnClickListener, AppConts, ListSelectListener, ServerResponseListener {
    /**
     * Call row saved by the work-start click so that workStartCallBack, which may run later, can
     * pass the same row to showDialog.
     */
    private callDetailTable callDetail;
    private ImageView callType, callStar, callNotification, callResign, callUpcountry, callFlag;
    private TextView brand, productCategory, product, model, serial, productStatus, coveragePeriod, startDate, endDate, contractNo;
    private TextView tvbrand, tvproductCategory, tvproduct, tvmodel, tvserial, tvproductStatus, tvcoveragePeriod, tvstartDate, tvendDate, tvcontractNo;
    private LinearLayout llStartEnd, llWorkStart, llWorkEnd;
    private TextView workStartTime, workEndTime;
    private TextView tvWorkStart, tvWorkEnd;
    private ImageView imWorkStart, imWorkEnd;
    private FlowLayout flowLayout;
    private WarRoomListener warRoomListener;
    private ContactDetailListener contactDetailListener;
    private CompanyPreference preference;
    private View parentView;
    /**
     * Host callback used to open the feedback screen through a URI. It is set only when the
     * context passed to onAttach implements the interface, and it is cleared in onDetach, so every
     * use checks it for null.
     */
    private CallMapFragment.OnFragmentInteractionListener mListener;
    /**
     * callId comes from the arguments. customerName and customerCode are filled only when a
     * customer row exists for the call, and stay null otherwise. brandCode gates the check list
     * screen. callTypeData is matched against the not-allowed lists in showCancelPendingPopUp.
     */
    private String callId,customerName, customerCode,brandCode,callTypeData;
    /**
     * True while a work-start confirmation is pending and false for work end. The dialog's
     * positive button reads it to tell the listener which of the two it is.
     */
    private boolean isWorkStart;
    private WorkStartEndTmListner workListner;
    /**
     * The word placed into the confirm message: work_start or work_end, set just before each
     * showDialog call.
     */
    private String dayStatus = "";
    /**
     * Initial selection passed to the pending/close popup. The code shown never changes it from 0.
     */
    private int chooserPos = 0;
    /**
     * Icon row loaded by setIcon. setCallIcons, setWorkStart and setWorkEnd read it, so setIcon
     * must run before any of them.
     */
    private AppIconTable appIconTable;
    private masterDataTable callRegisterBtnConfig;
    /**
     * Creates the fragment and keeps the listener in a field rather than in the arguments. The
     * caller still has to set arguments holding "callId" and, for the check list and soft closure
     * screens, "latitude" and "longitude".
     */
    public static ProductDetailsFragment productInstance(WorkStartEndTmListner workListner) {
        ProductDetailsFragment fragment = new ProductDetailsFragment();
        fragment.workListner = workListner;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order below matters: findViews binds the views that every later step writes to, and
        // setIcon fills appIconTable before setTextOnViews uses it through setWorkStart,
        // setWorkEnd and setCallIcons.
        parentView = inflater.inflate(R.layout.product_detail_item, container, false);
        preference = new CompanyPreference(getActivity());
        // Requires arguments to be set. A missing "callId" leaves callId null, and every query
        // then matches on null.
        callId = getArguments().getString("callId");
        dayStatus = getActivity().getResources().getString(R.string.work_start);
        findViews();
        setIcon();
        setTextOnViews();
        // These casts require the host activity to implement both interfaces. They run after
        // setTextOnViews, before the user can click anything.
        contactDetailListener = (ContactDetailListener) getActivity();
        warRoomListener = (WarRoomListener) getActivity();

        return parentView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so mListener is set before any menu chip can be
        // tapped.
        if (context instanceof CallMapFragment.OnFragmentInteractionListener) {
            mListener = (CallMapFragment.OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Fills the product section from the rows stored for callId. Each field whose source value is
     * null has both its value view and its label hidden. At least one call detail row and one
     * product row must exist for the call, because index 0 of both lists is read without a size
     * check.
     */
    private void setTextOnViews() {
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        masterDataTableDao masterDataTableDao = daoSession.getMasterDataTableDao();
        callDetailTableDao callDetailTableDao = daoSession.getCallDetailTableDao();
        customerDetailTableDao customerDetailTableDao = daoSession.getCustomerDetailTableDao();
        modelMasterDao modelMasterDao = daoSession.getModelMasterDao();
        productDetailTableDao productDetailTableDao = daoSession.getProductDetailTableDao();
        // The customer row is optional. Without it, customerName and customerCode stay null and
        // are later passed on as null in the contact, payment and check list extras.
        List<customerDetailTable> customerDetailTable = customerDetailTableDao.queryBuilder().where(fenraDor.customerDetailTableDao.Properties.CallId.eq(callId)).list();
        List<callDetailTable> callDetailTables = callDetailTableDao.queryBuilder().where(fenraDor.callDetailTableDao.Properties.CallId.eq(callId)).list();
        List<productDetailTable> productDetailTables = productDetailTableDao.queryBuilder().where(fenraDor.productDetailTableDao.Properties.CallId.eq(callId)).list();
        // The call type is kept for showCancelPendingPopUp, which compares it against the
        // configured not-allowed lists.
        callTypeData = callDetailTables.get(0).getCallType();
        if (customerDetailTable != null && customerDetailTable.size() > 0){
            customerName = customerDetailTable.get(0).getCustomerName();
            customerCode = customerDetailTable.get(0).getCustomerCode();
        }

        // brandCode is read here from the product row, and inflateCallDetailMenu, which onResume
        // calls, assigns it again.
        brandCode = productDetailTables.get(0).getBrand();
        // The brand code is looked up in master rows of type BRND by lookup code. If no master row
        // matches, the view keeps its layout text and stays visible, and only a null code hides
        // it.
        if (brandCode != null) {
            List<masterDataTable> masterDataTableList = masterDataTableDao.queryBuilder().where(fenraDor.masterDataTableDao.Properties.MasterType.eq("BRND"), fenraDor.masterDataTableDao.Properties.LookupCode.eq(brandCode)).list();
            if (masterDataTableList.size() > 0) {
                brand.setText(masterDataTableList.get(0).getDescription());
            }
        } else {
            brand.setVisibility(View.GONE);
            tvbrand.setVisibility(View.GONE);
        }
        // The category is resolved the same way, using master type PCAT and the lookup code.
        if (productDetailTables.get(0).getProductCategory() != null) {
            List<masterDataTable> masterDataTableList = masterDataTableDao.queryBuilder().where(fenraDor.masterDataTableDao.Properties.MasterType.eq("PCAT"), fenraDor.masterDataTableDao.Properties.LookupCode.eq(productDetailTables.get(0).getProductCategory())).list();
            if (masterDataTableList.size() > 0) {
                productCategory.setText(masterDataTableList.get(0).getDescription());
            }
        } else {
            productCategory.setVisibility(View.GONE);
            tvproductCategory.setVisibility(View.GONE);
        }

        // The product is matched on the master Value column, not on LookupCode as brand and
        // category are, under type PROD.
        if (productDetailTables.get(0).getProduct() != null) {
            List<masterDataTable> masterDataTableList = masterDataTableDao.queryBuilder().where(fenraDor.masterDataTableDao.Properties.MasterType.eq("PROD"), fenraDor.masterDataTableDao.Properties.Value.eq(productDetailTables.get(0).getProduct())).list();
            if (masterDataTableList.size() > 0) {
                product.setText(masterDataTableList.get(0).getDescription());
            }
        } else {
            product.setVisibility(View.GONE);
            tvproduct.setVisibility(View.GONE);
        }

        // The model is looked up only among modelMaster rows whose DeleteFlag is "F". Unlike
        // brand, category and product, a model with no match is hidden as well.
        if (productDetailTables.get(0).getModel() != null) {
            List<modelMaster> modelMasterlist = modelMasterDao.queryBuilder().where(fenraDor.modelMasterDao.Properties.MasterType.eq("modelMaster"),
                    fenraDor.modelMasterDao.Properties.Model.eq(productDetailTables.get(0).getModel()), fenraDor.modelMasterDao.Properties.DeleteFlag.eq("F")).list();

            if (modelMasterlist.size() > 0) {
                model.setText(modelMasterlist.get(0).getDescEng());
            } else {
                model.setVisibility(View.GONE);
                tvmodel.setVisibility(View.GONE);
            }
        } else {
            model.setVisibility(View.GONE);
            tvmodel.setVisibility(View.GONE);
        }

        if (productDetailTables.get(0).getSerialNo() != null){
            serial.setText(productDetailTables.get(0).getSerialNo());
        } else {
            serial.setVisibility(View.GONE);
            tvserial.setVisibility(View.GONE);
        }
        String prdStatus = productDetailTables.get(0).getProductStatus();
        if (prdStatus != null){

            // Only the string "0" means not verified. Any other non-null status, such as "1" or
            // "2", is shown as verified.
            if (prdStatus.equalsIgnoreCase("0"))
                productStatus.setText(getString(R.string.not_verified));
            else
                productStatus.setText(getString(R.string.verified));

        } else{
            productStatus.setVisibility(View.GONE);
            tvproductStatus.setVisibility(View.GONE);
        }
        if (productDetailTables.get(0).getStartDate() != null){
            startDate.setText(productDetailTables.get(0).getStartDate());
        } else{
            // A missing start date also hides the coverage period heading. A missing end date
            // further down hides only the end date pair.
            coveragePeriod.setVisibility(View.GONE);
            tvcoveragePeriod.setVisibility(View.GONE);
            startDate.setVisibility(View.GONE);
            tvstartDate.setVisibility(View.GONE);
        }
        if (productDetailTables.get(0).getEndDate() != null){
            endDate.setText(productDetailTables.get(0).getEndDate());
        } else{
            endDate.setVisibility(View.GONE);
            tvendDate.setVisibility(View.GONE);
        }
        if (productDetailTables.get(0).getContractNumber() != null){
            contractNo.setText(productDetailTables.get(0).getContractNumber());
        } else{
            contractNo.setVisibility(View.GONE);
            tvcontractNo.setVisibility(View.GONE);
        }

        llWorkStart.setOnClickListener(this);
        llWorkEnd.setOnClickListener(this);

        // Both buttons carry the call row as their tag. The ll_work_start and ll_work_end branches
        // of onClick read it back from the view.
        llWorkStart.setTag(callDetailTables.get(0));
        llWorkEnd.setTag(callDetailTables.get(0));

        // A recorded start time locks the start button and unlocks the end button. The static
        // isStart flag is shared with CustomerDetailFragment and lets ll_work_end proceed.
        if (!TextUtils.isEmpty(callDetailTables.get(0).getWorkStartDateTime())) {
            setWorkStart(callDetailTables.get(0).getWorkStartDateTime());
            CustomerDetailFragment.isStart = true;
        }

        // Runs after the start block, so a call with both times ends with both buttons inactive.
        // setWorkEnd overrides the end button colours that setWorkStart had just set.
        if (!TextUtils.isEmpty(callDetailTables.get(0).getWorkEndDateTime())) {
            setWorkEnd(callDetailTables.get(0).getWorkEndDateTime());
            CustomerDetailFragment.isStart = true;
        }
        // unique() returns null when no list row exists for the call. In that case
        // checkButtonClickable changes nothing.
        callListTable callListTable = QuarirenApplication.getDaoSession().getCallListTableDao().queryBuilder()
                .where(callListTableDao.Properties.CallId.eq(callId)).unique();

        // This runs after the work time blocks, so a call that fails the check ends with both
        // buttons disabled even if setWorkStart had enabled the end button.
        checkButtonClickable(callDetailTables.get(0), callListTable);

        setCallIcons(callDetailTables.get(0));
    }

    /**
     * Can only disable the two work buttons and never enables them. When either row is null the
     * buttons are left as they are. When GlobalMethods.isShowSubmitBtn returns false, both buttons
     * lose their click handling and background and turn to the C7 colour.
     */
    private void checkButtonClickable(callDetailTable callDetailTables, callListTable callListTable) {

        if (callDetailTables != null && callListTable != null) {
            boolean isClickEnable = GlobalMethods.isShowSubmitBtn(callListTable, callDetailTables);
            if (!isClickEnable) {
                llWorkStart.setClickable(false);
                llWorkStart.setBackgroundResource(0);
                tvWorkStart.setTextColor(ColorUtil.getInstance().getC7());
                llWorkEnd.setClickable(false);
                llWorkEnd.setBackgroundResource(0);
                tvWorkEnd.setTextColor(ColorUtil.getInstance().getC7());
            }
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // The chips are rebuilt on every resume, so the layout is cleared first. Otherwise each
        // return to this screen would add a second copy of every chip.
        flowLayout = null;
        flowLayout = (FlowLayout) parentView.findViewById(R.id.flow_layout);
        flowLayout.removeAllViews();
        // Runs on every resume, so a return from a launched screen picks up menu, check-list and
        // feedback changes, and it also sets brandCode again.
        inflateCallDetailMenu();
        // The state is read fresh because a screen opened from here may have changed the call
        // while this fragment was paused. greenDAO's unique() gives null for no row and throws if
        // more than one row matches.
        callDetailTable callDetailTableCall = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder()
                .where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
        callListTable callListTable = QuarirenApplication.getDaoSession().getCallListTableDao().queryBuilder()
                .where(callListTableDao.Properties.CallId.eq(callId)).unique();
        checkButtonClickable(callDetailTableCall, callListTable);
    }

    /**
     * Builds one chip per menu row whose location is "2", each tagged with its screen id and
     * opening openScreen on tap. The product row must exist, because its brand is read without a
     * null check.
     */
    private void inflateCallDetailMenu() {
        List<menuListTable> menulist = QuarirenApplication.getDaoSession().getMenuListTableDao().queryBuilder()
                .where(menuListTableDao.Properties.MenuLocation.eq("2")).list();
        List<CheckListFormTable> checkListFormTables;
        productDetailTable productDetailTable = null;
        productDetailTable = QuarirenApplication.getDaoSession().getProductDetailTableDao().queryBuilder()
                .where(productDetailTableDao.Properties.CallId.eq(callId)).unique();
        brandCode = productDetailTable.getBrand();
        // Whichever check-list filter and product settings apply, the forms come from the section
        // ids that GlobalMethods returns for this callId. The list decides whether the 6200 chip
        // appears.
        if (AppConfig.getInstance().getCheckListFilter().contains("PROD")) {
            if (!TextUtils.isEmpty(productDetailTable.getProduct())) {
                if (AppConfig.getInstance().getCheckListFilter().contains("ModelMaster")) {
                    if (!TextUtils.isEmpty(productDetailTable.getModel())) {
                        List<Integer> subSectionIds = GlobalMethods.getSectionIdsList(callId);
                        checkListFormTables = QuarirenApplication.getDaoSession().getCheckListFormTableDao().queryBuilder()
                                .where(CheckListFormTableDao.Properties.Section_id.in(subSectionIds)).list();
                    } else {
                        List<Integer> subSectionIds = GlobalMethods.getSectionIdsList(callId);
                        checkListFormTables = QuarirenApplication.getDaoSession().getCheckListFormTableDao().queryBuilder()
                                .where(CheckListFormTableDao.Properties.Section_id.in(subSectionIds)).list();
                    }
                } else {
                    List<Integer> subSectionIds = GlobalMethods.getSectionIdsList(callId);
                    checkListFormTables = QuarirenApplication.getDaoSession().getCheckListFormTableDao().queryBuilder()
                            .where(CheckListFormTableDao.Properties.Section_id.in(subSectionIds)).list();
                }
            } else {
                List<Integer> subSectionIds = GlobalMethods.getSectionIdsList(callId);
                checkListFormTables = QuarirenApplication.getDaoSession().getCheckListFormTableDao().queryBuilder()
                        .where(CheckListFormTableDao.Properties.Section_id.in(subSectionIds)).list();
            }
        } else {
            List<Integer> subSectionIds = GlobalMethods.getSectionIdsList(callId);
            checkListFormTables = QuarirenApplication.getDaoSession().getCheckListFormTableDao().queryBuilder()
                    .where(CheckListFormTableDao.Properties.Section_id.in(subSectionIds)).list();
        }
        if (menulist != null && menulist.size() > 0) {
            for (int i = 0; i < menulist.size(); i++) {
                // Screen ids are compared case-insensitively. Every menu row other than 6200
                // always produces a chip.
                if (menulist.get(i).getScreenId().equalsIgnoreCase("6200")) {
                    // the check list menu is shown only when there are check list forms and the separate check list button is off
                    if (checkListFormTables != null && checkListFormTables.size() != 0
                            && !AppConfig.getInstance().getShowCheckListButton().equalsIgnoreCase("TRUE")) {
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.call_detail_item, null);
                        TextView tv_call_detail = (TextView) view.findViewById(R.id.tv_call_detail);
                        ImageView im_call_detail = (ImageView) view.findViewById(R.id.im_call_detail);
                        LinearLayout ll_layout = (LinearLayout) view.findViewById(R.id.ll_layout);
                        tv_call_detail.setTextColor(ColorUtil.getInstance().getC1());
                        tv_call_detail.setText(menulist.get(i).getMenuName());
                        ll_layout.setTag(menulist.get(i).getScreenId());
                        String res = "file://"+getActivity().getFilesDir() + "/im_" + menulist.get(i).getScreenId() + ".png";
                        Picasso.with(getActivity())
                                .load(res)
                                .placeholder(R.drawable.logoplus)
                                .into(im_call_detail);
                        // show call with feedback or not
                        if (menulist.get(i).getScreenId().equalsIgnoreCase("6197"))
                        {
                            if (!AppConfig.getInstance().getFeedbackAfter().equals("FALSE") && ParserString.IS_FEEDBACK_GIVEN)
                            {
                                // When feedback is already given and the feedbackAfter setting is
                                // anything other than "FALSE", the chip gets a disabled background
                                // and no click listener, so tapping it does nothing.
                                ll_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.rounded_bg_desabled_blue));
                            }else {
                                ll_layout.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        openScreen(v.getTag().toString());
                                    }
                                });
                            }
                        } else {
                            ll_layout.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    openScreen(v.getTag().toString());
                                }
                            });
                        }

                        // The chip joins the flow layout only inside the check-list condition, so
                        // with no forms, or with the separate check list button turned on, no 6200
                        // chip is shown.
                        flowLayout.addView(view);
                    }
                } else {
                    // All menu rows other than 6200 are built here without any condition, using
                    // the same layout, icon path and feedback rule as above.
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.call_detail_item, null);
                    TextView tv_call_detail = (TextView) view.findViewById(R.id.tv_call_detail);
                    ImageView im_call_detail = (ImageView) view.findViewById(R.id.im_call_detail);
                    LinearLayout ll_layout = (LinearLayout) view.findViewById(R.id.ll_layout);
                    tv_call_detail.setTextColor(ColorUtil.getInstance().getC1());
                    tv_call_detail.setText(menulist.get(i).getMenuName());
                    ll_layout.setTag(menulist.get(i).getScreenId());
                    String res = "file://"+getActivity().getFilesDir() + "/im_" + menulist.get(i).getScreenId() + ".png";
                    Picasso.with(getActivity())
                            .load(res)
                            .placeholder(R.drawable.logoplus)
                            .into(im_call_detail);
                    // show call with feedback or not
                    if (menulist.get(i).getScreenId().equalsIgnoreCase("6197"))
                    {
                        if (!AppConfig.getInstance().getFeedbackAfter().equals("FALSE") && ParserString.IS_FEEDBACK_GIVEN)
                        {
                            ll_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.rounded_bg_desabled_blue));
                        }else {
                            ll_layout.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    openScreen(v.getTag().toString());
                                }
                            });
                        }
                    } else {
                        ll_layout.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                openScreen(v.getTag().toString());
                            }
                        });
                    }

                    flowLayout.addView(view);
                }
            }
        }
    }

    /**
     * Binds every view from parentView and applies the theme colours: C5 for values and C4 for
     * labels. It must run before anything that writes to these fields.
     */
    private void findViews() {
        callType = (ImageView) parentView.findViewById(R.id.call_type);
        callStar = (ImageView) parentView.findViewById(R.id.call_star);
        callNotification = (ImageView) parentView.findViewById(R.id.call_notification);
        callResign = (ImageView) parentView.findViewById(R.id.call_resign);
        callUpcountry = (ImageView) parentView.findViewById(R.id.call_upcountry);
        callFlag = (ImageView) parentView.findViewById(R.id.call_flag);
        brand = (TextView) parentView.findViewById(R.id.brand);
        productCategory = (TextView) parentView.findViewById(R.id.product_category);
        product = (TextView) parentView.findViewById(R.id.product);
        model = (TextView) parentView.findViewById(R.id.model);
        serial = (TextView) parentView.findViewById(R.id.serial);
        productStatus = (TextView) parentView.findViewById(R.id.product_status);
        coveragePeriod = (TextView) parentView.findViewById(R.id.coverage_period);
        startDate = (TextView) parentView.findViewById(R.id.start_date);
        endDate = (TextView) parentView.findViewById(R.id.end_date);
        contractNo = (TextView) parentView.findViewById(R.id.contract_no);

        brand.setTextColor(ColorUtil.getInstance().getC5());
        productCategory.setTextColor(ColorUtil.getInstance().getC5());
        product.setTextColor(ColorUtil.getInstance().getC5());
        model.setTextColor(ColorUtil.getInstance().getC5());
        serial.setTextColor(ColorUtil.getInstance().getC5());
        productStatus.setTextColor(ColorUtil.getInstance().getC5());
        coveragePeriod.setTextColor(ColorUtil.getInstance().getC5());
        startDate.setTextColor(ColorUtil.getInstance().getC5());
        endDate.setTextColor(ColorUtil.getInstance().getC5());
        contractNo.setTextColor(ColorUtil.getInstance().getC5());

        tvbrand = (TextView) parentView.findViewById(R.id.tv_brand);
        tvproductCategory = (TextView) parentView.findViewById(R.id.tv_product_category);
        tvproduct = (TextView) parentView.findViewById(R.id.tv_product);
        tvmodel = (TextView) parentView.findViewById(R.id.tv_model);
        tvserial = (TextView) parentView.findViewById(R.id.tv_serial);
        tvproductStatus = (TextView) parentView.findViewById(R.id.tv_product_status);
        tvcoveragePeriod = (TextView) parentView.findViewById(R.id.tv_coverage_period);
        tvstartDate = (TextView) parentView.findViewById(R.id.tv_start_date);
        tvendDate = (TextView) parentView.findViewById(R.id.tv_end_date);
        tvcontractNo = (TextView) parentView.findViewById(R.id.tv_contract_no);

        tvbrand.setTextColor(ColorUtil.getInstance().getC4());
        tvproductCategory.setTextColor(ColorUtil.getInstance().getC4());
        tvproduct.setTextColor(ColorUtil.getInstance().getC4());
        tvmodel.setTextColor(ColorUtil.getInstance().getC4());
        // The first four labels take their text from AppConfig, so the configured wording replaces
        // the layout text. The other labels keep the text from the layout.
        tvbrand.setText(AppConfig.getInstance().getBrand());
        tvproductCategory.setText(AppConfig.getInstance().getProductCategory());
        tvproduct.setText(AppConfig.getInstance().getProduct());
        tvmodel.setText(AppConfig.getInstance().getModel());
        tvserial.setTextColor(ColorUtil.getInstance().getC4());
        tvproductStatus.setTextColor(ColorUtil.getInstance().getC4());
        tvcoveragePeriod.setTextColor(ColorUtil.getInstance().getC4());
        tvstartDate.setTextColor(ColorUtil.getInstance().getC4());
        tvendDate.setTextColor(ColorUtil.getInstance().getC4());
        tvcontractNo.setTextColor(ColorUtil.getInstance().getC4());

        llStartEnd = (LinearLayout) parentView.findViewById(R.id.ll_start_end);
        llWorkStart = (LinearLayout) parentView.findViewById(R.id.ll_work_start);
        llWorkEnd = (LinearLayout) parentView.findViewById(R.id.ll_work_end);
        workStartTime = (TextView) parentView.findViewById(R.id.work_start_time);
        workEndTime = (TextView) parentView.findViewById(R.id.work_end_time);
        tvWorkStart = (TextView) parentView.findViewById(R.id.tv_work_start);
        imWorkStart = (ImageView) parentView.findViewById(R.id.im_work_start);
        tvWorkEnd = (TextView) parentView.findViewById(R.id.tv_work_end);
        imWorkEnd = (ImageView) parentView.findViewById(R.id.im_work_end);

        // Only the call view and the two work buttons use this fragment's onClick. Menu chips use
        // their own anonymous listeners.
        parentView.findViewById(R.id.call).setOnClickListener(this);

        workStartTime.setTextColor(ColorUtil.getInstance().getC5());
        workEndTime.setTextColor(ColorUtil.getInstance().getC5());
        // The start label begins in the active colour and the end label in the inactive C7.
        // setWorkStart later switches the end label to active.
        tvWorkStart.setTextColor(ColorUtil.getInstance().getC1());
        tvWorkEnd.setTextColor(ColorUtil.getInstance().getC7());
    }

    /**
     * Dispatches a menu chip's screen id, which is the tag set in inflateCallDetailMenu. Ids not
     * listed here fall to the default and do nothing.
     */
    private void openScreen(String screenId) {
        switch (screenId) {
            case "6195":
                // This branch needs a call detail row, because index 0 is read once both checks
                // have passed.
                List<callDetailTable> callDetailTables = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).list();
                // The steps run in order: attendance for today, then a recorded work start. Each
                // failing step shows its own message and stops there.
                if (validateAttendance()){
                    if (validateWorkStart(callDetailTables.get(0).getWorkStartDateTime())) {
                        // A call with status 11 goes straight to the cancel request path of
                        // startActivity(String) without the popup. Any other status shows the
                        // choice list.
                        if (callDetailTables.get(0).getCallStatus() == 11) {
                            startActivity("REQUEST TO CANCEL");
                        } else {
                            showCancelPendingPopUp();
                        }
                    }
                }
                break;
            case "6196":
                List<callDetailTable> callDetailTable = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).list();
                // When no call row exists, the war room listener still runs, with empty response
                // and war room ids.
                if (callDetailTable.size() > 0) {
                    warRoomListener.warRoomListener(callId, callDetailTable.get(0).getResponseId(), callDetailTable.get(0).getWarRoomId());
                } else {
                    warRoomListener.warRoomListener(callId, "", "");
                }
                break;
            case "6197":
                List<callDetailTable> callDetailTable_ = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).list();
                // With feedbackAfter set to "FALSE", feedback opens whatever the call status is.
                // Otherwise a call row is required and its status must not be 1, or a
                // pending-close message is shown instead.
                if (AppConfig.getInstance().getFeedbackAfter().equals("FALSE")) {
                    Uri uri1 = new Uri.Builder().scheme("quariren")
                            .authority("feedbackfragment")
                            .appendQueryParameter("callId", callId).build();
                    if (mListener != null) {
                        mListener.onFragmentInteraction(uri1);
                    }
                } else {
                    if (callDetailTable_ != null && callDetailTable_.size() > 0 && callDetailTable_.get(0).getCallStatus() != 1 ) {
                        Uri uri1 = new Uri.Builder().scheme("quariren")
                                .authority("feedbackfragment")
                                .appendQueryParameter("callId", callId).build();
                        if (mListener != null) {
                            mListener.onFragmentInteraction(uri1);
                        }
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.pending_close_call), ColorUtil.getInstance().getC11());
                    }
                }
                break;
            case "6006":
                List<callDetailTable> callDetailTables_ = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).list();
                // Payment collection opens only for status 2. customerCode comes from
                // setTextOnViews and is null when the call has no customer row.
                if (callDetailTables_ != null && callDetailTables_.size() > 0 && callDetailTables_.get(0).getCallStatus() == 2) {
                    Intent payment = new Intent(getActivity(), Collection_Tab_Activity.class);
                    payment.putExtra("customerCode", customerCode);
                    payment.putExtra("isApiCall", false);
                    startActivity(payment);
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.close_call), ColorUtil.getInstance().getC11());
                }

                break;
            case "6199":
                // The request is sent only with a network connection. Its reply arrives in
                // onSuccess under tag 2.
                if (Utility.getInstance().isNetworkConnected(getActivity()))
                    updateServer(callId);
                else
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
                break;
            case "6200":
                // brandCode here is the value that inflateCallDetailMenu set on the latest resume.
                // An empty brand shows brand_error, formatted with the configured brand label.
                if (!TextUtils.isEmpty(brandCode)) {
                    callDetailTable callDetailTableCall = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
                    Intent checkListIntent = new Intent(getActivity(), DynamicFormActivity.class);
                    checkListIntent.putExtra("customerName", customerName);
                    // Needs exactly one call row with a registration date, because unique() and
                    // toString() are called without null checks.
                    checkListIntent.putExtra("Call Registration date", DateFormating.getAppointmenttime(callDetailTableCall.getRegistrationDateTime().toString()));
                    try {
                        checkListIntent.putExtra("date", DateFormating.getLastSynTime(new Date()));
                    } catch (Exception e) {
                        checkListIntent.putExtra("date", DateFormating.getLastSynTime(new Date()));
                    }
                    // Bundle.getDouble returns 0.0 when the key is absent, so a fragment created
                    // without coordinates sends 0.0 for both.
                    checkListIntent.putExtra("latitude", getArguments().getDouble("latitude"));
                    checkListIntent.putExtra("longitude", getArguments().getDouble("longitude"));
                    // The call id travels under the key "1", so the receiving activity must read
                    // that key.
                    checkListIntent.putExtra("1", callId);
                    checkListIntent.putExtra("brand", brandCode);
                    getActivity().startActivity(checkListIntent);
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(getString(R.string.brand_error), AppConfig.getInstance().getBrand()), ColorUtil.getInstance().getC11());
                }
                break;
            case "6007": {
                EstimateFragment DesFrag = new EstimateFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("submit", true);
                bundle.putString("callid", callId);
                DesFrag.setArguments(bundle);
                // Replaces the host's content_frame and adds the change to the back stack, so Back
                // returns to this fragment.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, DesFrag).addToBackStack("").commit();
                break;
            }
            case "6201":
                // The spinner starts before the request is built. Every exit stops it: the
                // null-request branch here, and onSuccess, onError or onNetworkError once the
                // request is sent.
                if (Utility.getInstance().isNetworkConnected(getActivity())) {
                    ((LoginActivity) getActivity()).startSppiner();
                    JSONObject callSubmitRequest = JsonRequests.getCallRegister(preference.getUserId(), preference.getAuthToken(), callId);
                    if (callSubmitRequest != null)
                        new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/submitData", callSubmitRequest, 1, ProductDetailsFragment.this, BaseModel.class).executeToServer();
                    else {
                        ((LoginActivity) getActivity()).stopSppiner();
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.problem_error_msg), ColorUtil.getInstance().getC11());
                    }
                } else
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
                break;
            case "6203": {
                Bundle bundle = new Bundle();
                // Without a customer detail row for callId nothing opens.
                customerDetailTable customerDetailTable = QuarirenApplication.getDaoSession().getCustomerDetailTableDao().queryBuilder().where(customerDetailTableDao.Properties.CallId.eq(callId)).unique();
                if (customerDetailTable == null)
                    break;

                bundle.putString("priority", customerDetailTable.getCustomerPriority());
                bundle.putString("customerName", customerDetailTable.getCustomerName());
                bundle.putString("customerAddress1", customerDetailTable.getAddress());
                bundle.putString("city", customerDetailTable.getCity());
                bundle.putString("state", customerDetailTable.getState());
                bundle.putString("statecode", customerDetailTable.getStateCode());
                bundle.putString("emailId", customerDetailTable.getEmailId());
                bundle.putString("area", customerDetailTable.getArea());
                bundle.putString("callId", customerDetailTable.getCallId());
                bundle.putString("customerCode", customerDetailTable.getCustomerCode());
                // The landmark is placed under both customerAddress2 and landmark.
                bundle.putString("customerAddress2", customerDetailTable.getLandmark());
                bundle.putString("landmark", customerDetailTable.getLandmark());
                bundle.putString("customerType", customerDetailTable.getCustomerType());
                bundle.putString("pin", customerDetailTable.getPincode());
                bundle.putString("isFromLogin", "N");
                bundle.putString("customerMobile", customerDetailTable.getCustomerRegisteredNumber());
                bundle.putBoolean("isfromquotation",false);

                ((LoginActivity) getActivity()).openAmcRegistration(getString(R.string.amc_registration), true, bundle);
                break;
            }
            case "8002":
                Bundle historyBundle = new Bundle();
                historyBundle.putString("fromScreen", "callDetail");
                historyBundle.putString("callId", callId);
                ((LoginActivity) getActivity()).openCallHistoryFragment(getString(R.string.call_history), true, historyBundle);
                break;

            default:
                break;
        }
    }

    /**
     * Loads only the first icon row. When the table is empty, a new blank AppIconTable stands in,
     * and the views then rely on Picasso's placeholder. The field is assigned before any Picasso
     * call so that later methods can read it.
     */
    private void setIcon() {
        List<fenraDor.AppIconTable> appIconTableList = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        appIconTable = null ;

        if (!appIconTableList.isEmpty()) {
            appIconTable = appIconTableList.get(0);
        } else appIconTable = new AppIconTable();

        Picasso.with(getActivity())
                .load(appIconTable.getIc42())
                .placeholder(R.drawable.user_icon)
                .into(callType);
        Picasso.with(getActivity())
                .load(appIconTable.getIc98())
                .placeholder(R.drawable.user_icon)
                .into(callStar);
        Picasso.with(getActivity())
                .load(appIconTable.getIc40())
                .placeholder(R.drawable.user_icon)
                .into(callNotification);
        Picasso.with(getActivity())
                .load(appIconTable.getIc95())
                .placeholder(R.drawable.user_icon)
                .into(callResign);
        Picasso.with(getActivity())
                .load(appIconTable.getIc82())
                .placeholder(R.drawable.user_icon)
                .into(callUpcountry);
        Picasso.with(getActivity())
                .load(appIconTable.getIc50())
                .placeholder(R.drawable.user_icon)
                .into(callFlag);
        // The work buttons start with icons 138 and 136. setWorkStart and setWorkEnd later swap in
        // icon 139 as each step is done.
        Picasso.with(getActivity()).load(appIconTable.getIc138()).placeholder(R.drawable.user_icon).into(imWorkStart);
        Picasso.with(getActivity()).load(appIconTable.getIc136()).placeholder(R.drawable.user_icon).into(imWorkEnd);

    }

    /**
     * Sets the status icons from one call row. Dimmed (alpha 0.25) means the attribute is off and
     * full alpha means it is on. It reads appIconTable, so it must run after setIcon.
     */
    private void setCallIcons(callDetailTable callDetailTables) {

        // A null reminder value counts the same as "N".
        if (callDetailTables.getCallwithReminder() == null || callDetailTables.getCallwithReminder().equalsIgnoreCase("N")) {
            callNotification.setAlpha(0.25f);
        }

        // Only "Y", in any case, counts as upcountry and shows icon 88. An empty or other value
        // shows icon 82.
        if (!TextUtils.isEmpty(callDetailTables.getLocalOrUpcountry()) && callDetailTables.getLocalOrUpcountry().equalsIgnoreCase("Y")) {
            Picasso.with(getActivity())
                    .load(appIconTable.getIc88())
                    .placeholder(R.drawable.user_icon)
                    .into(callUpcountry);
        } else {
            Picasso.with(getActivity())
                    .load(appIconTable.getIc82())
                    .placeholder(R.drawable.user_icon)
                    .into(callUpcountry);
        }

        if (!TextUtils.isEmpty(callDetailTables.getVipCall())) {
            // Any non-empty value other than "N" in any case marks a VIP call. A null or empty
            // value dims the star.
            if (!callDetailTables.getVipCall().equalsIgnoreCase("N"))
                callStar.setAlpha(1.0f);
            else
                callStar.setAlpha(0.25f);
        } else {
            callStar.setAlpha(0.25f);
        }

        if (!TextUtils.isEmpty(callDetailTables.getReassignedCall())) {
            // Unlike the VIP check, this comparison is case-sensitive, so only an uppercase "N"
            // dims the reassign icon.
            if (!callDetailTables.getReassignedCall().equals("N"))
                callResign.setAlpha(1.0f);
            else
                callResign.setAlpha(0.25f);
        } else {
            callResign.setAlpha(0.25f);
        }

        // Status 0 keeps the default icon but dims it. Every other status shows the icon at full
        // alpha.
        if (callDetailTables.getCallStatus() == 0) {
            callType.setAlpha(0.25f);
            Picasso.with(getActivity())
                    .load(appIconTable.getIc42())
                    .placeholder(R.drawable.user_icon)
                    .into(callType);
        } else {
            callType.setAlpha(1.0f);
            // Status 3 picks icon 91 when pending part rows exist for the call, otherwise icon 41.
            // Statuses 1 and 4 use icon 42, status 11 uses icon 36, and any other status uses icon
            // 37.
            if (3 == callDetailTables.getCallStatus()) {

                if (isPendingWithPart()) {
                    Picasso.with(getActivity())
                            .load(appIconTable.getIc91())
                            .placeholder(R.drawable.user_icon)
                            .into(callType);
                } else
                    Picasso.with(getActivity())
                            .load(appIconTable.getIc41())
                            .placeholder(R.drawable.user_icon)
                            .into(callType);
            } else if (1 == callDetailTables.getCallStatus() || 4 == callDetailTables.getCallStatus()) {
                Picasso.with(getActivity())
                        .load(appIconTable.getIc42())
                        .placeholder(R.drawable.user_icon)
                        .into(callType);
            } else if (11 == callDetailTables.getCallStatus()) {
                Picasso.with(getActivity())
                        .load(appIconTable.getIc36())
                        .placeholder(R.drawable.user_icon)
                        .into(callType);
            } else {
                Picasso.with(getActivity())
                        .load(appIconTable.getIc37())
                        .placeholder(R.drawable.user_icon)
                        .into(callType);
            }
        }
        // The urgency flag is compared with the literal on the left, so a null flag falls through
        // to icon 102 without throwing.
        if ("2".equals(callDetailTables.getCallUrgencyFlag())) {
            Picasso.with(getActivity())
                    .load(appIconTable.getIc50())
                    .placeholder(R.drawable.user_icon)
                    .into(callFlag);
        } else if ("3".equals(callDetailTables.getCallUrgencyFlag())) {
            Picasso.with(getActivity())
                    .load(appIconTable.getIc96())
                    .placeholder(R.drawable.user_icon)
                    .into(callFlag);
        } else {
            Picasso.with(getActivity())
                    .load(appIconTable.getIc102())
                    .placeholder(R.drawable.user_icon)
                    .into(callFlag);
        }
    }

    /**
     * True when at least one pending part row references this call. It is used only to choose the
     * status 3 icon.
     */
    private boolean isPendingWithPart() {
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        pendingPartTableDao pendingPartTableDao = daoSession.getPendingPartTableDao();
        daoSession.getCallListTableDao();

        return pendingPartTableDao.queryBuilder().where(fenraDor.pendingPartTableDao.Properties.CallId.eq(callId)).list().size() > 0;
    }

    /**
     * A null message from GlobalMethods means attendance is marked. Any other value is shown to
     * the user as the reason, and false is returned.
     */
    private boolean validateAttendance() {
        String msg = GlobalMethods.isAttendanceMarkedForToday(preference.getUserId(), getActivity());
        if (msg != null) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, msg, ColorUtil.getInstance().getC11());
            return false;
        }
        return true;
    }

    /**
     * Follows the same rule as validateAttendance: null means a work start is recorded, and any
     * message is shown before returning false.
     */
    private boolean validateWorkStart(String workStart) {
        String msg = GlobalMethods.isWorkStarted(workStart, getActivity());
        if (msg != null) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, msg, ColorUtil.getInstance().getC11());
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.call: {
                contactDetailListener.contactDetailListener(callId, customerName, false);
                break;
            }
            // The tag is stored in the callDetail field rather than a local, because with
            // mandatory GPS the dialog opens later through workStartCallBack instead of right
            // here.
            case R.id.ll_work_start:
                if (validateAttendance()){

                    if (GlobalMethods.isGpsRequirementPass(getActivity(),getActivity())) {
                        callDetail = (callDetailTable) v.getTag();
                        // With mandatory GPS, location services are requested through the host
                        // with request code 7777. Otherwise the callback runs at once with -1, the
                        // value of Activity.RESULT_OK.
                        if (AppConfig.getInstance().getGpsMandatory().equals("TRUE"))
                            GlobalMethods.enableLocationService(getActivity(), 7777, (LoginActivity) getActivity());
                        else
                            workStartCallBack(-1);
                    }

                }
                break;


            case R.id.ll_work_end:
                if (validateAttendance()){

                    // The end button acts only after a start has been seen. The flag is static and
                    // shared with CustomerDetailFragment, so it can also be set outside this
                    // fragment.
                    if (CustomerDetailFragment.isStart) {
                        // This local shadows the callDetail field, so ending work leaves the
                        // stored start row untouched.
                        callDetailTable callDetail = (callDetailTable) v.getTag();
                        isWorkStart = false;
                        dayStatus = getString(R.string.work_end);
                        showDialog(callDetail);
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.start_of_the_day), ColorUtil.getInstance().getC11());
                    }
                }
                break;
        }
    }

    /**
     * Marks this call's status with the current time. The reply comes back under tag 2, which then
     * makes this call the only one flagged as next.
     */
    private void updateServer(String callId) {

        ((LoginActivity) getActivity()).startSppiner();
        JSONObject request = JsonRequests.getMarkCallStatus(callId, GlobalMethods.getDateTime(), preference.getAuthToken(), preference.getUserId());
        if (request != null)
            new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/submitData", request, 2, ProductDetailsFragment.this, BaseModel.class).executeToServer();
        else {
            ((LoginActivity) getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.problem_error_msg), ColorUtil.getInstance().getC11());
        }


    }

    /**
     * Builds the action list for a call. Each item's value is its index as a string, and its name
     * is what onItemSelect passes to startActivity(String).
     */
    private void showCancelPendingPopUp() {

        if (!TextUtils.isEmpty(callId)) {
            ArrayList<PopUpValues> chooserList = new ArrayList<>();
            List<String> dialogItems = new ArrayList<>();
            // With soft closure enabled the list always holds three items. Otherwise the call type
            // limits the first item, and REQUEST TO CANCEL is always added last.
            if (AppConfig.getInstance().getSoftCloserEnable().equals("TRUE")) {
                dialogItems.add("PENDING & CLOSE");
                dialogItems.add("REQUEST TO CANCEL");
                dialogItems.add("PARTIAL CLOSURE");
            }else {
                // When the call type is in the close-not-allowed list only, the list is PENDING
                // then REQUEST TO CANCEL. In the pending list only, it is CLOSE then REQUEST TO
                // CANCEL. In both lists, only REQUEST TO CANCEL remains.
                if (AppConfig.getInstance().getPendingCallTypeNotAllowed().contains(callTypeData) || AppConfig.getInstance().getCloseCallTypeNotAllowed().contains(callTypeData)){
                    if (!AppConfig.getInstance().getPendingCallTypeNotAllowed().contains(callTypeData)){
                        dialogItems.add("PENDING");
                    }
                    else if (!AppConfig.getInstance().getCloseCallTypeNotAllowed().contains(callTypeData)){
                        dialogItems.add("CLOSE");
                    }
                }else {
                    dialogItems.add("PENDING & CLOSE");
                }

                dialogItems.add("REQUEST TO CANCEL");
            }

            for (int i = 0; i < dialogItems.size(); i++) {
                PopUpValues popUpValues = new PopUpValues();
                popUpValues.setName(dialogItems.get(i));
                popUpValues.setValue(String.valueOf(i));
                chooserList.add(popUpValues);
            }
            // The list code "closePendingList" must match the case in onItemSelect, or a selection
            // will do nothing.
            CustomPopupListDialog customPopupListDialog = new CustomPopupListDialog(getActivity(), "closePendingList", chooserPos, chooserList, this, true, getString(R.string.action_call));
            customPopupListDialog.show();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Asks the user to confirm the action named by dayStatus. It does nothing once the fragment is
     * detached, because getActivity() is then null.
     */
    private void showDialog(final callDetailTable calldetail) {
        if (getActivity() != null) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.alert))
                    .setMessage(String.format(getString(R.string.confirm_submit), dayStatus))
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // On work end it passes the start time text shown on screen. On work
                            // start it passes null. Updating the layout afterwards is left to the
                            // listener.
                            workListner.setBackgroundStartEndTm(calldetail, isWorkStart, getActivity(), parentView, isWorkStart ? null : workStartTime.getText().toString());
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining clears the start flag, so a later end click cannot reuse a
                            // stale true value.
                            isWorkStart = false;
                        }
                    })
                    .show();
        }
    }

    /**
     * Shows the end time and turns both buttons inactive, with grey labels and no background. The
     * end button stops responding, and both icons are swapped.
     */
    public void setWorkEnd(String msg) {
        workEndTime.setText(msg);
        llWorkEnd.setClickable(false);
        llWorkEnd.setBackgroundResource(0);
        llWorkStart.setBackgroundResource(0);
        tvWorkEnd.setTextColor(ColorUtil.getInstance().getC7());
        Picasso.with(getActivity()).load(appIconTable.getIc139()).placeholder(R.drawable.user_icon).into(imWorkEnd);
        Picasso.with(getActivity()).load(appIconTable.getIc138()).placeholder(R.drawable.user_icon).into(imWorkStart);
        tvWorkStart.setTextColor(ColorUtil.getInstance().getC7());
    }

    /**
     * Shows the start time, locks the start button and switches the end button to clickable with
     * the blue background and active text.
     */
    public void setWorkStart(String msg) {
        workStartTime.setText(msg);
        llWorkStart.setClickable(false);
        llWorkStart.setBackgroundResource(0);
        tvWorkStart.setTextColor(ColorUtil.getInstance().getC7());
        Picasso.with(getActivity()).load(appIconTable.getIc139()).placeholder(R.drawable.user_icon).into(imWorkStart);

        llWorkEnd.setClickable(true);
        llWorkEnd.setBackgroundResource(R.drawable.rounded_bg_blue);
        tvWorkEnd.setTextColor(ColorUtil.getInstance().getC1());

    }


    private String getDateTime() {
        // The pattern gives a two-digit day, the short month name, and the 12-hour time with an
        // AM/PM marker.
        String time = DateFormating.getCurrentDateByPattern("dd-MMM hh:mm a");
        return time;
    }


    @Override
    public void onItemSelect(int from, String listCode, String selectedName, String selectedValue) {
        // Only selections from the pending/close popup are handled. Other list codes are ignored.
        switch (listCode) {
            case "closePendingList":
                startActivity(selectedName);
                break;
        }
    }

    // value for menu
    // "PENDING & CLOSE";
    // "CLOSE";
    // "PENDING";
    // "REQUEST TO CANCEL";
    // "PARTIAL CLOSURE";
    private void startActivity(String name) {
        // Only the exact upper-case "PARTIAL CLOSURE" opens soft closure, with the call's
        // coordinates from the arguments, which default to 0.0 when absent.
        if (name.equals("PARTIAL CLOSURE")){
            Intent softClosureIntent = new Intent(getActivity(), SoftClosureActivity.class);
            softClosureIntent.putExtra("callId", callId);
            softClosureIntent.putExtra("latitude",getArguments().getDouble("latitude"));
            softClosureIntent.putExtra("longitude",getArguments().getDouble("longitude"));
            startActivity(softClosureIntent);
        }else {
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            Intent workIntent = new Intent(getActivity(), WorkDetailsActivity.class);
            workIntent.putExtra("callId", callId);
            // The pending and close choices open the work details screen at position 1. Any other
            // name, in practice REQUEST TO CANCEL, opens it at position 4.
            if (name.equalsIgnoreCase("PENDING & CLOSE") || name.equalsIgnoreCase("CLOSE") || name.equalsIgnoreCase("PENDING")){
                workIntent.putExtra("current_position", 1);
            }else {
                workIntent.putExtra("current_position", 4);
            }
            // The stored model code is cleared before the work screen starts. The screen opens for
            // a result with request code 55.
            sharedPreference.setModelCode("");
            startActivityForResult(workIntent, 55);
        }
    }

    @Override
    public void onSuccess(BaseModel baseModel, int TAG) {
        // The reply can arrive after the fragment has been detached, so nothing is done without an
        // activity. A live activity must be a LoginActivity for the spinner call.
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
            switch (TAG) {
                case 1:
                    // A WSState of "1" counts as success and is shown in C10. Anything else shows
                    // the server message in C11.
                    if (baseModel.getWSState().equals("1")) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, baseModel.getMessageDescription(), ColorUtil.getInstance().getC10());
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, baseModel.getMessageDescription(), ColorUtil.getInstance().getC11());
                    }
                    break;
                case 2:
                    if (baseModel.getWSState().equals("1")) {
                        callDetailTableDao callDetailTableDao = QuarirenApplication.getDaoSession().getCallDetailTableDao();
                        // First every row flagged "Y" or with no flag is set to "N" in one
                        // transaction. Then this call is set to "Y", so it ends up the only call
                        // marked as next.
                        List<callDetailTable> callDetailTables1 = callDetailTableDao.queryBuilder()
                                .whereOr(fenraDor.callDetailTableDao.Properties.IsNextCall.eq("Y"),
                                        fenraDor.callDetailTableDao.Properties.IsNextCall.isNull()).list();
                        if (callDetailTables1.size() > 0) {
                            for (callDetailTable callDetailTable : callDetailTables1) {
                                callDetailTable.setIsNextCall("N");

                            }
                            callDetailTableDao.updateInTx(callDetailTables1);
                        }
                        List<callDetailTable> callDetailTables = callDetailTableDao.queryBuilder()
                                .where(fenraDor.callDetailTableDao.Properties.CallId.eq(callId)).list();
                        // If several rows share the call id, only the first is flagged.
                        if (callDetailTables.size() > 0) {
                            callDetailTables.get(0).setIsNextCall("Y");
                            callDetailTableDao.update(callDetailTables.get(0));
                        }

                        Utility.getInstance().showSnackBar(getActivity(), parentView, baseModel.getMessageDescription(), ColorUtil.getInstance().getC10());

                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, baseModel.getMessageDescription(), ColorUtil.getInstance().getC11());
                    }
                    break;
            }
        }
    }

    @Override
    public void onSuccess(BaseModel baseModel) {

    }

    @Override
    public void onSuccess(BaseModel baseModel, String tag) {

    }

    @Override
    public void onError(String errorMsg) {
        // Stops the spinner started by openScreen or updateServer and shows the error text as it
        // came.
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(), parentView, errorMsg, ColorUtil.getInstance().getC11());
        }
    }

    @Override
    public void onNetworkError(String message, String tag) {
        // The message received is ignored, and the generic network_error string is shown instead.
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * -1 equals Activity.RESULT_OK, which both the non-GPS path and a successful location request
     * pass in. It reuses the row stored in the callDetail field by the ll_work_start click.
     */
    public void workStartCallBack(int result_Ok) {
        if (result_Ok == -1) {
            dayStatus = getString(R.string.work_start);
            isWorkStart = true;
            showDialog(callDetail);
        } else {
            // Any other result code means location was not enabled, so no dialog opens and
            // isWorkStart keeps its previous value.
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.gps_setting_error), ColorUtil.getInstance().getC11());
        }

    }

}
