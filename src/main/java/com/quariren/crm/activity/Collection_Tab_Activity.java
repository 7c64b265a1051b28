package com.quariren.crm.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eze.api.EzeAPI;
import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.adapters.CallsForCollectionAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dataBaseInfo.SaveValuesInDb;
import com.quariren.crm.dto.CollectionListFormModel;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.dto.collectionChequesDTO;
import com.quariren.crm.dto.collectionReceiptsDTO;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.CollectionListResponse;
import com.quariren.crm.gsonModels.CollectionModel;
import com.quariren.crm.gsonModels.PosDeviceDetailsModel;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.ListSelectListenerWithTag;
import com.quariren.crm.interfaces.ServerUpdatedResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.networkDispatcher.MiddleLayerDispatcher;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.DaoSession;
import fenraDor.FaultPartTable;
import fenraDor.FaultPartTableDao;
import fenraDor.InvoiceInventoryTable;
import fenraDor.InvoiceInventoryTableDao;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.callListTable;
import fenraDor.callListTableDao;
import fenraDor.collectionListTable;
import fenraDor.collectionListTableDao;
import fenraDor.customerDetailTable;
import fenraDor.customerDetailTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.otherChargeTable;
import fenraDor.otherChargeTableDao;
import fenraDor.productDetailTableDao;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that handles its own clicks, dialog picks (plain and tagged), server callbacks and date
 * picks; the show*Dialog methods set view fields that onItemSelect later writes into, so a pick
 * always lands in the receipt or cheque row that was clicked last.
 */
public class Collection_Tab_Activity extends BaseActivity implements View.OnClickListener
        , AppConts, ListSelectListener, ServerUpdatedResponseListener, DatePickerDialog.OnDateSetListener, ListSelectListenerWithTag {

    private Activity activity;
    private CompanyPreference prefrence;
    private SharedPreference sharedPreference;
    private ImageView ivMenu;
    private RelativeLayout rl_collection_parent;
    /**
     * Static dropdown sources shared by every instance; createObjects replaces them on each
     * onCreate, and the *SelectedPosition ints index into them, so a position is only meaningful
     * against the list as it stood when the dialog was shown.
     */
    private static ArrayList<PopUpValues> payment_typelist;
    private static ArrayList<PopUpValues> payment_option_list;
    private static ArrayList<PopUpValues> receipt_source_list;
    private static ArrayList<PopUpValues> service_type_list;
    private static ArrayList<PopUpValues> bank_name_list;
    /**
     * Preselected rows for the dialogs; paymentOptionSelectedPosition is also read by
     * submitDataInDB to pick the collection type from payment_option_list.
     */
    private int paymentTypeSelectedPosition = 0;
    private int paymentOptionSelectedPosition = 0;
    private int serviceTypeSelectedPosition = 0;
    private int bankNameSelectedPosition = 0;
    private int receiptSourceSelectedPosition = 0;
    private TextView title;
    private RecyclerView rv_collectionlist;
    /**
     * The tv_payment_types, tv_receipt_sources, tv_service_types, tv_bank_names and
     * tv_cheque_dates fields are repointed at a view inside the clicked form just before its
     * dialog opens, so onItemSelect writes the picked name into that form and not another.
     */
    private TextView tv_payment_types, tv_payment_options, tv_receipt_sources, tv_service_types, tv_bank_names, tv_cheque_dates, tv_contractNo, tv_total_charge, tvTotalSrvCharge, tvTotalPrtCharge;
    /**
     * Sums over the currently selected rows, rebuilt from zero on each selection change; they
     * filter the charge-type list and bound the amounts accepted at submit.
     */
    private Double totalCharge = 0.0, totalServiceCharge = 0.0, totalPartCharge = 0.0;
    private EditText edt_cheque_no, edt_cash_amount, edt_cheque_amount, edt_remarks, edt_amccontractnum, edt_receipt_no;
    private LinearLayout ll_remarks, ll_receipt_detail_parts, ll_amccontractnum, ll_paymentoptions, ll_cash_amount, ll_total_amount;
    private RelativeLayout rl_cheque_parts;

    /**
     * Written only by setValuesPayments to mirror the chosen payment option.
     */
    private boolean collectNow = false, payLater = false, soldExcAmc = false, soldIncAmc = false;
    private ImageView add_form_receipts_part, add_cheques, addButton, remove_form_receipts_part;
    private DatePickerDialog dialog;
    private Calendar calendar;
    /**
     * Built once in onCreate with a placeholder description; each use calls setParameter(1, name)
     * to swap in a receipt source name before unique(), since parameter 0 is the fixed master-type
     * condition.
     */
    private Query<masterDataTable> receiptQuery;
    private RelativeLayout rl_receipt_parts;
    private AppIconTable appIconTable;
    private String customerCode = "";
    /**
     * Re-entry guard for submitDataInDB; every early return resets it so a corrected form can be
     * submitted again.
     */
    private boolean isSubmitData = false;
    /**
     * Rows of collectionListTable for this customer, reloaded from the database after every
     * selection change so in-memory flags match stored ones.
     */
    private List<collectionListTable> callForCollectionsList = new ArrayList<>();
    private CallsForCollectionAdapter callsForCollectionAdapter;
    /**
     * Rows with IsSelected true for this customer; null until the first selection, and set back to
     * null after a successful submit.
     */
    List<collectionListTable> selectedList;
    private CheckBox cb_selectAll;
    View viewDialog;

    /**
     * The single master row of type MSTVTYPE whose lookup code is LOOKUPCODE; its value is the
     * InvoiceType used in every invoice inventory query here, and when it is null those invoice
     * checks are skipped.
     */
    private masterDataTable receipetType;
    private boolean flagRemoveButton;
    /**
     * Invoice inventory status values: a receipt number is accepted only against a row in status
     * NOT_CONSUMNED_INVOICE, and updateInvoiceNumber moves it to CONSUMNED_INVOICE; the same "1"
     * is also compared with a receipt source's lookup code.
     */
    private static final String CONSUMNED_INVOICE = "4";
    private static final String NOT_CONSUMNED_INVOICE = "1";
    private static final String LOOKUPCODE = "1";
    private TextView tv_gst_1, tv_gst_2;
    private EditText tv_gst_1_value, tv_gst_2_value;
    /**
     * Set in initViews from the configured "flag,mandatory,label" strings; submitDataInDB refuses
     * an empty GST field only when its flag is true.
     */
    private boolean isGST1Mandatory, isGST2Mandatory;
    /**
     * Request codes handed to EzeAPI; onActivityResult branches on INITIALIZE, PREPARE and
     * GET_INCOMPLETE_TXN.
     */
    private final int REQUEST_CODE_INITIALIZE= 10001;
    private final int REQUEST_CODE_PREPARE= 10002;

    private final int REQUEST_CODE_WALLET_TXN= 10003;
    private final int REQUEST_CODE_CHEQUE_TXN= 10004;

    private final int REQUEST_CODE_SALE_TXN= 10006;
    private final int REQUEST_CODE_CASH_BACK_TXN= 10007;
    private final int REQUEST_CODE_CASH_AT_POS_TXN= 10008;
    private final int REQUEST_CODE_CASH_TXN= 10009;
    private final int REQUEST_CODE_SEARCH= 10010;
    private final int REQUEST_CODE_VOID= 10011;
    private final int REQUEST_CODE_ATTACH_SIGN= 10012;
    private final int REQUEST_CODE_UPDATE= 10013;
    private final int REQUEST_CODE_CLOSE= 10014;
    private final int REQUEST_CODE_GET_TXN_DETAIL= 10015;
    private final int REQUEST_CODE_GET_INCOMPLETE_TXN= 10016;
    private final int REQUEST_CODE_PAY= 10017;
    private final int REQUEST_CODE_UPI= 10018;

    private final int REQUEST_CODE_REMOTE_PAY= 10019;
    private final int REQUEST_CODE_QR_CODE_PAY= 10020;
    private final int REQUEST_CODE_NORMAL_EMI= 10021;
    private final int REQUEST_CODE_BRAND_EMI= 10022;

    private final int REQUEST_CODE_PRINT_RECEIPT= 10021;
    private final int REQUEST_CODE_PRINT_BITMAP= 10022;

    /**
     * Trimmed display name of the last payment type picked in any form; matching the POS label
     * sends submit through the device check and the direct server request.
     */
    private String selectedPaymentMethod = "";
    /**
     * First entry of the device list returned for tag 3, kept so the initialize failure alert can
     * show its model and serial number.
     */
    private PosDeviceDetailsModel.POSDeviceDetailList  posDeviceDetailList;
    private  String mobileNo = "";
    /**
     * Charge type chosen in receipt form 0 (key 0) and form 1 (key 1); the entries are removed
     * from the list offered to form 1 so both forms can't pick the same type.
     */
    private HashMap<Integer, PopUpValues> popUpValuesHashMap = new HashMap<>();
    /**
     * Last positions picked in form 0 and form 1, used to preselect each form's charge-type
     * dialog.
     */
    private int serviceTypeSelectedPositionFirst = 0;
    private int serviceTypeSelectedPositionSecond = 0;
    /**
     * True only while a submission made by submitCollectionCallsToServerDirect is pending;
     * onSuccess uses it to choose the POS hand-off or the coverage check before marking calls
     * collected.
     */
    private  boolean isFromDirectRequest=false;
    /**
     * Receipt number and source text of the last form read by submitDataInDB when a POS code is
     * configured, passed on to PaymentDetailsActivity.
     */
    private  String invoiceno="",invoiceSource="";
    /**
     * Sum of every receipt form's total from the last submitDataInDB run; compared with
     * totalCharge in onSuccess and forwarded to the payment screen.
     */
    private  float amountFinal=0;


    /**
     * setIcon must run before addFormReceiptPart, which loads icons from appIconTable;
     * createObjects builds the dropdown lists before any dialog or form can use them.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collection);
        activity = this;
        // The launching intent must carry extras with customerCode; every collection query here
        // filters on it.
        customerCode = getIntent().getExtras().getString("customerCode");
        prefrence = new CompanyPreference(activity);
        sharedPreference=new SharedPreference(activity);
        calendar = Calendar.getInstance();
        maxCalendar = Calendar.getInstance();
        minCalendar = Calendar.getInstance();
        DaoSession session=QuarirenApplication.getDaoSession();
        // greenDAO unique() returns null when no row matches and throws when more than one does,
        // so exactly one such master row is expected.
        receipetType = session.getMasterDataTableDao().queryBuilder().where(
                masterDataTableDao.Properties.MasterType.eq("MSTVTYPE"),
                masterDataTableDao.Properties.DeleteFlag.eq("F"),
                masterDataTableDao.Properties.LookupCode.eq(LOOKUPCODE)
        ).unique();

        // Parameterised once here; submitDataInDB and updateInvoiceNumber set the description
        // parameter before each lookup.
        receiptQuery=session.getMasterDataTableDao()
                .queryBuilder().where(
                        masterDataTableDao.Properties.MasterType.eq("RECEIPTS"),
                        masterDataTableDao.Properties.Description.eq("?")).build();
        createObjects();
        initViews();
        setViewThemes();
        setIcon();
        // Empties the whole table for every customer, so the rows shown afterwards are only those
        // built or fetched in this session.
        QuarirenApplication.getDaoSession().getCollectionListTableDao().deleteAll();
        // The isApiCall extra picks the server list here and, later, the direct request instead of
        // the queued job in submitCollectionCallsToServer.
        if (getIntent().getBooleanExtra("isApiCall", false)) {
            fetchListFromServer();
        } else {

            fetchFromDB();

        }
        // Starts in the "collect now" state: receipt area shown, remarks and AMC fields hidden;
        // viewsVisibility removes every form, so one blank form is added right after it.
        setValuesPayments(true, false, false, false);
        viewsVisibility(View.VISIBLE, View.GONE, View.GONE);
        addFormReceiptPart();

        ((TextView) findViewById(R.id.tv_tsc)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) findViewById(R.id.tv_tpc)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) findViewById(R.id.tv_tc)).setTextColor(ColorUtil.getInstance().getC4());
    }

    /**
     * Uses the first AppIconTable row, or an empty one when the table has none so the getters
     * still work; Picasso shows the placeholder until each URL loads.
     */
    private void setIcon() {
        List<AppIconTable> appIconTables = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if (!appIconTables.isEmpty()) {
            appIconTable = appIconTables.get(0);
        } else {
            appIconTable = new AppIconTable();
        }
        Picasso.with(this).load(appIconTable.getIc28()).placeholder(R.drawable.user_icon).into(add_form_receipts_part);
        Picasso.with(this).load(appIconTable.getIc108()).placeholder(R.drawable.user_icon).into(ivMenu);
        Picasso.with(this).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) findViewById(R.id.iv_paymentoptions));
    }

    /**
     * set list of valid calls for collection with all amount added
     */
    private void fetchFromDB() {
        // Runs the database reads and inserts on a background thread and binds the list in
        // onPostExecute on the main thread.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // Customer-detail rows for this customer, joined to callListTable where
                // IsCollectionDone is null or false, i.e. collection not marked done.
                QueryBuilder builder = QuarirenApplication.getDaoSession().getCustomerDetailTableDao().queryBuilder().where(customerDetailTableDao.Properties.CustomerCode.eq(customerCode));
                builder.join(callListTable.class, callListTableDao.Properties.CallId)
                        .whereOr(callListTableDao.Properties.IsCollectionDone.isNull(), callListTableDao.Properties.IsCollectionDone.eq(false));
                // The advance-payment filter must be comma-separated integers; only the whole
                // string is trimmed, so "2,5" gives [2, 5] while a space after a comma makes
                // parseInt throw.
                String[] statusArray = AppConfig.getInstance().getAdvancePaymentFilter().trim().split(",");
                List<Integer> callStatusList = new ArrayList<>();
                for (int i = 0; i < statusArray.length; i++) {
                    callStatusList.add(Integer.parseInt(statusArray[i]));
                }

                // Second join keeps only calls whose CallStatus is in the configured list.
                builder.join(callDetailTable.class, callDetailTableDao.Properties.CallId).where(callDetailTableDao.Properties.CallStatus.in(callStatusList));
                List<customerDetailTable> calls = builder.list();
                List<String> callIdsList = null;
                // With no matching calls callIdsList stays null and nothing is inserted, so
                // onPostExecute shows the empty message.
                if (calls.size() > 0) {
                    callIdsList = getCallIdsList(calls);
                }

                if (callIdsList != null && callIdsList.size() > 0) {
                    callDetailTableDao dao = QuarirenApplication.getDaoSession().getCallDetailTableDao();
                    // For each open call, one fresh collectionListTable row is derived from its
                    // detail, fault parts and other charges.
                    for (int i = 0; i < callIdsList.size(); i++) {
                        List<callDetailTable> callDetailTable = dao.queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callIdsList.get(i))).list();
                        double totalPartCharge = 0;
                        double totalOtherCharge = 0;
                        if (callDetailTable.size() > 0) {
                            List<FaultPartTable> fplist = QuarirenApplication.getDaoSession().getFaultPartTableDao().queryBuilder().where(FaultPartTableDao.Properties.CallId.eq(callIdsList.get(i))).list();

                            List<otherChargeTable> otherChargeTablesList = QuarirenApplication.getDaoSession().getOtherChargeTableDao().queryBuilder().where(otherChargeTableDao.Properties.CallId.eq(callIdsList.get(i))).list();
                            QuarirenApplication.getDaoSession().getProductDetailTableDao().queryBuilder().where(productDetailTableDao.Properties.CallId.eq(callIdsList.get(i))).list();

                            // An existing row for the same CallId is deleted before the new
                            // insert, so each call has at most one row.
                            collectionListTable collectionListTable = QuarirenApplication.getDaoSession().getCollectionListTableDao().queryBuilder().where(collectionListTableDao.Properties.CallId.eq(callIdsList.get(i))).unique();
                            if (collectionListTable != null) {

                                QuarirenApplication.getDaoSession().getCollectionListTableDao().delete(collectionListTable);
                            }
                            collectionListTable = new collectionListTable();
                            collectionListTable.setCallId(callDetailTable.get(0).getCallId());
                            collectionListTable.setCustomerCode(customerCode);
                            collectionListTable.setStatus(String.valueOf(callDetailTable.get(0).getCallStatus()));

                            // Blank or non-numeric amounts are skipped; for example "100", "" and
                            // "50.5" give an other charge of 150.5.
                            if (otherChargeTablesList != null) {
                                for (otherChargeTable table : otherChargeTablesList) {
                                    String otherCharges = table.getAmount();
                                    if (!TextUtils.isEmpty(otherCharges)) {
                                        try {
                                            totalOtherCharge = totalOtherCharge + Double.parseDouble(otherCharges);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            collectionListTable.setOtherCharge(totalOtherCharge + "");
                            // The service charge comes from the detail only when Chargeable is 1
                            // and Service is non-empty, otherwise "0"; any discount is then
                            // subtracted, e.g. service "500" with discount "50" stores "450.0".
                            String serviceCharge = "0";
                            if (callDetailTable != null && callDetailTable.size() > 0 && callDetailTable.get(0).getChargeable() == 1 && !TextUtils.isEmpty(callDetailTable.get(0).getService()))
                                serviceCharge = callDetailTable.get(0).getService();

                            // Both strings must parse as numbers here; this parse has no catch
                            // around it.
                            if (callDetailTable.get(0).getServiceChargeDiscount() != null) {
                                String serviceChargeDiscount = callDetailTable.get(0).getServiceChargeDiscount();
                                serviceCharge = String.valueOf(Double.parseDouble(serviceCharge) - Double.parseDouble(serviceChargeDiscount));
                            }
                            collectionListTable.setServiceCharge(serviceCharge);


                            // Adds the new price of each part flagged chargeable; a part with an
                            // unparseable price is skipped.
                            if (fplist != null) {
                                for (FaultPartTable table : fplist) {
                                    try {
                                        if (table.getNewPartChargeableStatus() != null && table.getNewPartChargeableStatus() && table.getNewPartPrice() != null) {
                                            totalPartCharge = totalPartCharge + Double.parseDouble(table.getNewPartPrice());
                                        }
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Subtracts the total charge discount from the summed part price, e.g.
                            // parts 200 and 300 with discount 100 store "400.0".
                            if (callDetailTable.get(0).getTotalChargeDiscount() != null) {
                                String totalPartChargeDiscount = callDetailTable.get(0).getTotalChargeDiscount();
                                totalPartCharge = totalPartCharge - Double.parseDouble(totalPartChargeDiscount);
                                collectionListTable.setPartCharge(totalPartCharge + "");
                            } else {
                                collectionListTable.setPartCharge(totalPartCharge + "");
                            }

                            // A missing or blank total charge is stored as "0" so the float parse
                            // below succeeds.
                            if (callDetailTable.size() > 0 && callDetailTable.get(0).getTotalCharge() != null && callDetailTable.get(0).getTotalCharge().trim().length() > 0) {
                                collectionListTable.setTotalAmount(callDetailTable.get(0).getTotalCharge());
                            } else {
                                collectionListTable.setTotalAmount("0");
                            }
                            collectionListTable.setAdvance("0");

                            // These parses read back strings set above, which are numeric by then.
                            float serviceChrg = Float.parseFloat(collectionListTable.getServiceCharge());
                            float otherChrg = Float.parseFloat(collectionListTable.getOtherCharge());
                            float totalAmt = Float.parseFloat(collectionListTable.getTotalAmount());
                            // A row is dropped only when service, other and total are all zero and
                            // the call status is 2; a zero-value call in any other status is still
                            // listed.
                            if (((serviceChrg != 0) || (otherChrg != 0) || (totalAmt != 0)) || !(callDetailTable.get(0).getCallStatus().equals(2))) {
                                QuarirenApplication.getDaoSession().getCollectionListTableDao().insert(collectionListTable);
                            }

                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Stops the spinner the server path may have started; the local path reaches here
                // with or without one.
                stopSppiner();
                callForCollectionDataSet();
                // With nothing to collect the message is shown and the screen closes a second
                // later.
                if (callForCollectionsList.size() == 0) {
                    Utility.getInstance().showSnackBar(Collection_Tab_Activity.this, rl_collection_parent, getString(R.string.no_calls), ColorUtil.getInstance().getC11());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            finish();
                        }
                    }, 1000);

                }
            }
        }.execute();
    }

    //make ids list
    private List<String> getCallIdsList(List<customerDetailTable> calls) {

        // Guava's Lists.transform returns a lazy view, so each get applies the function to the
        // underlying list.
        List<String> ids = Lists.transform(calls, new Function<customerDetailTable, String>() {
            @Override
            public String apply(customerDetailTable callListTable) {
                return callListTable.getCallId();
            }
        });
        return ids;
    }

    /**
     * get list of call for collection from Server
     */
    private void fetchListFromServer() {
        // Falls back to building the list locally when offline or when no request body could be
        // made; the response arrives in onSuccess with tag 31.
        if (Utility.getInstance().isNetworkConnected(Collection_Tab_Activity.this)) {
            startSppiner(false);
            JSONObject jsonObject = JsonRequests.getCallForCollection(prefrence.getUserId(), prefrence.getAuthToken(), customerCode);
            if (jsonObject != null) {
                new ServerRequest(Collection_Tab_Activity.this, Utility.getInstance().getBaseUrl()
                        + "/getAllCallsForCollection", jsonObject, 31, Collection_Tab_Activity.this, sharedPreference.getDbOfCurrentCompany(), CollectionListResponse.class).executeToServer();
            } else {
                fetchFromDB();
            }
        } else {
            fetchFromDB();
        }
    }

    /**
     * submit collection record to server
     */
    private void submitCollectionCallsToServerDirect(String userId, String authToken, CollectionListFormModel formModel) {
        // Posts the form at once and waits for onSuccess; used for POS payments and for amounts
        // that are partial or less than the total.
        JSONObject jsonObject = JsonRequests.formSubmitCollection(userId, authToken, formModel);
        List<CollectionListFormModel.CallList> callList = formModel.getCallList();
        String followUpId = "";
        // Builds "C1,C2," from the call ids; the trailing comma is cut below, so callList must not
        // be empty or substring(0, -1) throws.
        if (callList.size() > 0) {
            for (int i = 0; i < callList.size(); i++) {
                followUpId += callList.get(i).getCallId() + ",";
            }
        }
        if (jsonObject != null) {
            if (Utility.getInstance().isNetworkConnected(Collection_Tab_Activity.this)) {
                startSppiner();
                // Tells onSuccess this reply came from a direct request, so it may open the
                // payment screen or check coverage.
                isFromDirectRequest=true;
                // The tag "C1,C2_db_<company db>" comes back in onSuccess, which keeps the part
                // before "_db_".
                new ServerRequest(Collection_Tab_Activity.this, Utility.getInstance().getBaseUrl() + "/submitData?sc", jsonObject,
                        followUpId.substring(0, followUpId.length() - 1) + "_db_" + sharedPreference.getDbOfCurrentCompany(), false, CollectionModel.class, this, true).executeToServer();

            } else {
                Utility.getInstance().showSnackBar(Collection_Tab_Activity.this, rl_collection_parent, getString(R.string.network_error), ColorUtil.getInstance().getC11());

            }
        } else {
            Utility.getInstance().showSnackBar(Collection_Tab_Activity.this, rl_collection_parent, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());

        }
    }

    /**
     * Without isApiCall the form is queued as a background job and the screen closes; with
     * isApiCall it is posted directly, and onSuccess marks every submitted call collected because
     * isFromDirectRequest is false.
     */
    private void submitCollectionCallsToServer(String userId, String authToken, CollectionListFormModel formModel) {
        isFromDirectRequest=false;
        JSONObject jsonObject = JsonRequests.formSubmitCollection(userId, authToken, formModel);
        List<CollectionListFormModel.CallList> callList = formModel.getCallList();
        String followUpId = "";
        if (callList.size() > 0) {
            for (int i = 0; i < callList.size(); i++) {
                followUpId += callList.get(i).getCallId() + ",";
            }
        }
        if (jsonObject != null
                && !getIntent().getBooleanExtra("isApiCall", false))
        {
            startSppiner(false);
            MiddleLayerDispatcher dispatcher = MiddleLayerDispatcher.getInstance(Collection_Tab_Activity.this);
            // The job key has the form "tb_collectionListTable_primarykey_<CallId
            // column>_value_C1,C2", naming the table, the column and the submitted ids.
            String primaryKey = "tb_collectionListTable_primarykey_" + callListTableDao.Properties.CallId.columnName + "_value_" + followUpId.substring(0, followUpId.length() - 1);
            int response = dispatcher.scheduleJob(jsonObject.toString(),
                    primaryKey, Utility.getInstance().getBaseUrl() + "/submitData?sc", "collectionListTable", sharedPreference.getDbOfCurrentCompany());
            // A result of 0 counts as scheduled; only then are the selected rows deleted locally
            // and the screen closed.
            if (response == 0)
            {
                for (int j = 0; j < selectedList.size(); j++)
                {
                    QuarirenApplication.getDaoSession().getCollectionListTableDao().delete(selectedList.get(j));
                }
                selectedList = null;
                stopSppiner();
                finishActivity(getString(R.string.collection_submit_success));
            }
            else
            {
                Utility.getInstance().showSnackBar(Collection_Tab_Activity.this, rl_collection_parent, getString(R.string.mark_attendance_submit_failure), ColorUtil.getInstance().getC11());
            }
        }
        else if (getIntent().getBooleanExtra("isApiCall", false)&& jsonObject!=null)
        {
            if (Utility.getInstance().isNetworkConnected(Collection_Tab_Activity.this)) {
                startSppiner();
                new ServerRequest(Collection_Tab_Activity.this, Utility.getInstance().getBaseUrl() + "/submitData?sc", jsonObject,
                        followUpId.substring(0, followUpId.length() - 1) + "_db_" + sharedPreference.getDbOfCurrentCompany(), false, BaseModel.class, this, true).executeToServer();

            } else {
                Utility.getInstance().showSnackBar(Collection_Tab_Activity.this, rl_collection_parent, getString(R.string.network_error), ColorUtil.getInstance().getC11());

            }
        }
        else {
                Utility.getInstance().showSnackBar(Collection_Tab_Activity.this, rl_collection_parent, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());

            }
    }


    /**
     * Shows the message now and closes two seconds later, so the snackbar stays visible before the
     * screen goes.
     */
    public void finishActivity(String msg) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                stopSppiner();
                finish();
            }
        }, 2000);
        Utility.getInstance().showSnackBar(Collection_Tab_Activity.this, rl_collection_parent, msg, ColorUtil.getInstance().getC10());
    }


    /**
     * Reloads this customer's rows and binds a new adapter; the select-all box is hidden when
     * exactly one row exists.
     */
    void callForCollectionDataSet() {
        callForCollectionsList = QuarirenApplication.getDaoSession().getCollectionListTableDao().queryBuilder().where(collectionListTableDao.Properties.CustomerCode.eq(customerCode)).list();
        if (callForCollectionsList.size() == 1) {
            cb_selectAll.setVisibility(View.GONE);
        } else {
            cb_selectAll.setVisibility(View.VISIBLE);

        }

        // The adapter's selection callback toggles the stored IsSelected of the tapped row, then
        // recomputes the three totals from every selected row.
        callsForCollectionAdapter = new CallsForCollectionAdapter(activity, callForCollectionsList) {
            @Override
            public void onListSelecion(View view, String callId, String position) {
                totalCharge = 0.0;
                totalServiceCharge = 0.0;
                totalPartCharge = 0.0;
                collectionListTableDao dao = QuarirenApplication.getDaoSession().getCollectionListTableDao();
                List<collectionListTable> collectionListTable;
                collectionListTable = dao.queryBuilder().where(collectionListTableDao.Properties.CallId.eq(callId)).build().list();
                // The toggle reads the in-memory row at the given position and writes the opposite
                // value to the stored row with the same CallId.
                if (callForCollectionsList.get(Integer.parseInt(position)).getIsSelected() != null && callForCollectionsList.get(Integer.parseInt(position)).getIsSelected()) {
                    if (collectionListTable != null && collectionListTable.size() > 0) {
                        collectionListTable.get(0).setIsSelected(false);
                        dao.update(collectionListTable.get(0));
                    }
                } else {
                    if (collectionListTable != null && collectionListTable.size() > 0) {
                        collectionListTable.get(0).setIsSelected(true);
                        dao.update(collectionListTable.get(0));
                    }
                }
                selectedList = dao.queryBuilder().where(collectionListTableDao.Properties.CustomerCode.eq(customerCode), collectionListTableDao.Properties.IsSelected.eq(true)).list();

                // A service charge adds the row's other charge only when the service string is
                // non-blank; for rows A (total 1000, service 450, other 150.5, part 400) and B
                // (total 200, service blank, other 30, part 0) this gives 1200, 600.5 and 400.
                if (selectedList != null) {
                    for (int i = 0; i < selectedList.size(); i++) {
                        if ((selectedList.get(i).getTotalAmount() != null) && !(selectedList.get(i).getTotalAmount().trim().equals("")))
                            totalCharge = totalCharge + Double.valueOf(selectedList.get(i).getTotalAmount());
                        if ((selectedList.get(i).getServiceCharge() != null) && !(selectedList.get(i).getServiceCharge().trim().equals(""))) {

                            if ((selectedList.get(i).getOtherCharge() != null) && !(selectedList.get(i).getOtherCharge().trim().equals(""))) {
                                totalServiceCharge = totalServiceCharge + (Double.valueOf(selectedList.get(i).getServiceCharge()) + Double.valueOf(selectedList.get(i).getOtherCharge()));

                            } else {
                                totalServiceCharge = totalServiceCharge + Double.valueOf(selectedList.get(i).getServiceCharge());
                            }
                        }
                        if ((selectedList.get(i).getPartCharge() != null) && !(selectedList.get(i).getPartCharge().trim().equals("")))
                            totalPartCharge = totalPartCharge + Double.valueOf(selectedList.get(i).getPartCharge());
                    }
                }
                tvTotalSrvCharge.setText("" + String.valueOf(totalServiceCharge));
                tvTotalPrtCharge.setText("" + String.valueOf(totalPartCharge));
                tv_total_charge.setText("" + String.valueOf(totalCharge));
                // Reloads the rows so the adapter's backing list shows the new flags; the adapter
                // keeps the list it was built with.
                callForCollectionsList = QuarirenApplication.getDaoSession().getCollectionListTableDao().queryBuilder().
                        where(collectionListTableDao.Properties.CustomerCode.eq(customerCode)).list();
                callsForCollectionAdapter.notifyDataSetChanged();
                // Rebuilt because which charge types are offered depends on the new totals.
                prepareServiceTypeDropDownList();
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_collectionlist.setLayoutManager(layoutManager);
        rv_collectionlist.setAdapter(callsForCollectionAdapter);
    }

    /**
     * open dialog to select payment_option_list option
     */
    private void showPaymentOptionsDialog() {
        // Filled on first use with codes 1, 3 and 4; the list is static and recreated empty in
        // createObjects, so it is rebuilt once per activity.
        if (payment_option_list.size() == 0) {
            PopUpValues values = new PopUpValues();
            values.setValue("1");
            values.setName(getString(R.string.collect_now));
            payment_option_list.add(values);


            values = new PopUpValues();
            values.setValue("3");
            values.setName(getString(R.string.sold_amc_excluding));
            payment_option_list.add(values);

            values = new PopUpValues();
            values.setValue("4");
            values.setName(getString(R.string.sold_amc_including));
            payment_option_list.add(values);


            new CustomPopupListDialog(activity, "payment_option_list", paymentOptionSelectedPosition, payment_option_list, this, false, getString(R.string.payment_options)).show();
        } else {
            new CustomPopupListDialog(activity, "payment_option_list", paymentOptionSelectedPosition, payment_option_list, this, false, getString(R.string.payment_options)).show();

        }

    }

    /**
     * open dialog of payment_typelist options
     */
    private void showPaymentTypeDialog(View view) {
        // The clicked view's tag is its form number n; the form is found by tag "receipt" + n and
        // the fields are repointed at its views for onItemSelect.
        View ll_receipt_detail_parts = this.ll_receipt_detail_parts.findViewWithTag("receipt" + view.getTag());
        tv_payment_types = (TextView) ll_receipt_detail_parts.findViewById(R.id.tv_payment_type);
        ll_cash_amount = (LinearLayout) ll_receipt_detail_parts.findViewById(R.id.ll_cash_amount);
        rl_cheque_parts = (RelativeLayout) ll_receipt_detail_parts.findViewById(R.id.rl_cheque_parts);
        String paymentType = tv_payment_types.getText().toString();
        paymentTypeSelectedPosition = 0;

        // The preselection looks up the current text with indexOf on a probe holding only the
        // name; a miss gives -1, which falls back to the first row.
        if (!TextUtils.isEmpty(paymentType)) {
            PopUpValues values = new PopUpValues();
            values.setName(paymentType);
            paymentTypeSelectedPosition = payment_typelist.indexOf(values);

        }
        if (paymentTypeSelectedPosition == -1)
            paymentTypeSelectedPosition = 0;

        new CustomPopupListDialog(activity, "payment_typelist", paymentTypeSelectedPosition, payment_typelist, this, false, getString(R.string.payment_options)).show();
    }

    /**
     * open dialog of receipt_source_list options
     */
    private void showReceiptSourceDialog(View view) {
        // The clicked view is the form's own source row, so its text view is found inside it
        // without a tag lookup.
        tv_receipt_sources = (TextView) view.findViewById(R.id.tv_receipt_source);
        String receiptSource = tv_receipt_sources.getText().toString();
        receiptSourceSelectedPosition = 0;

        if (!TextUtils.isEmpty(receiptSource)) {
            PopUpValues values = new PopUpValues();
            values.setName(receiptSource);
            receiptSourceSelectedPosition = receipt_source_list.indexOf(values);
        }
        if (receiptSourceSelectedPosition == -1)
            receiptSourceSelectedPosition = 0;

        new CustomPopupListDialog(activity, "receipt_source_list", receiptSourceSelectedPosition, receipt_source_list, this, false, getString(R.string.receipt_source)).show();

    }

    /**
     * open dialog of service_type_list options
     */
    private void showServiceTypeDialog(View view) {
        tv_service_types = (TextView) view.findViewById(R.id.tv_service_type);
        String receiptSource = tv_service_types.getText().toString();
        serviceTypeSelectedPosition = 0;

        if (!TextUtils.isEmpty(receiptSource)) {
            PopUpValues values = new PopUpValues();
            values.setName(receiptSource);
            serviceTypeSelectedPosition = service_type_list.indexOf(values);
        }
        if (serviceTypeSelectedPosition == -1)
            serviceTypeSelectedPosition = 0;

        // Tags were set from int form numbers, so they are boxed Integers and equals(0) matches;
        // the picked value comes back through onItemSelectWithTag with this tag as a string.
        if (view.getTag().equals(0)) {
            new CustomPopupListDialog(activity, "service_type_list", serviceTypeSelectedPositionFirst, service_type_list, this, false, getString(R.string.type), view.getTag().toString()).show();

        } else if (view.getTag().equals(1)) {
            // Form 1 gets a copy of the list without the types stored in the map, so it can't
            // repeat form 0's choice; null entries, left after a combined type removes form 1,
            // exclude nothing.
            ArrayList<PopUpValues> trimmedServiceTypeList = new ArrayList<>();
            trimmedServiceTypeList.addAll(service_type_list);
            Iterator i = popUpValuesHashMap.entrySet().iterator();
            while (i.hasNext()) {
                Map.Entry me = (Map.Entry) i.next();
                if (me.getValue() != null) {
                    System.out.println(me.getKey() + " = " + me.getValue());
                    trimmedServiceTypeList.remove(me.getValue());
                }

            }

            new CustomPopupListDialog(activity, "service_type_list", serviceTypeSelectedPositionSecond, trimmedServiceTypeList, this, false, getString(R.string.type), view.getTag().toString()).show();
        }

    }

    /**
     * open dialog of bank_name_list options
     */
    private void showBankNameDialog(View view) {
        // The bank text view may be missing from the clicked row; the text then counts as empty
        // and the first bank is preselected.
        tv_bank_names = (TextView) view.findViewById(R.id.tv_bank_name);
        String receiptSource = "";
        if (tv_bank_names != null)
            receiptSource = tv_bank_names.getText().toString();
        bankNameSelectedPosition = 0;

        if (!TextUtils.isEmpty(receiptSource)) {
            PopUpValues values = new PopUpValues();
            values.setName(receiptSource);
            bankNameSelectedPosition = bank_name_list.indexOf(values);
        }
        if (bankNameSelectedPosition == -1)
            bankNameSelectedPosition = 0;

        new CustomPopupListDialog(activity, "bank_name_list", bankNameSelectedPosition, bank_name_list, this, false, getString(R.string.bank_name)).show();
    }

    /**
     * Recreates every dropdown list; receipt sources are RECEIPTS master rows not flagged deleted,
     * and banks are all BANK lookup rows.
     */
    private void createObjects() {

        payment_typelist = new ArrayList<>();
        payment_option_list = new ArrayList<>();
        receipt_source_list = new ArrayList<>();
        service_type_list = new ArrayList<>();
        bank_name_list = new ArrayList<>();

        List<masterDataTable> receiptList = QuarirenApplication.getDaoSession().getMasterDataTableDao().
                queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("RECEIPTS"),
                masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if (receiptList.size() > 0) {
            for (masterDataTable table : receiptList) {
                PopUpValues values = new PopUpValues();
                values.setValue(table.getLookupCode());
                values.setName(table.getDescription());
                receipt_source_list.add(values);
            }
        }
        // At this point all totals are still zero, so every charge type with code 1, 2 or 3 is
        // left out until a call is selected.
        prepareServiceTypeDropDownList();
        // Cash is code 3 and cheque code 4; onItemSelect and submitDataInDB branch on these
        // values.
        PopUpValues value = new PopUpValues();
        value.setValue("3");
        value.setName(getString(R.string.cash));
        payment_typelist.add(value);

        value = new PopUpValues();
        value.setValue("4");
        value.setName(getString(R.string.cheque));
        payment_typelist.add(value);

        // POS and payment-gateway entries appear only when their codes are configured, and carry
        // those codes as values.
        if(!TextUtils.isEmpty(AppConfig.getInstance().getPosCode())) {
            value = new PopUpValues();
            value.setValue(AppConfig.getInstance().getPosCode());
            value.setName(getString(R.string.pos));
            payment_typelist.add(value);
        }
        if(!TextUtils.isEmpty(AppConfig.getInstance().getPgCode())) {
            value = new PopUpValues();
            value.setValue(AppConfig.getInstance().getPgCode());
            value.setName(getString(R.string.paymentgetway));
            payment_typelist.add(value);
        }

        List<masterDataTable> bankList = QuarirenApplication.getDaoSession().getMasterDataTableDao().
                queryBuilder().where(masterDataTableDao.Properties.LookupType.eq("BANK")).list();
        if (bankList.size() > 0) {
            for (masterDataTable table : bankList) {
                PopUpValues values = new PopUpValues();
                values.setValue(table.getLookupCode());
                values.setName(table.getDescription());
                bank_name_list.add(values);
            }
        }
    }

    private void initViews() {
        ll_receipt_detail_parts = (LinearLayout) findViewById(R.id.ll_receipt_detail_parts);
        ll_remarks = (LinearLayout) findViewById(R.id.ll_remarks);
        ll_amccontractnum = (LinearLayout) findViewById(R.id.ll_amccontractnum);
        ll_paymentoptions = (LinearLayout) findViewById(R.id.ll_paymentoptions);
        rl_collection_parent = (RelativeLayout) findViewById(R.id.rl_collection_parent);
        rv_collectionlist = (RecyclerView) findViewById(R.id.rv_collectionlist);
        tv_total_charge = (TextView) findViewById(R.id.tv_total_charge);
        tv_contractNo = (TextView) findViewById(R.id.tv_contractNo);
        tv_payment_options = (TextView) findViewById(R.id.tv_payment_options);
        tvTotalSrvCharge = (TextView) findViewById(R.id.tv_total_srv_charge);
        tvTotalPrtCharge = (TextView) findViewById(R.id.tv_total_prt_charge);
        edt_remarks = (EditText) findViewById(R.id.edt_remarks);
        tv_gst_1 = (TextView) findViewById(R.id.tv_gst_1);
        tv_gst_2 = (TextView) findViewById(R.id.tv_gst_2);
        tv_gst_1_value = (EditText) findViewById(R.id.tv_gst_1_value);
        tv_gst_2_value = (EditText) findViewById(R.id.tv_gst_2_value);

        cb_selectAll = (CheckBox) findViewById(R.id.cb_selectAll);
        // Checking marks every listed row selected and unchecking clears them all; either way the
        // totals are recomputed from the stored flags.
        cb_selectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                totalCharge = 0.0;
                totalServiceCharge = 0.0;
                totalPartCharge = 0.0;
                collectionListTableDao dao = QuarirenApplication.getDaoSession().getCollectionListTableDao();
                List<collectionListTable> collectionListTable;

                if (isChecked) {
                    cb_selectAll.setText(R.string.unselect_all);
                    for (int i = 0; i < callForCollectionsList.size(); i++) {
                        // Each listed CallId has exactly one stored row, since fetchFromDB deletes
                        // before inserting, so get(0) reads that row.
                        collectionListTable = dao.queryBuilder().where(collectionListTableDao.Properties.CallId.eq(callForCollectionsList.get(i).getCallId())).build().list();
                        collectionListTable.get(0).setIsSelected(true);
                        dao.update(collectionListTable.get(0));
                    }
                } else {
                    cb_selectAll.setText(R.string.select_all);
                    for (int i = 0; i < callForCollectionsList.size(); i++) {
                        collectionListTable = dao.queryBuilder().where(collectionListTableDao.Properties.CallId.eq(callForCollectionsList.get(i).getCallId())).build().list();
                        collectionListTable.get(0).setIsSelected(false);
                        dao.update(collectionListTable.get(0));
                    }
                }

                selectedList = dao.queryBuilder().where(collectionListTableDao.Properties.CustomerCode.eq(customerCode), collectionListTableDao.Properties.IsSelected.eq(true)).list();

                if (selectedList != null) {
                    for (int i = 0; i < selectedList.size(); i++) {
                        if ((selectedList.get(i).getTotalAmount() != null) && !(selectedList.get(i).getTotalAmount().trim().equals("")))
                            totalCharge = totalCharge + Double.valueOf(selectedList.get(i).getTotalAmount());
                        if ((selectedList.get(i).getServiceCharge() != null) && !(selectedList.get(i).getServiceCharge().trim().equals("")))
                            totalServiceCharge = totalServiceCharge + Double.valueOf(selectedList.get(i).getServiceCharge());
                        // Here each row's other charge is added to the service total on its own,
                        // whether or not the service string is blank.
                        if ((selectedList.get(i).getOtherCharge() != null) && !(selectedList.get(i).getOtherCharge().trim().equals("")))
                            totalServiceCharge = totalServiceCharge + Double.valueOf(selectedList.get(i).getOtherCharge());
                        if ((selectedList.get(i).getPartCharge() != null) && !(selectedList.get(i).getPartCharge().trim().equals("")))
                            totalPartCharge = totalPartCharge + Double.valueOf(selectedList.get(i).getPartCharge());
                    }
                }

                tvTotalSrvCharge.setText("" + String.valueOf(totalServiceCharge));
                tvTotalPrtCharge.setText("" + String.valueOf(totalPartCharge));
                tv_total_charge.setText("" + String.valueOf(totalCharge));
                callForCollectionsList = QuarirenApplication.getDaoSession().getCollectionListTableDao().queryBuilder()
                        .where(collectionListTableDao.Properties.CustomerCode.eq(customerCode)).list();
                // The adapter is null when the box changes before callForCollectionDataSet has
                // bound the list.
                if (callsForCollectionAdapter != null)
                    callsForCollectionAdapter.notifyDataSetChanged();
                prepareServiceTypeDropDownList();
            }
        });

        edt_amccontractnum = (EditText) findViewById(R.id.edt_amccontractnum);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        ivMenu = (ImageView) toolbar.findViewById(R.id.iv_menu);
        ivMenu.setOnClickListener(this);
        title.setText(getString(R.string.collection));
        add_form_receipts_part = (ImageView) findViewById(R.id.add_form_receipts_part);
        add_form_receipts_part.setOnClickListener(this);
        // The configured value must be exactly "TRUE" to hide the add button, leaving a single
        // receipt form.
        if (AppConfig.getInstance().getPartialPaymentAllowed().equals("TRUE")) {
            add_form_receipts_part.setVisibility(View.GONE);
        }

        rl_receipt_parts = (RelativeLayout) findViewById(R.id.rl_receipt_parts);
        findViewById(R.id.tv_submitcollection).setOnClickListener(this);
        ll_paymentoptions.setOnClickListener(this);

        // Each config string must split into exactly three parts, "flag,mandatory,label"; for
        // "TRUE,FALSE,Label" the field is shown, optional and titled "Label", and any other length
        // hides it.
        String[] spdInvoice = null;
        String[] custGst = null;
        if (!TextUtils.isEmpty(AppConfig.getInstance().getCollectionCustGst()))
            custGst = AppConfig.getInstance().getCollectionCustGst().split(",");
        if (!TextUtils.isEmpty(AppConfig.getInstance().getCollectionSpdInvoice()))
            spdInvoice = AppConfig.getInstance().getCollectionSpdInvoice().split(",");
        if (custGst != null && custGst.length == 3) {
            if (custGst[0].equalsIgnoreCase("TRUE")) {
                tv_gst_1.setVisibility(View.VISIBLE);
                tv_gst_1.setText(custGst[2]);
                tv_gst_1_value.setVisibility(View.VISIBLE);
                isGST1Mandatory = custGst[1].equalsIgnoreCase("TRUE");
            } else {
                tv_gst_1.setVisibility(View.GONE);
                tv_gst_1_value.setVisibility(View.GONE);
                isGST1Mandatory = false;
            }
        } else {
            tv_gst_1.setVisibility(View.GONE);
            tv_gst_1_value.setVisibility(View.GONE);
            isGST1Mandatory = false;
        }

        if (spdInvoice != null && spdInvoice.length == 3) {
            if (spdInvoice[0].equalsIgnoreCase("TRUE")) {
                tv_gst_2.setVisibility(View.VISIBLE);
                tv_gst_2.setText(spdInvoice[2]);
                tv_gst_2_value.setVisibility(View.VISIBLE);
                isGST2Mandatory = spdInvoice[1].equalsIgnoreCase("TRUE");
            } else {
                tv_gst_2.setVisibility(View.GONE);
                tv_gst_2_value.setVisibility(View.GONE);
                isGST2Mandatory = false;
            }
        } else {
            tv_gst_2.setVisibility(View.GONE);
            tv_gst_2_value.setVisibility(View.GONE);
            isGST2Mandatory = false;
        }
        // The separator is hidden only when neither GST field is shown.
        if (tv_gst_1.getVisibility() == View.GONE && tv_gst_2.getVisibility() == View.GONE) {
            findViewById(R.id.seperator3).setVisibility(View.GONE);
        }

    }

    private void setViewThemes() {
        rl_collection_parent.setBackgroundColor(ColorUtil.getInstance().getC12());
        tv_total_charge.setTextColor(ColorUtil.getInstance().getC7());
        tv_contractNo.setTextColor(ColorUtil.getInstance().getC4());
        tv_payment_options.setTextColor(ColorUtil.getInstance().getC7());
        tvTotalSrvCharge.setTextColor(ColorUtil.getInstance().getC7());
        tvTotalPrtCharge.setTextColor(ColorUtil.getInstance().getC7());
        edt_remarks.setTextColor(ColorUtil.getInstance().getC7());
        tv_contractNo.setTextColor(ColorUtil.getInstance().getC4());
        edt_amccontractnum.setTextColor(ColorUtil.getInstance().getC7());
        ((TextView) findViewById(R.id.tv_submitcollection)).setTextColor(ColorUtil.getInstance().getC1());
    }


    /**
     * The new form's index n is the current child count: the form is tagged "receipt" + n and its
     * clickable rows n, which is how onClick finds it again.
     */
    private void addFormReceiptPart() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View v = inflater.inflate(R.layout.collection_receipt_cheques_set_item, null);
        int number = ll_receipt_detail_parts.getChildCount();
        v.setTag("receipt" + number);
        // Both views are hidden together with the receipt source and number when invoice detail is
        // hidden, so it doesn't matter which id each one holds.
        View is = v.findViewById(R.id.in), in = v.findViewById(R.id.is);
        View ll_receipt_no = v.findViewById(R.id.ll_receipt_no);
        View ll_receipt_sources = v.findViewById(R.id.ll_receipt_source);
        ll_receipt_sources.setTag(number);
        View ll_service_types = v.findViewById(R.id.ll_service_type);
        ll_service_types.setTag(number);
        View ll_payment_types = v.findViewById(R.id.ll_payment_type);
        ll_payment_types.setTag(number);
        View ll_cheque_detail_parts = v.findViewById(R.id.ll_cheque_detail_parts);
        ll_cheque_detail_parts.setTag(number);
        edt_receipt_no = (EditText) v.findViewById(R.id.edt_receipt_no);
        edt_receipt_no.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        View remove_form_receipts_part = v.findViewById(R.id.remove_form_receipts_part);
        remove_form_receipts_part.setTag(number);
        // The first form's remove button stays invisible, so a form always remains.
        if (ll_receipt_detail_parts.getChildCount() == 0) {
            remove_form_receipts_part.setVisibility(View.INVISIBLE);
        }
        ll_receipt_sources.setOnClickListener(this);
        ll_service_types.setOnClickListener(this);
        ll_payment_types.setOnClickListener(this);
        if (AppConfig.getInstance().getInvoiceDetailHide().equals("TRUE")) {
            ll_receipt_sources.setVisibility(View.GONE);
            ll_receipt_no.setVisibility(View.GONE);
            in.setVisibility(View.GONE);
            is.setVisibility(View.GONE);
        }

        remove_form_receipts_part.setOnClickListener(this);
        addButton = (ImageView) v.findViewById(R.id.add_cheques);
        addButton.setTag(number);
        addButton.setOnClickListener(this);
        Picasso.with(this).load(appIconTable.getIc24()).placeholder(R.drawable.user_icon).into(addButton);
        Picasso.with(this).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) v.findViewById(R.id.source));
        Picasso.with(this).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) v.findViewById(R.id.payment));
        Picasso.with(this).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) v.findViewById(R.id.charge_type));
        Picasso.with(this).load(appIconTable.getIc126()).placeholder(R.drawable.user_icon).into((ImageView) remove_form_receipts_part);
        ll_receipt_detail_parts.addView(v);
    }

    /**
     * Tags each cheque row "receipt_<form n>_cheque_<m>", e.g. "receipt_0_cheque_1"; its remove
     * button carries the same tag so onClick can find both the form and the row.
     */
    private void addFormChequesPart(LinearLayout llParent) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View v = inflater.inflate(R.layout.collection_cheques_form_layout, null);
        int number = llParent.getChildCount();
        v.setTag("receipt_" + llParent.getTag() + "_cheque_" + number);
        View ll_cheque_date = v.findViewById(R.id.ll_cheque_date);
        ll_cheque_date.setTag(number);
        View ll_bank_name = v.findViewById(R.id.ll_bank_name);
        ll_bank_name.setTag(number);
        View remove_form_cheque_part = v.findViewById(R.id.remove_form_cheque_part);
        remove_form_cheque_part.setTag("receipt_" + llParent.getTag() + "_cheque_" + number);

        remove_form_cheque_part.setOnClickListener(this);
        // The first cheque row of a form cannot be removed.
        if (llParent.getChildCount() == 0) {
            remove_form_cheque_part.setVisibility(View.INVISIBLE);
        }
        ll_cheque_date.setOnClickListener(this);
        ll_bank_name.setOnClickListener(this);
        Picasso.with(this).load(appIconTable.getIc33()).placeholder(R.drawable.user_icon).into((ImageView) v.findViewById(R.id.check_date));
        Picasso.with(this).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) v.findViewById(R.id.iv_paymentoptions));
        Picasso.with(this).load(appIconTable.getIc126()).placeholder(R.drawable.user_icon).into((ImageView) remove_form_cheque_part);
        llParent.addView(v);


    }

    //filter service type drop down list
    private void prepareServiceTypeDropDownList() {
        service_type_list.clear();
        List<masterDataTable> service_list = QuarirenApplication.getDaoSession().getMasterDataTableDao().
                queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("RECEIPTP"),
                masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if (service_list.size() > 0) {
            for (masterDataTable table : service_list) {
                // Because && binds tighter than ||, each code is paired with its own test; for
                // service 600.5 and part 0, codes 2 and 3 are dropped and code 1 stays.
                if ((totalServiceCharge == 0.0) && "1".equalsIgnoreCase(table.getLookupCode()) ||
                        (totalPartCharge == 0.0) && "2".equalsIgnoreCase(table.getLookupCode()) ||
                        ((totalServiceCharge == 0.0) || (totalPartCharge == 0.0)) && "3".equalsIgnoreCase(table.getLookupCode())) {
                    continue;
                } else {
                    PopUpValues values = new PopUpValues();
                    values.setValue(table.getLookupCode());
                    values.setName(table.getDescription());
                    service_type_list.add(values);
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_menu:
                finish();
                break;
            case R.id.add_form_receipts_part:
                // count tracks forms added since there was only one, so at most one extra form can
                // be added through this button.
                if (ll_receipt_detail_parts.getChildCount() == 1) {
                    count = 0;
                }
                if (count < 1) {
                    // The first form must be complete before a second is added, and it is then
                    // frozen so its choices stay fixed.
                    if (isFirstFilled()) {
                        makeViewClickable(false);
                        addFormReceiptPart();
                        count++;

                    }
                } else {
                    Utility.getInstance().showSnackBar(this, rl_collection_parent, getString(R.string.fill_these_first), ColorUtil.getInstance().getC11());
                }
                break;
            case R.id.ll_paymentoptions:
                // Payment options open only once at least one call is selected.
                if ((selectedList != null) && (selectedList.size() > 0)) {
                    showPaymentOptionsDialog();
                } else
                    Utility.getInstance().showSnackBar(this, rl_collection_parent, getString(R.string.selection_error), ColorUtil.getInstance().getC11());
                break;
            case R.id.ll_payment_type:
                showPaymentTypeDialog(v);
                break;
            case R.id.add_cheques:
                // The button's tag n leads to form "receipt" + n and its cheque container.
                addFormChequesPart((LinearLayout) ll_receipt_detail_parts.findViewWithTag("receipt" + v.getTag())
                        .findViewById(R.id.ll_cheque_detail_parts));
                break;
            case R.id.ll_receipt_source:
                showReceiptSourceDialog(v);
                break;
            case R.id.ll_service_type:
                showServiceTypeDialog(v);
                break;
            case R.id.ll_bank_name:
                showBankNameDialog(v);
                break;
            case R.id.ll_cheque_date:
                // Remembers which cheque row's date text view onDateSet should fill.
                tv_cheque_dates = (TextView) v.findViewById(R.id.tv_cheque_date);
                oepnDateCalendar();
                break;
            case R.id.remove_form_receipts_part:
                // Removing a form unfreezes the first one; the add button comes back only when a
                // combined type or second form had hidden it and partial payment is exactly
                // "FALSE".
                View ll_recript_view = ll_receipt_detail_parts.findViewWithTag("receipt" + v.getTag());
                ll_receipt_detail_parts.removeView(ll_recript_view);
                makeViewClickable(true);

                if (flagRemoveButton && AppConfig.getInstance().getPartialPaymentAllowed().equals("FALSE")) {
                    add_form_receipts_part.setVisibility(View.VISIBLE);
                    flagRemoveButton = false;
                }
                break;
            case R.id.remove_form_cheque_part:
                // Parses the form number out of the tag; for "receipt_0_cheque_1" it yields "0",
                // giving form "receipt0" and then the row with the same tag.
                String receiptTag = (String) v.getTag();
                int index = receiptTag.indexOf("receipt_");
                String receiptIndex = receiptTag.substring(index + "receipt_".length(), receiptTag.indexOf("_cheque_"));
                LinearLayout ll_cheque_detail_parts = (LinearLayout) ll_receipt_detail_parts.findViewWithTag("receipt" + receiptIndex)
                        .findViewById(R.id.ll_cheque_detail_parts);
                View view = ll_cheque_detail_parts.findViewWithTag(v.getTag());
                ll_cheque_detail_parts.removeView(view);


                break;
            case R.id.tv_submitcollection:
                // With POS configured and picked, device details are fetched first; the EzeAPI
                // steps then call submitDataInDB from onActivityResult.
                if(!TextUtils.isEmpty(AppConfig.getInstance().getPosCode()) && selectedPaymentMethod.equals(getString(R.string.pos))){
                    getPosDeviceDetails();
                }else {
                    submitDataInDB();
                }
                break;
        }
    }

    //hit api it get mobile no and username
    private void getPosDeviceDetails() {
        // Request body with the user's id and token; the reply comes to onSuccess with tag 3.
        JSONObject body = new JSONObject();
        try {
            body.put("userId", prefrence.getUserId());
            body.put("authToken", prefrence.getAuthToken());
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        if (Utility.getInstance().isNetworkConnected(this)) {
            startSppiner();
            new ServerRequest(this, Utility.getInstance().getBaseUrl()
                    + "/getPOSDeviceDetail", body, 3, this,  PosDeviceDetailsModel.class).executeToServer();

        } else {
            // Offline, the screen closes after two seconds since the POS flow cannot go on.
            Utility.getInstance().showSnackBar(this, rl_collection_parent, getString(R.string.network_error), ColorUtil.getInstance().getC11());
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopSppiner();
                    finish();
                }
            }, 2000);
        }

    }


    /**
     * Builds the EzeAPI settings from config, using the same key for production and demo mode, and
     * the device user name from tag 3; the result arrives in onActivityResult under
     * REQUEST_CODE_INITIALIZE.
     */
    private void InitialiZedevice(String userName) {


        JSONObject object=new JSONObject();
        Logger.getInstance().LogD("collection_tab_Activity","Pos payment Initialized",sharedPreference.getDbOfCurrentCompany());
        try {

             String env=AppConfig.getInstance().getPosAppMode().trim();
            object.put("prodAppKey", AppConfig.getInstance().getPosApiKey());
            object.put("demoAppKey", AppConfig.getInstance().getPosApiKey());
            object.put("merchantName", AppConfig.getInstance().getPosMerchantName());
            object.put("userName", userName);
            object.put("currencyCode", "INR");
            object.put("appMode",env );
            object.put("captureSignature", "true");
            object.put("prepareDevice", "false");


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // the app keys are left out of the log
        try {
            // The copy is made through toString and re-parsing, so removing the keys for the log
            // leaves the object passed to initialize unchanged.
            JSONObject loggedObject = new JSONObject(object.toString());
            loggedObject.remove("prodAppKey");
            loggedObject.remove("demoAppKey");
            Logger.getInstance().LogD("collection_tab_Activity",loggedObject.toString(),sharedPreference.getDbOfCurrentCompany());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Initializing the device
        EzeAPI.initialize(activity,REQUEST_CODE_INITIALIZE,object);

    }


    /**
     * Drives the POS chain: initialize success leads to prepare, prepare success to the
     * incomplete-transaction check, and a clean check to submitDataInDB.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.getInstance().LogD("collection_tab_Activity","onActivityResult requestCode - "+requestCode+"    - resultCode "+resultCode,sharedPreference.getDbOfCurrentCompany());

        if(requestCode==REQUEST_CODE_INITIALIZE){
            if(resultCode== Activity.RESULT_OK)
            {

                EzeAPI.prepareDevice(this,REQUEST_CODE_PREPARE);
            }
            else{
                // posDeviceDetailList was set in the tag 3 handler before initialize ran, so its
                // model and serial can be shown here.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.alert));
                builder.setCancelable(false).setMessage(getString(R.string.connect_device_to_model)+" :-"+posDeviceDetailList.getDeviceModel()+getString(R.string.and_Device_serial_no)+" :"+posDeviceDetailList.getDeviceSerialNo())
                        .setPositiveButton(getString(R.string.zxing_button_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();

            }
        }
        else if(requestCode==REQUEST_CODE_PREPARE){
            if (resultCode == RESULT_OK)
            {
                EzeAPI.checkForIncompleteTransaction(this, REQUEST_CODE_GET_INCOMPLETE_TXN);
            }
        }

        else if(requestCode ==REQUEST_CODE_GET_INCOMPLETE_TXN){
            if (resultCode == RESULT_OK)
            {
                submitDataInDB();
            }
            else if (resultCode == RESULT_CANCELED) {
                try {
                    if (data.getExtras()!=null && data.getExtras().getString("response") != null) {
                        Logger.getInstance().LogD("REQUEST_CODE_GET_INCOMPLETE_TXN",   data.getExtras().getString("response"),sharedPreference.getDbOfCurrentCompany());
                        JSONObject jsonObject = new JSONObject(data.getExtras().getString("response"));
                        // getJSONObject throws when "error" is absent, which lands in the catch
                        // below and shows the exception message.
                        if ("fail".equalsIgnoreCase(jsonObject.getString("status"))
                                && jsonObject.getJSONObject("error") != null
                                &&  "NONCE_NOT_FOUND".equalsIgnoreCase(jsonObject.getJSONObject("error").getString("code"))) {
                            submitDataInDB();
                            return;
                        }
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                    Utility.getInstance().showSnackBar(Collection_Tab_Activity.this, rl_collection_parent,"Error in check trnasaction "+ex.getMessage(), ColorUtil.getInstance().getC11());
                    return;
                }
                Utility.getInstance().showSnackBar(Collection_Tab_Activity.this, rl_collection_parent,"Error in check trnasaction", ColorUtil.getInstance().getC11());

            }
        }

    }

    /**
     * Number of receipt forms added through the add button since the form count was last one.
     */
    private int count;

    /**
     * checks that the first receipt is filled before another receipt may be added
     */
    private boolean isFirstFilled() {
        if (ll_receipt_detail_parts.getChildCount() == 1) {
            View view = ll_receipt_detail_parts.getChildAt(0);
            EditText edt_receipt_no = (EditText) view.findViewById(R.id.edt_receipt_no);
            TextView tv_receipt_source = (TextView) view.findViewById(R.id.tv_receipt_source);
            TextView tv_service_type = (TextView) view.findViewById(R.id.tv_service_type);
            edt_receipt_no.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
            if (AppConfig.getInstance().getInvoiceDetailHide().equals("FALSE") && AppConfig.getInstance().getInvoiceDetailMendatory().equals("TRUE") && TextUtils.isEmpty(edt_receipt_no.getText())) {
                Utility.getInstance().showSnackBar(Collection_Tab_Activity.this, rl_collection_parent, getString(R.string.error_receipt_no), ColorUtil.getInstance().getC11());
                return false;
            } else if (AppConfig.getInstance().getInvoiceDetailHide().equalsIgnoreCase("FALSE") && AppConfig.getInstance().getInvoiceDetailMendatory().equals("TRUE") && TextUtils.isEmpty(tv_receipt_source.getText())) {
                Utility.getInstance().showSnackBar(Collection_Tab_Activity.this, rl_collection_parent, getString(R.string.error_receipt_source), ColorUtil.getInstance().getC11());
                return false;
            } else if (TextUtils.isEmpty(tv_service_type.getText())) {
                Utility.getInstance().showSnackBar(Collection_Tab_Activity.this, rl_collection_parent, getString(R.string.error_type), ColorUtil.getInstance().getC11());
                return false;
            }
        }
        return true;
    }

    /**
     * enables or disables clicks on the fields of the first receipt
     */

    private void makeViewClickable(boolean flag) {

        if (ll_receipt_detail_parts.getChildCount() > 0) {
            View view = ll_receipt_detail_parts.getChildAt(0);

            view.findViewById(R.id.ll_service_type).setClickable(flag);
            view.findViewById(R.id.ll_receipt_source).setClickable(flag);
            view.findViewById(R.id.ll_payment_type).setClickable(flag);
            view.findViewById(R.id.ll_cheque_detail_parts).setClickable(flag);
            view.findViewById(R.id.ll_receipt_no).setClickable(flag);
        }
    }

    /**
     * error if data is not fetched from server
     */
    @Override
    public void onError(BaseModel model, String tag) {
        stopSppiner();
        fetchFromDB();
        if ((model != null) && !TextUtils.isEmpty(model.getMessageDescription())) {
            Utility.getInstance().showSnackBar(Collection_Tab_Activity.this, rl_collection_parent, model.getMessageDescription(), ColorUtil.getInstance().getC11());
        } else {
            Utility.getInstance().showSnackBar(Collection_Tab_Activity.this, rl_collection_parent, getString(R.string.server_response_error_msg), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * error if data is not fetched from server
     */
    @Override
    public void onError(String error) {
        // Same fallback as the model variant, showing the raw error text.
        stopSppiner();
        fetchFromDB();
        Utility.getInstance().showSnackBar(Collection_Tab_Activity.this, rl_collection_parent, error, ColorUtil.getInstance().getC11());
    }

    /**
     * flag if network error occured while fetching data from server
     */
    @Override
    public void onNetworkError(String message, String tag) {
        stopSppiner();
        Utility.getInstance().showSnackBar(Collection_Tab_Activity.this, rl_collection_parent, message, R.color.color_11);
    }

    /**
     * stop dialogue
     */
    @Override
    public void onSuccess(BaseModel model) {
        // Only closes the spinner; no state changes.
        stopSppiner();

    }

    /**
     * handle the response of a collection submission
     */
    @Override
    public void onSuccess(BaseModel model, String followUpIds) {

        stopSppiner();
        // The tag is "<call ids>_db_<company db>"; the call ids are the part before "_db_".
        followUpIds = followUpIds.split("_db_")[0];
        if ((model != null)) {
            if ((model.getWSState().equals("1"))) {
                selectedList = null;
                // Direct POS requests open the payment screen with the payment request number and
                // the ids, amounts, invoice and mobile number gathered earlier.
                if (isFromDirectRequest) {
                    // In case of direct push
                    if (selectedPaymentMethod.equals(getString(R.string.pos))) {
                        CollectionModel  collectionModel=(CollectionModel)model;
                        String paymentRequestNo= collectionModel.getPaymentRequestNo();
                        Intent intent= new Intent(this, PaymentDetailsActivity.class);
                        intent.putExtra("PAYMENT_REQUEST_NUMBER",paymentRequestNo);
                        intent.putExtra("IS_FROM_PAYMENT_HISTORY",false);
                        intent.putExtra( "callIdList", followUpIds);
                        intent.putExtra( "amount", amountFinal);
                        intent.putExtra( "totalAmountCollection", totalCharge);
                        intent.putExtra( "invoice", invoiceno);
                        intent.putExtra( "mobileNo", mobileNo);
                        intent.putExtra( "receiptSourceId", invoiceSource);
                        startActivity(intent);
                        finish();
                    } else {
                        // Other direct requests mark the calls collected only when the paid amount
                        // covers the total, e.g. total 1200 with 1200 paid gives 0 and marks them,
                        // while 500 paid leaves them open.
                        if((totalCharge.floatValue()-amountFinal)<=0){
                            SaveValuesInDb.updateValuesInCallListTableForCollection(callListTableDao.Properties.CallId.columnName, followUpIds,
                                    true, this, sharedPreference.getDbOfCurrentCompany());
                        }


                        finishActivity(model.getMessageDescription());
                    }
                } else {
                    // Replies to non-direct requests always mark every submitted call collected.
                    SaveValuesInDb.updateValuesInCallListTableForCollection(callListTableDao.Properties.CallId.columnName, followUpIds,
                            true, this, sharedPreference.getDbOfCurrentCompany());

                    finishActivity(model.getMessageDescription());
                }
            } else {
                Utility.getInstance().showSnackBar(Collection_Tab_Activity.this, rl_collection_parent, model.getMessageDescription(), ColorUtil.getInstance().getC11());


            }
        }

    }


    /**
     * Submit collection list to api
     */
    private void submitDataInDB() {

        if (isSubmitData) return;

        isSubmitData = true;
        // Parses the shown total; on a parse failure the model keeps its default total.
        if (tv_total_charge.getText().toString().trim().length() > 0) {
            CollectionListFormModel formModel = new CollectionListFormModel();
            try {
                formModel.setTotalCharge(Float.parseFloat(tv_total_charge.getText().toString()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("E/TAG: " + getClass().getCanonicalName() + " submitDataInDB " + Log.getStackTraceString(e));
            }
            // A zero total is refused unless partial payment is configured as anything other than
            // exactly "FALSE".
            if (formModel.getTotalCharge() == 0 && (AppConfig.getInstance().getPartialPaymentAllowed().equals("FALSE"))) {
                Utility.getInstance().showSnackBar(Collection_Tab_Activity.this, rl_collection_parent, getString(R.string.error_total_charge), ColorUtil.getInstance().getC11());
                isSubmitData = false;
                return;
            }

            PopUpValues values = new PopUpValues();
            payment_option_list.indexOf(values);
            // Collection type comes from the chosen payment option, or 1 when the option list was
            // never filled because the dialog was never opened.
            formModel.setCollectionType(Integer.parseInt(payment_option_list.isEmpty() ? "1" : payment_option_list.get(paymentOptionSelectedPosition).getValue()));
            if ("2".equals(""+formModel.getCollectionType())) {
                formModel.setRemark(edt_remarks.getText().toString());
            }
            else if ("4".equals(""+formModel.getCollectionType())|| "3".equals(""+formModel.getCollectionType())) {


                formModel.setAMCContractNumber(edt_amccontractnum.getText().toString());

                if (TextUtils.isEmpty(formModel.getAMCContractNumber())) {
                    Utility.getInstance().showSnackBar(Collection_Tab_Activity.this, rl_collection_parent, getString(R.string.error_amc_number), ColorUtil.getInstance().getC11());
                    isSubmitData = false;
                    return;
                }

            }

            if ((selectedList != null) && (selectedList.size() > 0)) {
                List<CollectionListFormModel.CallList> callList = new ArrayList<>();
                // Each selected row becomes a CallList entry; a row whose charge strings fail to
                // parse is skipped, so the list can be shorter than selectedList.
                for (collectionListTable table : selectedList) {
                    CollectionListFormModel.CallList list = new CollectionListFormModel.CallList();
                    list.setCallId(table.getCallId());

                    try {
                        if (table.getPartCharge() != null) {
                            list.setPartCharge(Float.parseFloat(table.getPartCharge()));
                        }
                        if (table.getServiceCharge() != null) {
                            list.setServiceCharge(Float.parseFloat(table.getServiceCharge()));
                        }
                        if (table.getOtherCharge() != null) {
                            list.setOtherCharge(Float.parseFloat(table.getOtherCharge()));
                        }
                        if (table.getAdvance() != null) {
                            list.setAdvance(Float.parseFloat(table.getAdvance()));
                        }
                        callList.add(list);
                    } catch (NumberFormatException ne) {
                        ne.printStackTrace();
                        FirebaseCrashlytics.getInstance().log("E/TAG: " + getClass().getCanonicalName() + " submitDataInDB 2" + Log.getStackTraceString(ne));
                    }
                }
                formModel.setCallList(callList);

                List<collectionReceiptsDTO> receiptsList = new ArrayList<>();

                for (int i = 0; i < ll_receipt_detail_parts.getChildCount(); i++) {

                    View view = ll_receipt_detail_parts.getChildAt(i);

                    collectionReceiptsDTO dto = new collectionReceiptsDTO();

                    String receipt_no = ((EditText) view.findViewById(R.id.edt_receipt_no)).getText().toString();
                    String receiptSource= ((TextView) view.findViewById(R.id.tv_receipt_source))
                            .getText().toString();
                    // With a POS code configured the last form's number and source are kept for
                    // the payment screen.
                    if(!TextUtils.isEmpty(AppConfig.getInstance().getPosCode())){
                        invoiceno=receipt_no;
                        invoiceSource=receiptSource;
                    }

                    dto.setReceiptNumber(receipt_no);
                    // A blank receipt number is refused only when invoice detail is shown and
                    // mandatory.
                    if (TextUtils.isEmpty(dto.getReceiptNumber()) && AppConfig.getInstance().getInvoiceDetailHide().equals("FALSE") && AppConfig.getInstance().getInvoiceDetailMendatory().equals("TRUE")) {
                        Utility.getInstance().showSnackBar(Collection_Tab_Activity.this, rl_collection_parent, getString(R.string.error_receipt_no), ColorUtil.getInstance().getC11());
                        isSubmitData = false;
                        return;
                    }
                    receiptQuery.setParameter(1, receiptSource);
                    masterDataTable masterTable = receiptQuery.unique();

                    // When the source's master row has lookup code "1" and invoices are mandatory,
                    // the number must exist in invoice inventory with this invoice type and
                    // unconsumed status.
                    if (masterTable != null
                            && !TextUtils.isEmpty(dto.getReceiptNumber())
                            && NOT_CONSUMNED_INVOICE.equals(masterTable.getLookupCode())
                            && receipetType != null
                            && AppConfig.getInstance().getInvoiceDetailMendatory().equals("TRUE")) {


                        InvoiceInventoryTable table = QuarirenApplication.getDaoSession().getInvoiceInventoryTableDao().queryBuilder().
                                where(InvoiceInventoryTableDao.Properties.InvoiceType.eq(receipetType.getValue()),
                                        InvoiceInventoryTableDao.Properties.InvoiceNo.eq(dto.getReceiptNumber()),
                                        InvoiceInventoryTableDao.Properties.Status.eq(NOT_CONSUMNED_INVOICE)).unique();
                        if (table == null) {
                            Utility.getInstance().showSnackBar(Collection_Tab_Activity.this, rl_collection_parent, getString(R.string.error_mssg_invoice), ColorUtil.getInstance().getC11());
                            isSubmitData = false;
                            return;
                        }

                    }
                  // Source id is 0 when invoice detail is hidden or the source is blank and
                  // optional; otherwise it is the picked source's lookup code.
                  if (AppConfig.getInstance().getInvoiceDetailHide().equals("TRUE")) {
                      dto.setReceiptSourceId(0);

                  } else  if (!TextUtils.isEmpty(receiptSource)) {
                        PopUpValues sourceValues = new PopUpValues();
                        sourceValues.setName(receiptSource);
                        int index1 = receipt_source_list.indexOf(sourceValues);
                        dto.setReceiptSourceId(Integer.parseInt(receipt_source_list.get(index1).getValue()));

                    } else {
                      if (AppConfig.getInstance().getInvoiceDetailMendatory().equals("FALSE")) {
                          dto.setReceiptSourceId(0);

                      } else {
                          Utility.getInstance().showSnackBar(Collection_Tab_Activity.this, rl_collection_parent, getString(R.string.error_receipt_source), ColorUtil.getInstance().getC11());
                          isSubmitData = false;
                          return;
                      }
                    }


                        // The charge type must still be in the current list, which changes with
                        // the totals; a type picked before the selection changed can fail here.
                        String service_type = ((TextView) view.findViewById(R.id.tv_service_type)).getText().toString();

                        if (!TextUtils.isEmpty(service_type)) {
                            PopUpValues serviceValues = new PopUpValues();
                            serviceValues.setName(service_type);
                            int index2 = service_type_list.indexOf(serviceValues);
                            if (index2 == -1) {
                                Utility.getInstance().showSnackBar(Collection_Tab_Activity.this, rl_collection_parent, getString(R.string.error_charge_type), ColorUtil.getInstance().getC11());
                                isSubmitData = false;
                                return;
                            }
                            dto.setChargeType(Integer.parseInt(service_type_list.get(index2).getValue()));
                        } else {
                            Utility.getInstance().showSnackBar(Collection_Tab_Activity.this, rl_collection_parent, getString(R.string.error_charge_type), ColorUtil.getInstance().getC11());
                            isSubmitData = false;
                            return;
                        }

                    String payment_type = ((TextView) view.findViewById(R.id.tv_payment_type)).getText().toString();

                        if (!TextUtils.isEmpty(payment_type)) {
                            PopUpValues paymentValues = new PopUpValues();
                            paymentValues.setName(payment_type);
                            int index3 = payment_typelist.indexOf(paymentValues);
                            dto.setPaymentType(Integer.parseInt(payment_typelist.get(index3).getValue()));

                            ArrayList<collectionChequesDTO> paymentDetailList = new ArrayList<>();
                            float amount = 0;
                            // Cheque payments (code 4) need a number, date, bank and non-zero
                            // amount on every row, and the amounts are summed.
                            if (dto.getPaymentType() == Integer.parseInt("4")) {
                                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_cheque_detail_parts);
                                for (int j = 0; j < linearLayout.getChildCount(); j++) {
                                    View cheqs = linearLayout.getChildAt(j);
                                    collectionChequesDTO chequesDTO = new collectionChequesDTO();
                                    chequesDTO.setChequeNumber(((EditText) cheqs.findViewById(R.id.edt_cheque_no)).getText().toString());
                                    chequesDTO.setDate(((TextView) cheqs.findViewById(R.id.tv_cheque_date)).getText().toString());
                                    chequesDTO.setBankName(((TextView) cheqs.findViewById(R.id.tv_bank_name)).getText().toString());
                                    EditText amt = cheqs.findViewById(R.id.edt_cheque_amount);
                                    if (!TextUtils.isEmpty(amt.getText().toString().trim())) {
                                        chequesDTO.setAmount(Float.parseFloat(amt.getText().toString().trim()));
                                    }

                                    if (TextUtils.isEmpty(chequesDTO.getChequeNumber())) {
                                        Utility.getInstance().showSnackBar(Collection_Tab_Activity.this, rl_collection_parent, getString(R.string.error_cheque_detail), ColorUtil.getInstance().getC11());
                                        isSubmitData = false;
                                        return;
                                    } else if (TextUtils.isEmpty(chequesDTO.getDate())) {
                                        Utility.getInstance().showSnackBar(Collection_Tab_Activity.this, rl_collection_parent, getString(R.string.expanse_date_error), ColorUtil.getInstance().getC11());
                                        isSubmitData = false;
                                        return;
                                    } else if (TextUtils.isEmpty(chequesDTO.getBankName())) {
                                        Utility.getInstance().showSnackBar(Collection_Tab_Activity.this, rl_collection_parent, getString(R.string.bank_error), ColorUtil.getInstance().getC11());
                                        isSubmitData = false;
                                        return;
                                    } else if (chequesDTO.getAmount() == 0) {
                                        Utility.getInstance().showSnackBar(Collection_Tab_Activity.this, rl_collection_parent, getString(R.string.error_amount), ColorUtil.getInstance().getC11());
                                        isSubmitData = false;
                                        return;
                                    }
                                    try {
                                        // The amount is then re-read as an integer, so "1500"
                                        // passes while "1500.50" passes the float check but is
                                        // refused here.
                                        chequesDTO.setAmount(Integer.parseInt(amt.getText().toString()));

                                    } catch (NumberFormatException e) {
                                        Utility.getInstance().showSnackBar(Collection_Tab_Activity.this, rl_collection_parent, getString(R.string.error_amount), ColorUtil.getInstance().getC11());
                                        isSubmitData = false;
                                        return;
                                    }
                                    amount = amount + chequesDTO.getAmount();
                                    paymentDetailList.add(chequesDTO);
                                }
                            } else {
                                // Cash and other types read one amount from the form, which must
                                // parse and be non-zero.
                                collectionChequesDTO chequesDTO = new collectionChequesDTO();
                                EditText amt = (EditText) view.findViewById(R.id.edt_cash_amount);
                                try {
                                    if (!TextUtils.isEmpty(amt.getText().toString())) {
                                        chequesDTO.setAmount(Float.parseFloat(amt.getText().toString()));
                                    } else {
                                        Utility.getInstance().showSnackBar(Collection_Tab_Activity.this, rl_collection_parent, getString(R.string.error_amount), ColorUtil.getInstance().getC11());
                                        isSubmitData = false;
                                        return;
                                    }
                                } catch (NumberFormatException e) {
                                    Utility.getInstance().showSnackBar(Collection_Tab_Activity.this, rl_collection_parent, getString(R.string.error_amount), ColorUtil.getInstance().getC11());
                                    isSubmitData = false;
                                    return;
                                }

                                if (chequesDTO.getAmount() == 0) {
                                    Utility.getInstance().showSnackBar(Collection_Tab_Activity.this, rl_collection_parent, getString(R.string.error_amount), ColorUtil.getInstance().getC11());
                                    isSubmitData = false;
                                    return;
                                }
                                amount = chequesDTO.getAmount();
                                paymentDetailList.add(chequesDTO);
                            }

                            // Charge types 1, 2 and 3 check the amount against the service, part
                            // or combined total: never more, and exactly equal unless partial
                            // payment is "TRUE"; for a service total of 600.5, 600 is refused
                            // without partial payment.
                            if (dto.getChargeType() == 1) {
                                if (amount > totalServiceCharge || (!AppConfig.getInstance().getPartialPaymentAllowed().equals("TRUE") && (amount < totalServiceCharge))) {
                                    Utility.getInstance().showSnackBar(Collection_Tab_Activity.this, rl_collection_parent, getString(R.string.error_service_amount), ColorUtil.getInstance().getC11());
                                    isSubmitData = false;
                                    return;
                                }
                            }

                            if (dto.getChargeType() == 2) {
                                if (amount > totalPartCharge || (!AppConfig.getInstance().getPartialPaymentAllowed().equals("TRUE") && (amount < totalPartCharge))) {
                                    Utility.getInstance().showSnackBar(Collection_Tab_Activity.this, rl_collection_parent, getString(R.string.error_part_amount), ColorUtil.getInstance().getC11());
                                    isSubmitData = false;
                                    return;
                                }
                            }
                            if (dto.getChargeType() == 3) {
                                if (amount > totalPartCharge + totalServiceCharge || (!AppConfig.getInstance().getPartialPaymentAllowed().equals("TRUE") && (amount < totalPartCharge + totalServiceCharge))) {
                                    Utility.getInstance().showSnackBar(Collection_Tab_Activity.this, rl_collection_parent, getString(R.string.error_service_part_amount), ColorUtil.getInstance().getC11());
                                    isSubmitData = false;
                                    return;
                                }
                            }

                            dto.setPaymentDetail(paymentDetailList);

                            dto.setTotalAmount(amount);
                        } else {
                            Utility.getInstance().showSnackBar(Collection_Tab_Activity.this, rl_collection_parent, getString(R.string.error_payment_type), ColorUtil.getInstance().getC11());
                            isSubmitData = false;
                            return;
                        }
                    receiptsList.add(dto);
                }

                formModel.setCollection(receiptsList);
                float amount = 0.0f;
                // Adds up every form's total; this is the amount compared with the grand total
                // below.
                for (int j = 0; j < formModel.getCollection().size(); j++) {
                    amount = amount + formModel.getCollection().get(j).getTotalAmount();

                }
                amountFinal=amount;
                // GST fields are read only when shown, and an empty one is refused only when
                // marked mandatory.
                if(tv_gst_1_value.getVisibility()==View.VISIBLE){

                    if(isGST1Mandatory &&  TextUtils.isEmpty(tv_gst_1_value.getText())){
                        Utility.getInstance().showSnackBar(Collection_Tab_Activity.this, rl_collection_parent, getString(R.string.error_mandatory_field, tv_gst_1.getText()), ColorUtil.getInstance().getC11());
                        isSubmitData = false;
                        return;
                    }else{
                        formModel.setCustomerGSTNo(tv_gst_1_value.getText().toString());
                    }

                }
                if(tv_gst_2_value.getVisibility()==View.VISIBLE){
                    if(isGST2Mandatory && TextUtils.isEmpty(tv_gst_2_value.getText())){
                        Utility.getInstance().showSnackBar(Collection_Tab_Activity.this, rl_collection_parent, getString(R.string.error_mandatory_field, tv_gst_2.getText()), ColorUtil.getInstance().getC11());
                        isSubmitData = false;
                        return;
                    }else{
                        formModel.setSpdInvoiceNo(tv_gst_2_value.getText().toString());
                    }
                }
                // An exact, non-partial payment consumes the invoices and then goes direct for POS
                // or queued otherwise; for total 1200 and amount 1200 this branch runs.
                if ((amount == formModel.getTotalCharge()) && !AppConfig.getInstance().getPartialPaymentAllowed().equals("TRUE")) {
                    updateInvoiceNumber();

                    if(selectedPaymentMethod.equals(getString(R.string.pos))){
                        submitCollectionCallsToServerDirect(prefrence.getUserId(), prefrence.getAuthToken(), formModel);
                    }else {
                        submitCollectionCallsToServer(prefrence.getUserId(), prefrence.getAuthToken(), formModel);
                    }

                } else if (!(formModel.getTotalCharge() <= 0) && (!(formModel.getTotalCharge() > 0) || !(amount <= formModel.getTotalCharge()))) {
                    Utility.getInstance().showSnackBar(Collection_Tab_Activity.this, rl_collection_parent, getString(R.string.error_advance_amount), ColorUtil.getInstance().getC11());
                } else {
                    updateInvoiceNumber();

                    submitCollectionCallsToServerDirect(prefrence.getUserId(), prefrence.getAuthToken(), formModel);

                }
                // Reset once the request is dispatched; the reply arrives later through the
                // callbacks.
                isSubmitData = false;
            } else {
                isSubmitData = false;
                Utility.getInstance().showSnackBar(Collection_Tab_Activity.this, rl_collection_parent, getString(R.string.error_select_call), ColorUtil.getInstance().getC11());
            }
        } else {
            isSubmitData = false;
            Utility.getInstance().showSnackBar(Collection_Tab_Activity.this, rl_collection_parent, getString(R.string.selection_error), ColorUtil.getInstance().getC11());

        }
    }

    /**
     * Handles the tag 31 list reply and the tag 3 device reply.
     */
    @Override
    public void onSuccess(BaseModel model, int tag) {

        stopSppiner();
        if ((model != null)) {
            switch (tag) {
                case 31:
                    // With ServerCollection exactly "FALSE" the list is still built from local
                    // tables; otherwise the stored rows for the customer are shown as they stand.
                    if (AppConfig.getInstance().getServerCollection().equals("FALSE")) {
                        fetchFromDB();
                    } else {
                        callForCollectionDataSet();
                        if (callForCollectionsList.size() == 0) {
                            Utility.getInstance().showSnackBar(this, rl_collection_parent, getString(R.string.no_calls), ColorUtil.getInstance().getC11());
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 1000);

                        }
                    }
                    break;

                case 3:
                    PosDeviceDetailsModel posModel=(PosDeviceDetailsModel)model;
                    if(posModel != null){
                        // Only the first device entry is used; its mobile number is kept for the
                        // payment screen, and its user name starts device initialization.
                        if(posModel.getPOSDeviceDetailList() !=null && posModel.getPOSDeviceDetailList().size() >0){
                            posDeviceDetailList=posModel.getPOSDeviceDetailList().get(0);
                            mobileNo=posModel.getPOSDeviceDetailList().get(0).getMobileNo();
                            InitialiZedevice( posModel.getPOSDeviceDetailList().get(0).getUserName());
                        }else{
                            Utility.getInstance().showSnackBar(this,rl_collection_parent,getString(R.string.cant_proceed_select_another_paymentmethod), ColorUtil.getInstance().getC11());
                        }
                    }else{

                        Utility.getInstance().showSnackBar(this,rl_collection_parent,getString(R.string.cant_proceed_select_another_paymentmethod), ColorUtil.getInstance().getC11());
                    }

            }
        }

    }

    /**
     * For each form whose source has lookup code "1", moves the matching unconsumed invoice to
     * consumed status; this runs before the request is dispatched.
     */
    private void updateInvoiceNumber() {
        for (int l = 0; l < ll_receipt_detail_parts.getChildCount(); l++) {

            View view = ll_receipt_detail_parts.getChildAt(l);

            EditText receipt_no_edit_text= ((EditText) view.findViewById(R.id.edt_receipt_no));
            String receipt_source= ((TextView) view.findViewById(R.id.tv_receipt_source)).getText().toString().trim();
            String receipt_no=receipt_no_edit_text.getText().toString().trim();
            receiptQuery.setParameter(1, receipt_source);
            masterDataTable masterTable = receiptQuery.unique();
            if (masterTable != null
                    && !TextUtils.isEmpty(receipt_source)
                    && receipetType != null
                    && NOT_CONSUMNED_INVOICE.equals(masterTable.getLookupCode())) {
                InvoiceInventoryTableDao dao = QuarirenApplication.getDaoSession().getInvoiceInventoryTableDao();
                InvoiceInventoryTable table = dao.queryBuilder().
                        where(InvoiceInventoryTableDao.Properties.InvoiceType.eq(receipetType.getValue()),
                                InvoiceInventoryTableDao.Properties.InvoiceNo.eq(receipt_no),
                                InvoiceInventoryTableDao.Properties.Status.eq(NOT_CONSUMNED_INVOICE)).unique();
                if (table != null) {
                    table.setStatus(Integer.parseInt(CONSUMNED_INVOICE));
                    dao.update(table);

                }
            }
        }
    }

    /**
     * set values of the different payment options
     */

    private void setValuesPayments(boolean collectCheck, boolean latercheck
            , boolean excludiveCheck, boolean Inclusive) {
        collectNow = collectCheck;
        payLater = latercheck;
        soldExcAmc = excludiveCheck;
        soldIncAmc = Inclusive;

    }

    /**
     * Removes every receipt form, then sets visibility of the receipt area (a), remarks (b), and
     * the AMC number field and its label (c); callers re-add a form when needed.
     */
    private void viewsVisibility(int a, int b, int c) {
        ll_receipt_detail_parts.removeAllViews();
        rl_receipt_parts.setVisibility(a);
        ll_remarks.setVisibility(b);
        ll_amccontractnum.setVisibility(c);
        tv_contractNo.setVisibility(c);
    }


    /**
     * Writes the formatted date into the cheque row clicked last.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        String datevalue = "" + GlobalMethods.getSelectedDate(year, month, day, true);
        tv_cheque_dates.setText(datevalue);

    }

    private Calendar maxCalendar, minCalendar;

    /**
     * Opens on the date captured at onCreate and allows only dates from three months back to three
     * months ahead of today.
     */
    private void oepnDateCalendar() {
        dialog = new DatePickerDialog(this, this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        dialog.setCancelable(true);
        try {
            maxCalendar.setTime(new Date());
            minCalendar.setTime(new Date());

        } catch (Exception e) {
            maxCalendar.setTime(new Date());
            minCalendar.setTime(new Date());

        }
        minCalendar.add(Calendar.MONTH, -3);
        maxCalendar.add(Calendar.MONTH, 3);
        dialog.getDatePicker().setMinDate(minCalendar.getTime().getTime());
        dialog.getDatePicker().setMaxDate(maxCalendar.getTime().getTime());
        dialog.show();

    }

    /**
     * update views on selection from dialog
     */
    @Override
    public void onItemSelect(int position, String listName, String name, String value) {
        switch (listName) {
            case "receipt_source_list":
                tv_receipt_sources.setText(name);
                receiptSourceSelectedPosition = position;
                break;
            case "service_type_list":
                tv_service_types.setText(name);
                serviceTypeSelectedPosition = position;
                break;
            case "payment_typelist":
                // Cash (3) and the configured POS or gateway codes show the amount field and drop
                // cheque rows; cheque (4) shows the cheque area.
                String codes = payment_typelist.get(position).getValue();
                switch (codes) {
                    case "3":
                        ll_cash_amount.setVisibility(View.VISIBLE);
                        rl_cheque_parts.setVisibility(View.GONE);
                        ((LinearLayout) rl_cheque_parts.findViewById(R.id.ll_cheque_detail_parts)).removeAllViews();

                        break;
                    case "4":
                        ll_cash_amount.setVisibility(View.GONE);
                        rl_cheque_parts.setVisibility(View.VISIBLE);
                        // The old text is compared before it is replaced, so a first cheque row is
                        // added only when switching to cheque and not when cheque is picked again.
                        if (!tv_payment_types.getText().toString().equals(name))
                            addFormChequesPart((LinearLayout) rl_cheque_parts.findViewById(R.id.ll_cheque_detail_parts));

                        break;
                    default:
                        ll_cash_amount.setVisibility(View.VISIBLE);
                        rl_cheque_parts.setVisibility(View.GONE);
                        ((LinearLayout) rl_cheque_parts.findViewById(R.id.ll_cheque_detail_parts)).removeAllViews();
                        break;
                }
                selectedPaymentMethod=name.trim();
                tv_payment_types.setText(name);
                paymentTypeSelectedPosition = position;
                break;
            case "payment_option_list":
                switch (payment_option_list.get(position).getValue()) {
                    // Options 1 and 3 rebuild the area with one blank form, option 3 also showing
                    // the AMC number; option 4 shows only the AMC field.
                    case "1":
                        setValuesPayments(true, false, false, false);
                        viewsVisibility(View.VISIBLE, View.GONE, View.GONE);
                        addFormReceiptPart();
                        tv_payment_options.setText(name);
                        paymentOptionSelectedPosition = position;
                        break;
                    case "2":
                        // Pay-later needs at least one listed call left unselected, e.g. 3 listed
                        // and 2 selected passes, while all 3 selected clears the option;
                        // selectedList must be non-null here.
                        if (callForCollectionsList.size() - selectedList.size() != 0) {
                            setValuesPayments(false, true, false, false);
                            viewsVisibility(View.GONE, View.VISIBLE, View.GONE);
                            tv_payment_options.setText(name);
                            paymentOptionSelectedPosition = position;

                        } else {
                            setValuesPayments(false, false, false, false);
                            viewsVisibility(View.GONE, View.GONE, View.GONE);
                            tv_payment_options.setText("");
                            paymentOptionSelectedPosition = 0;
                            Utility.getInstance().showSnackBar(this, rl_collection_parent, getString(R.string.paylater_error), ColorUtil.getInstance().getC11());

                        }
                        break;
                    case "3":
                        setValuesPayments(false, false, true, false);
                        viewsVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
                        addFormReceiptPart();
                        tv_payment_options.setText(name);
                        paymentOptionSelectedPosition = position;
                        break;
                    case "4":
                        setValuesPayments(false, false, false, true);
                        viewsVisibility(View.GONE, View.GONE, View.VISIBLE);
                        tv_payment_options.setText(name);
                        paymentOptionSelectedPosition = position;
                        break;
                }
                break;
            case "bank_name_list":
                tv_bank_names.setText(name);
                bankNameSelectedPosition = position;
                break;
        }
    }

    /**
     * Handles charge-type picks for form 0 and form 1, keeping the map that stops form 1 from
     * repeating form 0's type.
     */
    @Override
    public void onItemSelectWithTag(int position, String name, String value, String id, String tag) {
        tv_service_types.setText(value);
        serviceTypeSelectedPosition = position;
        if (tag.equals("0")) {
            serviceTypeSelectedPositionFirst = position;
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setName(value);
            popUpValues.setValue(id);
            popUpValuesHashMap.put(0, popUpValues);

            // A combined type (code 3) in form 0 hides the add button and removes any extra form,
            // nulling form 0's stored choice.
            if (id.equals("3")) {

                add_form_receipts_part.setVisibility(View.INVISIBLE);
                flagRemoveButton = true;
                if (ll_receipt_detail_parts.getChildCount() > 1) {
                    ll_receipt_detail_parts.removeViews(1, ll_receipt_detail_parts.getChildCount() - 1);
                    popUpValuesHashMap.put(0, null);
                    flagRemoveButton = true;
                }
            } else {
                if (AppConfig.getInstance().getPartialPaymentAllowed().equals("FALSE"))
                    add_form_receipts_part.setVisibility(View.VISIBLE);


            }
        } else if (tag.equals("1")) {
            // Once form 1 has a type, no further form can be added until one is removed.
            serviceTypeSelectedPositionSecond = position;
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setName(value);
            popUpValues.setValue(id);
            popUpValuesHashMap.put(1, popUpValues);
            add_form_receipts_part.setVisibility(View.INVISIBLE);
            flagRemoveButton = true;
        }
        // With a single form and a non-combined type, the add button returns when partial payment
        // is exactly "FALSE".
        if (ll_receipt_detail_parts.getChildCount() == 1) {
            if (!id.equals("3")) {

                if (AppConfig.getInstance().getPartialPaymentAllowed().equals("FALSE"))
                    add_form_receipts_part.setVisibility(View.VISIBLE);
            }
        }

    }

}
