/*
 * Runs one part-sale entry screen. Customer fields come from fragment arguments or, when a
 * quotation is reopened, from a getSalesDetails reply. Parts arrive from a separate search screen
 * through the hosting LoginActivity, and a tax breakup request updates the totals. Receipt rows
 * collect payment before the sale is posted to submitData. All entered data lives in the
 * SubmitSalesData singleton, which is reset at creation and filled from the views just before
 * submitting. Server replies are routed by an integer request type or by a "db_" tag. A POS
 * payment first walks the EzeAPI initialize, prepare and pending-transaction steps through
 * onActivityResult, then opens PaymentDetailsActivity after the submit succeeds.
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.quariren.crm.adapters.PartSalesListAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomImageDialog;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.customDialog.CustomPopupSearchListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.dto.collectionChequesDTO;
import com.quariren.crm.dto.collectionReceiptsDTO;
import com.quariren.crm.fonts.Roboto_Light_Textview;
import com.quariren.crm.gsonModels.AmcResponsemodel;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.CallListResponse;
import com.quariren.crm.gsonModels.PosDeviceDetailsModel;
import com.quariren.crm.gsonModels.SalesDetailModel;
import com.quariren.crm.gsonModels.TexBreakUpModel;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ServerUpdatedResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.singleTon.SubmitSalesData;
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
import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.json.JSONException;
import org.json.JSONObject;

/* handles part sale entry: customer details, parts, tax breakup and collection */
public class PartSaleFragment extends Fragment implements View.OnClickListener, AppConts,
        ListSelectListener, DatePickerDialog.OnDateSetListener, ServerUpdatedResponseListener, ImageNameListner, PermissionListener, RemoveImageListner {

    /**
     * Event type passed to every document record made here: attachments built by DocumentAsyncTask
     * in onActivityResult and the signature file built in getSignatureObject.
     */
    private static final String EVENT_TYPE_PART_SALE = "SALES";
    /**
     * Document type id given to the signature document in getSignatureObject.
     */
    private static final String DOC_ID = "60";
    private static final String INVOICE_TYPE_SERVICE_ID_NO = "SI";
    /**
     * Invoice inventory status strings. updateInvoiceStatus looks up rows whose status equals
     * NOT_CONSUMNED_INVOICE and rewrites them with CONSUMNED_INVOICE parsed to an int, so both
     * must stay numeric strings.
     */
    private static final String CONSUMNED_INVOICE = "4";
    private static final String NOT_CONSUMNED_INVOICE = "1";
    private static final int MAXIMUM_MONTH_AMC = 1;
    /**
     * The dropdown lists are static, so every instance of the fragment shares them. createObjects
     * replaces all six with new lists whenever a fragment is created, which discards whatever an
     * earlier instance built.
     */
    private static ArrayList<PopUpValues> payment_typelist;
    private static ArrayList<PopUpValues> payment_option_list;
    private static ArrayList<PopUpValues> receipt_source_list;
    private static ArrayList<PopUpValues> service_type_list;
    private static ArrayList<PopUpValues> bank_name_list;
    private static ArrayList<PopUpValues> ewallet_list;
    /**
     * Root of the inflated layout. Every findViewById and most snackbars go through it, so it must
     * be assigned in onCreateView before findView runs.
     */
    private View parentView;
    LinearLayout llcgst, llIgst, llSgst;
    private EditText edPin, edLandmark, area, city, tvState;
    private TextView tvCustCode, tvPriority, tvTotalPartCost, tvTotalpayCost, tvInvoiceDate;
    private EditText tvCustMobile, tvCustName, tvAddress;
    private TextView etReceiptNo;
    private EditText etCallId, tvCustEmail, edAddress2;
    private ImageView ivCallId, imgAttachBtn, addPart, addInvoiceSource;
    private SignaturePad signaturePad;
    /**
     * Documents to upload after a successful submit. Attachments are appended when
     * DocumentAsyncTask returns, the signature is appended by getSignatureObject, and
     * removeImageFromList deletes by position.
     */
    private ArrayList<SubmitCallData.DocValue> imageList;
    private ImageListAdapter adapter;
    private RecyclerView partListView, recycleView;
    private PartSalesListAdapter partAdapter;
    /**
     * Dropdown caches. The brand, sub-category, model-range and SKU lists are loaded lazily by the
     * open...List methods on first use and then kept. customerTypeList and salesInvoiceLst are
     * filled in the background by fetchAllList.
     */
    private ArrayList<PopUpValues> amcProdCategory, customerTypeList, amcStatusLst, amcPaymentTypeLst,
            amcBrandLst, amcSubCatLst, amcModelRangeLst, amcSKULst, salesInvoiceLst;
    private Query<modelMaster> modelQuery;
    private List<masterDataTable> brandList;
    private List<masterDataTable> prodList;
    private List<masterDataTable> productCatList;
    private List<modelMaster> productModelLst;
    private masterDataTableDao masterDataTbDao;
    /**
     * Request codes for the EzeAPI steps and the payment screen. onActivityResult chains them in
     * this order: initialize, prepare, incomplete-transaction check, and finally the payment
     * screen result after submit.
     */
    private final int REQUEST_CODE_INITIALIZE = 10001;
    private final int REQUEST_CODE_PREPARE = 10002;
    private final int REQUEST_CODE_GET_INCOMPLETE_TXN = 10016;
    private final int REQUEST_CODE_PAYMENT = 11004;
    private DatePickerDialog dialog;
    /**
     * minCalendar and maxCalendar bound the date pickers, and calendar supplies the day a picker
     * opens on. startCalender and endDateCalender are set by onDateSet from the chosen invoice
     * date.
     */
    private Calendar minCalendar, maxCalendar, calendar, endDateCalender, startCalender;
    private CheckBox cbActiveCheckBoxcoveredInAMC;

    private TextView tvActiveModelRange, tvActiveSku, tvCustomerType, tvSubmit, tvActiveProductCat, tvActiveLoction, tvActiveScheme, tvActiveArea,
            tvActiveSubCat, tvActiveModelPrice, tv_bank_names, tv_receipt_sources, tv_payment_options, tv_payment_types, tv_service_types, tvTotalSrvCharge, tvTotalPrtCharge;
    private TextView tv_cheque_dates, tv_total_charge;
    private TextView tvCgst, tvSgst, tvIgst;
    private RadioGroup radiogroup;
    private RadioButton radioInvoicing, radioQuotation;
    private LinearLayout ll_cgstn, llReceiptSource, llAddReceipt, llInvoice, llCustomerType;
    private RelativeLayout rl_cheque_parts;
    private LinearLayout ll_cash_amount;
    private EditText ed_cash_amount;
    /**
     * startDate is a mode string, not a date. onClick sets it to "setStartDate" or "setCheckdate"
     * before opening a picker, and onDateSet switches on it to decide where the chosen date goes.
     * imageName and imageId hold what imageNameListner last received.
     */
    private String startDate, imageId, imageName;
    /**
     * Holds "Y" while invoicing and "N" for a quotation. It is sent as isPurchased, and when it is
     * "Y", isAllValidationPass requires the receipts to add up to the net total.
     */
    private String isAmcPurchased = "Y";
    /**
     * First POS device row from the getPOSDeviceDetail reply. onActivityResult reads its model and
     * serial number for the message shown when initialization fails.
     */
    private PosDeviceDetailsModel.POSDeviceDetailList posDeviceDetailList;
    private String responseId;
    /**
     * The invoice date last picked, stored by onDateSet.
     */
    private int yearStart, monthStart, dayStart;
    private int yearEnd, monthEnd, dayEnd;
    /**
     * Index in customerTypeList of the last pick; it is passed back as the preselected row when
     * the dialog reopens.
     */
    private int customerTypePos = 0;
    private SubmitSalesData submitSalesData;
    private TextView cgst, igst, sgst, cgstn, spdinvoiceno;
    private EditText et_cgstn, et_spdinvoiceno;
    private LinearLayout llamc;
    private LinearLayout ll_spdinvoiceno;
    /**
     * State codes of the logged-in user and of the customer, parsed in createObjects. onCreateView
     * shows CGST and SGST when they are equal and IGST otherwise.
     */
    private int engState;
    private LinearLayout llBathroomAndProduct;
    private LinearLayout productView;
    private int custstateCode;
    private CustomImageDialog customImageDialog;
    private LinearLayout llInvoiceDate;
    private LinearLayout attachmentListDocuments;
    /**
     * Preselected row indexes and filter codes for the brand, category, product and model
     * dropdowns. brandCode filters the model and category lookups, and productValue filters the
     * product lookup.
     */
    private int brandPosition = 0;
    private int prodCatPos = 0;
    private String brandCode = "";
    private int prodPos = 0;
    private String productValue = "";
    private int modelPos = 0;
    private String productCatCode = "";
    private String modelCode = "";
    private CompanyPreference prefrence;
    private SharedPreference sharedPreference;
    /**
     * Preselected rows for the receipt dialogs. Each show...Dialog method recomputes its index
     * from the row's current label before opening.
     */
    private int paymentTypeSelectedPosition = 0;
    private int paymentOptionSelectedPosition = 0;
    private int bankNameSelectedPosition = 0;
    private int receiptSourceSelectedPosition = 0;
    /**
     * Trimmed label of the last payment type picked in any receipt row. submitOnserver and the
     * submit reply compare it with the POS string to choose the POS route for the whole sale.
     */
    private String selectedPaymentMethod = "";
    /**
     * Discount input. Its TextWatcher calls updateTotalCost on every change, and that call also
     * rebuilds the receipt rows.
     */
    EditText edDiscount;
    private TextView tvTaxBreakup;
    /**
     * Values carried into the PaymentDetailsActivity intent. Invoice number and source are
     * captured in createJsonRequest when a POS code is configured, the mobile number comes from
     * the POS device reply, and salesId comes from the submit reply.
     */
    private String invoiceno = "";
    private String invoiceSource = "";
    private String mobileNo = "";
    private String salesId = "";
    /**
     * Whether the SPD invoice and customer GST fields must be filled. They are read from the
     * config strings in findView and only matter while those fields are visible.
     */
    private boolean isSPDInvoiceMandatory;
    private boolean isGSTMandatory;
    private boolean isBranCodeChange;
    private AppIconTable appIconTable;
    /**
     * Set by onItemSelect to true only for the e-wallet payment type. showBankNameDialog uses it
     * to choose between the e-wallet and bank lists, so it follows the type picked most recently
     * in any receipt.
     */
    private boolean isEwallet = false;

    @Override
    public void onCreate(Bundle bundle) {
        // createObjects runs before any view exists, because it needs only the arguments and the
        // database. fetchAllList starts its background load here, so the customer type list may
        // still be filling while the view is built.
        super.onCreate(bundle);
        createObjects();
        fetchAllList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // findView must run first, because every later step reads the views it assigns; setAdapter
        // in particular needs the recycleView that findView sets.
        parentView = inflater.inflate(R.layout.part_sales_fragment, container, false);
        findView();
        setIcon();
        // When engineer and customer are in the same state, the CGST and SGST rows are shown;
        // otherwise only IGST is shown. A later tax breakup reply sets these rows again from the
        // amounts it carries.
        if (engState == custstateCode) {
            igst.setVisibility(View.GONE);
            llIgst.setVisibility(View.GONE);
        } else {
            cgst.setVisibility(View.GONE);
            llcgst.setVisibility(View.GONE);
            sgst.setVisibility(View.GONE);
            llSgst.setVisibility(View.GONE);
        }
        // One empty receipt row is added up front, matching the default isAmcPurchased of "Y", so
        // a new sale starts with a receipt ready.
        inflateReceiptView();
        // prefill customer details from the arguments unless opened from login
        if (getArguments().getString("isFromLogin").equals("N")) {
            setTextOnView();
        }
        setAdapter();

        // When opened from a quotation, the part list and totals are filled only once the
        // getSalesDetails reply arrives. Otherwise an editable, empty part list is bound at once.
        if (getArguments().getBoolean("isfromquotation")) {
            hitForSalesData();
        } else {
            setPartListAdapter(true);
            inflateView();
            inflatePartView();
        }

        // llamc is looked up here, after the rest of the setup, and serves as the anchor for POS
        // error snackbars.
        llamc = (LinearLayout) parentView.findViewById(R.id.ll_amc);
        return parentView;
    }

    private void hitForSalesData() {
        // Requests one saved sale by salesID and customerCode with request type 3, which onSuccess
        // routes to setOnSubmitSalesData and then setTextOnViews. When offline, the network error
        // is shown and the screen is popped two seconds later, since the form cannot be filled
        // without the reply.
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            ((LoginActivity) getActivity()).startSppiner();
            JSONObject jsonObject = JsonRequests.getSalesDataJson(prefrence.getAuthToken(),
                    prefrence.getUserId(),
                    getArguments().getString("salesID"),
                    getArguments().getString("customerCode"));
            // When no request object is returned, the spinner started above is stopped and a
            // generic error is shown; nothing is sent.
            if (jsonObject != null) {
                new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getSalesDetails", jsonObject, 3, this, SalesDetailModel.class).executeToServer();
            } else {

                ((LoginActivity) getActivity()).stopSppiner();
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }

        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
            // The delayed pop checks getActivity() because the fragment may be detached by the
            // time it runs. Any exception from the pop is printed and ignored.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (null != getActivity())
                            getActivity().getSupportFragmentManager().popBackStackImmediate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 2 * 1000);
        }
    }

    @Override
    public void onResume() {
        // Picks up a part chosen on the part search screen, which the hosting activity leaves in
        // tempProduct. The part is marked not purchased and numbered by the current list size, so
        // with two parts already listed the new one gets sequence "2". tempProduct is cleared
        // afterwards; without that, every later resume would append the same part again.
        if (getActivity() != null && ((LoginActivity) getActivity()).tempProduct != null) {
            ((LoginActivity) getActivity()).tempProduct.setIsPurchased("N");
            ((LoginActivity) getActivity()).tempProduct.setSeqNumber(String.valueOf(submitSalesData.getProduct().size()));
            submitSalesData.getProduct().add(((LoginActivity) getActivity()).tempProduct);
            partAdapter.setPartSalesList(submitSalesData.getProduct());
            ((LoginActivity) getActivity()).tempProduct = null;
            ((LoginActivity) getActivity()).setTitleAndIcon(getString(R.string.part_sale), false, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE,
                    View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
        }
        super.onResume();
    }

    private void setTextOnView() {
        recycleView = (RecyclerView) parentView.findViewById(R.id.image_list);
        partListView = (RecyclerView) parentView.findViewById(R.id.part_list);
        // Copies the customer fields from the arguments into both the views and submitSalesData;
        // createJsonRequest later overwrites the singleton from the views, so the views are what
        // gets submitted.
        tvCustName.setText(getArguments().getString("customerName"));
        submitSalesData.setCustomerName(getArguments().getString("customerName"));
        tvCustCode.setText(getArguments().getString("customerCode"));
        submitSalesData.setCustomerCode(getArguments().getString("customerCode"));
        tvCustMobile.setText(getArguments().getString("customerMobile"));
        submitSalesData.setCustomerMobile(getArguments().getString("customerMobile"));
        tvAddress.setText(getArguments().getString("customerAddress1"));
        submitSalesData.setCustomerAddress1(getArguments().getString("customerAddress1"));
        final String priority = getArguments().getString("priority");
        if (!TextUtils.isEmpty(priority)) {
            // Priority, state and customer type arrive as codes and are shown by their master-data
            // description. greenDAO's unique() returns null when nothing matches, which leaves the
            // view empty, and throws when more than one row matches.
            masterDataTable priorityRow = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("CUSTPRTY"),
                            masterDataTableDao.Properties.LookupCode.eq(priority)).unique();
            if (priorityRow != null)
                tvPriority.setText(priorityRow.getDescription());
        }
        // The call id from the arguments lands in an editable field. createJsonRequest submits
        // that field's trimmed text, not this argument.
        etCallId.setText(getArguments().getString("callId"));
        submitSalesData.setCallId(getArguments().getString("callId"));
        city = (EditText) parentView.findViewById(R.id.city);
        city.setText(getArguments().getString("city"));
        area = (EditText) parentView.findViewById(R.id.tv_area);
        area.setText(getArguments().getString("area"));
        tvState = (EditText) parentView.findViewById(R.id.tv_state);
        String statee = getArguments().getString("state");
        masterDataTable stateRow = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                where(masterDataTableDao.Properties.MasterType.eq("STAT"),
                        masterDataTableDao.Properties.LookupCode.eq(statee)).unique();
        if (stateRow != null)
            tvState.setText(stateRow.getDescription());
        edPin = (EditText) parentView.findViewById(R.id.ed_pin);
        String pin = getArguments().getString("pin");

        edPin.setText(pin);
        edLandmark = (EditText) parentView.findViewById(R.id.tv_landmark);
        edLandmark.setText(getArguments().getString("landmark"));
        tvCustomerType = (TextView) parentView.findViewById(R.id.tv_cust_type_cust);
        llCustomerType = (LinearLayout) parentView.findViewById(R.id.ll_cust_type_cust);
        String cusType = getArguments().getString("customerType");
        // Customer type is matched on the Value column, unlike priority and state, which match
        // LookupCode. The row is made clickable so openCustomerTypeDialog can change it.
        masterDataTable customerTypeRow = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                where(masterDataTableDao.Properties.MasterType.eq("CTYPE"),
                        masterDataTableDao.Properties.Value.eq(cusType)).unique();
        if (customerTypeRow != null)
            tvCustomerType.setText(customerTypeRow.getDescription());
        llCustomerType.setOnClickListener(this);

        AppConfig appConfig = AppConfig.getInstance();
        // Each customer field is editable only when its config flag is exactly "TRUE"; otherwise
        // it is disabled and greyed with C13. Only name, mobile, area, city, pincode and state are
        // governed here, while address, email and landmark keep the state the layout gives them.
        if (!appConfig.getEditCustomerName().equals("TRUE")) {
            tvCustName.setTextColor(ColorUtil.getInstance().getC13());
            tvCustName.setEnabled(false);
        } else {
            tvCustName.setTextColor(ColorUtil.getInstance().getC7());
            tvCustName.setEnabled(true);
        }
        if (!appConfig.getEditCustomerMobileNo().equals("TRUE")) {
            tvCustMobile.setTextColor(ColorUtil.getInstance().getC13());
            tvCustMobile.setEnabled(false);
        } else {
            tvCustMobile.setTextColor(ColorUtil.getInstance().getC7());
            tvCustMobile.setEnabled(true);
        }
        if (!appConfig.getEditCustomerArea().equals("TRUE")) {
            area.setTextColor(ColorUtil.getInstance().getC13());
            area.setEnabled(false);
        } else {
            area.setTextColor(ColorUtil.getInstance().getC7());
            area.setEnabled(true);
        }
        if (!appConfig.getEditCustomerCity().equals("TRUE")) {
            city.setTextColor(ColorUtil.getInstance().getC13());
            city.setEnabled(false);
        } else {
            city.setTextColor(ColorUtil.getInstance().getC7());
            city.setEnabled(true);
        }
        if (!appConfig.getEditCustomerPincode().equals("TRUE")) {
            edPin.setTextColor(ColorUtil.getInstance().getC13());
            edPin.setEnabled(false);
        } else {
            edPin.setTextColor(ColorUtil.getInstance().getC7());
            edPin.setEnabled(true);
        }
        if (!appConfig.getEditCustomerState().equals("TRUE")) {
            tvState.setTextColor(ColorUtil.getInstance().getC13());
            tvState.setEnabled(false);
        } else {
            tvState.setTextColor(ColorUtil.getInstance().getC7());
            tvState.setEnabled(true);
        }
    }

    /**
     * to create required objects related to this fragment
     */
    private void createObjects() {
        // Reads the first user row, so loadAll().get(0) throws when the user table is empty. Both
        // state codes go through Integer.parseInt, which throws on a missing or non-numeric value,
        // so the user state and the "statecode" argument must be numeric strings.
        userTable userTb = QuarirenApplication.getDaoSession().getUserTableDao().loadAll().get(0);
        engState = Integer.parseInt(userTb.getUserState());
        custstateCode = Integer.parseInt(getArguments().getString("statecode"));
        masterDataTbDao = QuarirenApplication.getDaoSession().getMasterDataTableDao();
        payment_typelist = new ArrayList<>();
        mstDataFilter = new MasterDataFilter();
        payment_option_list = new ArrayList<>();
        receipt_source_list = new ArrayList<>();
        service_type_list = new ArrayList<>();
        bank_name_list = new ArrayList<>();
        ewallet_list = new ArrayList<>();
        // The sale singleton is destroyed and fetched again, then given new empty product and
        // collection lists, so parts or receipts from an earlier sale cannot carry into this one.
        SubmitSalesData.destroyInstance();
        submitSalesData = SubmitSalesData.getInstance();
        submitSalesData.setProduct(new ArrayList<SubmitSalesData.Product>());
        submitSalesData.setCollection(new ArrayList<collectionReceiptsDTO>());
        minCalendar = Calendar.getInstance();
        maxCalendar = Calendar.getInstance();
        calendar = Calendar.getInstance();
        endDateCalender = Calendar.getInstance();
        startCalender = Calendar.getInstance();
        customerTypeList = new ArrayList<>();
        amcStatusLst = new ArrayList<>();
        salesInvoiceLst = new ArrayList<>();
        amcPaymentTypeLst = new ArrayList<>();
        amcBrandLst = new ArrayList<>();
        amcSubCatLst = new ArrayList<>();
        imageList = new ArrayList<>();
        amcModelRangeLst = new ArrayList<>();
        amcSKULst = new ArrayList<>();
        prodList = new ArrayList<>();
        productCatList = new ArrayList<>();
        prefrence = new CompanyPreference(getActivity());
        sharedPreference = new SharedPreference(getActivity());
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        modelQuery = daoSession.getModelMasterDao().queryBuilder().where(modelMasterDao.Properties.Model.eq("?"),
                modelMasterDao.Properties.DeleteFlag.eq("F")).build();
        //prepare list of receipt source
        List<masterDataTable> recList = daoSession.getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("RECEIPTS"),
                masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        // Receipt sources are RECEIPTS master rows not flagged deleted, keyed by lookup code. The
        // bank and e-wallet lists further down filter only on LookupType.
        if (recList.size() > 0) {
            for (masterDataTable lookupRow : recList) {
                PopUpValues pVal = new PopUpValues();
                pVal.setValue(lookupRow.getLookupCode());
                pVal.setName(lookupRow.getDescription());
                receipt_source_list.add(pVal);
            }
        }
        //prepare list for payment type
        PopUpValues pValCash = new PopUpValues();
        // The payment type values are the codes the rest of the fragment switches on: "3" for
        // cash, "4" for cheque and "7" for e-wallet. E-wallet appears only when its config flag is
        // exactly "TRUE", and POS only when a POS code is configured; the POS entry's value is
        // that code itself.
        pValCash.setValue("3");
        pValCash.setName(getString(R.string.cash));
        payment_typelist.add(pValCash);
        PopUpValues pValCheque = new PopUpValues();
        pValCheque.setValue("4");
        pValCheque.setName(getString(R.string.cheque));
        payment_typelist.add(pValCheque);
        if (AppConfig.getInstance().getEwalletEnable().equals("TRUE")) {
            PopUpValues pValCreditcard = new PopUpValues();
            pValCreditcard.setValue("7");
            pValCreditcard.setName(getString(R.string.ewalet));
            payment_typelist.add(pValCreditcard);
        }
        if (!TextUtils.isEmpty(AppConfig.getInstance().getPosCode())) {
            PopUpValues pVal = new PopUpValues();
            pVal.setValue(AppConfig.getInstance().getPosCode());
            pVal.setName(getString(R.string.pos));
            payment_typelist.add(pVal);
        }
        //prepare list for bank names
        List<masterDataTable> bnkList = daoSession.getMasterDataTableDao().queryBuilder().
                where(masterDataTableDao.Properties.LookupType.eq("BANK")).list();
        if (bnkList.size() > 0) {
            for (masterDataTable lookupRow : bnkList) {
                PopUpValues pVal = new PopUpValues();
                pVal.setValue(lookupRow.getLookupCode());
                pVal.setName(lookupRow.getDescription());
                bank_name_list.add(pVal);
            }
        }
        List<masterDataTable> ewalletList = daoSession.getMasterDataTableDao().queryBuilder().
                where(masterDataTableDao.Properties.LookupType.eq("EWALLET")).list();
        if (ewalletList.size() > 0) {
            for (masterDataTable model : ewalletList) {
                PopUpValues pVal = new PopUpValues();
                pVal.setValue(model.getLookupCode());
                // E-wallet names are built as "(code) description". isAllValidationPass later
                // extracts the code from between the parentheses, so this format and that parser
                // must change together.
                pVal.setName("(" + model.getLookupCode() + ") " + model.getDescription());
                ewallet_list.add(pVal);
            }
        }
    }

    /**
     * to set adapter to recyclerview that contains list of images
     */
    private void setAdapter() {
        // Binds the attachment strip as a horizontal list. The adapter receives this fragment,
        // which implements RemoveImageListner.
        adapter = new ImageListAdapter(getActivity(), this);
        LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recycleView.setLayoutManager(linearLayout);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setAdapter(adapter);
    }

    /**
     * to set part list adapter
     */
    private void setPartListAdapter(final boolean isEditable) {
        // Creates a new adapter over the singleton's current product list on each call, so calling
        // it again after setProduct binds the new list. isEditable is handed to the adapter
        // unchanged, and the onListSelecion override ignores selections.
        partAdapter = new PartSalesListAdapter(getActivity(), submitSalesData.getProduct(), isEditable) {
            @Override
            public void onListSelecion(View tv, String tag, String key) {

            }

        };
        LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        partListView.setLayoutManager(linearLayout);
        partListView.setItemAnimator(new DefaultItemAnimator());
        partListView.setAdapter(partAdapter);
    }

    /**
     * to prepare lists for dropdowns
     */
    private void fetchAllList() {
        // Builds the sales invoice and customer type lists off the main thread. onPreExecute
        // expects a LoginActivity host for the spinner, and onPostExecute stops it only while an
        // activity is still attached.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                ((LoginActivity) getActivity()).startSppiner();
            }

            @Override
            protected Void doInBackground(Void... params) {
                createSalesInvoiceLst();
                createCustomerTypeList();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if (getActivity() != null) {
                    ((LoginActivity) getActivity()).stopSppiner();
                }
            }
        }.execute();
    }

    /**
     * to prepare customer type list
     */
    private void createCustomerTypeList() {
        // Adds a "Select" placeholder at index 0 and then the non-deleted CTYPE rows, keyed by
        // Value. With no rows the list stays empty, and openCustomerTypeDialog shows an error
        // instead of a dialog.
        List<masterDataTable> custTypeList = masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CTYPE"),
                masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if (custTypeList.size() > 0) {
            PopUpValues pVal = new PopUpValues();
            pVal.setValue(ParserString.SELECT_VALUE);
            pVal.setName("Select");
            customerTypeList.add(pVal);
            for (masterDataTable lookupRow : custTypeList) {
                PopUpValues pValue = new PopUpValues();
                pValue.setValue(lookupRow.getValue());
                pValue.setName(lookupRow.getDescription());
                customerTypeList.add(pValue);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Handles three kinds of results. Finished picks become documents through
        // DocumentAsyncTask. Each EzeAPI step starts the next one on success. The payment screen's
        // success closes this screen.
        super.onActivityResult(requestCode, resultCode, data);

        // The two document branches differ only in the first DocumentAsyncTask argument, and
        // imageName and imageId must already be set through imageNameListner. A returned document
        // is appended to imageList and the adapter together, so their positions stay aligned; a
        // null document shows the upload size message instead.
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            new DocumentAsyncTask(true, imageName, imageId, EVENT_TYPE_PART_SALE, getContext(), "") {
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
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.file_upload_error, AppConts.UPLOAD_FILE_SIZE_IN_MB), ColorUtil.getInstance().getC11());
                    }
                }
            }.execute(data);
        } else if (requestCode == 2222 && resultCode == Activity.RESULT_OK) {
            try {
                // For result 2222, the read grant on the returned URI is made persistable so the
                // document can still be read after this callback. Only the read-permission bit of
                // the intent's flags is passed. A failure here is logged, and the document task
                // still runs.
                if (getActivity() != null && data.getData() != null) {
                    int takeFlags = data.getFlags();
                    takeFlags &= (Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    getActivity().getContentResolver().takePersistableUriPermission(data.getData(), takeFlags);
                }
            } catch (Exception e) {
                Logger.getInstance().LogE("onactivityresult", Log.getStackTraceString(e), new SharedPreference(getActivity()).getDbOfCurrentCompany());
                GlobalMethods.logNonFatalError(e);
            }
            new DocumentAsyncTask(false, imageName, imageId, EVENT_TYPE_PART_SALE, getContext(), "") {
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
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.file_upload_error, AppConts.UPLOAD_FILE_SIZE_IN_MB), ColorUtil.getInstance().getC11());
                    }
                }
            }.execute(data);
        } else if (requestCode == REQUEST_CODE_INITIALIZE) {
            // A successful initialization moves on to preparing the device. On failure, the user
            // is told which device model and serial number to connect, read from the device row
            // saved on request type 80.
            if (resultCode == Activity.RESULT_OK) {
                EzeAPI.prepareDevice(getActivity(), REQUEST_CODE_PREPARE);
            } else {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                alertDialog.setTitle(getString(R.string.alert));
                alertDialog.setCancelable(false);
                alertDialog.setMessage(getString(R.string.connect_device_to_model) + " :-" + posDeviceDetailList.getDeviceModel() + getString(R.string.and_Device_serial_no) + " :" + posDeviceDetailList.getDeviceSerialNo())
                        .setPositiveButton(getString(R.string.zxing_button_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        } else if (requestCode == REQUEST_CODE_PREPARE) {
            if (resultCode == Activity.RESULT_OK) {
                // Only a successful prepare continues to the incomplete-transaction check; any
                // other result ends the chain without a message.
                EzeAPI.checkForIncompleteTransaction(getActivity(), REQUEST_CODE_GET_INCOMPLETE_TXN);
            }
        } else if (requestCode == REQUEST_CODE_GET_INCOMPLETE_TXN) {
            if (resultCode == Activity.RESULT_OK) {
                // Success of the incomplete-transaction check is the point where the sale is
                // actually submitted.
                createJsonRequest();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                try {
                    // A cancelled check still submits when the reply says status "fail" with error
                    // code NONCE_NOT_FOUND. Any other cancelled reply shows an error. A reply
                    // without status or error fields throws into the catch and shows the exception
                    // message instead.
                    if (data.getExtras() != null && data.getExtras().getString("response") != null) {
                        Logger.getInstance().LogD("REQUEST_CODE_GET_INCOMPLETE_TXN", data.getExtras().getString("response"), sharedPreference.getDbOfCurrentCompany());
                        final JSONObject jsonObject = new JSONObject(data.getExtras().getString("response"));
                        if ("fail".equalsIgnoreCase(jsonObject.getString("status"))) {
                            if (jsonObject.getJSONObject("error") != null && "NONCE_NOT_FOUND".equalsIgnoreCase(jsonObject.getJSONObject("error").getString("code"))) {
                                createJsonRequest();
                                return;
                            }
                        }
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                    Utility.getInstance().showSnackBar(getActivity(), llamc, "Error in check trnasaction " + e3.getMessage(), ColorUtil.getInstance().getC11());
                    return;
                }
                Utility.getInstance().showSnackBar(getActivity(), llamc, "Error in check trnasaction", ColorUtil.getInstance().getC11());
            }
        } else if (requestCode == REQUEST_CODE_PAYMENT && resultCode == Activity.RESULT_OK) {
            // A successful payment closes this screen at once. A payment result other than OK
            // falls through to the last branch, which posts a pop as well.
            if (getActivity() != null)
                ((LoginActivity) getActivity()).getSupportFragmentManager().popBackStackImmediate();
        } else if (requestCode != 1111 && requestCode != 2222) {
            // Any other request and result pair, apart from an unfinished attachment pick, closes
            // this screen. The pop is posted so it runs after this callback has returned.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (null != getActivity())
                            getActivity().getSupportFragmentManager().popBackStackImmediate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Builds the sales invoice list from non-deleted MSTVTYPE rows, sorted by description and
     * keyed by lookup code, behind a "Select" placeholder at index 0. The comparator calls
     * getDescription() on both rows, so every row needs a description.
     */
    private void createSalesInvoiceLst() {
        List<masterDataTable> brands = masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("MSTVTYPE"),
                masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if (brands.size() > 0) {
            PopUpValues pVal = new PopUpValues();
            pVal.setValue(ParserString.SELECT_VALUE);
            pVal.setName("Select");
            salesInvoiceLst.add(pVal);
            Collections.sort(brands, new Comparator<masterDataTable>() {
                @Override
                public int compare(masterDataTable t1, masterDataTable t2) {
                    return t1.getDescription().compareTo(t2.getDescription());
                }
            });
            for (masterDataTable lookupRow : brands) {
                PopUpValues pVall = new PopUpValues();
                pVall.setValue(lookupRow.getLookupCode());
                pVall.setName(lookupRow.getDescription());
                salesInvoiceLst.add(pVall);
            }
        }

    }

    /**
     * this method is used to inflate layout for whole receipt cheques form
     */
    private void inflateReceiptView() {
        View receiptSource_view = LayoutInflater.from(getActivity()).inflate(R.layout.collection_receipt_cheques_set_item, null);
        // Example of the index search: with rows receipt0 and receipt2 left after receipt1 was
        // removed, the count is 2, receipt2 is taken, so the new row becomes receipt3.
        int size = llReceiptSource.getChildCount();
        while (llReceiptSource.findViewWithTag(getString(R.string.receipt) + size) != null) size++;
        // onClick() and showPaymentTypeDialog() find this view by the literal "receipt" plus the
        // index, so the receipt string resource has to resolve to exactly "receipt". The index
        // starts at the child count and skips any index still in use, and the controls inside
        // carry it as their tag.
        receiptSource_view.setTag(getString(R.string.receipt) + size);
        View ll_receipt_source = receiptSource_view.findViewById(R.id.ll_receipt_source);
        View ll_receipt_no = receiptSource_view.findViewById(R.id.ll_receipt_no);
        // Each clickable child carries the bare index, so onClick and showPaymentTypeDialog can
        // rebuild "receipt" plus the index to find the row. ll_cheque_detail_parts carries it too,
        // and addFormChequesPart copies it into each line's tag.
        ll_receipt_source.setTag(size);

        TextView tV_service_type = (TextView) receiptSource_view.findViewById(R.id.tv_serviceType);
        TextView tV_in = (TextView) receiptSource_view.findViewById(R.id.in);
        TextView tV_is = (TextView) receiptSource_view.findViewById(R.id.is);
        tV_service_type.setVisibility(View.GONE);
        tV_service_type.setTextColor(ColorUtil.getInstance().getC4());
        View ll_service_type = receiptSource_view.findViewById(R.id.ll_service_type);
        ll_service_type.setVisibility(View.GONE);
        ll_service_type.setTag(size);
        View ll_payment_type = receiptSource_view.findViewById(R.id.ll_payment_type);
        ll_payment_type.setTag(size);
        View ll_cheque_detail_parts = receiptSource_view.findViewById(R.id.ll_cheque_detail_parts);
        ll_cheque_detail_parts.setTag(size);
        EditText edReceiptNo = (EditText) receiptSource_view.findViewById(R.id.edt_receipt_no);
        // Receipt numbers are upper-cased as they are typed. updateInvoiceStatus compares them
        // with stored invoice numbers using an eq condition.
        edReceiptNo.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        View ivRemoveReceiptSourceLs = receiptSource_view.findViewById(R.id.remove_form_receipts_part);
        ivRemoveReceiptSourceLs.setTag(size);
        // The remove control is hidden only on a row added to an empty container, so that first
        // row cannot be removed through it.
        if (llReceiptSource.getChildCount() == 0) {
            ivRemoveReceiptSourceLs.setVisibility(View.INVISIBLE);
        }
        // Receipt source, receipt number and service type are hidden, so a receipt here consists
        // of its payment type and payment lines. updateInvoiceStatus still reads the hidden
        // receipt number field.
        ll_receipt_source.setVisibility(View.GONE);
        ll_receipt_no.setVisibility(View.GONE);
        tV_in.setVisibility(View.GONE);
        tV_is.setVisibility(View.GONE);
        ll_receipt_source.setOnClickListener(this);
        ll_service_type.setOnClickListener(this);
        ll_payment_type.setOnClickListener(this);
        ivRemoveReceiptSourceLs.setOnClickListener(this);
        View ivAddCheques = receiptSource_view.findViewById(R.id.add_cheques);
        ivAddCheques.setTag(size);
        ivAddCheques.setOnClickListener(this);

        ((TextView) receiptSource_view.findViewById(R.id.in)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) receiptSource_view.findViewById(R.id.is)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) receiptSource_view.findViewById(R.id.tv_serviceType)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) receiptSource_view.findViewById(R.id.pm)).setTextColor(ColorUtil.getInstance().getC4());
        llReceiptSource.addView(receiptSource_view);
    }

    /* to find all reference of view from layout*/
    private void findView() {
        llcgst = (LinearLayout) parentView.findViewById(R.id.ll_cgst);
        llIgst = (LinearLayout) parentView.findViewById(R.id.ll_igst);
        llSgst = (LinearLayout) parentView.findViewById(R.id.ll_sgst);
        // Container of receipt rows; every receipt method looks rows up in it by their "receipt"
        // tag.
        llReceiptSource = (LinearLayout) parentView.findViewById(R.id.ll_add_receipt);
        edDiscount = (EditText) parentView.findViewById(R.id.tv_discount);
        // Every edit of the discount recomputes the totals through updateTotalCost. That call also
        // rebuilds the receipt rows from scratch, so any receipt details already typed are lost
        // when the discount changes.
        edDiscount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateTotalCost();
            }
        });
        tvTaxBreakup = (TextView) parentView.findViewById(R.id.get_tax_breakup);
        tvTaxBreakup.setOnClickListener(this);
        partListView = (RecyclerView) parentView.findViewById(R.id.part_list);
        recycleView = (RecyclerView) parentView.findViewById(R.id.image_list);
        etCallId = (EditText) parentView.findViewById(R.id.et_call_id);
        etCallId.setTextColor(ColorUtil.getInstance().getC7());
        tvCustCode = (TextView) parentView.findViewById(R.id.tv_cust_code);
        tvCustEmail = (EditText) parentView.findViewById(R.id.tv_cust_email);
        // The e-mail is prefilled whenever arguments exist, independent of the isFromLogin check
        // that guards the other customer fields.
        if (getArguments() != null) {
            tvCustEmail.setText(getArguments().getString("emailId"));

        }

        tvCgst = (TextView) parentView.findViewById(R.id.tv_cgst);
        tvSgst = (TextView) parentView.findViewById(R.id.tv_sgst);
        tvIgst = (TextView) parentView.findViewById(R.id.tv_igst);
        cgst = (TextView) parentView.findViewById(R.id.cgst);
        igst = (TextView) parentView.findViewById(R.id.igst);
        sgst = (TextView) parentView.findViewById(R.id.sgst);
        tvCustCode.setTextColor(ColorUtil.getInstance().getC13());

        tvCustMobile = (EditText) parentView.findViewById(R.id.tv_cust_mobile);
        tvCustMobile.setTextColor(ColorUtil.getInstance().getC13());
        tvCustName = (EditText) parentView.findViewById(R.id.tv_cust_name);
        tvCustName.setTextColor(ColorUtil.getInstance().getC13());
        tvAddress = (EditText) parentView.findViewById(R.id.tv_address);
        tvPriority = (TextView) parentView.findViewById(R.id.tv_priority);
        tvPriority.setTextColor(ColorUtil.getInstance().getC13());
        tvTotalpayCost = (TextView) parentView.findViewById(R.id.tv_total_pay_cost);
        tvTotalPartCost = (TextView) parentView.findViewById(R.id.tv_total_part_cost);
        tvTotalPartCost.setTextColor(ColorUtil.getInstance().getC7());
        tvTotalpayCost.setTextColor(ColorUtil.getInstance().getC7());
        llInvoiceDate = (LinearLayout) parentView.findViewById(R.id.ll_invoice_date);
        tvInvoiceDate = (TextView) parentView.findViewById(R.id.tv_invoice_date);
        tvInvoiceDate.setTextColor(ColorUtil.getInstance().getC7());
        imgAttachBtn = (ImageView) parentView.findViewById(R.id.img_attach);
        llInvoice = (LinearLayout) parentView.findViewById(R.id.ll_invoice);
        etReceiptNo = (EditText) parentView.findViewById(R.id.et_receipt_no);
        etReceiptNo.setTextColor(ColorUtil.getInstance().getC7());
        addPart = (ImageView) parentView.findViewById(R.id.add_part);
        tvSubmit = (TextView) parentView.findViewById(R.id.tv_submit);
        signaturePad = (SignaturePad) parentView.findViewById(R.id.tv_signature);
        tvSubmit.setTextColor(ColorUtil.getInstance().getC1());
        // add_receipt appends another receipt row, the two radios switch between invoicing and
        // quotation, and clear wipes the signature pad.
        parentView.findViewById(R.id.add_receipt).setOnClickListener(this);
        radiogroup = (RadioGroup) parentView.findViewById(R.id.rg_invoicing_quotation);
        radioInvoicing = (RadioButton) parentView.findViewById(R.id.radio_invoicing);
        radioQuotation = (RadioButton) parentView.findViewById(R.id.radio_quotation);
        radioInvoicing.setOnClickListener(this);
        radioQuotation.setOnClickListener(this);
        parentView.findViewById(R.id.clear).setOnClickListener(this);
        llInvoiceDate.setOnClickListener(this);
        addPart.setOnClickListener(this);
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
        ((TextView) parentView.findViewById(R.id.pl)).setTextColor(ColorUtil.getInstance().getC4());
        parentView.findViewById(R.id.v2).setBackgroundColor(ColorUtil.getInstance().getC14());
        ((TextView) parentView.findViewById(R.id.tpc)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.as)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.asd)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.in)).setTextColor(ColorUtil.getInstance().getC4());

        // config format: "<visible>,<mandatory>,<label>"
        String[] collectionCustGstSpd = null;
        final String[] collectionSpdInvoice;
        // Example: "TRUE,FALSE,GST No" splits into three parts, so the field shows with the label
        // "GST No" and is optional. An empty setting, a first part other than TRUE, or any part
        // count other than three (for instance a label that itself contains a comma) hides the
        // field and makes it optional.
        if (!TextUtils.isEmpty(AppConfig.getInstance().getCollectionCustGst())) {
            collectionCustGstSpd = AppConfig.getInstance().getCollectionCustGst().split(",");
        }
        if (!TextUtils.isEmpty(AppConfig.getInstance().getCollectionSpdInvoice()))
            collectionSpdInvoice = AppConfig.getInstance().getCollectionSpdInvoice().split(",");
        else
            collectionSpdInvoice = null;
        cgstn = (TextView) parentView.findViewById(R.id.cgstn);
        ll_cgstn = (LinearLayout) parentView.findViewById(R.id.ll_cgstn);
        et_cgstn = (EditText) parentView.findViewById(R.id.et_cgstn);
        spdinvoiceno = (TextView) parentView.findViewById(R.id.spdinvoiceno);
        ll_spdinvoiceno = (LinearLayout) parentView.findViewById(R.id.ll_spdinvoiceno);
        et_spdinvoiceno = (EditText) parentView.findViewById(R.id.et_spdinvoiceno);
        if (collectionCustGstSpd != null && collectionCustGstSpd.length == 3 && collectionCustGstSpd[0].equalsIgnoreCase("TRUE")) {
            cgstn.setVisibility(View.VISIBLE);
            ll_cgstn.setVisibility(View.VISIBLE);
            cgstn.setText(collectionCustGstSpd[2]);
            isGSTMandatory = collectionCustGstSpd[1].equalsIgnoreCase("TRUE");
        } else {
            cgstn.setVisibility(View.GONE);
            ll_cgstn.setVisibility(View.GONE);
            isGSTMandatory = false;
        }
        if (collectionSpdInvoice != null && collectionSpdInvoice.length == 3 && collectionSpdInvoice[0].equalsIgnoreCase("TRUE")) {
            spdinvoiceno.setVisibility(View.VISIBLE);
            ll_spdinvoiceno.setVisibility(View.VISIBLE);
            spdinvoiceno.setText(collectionSpdInvoice[2]);
            isSPDInvoiceMandatory = collectionSpdInvoice[1].equalsIgnoreCase("TRUE");
        } else {
            spdinvoiceno.setVisibility(View.GONE);
            ll_spdinvoiceno.setVisibility(View.GONE);
            isSPDInvoiceMandatory = false;
        }

    }

    private void setIcon() {
        // Uses the first app icon row if there is one, else an empty row, so Picasso always has an
        // object to read from; user_icon shows until each image loads. The line forms read
        // appIconTable later, so this must run in onCreateView before any line is added.
        List<AppIconTable> appIconTables = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if (!appIconTables.isEmpty())
            appIconTable = appIconTables.get(0);
        else
            appIconTable = new AppIconTable();
        Picasso.with(getActivity()).load(appIconTable.getIc123()).placeholder(R.drawable.user_icon).into(imgAttachBtn);
        Picasso.with(getActivity()).load(appIconTable.getIc28()).placeholder(R.drawable.user_icon).into(addPart);
        Picasso.with(getActivity()).load(appIconTable.getIc32()).placeholder(R.drawable.user_icon).into((ImageView) parentView.findViewById(R.id.im_arrow_down1_cust));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) parentView.findViewById(R.id.im_2));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) parentView.findViewById(R.id.im_3));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) parentView.findViewById(R.id.im_4));
    }

    private void getSignatureObject() {
        // Writes the signature pad bitmap to a file and appends it to imageList as a PNG document
        // named "signature". It is called only after a successful submit, so the signature uploads
        // with the other documents.
        File docFile = GlobalMethods.getSignatureFile(getContext(), signaturePad.getSignatureBitmap());
        SubmitCallData.DocValue docValue = GlobalMethods.getDocObj(getActivity(), "signature", DOC_ID, EVENT_TYPE_PART_SALE, docFile, ".png", docFile.getPath(), null, null, null);
        imageList.add(docValue);
    }


    private void inflateView() {

    }

    private void inflatePartView() {
        // Hands the current product list to the adapter. This is needed after setOnSubmitSalesData
        // replaces the list object.
        partAdapter.setPartSalesList(submitSalesData.getProduct());
    }

    private void openCustomerTypeDialog() {
        // Opens with the last pick preselected, and the answer returns to onItemSelect under
        // "customerList". If fetchAllList has not finished yet, or there are no CTYPE rows, only
        // an error is shown.
        if (customerTypeList.size() > 0) {

            new CustomPopupListDialog(
                    getActivity(),
                    "customerList",
                    customerTypePos,
                    customerTypeList,
                    this,
                    false, getString(R.string.cus_type)).show();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }

    }


    private void openModelList() {
        // Loads the models for brandCode on first use and reuses them afterwards, so a later brand
        // change does not reload them here. The text of tvActiveSku is passed in as the task's
        // only parameter.
        final String tvActiveSkuString = !TextUtils.isEmpty(tvActiveSku.getText()) ? tvActiveSku.getText().toString().trim() : "";
        new AsyncTask<String, Void, Void>() {
            @Override
            protected void onPreExecute() {
                ((BaseActivity) getActivity()).startSppiner(false);
            }

            @Override
            protected Void doInBackground(String... params) {
                String filter = params[0];

                QuarirenApplication.getDaoSession().getModelMasterDao();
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
                    final CustomPopupSearchListDialog customPopupListDialog = new CustomPopupSearchListDialog(
                            getActivity(),
                            "modelList",
                            modelPos,
                            amcSKULst,
                            PartSaleFragment.this,
                            false, AppConfig.getInstance().getModel());
                    customPopupListDialog.show();

                    // Once the dialog is shown, its window is set to wrap its width and fill the
                    // screen height.
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.copyFrom(customPopupListDialog.getWindow().getAttributes());
                    layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                    customPopupListDialog.getWindow().setAttributes(layoutParams);
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                }
            }
        }.execute(tvActiveSkuString);
    }

    private MasterDataFilter mstDataFilter;

    private void openProductList() {
        // Same lazy pattern for the products of productValue. Unlike the other list openers, it
        // starts no spinner.
        final String tvActiveModelRangeString = !TextUtils.isEmpty(tvActiveModelRange.getText()) ? tvActiveModelRange.getText().toString().trim() : "";
        new AsyncTask<String, Void, Void>() {
            @Override
            protected Void doInBackground(String... params) {
                String filter = params[0];
                if (amcModelRangeLst.size() == 0) {
                    amcModelRangeLst = mstDataFilter.getProductList(productValue);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if (amcModelRangeLst.size() > 0) {
                    new CustomPopupSearchListDialog(
                            getActivity(),
                            "prodList",
                            prodPos,
                            amcModelRangeLst,
                            PartSaleFragment.this,
                            false, AppConfig.getInstance().getProduct()).show();
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                }
            }
        }.execute(tvActiveModelRangeString);
    }

    private void openProductCatList() {
        // Loads the product categories for brandCode once and shows them in a plain list dialog
        // under "prodCatList".
        final String tvActiveScheme1String = !TextUtils.isEmpty(tvActiveSubCat.getText()) ? tvActiveSubCat.getText().toString().trim() : "";
        new AsyncTask<String, Void, Void>() {
            @Override
            protected Void doInBackground(String... params) {
                String filter = params[0];

                DaoSession daoSession = QuarirenApplication.getDaoSession();
                if (amcSubCatLst.size() == 0) {
                    amcSubCatLst = mstDataFilter.getProductCatList(brandCode, false, "");
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if (amcSubCatLst.size() > 0) {
                    new CustomPopupListDialog(
                            getActivity(),
                            "prodCatList",
                            prodCatPos,
                            amcSubCatLst,
                            PartSaleFragment.this,
                            false, AppConfig.getInstance().getProductCategory()).show();
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                }
            }
        }.execute(tvActiveScheme1String);
    }

    private void openBrands() {
        // Loads the brand list once and shows it under "brandList"; as with the other lists, an
        // empty result shows an error instead.
        final String tvActiveProductCatString = !TextUtils.isEmpty(tvActiveProductCat.getText()) ? tvActiveProductCat.getText().toString().trim() : "";
        new AsyncTask<String, Void, Void>() {
            @Override
            protected Void doInBackground(String... params) {
                final String filter = params[0];
                if (amcBrandLst.size() == 0) {
                    amcBrandLst = mstDataFilter.getBrands();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {

                if (amcBrandLst.size() > 0) {
                    new CustomPopupListDialog(
                            getActivity(),
                            "brandList",
                            brandPosition,
                            amcBrandLst,
                            PartSaleFragment.this,
                            false, AppConfig.getInstance().getBrand()).show();
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                }
            }
        }.execute(tvActiveProductCatString);
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id. Receipt and cheque controls share ids across rows, so their
        // handlers use the clicked view's tag to tell which row is meant.
        switch (v.getId()) {

            case R.id.ll_invoice_date:
                startDate = "setStartDate";
                openDateTimePicker();
                break;
            case R.id.add_cheques:
                // add_cheques carries the receipt index, which is prefixed with "receipt" to find
                // the row and then its cheque container.
                addFormChequesPart((LinearLayout) llReceiptSource.findViewWithTag("receipt" + v.getTag()).findViewById(R.id.ll_cheque_detail_parts));
                break;
            case R.id.remove_form_cheque_part:
                // tag format: receipt_<receiptIndex>_cheque_<chequeIndex>
                String[] tagArray = v.getTag().toString().split("_");
                // Example: the tag "receipt_2_cheque_1" splits into receipt, 2, cheque, 1, so row
                // receipt2 is searched for the line carrying that same tag.
                String tagLLReceiptSource = "receipt" + tagArray[1];
                ((LinearLayout) llReceiptSource.findViewWithTag(tagLLReceiptSource).findViewById(R.id.ll_cheque_detail_parts)).removeView(((LinearLayout) llReceiptSource.findViewWithTag(tagLLReceiptSource).
                        findViewById(R.id.ll_cheque_detail_parts)).findViewWithTag(v.getTag()));
                break;
            case R.id.remove_form_receipts_part:
                // Removing a row leaves a gap in the index sequence; inflateReceiptView skips used
                // indexes, so a new row never takes one still in use.
                llReceiptSource.removeView(llReceiptSource.findViewWithTag("receipt" + v.getTag()));
                break;
            case R.id.img_attach:
                openImageDialog();
                break;
            case R.id.add_receipt:
                inflateReceiptView();
                break;
            case R.id.radio_quotation:
                // Quotation mode removes every receipt row, so no collection is submitted.
                // Switching back to invoicing adds one fresh row.
                isAmcPurchased = "N";
                llReceiptSource.removeAllViews();
                break;
            case R.id.radio_invoicing:

                isAmcPurchased = "Y";
                inflateReceiptView();
                break;
            case R.id.ll_receipt_source:
                showReceiptSourceDialog(v);
                break;
            case R.id.ll_cust_type_cust:
                openCustomerTypeDialog();
                break;
            case R.id.ll_payment_type:
                showPaymentTypeDialog(v);
                break;
            case R.id.ll_bank_name:
                showBankNameDialog(v);
                break;
            case R.id.ll_cheque_date:
                startDate = "setCheckdate";
                // For a cheque date, the row's text view is kept in tv_cheque_dates so that
                // onDateSet writes the date into that row.
                tv_cheque_dates = (TextView) v.findViewById(R.id.tv_cheque_date);
                openDateTimePicker();
                break;
            case R.id.add_part:
                ((LoginActivity) getActivity()).tempProduct = null;
                ((LoginActivity) getActivity()).openPartSearchFragment(getString(R.string.part_search), "false", true, true);
                break;
            case R.id.clear:
                signaturePad.clear();
                break;
            case R.id.get_tax_breakup:
                getTaxBreakup();
                break;
            case R.id.tv_submit:
                submitOnserver();
                break;
            default:
                break;
        }
    }

    private void getTaxBreakup() {
        // Needs a connection and at least one part. The request carries the customer state code
        // from the arguments and the engineer's state. Receipt invoice numbers are marked consumed
        // before the request is sent.
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            if (submitSalesData.getProduct() != null && submitSalesData.getProduct().size() > 0) {
                ((LoginActivity) getActivity()).startSppiner();
                String statee = getArguments().getString("statecode");
                JSONObject object = JsonRequests.getPartTaxBreakUpJson(prefrence.getAuthToken(), prefrence.getUserId(), Integer.parseInt(statee), engState, submitSalesData.getProduct());
                if (object != null) {
                    updateInvoiceStatus();
                    // This request uses the constructor that takes a string body and a tag
                    // starting with "db_", which the tagged onSuccess overload checks for, instead
                    // of a request type.
                    new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getTaxBreakupDetails", object.toString(), "db_" + sharedPreference.getDbOfCurrentCompany(), this, TexBreakUpModel.class).executeToServer();
                } else {

                    ((LoginActivity) getActivity()).stopSppiner();
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
                }
            } else {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.part_sale_error), ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * validates the form and, when valid, either starts the POS flow or submits the sale
     */
    private void submitOnserver() {
        // Validation also fills submitSalesData, so it must run first. The POS route is taken when
        // a POS code is configured and the last picked payment label equals the POS string;
        // otherwise the sale is submitted at once.
        if (isAllValidationPass()) {
            if (!TextUtils.isEmpty(AppConfig.getInstance().getPosCode()) && selectedPaymentMethod.equals(getString(R.string.pos))) {
                getPosDeviceDetails();
            } else {
                createJsonRequest();
            }
        }
    }

    /**
     * marks the invoice numbers entered in the receipts as consumed
     */
    private void updateInvoiceStatus() {

        // Works on each receipt row with a non-empty number. The MSTVTYPE master row supplies the
        // invoice type, and an invoice of that type and number still at NOT_CONSUMNED_INVOICE is
        // switched to CONSUMNED_INVOICE. Since only unconsumed invoices match, repeating the call
        // for the same number changes nothing. unique() throws if several MSTVTYPE rows exist and
        // returns null if none do, and then nothing is updated.
        for (int length2 = 0; length2 < llReceiptSource.getChildCount(); length2++) {
            EditText edReceiptNo = (EditText) llReceiptSource.getChildAt(length2).findViewById(R.id.edt_receipt_no);
            String invNum = edReceiptNo.getText().toString().trim();
            if (!TextUtils.isEmpty(invNum)) {
                final PopUpValues pval = new PopUpValues();
                DaoSession daoSession = QuarirenApplication.getDaoSession();
                masterDataTableDao masterDataTbDao = daoSession.getMasterDataTableDao();
                InvoiceInventoryTableDao invoiceInventoryTableDao = daoSession.getInvoiceInventoryTableDao();
                masterDataTable masterTb = masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("MSTVTYPE")).unique();
                if (masterTb != null) {
                    final InvoiceInventoryTable invTb = invoiceInventoryTableDao.queryBuilder().where(InvoiceInventoryTableDao.Properties.
                            InvoiceType.eq(masterTb.getValue()),
                            InvoiceInventoryTableDao.Properties.InvoiceNo.eq(invNum),
                            InvoiceInventoryTableDao.Properties.Status.eq(NOT_CONSUMNED_INVOICE)).unique();
                    if (invTb != null) {
                        int invoiceStatus = Integer
                                .parseInt(CONSUMNED_INVOICE);
                        invTb.setStatus(invoiceStatus);
                        QuarirenApplication.getDaoSession().getInvoiceInventoryTableDao().update(invTb);
                    }
                }
            }
        }
    }

    private void openDateTimePickerEndDate() {
        // Opens on endDateCalender and forbids dates earlier than startCalender less ten seconds.
        // Both calendars come from onDateSet.
        dialog = new DatePickerDialog(getActivity(),
                this, endDateCalender.get(Calendar.YEAR),
                endDateCalender.get(Calendar.MONTH),
                endDateCalender.get(Calendar.DAY_OF_MONTH));
        dialog.setCancelable(true);
        try {
            minCalendar.setTime(new Date());
        } catch (Exception e) {
            minCalendar.setTime(new Date());
        }
        dialog.getDatePicker().setMinDate(startCalender.getTime().getTime() - 10000);
        dialog.show();
    }

    /**
     * this method checks whether network connection is available and if so prepares the request and submits it on server
     */

    public void createJsonRequest() {
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            ((LoginActivity) getActivity()).startSppiner();

            submitSalesData.setCallId(etCallId.getText().toString().trim());
            submitSalesData.setIsPurchased(isAmcPurchased);
            submitSalesData.setCustomerName(tvCustName.getText().toString().trim());
            submitSalesData.setEmailId(tvCustEmail.getText().toString().trim());
            submitSalesData.setCustomerMobile(tvCustMobile.getText().toString().trim());
            submitSalesData.setCustomerAddress2("");
            submitSalesData.setCustomerArea(area.getText().toString().trim());
            submitSalesData.setLandmark(edLandmark.getText().toString().trim());
            submitSalesData.setCustomerAddress1(tvAddress.getText().toString().trim());
            submitSalesData.setCustomerState(tvState.getText().toString().trim());
            submitSalesData.setCustomerCity(city.getText().toString().trim());
            submitSalesData.setCustomerPincode(edPin.getText().toString().trim());

            JSONObject object = JsonRequests.getPartSalesRegistrationJson(prefrence.getAuthToken(), prefrence.getUserId(),
                    submitSalesData, cgstn.getVisibility() == View.VISIBLE, spdinvoiceno.getVisibility() == View.VISIBLE);
            if (object != null) {
                // The invoice number and source views are read so they can be carried into the
                // payment screen, and they are kept only when a POS code is configured.
                String invoiceNolocal = ((Roboto_Light_Textview) parentView.findViewById(R.id.tv_invoice_no)).getText().toString();
                String invoiceSourcel = ((Roboto_Light_Textview) parentView.findViewById(R.id.tv_invoice_source)).getText().toString();
                if (!TextUtils.isEmpty(AppConfig.getInstance().getPosCode())) {
                    invoiceno = invoiceNolocal;
                    invoiceSource = invoiceSourcel;
                }
                // Invoices are marked consumed locally before the request goes out, whatever the
                // server then answers.
                updateInvoiceStatus();
                // Request type 1 routes the reply to the submit branch of the integer onSuccess.
                ServerRequest request = new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/submitData", object, 1, this, AmcResponsemodel.class);
                Log.d("PartSaleFragment:", "createJsonRequest request sent");
                request.executeToServer();
            } else {
                ((LoginActivity) getActivity()).stopSppiner();
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    private boolean isAllValidationPass() {

        // Checks stop at the first failure, which is shown as a snackbar. The order is customer
        // code, at least one part, GST and SPD when shown, each receipt row, the receipts total,
        // discount against part cost, signature, then invoice date. Passing checks also write the
        // GST and SPD numbers and the whole collection list into submitSalesData.
        if (TextUtils.isEmpty(tvCustCode.getText().toString().trim())) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.customer_code_error), ColorUtil.getInstance().getC11());
            return false;
        } else if ((submitSalesData.getProduct() == null || submitSalesData.getProduct().size() == 0)) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.part_sale_error), ColorUtil.getInstance().getC11());
            return false;
        } else {
            if (cgstn.getVisibility() == View.VISIBLE) {
                // A mandatory field fails when it is blank or only spaces. An optional one is
                // stored exactly as typed, even when blank.
                if (isGSTMandatory && (TextUtils.isEmpty(et_cgstn.getText().toString()) || TextUtils.isEmpty(et_cgstn.getText().toString().trim()))) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mandatory_field, cgstn.getText()), ColorUtil.getInstance().getC11());
                    return false;
                } else {
                    submitSalesData.setCustomerGSTNo(et_cgstn.getText().toString());
                }
            }
            if (spdinvoiceno.getVisibility() == View.VISIBLE) {
                if (isSPDInvoiceMandatory && (TextUtils.isEmpty(et_spdinvoiceno.getText().toString()) || TextUtils.isEmpty(et_spdinvoiceno.getText().toString().trim()))) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mandatory_field, spdinvoiceno.getText()), ColorUtil.getInstance().getC11());
                    return false;
                } else {
                    submitSalesData.setSpdInvoiceNo(et_spdinvoiceno.getText().toString());
                }
            }

            // One collectionReceiptsDTO is built per receipt row, in row order, and each control's
            // text colour is reset to normal as it is read.
            ArrayList<collectionReceiptsDTO> collectionList = new ArrayList<>();
            for (int i = 0; i < llReceiptSource.getChildCount(); i++) {
                View v = llReceiptSource.getChildAt(i);
                collectionReceiptsDTO cd = new collectionReceiptsDTO();
                EditText edReceiptNo = (EditText) v.findViewById(R.id.edt_receipt_no);
                edReceiptNo.setTextColor(ColorUtil.getInstance().getC7());
                String invoiceNo = edReceiptNo.getText().toString();
                TextView tvReceiptSource = (TextView) v.findViewById(R.id.tv_receipt_source);
                tvReceiptSource.setTextColor(ColorUtil.getInstance().getC7());
                String selectedReceiptSource = tvReceiptSource.getText().toString();
                float receiptTotal = 0;
                cd.setReceiptNumber(invoiceNo);
                TextView tvPayType = (TextView) v.findViewById(R.id.tv_payment_type);
                tvPayType.setTextColor(ColorUtil.getInstance().getC7());
                String selectPaymentType = tvPayType.getText().toString();
                // The payment type is found by its label in payment_typelist, using a PopUpValues
                // that carries only the name, so the match depends on PopUpValues equality. The
                // entry's value string becomes the integer type.
                if (!TextUtils.isEmpty(selectPaymentType)) {
                    PopUpValues pVal = new PopUpValues();
                    pVal.setName(selectPaymentType);
                    int selectedPaymentTypeLastIndex = payment_typelist.indexOf(pVal);
                    cd.setPaymentType(Integer.parseInt(payment_typelist.get(selectedPaymentTypeLastIndex).getValue()));
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_payment_type), ColorUtil.getInstance().getC11());
                    return false;
                }
                ArrayList<collectionChequesDTO> collectionListCheques = new ArrayList<>();
                // Cheque ("4") and e-wallet ("7") rows read every payment line in the row, check
                // each one in turn, and sum their amounts into the receipt total.
                if (cd.getPaymentType() == Integer.parseInt("4") || cd.getPaymentType() == Integer.parseInt("7")) {
                    LinearLayout ll_cheque_detail_parts = (LinearLayout) v.findViewById(R.id.ll_cheque_detail_parts);
                    for (int j = 0; j < ll_cheque_detail_parts.getChildCount(); j++) {
                        View vItem = ll_cheque_detail_parts.getChildAt(j);
                        collectionChequesDTO cheque = new collectionChequesDTO();
                        EditText tvVehicleNo = (EditText) vItem.findViewById(R.id.edt_cheque_no);
                        cheque.setChequeNumber(tvVehicleNo.getText().toString());
                        tvVehicleNo.setTextColor(ColorUtil.getInstance().getC7());
                        TextView tv_cheque_date = (TextView) vItem.findViewById(R.id.tv_cheque_date);
                        cheque.setDate(tv_cheque_date.getText().toString());
                        tv_cheque_date.setTextColor(ColorUtil.getInstance().getC7());
                        if (cd.getPaymentType() == Integer.parseInt("4")) {
                            TextView tv_bank_name = (TextView) vItem.findViewById(R.id.tv_bank_name);
                            cheque.setBankName(tv_bank_name.getText().toString());
                            tv_bank_name.setTextColor(ColorUtil.getInstance().getC7());
                        } else {
                            TextView tv_ewallet = (TextView) vItem.findViewById(R.id.tv_bank_name);
                            // e-wallet entries are shown as "(<code>) <description>"
                            String walletText = tv_ewallet.getText().toString();
                            // Example: "(ABC) Wallet" yields the wallet id "ABC". A label without
                            // both parentheses leaves the id unset, and the e-wallet check below
                            // then rejects the line.
                            if (walletText.contains("(") && walletText.contains(")"))
                                cheque.seteWalletId(walletText.substring(walletText.indexOf("(") + 1, walletText.indexOf(")")));
                            tv_ewallet.setTextColor(ColorUtil.getInstance().getC7());
                        }
                        EditText tvVehicleCharge = (EditText) vItem.findViewById(R.id.edt_cheque_amount);

                        if (!TextUtils.isEmpty(tvVehicleCharge.getText().toString().trim()))
                            cheque.setAmount(Float.parseFloat(tvVehicleCharge.getText().toString().trim()));
                        tvVehicleCharge.setTextColor(ColorUtil.getInstance().getC7());
                        ((TextView) vItem.findViewById(R.id.cn)).setTextColor(ColorUtil.getInstance().getC4());
                        ((TextView) vItem.findViewById(R.id.d)).setTextColor(ColorUtil.getInstance().getC4());
                        ((TextView) vItem.findViewById(R.id.bn)).setTextColor(ColorUtil.getInstance().getC4());
                        ((TextView) vItem.findViewById(R.id.a)).setTextColor(ColorUtil.getInstance().getC4());
                        // Checks for each line, in order: reference number, date, bank name for
                        // cheques, wallet id for e-wallets, then a non-zero amount. The amount
                        // field is filled and disabled when the line is added, so it normally
                        // holds the net total.
                        if (TextUtils.isEmpty(cheque.getChequeNumber()) && cd.getPaymentType() == Integer.parseInt("4")) {
                            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_cheque_detail), ColorUtil.getInstance().getC11());
                            return false;
                        } else if (TextUtils.isEmpty(cheque.getChequeNumber()) && cd.getPaymentType() == Integer.parseInt("7")) {
                            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_refrence_detail), ColorUtil.getInstance().getC11());
                            return false;
                        } else if (TextUtils.isEmpty(cheque.getDate())) {

                            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.expanse_date_error), ColorUtil.getInstance().getC11());
                            return false;
                        } else if (TextUtils.isEmpty(cheque.getBankName()) && cd.getPaymentType() == Integer.parseInt("4")) {

                            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.bank_error), ColorUtil.getInstance().getC11());
                            return false;
                        } else if (TextUtils.isEmpty(cheque.geteWalletId()) && cd.getPaymentType() == Integer.parseInt("7")) {
                            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.ewallet_type_error), ColorUtil.getInstance().getC11());
                            return false;
                        } else if (cheque.getAmount() == 0) {
                            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_amount), ColorUtil.getInstance().getC11());

                            return false;
                        }
                        try {
                            cheque.setAmount(Float.parseFloat(tvVehicleCharge.getText().toString()));
                        } catch (NumberFormatException e) {
                            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_amount), ColorUtil.getInstance().getC11());

                            return false;
                        }
                        receiptTotal = receiptTotal + cheque.getAmount();
                        collectionListCheques.add(cheque);
                    }
                } else if (cd.getPaymentType() == Integer.parseInt("3") || cd.getPaymentType() == Integer.parseInt("5")) {
                    collectionChequesDTO cheque = new collectionChequesDTO();
                    EditText edCashAmount = (EditText) v.findViewById(R.id.edt_cash_amount);
                    edCashAmount.setTextColor(ColorUtil.getInstance().getC7());
                    try {
                        if (TextUtils.isEmpty(edCashAmount.getText().toString())) {
                            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_amount), ColorUtil.getInstance().getC11());
                            return false;
                        } else if (Float.parseFloat(edCashAmount.getText().toString()) != Float.parseFloat(tvTotalpayCost.getText().toString())) {
                            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.total_amount_error), ColorUtil.getInstance().getC11());
                            return false;
                        } else {
                            cheque.setAmount(Float.parseFloat(edCashAmount.getText().toString()));
                        }
                    } catch (NumberFormatException e) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_amount), ColorUtil.getInstance().getC11());
                        return false;
                    }
                    if (cheque.getAmount() == 0) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_amount), ColorUtil.getInstance().getC11());
                        return false;
                    } else {
                        // receiptTotal is reset before the amount is added, so a cash receipt's
                        // total is its single amount.
                        receiptTotal = 0;
                        receiptTotal = receiptTotal + cheque.getAmount();
                        collectionListCheques.add(cheque);
                    }
                }
                // A row whose type matches neither branch keeps an empty detail list and a zero
                // total.
                cd.setPaymentDetail(collectionListCheques);
                cd.setTotalAmount(receiptTotal);
                collectionList.add(cd);
            }
            submitSalesData.setCollection(collectionList);
            float totalCollectionAmt = 0;
            for (int i = 0; i < submitSalesData.getCollection().size(); i++) {
                totalCollectionAmt = totalCollectionAmt + submitSalesData.getCollection().get(i).getTotalAmount();
            }
            // When invoicing, the receipts must add up to the net total; for example, parts of
            // 1180 with a discount of 80 need receipts totalling 1100. Quotations skip this check,
            // and with their receipt rows removed they submit an empty collection.
            if (totalCollectionAmt != submitSalesData.getTotalSalesCost() - submitSalesData.getDiscountAmt() && isAmcPurchased.equals("Y")) {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.total_amount_error), ColorUtil.getInstance().getC11());
                return false;
            } else if (!TextUtils.isEmpty(edDiscount.getText().toString()) &&
                    !TextUtils.isEmpty(edDiscount.getText().toString().trim()) &&
                    !TextUtils.isEmpty(tvTotalPartCost.getText().toString()) &&
                    !TextUtils.isEmpty(tvTotalPartCost.getText().toString().trim()) &&
                    Float.parseFloat(edDiscount.getText().toString()) > Float.parseFloat(tvTotalPartCost.getText().toString())) {
                // Reached when the discount exceeds the part cost, for example 1200 against 1180.
                // The comparison runs only when both texts are non-blank.
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.discount_error), ColorUtil.getInstance().getC11());
                return false;
            } else if (signaturePad.isEmpty()) {
                // The signature pad must hold a drawing. The invoice date must have been set,
                // which only onDateSet or a loaded sale does.
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.signature_error), ColorUtil.getInstance().getC11());
                return false;
            } else if (TextUtils.isEmpty(submitSalesData.getInvoiceDate())) {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.invoice_date_error), ColorUtil.getInstance().getC11());
                return false;
            }
        }
        return true;
    }


    private void showReceiptSourceDialog(View v) {
        // Keeps this row's label view in tv_receipt_sources for onItemSelect to write into. The
        // current label becomes the preselected row if it is found in the list; otherwise the
        // first row is preselected.
        tv_receipt_sources = (TextView) v.findViewById(R.id.tv_receipt_source);
        tv_receipt_sources.setTextColor(ColorUtil.getInstance().getC7());
        String receiptSourceFetch = tv_receipt_sources.getText().toString();
        receiptSourceSelectedPosition = 0;
        if (!TextUtils.isEmpty(receiptSourceFetch)) {
            PopUpValues pval = new PopUpValues();
            pval.setName(receiptSourceFetch);
            receiptSourceSelectedPosition = receipt_source_list.indexOf(pval);
        }
        if (receiptSourceSelectedPosition == -1)
            receiptSourceSelectedPosition = 0;
        new CustomPopupListDialog(getActivity(),
                "receipt_source_list", receiptSourceSelectedPosition, receipt_source_list, this, false, getString(R.string.receipt_source)).show();
    }

    private void showBankNameDialog(View v) {
        // Serves both bank and e-wallet lines under the same key, "bank_name_list". isEwallet, set
        // when a payment type is picked, decides which list is searched and shown. The line's
        // label view is kept in tv_bank_names for onItemSelect.
        tv_bank_names = (TextView) v.findViewById(R.id.tv_bank_name);
        String serviceTypeFetch = tv_bank_names != null ? tv_bank_names.getText().toString() : null;
        bankNameSelectedPosition = 0;
        if (!TextUtils.isEmpty(serviceTypeFetch)) {
            PopUpValues pval = new PopUpValues();
            pval.setName(serviceTypeFetch);
            bankNameSelectedPosition = (isEwallet ? ewallet_list : bank_name_list).indexOf(pval);
        }
        if (bankNameSelectedPosition == -1)
            bankNameSelectedPosition = 0;
        if (isEwallet)
            new CustomPopupListDialog(getActivity(),
                    "bank_name_list", bankNameSelectedPosition, ewallet_list, this, false, getString(R.string.ewellet_type)).show();
        else
            new CustomPopupListDialog(getActivity(),
                    "bank_name_list", bankNameSelectedPosition, bank_name_list, this, false, getString(R.string.bank_name)).show();


    }

    private void showPaymentTypeDialog(final View v) {
        // Finds the receipt row from the clicked view's index and stores its payment label, cash
        // amount and payment-line views in fields, so onItemSelect changes that row. Opening
        // another row's dialog before picking replaces them.
        View rootView = llReceiptSource.findViewWithTag("receipt" + v.getTag());
        tv_payment_types = (TextView) rootView.findViewById(R.id.tv_payment_type);
        ll_cash_amount = (LinearLayout) rootView.findViewById(R.id.ll_cash_amount);
        ed_cash_amount = (EditText) rootView.findViewById(R.id.edt_cash_amount);
        rl_cheque_parts = (RelativeLayout) rootView.findViewById(R.id.rl_cheque_parts);
        String paymentTypeFetch = tv_payment_types.getText().toString();
        paymentTypeSelectedPosition = 0;
        if (!TextUtils.isEmpty(paymentTypeFetch)) {
            PopUpValues pval = new PopUpValues();
            pval.setName(paymentTypeFetch);
            paymentTypeSelectedPosition = payment_typelist.indexOf(pval);
        }
        if (paymentTypeSelectedPosition == -1)
            paymentTypeSelectedPosition = 0;
        new CustomPopupListDialog(getActivity(),
                "payment_typelist", paymentTypeSelectedPosition, payment_typelist, this, false, getString(R.string.payment_options)).show();

    }

    private void openDateTimePicker() {
        // Opens on the day held in calendar, which is set when the fragment is created and not
        // moved afterwards. The same picker serves the invoice date and the cheque dates, so both
        // are limited to the range set below.
        dialog = new DatePickerDialog(getActivity(),
                this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setCancelable(true);
        // min date is today, max date is one month ahead
        try {
            minCalendar.setTime(new Date());
        } catch (Exception e) {
            minCalendar.setTime(new Date());
        }
        dialog.getDatePicker().setMinDate(minCalendar.getTime().getTime() - 10000);
        maxCalendar.setTime(new Date());
        maxCalendar.add(Calendar.MONTH, 1);
        minCalendar.setTime(new Date());
        dialog.getDatePicker().setMinDate(minCalendar.getTime().getTime() - 10000);
        dialog.getDatePicker().setMaxDate(maxCalendar.getTime().getTime());
        dialog.show();
    }

    /**
     * this method call from this class to open image dialog
     */

    private void openImageDialog() {
        // Kept in a field because onRequestPermissionsResult calls back into this same dialog
        // after a grant. This fragment is passed for both listener parameters.
        customImageDialog = new CustomImageDialog(getActivity(), getString(R.string.doc_type), "11", this, this);
        customImageDialog.show();
    }


    @Override
    public void onItemSelect(int position, String listType, String text, String value) {
        // Answers from every list dialog arrive here, keyed by the list name given when it was
        // opened. The views written to are the ones the matching show...Dialog method stored last.
        switch (listType) {
            case "customerList":
                // A null value, as from a placeholder entry, clears the shown customer type; the
                // position is stored either way.
                if (value == null)
                    tvCustomerType.setText("");
                else
                    tvCustomerType.setText(text);
                customerTypePos = position;
                break;
            case "payment_typelist":
                // The picked value selects a layout case: "3" and "5" show the single amount
                // field, "4" shows cheque lines and "7" shows e-wallet lines. The POS entry's
                // value is the configured POS code, which matches none of these unless it equals
                // one of them, so that row's layout is then left as it was.
                String value1 = String.valueOf(payment_typelist.get(position).getValue());
                int selectedType = -1;
                switch (value1) {
                    case "3":
                        selectedType = 1;
                        break;
                    case "4":
                        selectedType = 2;
                        break;
                    case "5":
                        selectedType = 0;
                        break;
                    case "7":
                        selectedType = 3;
                        break;
                }
                switch (selectedType) {

                    case 0:
                    case 1:
                        isEwallet = false;
                        ll_cash_amount.setVisibility(View.VISIBLE);
                        // The cash amount is filled with total minus discount and locked, which is
                        // the figure isAllValidationPass checks it against. Any payment lines in
                        // the row are discarded.
                        ed_cash_amount.setText(String.valueOf(submitSalesData.getTotalSalesCost() - submitSalesData.getDiscountAmt()));
                        ed_cash_amount.setEnabled(false);
                        rl_cheque_parts.setVisibility(View.GONE);
                        ((LinearLayout) rl_cheque_parts.findViewById(R.id.ll_cheque_detail_parts)).removeAllViews();
                        break;
                    case 2:
                        isEwallet = false;
                        ll_cash_amount.setVisibility(View.GONE);
                        rl_cheque_parts.setVisibility(View.VISIBLE);
                        // Existing rows are cleared and a new row is added only when
                        // the chosen label differs from the one shown. The comparison reads the
                        // old label, so it must run before tv_payment_types is updated below.
                        if (!(tv_payment_types.getText().toString()).equals(text)) {
                            ((LinearLayout) rl_cheque_parts.findViewById(R.id.ll_cheque_detail_parts)).removeAllViews();
                            addFormChequesPart((LinearLayout) rl_cheque_parts.findViewById(R.id.ll_cheque_detail_parts));
                        }
                        break;
                    case 3:
                        // Works like the cheque case but adds an e-wallet line and sets isEwallet,
                        // which the next bank dialog uses to offer wallets.
                        isEwallet = true;
                        ll_cash_amount.setVisibility(View.GONE);
                        rl_cheque_parts.setVisibility(View.VISIBLE);
                        if (!(tv_payment_types.getText().toString()).equals(text)) {
                            ((LinearLayout) rl_cheque_parts.findViewById(R.id.ll_cheque_detail_parts)).removeAllViews();
                            addFormEwalletPart((LinearLayout) rl_cheque_parts.findViewById(R.id.ll_cheque_detail_parts));
                        }
                        break;
                }
                // selectedPaymentMethod is shared by all rows, so the type picked in any receipt
                // decides the POS route for the whole sale.
                selectedPaymentMethod = text.trim();
                tv_payment_types.setText(text);
                paymentTypeSelectedPosition = position;
                break;
            case "bank_name_list":
                // Writes into the bank or e-wallet label of the line whose dialog was opened last.
                tv_bank_names.setText(text);
                bankNameSelectedPosition = position;
                break;
            case "receipt_source_list":
                tv_receipt_sources.setText(text);
                receiptSourceSelectedPosition = position;
                break;
        }
    }

    /**
     * To inflate fields for eWallet type.
     */
    private void addFormEwalletPart(LinearLayout ll_cheque_parts) {
        // Adds one e-wallet line, built like a cheque line but from the e-wallet layout. Its tag
        // is "receipt_" plus the container's receipt index plus "_cheque_" plus the current line
        // count, the format the remove handler in onClick splits apart. The amount is prefilled
        // with the net total and disabled.
        View add_cheques_form = LayoutInflater.from(getActivity()).inflate(R.layout.ewallet_form, null);
        int size = ll_cheque_parts.getChildCount();
        add_cheques_form.setTag("receipt_" + ll_cheque_parts.getTag() + "_cheque_" + size);
        View llChequeDate = add_cheques_form.findViewById(R.id.ll_cheque_date);
        llChequeDate.setTag((size));
        View ll_bank_name = add_cheques_form.findViewById(R.id.ll_bank_name);
        ll_bank_name.setTag(size);
        View iv_remove_form_cheque_part = add_cheques_form.findViewById(R.id.remove_form_cheque_part);
        iv_remove_form_cheque_part.setTag("receipt_" + ll_cheque_parts.getTag() + "_cheque_" + size);
        iv_remove_form_cheque_part.setOnClickListener(this);
        if (ll_cheque_parts.getChildCount() == 0) {
            iv_remove_form_cheque_part.setVisibility(View.INVISIBLE);
        }
        EditText tvVehicleCharge = (EditText) add_cheques_form.findViewById(R.id.edt_cheque_amount);
        tvVehicleCharge.setText(String.valueOf((submitSalesData.getTotalSalesCost() - submitSalesData.getDiscountAmt())));
        tvVehicleCharge.setEnabled(false);
        llChequeDate.setOnClickListener(this);
        ll_bank_name.setOnClickListener(this);


        // appIconTable must already be set by setIcon, which onCreateView runs before any line can
        // be added.
        Picasso.with(getActivity()).load(appIconTable.getIc33()).placeholder(R.drawable.user_icon).into((ImageView) add_cheques_form.findViewById(R.id.check_date));
        ll_cheque_parts.addView(add_cheques_form);
    }

    /**
     * this method is used to add a cheque form to the given layout
     */
    private void addFormChequesPart(LinearLayout ll_cheque_parts) {
        View add_cheques_form = LayoutInflater.from(getActivity()).inflate(R.layout.collection_cheques_form_layout, null);
        // Example: the first line added to receipt 2's container gets the tag "receipt_2_cheque_0"
        // and a hidden remove control, and the next one gets "receipt_2_cheque_1". The date and
        // bank sub-views carry the bare line index.
        int size = ll_cheque_parts.getChildCount();
        add_cheques_form.setTag("receipt_" + ll_cheque_parts.getTag() + "_cheque_" + size);
        View llChequeDate = add_cheques_form.findViewById(R.id.ll_cheque_date);
        llChequeDate.setTag((size));
        View ll_bank_name = add_cheques_form.findViewById(R.id.ll_bank_name);
        ll_bank_name.setTag(size);
        View iv_remove_form_cheque_part = add_cheques_form.findViewById(R.id.remove_form_cheque_part);
        iv_remove_form_cheque_part.setTag("receipt_" + ll_cheque_parts.getTag() + "_cheque_" + size);
        iv_remove_form_cheque_part.setOnClickListener(this);
        if (ll_cheque_parts.getChildCount() == 0) {
            iv_remove_form_cheque_part.setVisibility(View.INVISIBLE);
        }
        EditText tvVehicleCharge = (EditText) add_cheques_form.findViewById(R.id.edt_cheque_amount);
        tvVehicleCharge.setText(String.valueOf((submitSalesData.getTotalSalesCost() - submitSalesData.getDiscountAmt())));
        tvVehicleCharge.setEnabled(false);
        llChequeDate.setOnClickListener(this);
        ll_bank_name.setOnClickListener(this);


        Picasso.with(getActivity()).load(appIconTable.getIc33()).placeholder(R.drawable.user_icon).into((ImageView) add_cheques_form.findViewById(R.id.check_date));
        ll_cheque_parts.addView(add_cheques_form);
    }

    private void updateTotalCost() {

        try {
            // Rebuilds the receipt area to a single empty row and switches back to invoicing
            // before recomputing, so any change to the discount or tax totals clears receipts
            // already filled in. Example: a total of 1180 with discount "80" shows 1180.0 as part
            // cost and 1100.0 to pay, and stores 80 as the discount; a blank discount stores 0 and
            // shows 1180.0 for both.
            llReceiptSource.removeAllViews();
            inflateReceiptView();
            radioInvoicing.setChecked(true);
            isAmcPurchased = "Y";
            float amount = submitSalesData.getTotalSalesCost();

            tvTotalPartCost.setText("" + amount);

            float discount = 0;
            if (!TextUtils.isEmpty(edDiscount.getText().toString()) && !TextUtils.isEmpty(edDiscount.getText().toString().trim())) {
                discount = Float.parseFloat(edDiscount.getText().toString().trim());
                amount -= discount;
                submitSalesData.setDiscountAmt(Float.parseFloat(edDiscount.getText().toString().trim()));
                tvTotalpayCost.setText("" + amount);

            } else {
                tvTotalpayCost.setText("" + amount);
                submitSalesData.setDiscountAmt(0);
            }
        } catch (Exception e) {
            // An unparsable discount throws before the payable total is updated. The part cost is
            // already shown, the payable text and the stored discount keep their previous values,
            // and the error is only printed.
            e.printStackTrace();
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The formatted date from GlobalMethods.getAppointmentDate is used both for display and as
        // the invoice date sent to the server.
        String date = GlobalMethods.getAppointmentDate(year, month, dayOfMonth, true);
        switch (startDate) {
            case "setStartDate":
                yearStart = year;
                monthStart = month;
                dayStart = dayOfMonth;
                tvInvoiceDate.setText(date);
                Calendar cal = Calendar.getInstance();
                // Calendar is lenient, so month + 12 and day - 1 roll over. A start on day 10 of
                // month index 5 gives day 9 of month index 5 a year later, and a start on day 1
                // rolls back to the last day of the previous month. endDateCalender keeps the same
                // day one year on.
                cal.set(yearStart, monthStart + 12, dayStart - 1);
                String dateEnd = GlobalMethods.getAppointmentDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), true);

                endDateCalender.set(yearStart, monthStart + 12, dayStart);
                startCalender.set(yearStart, monthStart, dayStart);
                // This stored date is what the invoice-date check in isAllValidationPass reads.
                submitSalesData.setInvoiceDate(date);
                break;
            case "setCheckdate":

                // Writes into the cheque date view stored by onClick. The date reaches the
                // collection only when validation reads the views.
                tv_cheque_dates.setText(date);
                break;
            default:
                break;
        }
    }

    private void setMonths(int year, int month, int dayOfMonth) {
        try {

            // Builds Joda dates from startCalender and endDateCalender and measures the whole
            // months between them. Any exception is caught and ignored.
            DateTime startDate = new DateTime()
                    .withDate(startCalender.get(Calendar.YEAR), startCalender
                            .get(Calendar.MONTH), startCalender.get(Calendar.DAY_OF_MONTH));
            DateTime endDate = new DateTime()
                    .withDate(endDateCalender.get(Calendar.YEAR), endDateCalender
                            .get(Calendar.MONTH), endDateCalender.get(Calendar.DAY_OF_MONTH));

            new Period(startDate, endDate, PeriodType.months().withDaysRemoved()).getMonths();
        } catch (Exception e) {

        }
    }

    @Override
    public void onSuccess(BaseModel object) {
        // Untagged success only stops the spinner.
        if (getActivity() != null)
            ((LoginActivity) getActivity()).stopSppiner();
    }

    @Override
    public void onSuccess(final BaseModel object, String tag) {

        if (getActivity() != null)
            ((LoginActivity) getActivity()).stopSppiner();
        // Only a WSState of "1" is processed. Any other reply leaves the screen as it was, apart
        // from stopping the spinner, and shows no message.
        if (object.getWSState().equalsIgnoreCase("1")) {
            // A tag containing "db_" marks the tax breakup reply requested by getTaxBreakup.
            if (tag.contains("db_")) {
                TexBreakUpModel texBreakUpModel = (TexBreakUpModel) object;
                if (texBreakUpModel != null) {

                    // The returned amount replaces the total sales cost, so the payable total and
                    // every later receipt check use the server's figure. Float.parseFloat throws
                    // if the amount is non-numeric.
                    tvTotalPartCost.setText(texBreakUpModel.getAmount());
                    if (!TextUtils.isEmpty(texBreakUpModel.getAmount())) {
                        submitSalesData.setTotalSalesCost(Float.parseFloat(texBreakUpModel.getAmount()));
                    }
                    // A non-empty IGST amount selects the IGST display; otherwise CGST and SGST
                    // are shown. This can differ from the choice onCreateView made from the state
                    // codes. Example: an IGST amount of 180 at 18 percent shows "180.00 (18.00%)".
                    if (!TextUtils.isEmpty(texBreakUpModel.getIgstAmount())) {
                        llcgst.setVisibility(View.GONE);
                        llSgst.setVisibility(View.GONE);
                        llIgst.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(texBreakUpModel.getIgstAmount())) {
                            submitSalesData.setIgstAmount(Float.parseFloat(texBreakUpModel.getIgstAmount()));
                        }
                        if (!TextUtils.isEmpty(texBreakUpModel.getIgstPer())) {
                            submitSalesData.setIgstPer(Float.parseFloat(texBreakUpModel.getIgstPer()));
                        }
                        tvIgst.setText(
                                String.format("%.2f", submitSalesData.getIgstAmount()) +
                                        " (" + String.format("%.2f", submitSalesData.getIgstPer()) + "%)");


                    } else {
                        llcgst.setVisibility(View.VISIBLE);
                        llSgst.setVisibility(View.VISIBLE);
                        llIgst.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(texBreakUpModel.getCgstAmount())) {
                            submitSalesData.setCgstAmount(Float.parseFloat(texBreakUpModel.getCgstAmount()));
                        }
                        if (!TextUtils.isEmpty(texBreakUpModel.getCgstPer())) {
                            submitSalesData.setCgstPer(Float.parseFloat(texBreakUpModel.getCgstPer()));
                        }
                        if (!TextUtils.isEmpty(texBreakUpModel.getSgstAmount())) {
                            submitSalesData.setSgstAmount(Float.parseFloat(texBreakUpModel.getSgstAmount()));
                        }
                        if (!TextUtils.isEmpty(texBreakUpModel.getSgstPer())) {
                            submitSalesData.setSgstPer(Float.parseFloat(texBreakUpModel.getSgstPer()));
                        }
                        // Each tax is shown as amount and rate with two decimals; for example,
                        // CGST of 90 at 9 percent shows "90.00 (9.00%)".
                        tvCgst.setText(
                                String.format("%.2f", submitSalesData.getCgstAmount()) +
                                        " (" + String.format("%.2f", submitSalesData.getCgstPer()) + "%)");
                        tvSgst.setText(
                                String.format("%.2f", submitSalesData.getSgstAmount()) +
                                        " (" + String.format("%.2f", submitSalesData.getSgstPer()) + "%)");
                    }


                    // updateTotalCost recomputes the payable total from the new amount, which also
                    // resets the receipt rows.
                    updateTotalCost();
                }
            }
        }
    }

    private void confirmDialog(final AmcResponsemodel jsonObject) {
        // Returns at once when the fragment is no longer added, so no dialog is built for a
        // detached fragment. With a sales id, the user must acknowledge a dialog showing it, and
        // then the server message shows and the screen pops two seconds later. Without one, the
        // message shows and the pop follows directly.
        if (!isAdded())
            return;
        if (!TextUtils.isEmpty(jsonObject.getSalesId())) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            alertDialog.setTitle(getString(R.string.alert));
            alertDialog.setCancelable(false);
            alertDialog.setMessage(String.format(getString(R.string.contract_no), jsonObject.getSalesId()))
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());
                            new android.os.Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (null != getActivity())
                                            getActivity().getSupportFragmentManager().popBackStackImmediate();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 2 * 1000);
                        }
                    }).show();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, jsonObject.getMessageDescription(), ColorUtil.getInstance().getC10());
            new android.os.Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (null != getActivity())
                            getActivity().getSupportFragmentManager().popBackStackImmediate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 2 * 1000);
        }
    }

    @Override
    public void onSuccess(BaseModel object, int requestType) {
        if (getActivity() != null)
            ((LoginActivity) getActivity()).stopSppiner();

        // The request types match those given when each request was built: 1 for submitData, 2 for
        // getCallList, 3 for getSalesDetails and 80 for getPOSDeviceDetail.
        switch (requestType) {
            case 1:
                if (object.getWSState().equalsIgnoreCase("1")) {
                    Log.d("PartSalesFragment:", "onSuccess REQUEST_TYPE1 response:" + object.toString());
                    final AmcResponsemodel amcResponsemodel = (AmcResponsemodel) object;
                    // confirmDialog only schedules the screen to close, so the uploads and the
                    // payment screen below still start from this callback.
                    confirmDialog(amcResponsemodel);
                    // Appending the signature guarantees that imageList is non-empty, so the
                    // upload and POS steps below run on every accepted submit.
                    getSignatureObject();
                    if (imageList.size() > 0) {
                        responseId = object.getResponseId();
                        salesId = amcResponsemodel.getSalesId();
                        // Uploads are tied to the response id returned by this submit.
                        GlobalMethods.submitImagesOnServer(getActivity(), responseId, imageList);
                        if (selectedPaymentMethod.equals(getString(R.string.pos))) {
                            String cccod = amcResponsemodel.getPaymentRequestNo();
                            // The POS amount is the first payment line of the first receipt; a
                            // collection with no receipts or no lines would make get(0) throw.
                            String cccodeAmount = String.valueOf((submitSalesData.getCollection().get(0).getPaymentDetail().get(0).getAmount()));
                            Intent intent = new Intent(getActivity(), PaymentDetailsActivity.class);
                            intent.putExtra("PAYMENT_REQUEST_NUMBER", cccod);
                            intent.putExtra("IS_FROM_PAYMENT_HISTORY", false);
                            intent.putExtra("isFromAMC", true);
                            intent.putExtra("contractNo", salesId);
                            intent.putExtra("amount", Float.valueOf(tvTotalpayCost.getText().toString()));
                            intent.putExtra("totalAmountCollection", cccodeAmount);
                            intent.putExtra("invoice", invoiceno);
                            intent.putExtra("mobileNo", mobileNo);
                            intent.putExtra("receiptSourceId", invoiceSource);
                            // The payment screen's result comes back to onActivityResult under
                            // REQUEST_CODE_PAYMENT.
                            startActivityForResult(intent, REQUEST_CODE_PAYMENT);
                        }
                    }

                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, object.getMessageDescription(), ColorUtil.getInstance().getC10());
                }
                break;
            case 2:

                if (object.getWSState().equalsIgnoreCase("1")) {
                    final CallListResponse callListResponse = (CallListResponse) object;
                    if (callListResponse.getCallList() != null && callListResponse.getCallList().size() > 0) {
                        setTextOnView(callListResponse);
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                    }
                }
                break;
            case 3:
                if (object.getWSState().equalsIgnoreCase("1")) {
                    SalesDetailModel responseModel = (SalesDetailModel) object;
                    // setOnSubmitSalesData must run before setTextOnViews, which reads only from
                    // submitSalesData.
                    if (responseModel != null && responseModel.getSubmitSalesDetail() != null && responseModel.getSubmitSalesDetail().size() > 0) {
                        // a purchased sale is shown read-only
                        String isPurchased = (responseModel.getSubmitSalesDetail().get(0).getIsPurchased());
                        setOnSubmitSalesData((SalesDetailModel) object);
                        if ("Y".equals(isPurchased)) {
                            setTextOnViews(false);
                        } else {
                            setTextOnViews(true);
                        }
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                    }
                }
                break;
            case 80:
                // The device row is kept for the failure message in onActivityResult, its mobile
                // number goes into the payment intent, and its user name starts the EzeAPI chain.
                PosDeviceDetailsModel posDeviceDetailsModel = (PosDeviceDetailsModel) object;
                if (posDeviceDetailsModel != null) {
                    if (posDeviceDetailsModel.getPOSDeviceDetailList() != null && posDeviceDetailsModel.getPOSDeviceDetailList().size() > 0) {
                        posDeviceDetailList = posDeviceDetailsModel.getPOSDeviceDetailList().get(0);
                        mobileNo = posDeviceDetailsModel.getPOSDeviceDetailList().get(0).getMobileNo();
                        InitialiZedevice(posDeviceDetailsModel.getPOSDeviceDetailList().get(0).getUserName());
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), llamc, getString(R.string.cant_proceed_select_another_paymentmethod), ColorUtil.getInstance().getC11());
                    }
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), llamc, getString(R.string.cant_proceed_select_another_paymentmethod), ColorUtil.getInstance().getC11());
                }

                break;
        }

    }

    private void InitialiZedevice(String userName) {
        // Builds the EzeAPI initialize parameters from config; the same API key is put under both
        // the production and demo keys. Currency is INR, signature capture is on, and device
        // preparation is left to the separate prepare step, which onActivityResult starts after
        // initialization succeeds. A JSON error is printed, and the parameters filled so far are
        // still sent.
        JSONObject requestParams = new JSONObject();


        Logger.getInstance().LogD("PartSale Fragment", "Pos payment Initialized", sharedPreference.getDbOfCurrentCompany());

        try {

            String appMode = (AppConfig.getInstance().getPosAppMode()).trim();


            requestParams.put("prodAppKey", AppConfig.getInstance().getPosApiKey());
            requestParams.put("demoAppKey", AppConfig.getInstance().getPosApiKey());
            requestParams.put("merchantName", AppConfig.getInstance().getPosMerchantName());
            requestParams.put("userName", userName);
            requestParams.put("currencyCode", "INR");
            requestParams.put("appMode", appMode);
            requestParams.put("captureSignature", "true");
            requestParams.put("prepareDevice", "false");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.getInstance().LogD("PartSale Fragment", "Pos initialize request prepared", sharedPreference.getDbOfCurrentCompany());
        EzeAPI.initialize(getActivity(), REQUEST_CODE_INITIALIZE, requestParams);
    }

    private void getPosDeviceDetails() {
        // A JSON error stops the method before anything is sent. When offline, the error is shown
        // and stopSppiner is called two seconds later.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", prefrence.getUserId());
            jsonObject.put("authToken", prefrence.getAuthToken());
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            ((LoginActivity) getActivity()).startSppiner();
            // Request type 80 brings the device list back to the integer onSuccess.
            new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getPOSDeviceDetail", jsonObject, 80, this, PosDeviceDetailsModel.class).executeToServer();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), llamc, getString(R.string.network_error), ColorUtil.getInstance().getC11());

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((LoginActivity) getActivity()).stopSppiner();
                }
            }, 2 * 1000);
        }
    }

    private void inflateReceiptView(boolean responseBool) {
        // Read-only receipt summary for a purchased sale. The editable rows are removed, and the
        // summary views in the main layout are filled from the first collection only. Its source
        // description is looked up among MSTVTYPE rows by receipt source id.
        llReceiptSource.removeAllViews();

        TextView tvinvoiceno = (TextView) parentView.findViewById(R.id.tv_invoice_no);
        TextView tvinvoicesource = (TextView) parentView.findViewById(R.id.tv_invoice_source);
        TextView tvpaymentmode = (TextView) parentView.findViewById(R.id.tv_payment_mode);
        TextView tvamount = (TextView) parentView.findViewById(R.id.tv_amount);
        TextView tvBank = (TextView) parentView.findViewById(R.id.tv_bank_name);
        TextView textBankName = (TextView) parentView.findViewById(R.id.bankname);
        TextView tvDate = (TextView) parentView.findViewById(R.id.tv_date);
        TextView textRefrence = (TextView) parentView.findViewById(R.id.refrence);
        TextView tvRefNo = (TextView) parentView.findViewById(R.id.tv_refrence_no);
        TextView textDate = (TextView) parentView.findViewById(R.id.date);
        LinearLayout llRefno = (LinearLayout) parentView.findViewById(R.id.ll_ref_no);
        LinearLayout llDate = (LinearLayout) parentView.findViewById(R.id.ll_date);
        LinearLayout llBankName = (LinearLayout) parentView.findViewById(R.id.ll_bankName);
        LinearLayout llPayment = (LinearLayout) parentView.findViewById(R.id.ll_payment);
        llPayment.setVisibility(View.VISIBLE);


        if (submitSalesData.getCollection() != null && submitSalesData.getCollection().size() > 0) {

            masterDataTable masMap = masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("MSTVTYPE"),
                    masterDataTableDao.Properties.LookupCode.eq(submitSalesData.getCollection().get(0).getReceiptSourceId())).unique();
            tvinvoiceno.setText(submitSalesData.getCollection().get(0).getReceiptNumber());
            if (masMap != null) {
                tvinvoicesource.setText(masMap.getDescription());
            }
            String paymentType = String.valueOf(submitSalesData.getCollection().get(0).getPaymentType());

            // 0 = cash, 1 = cheque, 2 = e-wallet, 3 = POS
            int paymentMode = -1;
            // This mapping differs from the one in onItemSelect, so these mode numbers have
            // meaning only inside this method.
            switch (paymentType) {
                case "3":
                    paymentMode = 0;
                    break;
                case "4":
                    paymentMode = 1;
                    break;
                case "5":
                    paymentMode = 3;
                    break;
                case "7":
                    paymentMode = 2;
                    break;
            }

            switch (paymentMode) {

                case 0:


                    tvpaymentmode.setText(getString(R.string.cash));
                    llRefno.setVisibility(View.GONE);
                    llDate.setVisibility(View.GONE);
                    llBankName.setVisibility(View.GONE);
                    textDate.setVisibility(View.GONE);
                    textRefrence.setVisibility(View.GONE);
                    textBankName.setVisibility(View.GONE);
                    // Cash and POS show only the amount. Cheque and e-wallet also show the
                    // reference, the bank or wallet, and the date from the first payment line.
                    if (submitSalesData.getCollection().get(0).getPaymentDetail() != null && submitSalesData.getCollection().get(0).getPaymentDetail().size() > 0) {
                        tvamount.setText(String.valueOf(submitSalesData.getCollection().get(0).getPaymentDetail().get(0).getAmount()));
                    }
                    break;

                case 1:


                    tvpaymentmode.setText(getString(R.string.cheque));
                    textRefrence.setText("Cheque No");
                    textBankName.setText("Bank Name");
                    if (submitSalesData.getCollection().get(0).getPaymentDetail() != null && submitSalesData.getCollection().get(0).getPaymentDetail().size() > 0) {
                        tvamount.setText(String.valueOf(submitSalesData.getCollection().get(0).getPaymentDetail().get(0).getAmount()));
                        tvRefNo.setText(String.valueOf(submitSalesData.getCollection().get(0).getPaymentDetail().get(0).getChequeNumber()));
                        tvBank.setText(String.valueOf(submitSalesData.getCollection().get(0).getPaymentDetail().get(0).getBankName()));
                        tvDate.setText(String.valueOf(submitSalesData.getCollection().get(0).getPaymentDetail().get(0).getDate()));

                    }
                    break;
                case 2:
                    tvpaymentmode.setText(getString(R.string.ewalet));
                    textRefrence.setText("Reference No");
                    textBankName.setText("E-wallet Type");
                    if (submitSalesData.getCollection().get(0).getPaymentDetail() != null && submitSalesData.getCollection().get(0).getPaymentDetail().size() > 0) {
                        tvamount.setText(String.valueOf(submitSalesData.getCollection().get(0).getPaymentDetail().get(0).getAmount()));
                        tvRefNo.setText(String.valueOf(submitSalesData.getCollection().get(0).getPaymentDetail().get(0).getChequeNumber()));
                        // The wallet description is looked up by its code among EWALLET master
                        // rows; when none matches, the bank view keeps its layout text.
                        masterDataTable masters = masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("EWALLET"),
                                masterDataTableDao.Properties.LookupCode.eq(submitSalesData.getCollection().get(0).getPaymentDetail().get(0).geteWalletId())).unique();
                        if (masters != null)
                            tvBank.setText(String.valueOf(masters.getDescription()));
                        tvDate.setText(String.valueOf(submitSalesData.getCollection().get(0).getPaymentDetail().get(0).getDate()));

                    }
                    break;
                case 3:
                    tvpaymentmode.setText(getString(R.string.pos));
                    llRefno.setVisibility(View.GONE);
                    llDate.setVisibility(View.GONE);
                    llBankName.setVisibility(View.GONE);
                    textDate.setVisibility(View.GONE);
                    textRefrence.setVisibility(View.GONE);
                    textBankName.setVisibility(View.GONE);
                    if (submitSalesData.getCollection().get(0).getPaymentDetail() != null && submitSalesData.getCollection().get(0).getPaymentDetail().size() > 0) {
                        tvamount.setText(String.valueOf(submitSalesData.getCollection().get(0).getPaymentDetail().get(0).getAmount()));
                    }
                    break;

            }
        }
    }

    private void setTextOnViews(boolean isEditable) {
        // Fills every form field from submitSalesData and then applies isEditable. The
        // edDiscount.setText call fires updateTotalCost through the TextWatcher, which re-adds a
        // receipt row and sets invoicing mode. The branch at the end runs after that and overrides
        // it, so it has to stay last.
        if (getActivity() == null)
            return;

        final LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tvCustName.setText(submitSalesData.getCustomerName());
        tvCustMobile.setText(submitSalesData.getCustomerMobile());
        tvCustEmail.setText(submitSalesData.getEmailId());
        tvAddress.setText(submitSalesData.getCustomerAddress1());
        edLandmark.setText(submitSalesData.getLandmark());
        area.setText(submitSalesData.getCustomerArea());
        city.setText(submitSalesData.getCustomerCity());
        tvState.setText(submitSalesData.getCustomerState());
        edPin.setText(submitSalesData.getCustomerPincode());
        et_cgstn.setText(submitSalesData.getCustomerGSTNo());
        et_spdinvoiceno.setText(submitSalesData.getSpdInvoiceNo());
        et_spdinvoiceno.setEnabled(isEditable);
        et_cgstn.setEnabled(isEditable);
        setPartListAdapter(isEditable);
        inflateView();
        inflatePartView();
        etCallId.setText(submitSalesData.getCallId());
        etCallId.setEnabled(isEditable);
        tvTotalPartCost.setText(String.valueOf(submitSalesData.getTotalSalesCost()));
        tvTotalpayCost.setText(String.valueOf(submitSalesData.getTotalSalesCost() - submitSalesData.getDiscountAmt()));
        edDiscount.setText(String.valueOf(submitSalesData.getDiscountAmt()));
        edDiscount.setEnabled(isEditable);
        signaturePad.setEnabled(isEditable);
        imgAttachBtn.setEnabled(isEditable);
        llInvoiceDate.setEnabled(isEditable);
        tvInvoiceDate.setText(submitSalesData.getInvoiceDate());
        // Read-only mode hides submit, tax breakup and add part, and locks the customer fields and
        // the mode radios. Editable mode opens as a quotation with no receipts and leaves the
        // customer fields as they were.
        if (!isEditable) {
            radioInvoicing.setChecked(true);
            radioQuotation.setChecked(false);
            tvSubmit.setVisibility(View.GONE);
            tvTaxBreakup.setVisibility(View.GONE);
            addPart.setVisibility(View.GONE);
            inflateReceiptView(isEditable);
            isAmcPurchased = "Y";
            tvCustName.setEnabled(isEditable);
            tvCustMobile.setEnabled(isEditable);
            tvCustEmail.setEnabled(isEditable);
            tvAddress.setEnabled(isEditable);
            edLandmark.setEnabled(isEditable);
            area.setEnabled(isEditable);
            city.setEnabled(isEditable);
            tvState.setEnabled(isEditable);
            edPin.setEnabled(isEditable);
            llCustomerType.setEnabled(isEditable);
            radioInvoicing.setEnabled(isEditable);
            radioQuotation.setEnabled(isEditable);
            radiogroup.setEnabled(isEditable);
        } else {
            radioQuotation.setChecked(true);
            radioInvoicing.setChecked(false);
            isAmcPurchased = "N";
            llReceiptSource.removeAllViews();
            tvSubmit.setVisibility(View.VISIBLE);
            addPart.setVisibility(View.VISIBLE);
            tvTaxBreakup.setVisibility(View.VISIBLE);
            radioInvoicing.setEnabled(isEditable);
            radioQuotation.setEnabled(isEditable);
            radiogroup.setEnabled(isEditable);
        }

    }

    private void setOnSubmitSalesData(SalesDetailModel responseModel) {
        // Copies the first sale detail into the singleton. Empty numeric strings are skipped,
        // which leaves the singleton's previous value, while non-empty ones are parsed and throw
        // if malformed. Parts and receipts replace the existing lists as a whole.
        submitSalesData.setCallId(responseModel.getSubmitSalesDetail().get(0).getCallId());
        submitSalesData.setCustomerCode(responseModel.getSubmitSalesDetail().get(0).getCustomerCode());
        submitSalesData.setCustomerName(responseModel.getSubmitSalesDetail().get(0).getCustomerName());
        submitSalesData.setEmailId(responseModel.getSubmitSalesDetail().get(0).getEmailId());
        submitSalesData.setCustomerMobile(responseModel.getSubmitSalesDetail().get(0).getCustomerMobile());
        submitSalesData.setCustomerAddress1(responseModel.getSubmitSalesDetail().get(0).getCustomerAddress1());
        submitSalesData.setCustomerAddress2(responseModel.getSubmitSalesDetail().get(0).getCustomerAddress2());
        submitSalesData.setCustomerArea(responseModel.getSubmitSalesDetail().get(0).getCustomerArea());
        submitSalesData.setLandmark(responseModel.getSubmitSalesDetail().get(0).getLandmark());
        submitSalesData.setCustomerState(responseModel.getSubmitSalesDetail().get(0).getCustomerState());
        submitSalesData.setCustomerCity(responseModel.getSubmitSalesDetail().get(0).getCustomerCity());
        submitSalesData.setCustomerPincode(responseModel.getSubmitSalesDetail().get(0).getCustomerPincode());
        if (!TextUtils.isEmpty(responseModel.getSubmitSalesDetail().get(0).getTotalSalesCost()))
            submitSalesData.setTotalSalesCost(Float.parseFloat(responseModel.getSubmitSalesDetail().get(0).getTotalSalesCost()));
        submitSalesData.setInvoiceDate(responseModel.getSubmitSalesDetail().get(0).getInvoiceDate());
        submitSalesData.setIsPurchased(responseModel.getSubmitSalesDetail().get(0).getIsPurchased());
        if (!TextUtils.isEmpty(responseModel.getSubmitSalesDetail().get(0).getIgstPer()))
            submitSalesData.setIgstPer(Float.parseFloat(responseModel.getSubmitSalesDetail().get(0).getIgstPer()));

        if (!TextUtils.isEmpty(responseModel.getSubmitSalesDetail().get(0).getIgstAmount()))
            submitSalesData.setIgstAmount(Float.parseFloat(responseModel.getSubmitSalesDetail().get(0).getIgstAmount()));
        if (!TextUtils.isEmpty(responseModel.getSubmitSalesDetail().get(0).getCgstPer()))
            submitSalesData.setCgstPer(Float.parseFloat(responseModel.getSubmitSalesDetail().get(0).getCgstPer()));
        if (!TextUtils.isEmpty(responseModel.getSubmitSalesDetail().get(0).getCgstAmount()))
            submitSalesData.setCgstAmount(Float.parseFloat(responseModel.getSubmitSalesDetail().get(0).getCgstAmount()));
        if (!TextUtils.isEmpty(responseModel.getSubmitSalesDetail().get(0).getSgstPer()))
            submitSalesData.setSgstPer(Float.parseFloat(responseModel.getSubmitSalesDetail().get(0).getSgstPer()));
        if (!TextUtils.isEmpty(responseModel.getSubmitSalesDetail().get(0).getSgstAmount()))
            submitSalesData.setSgstAmount(Float.parseFloat(responseModel.getSubmitSalesDetail().get(0).getSgstAmount()));
        if (!TextUtils.isEmpty(responseModel.getSubmitSalesDetail().get(0).getDiscountAmt()))
            submitSalesData.setDiscountAmt(Float.parseFloat(responseModel.getSubmitSalesDetail().get(0).getDiscountAmt()));
        submitSalesData.setCustomerGSTNo(responseModel.getSubmitSalesDetail().get(0).getCustomerGSTNo());
        submitSalesData.setSpdInvoiceNo(responseModel.getSubmitSalesDetail().get(0).getSpdInvoiceNo());

        ArrayList<SubmitSalesData.Product> list = new ArrayList<>();
        // Each saved part is copied field by field into a new product, keeping its saved sequence
        // number and purchase flag.
        for (SalesDetailModel.Product value : responseModel.getSubmitSalesDetail().get(0).getProduct()) {
            SubmitSalesData.Product product = new SubmitSalesData.Product();
            product.setBrand(value.getBrand());
            product.setPartCode(value.getPartCode());
            product.setPartCost(value.getPartCost());
            product.setPartUnitPrice(value.getPartUnitPrice());
            product.setQuantity(value.getQuantity());
            product.setSeqNumber(value.getSeqNumber());
            product.setIsPurchased(value.getIsPurchased());
            list.add(product);
        }
        submitSalesData.setProduct(list);
        ArrayList<collectionReceiptsDTO> listCollection = new ArrayList<>();
        if (responseModel.getSubmitSalesDetail().get(0).getCollection() != null) {
            for (SalesDetailModel.Collection value : responseModel.getSubmitSalesDetail().get(0).getCollection()) {
                collectionReceiptsDTO collect = new collectionReceiptsDTO();
                collect.setReceiptNumber(value.getReceiptNumber());
                if (!TextUtils.isEmpty(value.getPaymentType()))
                    collect.setPaymentType(Integer.parseInt((value.getPaymentType())));
                if (!TextUtils.isEmpty(value.getTotalAmount()))
                    collect.setTotalAmount(Float.parseFloat(value.getTotalAmount()));
                if (!TextUtils.isEmpty(value.getReceiptSourceId()))
                    collect.setReceiptSourceId(Integer.parseInt(value.getReceiptSourceId()));
                ArrayList<collectionChequesDTO> list1 = new ArrayList<>();
                // Every collection must carry a payment detail list, since it is iterated without
                // a null check.
                for (SalesDetailModel.PaymentDetails value1 : value.getPaymentDetail()) {
                    collectionChequesDTO cheque = new collectionChequesDTO();
                    if (!TextUtils.isEmpty(value1.getAmount()))
                        cheque.setAmount(Float.parseFloat(value1.getAmount()));
                    cheque.seteWalletId(value1.geteWalletId());
                    cheque.setBankName(value1.getBankName());
                    cheque.setChequeNumber(value1.getChequeNumber());
                    cheque.setDate(value1.getDate());
                    list1.add(cheque);
                }
                collect.setPaymentDetail(list1);
                listCollection.add(collect);
            }
        }
        submitSalesData.setCollection(listCollection);
    }

    private void setTextOnView(CallListResponse callListResponse) {
        // Fills customer name, code, mobile, address and priority from the first call in the
        // getCallList reply.
        tvCustName.setText(callListResponse.getCallList().get(0).getCustomerName());
        submitSalesData.setCustomerName(callListResponse.getCallList().get(0).getCustomerName());
        tvCustCode.setText(callListResponse.getCallList().get(0).getCustomerCode());
        submitSalesData.setCustomerCode(callListResponse.getCallList().get(0).getCustomerCode());
        tvCustMobile.setText(callListResponse.getCallList().get(0).getCustomerRegisteredNumber());
        submitSalesData.setCustomerMobile(callListResponse.getCallList().get(0).getCustomerRegisteredNumber());
        tvAddress.setText(callListResponse.getCallList().get(0).getAddress());
        submitSalesData.setCustomerAddress1(callListResponse.getCallList().get(0).getAddress());
        tvPriority.setText(callListResponse.getCallList().get(0).getCustomerPriority());

        // The call id is taken from what is already typed, trimmed, not from the reply.
        etCallId.setText(etCallId.getText().toString().trim());
        submitSalesData.setCallId(etCallId.getText().toString().trim());

    }

    @Override
    public void onError(String error) {
        // The string error callbacks stop the spinner and show the message, once an activity is
        // attached; the BaseModel form below only stops the spinner.
        if (getActivity() == null)
            return;
        ((LoginActivity) getActivity()).stopSppiner();
        Utility.getInstance().showSnackBar(getActivity(), parentView, error, ColorUtil.getInstance().getC11());

    }

    @Override
    public void onError(BaseModel object, String responseCode) {
        if (getActivity() != null)
            ((LoginActivity) getActivity()).stopSppiner();
    }


    @Override
    public void onNetworkError(String message, String tag) {
        if (getActivity() == null)
            return;
        ((LoginActivity) getActivity()).stopSppiner();
        Utility.getInstance().showSnackBar(getActivity(), parentView, message, ColorUtil.getInstance().getC11());

    }

    private void searchCallIdOnServer(String phNumber) {
        // Looks up calls by phone number with request type 2. A successful reply with calls fills
        // the customer fields through setTextOnView(CallListResponse).
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            JSONObject jsonObject = JsonRequests.getCallClosureJson(prefrence.getUserId(), prefrence.getAuthToken(), phNumber);
            if (jsonObject != null) {
                ((LoginActivity) getActivity()).startSppiner();
                ServerRequest request = new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getCallList", jsonObject, 2, this, CallListResponse.class);
                request.executeToServer();
            } else {
                ((LoginActivity) getActivity()).stopSppiner();
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    @Override
    public void imageNameListner(String name, String typeId) {
        // Keeps the chosen document name and type id for the next DocumentAsyncTask in
        // onActivityResult, so this must be called before the pick's result arrives.
        imageName = name;
        imageId = typeId;
    }

    @Override
    public void removeImageFromList(int position, SubmitCallData.DocValue value) {

    }

    @Override
    public void onPermissionRequest(int requestCode) {
        // Maps the dialog's request to a single runtime permission: 55 asks to write external
        // storage and 56 asks for the camera, reusing the same code for the system request.
        switch (requestCode) {
            case 55:
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 55);
                break;
            case 56:
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 56);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first permission and result are checked, and the dialog action is chosen by
        // permission name rather than request code. A granted camera permission resumes the camera
        // action and a granted storage permission resumes the gallery action; a denial does
        // nothing.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                switch (permissions[0]) {
                    case Manifest.permission.CAMERA:
                        customImageDialog.onClickCamera();
                        break;
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        customImageDialog.onClickGallary();
                        break;
                }
            }
        }

    }

    @Override
    public void removeImageFromList(int position, int size) {
        // Removes by position from imageList. This relies on imageList and the attachment adapter
        // holding the same items in the same order, which holds while both are appended together
        // in onActivityResult. An out-of-range position throws IndexOutOfBoundsException.
        imageList.remove(position);
    }

    private void updateCost(int position, int flag, boolean addUpdate) {

    }
}
