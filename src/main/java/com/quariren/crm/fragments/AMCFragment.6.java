package com.quariren.crm.fragments;

import android.app.DatePickerDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.R;
import com.quariren.crm.activity.BaseActivity;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.customDialog.CustomPopupSearchListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.fonts.Roboto_Light_Textview;
import com.quariren.crm.gsonModels.AmcResponsemodel;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ServerUpdatedResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.singleTon.SubmitAmcData;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.MasterDataFilter;
import com.quariren.crm.utilities.Utility;
import fenraDor.InvoiceInventoryTable;
import fenraDor.InvoiceInventoryTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import org.json.JSONObject;

// This file shows one section of the AMCFragment class. This section covers the option
// pickers, the click handling for the form controls, submitting the form, updating invoice
// status, the end date picker and the AMC registration request. It uses these members,
// declared elsewhere in the class:
//   private void inflateReceiptView()
//   private void openCustomerTypeDialog()
//   private void inflateProductDetail(View view, boolean z, int pos)
//   private boolean isAllValidationPass()
//   private void showReceiptSourceDialog(View view)
//   private void showBankNameDialog(View view)
//   private void showPaymentTypeDialog(View view)
//   private void openDateTimePicker()
//   private void openAmcTypeDialog()
//   private void openImageDialog()
//   private void openCustTypeDialog()
//   private void addFormChequesPart(LinearLayout layout)
//   private void getPosDeviceDetails()
public class AMCFragment extends Fragment implements View.OnClickListener, AppConts,
        ListSelectListener, DatePickerDialog.OnDateSetListener, ServerUpdatedResponseListener,
        ImageNameListner, PermissionListener, RemoveImageListner {

    private View parentView;
    private TextView tvActiveSubCat, tvActiveSku, tvActiveModelRange, tvActiveProductCat, tvAmcType;
    private EditText tvCustEmail, tvCustMobile, tvCustName, tvAddress, tvState, area,etCallId,edLandmark;

    //pop ups
    private ArrayList<PopUpValues> amcTypeLst, amcBrandLst, amcSubCatLst,
            amcModelRangeLst, amcSKULst;
    private int brandPosition, modelPos, prodPos, prodCatPos;
    private MasterDataFilter mstDataFilter;

    private LinearLayout llReceiptSource;

    private TextView tv_cheque_dates;
    private CompanyPreference prefrence;

    private Calendar endDateCalender, minCalendar, startCalender;
    private SubmitAmcData submitAmcData;
    private DatePickerDialog dialog;

    private EditText city,edPin;
    private String productValue, brandCode, isAmcPurchased, startDate,invoiceno,invoiceSource,selectedPaymentMethod;
    private SignaturePad signaturePad;


    /**
     * Loads the model list for the current brand off the main thread, then opens a searchable
     * picker with modelPos preselected.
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
                // An empty list counts as not yet loaded. A filter that returns nothing is
                // therefore queried again each time the picker opens, while a filled list is
                // reused.
                if (amcSKULst.size() == 0) {
                    amcSKULst = mstDataFilter.getModelList(brandCode, "");
                }
                return null;

            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // The fragment may have been detached while the query ran.
                if (getActivity() != null)
                    ((BaseActivity) getActivity()).stopSppiner();
                // onPostExecute runs on the main thread, so the dialog is built here and not in
                // doInBackground. An empty result shows an error snackbar instead.
                if (amcSKULst.size() > 0) {
                    CustomPopupSearchListDialog customPopupSearchListDialog = new CustomPopupSearchListDialog(getActivity(), "modelList", modelPos, amcSKULst, AMCFragment.this, false, AppConfig.getInstance().getModel());
                    customPopupSearchListDialog.show();
                    // The window attributes are copied first so that only the width and height
                    // change. The search dialog then takes the full screen height.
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
     * Loads the product list for productValue once, then opens a searchable picker with prodPos
     * preselected.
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

                    amcModelRangeLst = mstDataFilter.getProductList(productValue);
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
     * Loads the product categories for the current brand once, then opens a plain list picker.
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
     * Loads the brand list once, then opens a plain list picker with brandPosition preselected.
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
                // startDate is a mode flag that tells the shared date picker callback which field
                // receives the chosen date.
                startDate = "setCheckdate";
                // The search is limited to the clicked row, so the callback writes into this
                // cheque's own date view and not the first one in the form.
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
                // The add button's tag holds the receipt reference. Each receipt block is tagged
                // "receipt" plus that reference.
                View rootView = (View) llReceiptSource.findViewWithTag("receipt" + v.getTag());
                LinearLayout ll_cheque_part = (LinearLayout) rootView.findViewById(R.id.ll_cheque_detail_parts);
                addFormChequesPart(ll_cheque_part);
                break;

            case R.id.add_receipt:
                inflateReceiptView();
                break;

            case R.id.add_product_detail:
                // The button's pos tag must hold an Integer, or the unboxing cast fails.
                inflateProductDetail(v, true, (int) v.getTag(R.id.pos));
                break;

            case R.id.tv_submit:

                submitOnserver();

                break;

            case R.id.remove_form_cheque_part:
                String rootTagId = (String) v.getTag();
                // The remove button's tag has the form "...receipt_<ref>_cheque_...", and 8 is the
                // length of "receipt_", so for "receipt_3_cheque_1" this yields "3". The owning
                // receipt block is then found under the tag "receipt3".
                String chequeRef = rootTagId.substring((rootTagId.indexOf("receipt_") + 8), rootTagId.indexOf("_cheque_"));
                View chequeRootView = (View) llReceiptSource.findViewWithTag("receipt" + chequeRef);

                ViewGroup ll_cheque_parts = (ViewGroup) chequeRootView.findViewById(R.id.ll_cheque_detail_parts);
                View cureentChequeView = ll_cheque_parts.findViewWithTag(v.getTag());
                ll_cheque_parts.removeView(cureentChequeView);

                break;

            case R.id.remove_form_receipts_part:
                // Removing the receipt block also removes all cheque rows nested inside it.
                View rootListingView = (View) llReceiptSource.findViewWithTag("receipt" + v.getTag());
                llReceiptSource.removeView(rootListingView);
                break;

            case R.id.clear:
                signaturePad.clear();
                break;

            // Choosing quotation clears every receipt block. Choosing invoicing adds a fresh one.
            case R.id.radio_quotation:
                isAmcPurchased = "N";
                llReceiptSource.removeAllViews();

                break;

            case R.id.radio_invoicing:
                isAmcPurchased = "Y";
                inflateReceiptView();
                break;

            case R.id.ll_cust_type_cust:
                openCustomerTypeDialog();
                break;
        }

    }

    private void submitOnserver() {
        if (isAllValidationPass()) {
            // The POS device step is taken only when a POS code is configured and POS is the
            // chosen payment method. Otherwise the request is built directly.
            // selectedPaymentMethod must already be set here, because equals is called on it.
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

        // Each child of llReceiptSource is one receipt block holding a receipt number field. Blank
        // numbers are skipped.
        for (int i = 0; i < llReceiptSource.getChildCount(); i++) {
            EditText tv_invoice_no = llReceiptSource.getChildAt(i).findViewById(R.id.edt_receipt_no);
            String invoiceNo = tv_invoice_no.getText().toString().trim();

            if (!TextUtils.isEmpty(invoiceNo)) {
                PopUpValues popUpValues = new PopUpValues();
                popUpValues.setName(tvAmcType.getText().toString());
                // The probe only has its name set, so finding the chosen AMC type depends on how
                // PopUpValues compares entries.
                int index = amcTypeLst.indexOf(popUpValues);
                if (index != -1) {

                    masterDataTableDao masterDataTableDao1 = QuarirenApplication.getDaoSession().getMasterDataTableDao();
                    InvoiceInventoryTableDao invoiceInventoryTableDao = QuarirenApplication.getDaoSession().getInvoiceInventoryTableDao();
                    // The MSTVTYPE master entry maps the AMC type's lookup code to the invoice
                    // type stored in the inventory table.
                    masterDataTable masterData = masterDataTableDao1.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("MSTVTYPE"), masterDataTableDao.Properties.LookupCode.eq(amcTypeLst.get(index).getValue())).unique();
                    if (masterData != null) {
                        // Only an inventory row still in status "1" for this invoice type and
                        // number is moved to status 4. unique() returns null when nothing matches
                        // and throws if more than one row matches.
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
     * Opens the end date picker at endDateCalender's date. Dates before the start date cannot be
     * picked.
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
        // The minimum is the start date minus 10 seconds, so the start day itself stays selectable
        // even though the picker compares in milliseconds.
        dialog.getDatePicker().setMinDate(startCalender.getTime().getTime() - 10000);
        dialog.show();
    }

    public void createJsonRequest() {

        // Without a network nothing is sent and the invoice inventory is left unchanged.
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            ((LoginActivity) getActivity()).startSppiner();
            submitAmcData.setCallId(etCallId.getText().toString().trim());
            submitAmcData.setIsAmcPurchased(isAmcPurchased);
            // The AMC period is always sent as 12 months.
            submitAmcData.setPeriodInMonth("12");
            submitAmcData.setCustomerName(tvCustName.getText().toString().trim());
            submitAmcData.setEmailId(tvCustEmail.getText().toString().trim());
            submitAmcData.setCustomerRmn(tvCustMobile.getText().toString().trim());
            // The second address line is always sent empty.
            submitAmcData.setCustomerAddress2("");
            submitAmcData.setCustomerArea(area.getText().toString().trim());
            submitAmcData.setLandmark(edLandmark.getText().toString().trim());
            submitAmcData.setAddress(tvAddress.getText().toString().trim());
            submitAmcData.setCustomerState(tvState.getText().toString().trim());
            submitAmcData.setCustomerCity(city.getText().toString().trim());
            submitAmcData.setCustomerPincode(edPin.getText().toString().trim());

            JSONObject postDataParams = JsonRequests.getAmcRegistrationJson(prefrence
                    .getAuthToken(), prefrence.getUserId(), submitAmcData);

            // A null request body stops the spinner and shows an error. No invoice status is
            // changed.
            if (postDataParams != null) {
                String invoiceNo = ((Roboto_Light_Textview) parentView.findViewById(R.id.tv_invoice_no)).getText().toString();
                String invoiceSrc = ((Roboto_Light_Textview) parentView.findViewById(R.id.tv_invoice_source)).getText().toString();

                // The invoice number and source are kept only when a POS code is configured.
                if(!TextUtils.isEmpty(AppConfig.getInstance().getPosCode())){

                    invoiceno = invoiceNo;
                    invoiceSource = invoiceSrc;


                }
                // This runs before the request is sent, so entered receipt numbers are marked in
                // the local inventory whatever the server later answers.
                updateInvoiceStatus();

                // The response is parsed into AmcResponsemodel and delivered back to this fragment
                // as its ServerUpdatedResponseListener.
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
}
