/*
 * Shows one service call's customer details, status icons, work start/end controls and a row of
 * menu entries, all read from the local greenDAO tables by the call id passed in the fragment
 * arguments. onCreateView looks up views, loads icons and fills the texts in that order, and
 * onResume rebuilds the menu and re-checks whether the work rows may be used. Each menu entry
 * carries a screen id that openScreen routes to another screen, a listener callback or a server
 * request; responses come back through the ServerResponseListener methods, keyed by request codes
 * 1 and 2. Starting or ending work passes through attendance and GPS checks and a confirm dialog
 * before the WorkStartEndTmListner supplied to newInstance is called. Fields such as callId,
 * brandCode, customerName and appIconTable are filled by earlier steps and read by later handlers.
 */
package com.quariren.crm.fragments;

import android.app.Activity;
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

import androidx.annotation.Nullable;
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
import fenraDor.pendingPartTableDao;
import fenraDor.productDetailTable;
import fenraDor.productDetailTableDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONObject;

/**
 * Several handlers cast getActivity() to LoginActivity, and onCreateView casts it to
 * ContactDetailListener and WarRoomListener. The host activity must therefore be a LoginActivity
 * that implements both listener interfaces, or a ClassCastException is thrown.
 */
public class CustomerDetailFragment extends Fragment implements View.OnClickListener, AppConts, ListSelectListener, ServerResponseListener {

    /**
     * Root of the inflated layout. Views not kept in fields are found through it, and every
     * snackbar here is anchored on it.
     */
    private View parentView;
    private ImageView callType, callStar, callNotification, callResign, callUpcountry, callFlag;
    private FlowLayout flowLayout;
    private TextView tvCallerAddress, tvCustomerType, tvCusPriority;
    private ContactDetailListener contactDetailListener;
    private CompanyPreference preference;
    /**
     * Holds the first row of the icon table, or an empty AppIconTable when that table has no rows.
     * It is set in setIcon, which must run before setCallIcons, setWorkStart and setWorkEnd
     * because they read icons from it.
     */
    private AppIconTable appIconTable;
    private WarRoomListener warRoomListener;
    /**
     * Both are filled in setTextOnViews and stay null when no call detail or customer row exists.
     * customerName goes to the contact listener and to DynamicFormActivity, and customerCode goes
     * to Collection_Tab_Activity.
     */
    private String customerCode, customerName;
    /**
     * Row taken from the work start row's tag on click. It is kept here because, when GPS is
     * mandatory, the confirm dialog opens later, from workStartCallBack, after the location prompt
     * returns.
     */
    private callDetailTable callDetail;
    private LinearLayout llWorkStart, llWorkEnd, llStartEnd;
    /**
     * Static flag read when the work end row is tapped; while it is false, ending work only shows
     * the start-of-day snackbar. Being static, it is shared by every instance of this fragment.
     */
    public static boolean isStart;
    private TextView workStartTime, workEndTime, tvWorkStart, tvWorkEnd;
    private ImageView imWorkStart, imWorkEnd;
    /**
     * True in the start flow and false in the end flow. showDialog's positive button passes it to
     * workListener, and the negative button resets it to false.
     */
    private boolean isWorkStart;
    /**
     * Word put into the confirm message, giving "work START" or "work END".
     */
    private String dayStatus = "START";
    /**
     * Call type of this call. showCancelPendingPopUp checks it against the configured lists of
     * call types that may not be set pending or closed.
     */
    private String callTypeData;
    /**
     * Set in newInstance. The confirm dialog's positive button calls it, so the fragment has to be
     * created through newInstance for that step to work.
     */
    private WorkStartEndTmListner workListener;
    private masterDataTable callRegisterBtnConfig;
    /**
     * Set in onAttach only when the host implements the interface, and cleared in onDetach. The
     * feedback branch of openScreen checks it for null before use.
     */
    private CallMapFragment.OnFragmentInteractionListener mListener;
    /**
     * Brand of this call's product row, set in inflateCallDetailMenu. Screen 6200 opens its form
     * only when this is non-empty.
     */
    private String brandCode;
    /**
     * Read from the "callId" argument in onCreateView; every query in this fragment filters on it.
     */
    private String callId;
    /**
     * Static position handed to CustomPopupListDialog as the chooser's selected index.
     */
    public static int chooserPos;

    /**
     * Only the work listener is set here. The caller must still supply arguments holding "callId",
     * plus "latitude" and "longitude" for the form and partial-closure screens, because
     * onCreateView and openScreen read them through getArguments().
     */
    public static CustomerDetailFragment newInstance(WorkStartEndTmListner listener) {
        CustomerDetailFragment customerDetailFragment = new CustomerDetailFragment();
        customerDetailFragment.workListener = listener;
        return customerDetailFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.customer_item_fragment, container, false);
        preference = new CompanyPreference(getActivity());
        callId = getArguments().getString("callId");
        // Order matters: findViews fills the view fields that setIcon and setTextOnViews write
        // into. setIcon must come before setTextOnViews, because setCallIcons and
        // setWorkStart/setWorkEnd read appIconTable.
        findViews();
        setIcon();
        setTextOnViews();
        contactDetailListener = (ContactDetailListener) getActivity();
        warRoomListener = (WarRoomListener) getActivity();
        return parentView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When the host does not implement this interface, mListener stays null and the feedback
        // entry does nothing.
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
     * Loads the customer, call detail and product rows for callId with unique(), which in greenDAO
     * throws when more than one row matches. It fills the address, customer type and priority,
     * wires the work rows and restores recorded times. It then applies the submit check and
     * finally the call icons.
     */
    private void setTextOnViews() {
        //call detail table
        DaoSession daoSession = QuarirenApplication.getDaoSession();

        callDetailTableDao callDetailTableDao1 = daoSession.getCallDetailTableDao();
        customerDetailTableDao customerDetailTableDao1 = daoSession.getCustomerDetailTableDao();
        fenraDor.customerDetailTable customerDetailTable = customerDetailTableDao1.queryBuilder().where(customerDetailTableDao.Properties.CallId.eq(callId)).unique();
        callDetailTable callDetailTable = callDetailTableDao1.queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
        productDetailTable productDetailTable = QuarirenApplication.getDaoSession().getProductDetailTableDao()
                .queryBuilder().where(productDetailTableDao.Properties.CallId.eq(callId)).unique();
        // Both rows are required. When either is missing, the texts keep their layout defaults and
        // the work rows get no click listener, so they do not react. setCallIcons still runs
        // whenever the call detail row exists.
        if(callDetailTable != null && customerDetailTable != null) {
            callTypeData = callDetailTable.getCallType();
            customerName = customerDetailTable.getCustomerName();
            // A null address leaves whatever text the layout holds.
            if (customerDetailTable.getAddress() != null) {
                tvCallerAddress.setText(customerDetailTable.getAddress());
            }
            // The stored customer type is a code. It is resolved through master data of type
            // "CTYPE", matching on Value with DeleteFlag "F"; when it cannot be resolved, the
            // value and its label view tv_product are both hidden.
            if (customerDetailTable.getCustomerType() != null) {
                masterDataTable masterDataTable = QuarirenApplication.getDaoSession().getMasterDataTableDao()
                        .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CTYPE"),
                                masterDataTableDao.Properties.Value.eq(customerDetailTable.getCustomerType()),
                                masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
                if (masterDataTable != null) {
                    tvCustomerType.setText(masterDataTable.getDescription());
                } else {
                    tvCustomerType.setVisibility(View.GONE);
                    parentView.findViewById(R.id.tv_product).setVisibility(View.GONE);
                }
            } else {
                tvCustomerType.setVisibility(View.GONE);
                parentView.findViewById(R.id.tv_product).setVisibility(View.GONE);
            }
            // Priority is resolved on LookupCode under type "CUSTPRTY", without a delete-flag
            // filter. An empty or unresolved priority hides the value and its label tv_priority.
            if (!TextUtils.isEmpty(customerDetailTable.getCustomerPriority())) {
                masterDataTable masterDataTable = QuarirenApplication.getDaoSession().getMasterDataTableDao()
                        .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CUSTPRTY"),
                                masterDataTableDao.Properties.LookupCode.eq(customerDetailTable.getCustomerPriority())).unique();
                if (masterDataTable != null) {
                    tvCusPriority.setText(masterDataTable.getDescription());
                } else {
                    tvCusPriority.setVisibility(View.GONE);
                    parentView.findViewById(R.id.tv_priority).setVisibility(View.GONE);
                }
            } else {
                tvCusPriority.setVisibility(View.GONE);
                parentView.findViewById(R.id.tv_priority).setVisibility(View.GONE);
            }

            customerCode = customerDetailTable.getCustomerCode();

            llWorkStart.setOnClickListener(this);
            llWorkEnd.setOnClickListener(this);
            // The tag carries this row to onClick, so the click handlers use it without querying
            // again.
            llWorkStart.setTag(callDetailTable);
            llWorkEnd.setTag(callDetailTable);

            // Start is restored before end. setWorkStart enables the end row, and setWorkEnd then
            // disables it again. For example, with both times stored, both rows end up inactive
            // and both times are shown.
            if (!TextUtils.isEmpty(callDetailTable.getWorkStartDateTime())) {
                setWorkStart(callDetailTable.getWorkStartDateTime());
            }
            if (!TextUtils.isEmpty(callDetailTable.getWorkEndDateTime())) {
                setWorkEnd(callDetailTable.getWorkEndDateTime());
            }
            fenraDor.callListTable callListTable = QuarirenApplication.getDaoSession().getCallListTableDao().queryBuilder().where(callListTableDao.Properties.CallId.eq(callId)).unique();
            // Runs after the times are restored, so when the submit check fails both rows are
            // disabled whatever state the restore left them in.
            checkButtonClickable(callDetailTable, callListTable);
        }
        setCallIcons(callDetailTable);
    }

    /**
     * Only ever disables. When GlobalMethods.isShowSubmitBtn returns false, both work rows lose
     * their click handling and background and their text gets colour C7. When it returns true, the
     * rows keep whatever state earlier steps gave them. It does nothing when either row is null.
     */
    private void checkButtonClickable(callDetailTable callDetailTable, callListTable callListTable) {

        if(callDetailTable!=null && callListTable!=null){
            boolean isShowSubmitBtn = GlobalMethods.isShowSubmitBtn(callListTable,callDetailTable);
            if(!isShowSubmitBtn){
                llWorkStart.setClickable(false);
                llWorkStart.setBackgroundResource(0);
                tvWorkStart.setTextColor(ColorUtil.getInstance().getC7());
                llWorkEnd.setClickable(false);
                llWorkEnd.setBackgroundResource(0);
                tvWorkEnd.setTextColor(ColorUtil.getInstance().getC7());
            }
        }
    }

    /**
     * Turns call flags into icon choices and alpha values, where 0.25 reads as off and 1 as on.
     * The reminder icon is only ever dimmed here, so otherwise it keeps the alpha from the layout.
     */
    private void setCallIcons(callDetailTable callDetailTable) {
        if (callDetailTable == null)
            return;
        if (callDetailTable.getCallwithReminder() == null || "N".equalsIgnoreCase(callDetailTable.getCallwithReminder())) {
            callNotification.setAlpha(0.25f);
        }

        // Upcountry is matched on "Y" ignoring case and gets icon ic88; any other value, empty or
        // null gets ic82.
        if (!TextUtils.isEmpty(callDetailTable.getLocalOrUpcountry()) && callDetailTable.getLocalOrUpcountry().equalsIgnoreCase("Y")) {
            Picasso.with(getActivity()).load(appIconTable.getIc88()).placeholder(R.drawable.user_icon).into(callUpcountry);
        } else {
            Picasso.with(getActivity()).load(appIconTable.getIc82()).placeholder(R.drawable.user_icon).into(callUpcountry);
        }

        // Any non-empty VIP value other than "N", ignoring case, lights the star. The reassigned
        // flag below uses equals, so only an exact "N" counts as not reassigned.
        if (!TextUtils.isEmpty(callDetailTable.getVipCall()) && !callDetailTable.getVipCall().equalsIgnoreCase("N")) {
            callStar.setAlpha(1f);
        } else {
            callStar.setAlpha(0.25f);
        }

        if (!TextUtils.isEmpty(callDetailTable.getReassignedCall()) && !callDetailTable.getReassignedCall().equals("N")) {
            callResign.setAlpha(1f);
        } else {
            callResign.setAlpha(0.25f);
        }

        // Status mapping: 0 gives a dimmed ic42. 3 gives ic91 when pending-part rows exist,
        // otherwise ic41. 1 or 4 gives ic42 at full alpha, 11 gives ic36 and any other status
        // gives ic37.
        if (callDetailTable.getCallStatus() == 0) {
            callType.setAlpha(0.25f);
            Picasso.with(getActivity()).load(appIconTable.getIc42()).placeholder(R.drawable.user_icon).into(callType);
        } else {
            callType.setAlpha(1f);
            if (3 == callDetailTable.getCallStatus()) {
                if (isPendingWithPart()) {
                    Picasso.with(getActivity()).load(appIconTable.getIc91()).placeholder(R.drawable.user_icon).into(callType);
                } else {
                    Picasso.with(getActivity()).load(appIconTable.getIc41()).placeholder(R.drawable.user_icon).into(callType);
                }
            } else if (1 == callDetailTable.getCallStatus() || 4 == callDetailTable.getCallStatus()) {
                Picasso.with(getActivity()).load(appIconTable.getIc42()).placeholder(R.drawable.user_icon).into(callType);
            } else if (11 == callDetailTable.getCallStatus()) {
                Picasso.with(getActivity()).load(appIconTable.getIc36()).placeholder(R.drawable.user_icon).into(callType);
            } else {
                Picasso.with(getActivity()).load(appIconTable.getIc37()).placeholder(R.drawable.user_icon).into(callType);
            }
        }

        // The literal comes first, so a null urgency flag is safe. "2" gives ic50, "3" gives ic96,
        // and anything else, null included, gives ic102.
        if ("2".equals(callDetailTable.getCallUrgencyFlag())) {
            Picasso.with(getActivity()).load(appIconTable.getIc50()).placeholder(R.drawable.user_icon).into(callFlag);
        } else if ("3".equals(callDetailTable.getCallUrgencyFlag())) {
            Picasso.with(getActivity()).load(appIconTable.getIc96()).placeholder(R.drawable.user_icon).into(callFlag);
        } else {
            Picasso.with(getActivity()).load(appIconTable.getIc102()).placeholder(R.drawable.user_icon).into(callFlag);
        }
    }

    /**
     * Returns true when at least one pending-part row carries this callId.
     */
    private boolean isPendingWithPart() {
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        pendingPartTableDao pendingPartTableDao1 = daoSession.getPendingPartTableDao();
        callListTableDao callListTableDao = daoSession.getCallListTableDao();
        List<?> list = pendingPartTableDao1.queryBuilder().
                where(pendingPartTableDao.Properties.CallId.eq(callId)).list();
        if (list.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Binds the view fields, makes this fragment the listener for the call button and applies
     * theme colours. The start label gets C1 and the end label C7, so the end row looks inactive
     * until setWorkStart changes it.
     */
    private void findViews() {
        callType = (ImageView) parentView.findViewById(R.id.call_type);
        callStar = (ImageView) parentView.findViewById(R.id.call_star);
        callNotification = (ImageView) parentView.findViewById(R.id.call_notification);
        callResign = (ImageView) parentView.findViewById(R.id.call_resign);
        callUpcountry = (ImageView) parentView.findViewById(R.id.call_upcountry);
        callFlag = (ImageView) parentView.findViewById(R.id.call_flag);
        tvCallerAddress = (TextView) parentView.findViewById(R.id.tv_caller_address);
        tvCustomerType = (TextView) parentView.findViewById(R.id.tv_caller_type);
        tvCusPriority = (TextView) parentView.findViewById(R.id.tv_cus_priority);
        llWorkStart = (LinearLayout) parentView.findViewById(R.id.ll_work_start);
        llWorkEnd = (LinearLayout) parentView.findViewById(R.id.ll_work_end);
        workStartTime = (TextView) parentView.findViewById(R.id.work_start_time);
        workEndTime = (TextView) parentView.findViewById(R.id.work_end_time);
        workEndTime = (TextView) parentView.findViewById(R.id.work_end_time);
        llStartEnd = (LinearLayout) parentView.findViewById(R.id.ll_start_end);
        tvWorkStart = (TextView) parentView.findViewById(R.id.tv_work_start);
        imWorkStart = (ImageView) parentView.findViewById(R.id.im_work_start);
        tvWorkEnd = (TextView) parentView.findViewById(R.id.tv_work_end);
        imWorkEnd = (ImageView) parentView.findViewById(R.id.im_work_end);
        parentView.findViewById(R.id.call).setOnClickListener(this);
        tvCallerAddress.setTextColor(ColorUtil.getInstance().getC5());
        tvCustomerType.setTextColor(ColorUtil.getInstance().getC5());
        tvCusPriority.setTextColor(ColorUtil.getInstance().getC5());
        tvWorkStart.setTextColor(ColorUtil.getInstance().getC1());
        tvWorkEnd.setTextColor(ColorUtil.getInstance().getC7());
    }

    /**
     * Rebuilds the menu on every resume. The flow layout is cleared first so coming back from
     * another screen does not add duplicate entries. The call rows are queried again so that
     * status changes made elsewhere reach checkButtonClickable.
     */
    @Override
    public void onResume() {
        super.onResume();

        flowLayout = null;
        flowLayout = (FlowLayout) parentView.findViewById(R.id.flow_layout);
        flowLayout.removeAllViews();
        inflateCallDetailMenu();
        callDetailTable callDetailTable = QuarirenApplication.getDaoSession().getCallDetailTableDao()
                .queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
        callListTable callListTable = QuarirenApplication.getDaoSession().getCallListTableDao().
                queryBuilder().where(callListTableDao.Properties.CallId.eq(callId)).unique();
        checkButtonClickable(callDetailTable, callListTable);
    }

    /**
     * Adds one entry to the flow layout for each menu row with location "2". Each entry's layout
     * is tagged with its screen id, which the click handler hands to openScreen. Along the way it
     * records brandCode and loads this call's checklist forms for the 6200 check.
     */
    private void inflateCallDetailMenu() {
        List<menuListTable> menuListTables = QuarirenApplication.getDaoSession().getMenuListTableDao().queryBuilder().
                where(menuListTableDao.Properties.MenuLocation.eq("2")).list();

        fenraDor.productDetailTable productDetailTable = QuarirenApplication.getDaoSession().getProductDetailTableDao()
                .queryBuilder().where(productDetailTableDao.Properties.CallId.eq(callId)).unique();

        // brandCode changes only when a product row exists; otherwise it keeps its earlier value,
        // which is null on first use.
        if(productDetailTable!=null)
            brandCode = productDetailTable.getBrand();
        List<CheckListFormTable> list = null;
        if(AppConfig.getInstance().getCheckListFilter().contains("PROD") && productDetailTable != null && !TextUtils.isEmpty(productDetailTable.getProduct()) && AppConfig.getInstance().getCheckListFilter().contains("ModelMaster") && !TextUtils.isEmpty(productDetailTable.getModel())) {
            // Checklist forms whose section id is in GlobalMethods.getSectionIdsList for this
            // call. An empty result hides the 6200 entry.
            List<Integer> sectionlist= GlobalMethods.getSectionIdsList(callId);
             list = QuarirenApplication.getDaoSession().getCheckListFormTableDao().queryBuilder().where
                    (CheckListFormTableDao.Properties.Section_id.in(sectionlist)).list();
        }else {
                List<Integer> sectionlist= GlobalMethods.getSectionIdsList(callId);
                    list = QuarirenApplication.getDaoSession().getCheckListFormTableDao().queryBuilder().
                            where(CheckListFormTableDao.Properties.Section_id.in(sectionlist)).list();
        }

        if (menuListTables != null && menuListTables.size() > 0) {
            for (int i = 0; i < menuListTables.size(); i++) {

                // the checklist entry is shown only with checklist sections and without the checklist button
                if(menuListTables.get(i).getScreenId().equalsIgnoreCase("6200")) {
                    if(list == null || list.size() == 0 || AppConfig.getInstance().getShowCheckListButton().equalsIgnoreCase("TRUE"))
                        continue;
                }
                // Inflated without a parent, so the entry gets its layout params from the
                // FlowLayout when it is added.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.call_detail_item, null);
                TextView textView = (TextView) view.findViewById(R.id.tv_call_detail);
                ImageView imageView = (ImageView) view.findViewById(R.id.im_call_detail);
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_layout);
                textView.setText(menuListTables.get(i).getMenuName());
                linearLayout.setTag(menuListTables.get(i).getScreenId());
                textView.setTextColor(ColorUtil.getInstance().getC1());
                // The icon is read from a file named after the screen id in the app's files
                // directory; for example screen 6197 loads "<filesDir>/im_6197.png". The logoplus
                // placeholder shows while it loads.
                String url1 = "file://" + getActivity().getFilesDir() + "/im_" + menuListTables.get(i).getScreenId() + ".png";
                Picasso.with(getActivity()).load(url1).placeholder(R.drawable.logoplus).into(imageView);
                // The feedback entry 6197 gets the disabled background and no click listener when
                // the feedback-after setting is not "FALSE" and the static
                // ParserString.IS_FEEDBACK_GIVEN is true.
                if (menuListTables.get(i).getScreenId().equalsIgnoreCase("6197") && !AppConfig.getInstance().getFeedbackAfter().equals("FALSE") && ParserString.IS_FEEDBACK_GIVEN) {
                    linearLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.rounded_bg_desabled_blue));

                } else {
                    linearLayout.setOnClickListener(new View.OnClickListener() {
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

    /**
     * Dispatches on the screen id stored in the tapped entry; ids not listed are ignored. Several
     * branches cast the activity to LoginActivity to open screens or control the spinner.
     */
    private void openScreen(String screenId) {
        switch (screenId) {
            case "6199":
                // Sends the mark-call-status request only when online; its response arrives in
                // onSuccess with request code 2.
                if (Utility.getInstance().isNetworkConnected(getActivity())) {
                    updateServer(callId);
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
                }
                break;
            case "7865":
                // The same key set is built for 6203. Any key renamed here must also change there
                // and in the screen that reads them.
                Bundle bundle = new Bundle();
                customerDetailTable customerDetailTable = QuarirenApplication.getDaoSession().getCustomerDetailTableDao()
                        .queryBuilder().where(customerDetailTableDao.Properties.CallId.eq(callId)).unique();
                // Without a customer row nothing opens and no message is shown.
                if (customerDetailTable == null)
                    break;
                bundle.putString("priority", customerDetailTable.getCustomerPriority());
                bundle.putString("customerName", customerDetailTable.getCustomerName());
                bundle.putString("customerAddress1", customerDetailTable.getAddress());
                bundle.putString("city", customerDetailTable.getCity());
                bundle.putString("state", customerDetailTable.getStateCode());
                bundle.putString("statecode", customerDetailTable.getStateCode());
                bundle.putString("area", customerDetailTable.getArea());
                bundle.putString("callId", customerDetailTable.getCallId());
                bundle.putString("emailId", customerDetailTable.getEmailId());
                bundle.putString("customerCode", customerDetailTable.getCustomerCode());
                bundle.putString("customerAddress2", customerDetailTable.getLandmark());
                bundle.putString("landmark", customerDetailTable.getLandmark());
                bundle.putString("customerType", customerDetailTable.getCustomerType());
                bundle.putString("pin", customerDetailTable.getPincode());
                bundle.putString("isFromLogin", "N");
                bundle.putString("customerMobile",customerDetailTable.getCustomerRegisteredNumber());
                bundle.putBoolean("isfromquotation", false);
                ((LoginActivity) getActivity()).openPartSale(getString(R.string.part_sale), true, bundle);
                break;
            case "6201":

                // Sends the call register request with request code 1. The spinner started here is
                // stopped by onSuccess, onError or onNetworkError, or right away when no JSON
                // could be built.
                if (Utility.getInstance().isNetworkConnected(getActivity())) {
                    ((LoginActivity) getActivity()).startSppiner();
                    JSONObject jsonObject = JsonRequests.getCallRegister(preference.getUserId(), preference.getAuthToken(), callId);
                    if (null != jsonObject) {
                        new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/submitData", jsonObject, 1,
                                this, BaseModel.class).executeToServer();
                    } else {
                        ((LoginActivity) getActivity()).stopSppiner();
                        Utility.getInstance().showSnackBar(getActivity(), parentView,
                                getString(R.string.problem_error_msg), ColorUtil.getInstance().getC11());
                    }
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView,
                            getString(R.string.network_error), ColorUtil.getInstance().getC11());
                }

                break;
            case "6196":
                // Passes the first row's response id and war room id, or empty strings when no row
                // exists.
                List<callDetailTable> callDetailTables = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().
                        where(callDetailTableDao.Properties.CallId.eq(callId)).list();
                if (callDetailTables.size() > 0)
                    warRoomListener.warRoomListener(callId, callDetailTables.get(0).getResponseId(), callDetailTables.get(0).getWarRoomId());
                else
                    warRoomListener.warRoomListener(callId, "", "");
                break;
            case "6203":
                bundle = new Bundle();
                customerDetailTable = QuarirenApplication.getDaoSession().getCustomerDetailTableDao()
                        .queryBuilder().where(customerDetailTableDao.Properties.CallId.eq(callId)).unique();
                if (customerDetailTable == null)
                    break;
                bundle.putString("priority", customerDetailTable.getCustomerPriority());
                bundle.putString("customerName", customerDetailTable.getCustomerName());
                bundle.putString("customerAddress1", customerDetailTable.getAddress());
                bundle.putString("city", customerDetailTable.getCity());
                bundle.putString("state", customerDetailTable.getStateCode());
                bundle.putString("statecode", customerDetailTable.getStateCode());
                bundle.putString("area", customerDetailTable.getArea());
                bundle.putString("callId", customerDetailTable.getCallId());
                bundle.putString("emailId", customerDetailTable.getEmailId());
                bundle.putString("customerCode", customerDetailTable.getCustomerCode());
                bundle.putString("customerAddress2", customerDetailTable.getLandmark());
                bundle.putString("landmark", customerDetailTable.getLandmark());
                bundle.putString("customerType", customerDetailTable.getCustomerType());
                bundle.putString("pin", customerDetailTable.getPincode());
                bundle.putString("isFromLogin", "N");
                bundle.putString("customerMobile",customerDetailTable.getCustomerRegisteredNumber());
                bundle.putBoolean("isfromquotation", false);
                ((LoginActivity) getActivity()).openAmcRegistration(getString(R.string.amc_registration), true, bundle);
                break;
            case "6197":
                List<callDetailTable> callDetailTables1 = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().
                        where(callDetailTableDao.Properties.CallId.eq(callId)).list();
                if (AppConfig.getInstance().getFeedbackAfter().equals("FALSE")) {
                    Uri.Builder builder = new Uri.Builder();
                    Uri uri = builder.scheme("quariren").authority("feedbackfragment").appendQueryParameter("callId", callId).build();
                    if (null != mListener)
                        mListener.onFragmentInteraction(uri);
                } else if (null != callDetailTables1 && callDetailTables1.size() > 0 && callDetailTables1.get(0).getCallStatus() != 1) {
                    Uri.Builder builder = new Uri.Builder();
                    Uri uri = builder.scheme("quariren").authority("feedbackfragment").appendQueryParameter("callId", callId).build();
                    if (null != mListener)
                        mListener.onFragmentInteraction(uri);
                } else {

                    Utility.getInstance().showSnackBar(getActivity(),
                            parentView, getString(R.string.pending_close_call), ColorUtil.getInstance().getC11());
                }
                break;
            case "6200":
                // The checklist form needs a brand; without one a snackbar names the configured
                // brand. The intent carries the formatted registration date, the current date, the
                // coordinates from the arguments and the call id under the key "1".
                if (!TextUtils.isEmpty(brandCode)) {
                    callDetailTable callDetailTable1 = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
                    Intent intent = new Intent(getActivity(), DynamicFormActivity.class);
                    intent.putExtra("customerName", customerName);


                    intent.putExtra("Call Registration date",DateFormating.getAppointmenttime(callDetailTable1.getRegistrationDateTime().toString()));
                    try {
                        intent.putExtra("date",DateFormating.getLastSynTime(new Date()));
                    } catch (Exception e) {
                        intent.putExtra("date",DateFormating.getLastSynTime(new Date()));
                    }
                    intent.putExtra("latitude", getArguments().getDouble("latitude"));
                    intent.putExtra("longitude", getArguments().getDouble("longitude"));
                    intent.putExtra("1", callId);
                    intent.putExtra("brand", brandCode);
                    getActivity().startActivity(intent);
                } else {
                    Utility.getInstance().showSnackBar(getActivity(),
                            parentView, String.format(getString(R.string.brand_error), AppConfig.getInstance().getBrand()), ColorUtil.getInstance().getC11());
                }
                break;
            // The back stack entry lets back return to this screen.
            case "6007":
                // Opens EstimateFragment in content_frame. Its arguments use the lowercase key
                // "callid" together with submit set to true.
                Fragment estimateFragment = new EstimateFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putBoolean("submit", true);
                bundle1.putString("callid", callId);
                estimateFragment.setArguments(bundle1);
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, estimateFragment).addToBackStack("").commit();
                break;
            case "6006":
                List<callDetailTable> callDetailTableList = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).list();
                // Collection opens only for a call whose status is 2; any other status, or no row,
                // shows close_call.
                if (callDetailTableList != null && callDetailTableList.size() > 0 && callDetailTableList.get(0).getCallStatus() == 2) {
                    Intent intent = new Intent(getActivity(), Collection_Tab_Activity.class);
                    intent.putExtra("customerCode", customerCode);
                    intent.putExtra("isApiCall", false);
                    startActivity(intent);
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.close_call), ColorUtil.getInstance().getC11());
                }
                break;
            case "8002":
                // Call history is told it was opened from this screen through "fromScreen" =
                // "callDetail".
                bundle = new Bundle();
                bundle.putString("fromScreen", "callDetail");
                bundle.putString("callId", callId);
                ((LoginActivity) getActivity()).openCallHistoryFragment(getString(R.string.call_history), true, bundle);
                break;
            case "6195":
                callDetailTables = QuarirenApplication.getDaoSession().getCallDetailTableDao()
                        .queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).list();

                // The call row must exist, attendance must be marked and work must have started.
                // && stops at the first failure, so only that check's snackbar shows. Status 11
                // goes straight to request-to-cancel; other statuses get the action chooser.
                if (callDetailTables.size() > 0 && validateAttendance() && validateWorkStart(callDetailTables.get(0).getWorkStartDateTime())) {
                    if (11 == callDetailTables.get(0).getCallStatus()) {
                        startActivity("REQUEST TO CANCEL");
                    } else {
                        showCancelPendingPopUp();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads a single icon row. An empty table yields a blank AppIconTable, so later getter calls
     * have an object to work on. The icons set here are defaults; setCallIcons and the work-time
     * setters replace them once the call's state is known.
     */
    private void setIcon() {
        List<AppIconTable> appIconTables = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        appIconTable = null;
        if (!appIconTables.isEmpty()) {
            appIconTable = appIconTables.get(0);
        } else {
            appIconTable = new AppIconTable();
        }
        Picasso.with(getActivity()).load(appIconTable.getIc42()).placeholder(R.drawable.user_icon).into(callType);
        Picasso.with(getActivity()).load(appIconTable.getIc98()).placeholder(R.drawable.user_icon).into(callStar);
        Picasso.with(getActivity()).load(appIconTable.getIc40()).placeholder(R.drawable.user_icon).into(callNotification);
        Picasso.with(getActivity()).load(appIconTable.getIc95()).placeholder(R.drawable.user_icon).into(callResign);
        Picasso.with(getActivity()).load(appIconTable.getIc82()).placeholder(R.drawable.user_icon).into(callUpcountry);
        Picasso.with(getActivity()).load(appIconTable.getIc50()).placeholder(R.drawable.user_icon).into(callFlag);
        Picasso.with(getActivity()).load(appIconTable.getIc138()).placeholder(R.drawable.user_icon).into(imWorkStart);
        Picasso.with(getActivity()).load(appIconTable.getIc136()).placeholder(R.drawable.user_icon).into(imWorkEnd);
    }

    /**
     * GlobalMethods returns a message when attendance is not marked for today and null when it is.
     * The message is shown and false returned, so callers stop.
     */
    private boolean validateAttendance() {
        String s= GlobalMethods.isAttendanceMarkedForToday(preference.getUserId(), getActivity());
        if(null != s){
            Utility.getInstance().showSnackBar(getActivity(),
                    parentView, s, ColorUtil.getInstance().getC11());
            return false;
        }
        return true;
    }

    /**
     * Same contract as validateAttendance: a non-null message from GlobalMethods.isWorkStarted
     * means work has not started for this time; it is shown and false returned.
     */
    private boolean validateWorkStart(String workstarttime) {

        String s=GlobalMethods.isWorkStarted(workstarttime, getActivity());
        if(null!=s) {
            Utility.getInstance().showSnackBar(getActivity(),
                    parentView, s, ColorUtil.getInstance().getC11());
            return false;
        }
        return true;
    }


    /**
     * Handles the call button and the two work rows. The work rows only get this listener when
     * setTextOnViews found both rows.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.call:
                contactDetailListener.contactDetailListener(callId, customerName, false);
                break;
            case R.id.ll_work_start:
                // Work start needs marked attendance and a passing GPS check. With GPS mandatory,
                // the location service is requested with code 7777 and workStartCallBack is
                // expected to be called with the result. Otherwise the callback runs at once with
                // -1, which equals Activity.RESULT_OK, so the dialog opens.
                if (validateAttendance() && GlobalMethods.isGpsRequirementPass(getActivity(), getActivity())) {
                    callDetail = (callDetailTable) v.getTag();
                    if (AppConfig.getInstance().getGpsMandatory().equals("TRUE")) {
                        GlobalMethods.enableLocationService(getActivity(), 7777, (LoginActivity) getActivity());
                    } else {
                        workStartCallBack(-1);
                    }
                }

                break;
            case R.id.ll_work_end:
                if (validateAttendance()) {
                    // isWorkStart and dayStatus are set before showDialog because the dialog's
                    // message and buttons read them.
                    if (isStart) {
                        callDetailTable callDetailTable = (callDetailTable) v.getTag();
                        isWorkStart = false;
                        dayStatus = "END";
                        showDialog(callDetailTable);
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.start_of_the_day), ColorUtil.getInstance().getC11());
                    }
                }
                break;

        }
    }


    /**
     * Starts the spinner and posts the mark-call-status JSON to /submitData with request code 2.
     * When the JSON cannot be built, it stops the spinner and shows the generic error instead.
     */
    private void updateServer(String callId) {
        ((LoginActivity) getActivity()).startSppiner();
        JSONObject jsonObject = JsonRequests.getMarkCallStatus(callId, GlobalMethods.getDateTime(), preference.getAuthToken(), preference.getUserId());
        if (null != jsonObject) {
            new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/submitData", jsonObject, 2,
                    this, BaseModel.class).executeToServer();
        } else {
            ((LoginActivity) getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(), parentView,
                    getString(R.string.problem_error_msg), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Builds the action chooser. Option values are their index strings, and the picked name comes
     * back in onItemSelect under flag "closePendingList". A null or empty callId only shows the
     * generic error.
     */
    private void showCancelPendingPopUp() {
        if (!TextUtils.isEmpty(callId)) {
            ArrayList<PopUpValues> popUpValues = new ArrayList<>();
            ArrayList<String> closeTypea = new ArrayList<>();
            // With soft closure "TRUE" the three options are fixed. Otherwise the call type picks
            // at most one of "PENDING & CLOSE", "PENDING" or "CLOSE", and "REQUEST TO CANCEL" is
            // always added. For example, a type barred only from closing gives "PENDING" and
            // "REQUEST TO CANCEL"; a type barred from both gives only "REQUEST TO CANCEL".
            if (AppConfig.getInstance().getSoftCloserEnable().equals("TRUE")) {
                closeTypea.add("PENDING & CLOSE");
                closeTypea.add("REQUEST TO CANCEL");
                closeTypea.add("PARTIAL CLOSURE");
            } else {
                if (!AppConfig.getInstance().getPendingCallTypeNotAllowed().contains(callTypeData) && !AppConfig.getInstance().getCloseCallTypeNotAllowed().contains(callTypeData)) {
                    closeTypea.add("PENDING & CLOSE");
                } else if (!AppConfig.getInstance().getPendingCallTypeNotAllowed().contains(callTypeData))
                    closeTypea.add("PENDING");
                else if (!AppConfig.getInstance().getCloseCallTypeNotAllowed().contains(callTypeData))
                    closeTypea.add("CLOSE");
                closeTypea.add("REQUEST TO CANCEL");
            }

            for (int i = 0; i < closeTypea.size(); i++) {
                PopUpValues item = new PopUpValues();
                item.setName(closeTypea.get(i));
                item.setValue(String.valueOf(i));
                popUpValues.add(item);
            }
            CustomPopupListDialog customDialog = new CustomPopupListDialog
                    (getActivity(), "closePendingList", chooserPos, popUpValues, this, true, getString(R.string.action_call));
            customDialog.show();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView,
                    getString(R.string.problem_error_msg), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Asks to confirm "work START" or "work END". Yes hands the row, isWorkStart, the activity and
     * the root view to workListener, plus the start-time text in the end flow or null in the start
     * flow. No only resets isWorkStart. Nothing is shown when the fragment is detached.
     */
    private void showDialog(final callDetailTable callDetailTable) {
        if (getActivity() != null) {
            new AlertDialog.Builder((LoginActivity) getActivity())
                    .setTitle(getString(R.string.alert))
                    .setMessage(String.format(getString(R.string.confirm_submit), "work " + dayStatus))
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            String workEndTime = null;
                            if (!isWorkStart) {
                                workEndTime = workStartTime.getText().toString();
                            }
                            workListener.setBackgroundStartEndTm(callDetailTable, isWorkStart, getActivity(), parentView, workEndTime);
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            isWorkStart = false;
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onSuccess(BaseModel baseModel) {

    }

    @Override
    public void onSuccess(BaseModel baseModel, String flagValue) {

    }

    /**
     * Shows the end time and leaves both rows inactive. The end icon switches to ic139 and the
     * start icon goes back to ic138. setTextOnViews calls it when an end time is stored.
     */
    public void setWorkEnd(String endTime) {
        workEndTime.setText(endTime);
        llWorkEnd.setClickable(false);
        llWorkEnd.setBackgroundResource(0);
        llWorkStart.setBackgroundResource(0);
        tvWorkEnd.setTextColor(ColorUtil.getInstance().getC7());
        Picasso.with(getActivity()).load(appIconTable.getIc139()).placeholder(R.drawable.user_icon).into(imWorkEnd);
        Picasso.with(getActivity()).load(appIconTable.getIc138()).placeholder(R.drawable.user_icon).into(imWorkStart);
        tvWorkStart.setTextColor(ColorUtil.getInstance().getC7());
    }

    /**
     * Shows the start time, disables the start row and marks it with ic139, then enables the end
     * row with the blue background and C1 text so work can be ended.
     */
    public void setWorkStart(String startTime) {
        workStartTime.setText(startTime);
        llWorkStart.setClickable(false);
        llWorkStart.setBackgroundResource(0);
        tvWorkStart.setTextColor(ColorUtil.getInstance().getC7());
        Picasso.with(getActivity()).load(appIconTable.getIc139()).placeholder(R.drawable.user_icon).into(imWorkStart);
        llWorkEnd.setClickable(true);
        llWorkEnd.setBackgroundResource(R.drawable.rounded_bg_blue);
        tvWorkEnd.setTextColor(ColorUtil.getInstance().getC1());
    }

    private String getDateTime() {
        return DateFormating.getCurrentDateByPattern("dd-MMM hh:mm a");
    }

    /**
     * Only the close/pending chooser is handled. selectedValue is the option's name, which
     * startActivity matches.
     */
    @Override
    public void onItemSelect(int position, String flag, String selectedValue, String extraData) {
        switch (flag) {
            case "closePendingList":
                startActivity(selectedValue);
                break;
        }
    }

    /**
     * Overloads the framework's startActivity(Intent). "PARTIAL CLOSURE" opens SoftClosureActivity
     * with the coordinates from the arguments. Every other value opens WorkDetailsActivity for
     * result code 55, starting at position 0 for the pending and close options and at 4 otherwise
     * (request to cancel). The saved model code is cleared first.
     */
    private void startActivity(String selectedValue) {
        if (selectedValue.equals("PARTIAL CLOSURE")) {
            Intent intent = new Intent(getActivity(), SoftClosureActivity.class);
            intent.putExtra("callId", callId);
            intent.putExtra("latitude", getArguments().getDouble("latitude"));
            intent.putExtra("longitude", getArguments().getDouble("longitude"));
            startActivity(intent);
        } else {
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            Intent intent = new Intent(getActivity(), WorkDetailsActivity.class);
            intent.putExtra("callId", callId);
            if (selectedValue.equalsIgnoreCase("PENDING & CLOSE") || selectedValue.equalsIgnoreCase("CLOSE") || selectedValue.equalsIgnoreCase("PENDING"))
                intent.putExtra("current_position", 0);
            else
                intent.putExtra("current_position", 4);

            sharedPreference.setModelCode("");
            startActivityForResult(intent, 55);
        }
    }

    /**
     * The response can arrive after the fragment is detached, so nothing is done without an
     * activity. Request code 1 shows the server message in colour C10 when WSState is "1" and in
     * C11 otherwise.
     */
    @Override
    public void onSuccess(BaseModel baseModel, int requestCode) {
        if (getActivity() != null) {
            (((LoginActivity) getActivity())).stopSppiner();
            switch (requestCode) {
                case 1:
                    if (baseModel.getWSState().equals("1")) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, baseModel.getMessageDescription(), ColorUtil.getInstance().getC10());
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, baseModel.getMessageDescription(), ColorUtil.getInstance().getC11());
                    }
                    break;
                case 2:
                    // On success every row marked "Y" or with no next-call flag is set to "N" in
                    // one transaction, then this call's row is set to "Y". Afterwards this call is
                    // the only row flagged "Y"; rows holding other values are left as they are.
                    if (baseModel.getWSState().equals("1")) {

                        callDetailTableDao callDetailTableDao1 = QuarirenApplication.getDaoSession().getCallDetailTableDao();
                        List<callDetailTable> callDetailTables = callDetailTableDao1.queryBuilder().whereOr(callDetailTableDao.Properties.IsNextCall.eq("Y"),
                                callDetailTableDao.Properties.IsNextCall.isNull()).list();
                        if (callDetailTables.size() > 0) {
                            for (callDetailTable item : callDetailTables) {
                                item.setIsNextCall("N");
                            }
                            callDetailTableDao1.updateInTx(callDetailTables);
                        }

                        List<callDetailTable> callDetailTables1 = callDetailTableDao1.queryBuilder()
                                .where(callDetailTableDao.Properties.CallId.eq(callId)).list();
                        if (callDetailTables1.size() > 0) {
                            callDetailTables1.get(0).setIsNextCall("Y");
                            callDetailTableDao1.update(callDetailTables1.get(0));
                        }
                        Utility.getInstance().showSnackBar(getActivity(), parentView, baseModel.getMessageDescription(), ColorUtil.getInstance().getC10());
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, baseModel.getMessageDescription(), ColorUtil.getInstance().getC11());
                    }
                    break;
            }
        }
    }

    /**
     * Stops the spinner and shows the server's error text, but only while attached.
     */
    @Override
    public void onError(String message) {
        if (getActivity() != null) {
            (((LoginActivity) getActivity())).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(), parentView, message, ColorUtil.getInstance().getC11());
        }
    }

    /**
     * The message and tag are not used; the fixed network_error text is shown instead.
     */
    @Override
    public void onNetworkError(String message, String tag) {
        if (getActivity() != null) {
            (((LoginActivity) getActivity())).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Only Activity.RESULT_OK, which is -1, continues to the start confirmation, using the row
     * saved in callDetail by onClick. Any other code shows the GPS settings error and leaves work
     * not started.
     */
    public void workStartCallBack(int resultCode) {

        if (resultCode == Activity.RESULT_OK) {
            dayStatus = "START";
            isWorkStart = true;
            showDialog(callDetail);
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.gps_setting_error), ColorUtil.getInstance().getC11());
        }

    }
}
