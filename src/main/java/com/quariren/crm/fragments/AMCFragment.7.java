package com.quariren.crm.fragments;
import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.dto.collectionChequesDTO;
import com.quariren.crm.dto.collectionReceiptsDTO;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ServerUpdatedResponseListener;
import com.quariren.crm.singleTon.SubmitAmcData;
import com.quariren.crm.utilities.Utility;
import java.util.ArrayList;

/**
 * Form for entering an AMC with its bathrooms, receipts and payments. It also serves as the
 * selection listener for its own list, date and image pickers.
 */
public class AMCFragment extends Fragment implements View.OnClickListener, AppConts, ListSelectListener, DatePickerDialog.OnDateSetListener, ServerUpdatedResponseListener, ImageNameListner, PermissionListener, RemoveImageListner {

    /**
     * These lists are static, so every instance of this fragment shares them. Validation and the
     * pickers index into them and need them filled.
     */
    private static ArrayList<PopUpValues> service_type_list;
    private static ArrayList<PopUpValues> receipt_source_list;
    private static ArrayList<PopUpValues> payment_typelist;
    private static ArrayList<PopUpValues> bank_name_list;
    private static ArrayList<PopUpValues> ewallet_list;
    private LinearLayout llReceiptSource;


    private SubmitAmcData submitAmcData;
    private TextView tv_service_types;
    private TextView tvCustCode;
    private TextView tvCustType;
    private TextView tvAmcType;
    EditText edDiscount;
    private TextView tvTotalAmcCost, tvTotalpayCost;
    private TextView tv_receipt_sources, tv_payment_types, tv_bank_names;
    private int receiptSourceSelectedPosition;
    private int paymentTypeSelectedPosition;
    private int paymentOptionSelectedPosition;
    private int bankNameSelectedPosition;
    private String isAmcPurchased;
    private boolean isEwallet;
    private View parentView;
    private LinearLayout ll_cash_amount;


    private EditText etCallId, etNoOfBathroom;
    private EditText ed_cash_amount;
    private RelativeLayout rl_cheque_parts;
    private SignaturePad signaturePad;


    /**
     * Shows a snackbar for the first failing check and returns false. On success all checks passed
     * and submitAmcData holds the gathered receipts. Header fields are checked before bathrooms,
     * then receipts, totals, discount, signature and dates.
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
            // Every bathroom needs a location, area, scheme and amount, and every product under it
            // needs a SKU. An empty bathroom list passes this block.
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
                    for (int j = 0; j < submitAmcData.getBathroomDetails().get(i).getAmcProductDetails().size(); j++) {
                        if (TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(i).getAmcProductDetails().get(j).getSku())) {
                            Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(getString(R.string.sku_selection_error), AppConfig.getInstance().getProduct()), ColorUtil.getInstance().getC11());
                            return false;
                        }
                    }

                }

            }

            ArrayList<collectionReceiptsDTO> collectionReceiptsDTOArrayList = new ArrayList<>();

            // Each child of llReceiptSource is one receipt row holding the ids read below. Fields
            // are recoloured to C7 as they are read.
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
                if (!TextUtils.isEmpty(payment_type)) {
                    PopUpValues popUpValues = new PopUpValues();
                    popUpValues.setName(payment_type);
                    // The payment type text is looked up by building a PopUpValues with only its
                    // name. If no entry matches, indexOf gives -1 and get throws. The matched
                    // value must be a numeric string for parseInt.
                    int payment_position = payment_typelist.indexOf(popUpValues);
                    receiptsDTO.setPaymentType(Integer.parseInt(payment_typelist.get(payment_position).getValue()));
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_payment_type), ColorUtil.getInstance().getC11());
                    return false;
                }

                // This is the per-receipt total, reset for each row and stored with the receipt.
                float totalAmount = 0.0F;


                ArrayList<collectionChequesDTO> collectionChequesDTOS = new ArrayList<>();


                // types 4 and 7 carry a list of cheque / e-wallet entries, types 3 and 5 a single amount
                if (receiptsDTO.getPaymentType() == Integer.parseInt("4") || receiptsDTO.getPaymentType() == Integer.parseInt("7")) {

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
                            // The wallet id is the text between the first "(" and the first ")",
                            // so "Wallet (W9)" gives "W9". Without both brackets, in that order,
                            // substring throws.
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

                        // Checks run in a fixed order: cheque number or reference, date, bank for
                        // type 4 or wallet id for type 7, then amount. The first failure shows its
                        // message and stops.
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
                            // Parses the amount again, untrimmed, inside a try so that a bad value
                            // is reported instead of thrown.
                            try {
                                chequesDTO.setAmount(Float.parseFloat(edt_cheque_amount.getText().toString()));
                            } catch (NumberFormatException ex) {
                                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_amount), ColorUtil.getInstance().getC11());
                                return false;
                            }
                            // Types 4 and 7 may hold several entries, and the receipt total is
                            // their sum.
                            totalAmount = totalAmount + chequesDTO.getAmount();
                            collectionChequesDTOS.add(chequesDTO);

                        }

                    }
                } else if (receiptsDTO.getPaymentType() == Integer.parseInt("3") || receiptsDTO.getPaymentType() == Integer.parseInt("5")) {

                    collectionChequesDTO chequesDTO = new collectionChequesDTO();
                    EditText edt_cash_amount = view.findViewById(R.id.edt_cash_amount);
                    edt_cash_amount.setTextColor(ColorUtil.getInstance().getC7());
                    try {
                        if (!TextUtils.isEmpty(edt_cash_amount.getText().toString())) {

                            // A cash-type amount must equal the displayed total AMC cost exactly
                            // as parsed floats, so "1500" and "1500.0" both match 1500. An empty
                            // or non-numeric total throws NumberFormatException, which is reported
                            // as an amount error.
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
                        // Types 3 and 5 carry one amount, so this assigns rather than adds.
                        totalAmount = chequesDTO.getAmount();
                        collectionChequesDTOS.add(chequesDTO);

                    }

                }
                // A payment type outside 3, 4, 5 and 7 passes with an empty detail list and a
                // total of 0.
                receiptsDTO.setPaymentDetail(collectionChequesDTOS);

                receiptsDTO.setTotalAmount(totalAmount);

                collectionReceiptsDTOArrayList.add(receiptsDTO);


            }

            // Invoice details are stored on submitAmcData before the total, discount, signature
            // and date checks. A later false return leaves them set.
            submitAmcData.setInvoiceDetails(collectionReceiptsDTOArrayList);

            float amount = 0.0F;
            for (int i = 0; i < submitAmcData.getInvoiceDetails().size(); i++) {
                amount = amount + submitAmcData.getInvoiceDetails().get(i).getTotalAmount();
            }

            // Receipt totals must add up exactly to the AMC cost only when isAmcPurchased is "Y".
            // isAmcPurchased must be non-null here, or equals throws.
            if (amount != submitAmcData.getTotalAmcCost() && isAmcPurchased.equals("Y")) {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.total_amount_error), ColorUtil.getInstance().getC11());
                return false;

            }

            // The discount is compared only when both the discount and pay fields are non-blank.
            // It may equal the payable cost but not exceed it.
            if (!TextUtils.isEmpty(edDiscount.getText().toString()) && !TextUtils.isEmpty(edDiscount.getText().toString().trim()) && !TextUtils.isEmpty(tvTotalpayCost.getText().toString()) && !TextUtils.isEmpty(tvTotalpayCost.getText().toString().trim())) {
                if (Float.parseFloat(edDiscount.getText().toString()) > Float.parseFloat(tvTotalpayCost.getText().toString())) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.discount_error), ColorUtil.getInstance().getC11());
                    return false;
                }
            }


            // The signature and the AMC start and end dates are checked last, after all receipt
            // data has been gathered.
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
     * Opens the receipt source picker for the given row. The current text selects the matching
     * entry, and empty or unmatched text falls back to position 0.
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

    /**
     * isEwallet picks the wallet list or the bank list, and both dialogs use the "bank_name_list"
     * key. The row's bank field is kept in tv_bank_names.
     */
    private void showBankNameDialog(View pv_parent) {
        tv_bank_names = pv_parent.findViewById(R.id.tv_bank_name);
        String temp_tv_service_types = null;
        if (tv_service_types != null) {
            temp_tv_service_types = tv_service_types.getText().toString();
        }
        bankNameSelectedPosition = 0;
        // The preselected position comes from tv_service_types matched against service_type_list.
        // A missing view, empty text or no match falls back to 0.
        if (!TextUtils.isEmpty(temp_tv_service_types)) {
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setName(temp_tv_service_types);
            bankNameSelectedPosition = service_type_list.indexOf(popUpValues);
        }

        if (bankNameSelectedPosition == -1) {
            bankNameSelectedPosition = 0;
        }

        CustomPopupListDialog customPopupListDialog;
        if (isEwallet) {
            customPopupListDialog = new CustomPopupListDialog(getActivity(), "bank_name_list", bankNameSelectedPosition, ewallet_list, AMCFragment.this, false, getString(R.string.ewellet_type));
        } else {
            customPopupListDialog = new CustomPopupListDialog(getActivity(), "bank_name_list", bankNameSelectedPosition, bank_name_list, AMCFragment.this, false, getString(R.string.bank_name));

        }
        customPopupListDialog.show();

    }

    private void showPaymentTypeDialog(View pv_parent) {
        // Receipt rows are tagged "receipt" plus the tag of the clicked view, so tag 2 finds
        // "receipt2". That row's payment and amount views are kept in fields.
        View view = llReceiptSource.findViewWithTag("receipt" + pv_parent.getTag());
        tv_payment_types = view.findViewById(R.id.tv_payment_type);
        ll_cash_amount = view.findViewById(R.id.ll_cash_amount);
        ed_cash_amount = view.findViewById(R.id.edt_cash_amount);
        rl_cheque_parts = view.findViewById(R.id.rl_cheque_parts);
        String temp_tv_service_types = tv_payment_types.getText().toString();
        paymentTypeSelectedPosition = 0;
        if (!TextUtils.isEmpty(temp_tv_service_types)) {
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setName(temp_tv_service_types);
            paymentTypeSelectedPosition = payment_typelist.indexOf(popUpValues);
        }

        if (paymentTypeSelectedPosition == -1) {
            paymentTypeSelectedPosition = 0;
        }

        CustomPopupListDialog customPopupListDialog = new CustomPopupListDialog(getActivity(), "payment_typelist", paymentOptionSelectedPosition, payment_typelist, AMCFragment.this, false, getString(R.string.payment_options));
        customPopupListDialog.show();

    }


}
