/*
 * Records an AMC for one customer. The header fields come either from the fragment arguments or,
 * for a stored record, from the server. Per-bathroom blocks collect location, area, scheme and
 * product rows. The SubmitAmcData singleton holds the shared state: row watchers and dialog
 * results write into it by bathroom index and product index, and updateTotalCost,
 * isAllValidationPass and createJsonRequest read it back. Pick-list choices come back through
 * onItemSelect, keyed by list name. Server replies come back through the onSuccess overloads,
 * keyed by request type or by a "<bathroom>_db_<database>" name. A POS payment must pass the
 * EzeAPI initialize, prepare and pending-transaction steps in onActivityResult before the form is
 * posted.
 */
package com.quariren.crm.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.eze.api.EzeAPI;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.quariren.crm.AsynTaskClasses.DocumentAsyncTask;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.BaseActivity;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.activity.PaymentDetailsActivity;
import com.quariren.crm.adapters.ImageListAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomImageDialog;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.customDialog.CustomPopupSearchListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.dto.collectionChequesDTO;
import com.quariren.crm.dto.collectionReceiptsDTO;
import com.quariren.crm.fonts.Roboto_Light_Textview;
import com.quariren.crm.gsonModels.AmcDetailModel;
import com.quariren.crm.gsonModels.AmcResponsemodel;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.CallListResponse;
import com.quariren.crm.gsonModels.PosDeviceDetailsModel;
import com.quariren.crm.gsonModels.TexBreakUpModel;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ServerUpdatedResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.singleTon.SubmitAmcData;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.MasterDataFilter;
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.DaoSession;
import fenraDor.InvoiceInventoryTable;
import fenraDor.InvoiceInventoryTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.modelMaster;
import fenraDor.modelMasterDao;
import fenraDor.userTable;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements every callback the screen uses, so one instance receives view clicks, pick-list
 * results, date picks, server responses, document names and removals, and permission requests. The
 * handlers tell their sources apart by view id, list name or request type.
 */
public class AMCFragment extends Fragment implements View.OnClickListener, AppConts, ListSelectListener,
        DatePickerDialog.OnDateSetListener,ServerUpdatedResponseListener, ImageNameListner, PermissionListener, RemoveImageListner {

    /**
     * Root of the inflated layout. Every view lookup and most snackbars go through it, so
     * onCreateView must set it before any other setup step.
     */
    private View parentView;
    /**
     * The tvActive* fields point at the text view of the row whose pick list was opened last. A
     * row click sets one of them before opening its dialog, and onItemSelect reads it to learn
     * which bathroom and product to update.
     */
    private TextView tvCustCode, tvPriority,tvTotalAmcCost,tvTotalPrtCharge,tvTotalSrvCharge,tvTotalpayCost
    ,tvCgst,tvSgst,tvIgst,tvActiveProductCat,tvActiveSubCat,tvActiveSku, tvActiveModelRange, tvActiveScheme,tvActiveArea,tvActiveLoction;
    private TextView tvCustType, tvAmcType, tvAmcStatus, tvAmcStartDate, tvAmcEndDate ,tvActiveModelPrice;
    private EditText	tvCustName,tvPeriodInMonth,tvCustMobile, tvCustEmail,tvAddress,tvState, etCallId,city;
    private LinearLayout llAmcEndDate, llAmcType, llAmcStatus, llAmcStartDate  ;
    private CompanyPreference prefrence ;

    /**
     * Parts of the chosen start date, kept by onDateSet when it derives the end date from them.
     */
    private int yearStart, monthStart, dayStart, yearEnd, monthEnd, dayEnd;

    /**
     * minCalendar and maxCalendar bound the date picker. calendar gives the picker its first shown
     * date and keeps the moment createObjects built it.
     */
    private Calendar minCalendar, maxCalendar, calendar;

    private DatePickerDialog dialog;

    /**
     * Same values as the literal request codes that InitialiZedevice, the EzeAPI calls and
     * onActivityResult use for the three POS steps.
     */
    private final int REQUEST_CODE_INITIALIZE = 10001;
    private final int REQUEST_CODE_PREPARE = 10002;
    private final int REQUEST_CODE_GET_INCOMPLETE_TXN = 10016;

    /**
     * Static, so every instance shares it. createObjects replaces it with a new list each time a
     * view is created, which keeps entries from piling up.
     */
    private static ArrayList<PopUpValues> receipt_source_list;
    /**
     * Pick-list contents, built in the background by fetchAllList. When master data has rows,
     * index 0 is a "Select" placeholder followed by entries sorted by description.
     */
    private ArrayList<PopUpValues> amcTypeLst;
    private ArrayList<PopUpValues> amcCustTypeLst;
    private ArrayList<PopUpValues> amcLocLst;
    private ArrayList<PopUpValues> amcAreaLst;
    private ArrayList<PopUpValues> customerTypeList;
    private ArrayList<PopUpValues> amcSchemeLst ;
    private ArrayList<PopUpValues> amcStatusLst;
    private ArrayList<PopUpValues> amcInvoiceLst;
    private ArrayList<PopUpValues> amcPaymentTypeLst;
    private SharedPreference sharedPreference;
    /**
     * Last chosen index for each pick list, handed back to the dialog as its preselected row. Each
     * is a single value for the whole screen, not one per bathroom or product row.
     */
    private int amcTypePos = 0, amcCustTpePos = 0 , amcLosPos = 0 ,amcAreaPos = 0,
            customerTypePos = 0 , amcSchemePos = 0 , amcStatusPos = 0, amcInvoicePos = 0, amcPsymentPos = 0, brandPosition = 0;
    /**
     * Cascading product lists. Each is loaded the first time its dialog opens and cleared by
     * onItemSelect when a parent choice changes, so the next open reloads it for the new code.
     */
    private ArrayList<PopUpValues> amcBrandLst, amcProdCategory,amcSubCatLst, amcModelRangeLst,amcSKULst;
    private int prodCatPos = 0, prodPos = 0, modelPos = 0;
    EditText edDiscount;
    private LinearLayout llCustomerType ;
    private TextView tvCustomerType;
    private RecyclerView recycleView;
    private ImageView imgAttachBtn;
    private String imageId, imageName;
    /**
     * Documents to upload once the contract is saved. Picked files are appended by
     * onActivityResult; after a successful submission, getSignatureObject appends the signature.
     */
    private ArrayList<SubmitCallData.DocValue> imageList;
    private ImageListAdapter adapter;
    /**
     * Views of the receipt block whose dialog was opened last. The show*Dialog methods cache them
     * so onItemSelect fills the same block.
     */
    private TextView 				tv_service_types, tv_receipt_sources, tv_payment_options, tv_bank_names, tv_payment_types, tv_cheque_dates, tv_total_charge, tv_amount;
    private LinearLayout 			llBathroomAndProduct, llBathroomAndProductDetail, ll_cash_amount, llInvoiceSource, llInvoice, llReceiptSource, llCustType;
    private RelativeLayout 		rl_cheque_parts;
    private EditText edAddress2, edLandmark, edPin;
    private EditText 				etNoOfBathroom,ed_cash_amount;
    private RadioGroup 			radiogroup ;
    private RadioButton radioInvoicing, radioQuotation;
    /**
     * Covered-in-AMC checkbox of the row whose model list was opened. The modelList case of
     * onItemSelect unchecks it after a model is chosen.
     */
    private CheckBox cbActiveCheckBoxcoveredInAMC;
    private LinearLayout productView;
    LinearLayout llSgst, llIgst, llcgst ;
    private List<masterDataTable> brandList,prodList,productCatList;
    private List<modelMaster> productModelLst;
    /**
     * Built once in createObjects with a placeholder. updateCost binds parameter 0 to each model
     * number and runs it again.
     */
    private Query<modelMaster> modelQuery;
    /**
     * brandCode, productCatCode and productValue are the last codes chosen on any row; they filter
     * the next list load. isAmcPurchased is "Y" for invoicing and "N" for quotation, and it is
     * sent with the form.
     */
    private String brandCode = "",productValue="", productCatCode = "",modelCode = "",isAmcPurchased = "Y";
    /**
     * Icon row loaded by setIcon. Rows built later reuse it for their own icons.
     */
    private AppIconTable appIconTable ;
    private TextView cgst,igst,sgst;
    /**
     * Customer state code from the arguments and the user's state from the user table. When they
     * are equal, CGST and SGST are shown; otherwise IGST.
     */
    private int custstateCode;
    private int engState;
    private ImageView ivCallId;
    private SignaturePad signaturePad;
    /**
     * Master-data DAO, set in createObjects before fetchAllList starts the list builders that
     * query it.
     */
    private masterDataTableDao masterDataTbDao;
    private TextView  tvSubmit;
    private boolean isBranCodeChange;
    /**
     * Mobile number from the POS device record, passed on to the payment screen.
     */
    private String mobileNo = "";
    private String contractNo = "";
    private static final String DOC_ID = "101";
    /**
     * Server id of the saved contract, used when uploading the attached documents.
     */
    private String responseId;
    /**
     * Shared singleton. createObjects clears its bathroom and invoice lists so a new screen does
     * not carry rows from an earlier one.
     */
    private SubmitAmcData submitAmcData;
    /**
     * startCalender holds the chosen start date and sets the earliest date
     * openDateTimePickerEndDate allows. endDateCalender holds the start plus twelve months.
     */
    private Calendar endDateCalender, startCalender;
    private CustomImageDialog customImageDialog;
    /**
     * Loads the brand, category, product and model pick lists for the open* methods.
     */
    private MasterDataFilter mstDataFilter;
    /**
     * First POS device returned by the server. Its model and serial number appear in the message
     * shown when initialization fails.
     */
    private PosDeviceDetailsModel.POSDeviceDetailList posDeviceDetailList;
    /**
     * Not a date. It holds "setStartDate" or "setCheckdate" so onDateSet knows which field the
     * picked date belongs to.
     */
    private String startDate;
    private static ArrayList<PopUpValues> service_type_list;

    /**
     * Payment types offered in every receipt block. isAllValidationPass maps a shown name back to
     * its numeric value through this list.
     */
    private static ArrayList<PopUpValues> payment_typelist;


    /**
     * Preselected positions for the receipt dialogs. Each is recomputed from the row's current
     * text before a dialog opens.
     */
    private int paymentTypeSelectedPosition = 0,paymentOptionSelectedPosition = 0, bankNameSelectedPosition = 0, receiptSourceSelectedPosition = 0;

    private static ArrayList<PopUpValues> payment_option_list;

    private static ArrayList<PopUpValues> ewallet_list;
    private static ArrayList<PopUpValues> bank_name_list;
    /**
     * Display name of the last payment type chosen in any receipt block. submitOnserver compares
     * it with the POS label to choose the POS route.
     */
    private String selectedPaymentMethod = "";
    /**
     * Invoice number and source. createJsonRequest copies them only when a POS code is configured;
     * they are then passed to the payment screen.
     */
    private String invoiceno = "";
    private String invoiceSource = "";
    private LinearLayout attachmentListDocuments ;
    private static final String INVOICE_TYPE_SERVICE_ID_NO = "SI";
    /**
     * Set when e-wallet is the chosen payment type. showBankNameDialog then offers wallets instead
     * of banks.
     */
    private boolean isEwallet =false;
    private ImageView addReceipt;
    private EditText area;
    private LinearLayout llAddReceipt ;
    private static final String EVENT_TYPE = "AMC" ;
    private static final String EVENT_TYPE1 = "AMC" ;

    /**
     * Looked up at the end of onCreateView. The POS steps anchor their snackbars on it.
     */
    private LinearLayout llamc ;
    private ImageView addInvoiceSource;
    private TextView etReceiptNo;
    private static final String CONSUMNED_INVOICE = "4";
    private static final String NOT_CONSUMNED_INVOICE = "1";
    private static final int MAXIMUM_MONTH_AMC = 1;


    /**
     * Public no-argument constructor, which the Android framework needs to recreate the fragment.
     * All inputs arrive through the arguments bundle.
     */
    public AMCFragment(){
    }

    /**
     * The setup order matters: views first, then icons, shared objects and lists, then text and
     * adapter, and last either the server load or the bathroom-count watcher.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.amc_fragment, container, false);
        // Must run first. setIcon loads into imgAttachBtn and addReceipt, createObjects hides tax
        // rows, and setAdapter uses recycleView, and findView looks up all of these.
        findView();
        setIcon();
        // Reads the "statecode" argument and the user table, and prepares submitAmcData, which
        // setTextOnView writes into.
        createObjects();
        inflateReceiptView();
        // Runs in the background, so the pick lists may still be filling when the screen first
        // appears.
        fetchAllList();
        // Customer fields are copied from the arguments only when "isFromLogin" is "N". The
        // argument must be present, because equals is called on it.
        if(getArguments().getString("isFromLogin").equals("N"))
            setTextOnView();

        setAdapter();
        // A stored record is loaded from the server, and setTextOnViews attaches the bathroom
        // watcher after the reply. A new form attaches it right away.
        if(getArguments().getBoolean("isfromquotation"))
        {
            hitForAmcData();
        }else {
            inflateView();
        }
        llamc= parentView.findViewById(R.id.ll_amc);
        return parentView;
    }

    /**
     * Asks the server for the record named by the "amcId" argument. The reply comes back to
     * onSuccess as request type 3, which stops the spinner and fills the form.
     */
    private void hitForAmcData() {
        if(Utility.getInstance().isNetworkConnected(getActivity())) {
            ((LoginActivity) getActivity()).startSppiner();
            JSONObject jsonObject = JsonRequests.getAmcDataJson(prefrence.getAuthToken(), prefrence.getUserId(), getArguments().getString("amcId"));
            // A null request body means the request could not be built, so the spinner started
            // above is stopped and an error is shown.
            if (jsonObject != null) {
                new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/" + "getAMCDetails", jsonObject, 3, this, AmcDetailModel.class).executeToServer();
            } else {
                ((LoginActivity) getActivity()).stopSppiner();
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());

            }
        }else{
            // Without a connection there is nothing to show, so the screen pops itself off the
            // back stack two seconds after the message.
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
            // Without a connection, leave the screen after the message has been shown
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if(getActivity()!=null){
                            getActivity().getSupportFragmentManager().popBackStackImmediate();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 2000);
        }
    }

    /**
     * Copies customer details from the arguments into both the views and submitAmcData. It looks
     * up descriptions in master data for priority, state and customer type, then applies the
     * AppConfig edit flags field by field.
     */
    private void setTextOnView(){
        recycleView = parentView.findViewById(R.id.image_list);
        tvCustName.setText(getArguments().getString("customerName"));
        submitAmcData.setCustomerName(getArguments().getString("customerName"));
        tvCustCode.setText(getArguments().getString("customerCode"));
        submitAmcData.setCustomerCode(getArguments().getString("customerCode"));
        tvCustMobile.setText(getArguments().getString("customerMobile"));
        submitAmcData.setCustomerRmn(getArguments().getString("customerMobile"));
        tvAddress.setText(getArguments().getString("customerAddress1"));
        submitAmcData.setAddress(getArguments().getString("customerAddress1"));
        // submitAmcData stores the raw priority code; only the shown text is the CUSTPRTY
        // description. An empty code skips the lookup but is still stored.
        String priority = getArguments().getString("priority");
        if(!TextUtils.isEmpty(priority)) {
            masterDataTable master = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CUSTPRTY"),
                    masterDataTableDao.Properties.LookupCode.eq(priority)).unique();
            if (master != null) {
                tvPriority.setText(master.getDescription());
            }
        }
        submitAmcData.setPriority(priority);
        etCallId.setText(getArguments().getString("callId"));
        submitAmcData.setCallId(getArguments().getString("callId"));
        city = parentView.findViewById(R.id.city);
        city.setText(getArguments().getString("city"));
      
        area = parentView.findViewById(R.id.tv_area);
        area.setText(getArguments().getString("area"));

        tvState = parentView.findViewById(R.id.tv_state);
        String state = getArguments().getString("state");
        // greenDAO unique() returns null when no row matches, so an unknown state code leaves the
        // state field blank.
        masterDataTable masterStat = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                                     .where(masterDataTableDao.Properties.MasterType.eq("STAT"),
                       masterDataTableDao.Properties.LookupCode.eq(state)).unique();
               if (masterStat != null) {
                   tvState.setText(masterStat.getDescription());
               }


        edPin = parentView.findViewById(R.id.ed_pin);
        String pincode = getArguments().getString("pin");
        edPin.setText(pincode);


        edLandmark = parentView.findViewById(R.id.tv_landmark);
        edLandmark.setText(getArguments().getString("landmark"));


      
        tvCustomerType = parentView.findViewById(R.id.tv_cust_type_cust);
        llCustomerType = parentView.findViewById(R.id.ll_cust_type_cust);
        // Customer type is matched on the Value column, the same column that
        // createCustomerTypeList offers and the customerList case stores.
        String custType = getArguments().getString("customerType");
        masterDataTable master = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("CTYPE"),
                        masterDataTableDao.Properties.Value.eq(custType)).unique();
        if (master != null) {
            tvCustomerType.setText(master.getDescription());
        }
        llCustomerType.setOnClickListener(this);

        // Each customer field stays editable only when its AppConfig flag is exactly "TRUE". Any
        // other value, including "true", disables the field and greys it with color C13.
        AppConfig appConfig = AppConfig.getInstance();
        if(!appConfig.getEditCustomerName().equals("TRUE")){
            tvCustName.setTextColor(ColorUtil.getInstance().getC13());
            tvCustName.setEnabled(false);
        }else {
            tvCustName.setTextColor(ColorUtil.getInstance().getC7());
            tvCustName.setEnabled(true);
        }

        if(!appConfig.getEditCustomerMobileNo().equals("TRUE")){
            tvCustMobile.setTextColor(ColorUtil.getInstance().getC13());
            tvCustMobile.setEnabled(false);
        }else {
            tvCustMobile.setTextColor(ColorUtil.getInstance().getC7());
            tvCustMobile.setEnabled(true);
        }
        if(!appConfig.getEditCustomerArea().equals("TRUE")){
            area.setTextColor(ColorUtil.getInstance().getC13());
            area.setEnabled(false);

        }else {
            area.setTextColor(ColorUtil.getInstance().getC7());
            area.setEnabled(true);
        }
        if(!appConfig.getEditCustomerCity().equals("TRUE")){
            city.setTextColor(ColorUtil.getInstance().getC13());
            city.setEnabled(false);
        }else {
            city.setTextColor(ColorUtil.getInstance().getC7());
            city.setEnabled(true);
        }
        if(!appConfig.getEditCustomerPincode().equals("TRUE")){
            edPin.setTextColor(ColorUtil.getInstance().getC13());
            edPin.setEnabled(false);
        }else {
            edPin.setTextColor(ColorUtil.getInstance().getC7());
            edPin.setEnabled(true);
        }
        if(!appConfig.getEditCustomerState().equals("TRUE")){
            tvState.setTextColor(ColorUtil.getInstance().getC13());
            tvState.setEnabled(false);
        }else {
            tvState.setTextColor(ColorUtil.getInstance().getC7());
            tvState.setEnabled(true);
        }

    }



    /**
     * Chooses which tax rows to show, creates the lists and helpers, resets the bathroom and
     * invoice lists in submitAmcData, and fills the payment-related pick lists from master data
     * and AppConfig.
     */
    private void createObjects() {
        // Takes the first user row's state as an integer, so the table must hold at least one row
        // whose state is numeric.
        engState = Integer.parseInt(QuarirenApplication.getDaoSession().getUserTableDao().loadAll().get(0).getUserState());
        custstateCode = Integer.parseInt(getArguments().getString("statecode"));
        // Example: user state 27 and customer state 27 hide the IGST row and keep CGST and SGST.
        // Customer state 29 hides CGST and SGST and keeps IGST.
        if(engState == custstateCode){
            igst.setVisibility(View.GONE);
            llIgst.setVisibility(View.GONE);
        }else {
            cgst.setVisibility(View.GONE);
            llcgst.setVisibility(View.GONE);
            sgst.setVisibility(View.GONE);
            llSgst.setVisibility(View.GONE);
        }


        masterDataTbDao = QuarirenApplication.getDaoSession().getMasterDataTableDao();
        // The static payment lists are re-created here, before they are filled below, so each view
        // starts from empty lists.
        payment_typelist = new ArrayList<>();
        mstDataFilter = new MasterDataFilter();
        payment_option_list = new ArrayList<>();
        receipt_source_list = new ArrayList<>();
        service_type_list = new ArrayList<>();
        bank_name_list = new ArrayList<>();
        ewallet_list = new ArrayList<>();
        submitAmcData = SubmitAmcData.getInstance();
        // New empty lists drop the rows an earlier screen left in the singleton. Other singleton
        // fields keep their values.
        submitAmcData.setBathroomDetails(new ArrayList<>());
        submitAmcData.setInvoiceDetails(new ArrayList<>());
        amcTypeLst = new ArrayList<>();
        amcCustTypeLst = new ArrayList<>();
        amcLocLst = new ArrayList<>();
        minCalendar = Calendar.getInstance();
        maxCalendar = Calendar.getInstance();
        calendar=Calendar.getInstance();
        endDateCalender=Calendar.getInstance();
        startCalender=Calendar.getInstance();
        amcAreaLst=new ArrayList<>();
        customerTypeList=new ArrayList<>();
        amcSchemeLst=new ArrayList<>();
        amcStatusLst=new ArrayList<>();
        amcInvoiceLst =new ArrayList<>();
        amcPaymentTypeLst=new ArrayList<>();
        amcBrandLst=new ArrayList<>();
        amcSubCatLst=new ArrayList<>();
        imageList = new ArrayList<>();
        amcModelRangeLst=new ArrayList<>();
        amcSKULst=new ArrayList<>();
        prodList=new ArrayList<>();
        productCatList=new ArrayList<>();
        prefrence=new CompanyPreference(getActivity());
        sharedPreference =new SharedPreference(getActivity());
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        // Only non-deleted models (DeleteFlag "F") match. updateCost binds the model number on
        // each call.
        modelQuery = daoSession.getModelMasterDao().queryBuilder().where(modelMasterDao.Properties.Model.eq("?"), modelMasterDao.Properties.DeleteFlag.eq("F")).build();

        // receipt sources
        List<masterDataTable> receiptList = daoSession.getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("RECEIPTS"),
                masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        // Receipt sources are non-deleted RECEIPTS rows, keyed by lookup code.
        if (receiptList.size() > 0) {
            for (masterDataTable master : receiptList) {
                PopUpValues values = new PopUpValues();
                values.setValue(master.getLookupCode());
                values.setName(master.getDescription());
                receipt_source_list.add(values);
            }
        }

        // payment types
        PopUpValues cash = new PopUpValues();
        // Cash ("3") and cheque ("4") are always offered. E-wallet ("7") is offered only when its
        // flag is "TRUE", and POS only when a POS code is set, with that code as its value.
        // isAllValidationPass later parses these values as integers.
        cash.setValue("3");
        cash.setName(getString(R.string.cash));
        payment_typelist.add(cash);
        PopUpValues cheque = new PopUpValues();
        cheque.setValue("4");
        cheque.setName(getString(R.string.cheque));
        payment_typelist.add(cheque);
        if (AppConfig.getInstance().getEwalletEnable().equals("TRUE")) {
            PopUpValues ewallet = new PopUpValues();
            ewallet.setValue("7");
            ewallet.setName(getString(R.string.ewalet));
            payment_typelist.add(ewallet);
        }
        if (!TextUtils.isEmpty(AppConfig.getInstance().getPosCode())) {
            PopUpValues pos = new PopUpValues();
            pos.setValue(AppConfig.getInstance().getPosCode());
            pos.setName(getString(R.string.pos));
            payment_typelist.add(pos);
        }

        // bank names
        List<masterDataTable> bankList = daoSession.getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.LookupType.eq("BANK")).list();
        // Banks are every row of lookup type BANK, with no delete-flag filter.
        if (bankList.size() > 0) {
            for (masterDataTable master : bankList) {
                PopUpValues values = new PopUpValues();
                values.setValue(master.getLookupCode());
                values.setName(master.getDescription());
                bank_name_list.add(values);
            }
        }

        // e-wallets
        List<masterDataTable> walletList = daoSession.getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.LookupType.eq("EWALLET")).list();
        // Wallet names are built as "(code) description", and isAllValidationPass takes the code
        // back out from between the brackets.
        if (walletList.size() > 0) {
            for (masterDataTable master : walletList) {
                PopUpValues values = new PopUpValues();
                values.setValue(master.getLookupCode());
                values.setName("(" + master.getLookupCode() + ") " + master.getDescription());
                ewallet_list.add(values);
            }
        }


    }


    /**
     * Shows attached documents in a horizontal list. The adapter gets this fragment as its removal
     * listener, which ends in removeImageFromList.
     */
    private void setAdapter() {
        adapter = new ImageListAdapter(getActivity(), this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recycleView.setLayoutManager(mLayoutManager);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setAdapter(adapter);
    }

    /**
     * Builds the master-data pick lists off the main thread while the spinner shows. Both
     * callbacks cast the host to LoginActivity, so it must be one.
     */
    private void fetchAllList() {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ((LoginActivity) getActivity()).startSppiner();
            }

            // Only list building runs on the worker thread. The builders append to lists that
            // createObjects created, which has already run.
            @Override
            protected Void doInBackground(Void... voids) {
                createAMCTypeLst();
                createAMCCustLst();
                createAMCLocLst();
                createAmcAreaLst();
                createAMCSchemeLst();
                createAMCInvoiceLst();
                createCustomerTypeList();

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // The fragment may have been detached while the lists were built, so the spinner
                // is stopped only if an activity is still attached.
                if (getActivity() != null) {
                    ((LoginActivity) getActivity()).stopSppiner();
                }
            }
        }.execute();
    }

    /**
     * Adds a "Select" entry first, then the non-deleted CTYPE rows keyed by Value. With no rows
     * the list stays empty, and openCustomerTypeDialog shows an error instead of a dialog.
     */
    private void createCustomerTypeList() {
        List<masterDataTable>custList=   masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CTYPE"),masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if(custList.size()>0) {
            PopUpValues temp =new PopUpValues();
            temp.setValue(ParserString.SELECT_VALUE);
            temp.setName("Select");
            customerTypeList.add(temp);
            for (masterDataTable master : custList) {
                PopUpValues values=new PopUpValues();
                values.setValue(master.getValue());
                values.setName(master.getDescription());
                customerTypeList.add(values);

            }
        }
    }

    /**
     * Same pattern as the other list builders. The IBAREA rows are sorted by description before
     * they are added after the "Select" entry.
     */
    private void createAmcAreaLst() {

        List<masterDataTable>arealist=   masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("IBAREA"),
                masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if(arealist.size()>0)
        {
            PopUpValues temp = new PopUpValues();
            temp.setValue(ParserString.SELECT_VALUE);
            temp.setName("Select");
            amcAreaLst.add(temp);
            Collections.sort(arealist, new Comparator<masterDataTable>() {
                public int compare(masterDataTable s1, masterDataTable s2) {
                    return s1.getDescription().compareTo(s2.getDescription());
                }
            });
            for (masterDataTable master : arealist) {
                PopUpValues values=new PopUpValues();
                values.setValue(master.getLookupCode());
                values.setName(master.getDescription());
                amcAreaLst.add(values);
            }

        }
    }




 /**
  * Handles document picks and the three POS steps. Each POS step starts the next one only on
  * RESULT_OK, and the last one starts the submission.
  */
 @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
            super.onActivityResult(requestCode, resultCode, intent);
            // 1111: image picked, 2222: document picked
            if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
                // imageNameListner stored imageName and imageId before the picker opened. The
                // first argument is true for this image result and false for the document result
                // below.
                new DocumentAsyncTask(true, imageName, imageId, "AMC", getContext(),"") {
                    @Override
                    protected void onPreExecute() {
                        ((BaseActivity) getActivity()).startSppiner(false);

                    }

                    @Override
                    protected void onPostExecute(SubmitCallData.DocValue docValue) {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).stopSppiner();
                        }
                        // A null result means the file could not be prepared. The snackbar names
                        // the size limit UPLOAD_FILE_SIZE_IN_MB.
                        if (docValue != null) {
                            // The document is added to both the upload list and the adapter, so
                            // positions in the two stay in step for removeImageFromList.
                            imageList.add(docValue);
                            adapter.addObject(docValue);
                        } else {
                            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.file_upload_error, UPLOAD_FILE_SIZE_IN_MB), ColorUtil.getInstance().getC11());
                        }

                    }
                }.execute(intent);

            } else if (requestCode == 2222 && resultCode == Activity.RESULT_OK) {
                try {
                    if (getActivity() != null && intent.getData() != null) {
                        // Keeps read access to the picked document, which is uploaded only after
                        // the contract is saved. A failure here is logged, and the document task
                        // still runs.
                        int takeFlags = intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION;
                        getActivity().getContentResolver().takePersistableUriPermission(intent.getData(), takeFlags);
                    }
                } catch (Exception e) {
                    Logger.getInstance().LogE("onactivityresult", Log.getStackTraceString(e), new SharedPreference(getActivity()).getDbOfCurrentCompany());
                    GlobalMethods.logNonFatalError(e);
                }
                new DocumentAsyncTask(false, imageName, imageId, "AMC", getContext(),"") {
                    @Override
                    protected void onPreExecute() {
                        ((BaseActivity) getActivity()).startSppiner(false);
                    }

                    @Override
                    protected void onPostExecute(SubmitCallData.DocValue docValue) {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).stopSppiner();
                        }
                        if (docValue != null) {
                            imageList.add(docValue);
                            adapter.addObject(docValue);
                        } else {
                            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.file_upload_error, UPLOAD_FILE_SIZE_IN_MB), ColorUtil.getInstance().getC11());
                        }

                    }
                }.execute(intent);
            } else if (requestCode == 10001) {
                // POS device connection
                if (resultCode == Activity.RESULT_OK) {
                    // Initialization succeeded, so the device is prepared next. Its result comes
                    // back under code 10002.
                    EzeAPI.prepareDevice(getActivity() , 10002);
                } else {

                    // A failed initialization shows the expected device model and serial number
                    // from posDeviceDetailList, which case 80 of onSuccess set.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                    dialog.setTitle(getString(R.string.alert));
                    dialog.setCancelable(false);
                    dialog.setMessage(getString(R.string.connect_device_to_model) + " :-" + posDeviceDetailList.getDeviceModel() + getString(R.string.and_Device_serial_no) + " :" + posDeviceDetailList.getDeviceSerialNo())
                            .setPositiveButton(getString(R.string.zxing_button_ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
            } else if (requestCode == 10002) {
                // device prepared
                if (resultCode == Activity.RESULT_OK) {
                    // Only a prepared device moves on to the pending-transaction check. Any other
                    // result stops the flow without a message.
                    EzeAPI.checkForIncompleteTransaction(getActivity(), 10016);
                }
            } else if (requestCode == 10016) {
                // incomplete transaction check

                if (resultCode == Activity.RESULT_OK) {
                    // No pending transaction stands in the way, so the contract is posted.
                    createJsonRequest();

                } else if (resultCode == Activity.RESULT_CANCELED) {
                    try {
                        // A cancelled check may still carry a JSON "response" in its extras.
                        // Without one, the code falls through to the generic error below.
                        if (intent.getExtras() != null && intent.getExtras().getString("response") != null) {

                            Logger.getInstance().LogD("REQUEST_CODE_GET_INCOMPLETE_TXN", intent.getExtras().getString("response"), sharedPreference.getDbOfCurrentCompany());

                            JSONObject response = new JSONObject(intent.getExtras().getString("response"));
                            // A failure whose error code is NONCE_NOT_FOUND is handled like a
                            // successful check, and the submission goes ahead.
                            if ("fail".equalsIgnoreCase(response.getString("status")) && response.getJSONObject("error") != null && "NONCE_NOT_FOUND".equalsIgnoreCase(response.getJSONObject("error").getString("code"))) {
                                createJsonRequest();
                                return;
                            }
                        }
                    } catch (Exception e) {
                        // A response that cannot be parsed shows the exception message and returns
                        // before the generic error.
                        e.printStackTrace();
                        Utility.getInstance().showSnackBar(getActivity(), llamc, "Error in check trnasaction " + e.getMessage(), ColorUtil.getInstance().getC11());
                        return;
                    }


                    Utility.getInstance().showSnackBar(getActivity(), llamc, "Error in check trnasaction", ColorUtil.getInstance().getC11());
                }

            }
    }

    /**
     * Builds the sorted MSTVTYPE list with a leading "Select" entry.
     */
    private void createAMCInvoiceLst() {
        List<masterDataTable>invoicelist=   masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("MSTVTYPE"),masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if(invoicelist.size()>0)
        {
            PopUpValues temp = new PopUpValues();
            temp.setValue(ParserString.SELECT_VALUE);
            temp.setName("Select");
            amcInvoiceLst.add(temp);
            Collections.sort(invoicelist, new Comparator<masterDataTable>() {
                public int compare(masterDataTable s1, masterDataTable s2) {
                    return s1.getDescription().compareTo(s2.getDescription());
                }
            });
            for (masterDataTable master : invoicelist) {
                PopUpValues values=new PopUpValues();
                values.setValue(master.getLookupCode());
                values.setName(master.getDescription());
                amcInvoiceLst.add(values);
            }

        }
    }

    private void createAMCStatusLst() {
        List<masterDataTable> status = masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("AMCTYPE"),
                masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if (status.size() > 0) {

            PopUpValues temp = new PopUpValues();
            temp.setValue(ParserString.SELECT_VALUE);
            temp.setName("Select");
            amcTypeLst.add(temp);
            Collections.sort(status, new Comparator<masterDataTable>() {
                public int compare(masterDataTable s1, masterDataTable s2) {
                    return s1.getDescription().compareTo(s2.getDescription());
                }
            });
            for (masterDataTable master : status) {
                PopUpValues values=new PopUpValues();
                values.setValue(master.getLookupCode());
                values.setName(master.getDescription());
                amcTypeLst.add(values);
            }
        }

    }

    /**
     * Sorted AMCSCME schemes with a leading "Select" entry. openSchemeDialog offers them to each
     * bathroom.
     */
    private void createAMCSchemeLst() {
        List<masterDataTable> amcScheme = masterDataTbDao.queryBuilder().
                where(masterDataTableDao.Properties.MasterType.eq("AMCSCME"),
                        masterDataTableDao.Properties.DeleteFlag.eq("F")).list();

        if (amcScheme.size() > 0) {
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setValue(ParserString.SELECT_VALUE);
            popUpValues.setName("Select");
            amcSchemeLst.add(popUpValues);
            Collections.sort(amcScheme, new Comparator<masterDataTable>() {
                public int compare(masterDataTable v1, masterDataTable v2) {
                    return v1.getDescription().compareTo(v2.getDescription());
                }
            });
            for (masterDataTable masterData : amcScheme) {
                PopUpValues pVal = new PopUpValues();
                pVal.setValue(masterData.getLookupCode());
                pVal.setName(masterData.getDescription());
                amcSchemeLst.add(pVal);
            }
        }
    }

    /**
     * Sorted IBLOC locations with a leading "Select" entry, for the bathroom location picker.
     */
    private void createAMCLocLst() {
        List<masterDataTable> amcLocation = masterDataTbDao.queryBuilder().
                where(masterDataTableDao.Properties.MasterType.eq("IBLOC"),
                        masterDataTableDao.Properties.DeleteFlag.eq("F")).list();

        if (amcLocation.size() > 0) {
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setValue(ParserString.SELECT_VALUE);
            popUpValues.setName("Select");
            amcLocLst.add(popUpValues);
            Collections.sort(amcLocation, new Comparator<masterDataTable>() {
                public int compare(masterDataTable v1, masterDataTable v2) {
                    return v1.getDescription().compareTo(v2.getDescription());
                }
            });
            for (masterDataTable masterData : amcLocation) {
                PopUpValues pVal = new PopUpValues();
                pVal.setValue(masterData.getLookupCode());
                pVal.setName(masterData.getDescription());
                amcLocLst.add(pVal);
            }
        }
    }

    /**
     * Sorted AMCCSTP AMC customer types. They are separate from the CTYPE customer types that
     * createCustomerTypeList builds.
     */
    private void createAMCCustLst() {
        List<masterDataTable> amcCustomer = masterDataTbDao.queryBuilder().
                where(masterDataTableDao.Properties.MasterType.eq("AMCCSTP"),
                        masterDataTableDao.Properties.DeleteFlag.eq("F")).list();

        if (amcCustomer.size() > 0) {
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setValue(ParserString.SELECT_VALUE);
            popUpValues.setName("Select");
            amcCustTypeLst.add(popUpValues);
            Collections.sort(amcCustomer, new Comparator<masterDataTable>() {
                public int compare(masterDataTable v1, masterDataTable v2) {
                    return v1.getDescription().compareTo(v2.getDescription());
                }
            });
            for (masterDataTable masterData : amcCustomer) {
                PopUpValues pVal = new PopUpValues();
                pVal.setValue(masterData.getLookupCode());
                pVal.setName(masterData.getDescription());
                amcCustTypeLst.add(pVal);
            }
        }
    }

    /**
     * Sorted AMCTYPE rows. updateInvoiceStatus later uses the chosen type's lookup code to find
     * the matching MSTVTYPE row.
     */
    private void createAMCTypeLst() {
        List<masterDataTable> amcCustomer = masterDataTbDao.queryBuilder().
                where(masterDataTableDao.Properties.MasterType.eq("AMCTYPE"),
                        masterDataTableDao.Properties.DeleteFlag.eq("F")).list();

        if (amcCustomer.size() > 0) {
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setValue(ParserString.SELECT_VALUE);
            popUpValues.setName("Select");
            amcTypeLst.add(popUpValues);
            Collections.sort(amcCustomer, new Comparator<masterDataTable>() {
                public int compare(masterDataTable v1, masterDataTable v2) {
                    return v1.getDescription().compareTo(v2.getDescription());
                }
            });
            for (masterDataTable masterData : amcCustomer) {
                PopUpValues pVal = new PopUpValues();
                pVal.setValue(masterData.getLookupCode());
                pVal.setName(masterData.getDescription());
                amcTypeLst.add(pVal);
            }
        }
    }

    /**
     * Adds one receipt block to llReceiptSource. The block is tagged with the receipt string plus
     * an index, and its clickable parts carry that index so onClick can find the block again.
     */
    private void inflateReceiptView() {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.collection_receipt_cheques_set_item, null);

        // Read before addView, so count starts at the position the new block will take, then skips
        // any index a live block still carries. With blocks 0 and 2 present, the new one gets 3.
        int count = llReceiptSource.getChildCount();
        while (llReceiptSource.findViewWithTag(getString(R.string.receipt) + count) != null) count++;
        v.setTag(getString(R.string.receipt) + count);
        // The receipt source and receipt number rows are hidden below, and so is the service type
        // row.
        View llColRcplst = v.findViewById(R.id.ll_receipt_source);
        View llPartRcp = v.findViewById(R.id.ll_receipt_no);
        llColRcplst.setTag(count);
        TextView tvServiceType = v.findViewById(R.id.tv_serviceType);
        TextView in = v.findViewById(R.id.in);
        TextView is = v.findViewById(R.id.is);
        tvServiceType.setVisibility(View.GONE);
        tvServiceType.setTextColor(ColorUtil.getInstance().getC4());
        View llSelectServicetype = v.findViewById(R.id.ll_service_type);
        llSelectServicetype.setVisibility(View.GONE);
        llSelectServicetype.setTag(count);
        View llpayType = v.findViewById(R.id.ll_payment_type);
        llpayType.setTag(count);
        View llChequePart = v.findViewById(R.id.ll_cheque_detail_parts);
        llChequePart.setTag(count);
        EditText EtPartReceiptNo = v.findViewById(R.id.edt_receipt_no);
        // Receipt numbers are forced to upper case as they are typed.
        EtPartReceiptNo.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        View rmvForm = v.findViewById(R.id.remove_form_receipts_part);

        // onClick finds blocks with the literal prefix "receipt" plus this tag, so the string
        // resource used for the block tag has to match that literal.
        rmvForm.setTag(count);

        // the first receipt block cannot be removed
        if (llReceiptSource.getChildCount() == 0) {
            // Checked before addView, so only a block added to an empty container hides its remove
            // button.
            rmvForm.setVisibility(View.INVISIBLE);
        }

        llColRcplst.setVisibility(View.GONE);
        llPartRcp.setVisibility(View.GONE);

        in.setVisibility(View.GONE);
        is.setVisibility(View.GONE);
        llColRcplst.setOnClickListener(this);
        llSelectServicetype.setOnClickListener(this);
        llpayType.setOnClickListener(this);
        rmvForm.setOnClickListener(this);

        // The add-cheque button carries the same index, so onClick adds the cheque row to this
        // block.
        View addCheque = v.findViewById(R.id.add_cheques);
        addCheque.setTag(count);
        addCheque.setOnClickListener(this);

        final TextView tvin = v.findViewById(R.id.in);
        tvin.setTextColor(ColorUtil.getInstance().getC4());

        final TextView tvis = v.findViewById(R.id.is);
        tvis.setTextColor(ColorUtil.getInstance().getC4());

        final TextView tvServiceT = v.findViewById(R.id.tv_serviceType);
        tvServiceT.setTextColor(ColorUtil.getInstance().getC4());

        final TextView pmT = v.findViewById(R.id.pm);
        pmT.setTextColor(ColorUtil.getInstance().getC4());

        // Added last, after every tag and listener is set.
        llReceiptSource.addView(v);
    }

    /**
     * Looks up and colors the screen's views, attaches the discount watcher and routes clicks to
     * onClick.
     */
    private void findView() {
        llBathroomAndProductDetail = parentView.findViewById(R.id.ll_bathroom_and_product);
        llcgst = parentView.findViewById(R.id.ll_cgst);
        llIgst = parentView.findViewById(R.id.ll_igst);
        llSgst = parentView.findViewById(R.id.ll_sgst);
        llReceiptSource = parentView.findViewById(R.id.ll_add_receipt);
        etNoOfBathroom = parentView.findViewById(R.id.et_no_of_bathroom);
        edDiscount = parentView.findViewById(R.id.tv_discount);
        etNoOfBathroom.setTextColor(ColorUtil.getInstance().getC7());
        // Every discount edit recomputes the totals through updateTotalCost. That also replaces
        // the receipt blocks with one empty block and selects invoicing.
        edDiscount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateTotalCost();
            }
        });
        recycleView = parentView.findViewById(R.id.image_list);
        etCallId = parentView.findViewById(R.id.et_call_id);

        etCallId.setTextColor(ColorUtil.getInstance().getC7());
        tvCustCode = parentView.findViewById(R.id.tv_cust_code);
        tvCustEmail = parentView.findViewById(R.id.tv_cust_email);
        // Email comes from the arguments whenever they exist, unlike the other customer fields,
        // which depend on "isFromLogin".
        if (getArguments() != null)
            tvCustEmail.setText(getArguments().getString("emailId"));
        tvCgst = parentView.findViewById(R.id.tv_cgst);
        tvSgst = parentView.findViewById(R.id.tv_sgst);
        tvIgst = parentView.findViewById(R.id.tv_igst);
        cgst = parentView.findViewById(R.id.cgst);
        igst = parentView.findViewById(R.id.igst);
        sgst = parentView.findViewById(R.id.sgst);
        tvCustCode.setTextColor(ColorUtil.getInstance().getC13());
        tvCustMobile = parentView.findViewById(R.id.tv_cust_mobile);
        tvCustMobile.setTextColor(ColorUtil.getInstance().getC13());
        tvCustName = parentView.findViewById(R.id.tv_cust_name);
        tvCustName.setTextColor(ColorUtil.getInstance().getC13());
        tvAddress = parentView.findViewById(R.id.tv_address);
        area = parentView.findViewById(R.id.tv_area);
        city = parentView.findViewById(R.id.city);
        tvState = parentView.findViewById(R.id.tv_state);
        edPin = parentView.findViewById(R.id.ed_pin);
        edLandmark = parentView.findViewById(R.id.tv_landmark);
        tvPriority = parentView.findViewById(R.id.tv_priority);
        tvPriority.setTextColor(ColorUtil.getInstance().getC13());
        llAmcType = parentView.findViewById(R.id.ll_amc_type);

        tvAmcType = parentView.findViewById(R.id.tv_amc_type);
        tvAmcType.setTextColor(ColorUtil.getInstance().getC7());
        llCustType = parentView.findViewById(R.id.ll_cust_type);

        tvCustType = parentView.findViewById(R.id.tv_cust_type);
        tvCustType.setTextColor(ColorUtil.getInstance().getC7());
        // Field names and ids cross. tvTotalAmcCost uses tv_total_pay_cost and shows the total
        // after discount; tvTotalpayCost uses tv_total_amc_cost and shows the total before it.
        tvTotalAmcCost = parentView.findViewById(R.id.tv_total_pay_cost);
        tvTotalpayCost = parentView.findViewById(R.id.tv_total_amc_cost);
        tvTotalAmcCost.setTextColor(ColorUtil.getInstance().getC7());
        tvTotalpayCost.setTextColor(ColorUtil.getInstance().getC7());
        llAmcStatus = parentView.findViewById(R.id.ll_amc_status);

        tvAmcStatus = parentView.findViewById(R.id.tv_amc_status);
        tvAmcStatus.setTextColor(ColorUtil.getInstance().getC7());
        llAmcStartDate = parentView.findViewById(R.id.ll_amc_start_date);

        tvAmcStartDate = parentView.findViewById(R.id.tv_amc_start_date);
        tvAmcStartDate.setTextColor(ColorUtil.getInstance().getC7());

        tvPeriodInMonth = parentView.findViewById(R.id.tv_period_in_month);
        tvPeriodInMonth.setTextColor(ColorUtil.getInstance().getC7());
        llAmcEndDate = parentView.findViewById(R.id.ll_amc_end_date);
        tvAmcEndDate = parentView.findViewById(R.id.tv_amc_end_date);

        tvAmcEndDate.setTextColor(ColorUtil.getInstance().getC7());
        imgAttachBtn = parentView.findViewById(R.id.img_attach);

        llInvoice = parentView.findViewById(R.id.ll_invoice);
        // Cast to EditText but stored in a TextView field.
        etReceiptNo = (EditText) parentView.findViewById(R.id.et_receipt_no);
        etReceiptNo.setTextColor(ColorUtil.getInstance().getC7());
        addReceipt = parentView.findViewById(R.id.add_receipt);
        tvSubmit = parentView.findViewById(R.id.tv_submit);
        signaturePad = parentView.findViewById(R.id.tv_signature);

        tvSubmit.setTextColor(ColorUtil.getInstance().getC1());
        radiogroup = parentView.findViewById(R.id.rg_invoicing_quotation);
        radioInvoicing = parentView.findViewById(R.id.radio_invoicing);
        radioQuotation = parentView.findViewById(R.id.radio_quotation);

        // These clicks, and the receipt and cheque controls added later, are all dispatched by id
        // in onClick.
        parentView.findViewById(R.id.add_receipt).setOnClickListener(this);
        parentView.findViewById(R.id.ll_amc_type).setOnClickListener(this);
        parentView.findViewById(R.id.ll_cust_type).setOnClickListener(this);
        radioInvoicing.setOnClickListener(this);
        radioQuotation.setOnClickListener(this);
        parentView.findViewById(R.id.clear).setOnClickListener(this);
        llAmcStatus.setOnClickListener(this);
        llAmcStartDate.setOnClickListener(this);
        llAmcEndDate.setOnClickListener(this);
        llInvoice.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        imgAttachBtn.setOnClickListener(this);

        ((TextView) parentView.findViewById(R.id.cd)).setTextColor(ColorUtil.getInstance().getC3());
        ((TextView) parentView.findViewById(R.id.ci)).setTextColor(ColorUtil.getInstance().getC3());
        ((TextView) parentView.findViewById(R.id.cc)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.cr)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.cn)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.ad)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.ar)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.c)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.s)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.p)).setTextColor(ColorUtil.getInstance().getC4());
        parentView.findViewById(R.id.v).setBackgroundColor(ColorUtil.getInstance().getC14());
        ((TextView) parentView.findViewById(R.id.nob)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.at)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.ct)).setTextColor(ColorUtil.getInstance().getC4());
        parentView.findViewById(R.id.v2).setBackgroundColor(ColorUtil.getInstance().getC14());
        ((TextView) parentView.findViewById(R.id.tpc)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.as)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.asd)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.pim)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.aed)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.in)).setTextColor(ColorUtil.getInstance().getC4());
        // The period is fixed at 12 months. createJsonRequest also sends "12", and onDateSet puts
        // the end date twelve months after the start.
        tvPeriodInMonth.setText("12");
        tvPeriodInMonth.setEnabled(false);
    }

    private void setIcon() {
        // Only the first stored icon row is read. With none, an empty row is used, and the
        // placeholder stands in for every icon.
        List<AppIconTable> appIconTables = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if (!appIconTables.isEmpty()) {
            appIconTable = appIconTables.get(0);
        } else {
            appIconTable = new AppIconTable();
        }

        Picasso.with(getActivity()).load(appIconTable.getIc123()).placeholder(R.drawable.user_icon).into(imgAttachBtn);
        Picasso.with(getActivity()).load(appIconTable.getIc28()).placeholder(R.drawable.user_icon).into(addReceipt);
        Picasso.with(getActivity()).load(appIconTable.getIc28()).placeholder(R.drawable.user_icon).into(addReceipt);
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) parentView.findViewById(R.id.im_arrow_down));
        Picasso.with(getActivity()).load(appIconTable.getIc32()).placeholder(R.drawable.user_icon).into((ImageView) parentView.findViewById(R.id.im_arrow_down1));
        Picasso.with(getActivity()).load(appIconTable.getIc32()).placeholder(R.drawable.user_icon).into((ImageView) parentView.findViewById(R.id.im_arrow_down1_cust));
        Picasso.with(getActivity()).load(appIconTable.getIc32()).placeholder(R.drawable.user_icon).into((ImageView) parentView.findViewById(R.id.im_arrow_down2));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) parentView.findViewById(R.id.im_2));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) parentView.findViewById(R.id.im_3));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) parentView.findViewById(R.id.im_4));


    }


    /**
     * Saves the drawn signature to a file, wraps it as a document named "signature" of type "AMC"
     * with a ".png" extension, and appends it to imageList. onSuccess calls this just before
     * checking imageList's size, so that check then finds at least one entry.
     */
    private void getSignatureObject(){
        //convert signature bitmap to file
        File file = GlobalMethods.getSignatureFile(getContext(),signaturePad.getSignatureBitmap());
        //create document object to attach with array
        SubmitCallData.DocValue docObj = GlobalMethods.getDocObj(getActivity(), "signature",
                "101", "AMC",
                file, ".png" ,file.getPath(),null,null,null );
        //add doc object in list
        imageList.add(docObj);


    }


    /**
     * Attaches the bathroom-count watcher, which rebuilds every bathroom block whenever the count
     * changes. setTextOnViews sets the restored count before calling this, so that value does not
     * rebuild the blocks.
     */
    private void inflateView() {

        etNoOfBathroom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Each edit starts over. Stored bathrooms, their views, the totals and the
                // discount are cleared, so earlier product and tax entries are lost.
                submitAmcData.getBathroomDetails().clear();
                llBathroomAndProductDetail.removeAllViews();
                tvTotalAmcCost.setText("");
                tvTotalpayCost.setText("");
                tvCgst.setText("");
                tvIgst.setText("");
                tvSgst.setText("");
                // Clearing the discount fires its watcher, so updateTotalCost runs right away over
                // the emptied bathroom list.
                edDiscount.setText("");

                if(s.toString()!=null && s.toString().trim().length()>0) {

                    // A count above 10 only shows a message and leaves no bathroom blocks.
                    // Example: 12 shows the message; 3 builds blocks #1 to #3.
                    if(Integer.parseInt(s.toString())>10){
                        Utility.getInstance().showSnackBar(getActivity(),parentView,getResources().getString(R.string.no_of_bathroom_limit),
                                ColorUtil.getInstance().getC11());
                    }else {
                        submitAmcData.setNoOfBathroom(s.toString().trim());
                        // The loop index matches the index each new BathroomDetails gets, because
                        // the list was cleared above.
                        for (int i = 0; i < Integer.parseInt(s.toString()); i++) {

                            inflateBathroomDetails(inflater, i);
                            Utility.getInstance().hideKeyBoard(getActivity());
                        }
                    }

                }
            }
        });



    }


    /**
     * Builds one bathroom block for index i. It adds the block's BathroomDetails to submitAmcData,
     * adds the first product row, and wires the location, area, scheme and tax-breakup controls.
     */
    private void inflateBathroomDetails(LayoutInflater inflater, final int i) {


        // Appended at the end, so i must equal the current list size. inflateView ensures this by
        // clearing first and counting up from 0.
        SubmitAmcData.BathroomDetails bd = new SubmitAmcData.BathroomDetails();
        submitAmcData.getBathroomDetails().add(bd);
        submitAmcData.getBathroomDetails().get(i).setAmcProductDetails(new ArrayList<>());// new array list which will contain product detail


        View mainView = inflater.inflate(R.layout.bathroom_and_product_detail, null);

        TextView tvBD = ((TextView) mainView.findViewById(R.id.bd));
        tvBD.setText("#" + (i + 1) + "  " + getString(R.string.bathroom_detail));


        final TextView tvLocation = (TextView) mainView.findViewById(R.id.tv_amc_location);
        // The tags hold the BathroomDetails object itself. onItemSelect finds it with indexOf to
        // learn which bathroom to update.
        tvLocation.setTag(bd);
        tvLocation.setTextColor(ColorUtil.getInstance().getC5());

        final TextView tvArea = (TextView) mainView.findViewById(R.id.tv_amc_area);
        tvArea.setTag(bd);
        tvArea.setTextColor(ColorUtil.getInstance().getC5());

        final TextView tvCost = (TextView) mainView.findViewById(R.id.tv_amc_cost);
        tvCost.setTag(bd);
        tvCost.setTextColor(ColorUtil.getInstance().getC7());

        final TextView tvScheme = (TextView) mainView.findViewById(R.id.tv_amc_scheme);
        tvScheme.setTag(bd);
        tvScheme.setTextColor(ColorUtil.getInstance().getC5());

        ((TextView) mainView.findViewById(R.id.bd)).setTextColor(ColorUtil.getInstance().getC3());
        ((TextView) mainView.findViewById(R.id.l)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) mainView.findViewById(R.id.aisf)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) mainView.findViewById(R.id.s)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) mainView.findViewById(R.id.bac)).setTextColor(ColorUtil.getInstance().getC4());

        mainView.findViewById(R.id.view).setBackgroundColor(ColorUtil.getInstance().getC14());

        EditText edArea = (EditText) mainView.findViewById(R.id.ed_area);
        edArea.setTextColor(ColorUtil.getInstance().getC7());
        edArea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes by index i, so it relies on the list order matching the block order.
                submitAmcData.getBathroomDetails().get(i).setEdArea(s.toString());
            }
        });
        View ll_location = mainView.findViewById(R.id.ll_location);
        ll_location.setTag(bd);
        ll_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The active view is set before the dialog opens. onItemSelect fills whichever
                // location view was set last.
                tvActiveLoction = tvLocation;
                openLocationDialog();
            }
        });
        View ll_area = mainView.findViewById(R.id.ll_area);
        ll_area.setTag(bd);
        ll_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvActiveArea = tvArea;
                openAreaDialog();
            }
        });

        View ll_scheme = mainView.findViewById(R.id.ll_scheme);
        ll_scheme.setTag(bd);
        ll_scheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvActiveScheme = tvScheme;
                openSchemeDialog();
            }
        });

        View get_tex_breakup = mainView.findViewById(R.id.get_tex_breakup);
        get_tex_breakup.setTag(bd);

        get_tex_breakup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.getInstance().isNetworkConnected(getActivity())) {

                    // A tax breakup needs a cost that is neither empty nor "0". That cost is the
                    // text updateCost writes after a covered product is checked.
                    if(!TextUtils.isEmpty(tvCost.getText().toString().trim()) && !tvCost.getText().toString().trim().equals("0")) {
                        ((LoginActivity) getActivity()).startSppiner();
                        String stateCode = getArguments().getString("statecode");
                        JSONObject jsonObject = JsonRequests.getTextBreakUpJson(prefrence.getAuthToken(), prefrence.getUserId(), Integer.parseInt(stateCode), engState,
                                Double.parseDouble(tvCost.getText().toString().trim()));
                        if (jsonObject != null) {
                            // Receipt numbers already entered are marked as used before the
                            // request goes out.
                            updateInvoiceStatus();
                            // The request name carries the bathroom index ahead of "_db_", and
                            // onSuccess(BaseModel, String) cuts it back out to find the block.
                            // Example: index 2 on database "X" gives "2_db_X".
                            ServerRequest serverRequest = new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getTaxBreakupDetails", jsonObject.toString(),
                                    String.valueOf(i + "_db_" + sharedPreference.getDbOfCurrentCompany()), AMCFragment.this, TexBreakUpModel.class);
                            serverRequest.executeToServer();
                        } else {
                            ((LoginActivity) getActivity()).stopSppiner();
                            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
                        }
                    }else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.product_error), ColorUtil.getInstance().getC11());
                    }

                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
                }


            }
        });


        // The child count before addView, which equals i while blocks are built in order.
        int tag = llBathroomAndProductDetail.getChildCount();

        mainView.setTag(tag);

        LinearLayout ll_product_detail_parent = (LinearLayout) mainView.findViewById(R.id.ll_product_detail_parent);

        ll_product_detail_parent.setTag(tag);

        llBathroomAndProductDetail.setTag(tag);

        // false means the passed view is the product container itself. The add button later passes
        // true, with the container in its own tag.
        inflateProductDetail(ll_product_detail_parent, false, i);
        ImageView imgAddProductDetail = (ImageView) mainView.findViewById(R.id.add_product_detail);
        Picasso.with(getActivity()).load(appIconTable.getIc28()).placeholder(R.drawable.user_icon).into(imgAddProductDetail);
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) mainView.findViewById(R.id.im_ad1));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) mainView.findViewById(R.id.im_ad2));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) mainView.findViewById(R.id.im_ad3));
        imgAddProductDetail.setOnClickListener(this);
        // onClick reads the container and the bathroom index back from these keyed tags.
        imgAddProductDetail.setTag(R.id.layout, ll_product_detail_parent);
        imgAddProductDetail.setTag(R.id.pos, i);

        llBathroomAndProductDetail.addView(mainView);
    }


    private void openLocationDialog() {
        // The shared amcLosPos preselects the location last chosen on any bathroom.
        if (amcLocLst.size() > 0) {
            // open dialog to show list
            CustomPopupListDialog popUp = new CustomPopupListDialog(getActivity(), "instLocList", amcLosPos, amcLocLst, this, false, getString(R.string.location));
            popUp.show();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }
    }


    private void openAreaDialog() {
        // Same as the location dialog, with the shared amcAreaPos.
        if (amcAreaLst.size() > 0) {
            // open dialog to show list
            CustomPopupListDialog popUp = new CustomPopupListDialog(getActivity(), "instAreaList", amcAreaPos, amcAreaLst, this, false, getString(R.string.area));
            popUp.show();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }
    }

    private void openCustomerTypeDialog() {
        // Offers the CTYPE customer types. The choice lands in the customerList case of
        // onItemSelect.
        if (customerTypeList.size() > 0) {
            // open dialog to show list
            CustomPopupListDialog popUp = new CustomPopupListDialog(getActivity(), "customerList", customerTypePos, customerTypeList, this, false, getString(R.string.cus_type));
            popUp.show();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }
    }

    private void openSchemeDialog() {
        // Offers the AMC schemes. onItemSelect stores the choice in the BathroomDetails tagged on
        // the active scheme view.
        if (amcSchemeLst.size() > 0) {
            // open dialog to show list
            CustomPopupListDialog popUp = new CustomPopupListDialog(getActivity(), "schemeList", amcSchemePos, amcSchemeLst, this, false, getString(R.string.scheme));
            popUp.show();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }
    }
    

    /**
     * Adds one product row to a bathroom. With isToInflaterView true, the passed view is the add
     * button and the container comes from its R.id.layout tag; otherwise the passed view is the
     * container.
     */
    private void inflateProductDetail(View fullLayout, boolean isToInflaterView, int tg) {
        int childCount;
        final LinearLayout allLayout;

        if (isToInflaterView) {
            allLayout = (LinearLayout) fullLayout.getTag(R.id.layout);
        } else {
            allLayout = (LinearLayout) fullLayout;
        }
        // Read before addView, so it is the new row's index both in the container and in the
        // bathroom's product list. Every listener of the row uses it.
        childCount = allLayout.getChildCount();
        final SubmitAmcData.ProductDetails productDetails = new SubmitAmcData.ProductDetails();
        // The data entry is added before the view, keeping product index and child position equal
        // for rows appended at the end.
        submitAmcData.getBathroomDetails().get(tg).getAmcProductDetails().add(productDetails);
        final View itemPD = LayoutInflater.from(getActivity()).inflate(R.layout.amc_product_detail, null);
        itemPD.setTag(productDetails);
        ImageView remove_product_detail = itemPD.findViewById(R.id.remove_product_detail);
        Picasso.with(getActivity()).load(appIconTable.getIc126()).placeholder(R.drawable.user_icon).into(remove_product_detail);
        remove_product_detail.setTag(productDetails);

        ImageView im_ad1 = itemPD.findViewById(R.id.im_ad1);
        ImageView im_ad2 = itemPD.findViewById(R.id.im_ad2);
        ImageView im_ad3 = itemPD.findViewById(R.id.im_ad3);
        ImageView im_ad4 = itemPD.findViewById(R.id.im_ad4);

        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(im_ad1);
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(im_ad2);
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(im_ad3);
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(im_ad4);

        ((TextView) itemPD.findViewById(R.id.pd)).setText("#" + (childCount + 1) + "  " + getString(R.string.product_detail));
        ((TextView) itemPD.findViewById(R.id.pd)).setTextColor(ColorUtil.getInstance().getC3());
        final TextView tv_brand = itemPD.findViewById(R.id.tv_brand);
        // The bathroom index and row index in keyed tags let onItemSelect find this row's views
        // and data after a dialog closes.
        tv_brand.setTag(R.id.obj, productDetails);
        tv_brand.setTag(R.id.pos, tg);
        tv_brand.setTag(R.id.child_count, childCount);
        tv_brand.setTextColor(ColorUtil.getInstance().getC7());
        tv_brand.setHintTextColor(ColorUtil.getInstance().getC13());

        final TextView tv_sub_cat = itemPD.findViewById(R.id.tv_sub_cat);
        tv_sub_cat.setTag(R.id.obj, productDetails);
        tv_sub_cat.setTag(R.id.pos, tg);
        tv_sub_cat.setTag(R.id.child_count, childCount);
        tv_sub_cat.setTextColor(ColorUtil.getInstance().getC7());
        tv_sub_cat.setHintTextColor(ColorUtil.getInstance().getC13());

        final TextView tv_model_range = itemPD.findViewById(R.id.tv_model_range);
        tv_model_range.setTag(R.id.obj, productDetails);
        tv_model_range.setTag(R.id.pos, tg);
        tv_model_range.setTag(R.id.child_count, childCount);
        tv_model_range.setTextColor(ColorUtil.getInstance().getC7());
        tv_model_range.setHintTextColor(ColorUtil.getInstance().getC13());

        final CheckBox cb_coveredInAMC = itemPD.findViewById(R.id.cb_coveredInAMC);
        cb_coveredInAMC.setTag(productDetails);
        cb_coveredInAMC.setTag(R.id.obj, productDetails);
        cb_coveredInAMC.setTag(R.id.pos, tg);
        cb_coveredInAMC.setTag(R.id.child_count, childCount);
        cb_coveredInAMC.setTextColor(ColorUtil.getInstance().getC7());
        cb_coveredInAMC.setHintTextColor(ColorUtil.getInstance().getC13());
        // Checking stores "Y" and unchecking stores "N". Both recompute the bathroom cost, because
        // only covered products count.
        cb_coveredInAMC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    submitAmcData.getBathroomDetails().get(tg).getAmcProductDetails().get(childCount).setCoveredInAMC("Y");
                    updateCost(tg, childCount, true);
                } else {
                    submitAmcData.getBathroomDetails().get(tg).getAmcProductDetails().get(childCount).setCoveredInAMC("N");
                    updateCost(tg, childCount, false);
                }
            }
        });

        final TextView tv_sku = itemPD.findViewById(R.id.tv_sku);
        tv_sku.setTag(productDetails);
        tv_sku.setTag(R.id.obj, productDetails);
        tv_sku.setTag(R.id.pos, tg);
        tv_sku.setTag(R.id.child_count, childCount);
        tv_sku.setTextColor(ColorUtil.getInstance().getC7());
        tv_sku.setHintTextColor(ColorUtil.getInstance().getC13());

        final TextView tv_model_price = itemPD.findViewById(R.id.tv_model_price);
        tv_model_price.setTag(productDetails);
        tv_model_price.setTag(R.id.obj, productDetails);
        tv_model_price.setTag(R.id.pos, tg);
        tv_model_price.setTag(R.id.child_count, childCount);
        tv_model_price.setTextColor(ColorUtil.getInstance().getC7());
        tv_model_price.setHintTextColor(ColorUtil.getInstance().getC13());

        final EditText et_qty = itemPD.findViewById(R.id.et_qty);
        et_qty.setTag(productDetails);
        et_qty.setTag(R.id.obj, productDetails);
        et_qty.setTag(R.id.pos, tg);
        et_qty.setTag(R.id.child_count, childCount);
        et_qty.setTextColor(ColorUtil.getInstance().getC7());
        ((TextView) itemPD.findViewById(R.id.pc)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) itemPD.findViewById(R.id.sc)).setTextColor(ColorUtil.getInstance().getC4());

        ((TextView) itemPD.findViewById(R.id.mr)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) itemPD.findViewById(R.id.s)).setTextColor(ColorUtil.getInstance().getC4());

        ((TextView) itemPD.findViewById(R.id.msn)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) itemPD.findViewById(R.id.q)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) itemPD.findViewById(R.id.s)).setText(AppConfig.getInstance().getModel());
        ((TextView) itemPD.findViewById(R.id.mr)).setText(AppConfig.getInstance().getProduct());
        ((TextView) itemPD.findViewById(R.id.sc)).setText(AppConfig.getInstance().getProductCategory());
        ((TextView) itemPD.findViewById(R.id.pc)).setText(AppConfig.getInstance().getBrand());

        et_qty.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                // A quantity is stored only once the bathroom has a cost, which choosing a model
                // sets. The covered box is then unchecked. If it was checked, its listener stores
                // "N" and recomputes, so the product counts again only after it is re-checked.
                if(!TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(tg).getBathroomCost())) {
                    submitAmcData.getBathroomDetails().get(tg).getAmcProductDetails().get(childCount).setQty(s.toString());
                    cb_coveredInAMC.setChecked(false);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        EditText et_model_sn = itemPD.findViewById(R.id.et_model_sn);
        et_model_sn.setTextColor(ColorUtil.getInstance().getC7());

        et_model_sn.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                // The serial number is stored as typed and does not affect the cost.
                submitAmcData.getBathroomDetails().get(tg).getAmcProductDetails().get(childCount).setModelSN(s.toString());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        remove_product_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // removes the last product detail row, not necessarily the clicked one
                submitAmcData.getBathroomDetails().get(tg).getAmcProductDetails().remove(allLayout.getChildCount() - 1);
                allLayout.removeViewAt(allLayout.getChildCount() - 1);

                // Recomputes this bathroom's cost after the removal.
                updateCost(tg, childCount, true);

            }
        });

        View ll_prod_cat = itemPD.findViewById(R.id.ll_prod_cat);
        ll_prod_cat.setTag(R.id.obj, productDetails);
        ll_prod_cat.setTag(R.id.pos, tg);
        ll_prod_cat.setTag(R.id.child_count, childCount);

        // The brand is the first choice in the chain brand, category, product, model.
        ll_prod_cat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvActiveProductCat = tv_brand;
                openBrands();
            }
        });

        View ll_sub_cat = itemPD.findViewById(R.id.ll_sub_cat);
        ll_sub_cat.setTag(R.id.obj, productDetails);
        ll_sub_cat.setTag(R.id.pos, tg);
        ll_sub_cat.setTag(R.id.child_count, childCount);

        ll_sub_cat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvActiveSubCat = tv_sub_cat;

                // Categories are offered only once a brand is shown. The message names the brand
                // label from AppConfig.
                if (tv_brand == null || tv_brand.getText().toString().trim().length() == 0) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(getString(R.string.prod_cat_selection_error), AppConfig.getInstance().getBrand()), ColorUtil.getInstance().getC11());

                } else {

                    openProductCatList();

                }

            }
        });



        View ll_model_range = itemPD.findViewById(R.id.ll_model_range);
        ll_model_range.setTag(R.id.obj, productDetails);
        ll_model_range.setTag(R.id.pos, tg);
        ll_model_range.setTag(R.id.child_count, childCount);

        ll_model_range.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvActiveModelRange = tv_model_range;

                // Products need a category text first.
                if (tv_sub_cat == null || tv_sub_cat.getText().toString().trim().length() == 0) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(getString(R.string.prod_cat_selection_error), AppConfig.getInstance().getProductCategory()), ColorUtil.getInstance().getC11());

                } else {
                    openProductList();


                }

            }
        });

        View ll_sku = itemPD.findViewById(R.id.ll_sku);
        ll_sku.setTag(R.id.obj, productDetails);
        ll_sku.setTag(R.id.pos, tg);
        ll_sku.setTag(R.id.child_count, childCount);

        ll_sku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The modelList case of onItemSelect fills this row's model, price and checkbox
                // views, so they are made active here.
                tvActiveSku = tv_sku;
                tvActiveModelPrice = tv_model_price;
                cbActiveCheckBoxcoveredInAMC = cb_coveredInAMC;
                // Models need only a brand, not a category or product.
                if (tv_brand == null || tv_brand.getText().toString().trim().length() == 0) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(getString(R.string.prod_cat_selection_error), AppConfig.getInstance().getBrand()), ColorUtil.getInstance().getC11());

                } else {
                    openModelList();


                }

            }
        });


        allLayout.addView(itemPD);

        // The first row of a bathroom hides its remove button, so removals through the visible
        // buttons leave at least one row.
        if (allLayout.getChildCount() == 1) {
            remove_product_detail.setVisibility(View.GONE);
        } else {
            remove_product_detail.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Recomputes one bathroom's cost as the sum of price times quantity over its covered products.
     * It zeroes the overall totals and hides the bathroom's tax rows, because an earlier breakup
     * no longer fits the new cost.
     */
    private void updateCost(int tg, int childCount, boolean b) {
        LinearLayout llBathrooms = (LinearLayout) llBathroomAndProductDetail.getChildAt(tg);
        tvTotalAmcCost.setText("");
        tvTotalpayCost.setText("");
        tvIgst.setText("");
        tvSgst.setText("");
        tvCgst.setText("");
        submitAmcData.setTotalIgst(0);
        submitAmcData.setTotalSgst(0);
        submitAmcData.setTotalCgst(0);
        submitAmcData.setTotalAmcCost(0);

        TextView amount = llBathrooms.findViewById(R.id.amount);
        TextView contract_cost = llBathrooms.findViewById(R.id.contract_cost);
        TextView get_tex_breakup = llBathrooms.findViewById(R.id.get_tex_breakup);
        LinearLayout ll_contract_cost = llBathrooms.findViewById(R.id.ll_contract_cost);
        LinearLayout ll_amount = llBathrooms.findViewById(R.id.ll_amount);
        TextView igst = llBathrooms.findViewById(R.id.igst);
        LinearLayout ll_igst = llBathrooms.findViewById(R.id.ll_igst);
        TextView cgst = llBathrooms.findViewById(R.id.cgst);
        TextView sgst = llBathrooms.findViewById(R.id.sgst);
        LinearLayout ll_cgst = llBathrooms.findViewById(R.id.ll_cgst);

        LinearLayout ll_sgst = llBathrooms.findViewById(R.id.ll_sgst);
        // The breakup button comes back so a new breakup can be fetched for the changed cost.
        get_tex_breakup.setVisibility(View.VISIBLE);
        amount.setVisibility(View.GONE);
        contract_cost.setVisibility(View.GONE);
        ll_amount.setVisibility(View.GONE);
        ll_contract_cost.setVisibility(View.GONE);
        igst.setVisibility(View.GONE);
        ll_igst.setVisibility(View.GONE);
        cgst.setVisibility(View.GONE);
        ll_cgst.setVisibility(View.GONE);
        sgst.setVisibility(View.GONE);
        ll_sgst.setVisibility(View.GONE);

        TextView tv_amc_cost = llBathrooms.findViewById(R.id.tv_amc_cost);
        tv_amc_cost.setTextColor(ColorUtil.getInstance().getC7());

        // sum of price * quantity over the products covered in the AMC
        int tAmcCost = 0;
        // Example: covered model A priced 1500 with quantity "2", plus covered model B priced 800
        // with no quantity, gives 1500*2 + 800*1 = 3800. Uncovered rows add nothing.
        modelMaster product = null;
        for (int i = 0; i < submitAmcData.getBathroomDetails().get(tg).getAmcProductDetails().size(); ++i) {
            if ("Y".equals(submitAmcData.getBathroomDetails().get(tg).getAmcProductDetails().get(i).getCoveredInAMC())) {
                String modelNo = submitAmcData.getBathroomDetails().get(tg).getAmcProductDetails().get(i).getSku();

                String qty = submitAmcData.getBathroomDetails().get(tg).getAmcProductDetails().get(i).getQty();


                if (modelNo != null) {
                    int modelPrice = 0;

                    // Runs the prepared query for this model. No match leaves the price at 0.
                    product = modelQuery.setParameter(0, modelNo).unique();
                    if (product != null && !TextUtils.isEmpty(product.getModelPrice())) {
                        // The stored model price must be an integer string for this parse.
                        modelPrice = Integer.parseInt(product.getModelPrice());
                    }

                    // An empty quantity counts as 1.
                    int qtyInt = 1;

                    if (!TextUtils.isEmpty(qty)) {
                        qtyInt = Integer.parseInt(qty);
                    }
                    int totalCostForProduct = modelPrice * qtyInt;

                    tAmcCost += totalCostForProduct;
                }
            }
        }
        // The sum is shown and stored as the bathroom cost. The tax-breakup request then sends
        // that cost.
        tv_amc_cost.setText("" + tAmcCost);
        submitAmcData.getBathroomDetails().get(tg).setBathroomCost(tAmcCost + "");

    }


    /**
     * Loads the model list for the current brandCode in the background and opens it as a
     * searchable list. The list is loaded once and reused until a brand, category or product
     * change clears it.
     */
    private void openModelList() {
        String choice = "";
        if(!TextUtils.isEmpty(tvActiveSku.getText())){
            choice = tvActiveSku.getText().toString().trim();
        }

        new AsyncTask<String, Void, Void>() {

            @Override
            protected void onPreExecute() {
                ((BaseActivity) getActivity()).startSppiner(false);
            }

            @Override
            protected Void doInBackground(String... params) {
                String choice = params[0];

                QuarirenApplication.getDaoSession().getModelMasterDao();
                // Reloads only when the list is empty, so the list reflects the brand in effect
                // when it was loaded.
                if (amcSKULst.size() == 0) {
                    amcSKULst = mstDataFilter.getModelList(brandCode, "");
                }
                return null;

            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if (getActivity() != null)
                    ((BaseActivity) getActivity()).stopSppiner();
                if (amcSKULst.size() > 0) {
                    CustomPopupSearchListDialog customPopupSearchListDialog = new CustomPopupSearchListDialog(getActivity(), "modelList", modelPos, amcSKULst, AMCFragment.this, false, AppConfig.getInstance().getModel());
                    customPopupSearchListDialog.show();
                    // After showing, the dialog window is made full height and as wide as its
                    // content.
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    lp.copyFrom(customPopupSearchListDialog.getWindow().getAttributes());
                    lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                    customPopupSearchListDialog.getWindow().setAttributes(lp);
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                }
            }
        }.execute(choice);
    }

    /**
     * Loads the products for productCatCode once, until a category or brand change clears the
     * list, then offers them.
     */
    private void openProductList() {
        String choice = "";
        if(!TextUtils.isEmpty(tvActiveModelRange.getText())){
            choice = tvActiveModelRange.getText().toString().trim();
        }

        new AsyncTask<String, Void, Void>() {


            @Override
            protected Void doInBackground(String... params) {
                String choice = params[0];

                if (amcModelRangeLst.size() == 0) {

                    amcModelRangeLst = mstDataFilter.getProductList(productCatCode);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if (amcModelRangeLst.size() > 0) {
                    CustomPopupSearchListDialog customPopupSearchListDialog = new CustomPopupSearchListDialog(getActivity(), "prodList", prodPos, amcModelRangeLst, AMCFragment.this, false, AppConfig.getInstance().getProduct());
                    customPopupSearchListDialog.show();
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                }
            }
        }.execute(choice);
    }

    /**
     * Loads the categories for brandCode once, until a brand change clears the list.
     */
    private void openProductCatList() {
        String choice = "";
        if(!TextUtils.isEmpty(tvActiveSubCat.getText())){
            choice = tvActiveSubCat.getText().toString().trim();
        }

        new AsyncTask<String, Void, Void>() {

            @Override
            protected Void doInBackground(String... params) {
                String choice = params[0];
                QuarirenApplication.getDaoSession();
                if (amcSubCatLst.size() == 0) {
                    amcSubCatLst = mstDataFilter.getProductCatList(brandCode, false, "");
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if (amcSubCatLst.size() > 0) {
                    CustomPopupListDialog customPopupListDialog = new CustomPopupListDialog(
                            getActivity(), "prodCatList", prodCatPos, amcSubCatLst,
                            AMCFragment.this, false, AppConfig.getInstance().getProductCategory());
                    customPopupListDialog.show();
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                }
            }
        }.execute(choice);
    }

    /**
     * Loads all brands the first time and reuses the list afterwards.
     */
    private void openBrands() {
        String choice = "";
        if(!TextUtils.isEmpty(tvActiveProductCat.getText())){
            choice = tvActiveProductCat.getText().toString().trim();
        }
        new AsyncTask<String, Void, Void>() {

            @Override
            protected Void doInBackground(String... params) {
                String choice = params[0];
                if (amcBrandLst.size() == 0) {
                    amcBrandLst = mstDataFilter.getBrands();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if (amcBrandLst.size() > 0) {
                    CustomPopupListDialog customPopupListDialog = new CustomPopupListDialog(getActivity(), "brandList", brandPosition, amcBrandLst, AMCFragment.this, false, AppConfig.getInstance()
                            .getBrand());
                    customPopupListDialog.show();
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                }
            }
        }.execute(choice);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. The receipt and cheque controls share their block's index in
        // their tags.
        switch (v.getId()) {
            case R.id.ll_bank_name:
                showBankNameDialog(v);
                break;

            case R.id.ll_cust_type:
                openCustTypeDialog();
                break;

            case R.id.ll_payment_type:
                showPaymentTypeDialog(v);
                break;

            case R.id.ll_cheque_date:
                // Marks the pick as a cheque date and keeps the target view for onDateSet.
                startDate = "setCheckdate";
                tv_cheque_dates = (TextView) v.findViewById(R.id.tv_cheque_date);
                openDateTimePicker();
                break;

            case R.id.ll_receipt_source:
                showReceiptSourceDialog(v);
                break;

            case R.id.ll_amc_type:
                openAmcTypeDialog();
                break;

            case R.id.img_attach:
                openImageDialog();
                break;

            case R.id.ll_amc_start_date:
                startDate = "setStartDate";
                openDateTimePicker();
                break;

            case R.id.add_cheques:
                // The tag is the block index, so "receipt" plus the tag finds the block this
                // button belongs to.
                View rootView = llReceiptSource.findViewWithTag("receipt" + v.getTag());
                LinearLayout ll_cheque_part = (LinearLayout) rootView.findViewById(R.id.ll_cheque_detail_parts);
                addFormChequesPart(ll_cheque_part);
                break;

            case R.id.add_receipt:
                inflateReceiptView();
                break;

            case R.id.add_product_detail:
                // The bathroom index comes from the add button's keyed tag.
                inflateProductDetail(v, true, (int) v.getTag(R.id.pos));
                break;

            case R.id.tv_submit:

                // Validation runs first. Only a fully valid form is posted, either directly or
                // after the POS steps.
                submitOnserver();

                break;

            case R.id.remove_form_cheque_part:
                String rootTagId = (String) v.getTag();
                // Takes the block index out of a tag shaped "receipt_<block>_cheque_<row>". The
                // index starts 8 characters after "receipt_" begins and ends before "_cheque_".
                // Example: "receipt_2_cheque_1" gives "2".
                String chequeRef = rootTagId.substring((rootTagId.indexOf("receipt_") + 8), rootTagId.indexOf("_cheque_"));
                View chequeRootView = llReceiptSource.findViewWithTag("receipt" + chequeRef);

                ViewGroup ll_cheque_parts = (ViewGroup) chequeRootView.findViewById(R.id.ll_cheque_detail_parts);
                // The cheque row view and its remove button carry the same tag, which identifies
                // the row to remove.
                View cureentChequeView = ll_cheque_parts.findViewWithTag(v.getTag());
                ll_cheque_parts.removeView(cureentChequeView);

                break;

            case R.id.remove_form_receipts_part:
                // Removes the whole receipt block, with its payment rows.
                View rootListingView = llReceiptSource.findViewWithTag("receipt" + v.getTag());
                llReceiptSource.removeView(rootListingView);
                break;

            case R.id.clear:
                signaturePad.clear();
                break;

            case R.id.radio_quotation:
                // A quotation takes no payment, so every receipt block is removed and
                // isAllValidationPass skips the amount match.
                isAmcPurchased = "N";
                llReceiptSource.removeAllViews();

                break;

            case R.id.radio_invoicing:
                // Each click on invoicing adds another receipt block.
                isAmcPurchased = "Y";
                inflateReceiptView();
                break;

            case R.id.ll_cust_type_cust:
                openCustomerTypeDialog();
                break;
        }

    }

    /**
     * Runs validation, then either starts the POS flow or posts the form.
     */
    private void submitOnserver() {
        if (isAllValidationPass()) {
            // The POS route needs both a configured POS code and the POS label as the last chosen
            // payment type. The form is then posted only after the device steps succeed in
            // onActivityResult.
            if(!TextUtils.isEmpty(AppConfig.getInstance().getPosCode()) && selectedPaymentMethod.equals(getString(R.string.pos))){
              getPosDeviceDetails();
            }
            else {
                createJsonRequest();
            }
        }
    }

    // Marks every entered receipt number as used in the local invoice inventory
    private void updateInvoiceStatus() {

        // Reads the receipt number field of every block and skips empty ones.
        for (int i = 0; i < llReceiptSource.getChildCount(); i++) {
            EditText tv_invoice_no = llReceiptSource.getChildAt(i).findViewById(R.id.edt_receipt_no);
            String invoiceNo = tv_invoice_no.getText().toString().trim();

            if (!TextUtils.isEmpty(invoiceNo)) {
                PopUpValues popUpValues = new PopUpValues();
                popUpValues.setName(tvAmcType.getText().toString());
                // A probe holding only the shown AMC type name is looked up in amcTypeLst, so a
                // hit depends on how PopUpValues defines equality.
                int index = amcTypeLst.indexOf(popUpValues);
                if (index != -1) {

                    masterDataTableDao masterDataTableDao1 = QuarirenApplication.getDaoSession().getMasterDataTableDao();
                    InvoiceInventoryTableDao invoiceInventoryTableDao = QuarirenApplication.getDaoSession().getInvoiceInventoryTableDao();
                    // The AMC type's lookup code selects an MSTVTYPE row, whose Value is the
                    // invoice type used in the inventory table.
                    masterDataTable masterData = masterDataTableDao1.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("MSTVTYPE"), masterDataTableDao.Properties.LookupCode.eq(amcTypeLst.get(index).getValue())).unique();
                    if (masterData != null) {
                        // Only an inventory row still in status "1" for this type and number
                        // changes, to status 4. These are the values of NOT_CONSUMNED_INVOICE and
                        // CONSUMNED_INVOICE.
                        InvoiceInventoryTable invcInvtTbl = invoiceInventoryTableDao.queryBuilder().where(InvoiceInventoryTableDao.Properties.InvoiceType.eq(masterData.getValue()), InvoiceInventoryTableDao.Properties.InvoiceNo.eq(invoiceNo), InvoiceInventoryTableDao.Properties.Status.eq("1")).unique();
                        if (invcInvtTbl != null) {
                            invcInvtTbl.setStatus(Integer.parseInt("4"));
                            QuarirenApplication.getDaoSession().getInvoiceInventoryTableDao().update(invcInvtTbl);
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens a picker at the stored end date and allows no day before the chosen start.
     */
    private void openDateTimePickerEndDate() {
        dialog = new
                DatePickerDialog(getActivity(), this, endDateCalender.get(Calendar.YEAR),
                endDateCalender.get(Calendar.MONTH), endDateCalender.get(Calendar.DAY_OF_MONTH));

        dialog.setCancelable(true);
        try {
            minCalendar.setTime(new Date());
        } catch (Exception e) {
            minCalendar.setTime(new Date());
        }
        // Ten seconds before the start moment, so the start day itself stays selectable.
        dialog.getDatePicker().setMinDate(startCalender.getTime().getTime() - 10000);
        dialog.show();
    }

    /**
     * Copies the edited customer fields into submitAmcData, builds the registration JSON and posts
     * it. The reply comes back to onSuccess as request type 1. Called after validation, or at the
     * end of the POS checks.
     */
    public void createJsonRequest() {

        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            ((LoginActivity) getActivity()).startSppiner();
            submitAmcData.setCallId(etCallId.getText().toString().trim());
            submitAmcData.setIsAmcPurchased(isAmcPurchased);
            // The period is always sent as "12", matching the fixed field and the twelve-month end
            // date.
            submitAmcData.setPeriodInMonth("12");
            submitAmcData.setCustomerName(tvCustName.getText().toString().trim());
            submitAmcData.setEmailId(tvCustEmail.getText().toString().trim());
            submitAmcData.setCustomerRmn(tvCustMobile.getText().toString().trim());
            submitAmcData.setCustomerAddress2("");
            submitAmcData.setCustomerArea(area.getText().toString().trim());
            submitAmcData.setLandmark(edLandmark.getText().toString().trim());
            submitAmcData.setAddress(tvAddress.getText().toString().trim());
            submitAmcData.setCustomerState(tvState.getText().toString().trim());
            submitAmcData.setCustomerCity(city.getText().toString().trim());
            submitAmcData.setCustomerPincode(edPin.getText().toString().trim());

            JSONObject postDataParams = JsonRequests.getAmcRegistrationJson(prefrence
                    .getAuthToken(), prefrence.getUserId(), submitAmcData);

            if (postDataParams != null) {
                // The invoice number and source views are read here, but kept for the payment
                // screen only when a POS code is configured.
                String invoiceNo = ((Roboto_Light_Textview) parentView.findViewById(R.id.tv_invoice_no)).getText().toString();
                String invoiceSrc = ((Roboto_Light_Textview) parentView.findViewById(R.id.tv_invoice_source)).getText().toString();

                if(!TextUtils.isEmpty(AppConfig.getInstance().getPosCode())){

                    invoiceno = invoiceNo;
                    invoiceSource = invoiceSrc;


                }
                // Receipt numbers are marked as used before the request goes out.
                updateInvoiceStatus();

                ServerRequest updateProfileRequest = new ServerRequest(getActivity(),
                        Utility.getInstance().getBaseUrl()+"/submitData", postDataParams, 1, this,
                        AmcResponsemodel.class);

                Log.d("AMCFragment:","createJsonRequest request sent");

                updateProfileRequest.executeToServer();
            } else {
                ((LoginActivity) getActivity()).stopSppiner();
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }


    /**
     * Checks the form in a fixed order and stops at the first problem with a snackbar. Besides
     * validating, it builds receipt DTOs from the receipt blocks and stores them in submitAmcData,
     * which the request then sends.
     */
    private boolean isAllValidationPass() {
        if (TextUtils.isEmpty(etCallId.getText().toString().trim())) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.call_Id_error), ColorUtil.getInstance().getC11());
            return false;
        } else if (TextUtils.isEmpty(tvCustCode.getText().toString().trim())) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.customer_code_error), ColorUtil.getInstance().getC11());
            return false;
        } else if (TextUtils.isEmpty(etNoOfBathroom.getText().toString().trim())) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.bathroom_error), ColorUtil.getInstance().getC11());
            return false;
        } else if (TextUtils.isEmpty(tvAmcType.getText().toString().trim())) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.amc_error), ColorUtil.getInstance().getC11());
            return false;
        } else if (TextUtils.isEmpty(tvAmcType.getText().toString().trim())) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.amc_error), ColorUtil.getInstance().getC11());
            return false;
        } else if (TextUtils.isEmpty(tvCustType.getText().toString().trim())) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.cutomer_type_error), ColorUtil.getInstance().getC11());
            return false;
        } else {
            // Every bathroom needs a location, an area, a scheme and an amount. Only a tax-breakup
            // reply sets the amount, so each bathroom's breakup must have been fetched.
            for (int i = 0; i < submitAmcData.getBathroomDetails().size(); i++) {


                if (TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(i).getLocation())) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.bathroom_location_error), ColorUtil.getInstance().getC11());
                    return false;
                } else if (TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(i).getArea())) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.bathroom_area), ColorUtil.getInstance().getC11());
                    return false;
                } else if (TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(i).getScheme())) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.scheme_error), ColorUtil.getInstance().getC11());
                    return false;
                } else if (TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(i).getAmount())) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.click_tex_breackup), ColorUtil.getInstance().getC11());
                    return false;
                } else {
                    // Every product row needs a chosen model, even if it is not covered.
                    for (int j = 0; j < submitAmcData.getBathroomDetails().get(i).getAmcProductDetails().size(); j++) {
                        if (TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(i).getAmcProductDetails().get(j).getSku())) {
                            Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(getString(R.string.sku_selection_error), AppConfig.getInstance().getProduct()), ColorUtil.getInstance().getC11());
                            return false;
                        }
                    }

                }

            }

            ArrayList<collectionReceiptsDTO> collectionReceiptsDTOArrayList = new ArrayList<>();

            // One receipt DTO per receipt block, in block order.
            for (int i = 0; i < llReceiptSource.getChildCount(); i++) {
                View view = llReceiptSource.getChildAt(i);
                collectionReceiptsDTO receiptsDTO = new collectionReceiptsDTO();

                EditText edt_receipt_no = view.findViewById(R.id.edt_receipt_no);
                edt_receipt_no.setTextColor(ColorUtil.getInstance().getC7());
                String receiptNo = edt_receipt_no.getText().toString();
                TextView tv_receipt_source = view.findViewById(R.id.tv_receipt_source);
                tv_receipt_source.setTextColor(ColorUtil.getInstance().getC7());
                String receiptSource = tv_receipt_source.getText().toString();
                receiptsDTO.setReceiptNumber(receiptNo);


                TextView tv_payment_type = view.findViewById(R.id.tv_payment_type);
                tv_payment_type.setTextColor(ColorUtil.getInstance().getC7());
                String payment_type = tv_payment_type.getText().toString();
                // A block without a payment type fails validation.
                if (!TextUtils.isEmpty(payment_type)) {
                    PopUpValues popUpValues = new PopUpValues();
                    popUpValues.setName(payment_type);
                    // The shown name is looked up in payment_typelist. The text is only ever set
                    // from that list, so the lookup finds it.
                    int payment_position = payment_typelist.indexOf(popUpValues);
                    receiptsDTO.setPaymentType(Integer.parseInt(payment_typelist.get(payment_position).getValue()));
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_payment_type), ColorUtil.getInstance().getC11());
                    return false;
                }

                float totalAmount = 0.0F;


                ArrayList<collectionChequesDTO> collectionChequesDTOS = new ArrayList<>();


                // types 4 and 7 carry a list of cheque / e-wallet entries, types 3 and 5 a single amount
                if (receiptsDTO.getPaymentType() == Integer.parseInt("4") || receiptsDTO.getPaymentType() == Integer.parseInt("7")) {

                    // Each cheque or wallet row needs a number, a date, a bank (for a cheque) or a
                    // wallet (for an e-wallet), and a non-zero amount. The row amounts are summed.
                    LinearLayout ll_cheque_detail_parts = view.findViewById(R.id.ll_cheque_detail_parts);

                    for (int j = 0; j < ll_cheque_detail_parts.getChildCount(); j++) {
                        View viewCheque = ll_cheque_detail_parts.getChildAt(j);
                        collectionChequesDTO chequesDTO = new collectionChequesDTO();

                        EditText edt_cheque_no = viewCheque.findViewById(R.id.edt_cheque_no);
                        chequesDTO.setChequeNumber(edt_cheque_no.getText().toString());
                        edt_cheque_no.setTextColor(ColorUtil.getInstance().getC7());

                        TextView tv_cheque_date = viewCheque.findViewById(R.id.tv_cheque_date);
                        chequesDTO.setDate(tv_cheque_date.getText().toString());
                        tv_cheque_date.setTextColor(ColorUtil.getInstance().getC7());

                        TextView tv_bank_name = viewCheque.findViewById(R.id.tv_bank_name);
                        if (receiptsDTO.getPaymentType() == Integer.parseInt("4")) {
                            chequesDTO.setBankName(tv_bank_name.getText().toString());
                        } else {
                            // Takes the wallet code from between the brackets of the shown name.
                            // Example: "(W1) Wallet" gives "W1".
                            chequesDTO.seteWalletId(tv_bank_name.getText().toString().substring((tv_bank_name.getText().toString().indexOf("(") + 1), (tv_bank_name.getText().toString().indexOf(")"))));
                        }
                        tv_bank_name.setTextColor(ColorUtil.getInstance().getC7());

                        EditText edt_cheque_amount = viewCheque.findViewById(R.id.edt_cheque_amount);
                        if (!TextUtils.isEmpty(edt_cheque_amount.getText().toString().trim()))
                            chequesDTO.setAmount(Float.parseFloat(edt_cheque_amount.getText().toString().trim()));
                        edt_cheque_amount.setTextColor(ColorUtil.getInstance().getC7());


                        ((TextView) viewCheque.findViewById(R.id.cn)).setTextColor(ColorUtil.getInstance().getC4());
                        ((TextView) viewCheque.findViewById(R.id.d)).setTextColor(ColorUtil.getInstance().getC4());
                        ((TextView) viewCheque.findViewById(R.id.bn)).setTextColor(ColorUtil.getInstance().getC4());
                        ((TextView) viewCheque.findViewById(R.id.a)).setTextColor(ColorUtil.getInstance().getC4());

                        if (TextUtils.isEmpty(chequesDTO.getChequeNumber()) && receiptsDTO.getPaymentType() == Integer.parseInt("4")) {
                            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_cheque_detail), ColorUtil.getInstance().getC11());
                            return false;
                        } else if (TextUtils.isEmpty(chequesDTO.getChequeNumber()) && receiptsDTO.getPaymentType() == Integer.parseInt("7")) {
                            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_refrence_detail), ColorUtil.getInstance().getC11());
                            return false;
                        } else if (TextUtils.isEmpty(chequesDTO.getDate())) {
                            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.expanse_date_error), ColorUtil.getInstance().getC11());
                            return false;
                        } else if (TextUtils.isEmpty(chequesDTO.getBankName()) && receiptsDTO.getPaymentType() == Integer.parseInt("4")) {
                            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.bank_error), ColorUtil.getInstance().getC11());
                            return false;
                        } else if (TextUtils.isEmpty(chequesDTO.geteWalletId()) && receiptsDTO.getPaymentType() == Integer.parseInt("7")) {
                            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.ewallet_type_error), ColorUtil.getInstance().getC11());
                            return false;
                        } else if (chequesDTO.getAmount() == 0.0f) {
                            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_amount), ColorUtil.getInstance().getC11());
                            return false;
                        } else {
                            try {
                                chequesDTO.setAmount(Float.parseFloat(edt_cheque_amount.getText().toString()));
                            } catch (NumberFormatException ex) {
                                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_amount), ColorUtil.getInstance().getC11());
                                return false;
                            }
                            // Cheque and wallet amounts add up across the block's rows.
                            totalAmount = totalAmount + chequesDTO.getAmount();
                            collectionChequesDTOS.add(chequesDTO);

                        }

                    }
                } else if (receiptsDTO.getPaymentType() == Integer.parseInt("3") || receiptsDTO.getPaymentType() == Integer.parseInt("5")) {

                    // Cash-type payments carry one amount, which must equal the shown total after
                    // discount. Example: a total of "1180.0" and an entry of "1180" compare equal
                    // as floats. An empty total fails the parse and shows the amount error.
                    collectionChequesDTO chequesDTO = new collectionChequesDTO();
                    EditText edt_cash_amount = view.findViewById(R.id.edt_cash_amount);
                    edt_cash_amount.setTextColor(ColorUtil.getInstance().getC7());
                    try {
                        if (!TextUtils.isEmpty(edt_cash_amount.getText().toString())) {

                            if (Float.parseFloat(edt_cash_amount.getText().toString()) == Float.parseFloat(tvTotalAmcCost.getText().toString())) {

                                chequesDTO.setAmount(Float.parseFloat(edt_cash_amount.getText().toString()));
                            } else {
                                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.total_amount_error), ColorUtil.getInstance().getC11());
                                return false;
                            }

                        } else {
                            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_amount), ColorUtil.getInstance().getC11());
                            return false;
                        }

                    } catch (NumberFormatException ex) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_amount), ColorUtil.getInstance().getC11());
                        return false;
                    }

                    if (chequesDTO.getAmount() == 0.0f) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_amount), ColorUtil.getInstance().getC11());
                        return false;
                    } else {
                        // The single amount replaces the block total rather than adding to it.
                        totalAmount = chequesDTO.getAmount();
                        collectionChequesDTOS.add(chequesDTO);

                    }

                }
                receiptsDTO.setPaymentDetail(collectionChequesDTOS);

                receiptsDTO.setTotalAmount(totalAmount);

                collectionReceiptsDTOArrayList.add(receiptsDTO);


            }

            // The built receipts replace any earlier ones in submitAmcData, even if a later check
            // fails.
            submitAmcData.setInvoiceDetails(collectionReceiptsDTOArrayList);

            float amount = 0.0F;
            for (int i = 0; i < submitAmcData.getInvoiceDetails().size(); i++) {
                amount = amount + submitAmcData.getInvoiceDetails().get(i).getTotalAmount();
            }

            // For invoicing, the receipt totals must match the contract cost exactly. Example:
            // receipts of 500 and 680 pass a total of 1180. Quotations skip this check.
            if (amount != submitAmcData.getTotalAmcCost() && isAmcPurchased.equals("Y")) {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.total_amount_error), ColorUtil.getInstance().getC11());
                return false;

            }

            // The discount may not exceed the total before discount.
            if (!TextUtils.isEmpty(edDiscount.getText().toString()) && !TextUtils.isEmpty(edDiscount.getText().toString().trim()) && !TextUtils.isEmpty(tvTotalpayCost.getText().toString()) && !TextUtils.isEmpty(tvTotalpayCost.getText().toString().trim())) {
                if (Float.parseFloat(edDiscount.getText().toString()) > Float.parseFloat(tvTotalpayCost.getText().toString())) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.discount_error), ColorUtil.getInstance().getC11());
                    return false;
                }
            }


            // A signature and both contract dates are required. The dates come from onDateSet or
            // from the loaded record.
            if (signaturePad.isEmpty()) {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.signature_error), ColorUtil.getInstance().getC11());
                return false;
            } else if (TextUtils.isEmpty(submitAmcData.getAmcStartDate()) || TextUtils.isEmpty(submitAmcData.getAmcEndDate())) {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.amc_start_date_error), ColorUtil.getInstance().getC11());

                return false;
            } else
                return true;
        }
    }


    /**
     * Opens the receipt source list for one block. It preselects the current text's position, or 0
     * when the text is empty or not found.
     */
    private void showReceiptSourceDialog(View pv_parent) {
        tv_receipt_sources = pv_parent.findViewById(R.id.tv_receipt_source);
        tv_receipt_sources.setTextColor(ColorUtil.getInstance().getC7());
        String temp_tv_service_types = tv_receipt_sources.getText().toString();
        receiptSourceSelectedPosition = 0;
        if (!TextUtils.isEmpty(temp_tv_service_types)) {
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setName(temp_tv_service_types);
            receiptSourceSelectedPosition = receipt_source_list.indexOf(popUpValues);
        }

        if (receiptSourceSelectedPosition == -1) {
            receiptSourceSelectedPosition = 0;
        }

        CustomPopupListDialog customPopupListDialog = new CustomPopupListDialog(getActivity(), "receipt_source_list", receiptSourceSelectedPosition, receipt_source_list, AMCFragment.this, false, getString(R.string.receipt_source));
        customPopupListDialog.show();

    }

    private void showBankNameDialog(View pv_parent) {
        // Kept so the bank_name_list case of onItemSelect writes into this row.
        tv_bank_names = pv_parent.findViewById(R.id.tv_bank_name);
        String temp_tv_service_types = null;
        if (tv_bank_names != null) {
            temp_tv_service_types = tv_bank_names.getText().toString();
        }
        bankNameSelectedPosition = 0;
        // The preselected position comes from the row's bank text matched against the list shown.
        // A missing view, empty text or no match falls back to 0.
        if (!TextUtils.isEmpty(temp_tv_service_types)) {
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setName(temp_tv_service_types);
            bankNameSelectedPosition = (isEwallet ? ewallet_list : bank_name_list).indexOf(popUpValues);
        }

        if (bankNameSelectedPosition == -1) {
            bankNameSelectedPosition = 0;
        }

        CustomPopupListDialog customPopupListDialog;
        // Both lists report under the same name, so onItemSelect writes either kind of choice into
        // the same view.
        if (isEwallet) {
            customPopupListDialog = new CustomPopupListDialog(getActivity(), "bank_name_list", bankNameSelectedPosition, ewallet_list, AMCFragment.this, false, getString(R.string.ewellet_type));
        } else {
            customPopupListDialog = new CustomPopupListDialog(getActivity(), "bank_name_list", bankNameSelectedPosition, bank_name_list, AMCFragment.this, false, getString(R.string.bank_name));

        }
        customPopupListDialog.show();

    }

    /**
     * Finds the block from the clicked row's index and caches its payment views in fields. The
     * payment_typelist case of onItemSelect then changes those views.
     */
    private void showPaymentTypeDialog(View pv_parent) {
        View view = llReceiptSource.findViewWithTag("receipt" + pv_parent.getTag());
        tv_payment_types = view.findViewById(R.id.tv_payment_type);
        ll_cash_amount = view.findViewById(R.id.ll_cash_amount);
        ed_cash_amount = view.findViewById(R.id.edt_cash_amount);
        rl_cheque_parts = view.findViewById(R.id.rl_cheque_parts);
        String temp_tv_service_types = tv_payment_types.getText().toString();
        // Preselects the current choice, or the first entry when there is none or no match.
        paymentTypeSelectedPosition = 0;
        if (!TextUtils.isEmpty(temp_tv_service_types)) {
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setName(temp_tv_service_types);
            paymentTypeSelectedPosition = payment_typelist.indexOf(popUpValues);
        }

        if (paymentTypeSelectedPosition == -1) {
            paymentTypeSelectedPosition = 0;
        }

        CustomPopupListDialog customPopupListDialog = new CustomPopupListDialog(getActivity(), "payment_typelist", paymentTypeSelectedPosition, payment_typelist, AMCFragment.this, false, getString(R.string.payment_options));
        customPopupListDialog.show();

    }

    /**
     * Opens a picker limited to today through one month ahead. It serves both the start date and
     * cheque dates.
     */
    private void openDateTimePicker() {
        // The first shown date is the moment calendar was created, not the field's current value.
        dialog = new DatePickerDialog(getActivity(), this, calendar.get(
                Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                .get(Calendar.DATE));
        dialog.setCancelable(true);

        try {
            minCalendar.setTime(new Date());
        } catch (Exception e) {
            minCalendar.setTime(new Date());
        }
        dialog.getDatePicker().setMinDate(minCalendar.getTime().getTime() - 10000);

        // Example: opened on day 10 of a month, the latest allowed pick is day 10 of the next
        // month.
        maxCalendar.setTime(new Date());
        maxCalendar.add(Calendar.MONTH, +1);
        minCalendar.setTime(new Date());

        // Ten seconds back, so today stays selectable.
        dialog.getDatePicker().setMinDate(minCalendar.getTime().getTime() -10000);
        dialog.getDatePicker().setMaxDate(maxCalendar.getTime().getTime());
        dialog.show();
    }

    /**
     * Offers the AMC types. The amcTypeList case of onItemSelect sets the type text and code.
     */
    private void openAmcTypeDialog() {
        if (amcTypeLst.size() > 0) {
            CustomPopupListDialog customPopupListDialog = new CustomPopupListDialog(getActivity(), "amcTypeList", amcTypePos, amcTypeLst, this,
                    false, getString(R.string.amc_type));
            customPopupListDialog.show();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }
    }

    private void openImageDialog() {
        // This fragment serves as both listeners. imageNameListner stores the name and id that
        // onActivityResult passes to DocumentAsyncTask.
        customImageDialog = new CustomImageDialog(getActivity(), getString(R.string.doc_type),"11",this, this);
        customImageDialog.show();
    }

    /**
     * Offers the AMCCSTP AMC customer types.
     */
    private void openCustTypeDialog() {
        if (amcCustTypeLst.size() > 0) {
            CustomPopupListDialog customPopupListDialog = new CustomPopupListDialog(getActivity(), "amcCustList", amcCustTpePos, amcCustTypeLst, this,
                    false, getString(R.string.cus_type));
            customPopupListDialog.show();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }
    }



    /**
     * Receives every pick-list result and switches on the list name the dialog was opened with.
     * position is the chosen index, toShowText the label and toUseValue the code to store.
     */
    @Override
    public void onItemSelect(int position, String which, String toShowText, String toUseValue) {
        switch (which) {
            case "amcTypeList":
                // A null value only clears the shown text; the stored type keeps its earlier
                // value.
                if (toUseValue == null) {
                    tvAmcType.setText("");
                } else {
                    tvAmcType.setText(toShowText);
                    submitAmcData.setAmcType(toUseValue);
                }
                amcTypePos = position;
                break;
            case "amcCustList":
                if (toUseValue == null) {
                    tvCustType.setText("");
                } else {
                    tvCustType.setText(toShowText);
                    submitAmcData.setCustomerType(toUseValue);
                }
                amcCustTpePos = position;
                break;
            case "instLocList":
                if (toUseValue == null) {
                    tvActiveLoction.setText("");
                } else {
                    SubmitAmcData.BathroomDetails tag = (SubmitAmcData.BathroomDetails) tvActiveLoction.getTag();
                    // The tag holds the BathroomDetails object, so indexOf gives this bathroom's
                    // position in the list.
                    int indexOf = submitAmcData.getBathroomDetails().indexOf(tag);
                    submitAmcData.getBathroomDetails().get(indexOf).setLocation(toUseValue);
                    tvActiveLoction.setText(toShowText);
                }
                amcLosPos = position;
                break;
            case "instAreaList":
                if (toUseValue == null) {
                    tvActiveArea.setText("");
                } else {
                    tvActiveArea.setText(toShowText);
                    SubmitAmcData.BathroomDetails tag = (SubmitAmcData.BathroomDetails) tvActiveArea.getTag();
                    int indexOf = submitAmcData.getBathroomDetails().indexOf(tag);
                    submitAmcData.getBathroomDetails().get(indexOf).setArea(toUseValue);
                }
                amcAreaPos = position;
                break;
            case "schemeList":
                if (toUseValue == null) {
                    tvActiveScheme.setText("");
                } else {
                    tvActiveScheme.setText(toShowText);
                    SubmitAmcData.BathroomDetails tag = (SubmitAmcData.BathroomDetails) tvActiveScheme.getTag();
                    int indexOf = submitAmcData.getBathroomDetails().indexOf(tag);
                    submitAmcData.getBathroomDetails().get(indexOf).setScheme(toUseValue);
                }
                amcSchemePos = position;
                break;
            case "payment_typelist":

                // map the payment type value to the form to show; unknown values change no layout
                int trigActionForPaymentType = -1;
                // POS uses the configured code as its value, so it changes the layout only if that
                // code is one of these four.
                switch (payment_typelist.get(position).getValue()) {
                    case "5":
                        trigActionForPaymentType = 0;
                        break;
                    case "3":
                        trigActionForPaymentType = 1;
                        break;
                    case "4":
                        trigActionForPaymentType = 2;
                        break;
                    case "7":
                        trigActionForPaymentType = 3;
                        break;

                }
                switch (trigActionForPaymentType) {
                    // Cases 0 and 1 show a single amount, set to the total after discount and
                    // locked, and drop any cheque rows.
                    case 0:
                        isEwallet = false;
                        ll_cash_amount.setVisibility(View.VISIBLE);
                        ed_cash_amount.setText(String.valueOf(submitAmcData.getTotalAmcCost()));
                        ed_cash_amount.setEnabled(false);

                        rl_cheque_parts.setVisibility(View.GONE);
                        ((LinearLayout) rl_cheque_parts.findViewById(R.id.ll_cheque_detail_parts)).removeAllViews();
                        break;
                    case 1:
                        isEwallet = false;
                        ll_cash_amount.setVisibility(View.VISIBLE);
                        ed_cash_amount.setText(String.valueOf(submitAmcData.getTotalAmcCost()));
                        ed_cash_amount.setEnabled(false);

                        rl_cheque_parts.setVisibility(View.GONE);
                        ((LinearLayout) rl_cheque_parts.findViewById(R.id.ll_cheque_detail_parts)).removeAllViews();
                        break;
                    // Cheque rows are rebuilt only when the choice changes, so picking cheque
                    // again keeps the rows already filled.
                    case 2:
                        isEwallet = false;
                        ll_cash_amount.setVisibility(View.GONE);
                        rl_cheque_parts.setVisibility(View.VISIBLE);

                        // tv_payment_types is updated only after this switch, so here it still
                        // holds the previous choice. The rows are cleared and a form is added only
                        // when the choice changes.
                        if (!tv_payment_types.getText().toString().equals(toShowText)) {
                            ((LinearLayout) rl_cheque_parts.findViewById(R.id.ll_cheque_detail_parts)).removeAllViews();
                            addFormChequesPart((LinearLayout) rl_cheque_parts.findViewById(R.id.ll_cheque_detail_parts));
                        }
                        break;
                    // Works as for cheques, but the form holds a wallet row, and the bank dialog
                    // will list wallets.
                    case 3:
                        isEwallet = true;
                        ll_cash_amount.setVisibility(View.GONE);
                        rl_cheque_parts.setVisibility(View.VISIBLE);

                        if (!tv_payment_types.getText().toString().equals(toShowText)) {
                            ((LinearLayout) rl_cheque_parts.findViewById(R.id.ll_cheque_detail_parts)).removeAllViews();
                            addFormEwalletPart((LinearLayout) rl_cheque_parts.findViewById(R.id.ll_cheque_detail_parts));
                        }
                        break;
                }
                // Set after the switch, so the comparisons above read the previous choice.
                selectedPaymentMethod = toShowText.trim();
                tv_payment_types.setText(toShowText);
                paymentTypeSelectedPosition = position;
                break;


            case "receipt_source_list":
                tv_receipt_sources.setText(toShowText);
                receiptSourceSelectedPosition = position;
                break;
            case "bank_name_list":

                tv_bank_names.setText(toShowText);
                bankNameSelectedPosition = position;
                break;

            case "brandList":
                // The active brand view's tags give the bathroom and row, which lead to the row's
                // views inside its block.
                int xPos = (int) tvActiveProductCat.getTag(R.id.pos);
                int yPos = (int) tvActiveProductCat.getTag(R.id.child_count);
                LinearLayout ll_product_detail_parent = ((LinearLayout) llBathroomAndProductDetail.getChildAt(xPos)).findViewById(R.id.ll_product_detail_parent);
                RelativeLayout active_rl_product = (RelativeLayout) ll_product_detail_parent.getChildAt(yPos);
                // brandPosition is shared by all rows. A brand index different from the last pick
                // on any row clears the dependent lists, this row's category, product and model
                // texts, and the stored codes.
                if (position != brandPosition) {
                    amcSubCatLst.clear();
                    amcModelRangeLst.clear();
                    amcSKULst.clear();

                    TextView tv_subcat = (TextView) active_rl_product.findViewById(R.id.tv_sub_cat);
                    if (tv_subcat != null) {
                        tv_subcat.setText("");
                    }
                    prodCatPos = 0;
                    productCatCode = "";

                    TextView tv = (TextView) active_rl_product.findViewById(R.id.tv_model_range);
                    if (tv != null) {
                        tv.setText("");
                    }
                    prodPos = 0;
                    productValue = "";
                    sharedPreference.setProductCode("");

                    TextView textView = (TextView) active_rl_product.findViewById(R.id.tv_sku);
                    if (textView != null) {
                        textView.setText("");

                    }
                    modelPos = 0;

                    modelCode = "";
                    sharedPreference.setModelCode("");
                }
                brandPosition = position;
                TextView textView = (TextView) active_rl_product.findViewById(R.id.tv_brand);
                textView.setText(toShowText);
                // The brand code filters the later category and model lists, and it is stored as
                // the row's productCat.
                brandCode = toUseValue;
                sharedPreference.setBranCode(brandCode);
                submitAmcData.getBathroomDetails().get(xPos).getAmcProductDetails().get(yPos).setProductCat(toUseValue);
                isBranCodeChange = true;
                break;

            case "prodCatList":
                xPos = (int) tvActiveSubCat.getTag(R.id.pos);
                yPos = (int) tvActiveSubCat.getTag(R.id.child_count);
                ll_product_detail_parent = ((LinearLayout) llBathroomAndProductDetail.getChildAt(xPos)).findViewById(R.id.ll_product_detail_parent);
                active_rl_product = (RelativeLayout) ll_product_detail_parent.getChildAt(yPos);
                // A different category clears the row's product and model, the cached product and
                // model lists, and the stored model.
                if (position != prodCatPos) {
                    amcModelRangeLst.clear();
                    amcSKULst.clear();
                    TextView tv_product_value = (TextView) active_rl_product.findViewById(R.id.tv_model_range);
                    if (tv_product_value != null) {
                        tv_product_value.setText("");
                    }
                    prodPos = 0;
                    productValue = "";
                    sharedPreference.setProductCode("");

                    TextView tvSku = (TextView) active_rl_product.findViewById(R.id.tv_sku);
                    if (tvSku != null) {
                        tvSku.setText("");
                    }
                    submitAmcData.getBathroomDetails().get(xPos).getAmcProductDetails().get(yPos).setSku("");
                    modelPos = 0;
                    modelCode = "";
                    sharedPreference.setModelCode("");
                }
                prodCatPos = position;
                productCatCode = toUseValue;

                // The sub category text is set after the reset above.
                TextView tv_subcat = (TextView) active_rl_product.findViewById(R.id.tv_sub_cat);
                submitAmcData.getBathroomDetails().get(xPos).getAmcProductDetails().get(yPos).setProdSubCat(toUseValue);
                tv_subcat.setText(toShowText);
                break;
            case "prodList":
                xPos = (int) tvActiveModelRange.getTag(R.id.pos);
                yPos = (int) tvActiveModelRange.getTag(R.id.child_count);
                ll_product_detail_parent = ((LinearLayout) llBathroomAndProductDetail.getChildAt(xPos)).findViewById(R.id.ll_product_detail_parent);
                active_rl_product = (RelativeLayout) ll_product_detail_parent.getChildAt(yPos);
                // A different product clears the row's model text and the cached model list.
                if (position != prodPos) {
                    TextView ttv = (TextView) active_rl_product.findViewById(R.id.tv_sku);
                    if (ttv != null) {
                        ttv.setText("");
                    }
                    modelPos = 0;
                    modelCode = "";
                    sharedPreference.setModelCode("");

                    amcSKULst.clear();
                }
                prodPos = position;
                productValue = toUseValue;
                sharedPreference.setProductCode(toUseValue);
                TextView tv_product_value = (TextView) active_rl_product.findViewById(R.id.tv_model_range);
                tv_product_value.setText(toShowText);
                submitAmcData.getBathroomDetails().get(xPos).getAmcProductDetails().get(yPos).setModelRange(toUseValue);

                break;
            case "modelList":
                // Stores the chosen model on its row, then fills the product and category from
                // master data.
                xPos = (int) tvActiveSku.getTag(R.id.pos);
                yPos = (int) tvActiveSku.getTag(R.id.child_count);
                LinearLayout ll_bathroom_detail_parent = (LinearLayout) llBathroomAndProductDetail.getChildAt(xPos);
                ll_product_detail_parent = ll_bathroom_detail_parent.findViewById(R.id.ll_product_detail_parent);
                active_rl_product = (RelativeLayout) ll_product_detail_parent.getChildAt(yPos);
                modelPos = position;
                modelCode = toUseValue;
                sharedPreference.setModelCode(toUseValue);
                submitAmcData.getBathroomDetails().get(xPos).getAmcProductDetails().get(yPos).setSku(toUseValue);
                tvActiveSku.setText(toShowText);
                // fill model range and sub category from the selected model
                if (toUseValue != null) {
                    // product of the selected model
                    List<modelMaster> modelMasterList = QuarirenApplication.getDaoSession().
                            getModelMasterDao().queryBuilder().where(modelMasterDao.Properties.Model.eq(toUseValue), modelMasterDao.Properties.DeleteFlag.eq("F")).list();
                    // The model's product (PROD by Value) and that product's parent category (PCAT
                    // by lookup code) fill the other two fields. If either lookup finds nothing,
                    // only the model is updated.
                    if (modelMasterList.size() > 0) {
                        // master entry of that product
                        String valueOfModelRange = modelMasterList.get(0).getProduct();
                        masterDataTable masterData = QuarirenApplication.getDaoSession().
                                getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PROD")
                                , masterDataTableDao.Properties.DeleteFlag.eq("F")
                                , masterDataTableDao.Properties.Value.eq(valueOfModelRange)).unique();
                        if (masterData != null) {
                            // parent category of the product
                            String parentLookUp = masterData.getParentLookupCode();
                            masterDataTable categoryData = QuarirenApplication.getDaoSession().
                                    getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PCAT")
                                    , masterDataTableDao.Properties.DeleteFlag.eq("F")
                                    , masterDataTableDao.Properties.LookupCode.eq(parentLookUp)).unique();
                            if (categoryData != null) {
                                productValue = valueOfModelRange;
                                sharedPreference.setProductCode(productValue);
                                TextView CRMmasterTextview = (TextView) active_rl_product.findViewById(R.id.tv_model_range);
                                if (CRMmasterTextview != null) {
                                    submitAmcData.getBathroomDetails().get(xPos).getAmcProductDetails().get(yPos).setModelRange(valueOfModelRange);
                                    CRMmasterTextview.setText(masterData.getDescription());
                                }
                                // The product and category lists are cleared so later opens reload
                                // for the codes derived here.
                                amcModelRangeLst.clear();

                                productCatCode = parentLookUp;
                                amcSubCatLst.clear();
                                TextView subcatTextView = (TextView) active_rl_product.findViewById(R.id.tv_sub_cat);
                                if (subcatTextView != null) {
                                    masterDataTable subCatData = QuarirenApplication.getDaoSession().
                                            getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PCAT")
                                            , masterDataTableDao.Properties.LookupCode.eq(parentLookUp)).unique();
                                    submitAmcData.getBathroomDetails().get(xPos).getAmcProductDetails().get(yPos).setProdSubCat(subCatData.getValue());

                                    subcatTextView.setText(categoryData.getDescription());

                                }
                                amcSKULst.clear();
                                ((TextView) ll_bathroom_detail_parent.findViewById(R.id.et_qty)).getText().toString();
                                // The bathroom cost is set to the model's price. Besides showing a
                                // value, this lets the quantity watchers store quantities from now
                                // on.
                                submitAmcData.getBathroomDetails().get(xPos).setBathroomCost(modelMasterList.get(0).getModelPrice());
                                submitAmcData.getBathroomDetails().get(xPos).getAmcProductDetails().get(yPos).setModelCoast(modelMasterList.get(0).getModelPrice());
                                tvActiveModelPrice.setText(modelMasterList.get(0).getModelPrice());
                                // The covered box is unchecked, so the price counts toward the
                                // bathroom only after the user checks it, which runs updateCost.
                                cbActiveCheckBoxcoveredInAMC.setChecked(false);
                            }
                        }
                    }
                }
                break;



            // Stores the CTYPE Value, the same column that setTextOnView and setTextOnViews look
            // it up by.
            case "customerList":
                if (toUseValue == null) {
                    tvCustomerType.setText("");
                } else {
                    tvCustomerType.setText(toShowText);

                    submitAmcData.setCustomerTypeCustomer(toUseValue);

                }
                customerTypePos = position;
                break;

        }
    }



    /**
     * Adds one e-wallet row to a block's payment container. The parameter is that container, not
     * the field of the same name, and its tag is the block index.
     */
    private void addFormEwalletPart(LinearLayout llReceiptSource) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.ewallet_form, null);

        int count = llReceiptSource.getChildCount();
        // The row tag has the form "receipt_<block>_cheque_<row>", which the remove case of
        // onClick parses. Example: the first row of block 1 gets "receipt_1_cheque_0".
        view.setTag("receipt_" + llReceiptSource.getTag() + "_cheque_" + count);

        View ll_cheque_date = view.findViewById(R.id.ll_cheque_date);
        ll_cheque_date.setTag(count);

        View ll_bank_name = view.findViewById(R.id.ll_bank_name);
        ll_bank_name.setTag(count);

        View remove_form_cheque_part = view.findViewById(R.id.remove_form_cheque_part);
        remove_form_cheque_part.setTag("receipt_" + llReceiptSource.getTag() + "_cheque_" + count);
        remove_form_cheque_part.setOnClickListener(this);

        // The first row keeps its remove button hidden.
        if (llReceiptSource.getChildCount() == 0) {
            remove_form_cheque_part.setVisibility(View.INVISIBLE);
        }

        // The amount is the total after discount, locked against editing.
        EditText view_edt_cheque_amount = (EditText) view.findViewById(R.id.edt_cheque_amount);
        view_edt_cheque_amount.setText(String.valueOf(submitAmcData.getTotalAmcCost()));
        view_edt_cheque_amount.setEnabled(false);

        ll_cheque_date.setOnClickListener(this);
        ll_bank_name.setOnClickListener(this);

        ImageView check_date =  (ImageView)view.findViewById(R.id.check_date);

        Picasso.with(getActivity())
                .load(appIconTable.getIc33())
                .placeholder(R.drawable.user_icon)
                .into(check_date);

        llReceiptSource.addView(view);
    }

    /**
     * Same as addFormEwalletPart, but with the cheque form.
     */
    private void addFormChequesPart(LinearLayout llReceiptSource) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.collection_cheques_form_layout, null);

        int count = llReceiptSource.getChildCount();
        view.setTag("receipt_" + llReceiptSource.getTag() + "_cheque_" + count);

        View ll_cheque_date = view.findViewById(R.id.ll_cheque_date);
        ll_cheque_date.setTag(count);

        View ll_bank_name = view.findViewById(R.id.ll_bank_name);
        ll_bank_name.setTag(count);

        View remove_form_cheque_part = view.findViewById(R.id.remove_form_cheque_part);
        remove_form_cheque_part.setTag("receipt_" + llReceiptSource.getTag() + "_cheque_" + count);
        remove_form_cheque_part.setOnClickListener(this);

        if (llReceiptSource.getChildCount() == 0) {
            remove_form_cheque_part.setVisibility(View.INVISIBLE);
        }

        EditText view_edt_cheque_amount = (EditText) view.findViewById(R.id.edt_cheque_amount);
        view_edt_cheque_amount.setText(String.valueOf(submitAmcData.getTotalAmcCost()));
        view_edt_cheque_amount.setEnabled(false);

        ll_cheque_date.setOnClickListener(this);
        ll_bank_name.setOnClickListener(this);

        ImageView check_date =  (ImageView)view.findViewById(R.id.check_date);

        Picasso.with(getActivity())
                .load(appIconTable.getIc33())
                .placeholder(R.drawable.user_icon)
                .into(check_date);

        llReceiptSource.addView(view);
    }

    /**
     * Rebuilds the totals from the bathrooms. It sums the tax-breakup amounts and tax amounts and
     * shows the sum as the total before discount. Then it subtracts the discount and stores the
     * rest as the contract cost, along with the tax totals and rates.
     */
    private void updateTotalCost() {
        try {
            // Any total change discards the receipt blocks and starts one empty block with
            // invoicing selected, since block amounts were filled from the old total.
            llReceiptSource.removeAllViews();
            inflateReceiptView();
            radioInvoicing.setChecked(true);
            isAmcPurchased = "Y";
            float amt = 0;
            float cgst = 0;
            float sgst = 0;
            float igst = 0;
            String sgst1;
            String cgst1;
            String igst1;
            // Example: amounts "1180" and "590" with CGST "90" and "45" sum to 1770 and 135. A
            // discount of "70" leaves a contract cost of 1700.
            for (int i = 0; i < submitAmcData.getBathroomDetails().size(); i++) {
                String Sprice = submitAmcData.getBathroomDetails().get(i).getBathroomCost();
                String Stex_amt = TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(i).getAmount()) ? "" : submitAmcData.getBathroomDetails().get(i).getAmount().trim();

                if (!TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(i).getSgstAmount()))
                {
                    sgst1 = submitAmcData.getBathroomDetails().get(i).getSgstAmount().trim();
                }
                else
                {
                    sgst1 = "";
                }
                if (!TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(i).getCgstAmount()))
                {
                    cgst1 = submitAmcData.getBathroomDetails().get(i).getCgstAmount().trim();
                }
                else
                {
                    cgst1 = "";
                }
                if (!TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(i).getIgstAmount()))
                {
                    igst1 = submitAmcData.getBathroomDetails().get(i).getIgstAmount().trim();
                }
                else
                {
                    igst1 = "";
                }

                // Empty amounts and empty tax values add nothing.
                if (!TextUtils.isEmpty(Stex_amt)) {
                    amt += Float.parseFloat(Stex_amt);
                }
                if (!TextUtils.isEmpty(Sprice)) {
                    float price = Float.parseFloat(Sprice);
                }
                if (!TextUtils.isEmpty(sgst1)) {
                    sgst += Float.parseFloat(sgst1);
                }
                if (!TextUtils.isEmpty(cgst1)) {
                    cgst += Float.parseFloat(cgst1);
                }
                if (!TextUtils.isEmpty(igst1)) {
                    igst += Float.parseFloat(igst1);
                }
            }
            // The sum before discount goes to tvTotalpayCost.
            tvTotalpayCost.setText(amt + "");
            if (!TextUtils.isEmpty(edDiscount.getText().toString()) &&
                    !TextUtils.isEmpty(edDiscount.getText().toString().trim()))
            {
                amt -= Float.parseFloat(edDiscount.getText().toString().trim());
                submitAmcData.setDiscount(Float.parseFloat(edDiscount.getText().toString().trim()));
            }
            else
            {
                submitAmcData.setDiscount(0);
            }
            // The percentages come from the first detail only, so every row is expected to share
            // the same rates. An empty list leaves the rates empty.
            cgst1 = submitAmcData.getBathroomDetails().isEmpty() ? "" : submitAmcData.getBathroomDetails().get(0).getCgstPer();
            sgst1 = submitAmcData.getBathroomDetails().isEmpty() ? "" : submitAmcData.getBathroomDetails().get(0).getSgstPer();
            igst1 = submitAmcData.getBathroomDetails().isEmpty() ? "" : submitAmcData.getBathroomDetails().get(0).getIgstPer();
            // The stored cost is the amount after discount, and receipts must match it exactly.
            submitAmcData.setTotalAmcCost(amt);
            submitAmcData.setTotalCgst(cgst);
            submitAmcData.setTotalSgst(sgst);
            submitAmcData.setTotalIgst(igst);
            submitAmcData.setTotalSgstPer(sgst1);
            submitAmcData.setTotalIgstPer(igst1);
            submitAmcData.setTotalCgstPer(cgst1);
            // Any IGST shows only IGST. Otherwise CGST and SGST are shown with the first
            // bathroom's rates, for example "135.0 (9%)".
            if (igst > 0) {
                tvIgst.setText(igst + " (" + igst1 + "%)");
            } else {
                tvSgst.setText(sgst + " (" + sgst1 + "%)");
                tvCgst.setText(cgst + " (" + cgst1 + "%)");
            }
            // Any exception, such as a discount that is not a number, ends the update without a
            // message after the steps already done.
            tvTotalAmcCost.setText(amt + "");

        } catch (Exception e) {
        }

    }

    /**
     * Writes the picked date to the start and end fields or to the cached cheque date view,
     * depending on the mode startDate holds.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        String date = null;
        date = GlobalMethods.getAppointmentDate(year, monthOfYear, dayOfMonth, true);
        // The end date is twelve months after the start, less one day, using Calendar's rollover
        // for overflowing months and day 0. Example: day 15 of month index 3 gives day 14 of month
        // index 3 the next year. Day 1 of month index 3 gives the last day of month index 2 the
        // next year.
        if (startDate.equalsIgnoreCase("setStartDate")) {
            yearStart = year;
            monthStart = monthOfYear;
            dayStart = dayOfMonth;
            tvAmcStartDate.setText(date);
            Calendar calander = Calendar.getInstance();
            calander.set(yearStart, monthStart + 12, dayStart-1);
            String finalEndDate = GlobalMethods.getAppointmentDate(calander.get(Calendar.YEAR), calander.get(Calendar.MONTH), calander.get(Calendar.DAY_OF_MONTH), true);
            tvAmcEndDate.setText(finalEndDate);
            // endDateCalender keeps the full twelve months without subtracting the day, and the
            // end-date picker opens on it.
            endDateCalender.set(yearStart, monthStart + 12, dayStart);
            submitAmcData.setAmcEndDate(finalEndDate);
            // Both dates are stored, because isAllValidationPass requires them.
            startCalender.set(yearStart, monthStart, dayStart);
            submitAmcData.setAmcStartDate(date);
        } else if (startDate.equalsIgnoreCase("setCheckdate")) {
            tv_cheque_dates.setText(date);
        }
    }

    /**
     * Shows the whole months between the start and end calendars; the parameters are not read. Any
     * exception shows 0.
     */
    private void setMonths(int startYear, int startMonth, int startDay) {
        try {
            // Calendar months are zero-based, Joda-Time months start at 1
            DateTime start = new DateTime()
                    .withDate(startCalender.get(Calendar.YEAR), startCalender.get(Calendar.MONTH) + 1, startCalender
                            .get
                                    (Calendar.DAY_OF_MONTH));
            DateTime end = new DateTime()
                    .withDate(endDateCalender.get(Calendar.YEAR), endDateCalender.get(Calendar.MONTH) + 1, endDateCalender.get
                            (Calendar.DAY_OF_MONTH));
            // Example: a start on day 15 of a month and an end on day 15 of the same month a year
            // later give 12. An end on day 14 gives 11.
            Period p = new Period(start, end, PeriodType.months().withDaysRemoved());
            tvPeriodInMonth.setText(p.getMonths() + "");
        } catch (Exception e) {
            tvPeriodInMonth.setText(0 + "");
        }
    }

    /**
     * Plain success callback that only stops the spinner.
     */
    @Override
    public void onSuccess(BaseModel task) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
    }

    /**
     * Tax-breakup reply for one bathroom, whose index the name carries. It shows the amounts and
     * taxes in that block, stores them in the BathroomDetails and recomputes the totals.
     */
    @Override
    public void onSuccess(BaseModel basemodel, String name) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }
        if (basemodel.getWSState().equalsIgnoreCase("1")) {
            // Example: "2_db_X" becomes "2", the index of both the block and its BathroomDetails.
            if (name.contains("_db_")) {
                name = name.substring(0, name.indexOf("_db_"));
            }
            TexBreakUpModel model = (TexBreakUpModel) basemodel;
            if (model != null) {
                LinearLayout ll_inflated_view = (LinearLayout) llBathroomAndProductDetail.getChildAt(Integer.parseInt(name.trim()));
                TextView amount = (TextView) ll_inflated_view.findViewById(R.id.amount);
                TextView tv_contract_cost = (TextView) ll_inflated_view.findViewById(R.id.contract_cost);
                TextView tvgetTexBreakUp = (TextView) ll_inflated_view.findViewById(R.id.get_tex_breakup);
                LinearLayout ll_contract_cost = (LinearLayout) ll_inflated_view.findViewById(R.id.ll_contract_cost);
                LinearLayout ll_amount = (LinearLayout) ll_inflated_view.findViewById(R.id.ll_amount);

                // The breakup button stays hidden until updateCost shows it again after a cost
                // change.
                tvgetTexBreakUp.setVisibility(View.GONE);
                amount.setVisibility(View.GONE);
                tv_contract_cost.setVisibility(View.VISIBLE);
                ll_amount.setVisibility(View.GONE);
                ll_contract_cost.setVisibility(View.VISIBLE);

                TextView tv_amc_cost = (TextView) ll_inflated_view.findViewById(R.id.tv_amc_cost);
                tv_amount = (TextView) ll_inflated_view.findViewById(R.id.tv_amount);
                TextView tv_contract_costs = (TextView) ll_inflated_view.findViewById(R.id.tv_contract_cost);
                tv_contract_costs.setText(model.getAmount().toString().trim());
                submitAmcData.getBathroomDetails().get(Integer.parseInt(name.trim())).setContractCost(model.getAmount() + "");
                double amt = 0;
                // A non-empty IGST amount shows and stores IGST. Otherwise both CGST and SGST are
                // shown and stored.
                if (!TextUtils.isEmpty(model.getIgstAmount())) {
                    TextView igst = (TextView) ll_inflated_view.findViewById(R.id.igst);
                    LinearLayout ll_igst = (LinearLayout) ll_inflated_view.findViewById(R.id.ll_igst);
                    TextView tv_igst = (TextView) ll_inflated_view.findViewById(R.id.tv_igst);
                    igst.setVisibility(View.VISIBLE);
                    ll_igst.setVisibility(View.VISIBLE);
                    amt = Double.parseDouble(model.getAmount().toString().trim());
                    tv_igst.setText(model.getIgstAmount().toString() + " (" + model.getIgstPer().toString() + "%)");
                    submitAmcData.getBathroomDetails().get(Integer.parseInt(name.trim())).setIgstAmount(model.getIgstAmount() + "");
                    submitAmcData.getBathroomDetails().get(Integer.parseInt(name.trim())).setIgstPer(model.getIgstPer() + "");
                } else {
                    TextView cgst = (TextView) ll_inflated_view.findViewById(R.id.cgst);
                    TextView sgst = (TextView) ll_inflated_view.findViewById(R.id.sgst);
                    LinearLayout ll_cgst = (LinearLayout) ll_inflated_view.findViewById(R.id.ll_cgst);
                    LinearLayout ll_sgst = (LinearLayout) ll_inflated_view.findViewById(R.id.ll_sgst);
                    TextView tv_cgst = (TextView) ll_inflated_view.findViewById(R.id.tv_cgst);
                    TextView tv_sgst = (TextView) ll_inflated_view.findViewById(R.id.tv_sgst);
                    cgst.setVisibility(View.VISIBLE);
                    ll_cgst.setVisibility(View.VISIBLE);
                    sgst.setVisibility(View.VISIBLE);
                    ll_sgst.setVisibility(View.VISIBLE);
                    amt = Double.parseDouble(model.getAmount().toString().trim());
                    tv_cgst.setText(model.getCgstAmount().toString() + " (" + model.getCgstPer().toString() + "%)");
                    tv_sgst.setText(model.getSgstAmount().toString() + " (" + model.getSgstPer().toString() + "%)");
                    submitAmcData.getBathroomDetails().get(Integer.parseInt(name.trim())).setCgstAmount(model.getCgstAmount() + "");
                    submitAmcData.getBathroomDetails().get(Integer.parseInt(name.trim())).setSgstAmount(model.getSgstAmount() + "");
                    submitAmcData.getBathroomDetails().get(Integer.parseInt(name.trim())).setCgstPer(model.getCgstPer() + "");
                    submitAmcData.getBathroomDetails().get(Integer.parseInt(name.trim())).setSgstPer(model.getSgstPer() + "");
                }
                tv_amount.setText(String.valueOf(amt));
                // isAllValidationPass requires this stored amount, and updateTotalCost adds it up.
                submitAmcData.getBathroomDetails().get(Integer.parseInt(name.trim())).setAmount(amt + "");
                updateTotalCost();
            }
        }
    }

    /**
     * Tells the user the result and leaves the screen two seconds later. With a contract number it
     * waits for the dialog's OK; without one it starts right away.
     */
    private void confirmDialog(final AmcResponsemodel jsonObject) {
        // A reply can arrive after the fragment was removed, in which case nothing is shown.
        if (!isAdded()) return;

        if (!TextUtils.isEmpty(jsonObject.getContractNumber())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getString(R.string.alert));
            // Not cancellable, so the screen closes only after OK is pressed.
            builder.setCancelable(false);
            builder.setMessage(String.format(getString(R.string.contract_no), jsonObject.getContractNumber()))
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    try {
                                        if (getActivity() != null) {
                                            getActivity().getSupportFragmentManager().popBackStackImmediate();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                }
                            }, 2000);
                        }
                    }).show();
        }
        else
        {
            Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    try {
                        if (getActivity() != null) {
                            getActivity().getSupportFragmentManager().popBackStackImmediate();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }, 2000);
        }
    }

    /**
     * Handles replies by request type: 1 is the submission, 2 the call lookup, 3 the stored record
     * and 80 the POS device details.
     */
    @Override
    public void onSuccess(BaseModel response, int requestType) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }

        switch (requestType) {
            case 1:
                if (response.getWSState().equalsIgnoreCase("1")) {
                    Log.d("AMCFragment:", "onSuccess REQUEST_TYPE1 response:" + response.toString());
                    AmcResponsemodel amcResponsemodel = (AmcResponsemodel) response;
                    // On success the dialog is started, then the signature is added and the
                    // documents are uploaded against the returned id.
                    confirmDialog(amcResponsemodel);
                    getSignatureObject();
                    if (imageList.size() > 0) {
                        responseId = response.getResponseId();
                        contractNo = amcResponsemodel.getContractNumber();
                        GlobalMethods.submitImagesOnServer(getActivity(), responseId, imageList);
                        // For a POS payment, the payment screen opens with the request number,
                        // contract number, total after discount, first payment line amount,
                        // invoice data and device mobile number.
                        if (selectedPaymentMethod.equals(getString(R.string.pos))) {
                            String paymentRefId = amcResponsemodel.getPaymentRequestNo();
                            // Expects at least one invoice holding at least one payment detail.
                            // Otherwise the index throws.
                            String totalAmountToPay = String.valueOf(submitAmcData.getInvoiceDetails().get(0)
                                    .getPaymentDetail().get(0).getAmount());
                            Intent intent = new Intent(getActivity(), PaymentDetailsActivity.class);
                            intent.putExtra("PAYMENT_REQUEST_NUMBER", paymentRefId);
                            intent.putExtra("IS_FROM_PAYMENT_HISTORY", false);
                            intent.putExtra("isFromAMC", true);
                            intent.putExtra("contractNo", contractNo);
                            // The total after discount is parsed from its view text.
                            intent.putExtra("amount", Float.valueOf(tvTotalAmcCost.getText().toString()));
                            intent.putExtra("totalAmountCollection", totalAmountToPay);
                            intent.putExtra("invoice", invoiceno);
                            intent.putExtra("mobileNo", mobileNo);
                            intent.putExtra("receiptSourceId", invoiceSource);
                            startActivity(intent);
                        }
                    }
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, response.getMessageDescription(),
                            ColorUtil.getInstance().getC10());
                }
                break;
            // A call lookup fills the customer fields from the first call; an empty list shows a
            // message.
            case 2:
                if (response.getWSState().equalsIgnoreCase("1")) {
                    CallListResponse callListResponse = (CallListResponse) response;
                    if (callListResponse.getCallList() != null && callListResponse.getCallList().size() > 0) {
                        setTextOnView(callListResponse);
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg),
                                ColorUtil.getInstance().getC11());

                    }

                }
                break;
            case 3:
                if (response.getWSState().equalsIgnoreCase("1")) {
                    AmcDetailModel amcDetailModel = (AmcDetailModel) response;
                    if (amcDetailModel != null) {
                        // A purchased record ("Y") is shown read-only. Any other value keeps it
                        // editable, as a quotation.
                        String amcPurchase = getArguments().getString("isAmcPurchased");
                        setOnSubmitAmcData(amcDetailModel);
                        if ("Y".equals(amcPurchase)) {
                            setTextOnViews(false);
                        } else {
                            setTextOnViews(true);
                        }
                    }


                }
                break;
            // Only the first device is used. With no device, POS cannot proceed and the user is
            // asked to pick another method.
            case 80:
                PosDeviceDetailsModel posDeviceDetailsModel = (PosDeviceDetailsModel) response;

                if (posDeviceDetailsModel != null) {
                    if (posDeviceDetailsModel.getPOSDeviceDetailList() != null &&
                            posDeviceDetailsModel.getPOSDeviceDetailList().size() > 0) {
                        posDeviceDetailList = posDeviceDetailsModel.getPOSDeviceDetailList().get(0);
                        mobileNo = posDeviceDetailsModel.getPOSDeviceDetailList().get(0).getMobileNo();
                        // The device's user name starts EzeAPI initialization, and
                        // onActivityResult handles its result under code 10001.
                        InitialiZedevice(posDeviceDetailsModel.getPOSDeviceDetailList().get(0).getUserName());
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), llamc,
                                getString(R.string.cant_proceed_select_another_paymentmethod),
                                ColorUtil.getInstance().getC11());
                    }
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), llamc,
                            getString(R.string.cant_proceed_select_another_paymentmethod),
                            ColorUtil.getInstance().getC11());
                }
                break;
        }
    }


    /**
     * Builds the EzeAPI initialize parameters from AppConfig and the device user name, then starts
     * initialization.
     */
    private void InitialiZedevice(String userName) {
        JSONObject param = new JSONObject();
        Logger.getInstance().LogD("AMC Fragment", "Pos payment Initialized", sharedPreference.getDbOfCurrentCompany());
        try {
            String mode = AppConfig.getInstance().getPosAppMode().trim();
            // The same key is sent for production and demo, and the mode from AppConfig is
            // trimmed.
            param.put("prodAppKey", AppConfig.getInstance().getPosApiKey());
            param.put("demoAppKey", AppConfig.getInstance().getPosApiKey());
            param.put("merchantName", AppConfig.getInstance().getPosMerchantName());
            param.put("userName", userName);
            param.put("currencyCode", "INR");
            param.put("appMode", mode);
            // Signature capture is on. Device preparation is off here because onActivityResult
            // prepares the device as a separate step.
            param.put("captureSignature","true");
            param.put("prepareDevice","false");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.getInstance().LogD("AMC Fragment", param.toString(), sharedPreference.getDbOfCurrentCompany());
        EzeAPI.initialize(getActivity(), 10001, param);
    }


    /**
     * Requests the POS device details with the user id and token. The reply comes back as request
     * type 80.
     */
    private void getPosDeviceDetails() {
        JSONObject jObjAll = new JSONObject();

        try {
            jObjAll.put("userId", prefrence.getUserId());
            jObjAll.put("authToken", prefrence.getAuthToken());
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            ((LoginActivity) getActivity()).startSppiner();
            ServerRequest request = new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getPOSDeviceDetail", jObjAll,
                    80, this, PosDeviceDetailsModel.class);
            request.executeToServer();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), llamc, getString(R.string.network_error),
                    ColorUtil.getInstance().getC11());
            // Without a connection, the spinner is stopped two seconds after the message.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((LoginActivity) getActivity()).stopSppiner();
                }
            }, 2000);
        }
    }

    /**
     * Shows the receipt and payment details of the first invoice on the amc fragment views.
     */
    private void inflateReceiptView(boolean value) {
        // Replaces the editable receipt blocks with a read-only summary of the first receipt and
        // its first payment line. The flag parameter is not read.
        llReceiptSource.removeAllViews();
        TextView tvInvoiceNo = parentView.findViewById(R.id.tv_invoice_no);
        TextView tvInvoiceSource = parentView.findViewById(R.id.tv_invoice_source);
        TextView tvPaymentMode = parentView.findViewById(R.id.tv_payment_mode);
        TextView tvAmount = parentView.findViewById(R.id.tv_amount);
        TextView tbbankName = parentView.findViewById(R.id.tv_bank_name);
        TextView bankname = parentView.findViewById(R.id.bankname);
        TextView tvDate = parentView.findViewById(R.id.tv_date);
        TextView refrence = parentView.findViewById(R.id.refrence);
        TextView tvrefrenceNo = parentView.findViewById(R.id.tv_refrence_no);
        TextView date = parentView.findViewById(R.id.date);
        LinearLayout llrefrenceNo = parentView.findViewById(R.id.ll_ref_no);
        LinearLayout lldate = parentView.findViewById(R.id.ll_date);
        LinearLayout llbankName = parentView.findViewById(R.id.ll_bankName);
        LinearLayout llPayment = parentView.findViewById(R.id.ll_payment);
        llPayment.setVisibility(View.VISIBLE);
        // With no stored receipt, the payment area stays visible but empty.
        if (submitAmcData.getInvoiceDetails() != null &&
                submitAmcData.getInvoiceDetails().size() > 0) {
            QueryBuilder<masterDataTable> builder = masterDataTbDao.queryBuilder();
            // Resolves the receipt source id to a description from master data of type MSTVTYPE.
            // greenDAO unique() returns null when no row matches and throws when more than one
            // does.
            masterDataTable receiptSource = builder.where(masterDataTableDao.Properties.MasterType.eq("MSTVTYPE"),
                    masterDataTableDao.Properties.LookupCode.eq(submitAmcData
                    .getInvoiceDetails().get(0).getReceiptSourceId())).unique();
            tvInvoiceNo.setText(submitAmcData.getInvoiceDetails().get(0).getReceiptNumber());

            if (receiptSource != null) {
                tvInvoiceSource.setText(receiptSource.getDescription());
            }
            String paymentType = String.valueOf(submitAmcData.getInvoiceDetails().get(0).getPaymentType());
            int selectedType = -1;
            // payment type codes: 3 cash, 4 cheque, 7 e-wallet, 5 pos
            switch (paymentType) {
                case "3":

                    selectedType = 0;
                    break;

                case "4":
                    selectedType = 1;
                    break;

                case "7":
                    selectedType = 2;
                    break;

                case "5":
                    selectedType = 3;
                    break;
            }
            // Cash and POS hide the reference, date and bank rows. Cheque and e-wallet relabel
            // those rows and fill them from the first payment line. Any other type leaves the mode
            // blank.
            switch (selectedType) {
                case 0:
                    tvPaymentMode.setText(getString(R.string.cash));
                    llrefrenceNo.setVisibility(View.GONE);
                    lldate.setVisibility(View.GONE);
                    llbankName.setVisibility(View.GONE);
                    date.setVisibility(View.GONE);
                    refrence.setVisibility(View.GONE);
                    bankname.setVisibility(View.GONE);
                    if (submitAmcData.getInvoiceDetails().get(0).getPaymentDetail() != null &&
                            submitAmcData.getInvoiceDetails().get(0).getPaymentDetail().size() > 0) {

                        tvAmount.setText(String.valueOf(submitAmcData.getInvoiceDetails().get(0).getPaymentDetail().get(0).getAmount()));
                    }
                    break;
                case 1:
                    tvPaymentMode.setText(getString(R.string.cheque));
                    refrence.setText("Cheque No");
                    bankname.setText("Bank Name");
                    if (submitAmcData.getInvoiceDetails().get(0).getPaymentDetail() != null &&
                            submitAmcData.getInvoiceDetails().get(0).getPaymentDetail().size() > 0) {
                        tvAmount.setText(String.valueOf(submitAmcData.getInvoiceDetails().get(0).getPaymentDetail().get(0).getAmount()));
                        tvrefrenceNo.setText(String.valueOf(submitAmcData.getInvoiceDetails().get(0).getPaymentDetail().get(0).getChequeNumber()));
                        tbbankName.setText(String.valueOf(submitAmcData.getInvoiceDetails().get(0).getPaymentDetail().get(0).getBankName()));
                        tvDate.setText(String.valueOf(submitAmcData.getInvoiceDetails().get(0).getPaymentDetail().get(0).getDate()));
                    }
                    break;
                case 2:
                    tvPaymentMode.setText(getString(R.string.ewalet));
                    refrence.setText("Reference No");
                    bankname.setText("E-wallet Type");
                    if (submitAmcData.getInvoiceDetails().get(0).getPaymentDetail() != null &&
                            submitAmcData.getInvoiceDetails().get(0).getPaymentDetail().size() > 0) {
                        tvAmount.setText(String.valueOf(submitAmcData.getInvoiceDetails().get(0).getPaymentDetail().get(0).getAmount()));
                        tvrefrenceNo.setText(String.valueOf(submitAmcData.getInvoiceDetails().get(0).getPaymentDetail().get(0).getChequeNumber()));
                        tvDate.setText(String.valueOf(submitAmcData.getInvoiceDetails().get(0).getPaymentDetail().get(0).getDate()));
                        // The wallet's description comes from EWALLET master data; no match leaves
                        // the bank field as it was.
                        masterDataTable eWalletType=masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("EWALLET"),
                                masterDataTableDao.Properties.LookupCode.eq
                                (submitAmcData.getInvoiceDetails().get(0).getPaymentDetail().get(0).geteWalletId())).unique();
                        if(eWalletType!=null){
                            tbbankName.setText(String.valueOf(eWalletType.getDescription()));
                        }
                    }

                    break;
                case 3:
                    tvPaymentMode.setText(getString(R.string.pos));
                    llrefrenceNo.setVisibility(View.GONE);
                    lldate.setVisibility(View.GONE);
                    llbankName.setVisibility(View.GONE);
                    date.setVisibility(View.GONE);
                    refrence.setVisibility(View.GONE);
                    bankname.setVisibility(View.GONE);
                    if (submitAmcData.getInvoiceDetails().get(0).getPaymentDetail() != null &&
                            submitAmcData.getInvoiceDetails().get(0).getPaymentDetail().size() > 0) {

                        tvAmount.setText(String.valueOf(submitAmcData.getInvoiceDetails().get(0).getPaymentDetail().get(0).getAmount()));
                    }
                    break;
            }
        }
    }

    /**
     * Fills the screen from a stored record in submitAmcData, editable only when isToUpdate is
     * true, and rebuilds the bathroom and product blocks from the stored data.
     */
    private void setTextOnViews(boolean isToUpdate) {
        if (getActivity() == null) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tvCustName.setText(submitAmcData.getCustomerName());
        tvCustMobile.setText(submitAmcData.getCustomerRmn());
        tvCustEmail.setText(submitAmcData.getEmailId());
        tvAddress.setText(submitAmcData.getAddress());
        edLandmark.setText(submitAmcData.getLandmark());
        area.setText(submitAmcData.getCustomerArea());
        city.setText(submitAmcData.getCustomerCity());
        tvState.setText(submitAmcData.getCustomerState());
        edPin.setText(submitAmcData.getCustomerPincode());

        masterDataTable tableCust = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("CTYPE"),
                        masterDataTableDao.Properties.Value.eq(submitAmcData.getCustomerTypeCustomer())).unique();
        if (tableCust != null) {
            tvCustomerType.setText(tableCust.getDescription());
        }
        // The count is set before inflateView attaches the watcher, so it does not rebuild the
        // blocks; the loop below builds them from stored data.
        etNoOfBathroom.setText(submitAmcData.getNoOfBathroom());
        etNoOfBathroom.setEnabled(isToUpdate);
        inflateView();
        etCallId.setText(submitAmcData.getCallId());
        etCallId.setEnabled(isToUpdate);


        masterDataTable amcTypeTb = masterDataTbDao.queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("AMCTYPE"),
                        masterDataTableDao.Properties.LookupCode.eq(submitAmcData.getAmcType()),
                        masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
        if (amcTypeTb != null) {
            tvAmcType.setText(amcTypeTb.getDescription());
        }

        masterDataTable amcCustTypeTb = masterDataTbDao.queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("AMCCSTP"),
                        masterDataTableDao.Properties.LookupCode.eq(submitAmcData.getCustomerType()),
                        masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
        if (amcCustTypeTb != null) {
            tvCustType.setText(amcCustTypeTb.getDescription());
        }
        tvTotalAmcCost.setText(String.valueOf(submitAmcData.getTotalAmcCost()));

        // The total before discount is rebuilt as cost plus discount. Example: 1700 and 70 give
        // 1770.
        tvTotalpayCost.setText(String.valueOf(submitAmcData.getTotalAmcCost() + submitAmcData.getDiscount()));
        // Setting the discount fires its watcher, so updateTotalCost runs here over the restored
        // bathroom amounts. It overwrites both totals just shown and adds one empty receipt block,
        // which the branches below then replace or remove.
        edDiscount.setText(String.valueOf(submitAmcData.getDiscount()));
        edDiscount.setEnabled(isToUpdate);

        signaturePad.setEnabled(isToUpdate);
        imgAttachBtn.setEnabled(isToUpdate);
        llAmcStartDate.setEnabled(isToUpdate);
        tvAmcStartDate.setText(submitAmcData.getAmcStartDate());
        tvAmcEndDate.setText(submitAmcData.getAmcEndDate());
        llAmcStartDate.setEnabled(isToUpdate);
        llAmcEndDate.setEnabled(isToUpdate);
        tvPeriodInMonth.setText(submitAmcData.getPeriodInMonth());
        // A purchased record is read-only: submit is hidden, the receipt summary is shown and
        // every customer field is disabled.
        if (!isToUpdate) {
            radioInvoicing.setChecked(true);
            radioQuotation.setChecked(false);
            tvSubmit.setVisibility(View.GONE);
            inflateReceiptView(isToUpdate);
            isAmcPurchased = "Y";
            tvCustName.setEnabled(isToUpdate);
            tvCustMobile.setEnabled(isToUpdate);
            tvCustEmail.setEnabled(isToUpdate);
            tvAddress.setEnabled(isToUpdate);
            edLandmark.setEnabled(isToUpdate);
            area.setEnabled(isToUpdate);
            city.setEnabled(isToUpdate);
            tvState.setEnabled(isToUpdate);
            edPin.setEnabled(isToUpdate);
            llCustomerType.setEnabled(isToUpdate);

        } else {
            // An editable record opens as a quotation with no receipt blocks.
            radioQuotation.setChecked(true);
            radioInvoicing.setChecked(false);
            isAmcPurchased = "N";
            llReceiptSource.removeAllViews();
            tvSubmit.setVisibility(View.VISIBLE);

        }
        radioInvoicing.setEnabled(isToUpdate);
        radioQuotation.setEnabled(isToUpdate);
        radiogroup.setEnabled(isToUpdate);


        // Bathroom blocks are built in list order, so each block's index matches its
        // BathroomDetails index.
        if (submitAmcData.getBathroomDetails() != null && submitAmcData.getBathroomDetails().size() > 0) {
            for (int b = 0; b < submitAmcData.getBathroomDetails().size(); b++) {
                inflateBathroomDetails1(inflater, b, submitAmcData.getBathroomDetails().get(b), isToUpdate);
            }

        }

    }

    /**
     * Rebuilds one bathroom block from stored data. It shows master-data descriptions for its
     * codes plus the stored amount, contract cost and taxes, and enables controls only when
     * isToUpdate is true.
     */
    private void inflateBathroomDetails1(LayoutInflater inflater, final int position, final SubmitAmcData.BathroomDetails bathDetails, boolean isToUpdate) {

        View bathView = inflater.inflate(R.layout.bathroom_and_product_detail, null);
        ((TextView) bathView.findViewById(R.id.bd)).setText("#" + (position + 1) + "  " + getString(R.string.bathroom_detail));

        /**
         * bathroom details like location, area and scheme of amc of bathroom
         */

        //location
        final TextView tv_amc_location = (TextView) bathView.findViewById(R.id.tv_amc_location);
        tv_amc_location.setTag(bathDetails);
        tv_amc_location.setTextColor(ColorUtil.getInstance().getC5());
        // Descriptions come from non-deleted master rows looked up by code; no match leaves the
        // field blank.
        masterDataTable location = masterDataTbDao.queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("IBLOC"),
                        masterDataTableDao.Properties.LookupCode.eq(bathDetails.getLocation()),
                        masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
        if (location != null) {
            tv_amc_location.setText(location.getDescription());
        }
        //area
        final TextView tv_amc_area = (TextView) bathView.findViewById(R.id.tv_amc_area);
        tv_amc_area.setTag(bathDetails);
        tv_amc_area.setTextColor(ColorUtil.getInstance().getC5());
        masterDataTable area = masterDataTbDao.queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("IBAREA"),
                        masterDataTableDao.Properties.LookupCode.eq(bathDetails.getArea()),
                        masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
        if (area != null) {
            tv_amc_area.setText(area.getDescription());
        }
        //cost
        final TextView tv_amc_cost = (TextView) bathView.findViewById(R.id.tv_amc_cost);
        tv_amc_cost.setTag(bathDetails);
        tv_amc_cost.setTextColor(ColorUtil.getInstance().getC7());
        final TextView tv_amc_scheme = (TextView) bathView.findViewById(R.id.tv_amc_scheme);
        tv_amc_scheme.setTag(bathDetails);
        tv_amc_scheme.setTextColor(ColorUtil.getInstance().getC5());

        //scheme
        masterDataTable scheme = masterDataTbDao.queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("AMCSCME"),
                        masterDataTableDao.Properties.LookupCode.eq(bathDetails.getScheme()),
                        masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
        if (scheme != null) {
            tv_amc_scheme.setText(scheme.getDescription());
        }


        /**
         * set color on bathroom widgets
         * bathroom detail
         */
        ((TextView) bathView.findViewById(R.id.bd)).setTextColor(ColorUtil.getInstance().getC3());

        /**
         * set color on bathroom widgets
         * location layout heading
         */
        ((TextView) bathView.findViewById(R.id.l)).setTextColor(ColorUtil.getInstance().getC4());

        /**
         * set color on bathroom widgets
         * area(in square ft) layout heading
         */
        ((TextView) bathView.findViewById(R.id.aisf)).setTextColor(ColorUtil.getInstance().getC4());

        /**
         * set color on bathroom widgets
         * scheme layout heading
         */
        ((TextView) bathView.findViewById(R.id.s)).setTextColor(ColorUtil.getInstance().getC4());

        /**
         * set color on bathroom widgets
         * Bathroom amc cost layout heading
         */
        ((TextView) bathView.findViewById(R.id.bac)).setTextColor(ColorUtil.getInstance().getC4());

        /**
         * set color on bathroom widgets
         * devider between layout  heading
         */
        bathView.findViewById(R.id.view).setBackgroundColor(ColorUtil.getInstance().getC14());


        EditText ed_area = (EditText) bathView.findViewById(R.id.ed_area);
        ed_area.setText(bathDetails.getEdArea());
        ed_area.setEnabled(isToUpdate);
        ed_area.setTextColor(ColorUtil.getInstance().getC7());

        ed_area.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes by position, which matches the block order that setTextOnViews builds.
                submitAmcData.getBathroomDetails().get(position).setEdArea(s.toString());
            }
        });

        View ll_location = bathView.findViewById(R.id.ll_location);
        ll_location.setEnabled(isToUpdate);
        ll_location.setTag(bathDetails);

        ll_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvActiveLoction = tv_amc_location;
                openLocationDialog();
            }
        });

        View ll_area = bathView.findViewById(R.id.ll_area);
        ll_area.setEnabled(isToUpdate);
        ll_area.setTag(bathDetails);
        ll_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvActiveArea = tv_amc_area;
                openAreaDialog();
            }
        });

        View ll_scheme = bathView.findViewById(R.id.ll_scheme);
        ll_scheme.setEnabled(isToUpdate);
        ll_scheme.setTag(bathDetails);
        ll_scheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvActiveScheme = tv_amc_scheme;
                openSchemeDialog();
            }
        });
        View get_tex_breakup = bathView.findViewById(R.id.get_tex_breakup);
        get_tex_breakup.setEnabled(isToUpdate);
        // Hidden because the stored record already has its breakup. updateCost shows it again
        // after a cost change.
        get_tex_breakup.setVisibility(View.GONE);
        get_tex_breakup.setTag(bathDetails);
        get_tex_breakup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.getInstance().isNetworkConnected(getActivity())) {
                    // Same request as for new blocks, named with this bathroom's position.
                    if (TextUtils.isEmpty(tv_amc_cost.getText().toString().trim()) || tv_amc_cost.getText().toString().trim().equals("0")) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView,
                                getString(R.string.product_error),
                                ColorUtil.getInstance().getC11());
                        return;
                    }
                    ((LoginActivity) getActivity()).startSppiner();
                    String code = getArguments().getString("statecode");
                    JSONObject josnRequest = JsonRequests.getTextBreakUpJson(prefrence.getAuthToken(), prefrence.getUserId(), Integer.parseInt(code), engState, Double.parseDouble(tv_amc_cost.getText().toString().trim()));
                    if (josnRequest != null) {
                        updateInvoiceStatus();
                        ServerRequest request = new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getTaxBreakupDetails", josnRequest.toString(), position + "_db_" + sharedPreference.getDbOfCurrentCompany(), AMCFragment.this, TexBreakUpModel.class);
                        request.executeToServer();
                    } else {
                        ((LoginActivity) getActivity()).stopSppiner();
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg),
                                ColorUtil.getInstance().getC11());
                    }
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView,
                            getString(R.string.network_error),
                            ColorUtil.getInstance().getC11());
                }
            }
        });


        // The tax rows follow the state comparison, not which amounts are stored.
        if ((engState == custstateCode)) {
            final TextView cgst = (TextView) bathView.findViewById(R.id.cgst);
            final TextView sgst = (TextView) bathView.findViewById(R.id.sgst);
            final LinearLayout ll_cgst = (LinearLayout) bathView.findViewById(R.id.ll_cgst);
            final LinearLayout ll_sgst = (LinearLayout) bathView.findViewById(R.id.ll_sgst);
            final TextView tv_cgst = (TextView) bathView.findViewById(R.id.tv_cgst);
            final TextView tv_sgst = (TextView) bathView.findViewById(R.id.tv_sgst);
            cgst.setVisibility(View.VISIBLE);
            ll_cgst.setVisibility(View.VISIBLE);
            sgst.setVisibility(View.VISIBLE);
            ll_sgst.setVisibility(View.VISIBLE);
            tv_cgst.setText(bathDetails.getCgstAmount() + " (" + bathDetails.getCgstPer() + "%)");
            tv_sgst.setText(bathDetails.getSgstAmount() + " (" + bathDetails.getSgstPer() + "%)");


        } else {
            final TextView igst = (TextView) bathView.findViewById(R.id.igst);
            final LinearLayout ll_igst = (LinearLayout) bathView.findViewById(R.id.ll_igst);
            final TextView tv_igst = (TextView) bathView.findViewById(R.id.tv_igst);

            igst.setVisibility(View.VISIBLE);
            ll_igst.setVisibility(View.VISIBLE);
            tv_igst.setText(bathDetails.getIgstAmount() + " (" + bathDetails.getIgstPer() + "%)");
        }


        /**
         * total amc cost of bathroom
         */
        tv_amc_cost.setText(bathDetails.getBathroomCost());


        /**
         *  amount and contract cost of bathroom
         */

        final TextView amount = (TextView) bathView.findViewById(R.id.amount);
        final TextView contract_cost = (TextView) bathView.findViewById(R.id.contract_cost);


        final TextView get_tex_breakup1 = (TextView) bathView.findViewById(R.id.get_tex_breakup);
        final LinearLayout ll_contract_cost = (LinearLayout) bathView.findViewById(R.id.ll_contract_cost);
        final LinearLayout ll_amount = (LinearLayout) bathView.findViewById(R.id.ll_amount);

        get_tex_breakup1.setVisibility(View.GONE);
        amount.setVisibility(View.GONE);
        contract_cost.setVisibility(View.VISIBLE);
        ll_amount.setVisibility(View.GONE);
        ll_contract_cost.setVisibility(View.VISIBLE);
        final TextView tv_amount = (TextView) bathView.findViewById(R.id.tv_amount);
        final TextView tv_contract_cost = (TextView) bathView.findViewById(R.id.tv_contract_cost);
        tv_amount.setText(bathDetails.getAmount());
        tv_contract_cost.setText(bathDetails.getContractCost());


        // Child count before addView, equal to position while blocks are added in order.
        int index = llBathroomAndProductDetail.getChildCount();
        bathView.setTag(index);

        /**
         * reference of the product detail parent layout for product detail addition
         */
        LinearLayout ll_product_detail_parent = (LinearLayout) bathView.findViewById(R.id.ll_product_detail_parent);
        ll_product_detail_parent.setTag(index);
        llBathroomAndProductDetail.setTag(index);


        // Product rows are rebuilt in list order, so row index and data index match.
        if (bathDetails.getAmcProductDetails() != null && bathDetails.getAmcProductDetails().size() > 0) {
            for (int pro = 0; pro < bathDetails.getAmcProductDetails().size(); pro++) {
                inflateProductDetail1(ll_product_detail_parent, false, position,
                        bathDetails.getAmcProductDetails().get(pro), isToUpdate);
            }
        }

        ImageView add_product_detail = (ImageView) bathView.findViewById(R.id.add_product_detail);
        Picasso.with(getActivity())
                .load(appIconTable.getIc28())
                .placeholder(R.drawable.user_icon)
                .into(add_product_detail);
        ImageView im_ad1 = (ImageView) bathView.findViewById(R.id.im_ad1);
        Picasso.with(getActivity())
                .load(appIconTable.getIc106())
                .placeholder(R.drawable.user_icon)
                .into(im_ad1);
        ImageView im_ad2 = (ImageView) bathView.findViewById(R.id.im_ad2);
        Picasso.with(getActivity())
                .load(appIconTable.getIc106())
                .placeholder(R.drawable.user_icon)
                .into(im_ad2);
        ImageView im_ad3 = (ImageView) bathView.findViewById(R.id.im_ad3);
        Picasso.with(getActivity())
                .load(appIconTable.getIc106())
                .placeholder(R.drawable.user_icon)
                .into(im_ad3);

        // Read-only blocks hide the add-product button.
        if (isToUpdate == false) {
            add_product_detail.setVisibility(View.GONE);
        } else {
            add_product_detail.setVisibility(View.VISIBLE);
        }
        add_product_detail.setOnClickListener(this);
        add_product_detail.setTag(R.id.layout, ll_product_detail_parent);
        add_product_detail.setTag(R.id.pos, position);

        llBathroomAndProductDetail.addView(bathView);
    }

    /**
     * Rebuilds one product row from its stored ProductDetails and enables its controls only when
     * enable is true.
     */
    private void inflateProductDetail1(final View finalLlProdView, boolean incrementSize, final int pos, final SubmitAmcData.ProductDetails mAmcProductDetail, final boolean enable) {

        // Child count before the row is added, equal to the product's index while rows are added
        // in list order. The listeners below use it.
        final int index = (((LinearLayout) finalLlProdView).getChildCount());
        View prodView = LayoutInflater.from(getActivity()).inflate(R.layout.amc_product_detail, null);
        prodView.setTag(mAmcProductDetail);

        ImageView ivRemoveProd = (ImageView) prodView.findViewById(R.id.remove_product_detail);
        Picasso.with(getActivity()).load(appIconTable.getIc126()).placeholder(R.drawable.user_icon).into(ivRemoveProd);
        ivRemoveProd.setTag(mAmcProductDetail);

        ImageView ivone = (ImageView) prodView.findViewById(R.id.im_ad1);
        ImageView ivtwo = (ImageView) prodView.findViewById(R.id.im_ad2);
        ImageView ivthree = (ImageView) prodView.findViewById(R.id.im_ad3);
        ImageView ivfour = (ImageView) prodView.findViewById(R.id.im_ad4);
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(ivone);
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(ivtwo);
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(ivthree);
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(ivfour);

        TextView tvProductDetail = (TextView) prodView.findViewById(R.id.pd);
        tvProductDetail.setText("#" + (index + 1) + "  " + getString(R.string.product_detail));

        final TextView tvBrand = (TextView) prodView.findViewById(R.id.tv_brand);
        ((TextView) prodView.findViewById(R.id.pd)).setTextColor(ColorUtil.getInstance().getC3());
        tvBrand.setTag(R.id.obj, mAmcProductDetail);
        tvBrand.setTag(R.id.pos, pos);
        tvBrand.setTag(R.id.child_count, index);
        tvBrand.setTextColor(ColorUtil.getInstance().getC7());
        tvBrand.setHintTextColor(ColorUtil.getInstance().getC13());

        // Brand, category and product descriptions are looked up by different columns: BRND by
        // lookup code, PCAT and PROD by Value. Each found code also becomes the shared filter
        // code, so the last row rebuilt sets it.
        masterDataTable prodCatData = masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("BRND"), masterDataTableDao.Properties.LookupCode.eq(mAmcProductDetail.getProductCat()), masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
        if (prodCatData != null) {
            brandCode = mAmcProductDetail.getProductCat();
            tvBrand.setText(prodCatData.getDescription());
        }

        final TextView tvSubCat = (TextView) prodView.findViewById(R.id.tv_sub_cat);
        tvSubCat.setTag(R.id.obj, mAmcProductDetail);
        tvSubCat.setTag(R.id.pos, pos);
        tvSubCat.setTag(R.id.child_count, index);
        tvSubCat.setTextColor(ColorUtil.getInstance().getC7());
        tvSubCat.setHintTextColor(ColorUtil.getInstance().getC13());

        masterDataTable prodSubCatData = masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PCAT"), masterDataTableDao.Properties.Value.eq(mAmcProductDetail.getProdSubCat()), masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
        if (prodSubCatData != null) {
            productCatCode = mAmcProductDetail.getProdSubCat();
            tvSubCat.setText(prodSubCatData.getDescription());
        }


        final TextView tvModelRange = (TextView) prodView.findViewById(R.id.tv_model_range);
        tvModelRange.setTag(R.id.obj, mAmcProductDetail);
        tvModelRange.setTag(R.id.pos, pos);
        tvModelRange.setTag(R.id.child_count, index);
        tvModelRange.setTextColor(ColorUtil.getInstance().getC7());
        tvModelRange.setHintTextColor(ColorUtil.getInstance().getC13());

        masterDataTable prodData = masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PROD"), masterDataTableDao.Properties.Value.eq(mAmcProductDetail.getModelRange()), masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
        if (prodData != null) {
            productValue = mAmcProductDetail.getModelRange();
            tvModelRange.setText(prodData.getDescription());
        }

        final CheckBox cViewCheckBox = (CheckBox) prodView.findViewById(R.id.cb_coveredInAMC);
        cViewCheckBox.setTag(mAmcProductDetail);
        cViewCheckBox.setTag(R.id.obj, mAmcProductDetail);
        cViewCheckBox.setTag(R.id.pos, pos);
        cViewCheckBox.setTag(R.id.child_count, index);
        cViewCheckBox.setTextColor(ColorUtil.getInstance().getC7());
        cViewCheckBox.setHintTextColor(ColorUtil.getInstance().getC13());

        // Set before the listener below is attached, so restoring the box does not run updateCost.
        if ("Y".equals(mAmcProductDetail.getCoveredInAMC())) {
            cViewCheckBox.setChecked(true);
        } else {
            cViewCheckBox.setChecked(false);
        }

        cViewCheckBox.setEnabled(enable);

        cViewCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    submitAmcData.getBathroomDetails().get(pos).getAmcProductDetails().get(index).setCoveredInAMC("Y");
                    updateCost(pos, index, true);
                } else {
                    submitAmcData.getBathroomDetails().get(pos).getAmcProductDetails().get(index).setCoveredInAMC("N");
                    updateCost(pos, index, false);
                }
            }
        });


        final TextView tvSkuModelName = (TextView) prodView.findViewById(R.id.tv_sku);
        tvSkuModelName.setTag(mAmcProductDetail);
        tvSkuModelName.setTag(R.id.obj, mAmcProductDetail);
        tvSkuModelName.setTag(R.id.pos, pos);
        tvSkuModelName.setTag(R.id.child_count, index);
        tvSkuModelName.setTextColor(ColorUtil.getInstance().getC7());
        tvSkuModelName.setHintTextColor(ColorUtil.getInstance().getC13());

        final TextView tvModelPrice = (TextView) prodView.findViewById(R.id.tv_model_price);
        tvModelPrice.setTag(mAmcProductDetail);
        tvModelPrice.setTag(R.id.obj, mAmcProductDetail);
        tvModelPrice.setTag(R.id.pos, pos);
        tvModelPrice.setTag(R.id.child_count, index);
        tvModelPrice.setTextColor(ColorUtil.getInstance().getC7());
        tvModelPrice.setHintTextColor(ColorUtil.getInstance().getC13());


        // A stored model found in modelMaster overrides the product and category texts with the
        // chain from the model's own product. The row then shows the model's English description
        // and its stored price.
        modelMaster mm = QuarirenApplication.getDaoSession().getModelMasterDao().queryBuilder()
                .where(modelMasterDao.Properties.Model.eq(mAmcProductDetail.getSku())).unique();

        if (mm != null) {
            masterDataTable prodData1 = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(
                    masterDataTableDao.Properties.MasterType.eq("PROD"),
                    masterDataTableDao.Properties.DeleteFlag.eq("F"),
                    masterDataTableDao.Properties.Value.eq(mm.getProduct())).unique();
            if (prodData1 != null) {
                tvModelRange.setText(prodData1.getDescription());
                String parentCode = prodData1.getParentLookupCode();

                masterDataTable prodCat = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(
                        masterDataTableDao.Properties.MasterType.eq("PCAT"),
                        masterDataTableDao.Properties.DeleteFlag.eq("F"),
                        masterDataTableDao.Properties.LookupCode.eq(parentCode)).unique();

                if (prodCat != null) {
                    tvSubCat.setText(prodCat.getDescription());
                }
            }

            modelCode = mAmcProductDetail.getSku();
            tvSkuModelName.setText(mm.getDescEng());
            tvModelPrice.setText(mAmcProductDetail.getModelCoast());

        }

        final EditText etQty = (EditText) prodView.findViewById(R.id.et_qty);
        etQty.setTag(mAmcProductDetail);
        etQty.setTag(R.id.obj, mAmcProductDetail);
        etQty.setTag(R.id.pos, pos);
        etQty.setTag(R.id.child_count, index);
        etQty.setTextColor(ColorUtil.getInstance().getC7());


        (((TextView) prodView.findViewById(R.id.pc))).setTextColor(ColorUtil.getInstance().getC4());
        (((TextView) prodView.findViewById(R.id.sc))).setTextColor(ColorUtil.getInstance().getC4());
        (((TextView) prodView.findViewById(R.id.mr))).setTextColor(ColorUtil.getInstance().getC4());
        (((TextView) prodView.findViewById(R.id.s))).setTextColor(ColorUtil.getInstance().getC4());
        (((TextView) prodView.findViewById(R.id.msn))).setTextColor(ColorUtil.getInstance().getC4());
        (((TextView) prodView.findViewById(R.id.q))).setTextColor(ColorUtil.getInstance().getC4());

        (((TextView) prodView.findViewById(R.id.s))).setText(AppConfig.getInstance().getModel());
        (((TextView) prodView.findViewById(R.id.mr))).setText(AppConfig.getInstance().getProduct());
        (((TextView) prodView.findViewById(R.id.sc))).setText(AppConfig.getInstance().getProductCategory());
        (((TextView) prodView.findViewById(R.id.pc))).setText(AppConfig.getInstance().getBrand());

        // Quantity and serial number are also set before their watchers are attached.
        etQty.setText(mAmcProductDetail.getQty());
        etQty.setEnabled(enable);

        etQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Same rule as for new rows: a quantity is stored only when the bathroom has a
                // cost, and the covered box is unchecked.
                if (!TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(pos).getBathroomCost())) {
                    submitAmcData.getBathroomDetails().get(pos).getAmcProductDetails().get(index).setQty(s.toString());
                    cViewCheckBox.setChecked(false);
                }
            }
        });

        final EditText etModelSrno = (EditText) prodView.findViewById(R.id.et_model_sn);
        etModelSrno.setText(mAmcProductDetail.getModelSN());
        etModelSrno.setEnabled(enable);
        etModelSrno.setTextColor(ColorUtil.getInstance().getC7());


        etModelSrno.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitAmcData.getBathroomDetails().get(pos).getAmcProductDetails().get(index).setModelSN(s.toString());
                // Unlike rows built by inflateProductDetail, a serial-number change here also
                // unchecks the covered box.
                cViewCheckBox.setChecked(false);
            }
        });

        ivRemoveProd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // removes the last product entry and its view
                submitAmcData.getBathroomDetails().get(pos).getAmcProductDetails().remove(((LinearLayout) finalLlProdView).getChildCount() - 1);
                ((LinearLayout) finalLlProdView).removeViewAt(((LinearLayout) finalLlProdView).getChildCount() - 1);
                // Recomputes this bathroom's cost after the removal.
                updateCost(pos, index, true);
            }
        });


        View llProdCat = prodView.findViewById(R.id.ll_prod_cat);
        llProdCat.setTag(R.id.obj, mAmcProductDetail);
        llProdCat.setEnabled(enable);
        llProdCat.setTag(R.id.pos, pos);
        llProdCat.setTag(R.id.child_count, index);
        llProdCat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvActiveProductCat = tvBrand;
                openBrands();
            }
        });

        View llSubCat = prodView.findViewById(R.id.ll_sub_cat);
        llSubCat.setEnabled(enable);
        llSubCat.setTag(R.id.obj, mAmcProductDetail);
        llSubCat.setTag(R.id.pos, pos);
        llSubCat.setTag(R.id.child_count, index);
        llSubCat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvActiveSubCat = tvSubCat;

                if ((tvBrand != null && tvBrand.getText().toString().trim().length() != 0)) {
                    openProductCatList();
                } else {
                    Utility.getInstance().showSnackBar(
                            getActivity(),
                            parentView,
                            String.format(getString(R.string.prod_cat_selection_error), AppConfig.getInstance().getBrand()),
                            ColorUtil.getInstance().getC11());

                }

            }
        });


        View llModelRange = prodView.findViewById(R.id.ll_model_range);
        llModelRange.setEnabled(enable);
        llModelRange.setTag(R.id.obj, mAmcProductDetail);
        llModelRange.setTag(R.id.pos, pos);
        llModelRange.setTag(R.id.child_count, index);
        llModelRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvActiveModelRange = tvModelRange;
                if ((tvSubCat != null && tvSubCat.getText().toString().trim().length() != 0)) {
                    openProductList();
                } else {
                    Utility.getInstance().showSnackBar(
                            getActivity(),
                            parentView,
                            String.format(getString(R.string.prod_cat_selection_error), AppConfig.getInstance().getProductCategory()),
                            ColorUtil.getInstance().getC11());
                }

            }
        });


        View llModel = prodView.findViewById(R.id.ll_sku);
        llModel.setEnabled(enable);
        llModel.setTag(R.id.obj, mAmcProductDetail);
        llModel.setTag(R.id.pos, pos);
        llModel.setTag(R.id.child_count, index);
        llModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvActiveSku = tvSkuModelName;
                tvActiveModelPrice = tvModelPrice;
                cbActiveCheckBoxcoveredInAMC = cViewCheckBox;
                if ((tvBrand != null && tvBrand.getText().toString().trim().length() != 0)) {
                    openModelList();
                } else {
                    Utility.getInstance().showSnackBar(
                            getActivity(),
                            parentView,
                            String.format(getString(R.string.prod_cat_selection_error), AppConfig.getInstance().getBrand()),
                            ColorUtil.getInstance().getC11());

                }
            }
        });

        ((LinearLayout) finalLlProdView).addView(prodView);

        // The remove button shows only on rows after the first, and only when the row is editable.
        if (((LinearLayout) finalLlProdView).getChildCount() == 1 || !enable) {
            ivRemoveProd.setVisibility(View.GONE);
        } else {
            ivRemoveProd.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Copies the first detail record of a server reply into submitAmcData: header fields,
     * bathrooms with their products, and receipts with their payment lines. The reply must hold at
     * least one detail record.
     */
    private void setOnSubmitAmcData(AmcDetailModel amcDetailModel1) {
        submitAmcData.setCallId(amcDetailModel1.getSubmitAMCDetail().get(0).getCallId());
        submitAmcData.setCustomerCode(amcDetailModel1.getSubmitAMCDetail().get(0).getCustomerCode());
        submitAmcData.setCustomerName(amcDetailModel1.getSubmitAMCDetail().get(0).getCustomerName());
        submitAmcData.setEmailId(amcDetailModel1.getSubmitAMCDetail().get(0).getEmailId());
        submitAmcData.setCustomerRmn(amcDetailModel1.getSubmitAMCDetail().get(0).getCustomerMobile());
        submitAmcData.setCustomerTypeCustomer(amcDetailModel1.getSubmitAMCDetail().get(0).getCustomerType());
        submitAmcData.setCustomerAddress2(amcDetailModel1.getSubmitAMCDetail().get(0).getCustomerAddress2());
        submitAmcData.setCustomerArea(amcDetailModel1.getSubmitAMCDetail().get(0).getCustomerArea());
        submitAmcData.setLandmark(amcDetailModel1.getSubmitAMCDetail().get(0).getLandmark());
        submitAmcData.setAddress(amcDetailModel1.getSubmitAMCDetail().get(0).getCustomerAddress1());
        submitAmcData.setCustomerState(amcDetailModel1.getSubmitAMCDetail().get(0).getCustomerState());
        submitAmcData.setCustomerCity(amcDetailModel1.getSubmitAMCDetail().get(0).getCustomerCity());
        submitAmcData.setCustomerPincode(amcDetailModel1.getSubmitAMCDetail().get(0).getCustomerPincode());
        submitAmcData.setNoOfBathroom(String.valueOf(amcDetailModel1.getSubmitAMCDetail().get(0).getNumberOfBathroom()));
        submitAmcData.setAmcType(String.valueOf(amcDetailModel1.getSubmitAMCDetail().get(0).getAmcType()));
        submitAmcData.setCustomerType(String.valueOf(amcDetailModel1.getSubmitAMCDetail().get(0).getAmcCustomerType()));
        // Numeric strings are parsed only when not empty; empty ones leave the singleton's earlier
        // value in place.
        if (!TextUtils.isEmpty(amcDetailModel1.getSubmitAMCDetail().get(0).getTotalAMCCost()))
            submitAmcData.setTotalAmcCost(Float.parseFloat(amcDetailModel1.getSubmitAMCDetail().get(0).getTotalAMCCost()));
        submitAmcData.setAmcStatus(amcDetailModel1.getSubmitAMCDetail().get(0).getAmcStatus());
        submitAmcData.setAmcStartDate(amcDetailModel1.getSubmitAMCDetail().get(0).getAmcStartDate());
        submitAmcData.setAmcEndDate(amcDetailModel1.getSubmitAMCDetail().get(0).getAmcEndDate());
        submitAmcData.setPeriodInMonth(String.valueOf(amcDetailModel1.getSubmitAMCDetail().get(0).getDuration()));
        submitAmcData.setIsAmcPurchased(amcDetailModel1.getSubmitAMCDetail().get(0).getIsAMCPurchased());
        submitAmcData.setTotalIgstPer(amcDetailModel1.getSubmitAMCDetail().get(0).getIgstPer());
        if (!TextUtils.isEmpty(amcDetailModel1.getSubmitAMCDetail().get(0).getIgstAmount()))
            submitAmcData.setTotalIgst(Float.parseFloat(amcDetailModel1.getSubmitAMCDetail().get(0).getIgstAmount()));
        submitAmcData.setTotalCgstPer(amcDetailModel1.getSubmitAMCDetail().get(0).getCgstPer());
        if (!TextUtils.isEmpty(amcDetailModel1.getSubmitAMCDetail().get(0).getCgstAmount()))
            submitAmcData.setTotalCgst(Float.parseFloat(amcDetailModel1.getSubmitAMCDetail().get(0).getCgstAmount()));
        submitAmcData.setTotalSgstPer(amcDetailModel1.getSubmitAMCDetail().get(0).getSgstPer());
        if (!TextUtils.isEmpty(amcDetailModel1.getSubmitAMCDetail().get(0).getSgstAmount()))
            submitAmcData.setTotalSgst(Float.parseFloat(amcDetailModel1.getSubmitAMCDetail().get(0).getSgstAmount()));
        if (!TextUtils.isEmpty(amcDetailModel1.getSubmitAMCDetail().get(0).getDiscountAmt()))
            submitAmcData.setDiscount(Float.parseFloat(amcDetailModel1.getSubmitAMCDetail().get(0).getDiscountAmt()));
        // The bathroom list is replaced as a whole, dropping any rows created before the reply.
        ArrayList<SubmitAmcData.BathroomDetails> bathroomDetailsArrayList = new ArrayList<>();
        for (AmcDetailModel.Bathroom bathroom : amcDetailModel1.getSubmitAMCDetail().get(0).getBathroom()) {
            SubmitAmcData.BathroomDetails bathroomDetails = new SubmitAmcData.BathroomDetails();
            bathroomDetails.setLocation(String.valueOf(bathroom.getLocationId()));
            bathroomDetails.setArea(String.valueOf(bathroom.getAreaId()));
            bathroomDetails.setEdArea(String.valueOf(bathroom.getArea()));
            bathroomDetails.setScheme(String.valueOf(bathroom.getSchemeId()));
            bathroomDetails.setBathroomCost(String.valueOf(bathroom.getBathroomCost()));
            bathroomDetails.setAmount(bathroom.getAmount());
            bathroomDetails.setIgstPer(bathroom.getIgstPer());
            bathroomDetails.setIgstAmount(bathroom.getIgstAmount());
            bathroomDetails.setSgstPer(bathroom.getSgstPer());
            bathroomDetails.setSgstAmount(bathroom.getSgstAmount());
            bathroomDetails.setCgstPer(bathroom.getCgstPer());
            bathroomDetails.setCgstAmount(bathroom.getCgstAmount());
            bathroomDetails.setContractCost(bathroom.getContractCost());
            ArrayList<SubmitAmcData.ProductDetails> productDetailsArrayList = new ArrayList<>();
            for (AmcDetailModel.Product product : bathroom.getProduct()) {
                SubmitAmcData.ProductDetails productDetails = new SubmitAmcData.ProductDetails();
                // Reply fields map to form fields: brand to productCat, segment to prodSubCat,
                // productType to modelRange and model to sku.
                productDetails.setModelCoast(String.valueOf(product.getModelCostl()));
                productDetails.setProductCat(String.valueOf(product.getBrand()));
                productDetails.setProdSubCat(product.getSegment());
                productDetails.setModelRange(product.getProductType());
                productDetails.setSku(product.getModel());
                productDetails.setQty(String.valueOf(product.getQuantity()));
                productDetails.setModelSN(product.getModelSN());
                productDetails.setCoveredInAMC(product.getCoveredInAMC());
                productDetailsArrayList.add(productDetails);
            }
            bathroomDetails.setAmcProductDetails(productDetailsArrayList);
            bathroomDetailsArrayList.add(bathroomDetails);
        }
        submitAmcData.setBathroomDetails(bathroomDetailsArrayList);
        // Receipts likewise replace invoiceDetails, and inflateReceiptView(boolean) shows the
        // first of them.
        ArrayList<collectionReceiptsDTO> collectionReceiptsDTOArrayList = new ArrayList<>();
        for (AmcDetailModel.Collection collection : amcDetailModel1.getSubmitAMCDetail().get(0).getCollection()) {
            collectionReceiptsDTO collectionReceiptsDTO = new collectionReceiptsDTO();
            collectionReceiptsDTO.setReceiptNumber(collection.getReceiptNumber());
            // Payment type and receipt source are parsed as integers when present.
            if (!TextUtils.isEmpty(collection.getPaymentType()))
                collectionReceiptsDTO.setPaymentType(Integer.parseInt(collection.getPaymentType()));

            if (!TextUtils.isEmpty(collection.getTotalAmount()))
                collectionReceiptsDTO.setTotalAmount(Float.parseFloat(collection.getTotalAmount()));
            if (!TextUtils.isEmpty(collection.getReceiptSourceId()))
                collectionReceiptsDTO.setReceiptSourceId(Integer.parseInt(collection.getReceiptSourceId()));
            ArrayList<collectionChequesDTO> collectionChequesDTOArrayList = new ArrayList<>();
            for (AmcDetailModel.PaymentDetails paymentDetails : collection.getPaymentDetail()) {
                collectionChequesDTO collectionChequesDTO = new collectionChequesDTO();
                if (!TextUtils.isEmpty(paymentDetails.getAmount()))
                    collectionChequesDTO.setAmount(Float.parseFloat(paymentDetails.getAmount()));
                collectionChequesDTO.seteWalletId(paymentDetails.geteWalletId());
                collectionChequesDTO.setBankName(paymentDetails.getBankName());
                collectionChequesDTO.setChequeNumber(paymentDetails.getChequeNumber());
                collectionChequesDTO.setDate(paymentDetails.getDate());
                collectionChequesDTOArrayList.add(collectionChequesDTO);

            }
            collectionReceiptsDTO.setPaymentDetail(collectionChequesDTOArrayList);
            collectionReceiptsDTOArrayList.add(collectionReceiptsDTO);
        }
        submitAmcData.setInvoiceDetails(collectionReceiptsDTOArrayList);
    }

    /**
     * Fills the customer fields from the first call in a call-list reply. Unlike setTextOnView(),
     * it shows the raw priority value without a master lookup.
     */
    private void setTextOnView(CallListResponse callListResponse) {
        tvCustName.setText(callListResponse.getCallList().get(0).getCustomerName());
        submitAmcData.setCustomerName(callListResponse.getCallList().get(0).getCustomerName());

        tvCustCode.setText(callListResponse.getCallList().get(0).getCustomerCode());
        submitAmcData.setCustomerCode(callListResponse.getCallList().get(0).getCustomerCode());

        tvCustMobile.setText(callListResponse.getCallList().get(0).getCustomerRegisteredNumber());
        submitAmcData.setCustomerRmn(callListResponse.getCallList().get(0).getCustomerRegisteredNumber());

        tvAddress.setText(callListResponse.getCallList().get(0).getAddress());
        submitAmcData.setAddress(callListResponse.getCallList().get(0).getAddress());

        tvPriority.setText(callListResponse.getCallList().get(0).getCustomerPriority());
        submitAmcData.setPriority(callListResponse.getCallList().get(0).getCustomerPriority());

        // The call id is kept as typed, only trimmed, and stored.
        etCallId.setText(etCallId.getText().toString().trim());
        submitAmcData.setCallId(etCallId.getText().toString().trim());

    }

    /**
     * Looks up a call by id on the server. The reply comes back as request type 2 and fills the
     * customer fields.
     */
    private void searchCallIdOnServer(String callId) {
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            JSONObject jsonData = JsonRequests.getCallClosureJson(prefrence.getUserId(), prefrence.getAuthToken(), callId);
            if (jsonData != null) {
                ((LoginActivity) getActivity()).startSppiner();
                ServerRequest serverRequest = new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getCallList", jsonData, 2, this, CallListResponse.class);
                serverRequest.executeToServer();
            } else {
                ((LoginActivity) getActivity()).stopSppiner();
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }


    @Override
    public void onError(BaseModel baseModel, String message) {
        // This callback checks for a detached fragment before touching the activity. The
        // onError(String) callback calls getActivity() without that check.
        if (getActivity() != null)
            ((LoginActivity) getActivity()).stopSppiner();

    }

    @Override
    public void onError(String message) {
        ((LoginActivity) getActivity()).stopSppiner();
        // Shows the server's message.
        Utility.getInstance().showSnackBar(getActivity(), parentView, message, ColorUtil.getInstance().getC11());
    }


    @Override
    public void onNetworkError(String message, String tag) {
        // Ignores the error when the fragment has no activity.
        if (getActivity() == null) return;
        ((LoginActivity) getActivity()).stopSppiner();
        Utility.getInstance().showSnackBar(getActivity(), parentView, message, ColorUtil.getInstance().getC11());
    }


    /**
     * Called before the picker opens. onActivityResult uses these values for the picked document.
     */
    @Override
    public void imageNameListner(String imageName, String imageId) {
        this.imageName = imageName;
        this.imageId = imageId;
    }

    /**
     * Does nothing; the (int, int) overload handles removal.
     */
    @Override
    public void removeImageFromList(int position, SubmitCallData.DocValue docValue) {

    }

    // Request codes: 55 asks for storage (gallery), 56 asks for the camera.
    @Override
    public void onPermissionRequest(int type) {
        // Only type codes 55 and 56 ask for a permission; other codes are ignored.
        switch (type) {
            case 55:
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 55);
                break;
            case 56:
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 56);
        }
    }


    /**
     * Reacts only to the first permission, by name rather than by request code; a denial does
     * nothing. A grant reopens the camera or gallery through the dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            String permission = permissions[0];
            switch (permission) {
                case Manifest.permission.CAMERA:
                    customImageDialog.onClickCamera();
                    break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    customImageDialog.onClickGallary();
                    break;
            }
        }
    }


    @Override
    public void removeImageFromList(int position, int count) {
        // Adapter positions match imageList, because onActivityResult adds each picked document to
        // both.
        imageList.remove(position);

    }
}
