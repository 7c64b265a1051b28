/*
 * Shows one service call in a three-page pager (customer, product, call detail) and turns the
 * edits held in the SubmitCallData singleton into local database changes and a submit request.
 * updateCall runs local checks, then writes the customer, call, product and document rows.
 * getCallUpdateJSON runs the pre-submit checks on those stored rows and builds the request JSON.
 * closeCall posts that JSON at once, while sendRequestToServerOrAddInQueue first adjusts local
 * stock and then schedules it as a MiddleLayerDispatcher job. All data goes through the greenDAO
 * session held by QuarirenApplication, keyed by the call id from the launching intent. In closure
 * mode the call's local rows are deleted when the user leaves by back or the menu icon.
 */
package com.quariren.crm.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.adapters.WorkDetailPagerAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.fragments.CallMapFragment;
import com.quariren.crm.fragments.CallerWorkDetailFragment;
import com.quariren.crm.fragments.ProductWorkDetailFragment;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.CallListResponse;
import com.quariren.crm.gsonModels.UpdateCallRequest;
import com.quariren.crm.interfaces.HappyCodeListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PagerItemListner;
import com.quariren.crm.interfaces.SKUListner;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.networkDispatcher.MiddleLayerDispatcher;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.AnalyticsUtility;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.JsonUtil;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.CheckListAnswer;
import fenraDor.CheckListAnswerDao;
import fenraDor.CheckListFormTable;
import fenraDor.CheckListFormTableDao;
import fenraDor.ContactListTableDao;
import fenraDor.DaoSession;
import fenraDor.DocumentTable;
import fenraDor.DocumentTableDao;
import fenraDor.FaultPartTable;
import fenraDor.FaultPartTableDao;
import fenraDor.InvoiceInventoryTable;
import fenraDor.InvoiceInventoryTableDao;
import fenraDor.appointmentListTableDao;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.callListTableDao;
import fenraDor.customerDetailTable;
import fenraDor.customerDetailTableDao;
import fenraDor.freshDefectiveTable;
import fenraDor.freshDefectiveTableDao;
import fenraDor.inventryTable;
import fenraDor.inventryTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.modelMaster;
import fenraDor.modelMasterDao;
import fenraDor.otherChargeTable;
import fenraDor.otherChargeTableDao;
import fenraDor.partMaster;
import fenraDor.partMasterDao;
import fenraDor.partPriceMaster;
import fenraDor.partPriceMasterDao;
import fenraDor.pendingPartTable;
import fenraDor.pendingPartTableDao;
import fenraDor.productDetailTable;
import fenraDor.productDetailTableDao;
import fenraDor.userHierarchyTable;
import fenraDor.userHierarchyTableDao;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.greendao.query.Query;
import org.json.JSONObject;

/**
 * The activity is the callback target for its own tab clicks and pager events. It also receives
 * list picks, page requests, SKU changes, happy-code entries and a URI from the map fragment; the
 * pager adapter is given this activity as its last argument.
 */
public class WorkDetailsActivity extends BaseActivity implements AppConts, View.OnClickListener,
        ViewPager.OnPageChangeListener, ListSelectListener, PagerItemListner, SKUListner,
        HappyCodeListner, CallMapFragment.OnFragmentInteractionListener {
    /**
     * Call stage codes written into callDetailTable by upDateCallDetailTable. Submitted status 3
     * maps to PENDING, or to PENDING_WD_PART when undelivered pending parts exist; status 2 maps
     * to CALL_CLOSE and status 11 to CALL_CANCEL.
     */
    private static final String PENDING = "9";
    private static final String CALL_CLOSE = "26";
    private static final String CALL_CANCEL = "28";
    private static final String PENDING_WD_PART = "8";
    /**
     * Lookup code used with master type MSTVTYPE. Its master row's value is the invoice type under
     * which sticker numbers are looked up in InvoiceInventoryTable.
     */
    private static final String LOOKUPCODE = "4";
    /**
     * A PRES master row whose parent lookup type matches this, ignoring case, marks the pending
     * reason as one that requires parts and product details.
     */
    private static final String PENDING_RSN_PARNT_LOOKUP_CODE = "PARTMAND";
    /**
     * Invoice inventory status values stored as strings. updateInvoiceInventory moves a matching
     * sticker row from NOT_CONSUMNED_INVOICE to CONSUMNED_INVOICE, parsing the latter to an int
     * for the setter.
     */
    private static final String NOT_CONSUMNED_INVOICE = "1";
    private static final String CONSUMNED_INVOICE = "4";

    private TextView cuatomerName, productName, callName, title, tvAmount, tvOtherCharge;
    private ImageView imCall, imCustomer, imProduct, ivLogo, ivSort, ivFilter, ivMenu;
    private ViewPager workDetailsPager;
    private View ivView;
    private WorkDetailPagerAdapter workDetailAdapter;
    private static CallListResponse.CallDetails callClosureList;
    /**
     * Set from the intent's call_closure extra. When true, leaving the screen deletes all local
     * rows of the call.
     */
    private boolean isCallForClosure;
    /**
     * Last URI reported by CallMapFragment. finishActivity returns it as the uri extra with
     * RESULT_OK when it is non-null.
     */
    private Uri uri;
    /**
     * chargePos holds the list position last picked for the "chargeList" type in onItemSelect.
     */
    private int chargePos = 0, amountPos = 0;
    /**
     * Call id taken from the intent in onCreate and from saved state in onRestoreInstanceState.
     * isPartAdded reads it and does nothing while it is empty.
     */
    private String callId;
    /**
     * True only when a non-closure launch asks for position 4. The flag is passed to the pager
     * adapter together with isCallForClosure.
     */
    private boolean isShowCancelCall;

    /**
     * Builds the screen from intent extras and closes the activity at once when there are none.
     * The view, icon and title setup must run before setAdapter, because those helpers write into
     * views found by findViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_details);

        // When the application holds no session, a new one is opened on the current company's
        // database so every DAO call below has a session to use.
        if (QuarirenApplication.getDaoSession() == null) {
            DaoSession daoSession = QuarirenApplication.getDaoSession(this, new SharedPreference(getApplicationContext()).getDbOfCurrentCompany(), false);
            QuarirenApplication.setDaoSession(daoSession);
        }

        // findViews must run first. setIcon, setTitleOfView and setImageArrow all write into the
        // views it assigns.
        findViews();
        // Read once and cached in receipetType. Only non-deleted rows (DeleteFlag "F") of type
        // MSTVTYPE with LOOKUPCODE count. A null result makes the sticker check in
        // isLocalDBValidationsPassed skip.
        receipetType = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("MSTVTYPE"),
                        masterDataTableDao.Properties.DeleteFlag.eq("F"),
                        masterDataTableDao.Properties.LookupCode.eq(LOOKUPCODE)).unique();
        setIcon();
        // Extras expected: callId (String), current_position (int, default 0) and call_closure
        // (boolean, default false).
        if (getIntent().getExtras() != null) {
            callId = getIntent().getStringExtra("callId");
            int position = getIntent().getExtras().getInt("current_position");
            // Closure mode opens the requested page directly. The spinner started here is stopped
            // at the end of setAdapter.
            if (getIntent().getBooleanExtra("call_closure", false)) {
                startSppiner();
                isCallForClosure = true;
                isShowCancelCall = false;
                setTitleOfView();
                setImageArrow(position);
                setAdapter();
                workDetailsPager.setCurrentItem(position);
            } else {
                isCallForClosure = false;
                // Position 4 is not a real page (the pager has tabs 0 to 2). It opens the
                // call-detail page 2 with isShowCancelCall set. For example, current_position 4
                // highlights arrow 4 - 2 = 2 and selects page 2.
                if (position == 4) {
                    isShowCancelCall = true;
                    setImageArrow(position - 2);
                    setTitleOfView();
                    setAdapter();
                    workDetailsPager.setCurrentItem(2);
                } else {
                    startSppiner();
                    isShowCancelCall = false;
                    setTitleOfView();
                    setAdapter();
                    workDetailsPager.setCurrentItem(position);
                    setImageArrow(position);
                }
            }
            // Writes the launch extras into the incoming bundle only when one was passed in.
            // Reading callId back is done in onRestoreInstanceState.
            if (savedInstanceState != null) {
                savedInstanceState.putString("callId", callId);
                savedInstanceState.putInt("current_position", position);
                savedInstanceState.putBoolean("call_closure", getIntent().getBooleanExtra("call_closure", false));
            }
        } else
            finish();
        // Clears any values the SubmitCallData singleton still holds, so each screen starts its
        // submit data empty.
        SubmitCallData.getInstance().reset();
    }

    /**
     * Non-deleted MSTVTYPE master row for LOOKUPCODE, or null. isLocalDBValidationsPassed reads
     * it; updateInvoiceInventory runs its own query into a local variable of the same name.
     */
    private masterDataTable receipetType;

    /**
     * Loads toolbar and tab-arrow icons from the first AppIconTable row. Each view shows the
     * user_icon placeholder until its image arrives.
     */
    private void setIcon() {
        List<AppIconTable> appIconList = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        AppIconTable appIconTable;
        // With no icon row stored, an empty AppIconTable keeps the Picasso calls below uniform, so
        // every view keeps its placeholder.
        if (!appIconList.isEmpty()) {
            appIconTable = appIconList.get(0);
        } else {
            appIconTable = new AppIconTable();
        }
        Picasso.with(this).load(appIconTable.getIc125()).placeholder(R.drawable.user_icon).into(ivLogo);
        Picasso.with(this).load(appIconTable.getIc39()).placeholder(R.drawable.user_icon).into(ivSort);
        Picasso.with(this).load(appIconTable.getIc100()).placeholder(R.drawable.user_icon).into(ivFilter);
        Picasso.with(this).load(appIconTable.getIc108()).placeholder(R.drawable.user_icon).into(ivMenu);
        // All three tab arrows use the same ic107 image. setImageArrow then shows only the one
        // under the current page.
        Picasso.with(this).load(appIconTable.getIc107()).placeholder(R.drawable.user_icon).into(imCall);
        Picasso.with(this).load(appIconTable.getIc107()).placeholder(R.drawable.user_icon).into(imCustomer);
        Picasso.with(this).load(appIconTable.getIc107()).placeholder(R.drawable.user_icon).into(imProduct);
    }

    /**
     * Looks up the tab headers, arrows, toolbar items and pager, colours the tab text with theme
     * colour C1, and makes this activity the click listener for the three tabs and the menu icon.
     */
    private void findViews() {

        RelativeLayout customerTab = (RelativeLayout) findViewById(R.id.customer_tab);
        cuatomerName = (TextView) findViewById(R.id.cuatomer_name);
        cuatomerName.setTextColor(ColorUtil.getInstance().getC1());
        RelativeLayout productTab = (RelativeLayout) findViewById(R.id.product_tab);
        productName = (TextView) findViewById(R.id.product_name);
        productName.setTextColor(ColorUtil.getInstance().getC1());
        RelativeLayout callDetailTab = (RelativeLayout) findViewById(R.id.call_d_tab);
        callName = (TextView) findViewById(R.id.call_name);
        callName.setTextColor(ColorUtil.getInstance().getC1());
        imCall = (ImageView) findViewById(R.id.call_im);
        imCustomer = (ImageView) findViewById(R.id.customer_im);
        imProduct = (ImageView) findViewById(R.id.product_im);
        Toolbar workDToolBar = (Toolbar) findViewById(R.id.tool_bar);
        title = (TextView) workDToolBar.findViewById(R.id.toolbar_title);
        ivLogo = (ImageView) workDToolBar.findViewById(R.id.im_logo);
        ivSort = (ImageView) workDToolBar.findViewById(R.id.iv_sorting);
        ivFilter = (ImageView) workDToolBar.findViewById(R.id.im_filter);
        ivMenu = (ImageView) workDToolBar.findViewById(R.id.iv_menu);
        workDetailsPager = (ViewPager) findViewById(R.id.work_details_pager);
        ivView = workDToolBar.findViewById(R.id.im_view);
        // Runs after the toolbar views are assigned, since it changes their visibility.
        setVisibilityOfViews();
        customerTab.setOnClickListener(this);
        productTab.setOnClickListener(this);
        callDetailTab.setOnClickListener(this);
        ivMenu.setOnClickListener(this);
        findViewById(R.id.view).setBackgroundColor(ColorUtil.getInstance().getC1());
        ((TextView) findViewById(R.id.product)).setText(AppConfig.getInstance().getProduct());
        ((TextView) findViewById(R.id.product)).setTextColor(ColorUtil.getInstance().getC1());
    }

    /**
     * Fills the toolbar title and the three tab headers from the local rows of the call id.
     * Customer, call and product rows for that id must already exist, since the first element of
     * each list is read.
     */
    private void setTitleOfView() {
        if (getIntent().getExtras() != null) {
            String title = getIntent().getStringExtra("callId");
            DaoSession daoSession = QuarirenApplication.getDaoSession();
            callDetailTableDao callDetailDao = daoSession.getCallDetailTableDao();
            productDetailTableDao productDetailDao = daoSession.getProductDetailTableDao();
            customerDetailTableDao customerDetailDao = daoSession.getCustomerDetailTableDao();
            List<customerDetailTable> customerDetailTableList = customerDetailDao.queryBuilder().where(customerDetailTableDao.Properties.CallId.eq(title)).list();
            List<callDetailTable> callDetailTableList = callDetailDao.queryBuilder().where(callDetailTableDao.Properties.CallId.eq(title)).list();
            List<productDetailTable> productDetailTableList = productDetailDao.queryBuilder().where(productDetailTableDao.Properties.CallId.eq(title)).list();
            daoSession.getMasterDataTableDao();
            this.title.setText(getString(R.string.work_detail));
            if (customerDetailTableList.get(0).getCustomerName() != null) {
                cuatomerName.setText(customerDetailTableList.get(0).getCustomerName());
            }
            if (productDetailTableList.get(0).getModel() != null) {
                String modelName = productDetailTableList.get(0).getModel();
                // Stored models may hold a primary and secondary model joined by "&&". Only the
                // part before the first "&&" is shown, so "AC100&&AC100-IN" displays "AC100".
                String models[] = modelName.split("&&");
                productName.setText(models[0]);
            }
            callName.setText(title);
        }
    }

    /**
     * Hides filter, sort and view icons and shows the logo. The toolbar is shared layout, and this
     * screen uses only the logo and menu.
     */
    private void setVisibilityOfViews() {
        ivFilter.setVisibility(View.GONE);
        ivSort.setVisibility(View.GONE);
        ivLogo.setVisibility(View.VISIBLE);
        ivView.setVisibility(View.GONE);
    }

    /**
     * Creates the pager adapter from the call id and the two mode flags, so isCallForClosure and
     * isShowCancelCall must be set before this runs. It also ends the spinner that onCreate may
     * have started.
     */
    private void setAdapter() {
        workDetailAdapter =
                new WorkDetailPagerAdapter(getSupportFragmentManager(),
                        getIntent().getStringExtra("callId"), isCallForClosure, isShowCancelCall, this);
        workDetailsPager.setAdapter(workDetailAdapter);
        // The offscreen limit equals the page count, so every page stays loaded while the user
        // moves between tabs.
        workDetailsPager.setOffscreenPageLimit(workDetailAdapter.getCount());
        workDetailsPager.addOnPageChangeListener(this);
        stopSppiner();
    }


    /**
     * Restores only callId. The pager page and mode flags are rebuilt from the intent in onCreate.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        callId = savedInstanceState.getString("callId");
    }

    /**
     * The tab headers select pages 0, 1 and 2. The menu icon closes the screen and, in closure
     * mode, first deletes the call's local rows, as onBackPressed does.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.customer_tab:
                workDetailsPager.setCurrentItem(0);
                break;

            case R.id.product_tab:
                workDetailsPager.setCurrentItem(1);
                break;

            case R.id.call_d_tab:
                workDetailsPager.setCurrentItem(2);
                break;

            // Deletion uses the intent's callId extra, not the callId field.
            case R.id.iv_menu:
                if (isCallForClosure) {
                    deleteCallIdFromAllTable(getIntent().getStringExtra("callId"));
                }
                finish();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Moves the arrow to the selected tab. Only the product page (1) triggers an extra step: the
     * SKU lock check in isPartAdded.
     */
    @Override
    public void onPageSelected(int position) {
        setImageArrow(position);
        switch (position) {
            case 1:

                isPartAdded();
                break;
        }
    }

    /**
     * Locks SKU selection on the product page once parts are tied to the call. The lock applies
     * when GlobalMethods.isDisableSKU says so, or when at least one pending part or
     * fresh/defective part row exists for callId. Nothing happens while callId is empty or before
     * the adapter exists.
     */
    private void isPartAdded() {

        if(!TextUtils.isEmpty(callId)){
            boolean isDisableSKU= GlobalMethods.isDisableSKU(QuarirenApplication.getDaoSession(),callId);
            long count= QuarirenApplication.getDaoSession().getPendingPartTableDao().queryBuilder().where(pendingPartTableDao.Properties.CallId.eq(callId)).count();
            long defectiveCount=QuarirenApplication.getDaoSession().getFreshDefectiveTableDao().queryBuilder()
                    .where(freshDefectiveTableDao.Properties.CallId.eq(callId)).count();
            if(workDetailAdapter!=null) {
                // The count queries do not filter on delivery or queue flags, so rows already sent
                // still keep the SKU locked.
                if (isDisableSKU || count > 0|| defectiveCount>0) {
                    Fragment fragment = workDetailAdapter.getItem(1);
                    if (fragment != null && fragment instanceof ProductWorkDetailFragment) {
                       ((ProductWorkDetailFragment) fragment).disableClickableStatusForSKU();
                    }
                }
            }

        }

    }

    /**
     * Shows the arrow under the given tab and hides the other two. Positions outside 0 to 2 leave
     * all arrows as they were.
     */
    private void setImageArrow(int position) {
        switch (position) {
            case 0:
                imCustomer.setVisibility(View.VISIBLE);
                imProduct.setVisibility(View.INVISIBLE);
                imCall.setVisibility(View.INVISIBLE);
                break;

            case 1:
                imCustomer.setVisibility(View.INVISIBLE);
                imProduct.setVisibility(View.VISIBLE);
                imCall.setVisibility(View.INVISIBLE);
                break;

            case 2:
                imCustomer.setVisibility(View.INVISIBLE);
                imProduct.setVisibility(View.INVISIBLE);
                imCall.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Forwards the result to every fragment in the support fragment manager before the base
     * handling. This lets a page that started another activity, for example for an image, receive
     * the result even if the call went through the activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        List<Fragment> fragmetList = getSupportFragmentManager().getFragments();
        if (fragmetList != null) {
            for (Fragment fragment : fragmetList) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only the "chargeList" list type is handled: the picked name goes into tvOtherCharge when
     * that view is set, and the position into chargePos. Other types are ignored.
     */
    @Override
    public void onItemSelect(int position, String type, String responseName,
                             String ResponseId) {
        switch (type) {
            case "chargeList":
                if (tvOtherCharge != null)
                    tvOtherCharge.setText(responseName);
                chargePos = position;
                break;
        }
    }

    /**
     * This function is used to check some local database conditions which should be fulfill before submit the call to server
     */
    private String isLocalDBValidationsPassed(SubmitCallData submitCallData, String callId) {

        // Returns the first failed check's message string, or null when all pass; callers treat
        // any non-null value as a stop. The checks run in this order: other charges, part
        // discount, service discount, sticker number, new-part stock, fresh/defective stock,
        // appointment time, total charge.
        ArrayList<SubmitCallData.OtherCharges> otherChargesList = submitCallData.getOtherCharges();
        if (otherChargesList.size() > 0) {
            for (SubmitCallData.OtherCharges otherCharges : otherChargesList) {
                // An other-charge entry needs both or neither of amount and charge type. For
                // example, amount 150 with no type fails, amount 0 with a type fails, and amount 0
                // with no type passes.
                if ((otherCharges.getAmount() == 0 && !TextUtils.isEmpty(otherCharges.getChargeTypeId()))
                        || (otherCharges.getAmount() != 0 && TextUtils.isEmpty(otherCharges.getChargeTypeId()))) {
                    return getString(R.string.error_other_charge_amount);
                }
            }
        }

        // Both values are strings that must parse as floats. A discount above the total, such as
        // total "500" with discount "600", returns tc_error; equal values pass.
        if (!TextUtils.isEmpty(submitCallData.getCallTotalPartsCharge()) && !TextUtils.isEmpty(submitCallData.getCallTPCDiscount())) {
            float totalPartCharge = Float.parseFloat(submitCallData.getCallTotalPartsCharge());
            float callDiscount = Float.parseFloat(submitCallData.getCallTPCDiscount());
            if (totalPartCharge < callDiscount) {
                return getString(R.string.tc_error);
            }
        }

        if (!TextUtils.isEmpty(submitCallData.getCallServiceCharge()) && !TextUtils.isEmpty(submitCallData.getCallServiceDiscount())) {
            float totalServiceCharge = Float.parseFloat(submitCallData.getCallServiceCharge());
            float callServiceDiscount = Float.parseFloat(submitCallData.getCallServiceDiscount());
            if (totalServiceCharge < callServiceDiscount) {
                return getString(R.string.sc_error);
            }
        }
        String inputinvoiveNo = submitCallData.getCallServiceIdentificationNo();
        // The sticker number is checked only when one was entered, its status is "N", and the
        // MSTVTYPE receipt type exists.
        if (!TextUtils.isEmpty(inputinvoiveNo) && submitCallData.getCallServiceIdentificationStatus().equalsIgnoreCase("N") && receipetType != null) {
            InvoiceInventoryTable invoice;
            InvoiceInventoryTableDao invoiceInventoryTableDao = QuarirenApplication.getDaoSession().getInvoiceInventoryTableDao();
            // With ConsumedStickerNo set to TRUE, the sticker must also still have status "1"
            // (NOT_CONSUMNED_INVOICE). Otherwise any row with that invoice type and number is
            // enough.
            if (AppConfig.getInstance().getConsumedStickerNo().equalsIgnoreCase("TRUE"))
                invoice = invoiceInventoryTableDao.queryBuilder().where(InvoiceInventoryTableDao.Properties.InvoiceType.eq(receipetType.getValue()), InvoiceInventoryTableDao.Properties.InvoiceNo.eq(inputinvoiveNo), InvoiceInventoryTableDao.Properties.Status.eq("1")).unique();
            else
                invoice = invoiceInventoryTableDao.queryBuilder().where(InvoiceInventoryTableDao.Properties.InvoiceType.eq(receipetType.getValue()), InvoiceInventoryTableDao.Properties.InvoiceNo.eq(inputinvoiveNo)).unique();
            if (invoice == null) {
                return getString(R.string.error_mssg_sticker);
            }
        }
        // Only parts not yet delivered or queued are checked against stock. Rows already sent in
        // an earlier submit are left out.
        List<FaultPartTable> daoobj = QuarirenApplication.getDaoSession().getFaultPartTableDao().queryBuilder().where(FaultPartTableDao.Properties.CallId.eq(callId), FaultPartTableDao.Properties.IsDelivered.eq(false), FaultPartTableDao.Properties.IsQueued.eq(false)).list();
        // The inventory query is built once, with placeholders for type and part code, and handed
        // to each isValidQuantity call instead of being rebuilt per part.
        Query<inventryTable> inventoryQuery = QuarirenApplication.getDaoSession().getInventryTableDao().queryBuilder().where(inventryTableDao.Properties.InventoryType.eq("?"), inventryTableDao.Properties.PartCode.eq("?")).build();
        for (FaultPartTable faultPart : daoobj) {
            if (!GlobalMethods.isValidQuantity(faultPart, inventoryQuery)) {
                return getString(R.string.error_new_part_qty);
            }
        }

        List<freshDefectiveTable> fraeshPartList = QuarirenApplication.getDaoSession().getFreshDefectiveTableDao().queryBuilder()
                .where(freshDefectiveTableDao.Properties.CallId.eq(callId),
                        freshDefectiveTableDao.Properties.IsDelivered.eq(false),
                        freshDefectiveTableDao.Properties.IsQueued.eq(false)).list();
        // This query holds a NewPartCode placeholder for the call's fault parts. It is passed
        // along with the inventory query so GlobalMethods can compare a fresh/defective row
        // against the call's fault parts.
        Query<FaultPartTable> defectiveQuery = QuarirenApplication.getDaoSession().getFaultPartTableDao()
                .queryBuilder().where(FaultPartTableDao.Properties.CallId.eq(callId),
                        FaultPartTableDao.Properties.NewPartCode.eq("?")).build();
        for (freshDefectiveTable fraeshPart : fraeshPartList) {
            String error = GlobalMethods.isValidQuantity(this, fraeshPart, inventoryQuery, defectiveQuery);

            if (error != null) {
                return error;
            }
        }

        callDetailTable callCallDetailtable = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
        // Pending reason 43 needs an appointment date on the stored call row. If the call row is
        // missing, the check is skipped.
        if(callCallDetailtable!=null && submitCallData.getCallPendingReason() == 43 && callCallDetailtable.getAppointmentDateTime()==null ){
            return getString(R.string.appointment_time_error);
        }

        // The submitted total charge, when given, must parse as a float and not be negative; 0
        // passes.
        if(!TextUtils.isEmpty(submitCallData.getCallTotalChage()) &&  Float.parseFloat(submitCallData.getCallTotalChage())<0){
            return getString(R.string.service_charge_error);
        }

        return null;
    }

    /**
     * This function is used to check some server validations of Call submit process. These are only checks which should be check before make a server request.
     */
    private String isServerSubmitValidationsPassed(String callId, SubmitCallData submitCallData) {
        // Returns the first failed pre-submit check as a message, or null. Unlike the local
        // checks, it reads the stored call and product rows, so updateCall's writes must already
        // be saved. Status 3 here pairs with the pending stage, 2 with close and 11 with cancel in
        // upDateCallDetailTable.
        callDetailTable callDetailTable = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
        productDetailTable productDetailTable = QuarirenApplication.getDaoSession().getProductDetailTableDao().queryBuilder().where(productDetailTableDao.Properties.CallId.eq(callId)).unique();
        // The branches form one else-if chain, so the first match wins. For example, a pending
        // call with no remark under RemarkStatusForPendingCall TRUE returns remark_mssg, even if
        // the work start time is also missing.
        if (callDetailTable.getCallStatus() == 3 && "TRUE".equalsIgnoreCase(AppConfig.getInstance().getRemarkStatusForPendingCall()) && TextUtils.isEmpty(submitCallData.getCallPendingRemark())) {
            return getString(R.string.remark_mssg);
        } else if (TextUtils.isEmpty(callDetailTable.getWorkStartDateTime())) {
            return getString(R.string.error_work_start_date_error);
        } else if ("TRUE".equalsIgnoreCase(AppConfig.getInstance().getMand_tech_remks()) && (callDetailTable.getCallStatus() == 2) && TextUtils.isEmpty(submitCallData.getCallCloseRemark())) {
            return getString(R.string.close_remk_error);
        } else if (callDetailTable.getCallStatus() == 3 && (callDetailTable.getPendingReason() == -1 || callDetailTable.getPendingReason() == 0)) {
            return getString(R.string.pending_rsn_error);
        } else if (callDetailTable.getCallStatus() == 11 && (callDetailTable.getCancelReason() == -1 || callDetailTable.getCancelReason() == 0)) {
            return getString(R.string.cancel_rsn_error);
        } else if (callDetailTable.getCallStatus() != 11) {
            boolean isPartMandatoryInPending = false;
            // For a pending call, the PRES master row of its pending reason decides whether parts
            // are mandatory. This flag drives the product-field checks and the pending-part and
            // warranty checks further down.
            if (callDetailTable.getCallStatus() == 3) {
                masterDataTable master = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PRES"), masterDataTableDao.Properties.LookupCode.eq(callDetailTable.getPendingReason())).unique();
                if (master != null && master.getParentLookupType() != null && master.getParentLookupType().equalsIgnoreCase(PENDING_RSN_PARNT_LOOKUP_CODE)) {
                    isPartMandatoryInPending = true;
                }
            }
            // Product fields are required only when the pending reason needs parts. Model,
            // product, category and brand are checked in that order, and the first empty one is
            // named in the message using the configured label.
            if (TextUtils.isEmpty(productDetailTable.getModel()) && isPartMandatoryInPending)
                return String.format(getString(R.string.sku_selection_error), AppConfig.getInstance().getModel());
            else if (TextUtils.isEmpty(productDetailTable.getProduct()) && isPartMandatoryInPending)
                return String.format(getString(R.string.sku_selection_error), AppConfig.getInstance().getProduct());
            else if (TextUtils.isEmpty(productDetailTable.getProductCategory()) && isPartMandatoryInPending)
                return String.format(getString(R.string.prod_selection_error), AppConfig.getInstance().getProductCategory());
            else if (TextUtils.isEmpty(productDetailTable.getBrand()) && isPartMandatoryInPending)
                return String.format(getString(R.string.brand_error), AppConfig.getInstance().getBrand());
            else if (!TextUtils.isEmpty(productDetailTable.getWarrantyStatus()) && productDetailTable.getWarrantyStatus().equalsIgnoreCase("0") && (callDetailTable.getChargeable()==1) && TextUtils.isEmpty(callDetailTable.getServiceChargeReasonId()) && !TextUtils.isEmpty(callDetailTable.getServiceChargeDiscount()))
                return getString(R.string.service_rsn_error);
            else if (!TextUtils.isEmpty(productDetailTable.getWarrantyStatus()) && productDetailTable.getWarrantyStatus().equalsIgnoreCase("") && (callDetailTable.getChargeable()==0) && TextUtils.isEmpty(callDetailTable.getServiceChargeReasonId()) && !TextUtils.isEmpty(callDetailTable.getServiceChargeDiscount()))
                return getString(R.string.service_rsn_error);
            // When model 2 is mandatory, the stored model must split into exactly two parts. For
            // example, "M1&&M2" passes and "M1" fails.
            if (!TextUtils.isEmpty(productDetailTable.getModel())) {
                String[] models = productDetailTable.getModel().split("&&");
                if (AppConfig.getInstance().getIsModel2Mandatory().equalsIgnoreCase("TRUE") && models.length != 2)
                    return String.format(getString(R.string.error_secondry_model), AppConfig.getInstance().getModel());
            }
            // The serial-number check looks up the primary model in the non-deleted model master.
            // A serialized service model ("Y" for both Serialize and SvcModel) needs exactly two
            // serials, as in "S1&&S2". A stored serial with no model gives model_not_found.
            if (productDetailTable.getSerialNo() != null) {
                String[] serialNo = productDetailTable.getSerialNo().split("&&");
                String[] models = null;
                if (!TextUtils.isEmpty(productDetailTable.getModel()))
                    models = productDetailTable.getModel().split("&&");
                if (models != null && models.length > 0 && !TextUtils.isEmpty(models[0])) {
                    List<modelMaster> modelList = QuarirenApplication.getDaoSession().getModelMasterDao().queryBuilder().where(
                            modelMasterDao.Properties.Model.eq(models[0]), modelMasterDao.Properties.DeleteFlag.eq("F")).list();
                    if (modelList.size() > 0) {
                        if (modelList.get(0).getSerialize() != null && "Y".equalsIgnoreCase(modelList.get(0).getSerialize()) && serialNo.length == 0) {
                            return getString(R.string.error_serial_no_error);
                        } else if ((modelList.get(0).getSerialize() != null && "Y".equalsIgnoreCase(modelList.get(0).getSerialize())) && (modelList.get(0).getSerialize() != null && "Y".equalsIgnoreCase(modelList.get(0).getSerialize())) && (modelList.get(0).getSvcModel() != null && "Y".equalsIgnoreCase(modelList.get(0).getSvcModel())) && (serialNo != null && serialNo.length != 2))
                            return getString(R.string.error_serial_no_2_error);
                    }
                } else {
                    return getString(R.string.model_not_found);
                }
            }
            // A dealer code is needed for a closing call, or for a pending call that has
            // undelivered pending parts, when the dealer-name flag is TRUE.
            if ("TRUE".equalsIgnoreCase(AppConfig.getInstance().getDealerNameMandatory()) && TextUtils.isEmpty(productDetailTable.getDelearCode()) && (callDetailTable.getCallStatus() == 2 || (callDetailTable.getCallStatus() == 3 && isPendingWithPart(callDetailTable.getCallId()))))
                return getString(R.string.error_dealer_mandatory);

            List<userHierarchyTable> userHierarchyList = QuarirenApplication.getDaoSession().getUserHierarchyTableDao().queryBuilder().where(userHierarchyTableDao.Properties.UserHierarchyType.eq("upper")).list();
            List<masterDataTable> masterDataList = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("DISRES"), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            // Approver and reason info are required when warranty "2" is marked non-chargeable, or
            // warranty "1" or "3" is marked chargeable. The rule applies only when at least one
            // upper-hierarchy user and at least one DISRES reason exist locally to choose from.
            if ((("2".equalsIgnoreCase(productDetailTable.getWarrantyStatus()) && callDetailTable.getChargeable()==0) || (("1".equalsIgnoreCase(productDetailTable.getWarrantyStatus()) || "3".equalsIgnoreCase(productDetailTable.getWarrantyStatus())) && callDetailTable.getChargeable()==1)) && (TextUtils.isEmpty(callDetailTable.getApproverInfo()) || TextUtils.isEmpty(callDetailTable.getReasonInfo())) && userHierarchyList.size() > 0 && masterDataList.size() > 0) {
                return getString(R.string.error_mssg_approver);
            }

            List<FaultPartTable> daoobj = QuarirenApplication.getDaoSession().getFaultPartTableDao().queryBuilder().where(FaultPartTableDao.Properties.CallId.eq(callId), FaultPartTableDao.Properties.IsDelivered.eq(false), FaultPartTableDao.Properties.IsQueued.eq(false)).list();
            Query<inventryTable> inventoryQuery = QuarirenApplication.getDaoSession().getInventryTableDao().queryBuilder().where(inventryTableDao.Properties.InventoryType.eq("?"), inventryTableDao.Properties.PartCode.eq("?")).build();
            for (FaultPartTable faultPart : daoobj) {
                if (!GlobalMethods.isValidQuantity(faultPart, inventoryQuery)) {
                    return getString(R.string.error_new_part_qty);
                }
            }

            List<freshDefectiveTable> fraeshPartList = QuarirenApplication.getDaoSession().getFreshDefectiveTableDao().queryBuilder().where(freshDefectiveTableDao.Properties.CallId.eq(callId), freshDefectiveTableDao.Properties.IsDelivered.eq(false), freshDefectiveTableDao.Properties.IsQueued.eq(false)).list();
            Query<FaultPartTable> defectiveQuery = QuarirenApplication.getDaoSession().getFaultPartTableDao().queryBuilder().where(FaultPartTableDao.Properties.CallId.eq(callId), FaultPartTableDao.Properties.NewPartCode.eq("?")).build();
            for (freshDefectiveTable fraeshPart : fraeshPartList) {
                String error = GlobalMethods.isValidQuantity(this, fraeshPart, inventoryQuery, defectiveQuery);

                if (error != null) {
                    return error;
                }
            }

            // The product type saved on the call row is read again here. Values "2" and "6" change
            // the pending-part, warranty and SDR rules below.
            String productapproverInfo = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique().getProductType();

            List<pendingPartTable> pendingPartTablaList = QuarirenApplication.getDaoSession().getPendingPartTableDao().queryBuilder().where(pendingPartTableDao.Properties.CallId.eq(callId),
                    pendingPartTableDao.Properties.IsDelivered.eq(false), pendingPartTableDao.Properties.IsQueued.eq(false)).list();
            // Undelivered pending parts block submission except for a pending call (status 3) with
            // product type "2".
            if (pendingPartTablaList.size() > 0 && !(callDetailTable.getCallStatus() == 3 && "2".equals(productapproverInfo))) {
                return getString(R.string.call_pending_error);
            }
            // The call type is required when closing, or for any status when asset mode is "TRUE".
            if (TextUtils.isEmpty(callDetailTable.getCallType()) && (callDetailTable.getCallStatus() == 2 || AppConfig.getInstance().getAssetEnable().equals("TRUE"))) {
                return getString(R.string.call_type_error);
            }
            // A pending reason that requires parts fails when no undelivered pending part has been
            // added.
            if (pendingPartTablaList.size() <= 0 && callDetailTable.getCallStatus() == 3 && isPartMandatoryInPending) {
                return getString(R.string.call_pending_rsn_error);
            }

            // Warranty verification is required when VerifyWarrantyMand is TRUE and the product is
            // not verified ("Y"). For a pending call this holds only when parts are mandatory,
            // pending parts exist or the product type is "6"; for a closing call it always holds.
            if (!"Y".equalsIgnoreCase(productDetailTable.getIsWarrantyVerified()) && AppConfig.getInstance().getVerifyWarrantyMand().equalsIgnoreCase("TRUE") && callDetailTable.getCallStatus() == 3 && (isPartMandatoryInPending || pendingPartTablaList.size() > 0 || "6".equals(productapproverInfo))) {
                return String.format(getString(R.string.error_product_verify), AppConfig.getInstance().getModel());
            }
            if (!"Y".equalsIgnoreCase(productDetailTable.getIsWarrantyVerified()) && AppConfig.getInstance().getVerifyWarrantyMand().equalsIgnoreCase("TRUE") && callDetailTable.getCallStatus() == 2) {
                return String.format(getString(R.string.error_product_verify), AppConfig.getInstance().getModel());
            }
            // The call-type master value lets the asset-mode rule below exempt REIN, INST and DEIN
            // call types from needing a fault part.
            masterDataTable masterdata = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CTYP"), masterDataTableDao.Properties.LookupCode.eq(callDetailTable.getCallType()), masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
            // For pending calls of product type "6" with SdrMandInPending TRUE, at least one
            // undelivered fault part is required. In asset mode the rule needs a master row for
            // the call type whose value is not REIN, INST or DEIN; outside asset mode it applies
            // in every case.
            if (callDetailTable.getCallStatus() == 3 && AppConfig.getInstance().getSdrMandInPending().equalsIgnoreCase("TRUE") &&  "6".equals(productapproverInfo)  &&
                    ((AppConfig.getInstance().getAssetEnable().equals("TRUE") && masterdata!=null && !masterdata.getValue().equals("REIN")
                            && !masterdata.getValue().equals("INST") && !masterdata.getValue().equals("DEIN")
                            && QuarirenApplication.getDaoSession().getFaultPartTableDao().queryBuilder().where(FaultPartTableDao.Properties.CallId.eq(callId), FaultPartTableDao.Properties.IsDelivered.eq(false), FaultPartTableDao.Properties.IsQueued.eq(false)).list().size() == 0)
                            || (!AppConfig.getInstance().getAssetEnable().equals("TRUE")
                            && QuarirenApplication.getDaoSession().getFaultPartTableDao().queryBuilder().where(FaultPartTableDao.Properties.CallId.eq(callId), FaultPartTableDao.Properties.IsDelivered.eq(false), FaultPartTableDao.Properties.IsQueued.eq(false)).list().size() == 0))) {
                return getString(R.string.error_sdr_mandatory);
            } else if (callDetailTable.getCallStatus() == 2 ) {
               // A closing call applies the same fault-part rule, without the SdrMandInPending
               // flag. Only when that passes is the sticker number required for product type "6"
               // under StickerMandatory TRUE.
               if( ((AppConfig.getInstance().getAssetEnable().equals("TRUE") && masterdata!=null && !masterdata.getValue().equals("REIN")
                        && !masterdata.getValue().equals("INST") && !masterdata.getValue().equals("DEIN")
                        && QuarirenApplication.getDaoSession().getFaultPartTableDao().queryBuilder().where(FaultPartTableDao.Properties.CallId.eq(callId), FaultPartTableDao.Properties.IsDelivered.eq(false), FaultPartTableDao.Properties.IsQueued.eq(false)).list().size() == 0)
                        || (!AppConfig.getInstance().getAssetEnable().equals("TRUE")
                        && QuarirenApplication.getDaoSession().getFaultPartTableDao().queryBuilder().where(FaultPartTableDao.Properties.CallId.eq(callId), FaultPartTableDao.Properties.IsDelivered.eq(false), FaultPartTableDao.Properties.IsQueued.eq(false)).list().size() == 0))){
                   return getString(R.string.error_sdr_mandatory);
               }  else if (AppConfig.getInstance().getStickerMandatory().equals("TRUE") && (callDetailTable.getProductType().equals("6")) && TextUtils.isEmpty(callDetailTable.getServiceIdentificationNumber())) {
                    return getString(R.string.error_sticker_mandatory);
                }
            }

        }
        //check checklist question is Mandatory
        List<CheckListFormTable> checkListFormsQuestions;
        List<Integer> sectionIds;
        List<CheckListAnswer> callChecklistAnswer;
        boolean isLastCheckListAnswered;
        // Checklist questions come from the sections GlobalMethods links to this call. With no
        // questions, the checklist step passes.
        sectionIds = GlobalMethods.getSectionIdsList(callId);
        checkListFormsQuestions = QuarirenApplication.getDaoSession().getCheckListFormTableDao().queryBuilder().where(CheckListFormTableDao.Properties.Section_id.in(sectionIds)).list();
        if (checkListFormsQuestions.size() > 0) {
            callChecklistAnswer = QuarirenApplication.getDaoSession().getCheckListAnswerDao().queryBuilder().where(CheckListAnswerDao.Properties.Call_id.eq(callId)).list();
            boolean isMandatory = GlobalMethods.isCheckListMandtory(callDetailTable, false);
            // Counts, not question ids, decide completeness: as many or more answers than
            // questions counts as fully answered.
            isLastCheckListAnswered = callChecklistAnswer != null && callChecklistAnswer.size() >= checkListFormsQuestions.size();
            // A mandatory checklist must be complete. A non-mandatory one may be left empty but
            // not half done: for example 5 questions with 3 answers fails, and with 0 answers it
            // passes. A complete checklist is still run through the per-question validation.
            if (isMandatory && !isLastCheckListAnswered) {
                if (callChecklistAnswer != null && !callChecklistAnswer.isEmpty()) {
                    return AppConfig.getInstance().getCheckListMsg();
                } else {
                    return AppConfig.getInstance().getCheckListMsg();
                }
            } else if (!isMandatory && callChecklistAnswer != null && callChecklistAnswer.size() > 0 && callChecklistAnswer.size() < checkListFormsQuestions.size()) {
                return AppConfig.getInstance().getCheckListMsg();
            } else {
                if(isLastCheckListAnswered) {
                    String error = GlobalMethods.isAllValidationOfCheckListPassed(checkListFormsQuestions, WorkDetailsActivity.this, callId, true);
                    if (error != null) {
                        return error;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Runs the local checks, then saves customer, call and product rows and the two image lists,
     * in that order. The first step that reports failure shows a snackbar in error colour C11 and
     * returns false, and later steps do not run. getCallUpdateJSON reads back what this saves.
     */
    public boolean updateCall(customerDetailTable customerDetailTable, productDetailTable productDetailTable, callDetailTable callDetailTable, SubmitCallData submitCallData) {
        String errorMessage = isLocalDBValidationsPassed(submitCallData, callDetailTable.getCallId());
        if (errorMessage != null) {
            Utility.getInstance().showSnackBar(this, workDetailsPager, errorMessage, ColorUtil.getInstance().getC11());
            return false;
        }
        if (!upDateCustomerDetailTable(customerDetailTable, submitCallData)) {
            Utility.getInstance().showSnackBar(this, workDetailsPager, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            return false;
        } else if (!upDateCallDetailTable(callDetailTable, submitCallData)) {
            Utility.getInstance().showSnackBar(this, workDetailsPager, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            return false;
        } else if (!upDateProductTable(productDetailTable, submitCallData)) {
            Utility.getInstance().showSnackBar(this, workDetailsPager, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            return false;
        } else if (!updateDocumentTable(productDetailTable, submitCallData, QuarirenApplication.getDaoSession().getDocumentTableDao())) {
            Utility.getInstance().showSnackBar(this, workDetailsPager, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            return false;
        } else if (!updateDocumentTable(callDetailTable, submitCallData, QuarirenApplication.getDaoSession().getDocumentTableDao())) {
            Utility.getInstance().showSnackBar(this, workDetailsPager, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            return false;
        }
        return true;
    }

    /**
     * Copies each pending product image into PROJECT_PATH_QUARIREN_IMAGES under a millisecond
     * timestamp and random UUID name and inserts a DocumentTable row marked unsent. The new row id
     * and a comma are appended to the product's doc id list. Example: "12," plus id 15 gives
     * "12,15,".
     */
    public boolean updateDocumentTable(productDetailTable productDetailTable, SubmitCallData submitCallData, DocumentTableDao documentTableDao) {
        // Copies saved this way are named by time and a random UUID, so two images picked in the
        // same millisecond still get different paths.
        if (submitCallData.getImageList().size() > 0) {
            File DirPath = new File(PROJECT_PATH_QUARIREN_IMAGES);
            if (!DirPath.exists())
                DirPath.mkdirs();
            String docodes = "";
            if (!TextUtils.isEmpty(productDetailTable.getVerifyProductDocId())) {
                docodes = productDetailTable.getVerifyProductDocId();
            }
            for (SubmitCallData.DocValue docValue : submitCallData.getImageList()) {
                DocumentTable documentTable = new DocumentTable();
                documentTable.setDocTypeId(docValue.getDocId());
                String filePath = docValue.getFilepath();
                String imagepath1 = PROJECT_PATH_QUARIREN_IMAGES + System.currentTimeMillis() + "_" + UUID.randomUUID() + "." + docValue.getFileType();
                documentTable.setDocLocalPath(imagepath1);
                documentTable.setFileSize(docValue.getFileSize());
                documentTable.setDocName(docValue.getDocname());
                documentTable.setFileType(docValue.getFileType());
                documentTable.setEventType(docValue.getEventType());
                documentTable.setDocTypeId(docValue.getDocId());
                documentTable.setEventType(docValue.getEventType());
                documentTable.setIsDelivered(false);
                documentTable.setIsQueued(false);
                GlobalMethods.saveFileInSDCard(docValue, filePath, imagepath1);
                // The product row is saved after each image, so a failure partway through keeps
                // the doc ids of images already inserted.
                docodes = docodes + "" + documentTableDao.insert(documentTable) + ",";
                productDetailTable.setVerifyProductDocId(docodes);
                QuarirenApplication.getDaoSession().getProductDetailTableDao().update(productDetailTable);
            }
            // The list is emptied after storing so a second submit does not insert the same images
            // again.
            submitCallData.getImageList().clear();
        }
        return true;
    }

    /**
     * Same steps as the product overload, but for the call-detail image list. New document ids are
     * appended to CallDetailDocId, for example "7," plus id 9 gives "7,9,".
     */
    public boolean updateDocumentTable(callDetailTable callDetailTable, SubmitCallData submitCallData, DocumentTableDao documentTableDao) {
        if (submitCallData.getCallDetailImageList().size() > 0) {
            File DirPath = new File(PROJECT_PATH_QUARIREN_IMAGES);
            if (!DirPath.exists())
                DirPath.mkdirs();
            String docodes = "";
            if (!TextUtils.isEmpty(callDetailTable.getCallDetailDocId())) {
                docodes = callDetailTable.getCallDetailDocId();
            }
            for (SubmitCallData.DocValue docValue : submitCallData.getCallDetailImageList()) {
                DocumentTable documentTable = new DocumentTable();
                documentTable.setDocTypeId(docValue.getDocId());
                String filePath = docValue.getFilepath();
                String imagepath1 = PROJECT_PATH_QUARIREN_IMAGES + System.currentTimeMillis() + "_" + UUID.randomUUID() + "." + docValue.getFileType();
                documentTable.setDocLocalPath(imagepath1);
                documentTable.setFileSize(docValue.getFileSize());
                documentTable.setDocName(docValue.getDocname());
                documentTable.setFileType(docValue.getFileType());
                documentTable.setEventType(docValue.getEventType());
                documentTable.setDocTypeId(docValue.getDocId());
                documentTable.setEventType(docValue.getEventType());
                documentTable.setIsDelivered(false);
                documentTable.setIsQueued(false);
                GlobalMethods.saveFileInSDCard(docValue, filePath, imagepath1);
                docodes = docodes + "" + documentTableDao.insert(documentTable) + ",";
                callDetailTable.setCallDetailDocId(docodes);
                QuarirenApplication.getDaoSession().getCallDetailTableDao().update(callDetailTable);
            }
            // Emptied after storing so the same call-detail images are not inserted again on a
            // later submit.
            submitCallData.getCallDetailImageList().clear();
        }
        return true;
    }

    /**
     * Copies the customer page fields onto the row and saves it. Address, landmark and email are
     * overwritten only when non-empty; every other field is copied as is, so an empty submitted
     * value replaces the stored one.
     */
    private boolean upDateCustomerDetailTable(customerDetailTable customerDetailTable, SubmitCallData submitCallData) {
        customerDetailTable.setCustomerType(submitCallData.getCustCustomerType());
        customerDetailTable.setCallerType(submitCallData.getCustCallerType());
        customerDetailTable.setContactPerson(submitCallData.getCustContactPerson());
        if (!TextUtils.isEmpty(submitCallData.getCustAddress()))
            customerDetailTable.setAddress(submitCallData.getCustAddress());
        if (!TextUtils.isEmpty(submitCallData.getCustLandMark()))
            customerDetailTable.setLandmark(submitCallData.getCustLandMark());
        customerDetailTable.setState(submitCallData.getCustState());
        customerDetailTable.setCity(submitCallData.getCustCity());
        customerDetailTable.setArea(submitCallData.getCustArea());
        customerDetailTable.setPincode(submitCallData.getCusrPincode());
        if (!TextUtils.isEmpty(submitCallData.getCustEmail()))
            customerDetailTable.setEmailId(submitCallData.getCustEmail());
        customerDetailTable.setCustomerRemark(submitCallData.getCustRemark());
        customerDetailTable.setCustomerRegisteredNumber(submitCallData.getCustRegNo());
        customerDetailTable.setAlternatePhoneNumber(submitCallData.getCustAltNo());
        QuarirenApplication.getDaoSession().getCustomerDetailTableDao().update(customerDetailTable);
        return true;
    }

    /**
     * Copies call page values onto the call row, derives the call stage from the submitted status,
     * replaces the call's other-charge rows and saves. Most text fields change only when the
     * submitted value is non-empty, while chargeable, product type, approver and reason info are
     * always copied.
     */
    private boolean upDateCallDetailTable(callDetailTable callDetailTable, SubmitCallData submitCallData) {
        if (!TextUtils.isEmpty(submitCallData.getAdvancedAmount()))
            callDetailTable.setAdvancedAmount(submitCallData.getAdvancedAmount());
        if (!TextUtils.isEmpty(submitCallData.getAdvancedAmountReceiptNo()))
            callDetailTable.setAdvancedAmountReceiptNo(submitCallData.getAdvancedAmountReceiptNo());
        if (!TextUtils.isEmpty(submitCallData.getCallStartDate()))
            callDetailTable.setWorkStartDateTime(submitCallData.getCallStartDate());
        if (!TextUtils.isEmpty(submitCallData.getCallEndDate()))
            callDetailTable.setWorkEndDateTime(submitCallData.getCallEndDate());
        if (!TextUtils.isEmpty(submitCallData.getCallTypeOfCall()))
            callDetailTable.setCallType(submitCallData.getCallTypeOfCall());
        callDetailTable.setChargeable(submitCallData.getCallChargable());
        callDetailTable.setRecommendedForReplacement(submitCallData.getFalutNPartCheck());
        callDetailTable.setProductType(submitCallData.getCallProductType());
        callDetailTable.setApproverInfo(submitCallData.getCallApproverInfo());
        callDetailTable.setReasonInfo(submitCallData.getCallReasonInfo());
        if (!TextUtils.isEmpty(submitCallData.getCallInstBaseLocation()))
            callDetailTable.setInstallationBaseArea(submitCallData.getCallInstBaseLocation());
        if (!TextUtils.isEmpty(submitCallData.getCallInstBaseArea()))
            callDetailTable.setInstallationBaseAreaLoc(submitCallData.getCallInstBaseArea());
        if (!TextUtils.isEmpty(submitCallData.getCallServiceCharge()))
            callDetailTable.setService(submitCallData.getCallServiceCharge());
        // Cancelling (11) clears the pending date and keeps the pending remark as the previous
        // remark. Closing (2) keeps the close remark when one is given. Any other status leaves
        // the stage unchanged.
        if (submitCallData.getCallStatus() == 11) {
            callDetailTable.setCallstage(CALL_CANCEL);
            callDetailTable.setPendingDateTime(null);
            callDetailTable.setPreviousRemark(submitCallData.getCallPendingRemark());
        } else if (submitCallData.getCallStatus() == 2) {
            callDetailTable.setCallstage(CALL_CLOSE);
            if (!TextUtils.isEmpty(submitCallData.getCallCloseRemark())) {
                callDetailTable.setPreviousRemark(submitCallData.getCallCloseRemark());
            }
        } else if (submitCallData.getCallStatus() == 3) {
            // The pending date comes from the first available of the submitted end date, the
            // stored work end date, or the current time formatted as "dd-MMM hh:mm a".
            if (!TextUtils.isEmpty(submitCallData.getCallEndDate())) {
                callDetailTable.setPendingDateTime(DateFormating.getPendingDate(submitCallData.getCallEndDate()));
            } else if (!TextUtils.isEmpty(callDetailTable.getWorkEndDateTime())) {
                callDetailTable.setPendingDateTime(DateFormating.getPendingDate(callDetailTable.getWorkEndDateTime()));
            } else {
                callDetailTable.setPendingDateTime(DateFormating.getPendingDate(DateFormating.getCurrentDateByPattern("dd-MMM hh:mm a")));
            }

            if (!TextUtils.isEmpty(submitCallData.getCallPendingRemark())) {
                callDetailTable.setPreviousRemark(submitCallData.getCallPendingRemark());
            }

            // Undelivered, unqueued pending parts decide between PENDING_WD_PART ("8") and PENDING
            // ("9").
            if (isPendingWithPart(callDetailTable.getCallId())) {
                callDetailTable.setCallstage(PENDING_WD_PART);
            } else {
                callDetailTable.setCallstage(PENDING);
            }
        }

        // Status and both reasons are written after the stage, so the stage above is chosen from
        // submitCallData, not from the row's old status.
        callDetailTable.setCallStatus(submitCallData.getCallStatus());
        callDetailTable.setPendingReason(submitCallData.getCallPendingReason());
        callDetailTable.setCancelReason(submitCallData.getCallCancelReason());
        if (!TextUtils.isEmpty(submitCallData.getCallServiceApprover()))
            callDetailTable.setServiceChargeApproverId(submitCallData.getCallServiceApprover());
        if (!TextUtils.isEmpty(submitCallData.getCallServiceRemark()))
            callDetailTable.setServiceChargeRemark(submitCallData.getCallServiceRemark());
        if (!TextUtils.isEmpty(submitCallData.getCallServiceDiscount()))
            callDetailTable.setServiceChargeDiscount(submitCallData.getCallServiceDiscount());
        if (!TextUtils.isEmpty(submitCallData.getCallServiceReason()))
            callDetailTable.setServiceChargeReasonId(submitCallData.getCallServiceReason());
        if (!TextUtils.isEmpty(submitCallData.getCallTotalPartsCharge()))
            callDetailTable.setTotalPartCharge(submitCallData.getCallTotalPartsCharge());
        if (!TextUtils.isEmpty(submitCallData.getCallTPCApprover()))
            callDetailTable.setTotalChargeApproverId(submitCallData.getCallTPCApprover());
        if (!TextUtils.isEmpty(submitCallData.getCallTPCRemark()))
            callDetailTable.setTotalChargeRemark(submitCallData.getCallTPCRemark());
        if (!TextUtils.isEmpty(submitCallData.getCallTPCDiscount()))
            callDetailTable.setTotalChargeDiscount(submitCallData.getCallTPCDiscount());
        if (!TextUtils.isEmpty(submitCallData.getCallTPCReason()))
            callDetailTable.setTotalChargeReasonId(submitCallData.getCallTPCReason());
        if (!TextUtils.isEmpty(submitCallData.getCallTotalChage()))
            callDetailTable.setTotalCharge(submitCallData.getCallTotalChage());
        if (!TextUtils.isEmpty(submitCallData.getCallServiceIdentificationNo())) {
            callDetailTable.setServiceIdentificationNumber(submitCallData.getCallServiceIdentificationNo());
        }
        if (!TextUtils.isEmpty(submitCallData.getCallServiceIdentificationStatus())) {
            callDetailTable.setServiousIdentificationNumberStatus(submitCallData.getCallServiceIdentificationStatus());
        }
        // The old rows are listed before the new list is built, then deleted and replaced. Entries
        // without a charge type are dropped, so an empty submitted list removes all other charges
        // of the call.
        otherChargeTableDao otherChargeDao = QuarirenApplication.getDaoSession().getOtherChargeTableDao();
        List<otherChargeTable> deletOtherChargeList = otherChargeDao.queryBuilder().where(otherChargeTableDao.Properties.CallId.eq(callDetailTable.getCallId())).list();

        ArrayList<otherChargeTable> insertOtherChargeList = new ArrayList<>();
        for (int index = 0; index < submitCallData.getOtherCharges().size(); index++) {
            SubmitCallData.OtherCharges otherChargesData = submitCallData.getOtherCharges().get(index);
            if (!TextUtils.isEmpty(otherChargesData.getChargeTypeId())) {
                otherChargeTable otherChargeTable = new otherChargeTable();
                otherChargeTable.setCallId(callDetailTable.getCallId());
                // The amount is stored as its string form, for example a numeric 150 becomes
                // "150".
                otherChargeTable.setAmount(otherChargesData.getAmount() + "");
                otherChargeTable.setChargeTypeId(otherChargesData.getChargeTypeId());
                otherChargeTable.setIsDelivered(false);
                otherChargeTable.setIsQueued(false);
                insertOtherChargeList.add(otherChargeTable);
            }
        }
        otherChargeDao.deleteInTx(deletOtherChargeList);
        otherChargeDao.insertInTx(insertOtherChargeList);
        QuarirenApplication.getDaoSession().getCallDetailTableDao().update(callDetailTable);
        return true;
    }

    /**
     * Copies product page values onto the product row and saves it. Most fields change only when
     * the submitted value is non-empty.
     */
    private boolean upDateProductTable(productDetailTable productDetailTable, SubmitCallData submitCallData) {

        if (!TextUtils.isEmpty(submitCallData.getProdtBrand()))
            productDetailTable.setBrand(submitCallData.getProdtBrand());
        if (!TextUtils.isEmpty(submitCallData.getProdProductCat()))
            productDetailTable.setProductCategory(submitCallData.getProdProductCat());
        if (!TextUtils.isEmpty(submitCallData.getProdProduct()))
            productDetailTable.setProduct(submitCallData.getProdProduct());
        if (!TextUtils.isEmpty(submitCallData.getProdModel())) {
            productDetailTable.setModel(submitCallData.getProdModel());
        }
        // A secondary model is stored only together with a primary one, joined by "&&": "M1" and
        // "M2" give "M1&&M2". A secondary with no primary is ignored.
        if (!TextUtils.isEmpty(submitCallData.getProdSecondaryModel()) && !TextUtils.isEmpty(submitCallData.getProdModel())) {
            productDetailTable.setModel(submitCallData.getProdModel() + "&&" + submitCallData.getProdSecondaryModel());
        }
        if (!TextUtils.isEmpty(submitCallData.getProdSerailNo()))
            productDetailTable.setSerialNo(submitCallData.getProdSerailNo());
        // Serial numbers are joined the same way, "S1&&S2". The server checks split this form to
        // count the serials.
        if (!TextUtils.isEmpty(submitCallData.getProdSecondarySerailNo()) && !TextUtils.isEmpty(submitCallData.getProdSerailNo())) {
            productDetailTable.setSerialNo(submitCallData.getProdSerailNo() + "&&" + submitCallData.getProdSecondarySerailNo());
        }
        if (!TextUtils.isEmpty(submitCallData.getProdDate()))
            productDetailTable.setDateOfPurchase(submitCallData.getProdDate());
        if (!TextUtils.isEmpty(submitCallData.getProdCoveragePeriod()))
            productDetailTable.setCoveragePeriod(submitCallData.getProdCoveragePeriod());
        if (!TextUtils.isEmpty(submitCallData.getProdCurrentStatus()))
            productDetailTable.setProductStatus(submitCallData.getProdCurrentStatus());
        if (!TextUtils.isEmpty(submitCallData.getProdAmcContactNumber()))
            productDetailTable.setContractNumber(submitCallData.getProdAmcContactNumber());
        // An empty verified flag is stored as "N" rather than left as it was.
        if (!TextUtils.isEmpty(submitCallData.getProdIsVerifiedProduct())) {
            productDetailTable.setIsProductVerified(submitCallData.getProdIsVerifiedProduct());
        } else {
            productDetailTable.setIsProductVerified("N");
        }
        if (!TextUtils.isEmpty(submitCallData.getProdDealer()))
            productDetailTable.setDelearName(submitCallData.getProdDealer());
        if (!TextUtils.isEmpty(submitCallData.getProdDealerCode()))
            productDetailTable.setDelearCode(submitCallData.getProdDealerCode());
        if (!TextUtils.isEmpty(submitCallData.getProdPurchaseInNo()))
            productDetailTable.setPurchaseInvoice(submitCallData.getProdPurchaseInNo());
        if (!TextUtils.isEmpty(submitCallData.getProdWarrantyStatus()))
            productDetailTable.setWarrantyStatus(submitCallData.getProdWarrantyStatus());
        // AMC details are kept only when the stored row's IsWarrantyVerified is "Y". Otherwise all
        // five AMC fields are cleared to null, including a contract number set just above.
        if ("Y".equals(productDetailTable.getIsWarrantyVerified())) {
            if (!TextUtils.isEmpty(submitCallData.getProdAMCId()))
                productDetailTable.setAmcId(submitCallData.getProdAMCId());
            if (!TextUtils.isEmpty(submitCallData.getProdAMCDesc()))
                productDetailTable.setAmcDescription(submitCallData.getProdAMCDesc());
            if (!TextUtils.isEmpty(submitCallData.getProdAmcContactNumber()))
                productDetailTable.setContractNumber(submitCallData.getProdAmcContactNumber());
            if (!TextUtils.isEmpty(submitCallData.getProdStartDate()))
                productDetailTable.setStartDate(submitCallData.getProdStartDate());
            if (!TextUtils.isEmpty(submitCallData.getProdEndDate()))
                productDetailTable.setEndDate(submitCallData.getProdEndDate());
        } else {
            productDetailTable.setAmcId(null);
            productDetailTable.setAmcDescription(null);
            productDetailTable.setContractNumber(null);
            productDetailTable.setStartDate(null);
            productDetailTable.setEndDate(null);
        }
        QuarirenApplication.getDaoSession().getProductDetailTableDao().update(productDetailTable);
        return true;
    }

    /**
     * Deletes all locally stored records of the given call.
     */
    public void deleteCallIdFromAllTable(String callId) {
        // The call list, call detail, product and customer tables each lose only their first row
        // for the call id, so at least one such row must exist. Parts, appointment and contact
        // rows are removed in bulk, and an empty match there deletes nothing.
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        callListTableDao callListDao = daoSession.getCallListTableDao();
        callListDao.delete(callListDao.queryBuilder().where(callListTableDao.Properties.CallId.eq(callId)).list().get(0));

        callDetailTableDao callDetailDao = daoSession.getCallDetailTableDao();
        callDetailDao.delete(callDetailDao.queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).list().get(0));

        productDetailTableDao productDetailDao = daoSession.getProductDetailTableDao();
        productDetailDao.delete(productDetailDao.queryBuilder().where(productDetailTableDao.Properties.CallId.eq(callId)).list().get(0));

        customerDetailTableDao customerDetailDao = daoSession.getCustomerDetailTableDao();
        customerDetailDao.delete(customerDetailDao.queryBuilder().where(customerDetailTableDao.Properties.CallId.eq(callId)).list().get(0));

        FaultPartTableDao faultPartTableDao = daoSession.getFaultPartTableDao();
        faultPartTableDao.deleteInTx(faultPartTableDao.queryBuilder().where(FaultPartTableDao.Properties.CallId.eq(callId)).list());

        pendingPartTableDao pendingPartDao = daoSession.getPendingPartTableDao();
        pendingPartDao.deleteInTx(pendingPartDao.queryBuilder().where(pendingPartTableDao.Properties.CallId.eq(callId)).list());

        freshDefectiveTableDao fraeshDefectiveTableDao = daoSession.getFreshDefectiveTableDao();
        fraeshDefectiveTableDao.deleteInTx(fraeshDefectiveTableDao.queryBuilder().where(freshDefectiveTableDao.Properties.CallId.eq(callId)).list());

        appointmentListTableDao appointmentListDao = daoSession.getAppointmentListTableDao();
        appointmentListDao.deleteInTx(appointmentListDao.queryBuilder().where(appointmentListTableDao.Properties.CallId.eq(callId)).list());

        ContactListTableDao contactListTableDao = daoSession.getContactListTableDao();
        contactListTableDao.deleteInTx(contactListTableDao.queryBuilder().where(ContactListTableDao.Properties.CallId.eq(callId)).list());
    }

    /**
     * Runs the pre-submit checks and, on failure, writes the previous call status from
     * submitCallData back to the stored row, so a rejected submit does not leave the new status
     * saved. On success it saves the new status and builds the "updateCall" JSON with the company
     * code, auth token and user id. It returns null after showing an error snackbar.
     */
    public JSONObject getCallUpdateJSON(String callId, CompanyPreference companyPreference, SubmitCallData submitCallData) {

        String errorMessage = isServerSubmitValidationsPassed(callId, submitCallData);
        callDetailTableDao callDetailDao = QuarirenApplication.getDaoSession().getCallDetailTableDao();
        List<callDetailTable> callLists = callDetailDao.queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).list();
        if (errorMessage != null) {
            int callStatus = submitCallData.getPreviousCallStatus();
            callLists.get(0).setCallStatus(callStatus);
            callDetailDao.update(callLists.get(0));
            Utility.getInstance().showSnackBar(this, workDetailsPager, errorMessage, ColorUtil.getInstance().getC11());
            return null;
        }
        JSONObject jsonObject;
        productDetailTableDao productDetailDao = QuarirenApplication.getDaoSession().getProductDetailTableDao();
        List<customerDetailTable> custamerDetialList = QuarirenApplication.getDaoSession().getCustomerDetailTableDao().queryBuilder().where(customerDetailTableDao.Properties.CallId.eq(callId)).list();
        List<productDetailTable> productDetailList = productDetailDao.queryBuilder().where(productDetailTableDao.Properties.CallId.eq(callId)).list();
        // The new status is saved before the JSON is built, so JsonRequests sees the updated call
        // row.
        callLists.get(0).setCallStatus(submitCallData.getCallStatus());
        callDetailDao.update(callLists.get(0));
        jsonObject = JsonRequests.getUpdateCallJson(companyPreference.getCompanyCode(), this, callId,
                callLists.get(0), productDetailList.get(0), custamerDetialList.get(0), companyPreference.getAuthToken(), companyPreference.getUserId(), "updateCall", submitCallData);

        if (jsonObject == null)
            Utility.getInstance().showSnackBar(this, workDetailsPager, getString(R.string.error),
                    ColorUtil.getInstance().getC11());
        return jsonObject;
    }
    /*update call*/
    public void closeCall(JSONObject jsonObject, int id, ServerResponseListener serverResponseListener) {
        // Without a network connection, or with a null JSON, only a snackbar is shown and no
        // request is made.
        if (Utility.getInstance().isNetworkConnected(this)) {
            if (jsonObject != null) {

                // The JSON is parsed back into UpdateCallRequest only to log a submit event for
                // the first call entry, using reason -1 and flag true. The request itself sends
                // the original jsonObject.
                UpdateCallRequest updateCallRequest=JsonUtil.convertJsonToModel(jsonObject.toString(), UpdateCallRequest.class);

                if (updateCallRequest != null && updateCallRequest.getUpdateCall() != null && updateCallRequest.getUpdateCall().size() > 0) {
                    UpdateCallRequest.CallDetail callDetail = updateCallRequest
                            .getUpdateCall().get(0)
                            .getCallDetail();
                    AnalyticsUtility.getInstance().logCallSubmitEvent(updateCallRequest
                                    .getUpdateCall().get(0)
                                    .getCallId(), new SharedPreference(getApplicationContext())
                                    .getCurrentCompany(),
                            callDetail.getCallStatus(), -1, true);
                }
                startSppiner(false);
                // Posts to the base URL plus "/submitData?uc". The id and listener are passed
                // through to ServerRequest along with the BaseModel response type.
                new ServerRequest(getApplicationContext(), Utility.getInstance()
                        .getBaseUrl() +
                        "/submitData?uc", jsonObject, id, serverResponseListener, BaseModel.class).executeToServer();
            } else {
                Utility.getInstance().showSnackBar(getApplicationContext(), workDetailsPager, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(getApplicationContext(), workDetailsPager,
                    getResources().getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Updates local stock in the background, then schedules the JSON as a MiddleLayerDispatcher
     * job for the call. A null JSON only shows an error and re-enables the submit button.
     */
    public void sendRequestToServerOrAddInQueue(JSONObject jsonObject, String callId) {
        if (jsonObject != null) {
            startSppiner(false);
            UpdateCallRequest updateCallRequest=JsonUtil.convertJsonToModel(jsonObject.toString(), UpdateCallRequest.class);
            // The sticker number is read from the request JSON itself. With no
            // service-identification block, no invoice is marked consumed.
            UpdateCallRequest.ServiceIdentification sticker = updateCallRequest.getUpdateCall().get(0).getCallDetail().getServiceIdentification();
             final String inputinvoiveNo= sticker!=null ? sticker.getNumber() : "";
            callDetailTableDao callDao = QuarirenApplication.getDaoSession().getCallDetailTableDao();
            // The call row is read on the calling thread and captured by the task. Its status and
            // reasons decide the analytics values and the finishing steps after the job is
            // scheduled.
            final List<callDetailTable> callDetailtable = callDao.queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).list();
            new AsyncTask<String, Void, Void>() {

                @Override
                protected Void doInBackground(String... voids) {
                   // The parameters are the call id and the sticker number, in that order. Stock
                   // changes are made before the job is scheduled in onPostExecute.
                   updateMyInventory(voids[0]);
                    if(!TextUtils.isEmpty(voids[1]) && AppConfig.getInstance().getConsumedStickerNo().equalsIgnoreCase("TRUE"))
                   updateInvoiceInventory(voids[1]);
                    return null;
                }


                @Override
                protected void onPostExecute(Void aVoid) {
                    stopSppiner();
                    // A scheduleJob result of 0 is treated as success. The job key is
                    // "tb_callListTable_primarykey_" + the CallId column name + "_value_" + the
                    // call id, and it targets the "/submitData?uc" URL on the current company's
                    // database.
                    if (MiddleLayerDispatcher.getInstance(WorkDetailsActivity.this).scheduleJob(jsonObject.toString(), "tb_callListTable_primarykey_" + callListTableDao.Properties.CallId.columnName + "_value_" +
                            (callDetailtable.get(0).getCallId()), Utility.getInstance().getBaseUrl() +
                            "/submitData?uc", "callListTable", new SharedPreference(WorkDetailsActivity.this).getDbOfCurrentCompany()) == 0) {
                        // The logged reason is the pending reason for status 3 and the cancel
                        // reason otherwise. The flag false sets this apart from the direct-post
                        // event in closeCall.
                        AnalyticsUtility.getInstance().logCallSubmitEvent(callId, new SharedPreference(getApplicationContext())
                                        .getCurrentCompany(),
                                (callDetailtable.get(0).getCallStatus()),
                                (callDetailtable.get(0).getCallStatus() ==  3) ? callDetailtable.get(0).getPendingReason() : callDetailtable.get(0).getCancelReason(),
                                false);

                        // A stored work end time triggers an on-demand "WORK_END" location fix for
                        // the call, stamped with that time.
                        if (!TextUtils.isEmpty(callDetailtable.get(0).getWorkEndDateTime())) {
                            GlobalMethods.getOnDemandLocation(QuarirenApplication.getInstance().getApplicationContext(), "WORK_END", callDetailtable.get(0).getCallId(), DateFormating.getDateFromString(callDetailtable.get(0).getWorkEndDateTime()));
                        }

                        if ((callDetailtable.get(0).getCallStatus() == 11)) {
                            finishActivity(getString(R.string.call_updated_success));
                        } else {
                            // After a pending submit, the work start, end and draft times are
                            // cleared on the local row, so the next visit to this call starts
                            // without them.
                            if (callDetailtable.get(0).getCallStatus() ==  3) {
                                callDetailtable.get(0).setWorkEndDateTime(null);
                                callDetailtable.get(0).setWorkStartDateTime(null);
                                callDetailtable.get(0).setDraftDateTime(null);
                                callDao.update(callDetailtable.get(0));
                            }
                            finishActivity(getString(R.string.call_updated_success));
                        }
                    } else {
                        // When scheduling fails, the submit button is re-enabled so the user can
                        // try again; the stock changes already made stay in place.
                        Utility.getInstance().showSnackBar(WorkDetailsActivity.this, workDetailsPager, getString(R.string.mark_attendance_submit_failure), ColorUtil.getInstance().getC11());
                        resetSubmitButtonStatus();
                    }
                }
            }.execute(callDetailtable.get(0).getCallId(),inputinvoiveNo);
        } else {
            Utility.getInstance().showSnackBar(this, workDetailsPager, getString(R.string.error_mssg),
                    ColorUtil.getInstance().getC11());
            resetSubmitButtonStatus();
        }
    }

    /**
     * Marks the entered sticker as consumed, status "1" to 4, when an unconsumed invoice row of
     * the MSTVTYPE receipt type has that number. It runs from the background task.
     */
    private void updateInvoiceInventory(String inputinvoiveNo) {
        masterDataTableDao masterDatadao = QuarirenApplication.getDaoSession().getMasterDataTableDao();

        InvoiceInventoryTableDao invoiceInventoryTableDao = QuarirenApplication.getDaoSession().getInvoiceInventoryTableDao();

        // This lookup does not filter on DeleteFlag, unlike the receipetType field read in
        // onCreate.
        masterDataTable receipetType = masterDatadao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("MSTVTYPE"),
                masterDataTableDao.Properties.LookupCode.eq(LOOKUPCODE)).unique();
        if (receipetType != null) {

            InvoiceInventoryTable invoice = invoiceInventoryTableDao.queryBuilder().where(InvoiceInventoryTableDao.Properties.InvoiceType.eq(receipetType.getValue()),
                    InvoiceInventoryTableDao.Properties.InvoiceNo.eq(inputinvoiveNo), InvoiceInventoryTableDao.Properties.Status.eq(NOT_CONSUMNED_INVOICE)).unique();
            if (invoice != null) {
                invoice.setStatus(Integer.parseInt(CONSUMNED_INVOICE));
                QuarirenApplication.getDaoSession().getInvoiceInventoryTableDao().update(invoice);
            }
        }
    }

    /**
     * Clears the caller fragment's submit-clicked flag so its submit button works again after a
     * failed or abandoned submit.
     */
    private void resetSubmitButtonStatus() {
        Fragment fragmnet = workDetailAdapter.getItem(2);
        if (fragmnet != null && fragmnet instanceof CallerWorkDetailFragment) {
            ((CallerWorkDetailFragment) fragmnet).isSubmitButtonClicked = false;
        }
    }

    /**
     * Moves stock for every undelivered, unqueued fault part and fresh/defective part of the call.
     * New parts are taken out of "REG" stock, and defective parts are added to "DEF" stock,
     * creating a DEF row when none exists. It runs on the AsyncTask's background thread.
     */
    private void updateMyInventory(String callId) {
        inventryTableDao inventoryDao = QuarirenApplication.getDaoSession().getInventryTableDao();
        // Type is fixed in each query, so only the part code placeholder at index 1 is set per
        // part. The part master query's only placeholder is at index 0.
        Query<inventryTable> inventoryQuery = inventoryDao.queryBuilder().where(inventryTableDao.Properties.InventoryType.eq("REG"), inventryTableDao.Properties.PartCode.eq("?")).build();
        Query<inventryTable> defectiveQuery = inventoryDao.queryBuilder().where(inventryTableDao.Properties.InventoryType.eq("DEF"), inventryTableDao.Properties.PartCode.eq("?")).build();

        List<FaultPartTable> daoobj = QuarirenApplication.getDaoSession().getFaultPartTableDao().queryBuilder().where(FaultPartTableDao.Properties.CallId.eq(callId), FaultPartTableDao.Properties.IsDelivered.eq(false), FaultPartTableDao.Properties.IsQueued.eq(false)).list();
        List<freshDefectiveTable> fraeshPartList = QuarirenApplication.getDaoSession().getFreshDefectiveTableDao().queryBuilder().where(freshDefectiveTableDao.Properties.CallId.eq(callId), freshDefectiveTableDao.Properties.IsDelivered.eq(false), freshDefectiveTableDao.Properties.IsQueued.eq(false)).list();

        Query<partMaster> hsnQuery = QuarirenApplication.getDaoSession().getPartMasterDao().queryBuilder().where(partMasterDao.Properties.PartNo.eq("?"), partMasterDao.Properties.Status.eq("F")).build();
        // A part has a price row per customer type (price type); stock takes the first one.
        Query<partPriceMaster> priceQuery = QuarirenApplication.getDaoSession().getPartPriceMasterDao().queryBuilder().where(partPriceMasterDao.Properties.PartNo.eq("?")).limit(1).build();

        CompanyPreference companyPreference = new CompanyPreference(this);


        // Each part has its own try blocks, so a missing row or unparsable quantity for one part
        // is logged to Crashlytics and the loop goes on to the rest.
        for (FaultPartTable faultPart : daoobj) {
            try {
                if (!TextUtils.isEmpty(faultPart.getNewPartCode())) {
                    inventryTable inventory = inventoryQuery.setParameter(1, faultPart.getNewPartCode()).unique();
                    int existingQty = Integer.parseInt(inventory.getPartQty());
                    // The new-part quantity is subtracted from REG stock: for example stock "10"
                    // minus new quantity "2" stores "8".
                    inventory.setPartQty("" + (existingQty - Integer.parseInt(faultPart.getNewPartQty())));
                    inventoryDao.update(inventory);
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("E/TAG: " + getClass().getCanonicalName() + " updateMyInventory good " + Log.getStackTraceString(e));
            }
            try {
                if (!TextUtils.isEmpty(faultPart.getDefectivePartCode())) {
                    List<inventryTable> inventoryData = defectiveQuery.setParameter(1, faultPart.getDefectivePartCode()).list();
                    // With no DEF row for the defective part, a new one is built from the fault
                    // part, the part master (description "NA" when absent) and the first price row
                    // (prices "0" when absent), under the current company and user.
                    if (inventoryData.size() == 0) {
                        inventryTable inventrytable = new inventryTable();
                        inventrytable.setPartCode(faultPart.getDefectivePartCode());
                        inventrytable.setPartQty(faultPart.getDefectiveQty());
                        inventrytable.setCompanyCd(companyPreference.getCompanyCD());
                        inventrytable.setInventoryType("DEF");
                        partMaster partDetail = hsnQuery.setParameter(0, faultPart.getDefectivePartCode()).unique();
                        if (partDetail != null) {
                            inventrytable.setIsSerialized(partDetail.getSerialize());
                            inventrytable.setDescription(partDetail.getDescEng());
                        } else {
                            inventrytable.setDescription("NA");
                        }
                        partPriceMaster partMaster = priceQuery.setParameter(0, faultPart.getDefectivePartCode()).unique();
                        if (partMaster != null) {
                            inventrytable.setPartPrice(partMaster.getPrice());
                            inventrytable.setPartSalePrice(partMaster.getSalePrice());
                        } else {
                            inventrytable.setPartPrice("0");
                            inventrytable.setPartSalePrice("0");
                        }

                        inventrytable.setPartWhPrice("0");
                        inventrytable.setIsPartCostApplicable("NA");

                        inventrytable.setTechnicianCd(companyPreference.getUserId());
                        inventoryDao.insert(inventrytable);
                    } else {
                        // An empty stored or defective quantity counts as 0, so "3" plus "1"
                        // stores "4", and "" plus "2" stores "2".
                        int existingQty = !TextUtils.isEmpty(inventoryData.get(0).getPartQty()) ? Integer.parseInt(inventoryData.get(0).getPartQty()) : 0;
                        int newQty = !TextUtils.isEmpty(faultPart.getDefectiveQty()) ? Integer.parseInt(faultPart.getDefectiveQty()) : 0;
                        existingQty += newQty;
                        inventoryData.get(0).setPartQty("" + existingQty);
                        inventoryDao.update(inventoryData.get(0));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("E/TAG: " + getClass().getCanonicalName() + " updateMyInventory defective " + Log.getStackTraceString(e));
            }
        }
        // A fresh/defective row moves the same quantity out of REG stock and into DEF stock. For
        // example, REG "5" and DEF "1" with quantity "2" become "3" and "3".
        for (freshDefectiveTable fraeshPart : fraeshPartList) {
            try {
                if (!TextUtils.isEmpty(fraeshPart.getPartCode())) {
                    inventryTable inventory1 = inventoryQuery.setParameter(1, fraeshPart.getPartCode()).unique();
                    int existingQty = Integer.parseInt(inventory1.getPartQty());
                    inventory1.setPartQty("" + (existingQty - Integer.parseInt(fraeshPart.getQuantity())));
                    inventoryDao.update(inventory1);

                    List<inventryTable> inventoryData = defectiveQuery.setParameter(1, fraeshPart.getPartCode()).list();
                    if (inventoryData.size() == 0) {
                        inventryTable inventrytable = new inventryTable();
                        inventrytable.setPartCode(fraeshPart.getPartCode());
                        inventrytable.setPartQty(fraeshPart.getQuantity());
                        inventrytable.setCompanyCd(companyPreference.getCompanyCD());
                        inventrytable.setInventoryType("DEF");
                        partMaster partDetail = hsnQuery.setParameter(0, fraeshPart.getPartCode()).unique();
                        if (partDetail != null) {
                            inventrytable.setIsSerialized(partDetail.getSerialize());
                            inventrytable.setDescription(partDetail.getDescEng());
                        } else {
                            inventrytable.setDescription("NA");
                        }
                        partPriceMaster partMaster = priceQuery.setParameter(0, fraeshPart.getPartCode()).unique();
                        if (partMaster != null) {
                            inventrytable.setPartPrice(partMaster.getPrice());
                            inventrytable.setPartSalePrice(partMaster.getSalePrice());
                        } else {
                            inventrytable.setPartPrice("0");
                            inventrytable.setPartSalePrice("0");
                        }

                        inventrytable.setPartWhPrice("0");
                        inventrytable.setIsPartCostApplicable("NA");

                        inventrytable.setTechnicianCd(companyPreference.getUserId());
                        inventoryDao.insert(inventrytable);
                    } else {
                        // Unlike the fault-part path, empty quantities are not turned into 0 here;
                        // a parse failure skips this part through the catch below.
                        int existingQty2 = Integer.parseInt(inventoryData.get(0).getPartQty());
                        int newQty = Integer.parseInt(fraeshPart.getQuantity());
                        existingQty2 += newQty;
                        inventoryData.get(0).setPartQty("" + existingQty2);
                        inventoryDao.update(inventoryData.get(0));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("E/TAG: " + getClass().getCanonicalName() + " updateMyInventory defective2 " + Log.getStackTraceString(e));
            }

        }
    }


    /**
     * Shows the message in success colour C10 at once and finishes 2000 ms later, so the snackbar
     * stays visible. If the map fragment reported a URI, it is returned as RESULT_OK.
     */
    public void finishActivity(String message) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (uri != null) {
                    Intent intent = new Intent();
                    intent.putExtra("uri", uri);
                    setResult(Activity.RESULT_OK, intent);
                }
                finish();
            }
        }, 2000);
        Utility.getInstance().showSnackBar(this, workDetailsPager, message, ColorUtil.getInstance().getC10());
    }

    /**
     * Lets pages switch the pager to another tab by index.
     */
    @Override
    public void pagerCurrentItem(int item) {
        workDetailsPager.setCurrentItem(item);
    }

    /**
     * In closure mode the call's local rows are deleted before the normal back handling closes the
     * screen.
     */
    @Override
    public void onBackPressed() {
        if (isCallForClosure) {
            deleteCallIdFromAllTable(getIntent().getStringExtra("callId"));
        }
        super.onBackPressed();
    }

    /**
     * True when at least one pending part for the call is neither delivered nor queued. It decides
     * the PENDING_WD_PART stage and the dealer check for pending calls.
     */
    private boolean isPendingWithPart(String callID) {
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        pendingPartTableDao pendingTableDao = daoSession.getPendingPartTableDao();
        daoSession.getCallListTableDao();
        List<pendingPartTable> pendingList = pendingTableDao.queryBuilder().where(pendingPartTableDao.Properties.CallId.eq(callID),
                pendingPartTableDao.Properties.IsDelivered.eq(false), pendingPartTableDao.Properties.IsQueued.eq(false)).list();
        return pendingList.size() > 0;
    }

    /**
     * Passes a warranty change to the call-detail page. Only an asset flag of exactly "FALSE"
     * takes the chargeable-status path with both arguments; any other value marks the call
     * chargeable and applies the asset service charge. Any exception is logged as non-fatal.
     */
    public void warrantyStatusChanged(int isPendingPartCallCharge, String amcId) {
        try {
            Fragment callerFragment = workDetailAdapter.getItem(2);
            if (callerFragment != null && callerFragment instanceof CallerWorkDetailFragment) {
                if (AppConfig.getInstance().getAssetEnable().equals("FALSE")) {
                    ((CallerWorkDetailFragment) callerFragment).updateChargeableStatus(isPendingPartCallCharge, amcId);
                } else {
                    ((CallerWorkDetailFragment) callerFragment).setChargableTrue();
                    ((CallerWorkDetailFragment) callerFragment).setServiceChargeForAsset();
                }
            }
        } catch (Exception e) {
            GlobalMethods.logNonFatalError(e);
        }
    }

    /**
     * Shows a newly picked model in the product tab header; an empty model keeps the old text.
     */
    @Override
    public void skuListner(String model) {
        if (!TextUtils.isEmpty(model)) {
            productName.setText(model);
        }
    }

    /**
     * Forwards the happy code and selection flag to the call-detail page when it is a
     * CallerWorkDetailFragment.
     */
    @Override
    public void happyCodeListner(String senCode, boolean selectionOn) {
        Fragment callerFragment = workDetailAdapter.getItem(2);
        if (callerFragment != null && callerFragment instanceof CallerWorkDetailFragment) {
            ((CallerWorkDetailFragment) callerFragment).submitHappyCode(senCode, selectionOn);
        }
    }

    /**
     * Only stores the URI. It is used when finishActivity sets the result.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {
        this.uri = uri;
    }

}
