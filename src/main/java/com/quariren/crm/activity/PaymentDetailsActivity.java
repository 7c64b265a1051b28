/*
 * Shows one payment request and either starts a card or POS payment through EzeAPI or fetches an
 * already recorded payment from the server and displays it. onCreate reads the intent extras into
 * fields, and those fields drive every later step. For a new payment it loads the linked
 * collection rows from the local database, fills the labels and launches the payment screen.
 * onActivityResult then wraps the gateway response in a submitPaymentResponse payload, schedules
 * it through MiddleLayerDispatcher and closes with the same result. For history,
 * hitServerForPaymentDetais sends request type 3, and onSuccess fills the same labels and the list
 * that backs the adapter.
 */
package com.quariren.crm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eze.api.EzeAPI;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.adapters.CallsForPaymentDatailsActivityAdapter;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dataBaseInfo.SaveValuesInDb;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.PaymentDetailsModel;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.networkDispatcher.MiddleLayerDispatcher;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.callListTableDao;
import fenraDor.collectionListTable;
import fenraDor.collectionListTableDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives server callbacks for the history lookup and activity results for the payment screen it
 * launches, so state set in onCreate must still be in the fields when those callbacks arrive.
 */
public class PaymentDetailsActivity extends BaseActivity implements ServerResponseListener {

    private TextView toolbar_title;
    private ImageView ivMenu;
    /**
     * Each label is filled from one of two sources: setTextOnViews fills it from the intent
     * extras, and onSuccess fills it from the server model.
     */
    private TextView tv_payment_request_no, tv_contract_no, tv_total_charge, tv_invoice_no, tv_invoice_source, tv_charge_type, tv_Date_and_Time, tv_transaction_no, tv_payment_status;
    private String paymentRequestNo,contractNo;
    private RelativeLayout rl_collection_parent;

    private RecyclerView rv_collectionlist;
    /**
     * Request code used when the payment goes through cardTransaction; onActivityResult handles
     * only this code and REQUEST_CODE_PAY.
     */
    private final int REQUEST_CODE_SALE_TXN = 10006;
    private SharedPreference sharedPreference;
    private CompanyPreference companyPreference;

    /**
     * isFromPaymentHistory decides between the server lookup and a new payment; isFromAMC decides
     * whether the payment is tied to a contract number or to a list of calls.
     */
    private boolean isFromPaymentHistory,isFromAMC;
    /**
     * amount is what this payment charges, while totalAmount is the whole collection; after a
     * successful payment the two are compared to decide whether the calls are fully paid.
     */
    private float amount;
    /**
     * callIdList holds comma-separated call ids, and the same string is split for the database
     * lookup and sent whole in the payment JSON.
     */
    private String invoiceNo, invoiceSource, mobileNo, POS_API_WS_NAME,callIdList;
    private double totalAmount;
    private CallsForPaymentDatailsActivityAdapter callsForPaymentDatailsActivityAdapter;
    private final int REQUEST_CODE_PAY = 10015;
    private String TAG = "PaymentDetailsActivity";
    /**
     * The adapter holds this exact list instance, so it is only cleared and refilled in place and
     * never reassigned; each change is followed by notifyDataSetChanged.
     */
    private List<collectionListTable> callForCollectionsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_details);
        sharedPreference = new SharedPreference(PaymentDetailsActivity.this);
        companyPreference = new CompanyPreference(PaymentDetailsActivity.this);

        // Must run before the extras are handled, because the branches below change view
        // visibility and the adapter created here.
        initViews();
        Logger.getInstance().LogD(TAG, "onCreate", sharedPreference.getDbOfCurrentCompany());
        if (getIntent() != null){
            paymentRequestNo = getIntent().getStringExtra("PAYMENT_REQUEST_NUMBER");
            // Defaults to true, so an intent without this extra takes the server lookup path.
            isFromPaymentHistory = getIntent().getBooleanExtra("IS_FROM_PAYMENT_HISTORY",true);
            isFromAMC = getIntent().getBooleanExtra("isFromAMC",false);
            // The remaining extras are read only for a new payment; on the history path they stay
            // at their default values.
            if (!isFromPaymentHistory){
                Logger.getInstance().LogD(TAG, "onCreate:!isFromPaymentHistory", sharedPreference.getDbOfCurrentCompany());
                if(isFromAMC){
                    Logger.getInstance().LogD(TAG, "onCreate:FromAMC", sharedPreference.getDbOfCurrentCompany());
                    rv_collectionlist.setVisibility(View.GONE);
                    tv_contract_no.setVisibility(View.VISIBLE);
                    contractNo = getIntent().getStringExtra("contractNo");
                }
                else {
                    Logger.getInstance().LogD(TAG, "onCreate:FromCollection", sharedPreference.getDbOfCurrentCompany());
                    rv_collectionlist.setVisibility(View.VISIBLE);
                    tv_contract_no.setVisibility(View.GONE);
                    callIdList = getIntent().getStringExtra("callIdList");
                }

                // The gateway name read here picks between EzeAPI.pay and EzeAPI.cardTransaction
                // in hitTransaction.
                POS_API_WS_NAME = AppConfig.getInstance().getPOS_API_WS_NAME();
                invoiceNo = getIntent().getStringExtra("invoice");
                invoiceSource = getIntent().getStringExtra("receiptSourceId");
                mobileNo = getIntent().getStringExtra("mobileNo");
                // amount and totalAmount fall back to 0 when their extras are missing.
                amount = getIntent().getFloatExtra("amount",0);
                totalAmount = getIntent().getDoubleExtra("totalAmountCollection",0);
            }
        }else {
            finish();
        }
        if (!isFromPaymentHistory){
            // Each id is looked up on its own. For "C1,C2" two queries run on CallId, and any id
            // with no local row is skipped, so the list can be shorter than the id list.
            if (!TextUtils.isEmpty(callIdList) && !isFromAMC){
                String[] parts = callIdList.split(",");
                for (int i=0;i<parts.length;i++){
                    collectionListTable collectionListTable = QuarirenApplication.getDaoSession().getCollectionListTableDao().queryBuilder().where(collectionListTableDao.Properties.CallId.eq(parts[i])).unique();
                    if (collectionListTable != null){
                        callForCollectionsList.add(collectionListTable);
                    }
                }
                Logger.getInstance().LogD(TAG, "onCreate:callForCollectionsList:"+callForCollectionsList.toString(), sharedPreference.getDbOfCurrentCompany());
                // The adapter was already bound in initViews, so it must be told about rows added
                // to its list.
                callsForPaymentDatailsActivityAdapter.notifyDataSetChanged();

            }
            // The labels are filled before the payment screen is launched, so the details are
            // already on screen when control comes back.
            setTextOnViews();
            hitTransaction();
        }else {
            hitServerForPaymentDetais();
        }



    }

    /**
     * Builds a request from the stored user id, auth token and request number, with an empty date
     * range. If building the JSON fails, the error is logged and no request is sent.
     */
    private void hitServerForPaymentDetais() {
        JSONObject request = new JSONObject();
        try {
            request.put("userId",companyPreference.getUserId());
            request.put("authToken",companyPreference.getAuthToken());
            request.put("paymentRequestNo",paymentRequestNo);
            request.put("dateFrom","");
            request.put("dateTo","");
        } catch (JSONException e) {
            Logger.getInstance().LogE(TAG, "hitServerForPaymentDetais:error:" + e.toString() + ",for paymentRequestNo:"+paymentRequestNo, sharedPreference.getDbOfCurrentCompany());
            e.printStackTrace();
            return;
        }
        if(Utility.getInstance().isNetworkConnected(PaymentDetailsActivity.this)){
            startSppiner();
            Logger.getInstance().LogD(TAG, "hitServerForPaymentDetais:ServerRequest", sharedPreference.getDbOfCurrentCompany());
            // Request type 3 ties this call to the matching branch in onSuccess(BaseModel, int),
            // and PaymentDetailsModel is the class the response is parsed into.
            new ServerRequest(PaymentDetailsActivity.this, Utility.getInstance().getBaseUrl() + "/getOnlinePaymentRequestDetail", request, 3, this, PaymentDetailsModel.class).executeToServer();
        }else {
            Logger.getInstance().LogD(TAG, "hitServerForPaymentDetais:ServerRequest no internet", sharedPreference.getDbOfCurrentCompany());
            Utility.getInstance().showSnackBar(PaymentDetailsActivity.this, rl_collection_parent, getString((R.string.network_error)), ColorUtil.getInstance().getC11());

            // Waits 2000 ms so the network snackbar can be read before the spinner stops and the
            // activity closes.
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
     * Builds the gateway JSON through JsonRequests. The contract number goes in AMC mode and the
     * call id list otherwise, in the same argument position.
     */
    private void hitTransaction() {
        JSONObject request = null;
        if (isFromAMC){
            request = JsonRequests.getCardTanSactionJson(paymentRequestNo,contractNo, invoiceNo, invoiceSource, amount, mobileNo);
        }else {
            request = JsonRequests.getCardTanSactionJson(paymentRequestNo,callIdList, invoiceNo, invoiceSource, amount, mobileNo);
        }
        Logger.getInstance().LogD(TAG, "hitTransaction json:" + request, sharedPreference.getDbOfCurrentCompany());
        // If no request JSON is built, no payment screen is launched and the activity stays open
        // showing the filled labels.
        if (request != null) {
            // Only the exact value "UNIVERSAL PAY" uses EzeAPI.pay with REQUEST_CODE_PAY; any
            // other gateway name uses cardTransaction with REQUEST_CODE_SALE_TXN.
            if (POS_API_WS_NAME.equals("UNIVERSAL PAY")) {
                Logger.getInstance().LogD(TAG, "hitTransaction:UNIVERSAL_PAY", sharedPreference.getDbOfCurrentCompany());
                EzeAPI.pay(PaymentDetailsActivity.this, REQUEST_CODE_PAY, request);
            } else {
                Logger.getInstance().LogD(TAG, "hitTransaction:CARD", sharedPreference.getDbOfCurrentCompany());
                EzeAPI.cardTransaction(PaymentDetailsActivity.this, REQUEST_CODE_SALE_TXN, request);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.getInstance().LogD(TAG, "onActivityResult request code -" + requestCode + " resultCode " + resultCode + " data " + data, sharedPreference.getDbOfCurrentCompany());
        // Results from any other request code are only logged.
        if (requestCode == REQUEST_CODE_PAY || requestCode == REQUEST_CODE_SALE_TXN) {

            if (resultCode == RESULT_OK) {
                try {

                    // Any exception in this block is caught below and logged; in that case no
                    // result is set and the activity stays open.
                    tv_payment_status.setText(R.string.payment_success);
                    JSONObject transactionRequest = new JSONObject();
                    transactionRequest.put("serviceType", "submitPaymentResponse");
                    transactionRequest.put("userId", companyPreference.getUserId());
                    transactionRequest.put("authToken", companyPreference.getAuthToken());
                    transactionRequest.put("paymentRequestNo", paymentRequestNo);
                    JSONArray jsonArray = new JSONArray();
                    JSONObject attr = new JSONObject();
                    // The gateway returns its response as a JSON string extra. Only its status and
                    // result are copied, and the transaction id is read from result.txn.txnId.
                    JSONObject response = new JSONObject(data.getStringExtra("response"));
                    attr.put("status", response.getString("status"));
                    attr.put("result", response.getJSONObject("result"));
                    String txnId = String.valueOf(attr.getJSONObject("result").getJSONObject("txn").get("txnId"));// for fetching payment Id from response
                    tv_transaction_no.setText(getString(R.string.transaction_id) + txnId);
                    jsonArray.put(attr);
                    transactionRequest.put("submitPaymentResponse", jsonArray);
                    Logger.getInstance().LogD(TAG, "onActivityResult:RESULT_OK json:" + jsonArray.toString(), sharedPreference.getDbOfCurrentCompany());
                    // The payload is not sent directly but handed to MiddleLayerDispatcher as a
                    // scheduled job, together with paymentRequestNo, the submitData URL, the tag
                    // "paymentDetail" and the current company database.
                    MiddleLayerDispatcher.getInstance(PaymentDetailsActivity.this).scheduleJob(transactionRequest.toString(), paymentRequestNo, Utility.getInstance().getBaseUrl() + "/submitData?pr", "paymentDetail", sharedPreference.getDbOfCurrentCompany());

                    // Worked example: totalAmount 500.0 and amount 500 give 0, which is ≤ 0, so
                    // the calls are marked; totalAmount 800 and amount 500 give 300, so they are
                    // not. The double is cast to float before subtracting.
                    if ((float) totalAmount-amount<=0){
                        if (!isFromAMC){
                            // Only in call mode are the rows in callIdList flagged in the call
                            // list table, matched by the CallId column; AMC payments skip this
                            // update.
                            SaveValuesInDb.updateValuesInCallListTableForCollection(callListTableDao.Properties.CallId.columnName,callIdList,true,PaymentDetailsActivity.this, sharedPreference.getDbOfCurrentCompany());
                        }
                    }
                    // The gateway's own result Intent is handed back unchanged to whoever started
                    // this screen.
                    setResult(RESULT_OK, data);
                    finish();
                } catch (Exception e) {
                    Logger.getInstance().LogE(TAG, "onActivityResult: RESULT_OK JSONException:" + Log.getStackTraceString(e), sharedPreference.getDbOfCurrentCompany());
                    e.printStackTrace();
                }

            } else if (resultCode == RESULT_CANCELED) {

                try {
                    Logger.getInstance().LogD(TAG, "onActivityResult:Request Code = RESULT_CANCELED and Request Code=" + requestCode, sharedPreference.getDbOfCurrentCompany());
                    JSONObject fristTransactionRequestCancelled = new JSONObject();
                    fristTransactionRequestCancelled.put("serviceType", "submitPaymentResponse");
                    fristTransactionRequestCancelled.put("userId", companyPreference.getUserId());
                    fristTransactionRequestCancelled.put("authToken", companyPreference.getAuthToken());
                    fristTransactionRequestCancelled.put("paymentRequestNo", paymentRequestNo);
                    JSONArray jsonArray = new JSONArray();
                    // Unlike the success branch, the whole cancelled response object is forwarded
                    // without picking out status or result.
                    jsonArray.put(new JSONObject(data.getStringExtra("response")));
                    fristTransactionRequestCancelled.put("submitPaymentResponse", jsonArray);
                    Logger.getInstance().LogD(TAG, "onActivityResult: RESULT_CANCELED request:" + jsonArray, sharedPreference.getDbOfCurrentCompany());
                    MiddleLayerDispatcher.getInstance(PaymentDetailsActivity.this).scheduleJob(fristTransactionRequestCancelled.toString(), paymentRequestNo, Utility.getInstance().getBaseUrl() + "/submitData?pr", "paymentDetail", sharedPreference.getDbOfCurrentCompany());

                    // The cancellation is reported to the caller with the gateway data, after the
                    // submission job has been scheduled.
                    setResult(RESULT_CANCELED, data);
                    finish();
                } catch (Exception e) {
                    Logger.getInstance().LogE(TAG, "onActivityResult: RESULT_CANCELED JSONException:" + Log.getStackTraceString(e), sharedPreference.getDbOfCurrentCompany());
                    e.printStackTrace();
                }

            }else {
                // Any result code other than OK or CANCELED is only logged, and the activity stays
                // open.
                Logger.getInstance().LogD(TAG, "onActivityResult:Result Code doesn't match", sharedPreference.getDbOfCurrentCompany());
            }

        }else {
            Logger.getInstance().LogD(TAG, "onActivityResult:Request Code doesn't match", sharedPreference.getDbOfCurrentCompany());
        }
    }

    /**
     * Fills the labels from the intent extras. The charge type is always "POS", and the date shown
     * is the device's current time, not a time from the gateway.
     */
    private void setTextOnViews() {


        // paymentRequestNo must be non-null here, since it is trimmed before display.
        tv_payment_request_no.setText(paymentRequestNo.trim());
        if (isFromAMC){
            tv_contract_no.setText(getString(R.string.contract_number)+" : "+contractNo);
        }
        // The float is shown through String.valueOf, so 250f appears as "250.0".
        tv_total_charge.setText("Total Charge : "+String.valueOf(amount));
        tv_invoice_no.setText("Invoice No. : "+invoiceNo);
        tv_invoice_source.setText("Invoice Source : "+invoiceSource);
        tv_charge_type.setText("Charge type : "+ "POS");
        try {
            tv_Date_and_Time.setText("Date and Time : "+new Date());
        }catch (Exception e){
            tv_Date_and_Time.setText("Date and Time : "+new Date());
        }
    }

    /**
     * Finds the views and binds the adapter to callForCollectionsList, so every later change to
     * that list shows up in the RecyclerView.
     */
    private void initViews() {

        tv_payment_request_no = (TextView) findViewById(R.id.tv_payment_request_no);
        rl_collection_parent = (RelativeLayout) findViewById(R.id.rl_collection_parent);

        tv_total_charge = (TextView) findViewById(R.id.tv_total_charge);
        tv_invoice_no = (TextView) findViewById(R.id.tv_invoice_no);
        tv_invoice_source = (TextView) findViewById(R.id.tv_invoice_source);
        tv_charge_type = (TextView) findViewById(R.id.tv_charge_type);
        tv_Date_and_Time = (TextView) findViewById(R.id.tv_Date_and_Time);
        tv_transaction_no = (TextView) findViewById(R.id.tv_transaction_Id);
        tv_payment_status = (TextView) findViewById(R.id.tv_payment_status);
        tv_contract_no = (TextView) findViewById(R.id.tv_contract_no);

        rv_collectionlist = (RecyclerView) findViewById(R.id.rv_collectionlist);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_collectionlist.setLayoutManager(layoutManager);
        // The adapter keeps the same list object that onCreate and onSuccess fill later.
        callsForPaymentDatailsActivityAdapter = new CallsForPaymentDatailsActivityAdapter(callForCollectionsList,
                PaymentDetailsActivity.this);

        rv_collectionlist.setAdapter(callsForPaymentDatailsActivityAdapter);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText("Payment Details");
        ivMenu = (ImageView) toolbar.findViewById(R.id.iv_menu);
        // Reads at most one icon row; when the table is empty, a new AppIconTable stands in, so
        // the getter is never called on null.
        List<AppIconTable> appIconTables = QuarirenApplication.getDaoSession().getAppIconTableDao()
                .queryBuilder().limit(1).list();
        AppIconTable appIconTable = appIconTables.isEmpty() ? new AppIconTable() : appIconTables.get(0);
        // The user_icon drawable shows while the icon loads.
        Picasso.with(PaymentDetailsActivity.this).load(appIconTable.getIc108())
                .placeholder(R.drawable.user_icon).into(ivMenu);
        // The toolbar menu icon works as a back button and simply closes the screen.
        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * This overload only stops the spinner; the history response is handled by the requestType
     * overload.
     */
    @Override
    public void onSuccess(BaseModel jsonObject) {
        stopSppiner();

    }

    @Override
    public void onSuccess(BaseModel jsonObject, int requestType) {
        stopSppiner();

        // Only type 3, the payment detail lookup, is handled; other types are only logged.
        if (requestType == 3) {

            Logger.getInstance().LogD(TAG, "onSuccess:REQUEST_TYPE3:" + jsonObject.toString(), sharedPreference.getDbOfCurrentCompany());
            PaymentDetailsModel paymentDetailsModel = (PaymentDetailsModel) jsonObject;
            if (paymentDetailsModel != null) {
                // Call details take precedence: when present, the list is cleared and rebuilt from
                // the server rows, with only the call id and the charge amounts filled in.
                if (paymentDetailsModel.getOnlinePaymentRequestDetailList().getCallDetail() != null && paymentDetailsModel.getOnlinePaymentRequestDetailList().getCallDetail().size()>0){
                    rv_collectionlist.setVisibility(View.VISIBLE);
                    tv_contract_no.setVisibility(View.GONE);
                    callForCollectionsList.clear();

                    for (PaymentDetailsModel.CallDetails callDetails:paymentDetailsModel.getOnlinePaymentRequestDetailList().getCallDetail()){
                        collectionListTable collectionListTable = new collectionListTable();
                        collectionListTable.setCallId(callDetails.getDocId());
                        collectionListTable.setOtherCharge(callDetails.getOtherChargeAmt());
                        collectionListTable.setPartCharge(callDetails.getPartChargeAmt());
                        collectionListTable.setServiceCharge(callDetails.getServiceChargeAmt());
                        collectionListTable.setTotalAmount(callDetails.getTotalCharge());
                        callForCollectionsList.add(collectionListTable);
                    }
                    callsForPaymentDatailsActivityAdapter.notifyDataSetChanged();
                }else if (paymentDetailsModel.getOnlinePaymentRequestDetailList().getAmcDetail() != null && paymentDetailsModel.getOnlinePaymentRequestDetailList().getAmcDetail().size()>0){
                    for (PaymentDetailsModel.AMCDetails amcDetails:paymentDetailsModel.getOnlinePaymentRequestDetailList().getAmcDetail()){

                        if (amcDetails.getDocId() != null && amcDetails.getDocId().length()>0){
                            tv_contract_no.setVisibility(View.VISIBLE);
                            tv_contract_no.setText(getString(R.string.contract_number)+" : "+amcDetails.getDocId());
                        }
                    }
                    rv_collectionlist.setVisibility(View.GONE);
                }

                // Only the first invoice detail entry is shown, even if the server returns
                // several.
                if (paymentDetailsModel.getOnlinePaymentRequestDetailList().getInvoiceDetail() != null && paymentDetailsModel.getOnlinePaymentRequestDetailList().getInvoiceDetail().size()>0){


                    tv_payment_request_no.setText(paymentRequestNo.trim());
                    tv_total_charge.setText("Total Charge : "+ paymentDetailsModel.getOnlinePaymentRequestDetailList().getInvoiceDetail().get(0).getTotalCharge());

                    // A missing or empty receipt number leaves the label with its prefix and no
                    // value; the receipt source below follows the same rule.
                    if (paymentDetailsModel.getOnlinePaymentRequestDetailList().getInvoiceDetail().get(0).getReciptNo() != null && !paymentDetailsModel.getOnlinePaymentRequestDetailList().getInvoiceDetail().get(0).getReciptNo().isEmpty()){
                        tv_invoice_no.setText("Invoice No. : "+  paymentDetailsModel.getOnlinePaymentRequestDetailList().getInvoiceDetail().get(0).getReciptNo());
                    }else {
                        tv_invoice_no.setText("Invoice No. : ");
                    }

                    if (paymentDetailsModel.getOnlinePaymentRequestDetailList().getInvoiceDetail().get(0).getReciptSource() != null && !paymentDetailsModel.getOnlinePaymentRequestDetailList().getInvoiceDetail().get(0).getReciptSource().isEmpty()){
                        tv_invoice_source.setText("Invoice Source : "+  paymentDetailsModel.getOnlinePaymentRequestDetailList().getInvoiceDetail().get(0).getReciptSource());
                    }else {
                        tv_invoice_source.setText("Invoice Source : ");
                    }

                    tv_charge_type.setText("Charge type : "+paymentDetailsModel.getOnlinePaymentRequestDetailList().getInvoiceDetail().get(0).getPaymentModeDesc());
                    tv_Date_and_Time.setText("Date and Time : "+paymentDetailsModel.getOnlinePaymentRequestDetailList().getInvoiceDetail().get(0).getPaymentDateTime());
                    tv_payment_status.setText("Payment Status : "+paymentDetailsModel.getOnlinePaymentRequestDetailList().getInvoiceDetail().get(0).getTxnStatus());
                    // The raw transaction id is shown here, without the prefix the success path
                    // adds in onActivityResult.
                    tv_transaction_no.setText(paymentDetailsModel.getOnlinePaymentRequestDetailList().getInvoiceDetail().get(0).getTxnId());
                }
            }
        }else {
            Logger.getInstance().LogD(TAG, "onSuccess:not REQUEST_TYPE3:" + jsonObject.toString(), sharedPreference.getDbOfCurrentCompany());
        }

    }

    @Override
    public void onSuccess(BaseModel jsonObject, String tag) {
        // Only stops the spinner and logs; the tagged response changes no view.
        stopSppiner();
        Logger.getInstance().LogD(TAG, "onSuccess tag - "+tag+" jason " + jsonObject, sharedPreference.getDbOfCurrentCompany());

    }

    @Override
    public void onError(String error) {
        // Errors are logged with no message to the user, and the screen stays open as it is.
        stopSppiner();
        Logger.getInstance().LogD(TAG, "onError error - "+error, sharedPreference.getDbOfCurrentCompany());

    }

    @Override
    public void onNetworkError(String error, String tag) {
        // Stops the spinner and logs only the tag, not the error text.
        stopSppiner();
        Logger.getInstance().LogD(TAG, "onNetworkError tag - "+tag, sharedPreference.getDbOfCurrentCompany());

    }
}
