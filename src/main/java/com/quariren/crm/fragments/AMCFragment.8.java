package com.quariren.crm.fragments;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomImageDialog;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ServerUpdatedResponseListener;
import com.quariren.crm.singleTon.SubmitAmcData;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.modelMaster;
import fenraDor.modelMasterDao;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * with AMC features, all necessary details are added here.
 * add model, model range, dynamic product layout
 */

public class AMCFragment extends Fragment implements View.OnClickListener,
        AppConts, ListSelectListener, DatePickerDialog.OnDateSetListener,
        ServerUpdatedResponseListener, ImageNameListner, PermissionListener, RemoveImageListner {
    private boolean isEwallet;


    

    private int paymentTypeSelectedPosition, bankNameSelectedPosition, receiptSourceSelectedPosition;

    private CustomImageDialog customImageDialog;


    private SubmitAmcData submitAmcData;
    private static ArrayList<PopUpValues> payment_typelist;


    private int amcTypePos, amcCustTpePos, amcLosPos, amcAreaPos, customerTypePos;

    private String brandCode, productCatCode, productValue,modelCode;

    private TextView  tvAmcType, tvCustType, tvActiveLoction,tv_payment_types, tvActiveArea, tvActiveScheme, tv_receipt_sources, tv_bank_names;
    private TextView tvActiveSku, tvActiveModelPrice, tvCustomerType;
    private TextView tvActiveModelRange, tvActiveProductCat, tvActiveSubCat;

    private RelativeLayout rl_cheque_parts;
    private LinearLayout llBathroomAndProductDetail, ll_cash_amount;
    private SharedPreference sharedPreference;
    private CheckBox cbActiveCheckBoxcoveredInAMC;

    private EditText ed_cash_amount;

    private boolean isBranCodeChange;

    private ArrayList<PopUpValues> amcTypeLst;
    private ArrayList<PopUpValues> amcCustTypeLst;
    private ArrayList<PopUpValues> amcSKULst;
    private ArrayList<PopUpValues> amcModelRangeLst;

    private ArrayList<PopUpValues> amcSubCatLst;

    private DatePickerDialog dialog;
    private Calendar calendar;

    private Calendar minCalendar, maxCalendar;

    private int prodPos, modelPos, prodCatPos;

    private int brandPosition;

    private String  selectedPaymentMethod;

    private View parentView;

    /**
     * Opens a date picker starting at the date held in calendar. Selectable dates run from now to
     * one calendar month ahead.
     */
    private void openDateTimePicker() {
        dialog = new DatePickerDialog(getActivity(), this, calendar.get(
                Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                .get(Calendar.DATE));
        dialog.setCancelable(true);

        try {
            minCalendar.setTime(new Date());
        } catch (Exception e) {
            minCalendar.setTime(new Date());
        }
        // 10000 ms (10 seconds) is taken off the current time so the limit sits just before the
        // picker's own "now" and today stays selectable.
        dialog.getDatePicker().setMinDate(minCalendar.getTime().getTime() - 10000);

        // Upper limit is one calendar month from now, e.g. a pick on 15 March allows dates up to
        // 15 April.
        maxCalendar.setTime(new Date());
        maxCalendar.add(Calendar.MONTH, +1);
        minCalendar.setTime(new Date());

        dialog.getDatePicker().setMinDate(minCalendar.getTime().getTime() -10000);
        dialog.getDatePicker().setMaxDate(maxCalendar.getTime().getTime());
        dialog.show();
    }

    private void openAmcTypeDialog() {
        // With an empty list no dialog opens and a snackbar is shown instead.
        if (amcTypeLst.size() > 0) {
            // The key "amcTypeList" must match the case label in onItemSelect, which routes the
            // pick back here.
            CustomPopupListDialog customPopupListDialog = new CustomPopupListDialog(getActivity(), "amcTypeList", amcTypePos, amcTypeLst, this,
                    false, getString(R.string.amc_type));
            customPopupListDialog.show();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }
    }
    private void openImageDialog() {
        customImageDialog = new CustomImageDialog(getActivity(), getString(R.string.doc_type),"11",this, this);
        customImageDialog.show();
    }

    private void openCustTypeDialog() {
        if (amcCustTypeLst.size() > 0) {
            // The key "amcCustList" must match the case label in onItemSelect.
            CustomPopupListDialog customPopupListDialog = new CustomPopupListDialog(getActivity(), "amcCustList", amcCustTpePos, amcCustTypeLst, this,
                    false, getString(R.string.cus_type));
            customPopupListDialog.show();
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }
    }



    @Override
    public void onItemSelect(int position, String which, String toShowText, String toUseValue) {
        // One callback serves every popup list. The key passed when each dialog was built selects
        // the branch, and an unknown key changes nothing.
        switch (which) {
            case "amcTypeList":
                // A null value clears the shown text but leaves the last value stored in
                // submitAmcData. The position is still saved.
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
                    // The active text view's tag must be an element of getBathroomDetails().
                    // indexOf depends on that element's equals, and a missing tag gives -1, which
                    // get() rejects.
                    SubmitAmcData.BathroomDetails tag = (SubmitAmcData.BathroomDetails) tvActiveLoction.getTag();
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
                amcLosPos = position;
                break;
            case "payment_typelist":

                // map the payment type value to the form to show; unknown values change no layout
                int trigActionForPaymentType = -1;
                // payment_typelist is static, so it is shared by every instance and must hold the
                // list the dialog showed, since position indexes it directly.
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
                // Cases 0 and 1 show the cash amount field, filled with the total AMC cost and
                // locked. Cases 2 and 3 hide it and show the detail container instead.
                switch (trigActionForPaymentType) {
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
                    case 2:
                        isEwallet = false;
                        ll_cash_amount.setVisibility(View.GONE);
                        ((LinearLayout) rl_cheque_parts.findViewById(R.id.ll_cheque_detail_parts)).removeAllViews();
                        rl_cheque_parts.setVisibility(View.VISIBLE);

                        // tv_payment_types is updated only after this switch, so here it still
                        // holds the previous choice. The form is added only when the choice
                        // changes.
                        if (!tv_payment_types.getText().toString().equals(toShowText)) {
                            addFormChequesPart((LinearLayout) rl_cheque_parts.findViewById(R.id.ll_cheque_detail_parts));
                        }
                        break;
                    case 3:
                        isEwallet = true;
                        ll_cash_amount.setVisibility(View.GONE);
                        ((LinearLayout) rl_cheque_parts.findViewById(R.id.ll_cheque_detail_parts)).removeAllViews();
                        rl_cheque_parts.setVisibility(View.VISIBLE);

                        if (!tv_payment_types.getText().toString().equals(toShowText)) {
                            addFormEwalletPart((LinearLayout) rl_cheque_parts.findViewById(R.id.ll_cheque_detail_parts));
                        }
                        break;
                }
                // Stored trimmed, while the raw text is what gets shown.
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
                // The active view's tags give the row: R.id.pos is the bathroom index in
                // llBathroomAndProductDetail and R.id.child_count is the product index in its
                // ll_product_detail_parent. Both must be Integer tags or the cast fails.
                int xPos = (int) tvActiveProductCat.getTag(R.id.pos);
                int yPos = (int) tvActiveProductCat.getTag(R.id.child_count);
                LinearLayout ll_product_detail_parent = ((LinearLayout) llBathroomAndProductDetail.getChildAt(xPos)).findViewById(R.id.ll_product_detail_parent);
                RelativeLayout active_rl_product = (RelativeLayout) ll_product_detail_parent.getChildAt(yPos);
                // brandPosition is one field for all rows, so the reset runs when the pick differs
                // from the last brand picked in any row. A new brand clears sub category, model
                // range and SKU together with their lists, codes and stored preferences, so later
                // pickers reload for that brand.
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
                brandCode = toUseValue;
                sharedPreference.setBranCode(brandCode);
                // The brand code is stored in the product's productCat field.
                submitAmcData.getBathroomDetails().get(xPos).getAmcProductDetails().get(yPos).setProductCat(toUseValue);
                isBranCodeChange = true;
                break;

            case "prodCatList":
                xPos = (int) tvActiveSubCat.getTag(R.id.pos);
                yPos = (int) tvActiveSubCat.getTag(R.id.child_count);
                ll_product_detail_parent = ((LinearLayout) llBathroomAndProductDetail.getChildAt(xPos)).findViewById(R.id.ll_product_detail_parent);
                active_rl_product = (RelativeLayout) ll_product_detail_parent.getChildAt(yPos);
                // A new sub category resets model range and SKU, and their lists, so their pickers
                // reload for it.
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

                    if (tvActiveSubCat != null) {
                        tvActiveSubCat.setText("");
                    }
                    modelPos = 0;
                    modelCode = "";
                    sharedPreference.setModelCode("");
                }
                prodCatPos = position;
                productCatCode = toUseValue;

                // The sub category text is set after the reset above, so the cleared
                // tvActiveSubCat shows the new choice.
                TextView tv_subcat = (TextView) active_rl_product.findViewById(R.id.tv_sub_cat);
                submitAmcData.getBathroomDetails().get(xPos).getAmcProductDetails().get(yPos).setProdSubCat(toUseValue);
                tv_subcat.setText(toShowText);
                break;
            case "prodList":
                xPos = (int) tvActiveModelRange.getTag(R.id.pos);
                yPos = (int) tvActiveModelRange.getTag(R.id.child_count);
                ll_product_detail_parent = ((LinearLayout) llBathroomAndProductDetail.getChildAt(xPos)).findViewById(R.id.ll_product_detail_parent);
                active_rl_product = (RelativeLayout) ll_product_detail_parent.getChildAt(yPos);
                // A new model range resets only the SKU. Brand and sub category are kept.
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
            // Unlike the other levels, picking a model fills the levels above it from the local
            // database. It does not clear them.
            case "modelList":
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
                    // Only the first matching model is used when several rows share the code.
                    if (modelMasterList.size() > 0) {
                        // master entry of that product
                        String valueOfModelRange = modelMasterList.get(0).getProduct();
                        // unique() returns null when nothing matches, which ends the fill here. It
                        // throws if more than one row matches.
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
                            // Model range, sub category and price are filled only when both the
                            // PROD entry and its PCAT parent exist. Otherwise only the SKU is set.
                            if (categoryData != null) {
                                productValue = valueOfModelRange;
                                sharedPreference.setProductCode(productValue);
                                TextView CRMmasterTextview = (TextView) active_rl_product.findViewById(R.id.tv_model_range);
                                if (CRMmasterTextview != null) {
                                    // The stored value is the PROD value, while the shown text is
                                    // its description.
                                    submitAmcData.getBathroomDetails().get(xPos).getAmcProductDetails().get(yPos).setModelRange(valueOfModelRange);
                                    CRMmasterTextview.setText(masterData.getDescription());
                                }
                                // These lists are cleared so the next open of those pickers
                                // reloads them to match the filled values.
                                amcModelRangeLst.clear();

                                productCatCode = parentLookUp;
                                amcSubCatLst.clear();
                                TextView subcatTextView = (TextView) active_rl_product.findViewById(R.id.tv_sub_cat);
                                if (subcatTextView != null) {
                                    // This query leaves out the delete flag. It cannot return null
                                    // here because categoryData already matched the same code
                                    // under a stricter filter.
                                    masterDataTable subCatData = QuarirenApplication.getDaoSession().
                                            getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PCAT")
                                            , masterDataTableDao.Properties.LookupCode.eq(parentLookUp)).unique();
                                    submitAmcData.getBathroomDetails().get(xPos).getAmcProductDetails().get(yPos).setProdSubCat(subCatData.getValue());

                                    subcatTextView.setText(categoryData.getDescription());

                                }
                                amcSKULst.clear();
                                ((TextView) ll_bathroom_detail_parent.findViewById(R.id.et_qty)).getText().toString();
                                // The model price replaces both the bathroom row's cost and the
                                // product's cost.
                                submitAmcData.getBathroomDetails().get(xPos).setBathroomCost(modelMasterList.get(0).getModelPrice());
                                submitAmcData.getBathroomDetails().get(xPos).getAmcProductDetails().get(yPos).setModelCoast(modelMasterList.get(0).getModelPrice());
                                tvActiveModelPrice.setText(modelMasterList.get(0).getModelPrice());
                                // The covered-in-AMC box is reset for the newly chosen model.
                                cbActiveCheckBoxcoveredInAMC.setChecked(false);
                            }
                        }
                    }
                }
                break;



            // A separate list from "amcCustList", stored through setCustomerTypeCustomer rather
            // than setCustomerType.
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
}
