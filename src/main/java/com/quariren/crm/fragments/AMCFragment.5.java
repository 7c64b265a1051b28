package com.quariren.crm.fragments;
import android.app.DatePickerDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ServerUpdatedResponseListener;
import com.quariren.crm.singleTon.SubmitAmcData;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.modelMaster;
import org.greenrobot.greendao.query.Query;

/**
 * Fragment that collects AMC bathroom and product rows into a SubmitAmcData instance and keeps
 * each bathroom's cost in step with the rows marked as covered.
 */
public class AMCFragment extends Fragment implements View.OnClickListener,  AppConts,ListSelectListener, DatePickerDialog.OnDateSetListener, ServerUpdatedResponseListener, ImageNameListner, PermissionListener, RemoveImageListner {
    private LinearLayout llBathroomAndProductDetail;

    private SubmitAmcData submitAmcData;
    private TextView tvActiveProductCat;
    private TextView tvActiveSubCat;
    private TextView tvActiveModelRange;
    private TextView tvActiveSku;
    private TextView tvActiveModelPrice;
    private CheckBox cbActiveCheckBoxcoveredInAMC;
    private View parentView;
    private AppIconTable appIconTable;
    private Query<modelMaster> modelQuery;
    private TextView tvTotalAmcCost;
    private TextView tvTotalpayCost;
    private TextView tvIgst;
    private TextView tvSgst;
    private TextView tvCgst;
    

    /**
     * Appends one product row to bathroom tg. When isToInflaterView is true, the target
     * LinearLayout is read from fullLayout's R.id.layout tag; otherwise fullLayout is the target
     * itself. Each row's view and its ProductDetails entry must share the same index in the layout
     * and the list.
     */
    private void inflateProductDetail(View fullLayout, boolean isToInflaterView, int tg) {
        int childCount;
        final LinearLayout allLayout;

        if (isToInflaterView) {
            allLayout = (LinearLayout) fullLayout.getTag(R.id.layout);
        } else {
            allLayout = (LinearLayout) fullLayout;
        }
        // Taken before the new row is added, so it is the new row's index (0 for the first row).
        // The listeners below capture it to find this row's ProductDetails.
        childCount = allLayout.getChildCount();
        final SubmitAmcData.ProductDetails productDetails = new SubmitAmcData.ProductDetails();
        // The list entry is added before the view so that list size and child count grow together.
        submitAmcData.getBathroomDetails().get(tg).getAmcProductDetails().add(productDetails);
        final View itemPD = LayoutInflater.from(getActivity()).inflate(R.layout.amc_product_detail, null);
        itemPD.setTag(productDetails);
        ImageView remove_product_detail = itemPD.findViewById(R.id.remove_product_detail);
        // Picasso shows the placeholder until the icon URL loads, or keeps it if loading fails.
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
        cb_coveredInAMC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Coverage is stored as the strings "Y" and "N". updateCost only counts rows
                    // holding "Y".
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

        // Quantity is stored only once the bathroom has a cost string, which updateCost writes.
        // Until updateCost has run for this bathroom, typed quantities are not saved.
        et_qty.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                if(!TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(tg).getBathroomCost())) {
                    submitAmcData.getBathroomDetails().get(tg).getAmcProductDetails().get(childCount).setQty(s.toString());
                    // Un-checking a checked box fires the listener above, which sets "N" and
                    // recomputes the cost. A changed quantity therefore drops the row from
                    // coverage until it is checked again. If the box is already unchecked, no
                    // listener fires.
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
                submitAmcData.getBathroomDetails().get(tg).getAmcProductDetails().remove(((LinearLayout) allLayout).getChildCount() - 1);
                ((LinearLayout) allLayout).removeViewAt(((LinearLayout) allLayout).getChildCount() - 1);

                // Recomputes from the list after removal. The removed row no longer contributes.
                updateCost(tg, childCount, true);

            }
        });

        View ll_prod_cat = itemPD.findViewById(R.id.ll_prod_cat);
        ll_prod_cat.setTag(R.id.obj, productDetails);
        ll_prod_cat.setTag(R.id.pos, tg);
        ll_prod_cat.setTag(R.id.child_count, childCount);

        ll_prod_cat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records which row's brand view the brand selection should fill, since the list
                // callbacks receive no row.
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

                // A brand must be chosen before the sub-category list opens.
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

                // A sub-category must be chosen before the model range list opens.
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
                // These active fields tell the model selection which row's SKU, price and checkbox
                // to update.
                tvActiveSku = tv_sku;
                tvActiveModelPrice = tv_model_price;
                cbActiveCheckBoxcoveredInAMC = cb_coveredInAMC;
                // The SKU list checks only that a brand is set, not the sub-category or range.
                if (tv_brand == null || tv_brand.getText().toString().trim().length() == 0) {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(getString(R.string.prod_cat_selection_error), AppConfig.getInstance().getBrand()), ColorUtil.getInstance().getC11());

                } else {
                    openModelList();


                }

            }
        });


        allLayout.addView(itemPD);

        // Runs after addView, so the count includes this row. With a single row, its remove button
        // is hidden. Only the new row's button is updated here; earlier rows keep their
        // visibility.
        if (allLayout.getChildCount() == 1) {
            remove_product_detail.setVisibility(View.GONE);
        } else {
            remove_product_detail.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Recomputes the AMC cost of bathroom tg and resets the fragment totals. The bathroom's view
     * index in llBathroomAndProductDetail must equal tg.
     */
    private void updateCost(int tg, int childCount, boolean b) {
        LinearLayout llBathrooms = (LinearLayout) llBathroomAndProductDetail.getChildAt(tg);
        // Totals and the tax lines are cleared and hidden, and the tax breakup button is shown
        // again. Any change to coverage therefore needs the breakup to be fetched again.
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
        modelMaster product = null;
        // Example: covered rows priced "1200" with qty "3" and "500" with an empty qty give 1200*3
        // + 500*1 = 4100. Rows not marked "Y", or with no SKU, add nothing.
        for (int i = 0; i < submitAmcData.getBathroomDetails().get(tg).getAmcProductDetails().size(); ++i) {
            if ("Y".equals(submitAmcData.getBathroomDetails().get(tg).getAmcProductDetails().get(i).getCoveredInAMC())) {
                String modelNo = submitAmcData.getBathroomDetails().get(tg).getAmcProductDetails().get(i).getSku();

                String qty = submitAmcData.getBathroomDetails().get(tg).getAmcProductDetails().get(i).getQty();


                if (modelNo != null) {
                    int modelPrice = 0;

                    // Parameter 0 of modelQuery is bound to the SKU, and the query is expected to
                    // return at most one model. If no model matches, the price counts as 0.
                    product = (modelMaster) modelQuery.setParameter(0, modelNo).unique();
                    if (product != null && !TextUtils.isEmpty(product.getModelPrice())) {
                        // Integer.parseInt throws NumberFormatException on a non-integer price
                        // such as "99.50".
                        modelPrice = Integer.parseInt(product.getModelPrice());
                    }

                    // An empty quantity counts as 1. A non-numeric quantity throws from parseInt.
                    int qtyInt = 1;

                    if (!TextUtils.isEmpty(qty)) {
                        qtyInt = Integer.parseInt(qty);
                    }
                    int totalCostForProduct = modelPrice * qtyInt;

                    tAmcCost += totalCostForProduct;
                }
            }
        }
        tv_amc_cost.setText("" + tAmcCost);
        // Written even when the sum is 0. This gives "0" rather than an empty cost, which the
        // quantity watcher then treats as set.
        submitAmcData.getBathroomDetails().get(tg).setBathroomCost(tAmcCost + "");

    }

}
