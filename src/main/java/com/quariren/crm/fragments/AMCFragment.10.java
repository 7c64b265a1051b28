package com.quariren.crm.fragments;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.eze.api.EzeAPI;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.activity.PaymentDetailsActivity;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.dto.collectionChequesDTO;
import com.quariren.crm.dto.collectionReceiptsDTO;
import com.quariren.crm.gsonModels.AmcDetailModel;
import com.quariren.crm.gsonModels.AmcResponsemodel;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.CallListResponse;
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
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import java.util.ArrayList;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for the AMC screen. It casts its host to LoginActivity to start and stop the spinner,
 * so it must only be attached to that activity. Server replies reach onSuccess with the request
 * type that was passed to ServerRequest.
 */
public class AMCFragment extends Fragment implements View.OnClickListener, AppConts, ListSelectListener,
        DatePickerDialog.OnDateSetListener, ServerUpdatedResponseListener, ImageNameListner,PermissionListener,RemoveImageListner {

    private LinearLayout llReceiptSource,llamc;
    private View parentView;

    private masterDataTableDao masterDataTbDao;
    private TextView tvTotalAmcCost;
    private CompanyPreference prefrence;
    private ArrayList<SubmitCallData.DocValue> imageList;
    private SharedPreference sharedPreference;
    private PosDeviceDetailsModel.POSDeviceDetailList posDeviceDetailList;
    private String mobileNo;
    private String invoiceno;
    private String invoiceSource;
    private String responseId;
    private String contractNo;
    private SubmitAmcData submitAmcData;
    private String selectedPaymentMethod;

    /**
     * Request types: 1 is the AMC submit reply, 2 the call list, 3 the AMC detail and 80 the POS
     * device detail. The spinner is stopped before any branch runs, so a failed reply does not
     * leave it showing.
     */
    @Override
    public void onSuccess(BaseModel response, int requestType) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
        }

        switch (requestType) {
            case 1:
                // A reply counts as success only when its WS state is "1", compared without regard
                // to case. Any other state shows the server's message description.
                if (response.getWSState().equalsIgnoreCase("1")) {
                    Log.d("AMCFragment:", "onSuccess REQUEST_TYPE1 response:" + response.toString());
                    AmcResponsemodel amcResponsemodel = (AmcResponsemodel) response;
                    confirmDialog(amcResponsemodel);
                    getSignatureObject();
                    // Images are sent only when at least one was attached. The POS payment screen
                    // is opened only inside this check, so it needs both a non-empty imageList and
                    // POS as the chosen method.
                    if (imageList.size() > 0) {
                        responseId = response.getResponseId();
                        contractNo = amcResponsemodel.getContractNumber();
                        GlobalMethods.submitImagesOnServer(getActivity(), responseId, imageList);
                        if (selectedPaymentMethod.equals(getString(R.string.pos))) {
                            String paymentRefId = amcResponsemodel.getPaymentRequestNo();
                            // Expects at least one invoice holding at least one payment detail,
                            // and that detail must be a collectionChequesDTO. Otherwise the index
                            // or the cast throws.
                            String totalAmountToPay = String.valueOf(((collectionChequesDTO) submitAmcData.getInvoiceDetails().get(0)
                                    .getPaymentDetail().get(0)).getAmount());
                            Intent intent = new Intent(getActivity(), PaymentDetailsActivity.class);
                            intent.putExtra("PAYMENT_REQUEST_NUMBER", paymentRefId);
                            intent.putExtra("IS_FROM_PAYMENT_HISTORY", false);
                            intent.putExtra("isFromAMC", true);
                            intent.putExtra("contractNo", contractNo);
                            // The total AMC cost label must hold text that Float.valueOf can
                            // parse, or a NumberFormatException is thrown here.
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
            case 2:
                if (response.getWSState().equalsIgnoreCase("1")) {
                    CallListResponse callListResponse = (CallListResponse) response;
                    // A null or empty call list is shown as an error. A non-"1" state in this
                    // branch shows nothing.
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
                        // Only the exact value "Y" counts as purchased. A missing argument or any
                        // other value makes setTextOnViews receive true. getArguments() itself
                        // must not be null.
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
            case 80:
                PosDeviceDetailsModel posDeviceDetailsModel = (PosDeviceDetailsModel) response;

                if (posDeviceDetailsModel != null) {
                    if (posDeviceDetailsModel.getPOSDeviceDetailList() != null &&
                            posDeviceDetailsModel.getPOSDeviceDetailList().size() > 0) {
                        // Only the first device in the list is used. Its mobile number is kept so
                        // it can be passed on to PaymentDetailsActivity once the submit succeeds.
                        posDeviceDetailList = posDeviceDetailsModel.getPOSDeviceDetailList().get(0);
                        mobileNo = posDeviceDetailsModel.getPOSDeviceDetailList().get(0).getMobileNo();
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
     * Each value is put under its own key and the JSON is then passed to EzeAPI.initialize. If a
     * put throws, the exception is only printed and initialize still runs with whatever keys were
     * set.
     */
    private void InitialiZedevice(String userName) {
        JSONObject param = new JSONObject();
        Logger.getInstance().LogD("AMC Fragment", "Pos payment Initialized", sharedPreference.getDbOfCurrentCompany());
        try {
            // The configured mode is trimmed before it is sent as appMode.
            String mode = AppConfig.getInstance().getPosAppMode().trim();
            // prodAppKey and demoAppKey both receive the same configured key.
            param.put("prodAppKey", AppConfig.getInstance().getPosApiKey());
            param.put("demoAppKey", AppConfig.getInstance().getPosApiKey());
            param.put("merchantName", AppConfig.getInstance().getPosMerchantName());
            param.put("userName", userName);
            param.put("currencyCode", "INR");
            param.put("appMode", mode);
            // These two flags are sent as the strings "true" and "false", not as booleans.
            param.put("captureSignature","true");
            param.put("prepareDevice","false");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.getInstance().LogD("AMC Fragment", param.toString(), sharedPreference.getDbOfCurrentCompany());
        // 10001 is the request code passed with this call, so any handler for its result has to
        // check for the same number.
        EzeAPI.initialize(getActivity(), 10001, param);
    }


    /**
     * Posts the user id and auth token to getPOSDeviceDetail. Request type 80 sends the reply to
     * the case 80 branch of onSuccess.
     */
    private void getPosDeviceDetails() {
        JSONObject jObjAll = new JSONObject();

        try {
            jObjAll.put("userId", prefrence.getUserId());
            jObjAll.put("authToken", prefrence.getAuthToken());
        } catch (JSONException e) {
            e.printStackTrace();
            // If the JSON cannot be built, the method returns before any network call or spinner
            // change.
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
            // When offline, the spinner is stopped 2000 ms after the snackbar is shown rather than
            // at once.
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
        // Clears llReceiptSource each time so repeated calls do not stack child views.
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
        if (submitAmcData.getInvoiceDetails() != null &&
                submitAmcData.getInvoiceDetails().size() > 0) {
            QueryBuilder<masterDataTable> builder = masterDataTbDao.queryBuilder();
            // Resolves the receipt source id to a description from master data of type MSTVTYPE.
            // greenDAO unique() returns null when no row matches and throws when more than one
            // does. The id is read through a cast to collectionReceiptsDTO.
            masterDataTable receiptSource = builder.where(masterDataTableDao.Properties.MasterType.eq("MSTVTYPE"),
                    masterDataTableDao.Properties.LookupCode.eq(((collectionReceiptsDTO) submitAmcData
                    .getInvoiceDetails().get(0)).getReceiptSourceId())).unique();
            tvInvoiceNo.setText(submitAmcData.getInvoiceDetails().get(0).getReceiptNumber());

            if (receiptSource != null) {
                tvInvoiceSource.setText(receiptSource.getDescription());
            }
            // The payment type is turned into a string so it can be matched against the string
            // codes below.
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
            // An unknown code leaves selectedType at -1, so no branch runs and the mode and amount
            // views keep their earlier text.
            switch (selectedType) {
                // Cash and POS have no reference, date or bank, so those rows and their captions
                // are hidden.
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
                    // Cheque and e-wallet share the reference, bank and date rows. Only the
                    // captions change.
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
                        // The e-wallet reference number is read from the cheque number field.
                        tvrefrenceNo.setText(String.valueOf(submitAmcData.getInvoiceDetails().get(0).getPaymentDetail().get(0).getChequeNumber()));
                        tvDate.setText(String.valueOf(submitAmcData.getInvoiceDetails().get(0).getPaymentDetail().get(0).getDate()));
                        // The bank-name row shows the e-wallet type's description, looked up under
                        // master type EWALLET. It stays unchanged when no row matches.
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

}
