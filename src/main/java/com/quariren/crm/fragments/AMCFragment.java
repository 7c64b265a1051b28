package com.quariren.crm.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.adapters.ImageListAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomImageDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.gsonModels.AmcDetailModel;
import com.quariren.crm.gsonModels.PosDeviceDetailsModel;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ServerUpdatedResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.singleTon.SubmitAmcData;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.MasterDataFilter;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;

import fenraDor.AppIconTable;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.modelMaster;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.greenrobot.greendao.query.Query;
import org.json.JSONObject;

/**
 * Screen for entering an AMC. Its field values come either from the fragment arguments or, for a
 * quotation, from the getAMCDetails response delivered back through the
 * ServerUpdatedResponseListener callback.
 */
public class AMCFragment extends Fragment implements View.OnClickListener, AppConts, ListSelectListener,
        DatePickerDialog.OnDateSetListener,ServerUpdatedResponseListener, ImageNameListner, PermissionListener, RemoveImageListner {

    private View parentView;
    private TextView tvCustCode, tvPriority,tvTotalAmcCost,tvTotalPrtCharge,tvTotalSrvCharge,tvTotalpayCost
    ,tvCgst,tvSgst,tvIgst,tvActiveProductCat,tvActiveSubCat,tvActiveSku, tvActiveModelRange, tvActiveScheme,tvActiveArea,tvActiveLoction;
    private TextView tvCustType, tvAmcType, tvAmcStatus, tvAmcStartDate, tvAmcEndDate ,tvActiveModelPrice;
    private EditText	tvCustName,tvPeriodInMonth,tvCustMobile, tvCustEmail,tvAddress,tvState, etCallId,city;
    private LinearLayout llAmcEndDate, llAmcType, llAmcStatus, llAmcStartDate  ;
    private CompanyPreference prefrence ;

    private int yearStart, monthStart, dayStart, yearEnd, monthEnd, dayEnd;

    private Calendar minCalendar, maxCalendar, calendar;

    private DatePickerDialog dialog;

    private final int REQUEST_CODE_INITIALIZE = 10001;
    private final int REQUEST_CODE_PREPARE = 10002;
    private final int REQUEST_CODE_GET_INCOMPLETE_TXN = 10016;

    /**
     * These static lists are shared by every instance of this fragment and outlive any single
     * view, so one instance's changes are seen by the next.
     */
    private static ArrayList<PopUpValues> receipt_source_list;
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
    private int amcTypePos = 0, amcCustTpePos = 0 , amcLosPos = 0 ,amcAreaPos = 0,
            customerTypePos = 0 , amcSchemePos = 0 , amcStatusPos = 0, amcInvoicePos = 0, amcPsymentPos = 0, brandPosition = 0;
    private ArrayList<PopUpValues> amcBrandLst, amcProdCategory,amcSubCatLst, amcModelRangeLst,amcSKULst;
    private int prodCatPos = 0, prodPos = 0, modelPos = 0;
    EditText edDiscount;
    private LinearLayout llCustomerType ;
    private TextView tvCustomerType;
    private RecyclerView recycleView;
    private ImageView imgAttachBtn;
    private String imageId, imageName;
    private ArrayList<SubmitCallData.DocValue> imageList;
    private ImageListAdapter adapter;
    private TextView 				tv_service_types, tv_receipt_sources, tv_payment_options, tv_bank_names, tv_payment_types, tv_cheque_dates, tv_total_charge, tv_amount;
    private LinearLayout 			llBathroomAndProduct, llBathroomAndProductDetail, ll_cash_amount, llInvoiceSource, llInvoice, llReceiptSource, llCustType;
    private RelativeLayout 		rl_cheque_parts;
    private EditText edAddress2, edLandmark, edPin;
    private EditText 				etNoOfBathroom,ed_cash_amount;
    private RadioGroup 			radiogroup ;
    private RadioButton radioInvoicing, radioQuotation;
    private CheckBox cbActiveCheckBoxcoveredInAMC;
    private LinearLayout productView;
    LinearLayout llSgst, llIgst, llcgst ;
    private List<masterDataTable> brandList,prodList,productCatList;
    private List<modelMaster> productModelLst;
    private Query<modelMaster> modelQuery;
    private String brandCode = "",productValue="", productCatCode = "",modelCode = "",isAmcPurchased = "Y";
    private AppIconTable appIconTable ;
    private TextView cgst,igst,sgst;
    private int custstateCode;
    private int engState;
    private ImageView ivCallId;
    private SignaturePad signaturePad;
    private masterDataTableDao masterDataTbDao;
    private TextView  tvSubmit;
    private boolean isBranCodeChange;
    private String mobileNo = "";
    private String contractNo = "";
    private static final String DOC_ID = "101";
    private String responseId;
    private SubmitAmcData submitAmcData;
    private Calendar endDateCalender, startCalender;
    private CustomImageDialog customImageDialog;
    private MasterDataFilter mstDataFilter;
    private PosDeviceDetailsModel.POSDeviceDetailList posDeviceDetailList;
    private String startDate;
    private static ArrayList<PopUpValues> service_type_list;

    private static ArrayList<PopUpValues> payment_typelist;


    private int paymentTypeSelectedPosition = 0,paymentOptionSelectedPosition = 0, bankNameSelectedPosition = 0, receiptSourceSelectedPosition = 0;

    private static ArrayList<PopUpValues> payment_option_list;

    private static ArrayList<PopUpValues> ewallet_list;
    private static ArrayList<PopUpValues> bank_name_list;
    private String selectedPaymentMethod = "";
    private String invoiceno = "";
    private String invoiceSource = "";
    private LinearLayout attachmentListDocuments ;
    private static final String INVOICE_TYPE_SERVICE_ID_NO = "SI";
    private boolean isEwallet =false;
    private ImageView addReceipt;
    private EditText area;
    private LinearLayout llAddReceipt ;
    private static final String EVENT_TYPE = "AMC" ;
    private static final String EVENT_TYPE1 = "AMC" ;

    private LinearLayout llamc ;
    private ImageView addInvoiceSource;
    private TextView etReceiptNo;
    private static final String CONSUMNED_INVOICE = "4";
    private static final String NOT_CONSUMNED_INVOICE = "1";
    private static final int MAXIMUM_MONTH_AMC = 1;


    public AMCFragment(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.amc_fragment, container, false);
        findView();
        setIcon();
        createObjects();
        inflateReceiptView();
        fetchAllList();
        // getArguments() must be set and must hold "isFromLogin"; otherwise equals() throws a
        // NullPointerException. Only the exact value "N" fills the form from the arguments.
        if(getArguments().getString("isFromLogin").equals("N"))
            setTextOnView();

        setAdapter();
        // getBoolean returns false when the key is absent, so the quotation fetch runs only when
        // the caller sets it explicitly.
        if(getArguments().getBoolean("isfromquotation"))
        {
            hitForAmcData();
        }else {
            inflateView();
        }
        // llamc is looked up only after the branch above runs, so nothing called in that branch
        // can rely on it during this first pass.
        llamc= parentView.findViewById(R.id.ll_amc);
        return parentView;
    }

    /**
     * Loads an existing AMC from the server for the "amcId" argument. When offline, it shows a
     * message and leaves the screen.
     */
    private void hitForAmcData() {
        // The spinner calls cast the host to LoginActivity, so this fragment must be hosted by
        // that activity or a ClassCastException follows.
        if(Utility.getInstance().isNetworkConnected(getActivity())) {
            ((LoginActivity) getActivity()).startSppiner();
            JSONObject jsonObject = JsonRequests.getAmcDataJson(prefrence.getAuthToken(), prefrence.getUserId(), getArguments().getString("amcId"));
            if (jsonObject != null) {
                // The request is tagged 3 and its response is parsed as AmcDetailModel. The
                // callback on this fragment must match that tag, and the spinner stays up until
                // the callback handles the result.
                new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/" + "getAMCDetails", jsonObject, 3, this, AmcDetailModel.class).executeToServer();
            } else {
                ((LoginActivity) getActivity()).stopSppiner();
                // The JSON could not be built, so no request goes out. The spinner is stopped here
                // because no callback will arrive to stop it.
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());

            }
        }else{
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
            // Without a connection, leave the screen after the message has been shown
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // popBackStackImmediate can throw if the activity has already saved its state
                    // by the time the 2000 ms delay expires.
                    try {
                        // The fragment may be detached before the delayed task runs.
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
     * Copies the customer details from the arguments into both the views and submitAmcData. It
     * dereferences submitAmcData and tvCustName, so those must be assigned before this method is
     * called.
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
        String priority = getArguments().getString("priority");
        if(!TextUtils.isEmpty(priority)) {
            // greenDAO's unique() returns null when nothing matches but throws if more than one
            // row matches. Each CUSTPRTY lookup code is therefore expected to appear once.
            masterDataTable master = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CUSTPRTY"),
                    masterDataTableDao.Properties.LookupCode.eq(priority)).unique();
            if (master != null) {
                tvPriority.setText(master.getDescription());
            }
        }
        // The raw priority code is stored even when it is empty or has no master entry. In that
        // case the priority view keeps its previous text.
        submitAmcData.setPriority(priority);
        etCallId.setText(getArguments().getString("callId"));
        submitAmcData.setCallId(getArguments().getString("callId"));
        city = parentView.findViewById(R.id.city);
        city.setText(getArguments().getString("city"));
      
        area = parentView.findViewById(R.id.tv_area);
        area.setText(getArguments().getString("area"));

        tvState = parentView.findViewById(R.id.tv_state);
        String state = getArguments().getString("state");
        // The state is resolved by LookupCode under "STAT". With no match, tvState is left
        // unchanged and shows no code at all.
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
        String custType = getArguments().getString("customerType");
        // Unlike priority and state, customer type is matched on Value rather than LookupCode. The
        // argument must therefore hold the master value.
        masterDataTable master = (masterDataTable) QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("CTYPE"),
                        masterDataTableDao.Properties.Value.eq(custType)).unique();
        if (master != null) {
            tvCustomerType.setText(master.getDescription());
        }
        llCustomerType.setOnClickListener(this);

        // Each edit flag must equal "TRUE" exactly, so any other value, including a different
        // case, locks the field. A locked field is disabled and drawn in C13; an editable one is
        // drawn in C7.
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
}
