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
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ServerUpdatedResponseListener;
import com.quariren.crm.singleTon.SubmitAmcData;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.modelMaster;
import fenraDor.modelMasterDao;

public class AMCFragment extends Fragment implements View.OnClickListener, AppConts, ListSelectListener, DatePickerDialog.OnDateSetListener, ServerUpdatedResponseListener, ImageNameListner, PermissionListener, RemoveImageListner {

    private SubmitAmcData submitAmcData;


    private View parentView;

    private TextView tvActiveProductCat;
    private TextView tvActiveSubCat;
    private TextView tvActiveModelRange;
    private TextView tvActiveSku;
    private TextView tvActiveModelPrice;
    private CheckBox cbActiveCheckBoxcoveredInAMC;


    private AppIconTable appIconTable;
    private masterDataTableDao masterDataTbDao;


    private String brandCode;
    private String productCatCode;
    private String productValue;
    private String modelCode;

    /**
     * Builds one product row for the bathroom at pos and appends it to finalLlProdView, which must
     * be a LinearLayout. Every listener captures pos and index, so the row stays bound to the list
     * slot it was built for. When enable is false, editing is turned off and the remove icon is
     * hidden.
     */
    private void inflateProductDetail1(final View finalLlProdView, boolean incrementSize, final int pos, final SubmitAmcData.ProductDetails mAmcProductDetail, final boolean enable) {

        // The row's slot is taken from the child count before this view is added. This assumes the
        // bathroom's product list and the child views have the same order and length. For example,
        // with two rows already present, index is 2 and the heading reads "#3".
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

        // A brand is matched on LookupCode, while sub-category and product are matched on Value.
        // DeleteFlag "F" limits each lookup to rows not marked deleted. unique() expects at most
        // one match.
        masterDataTable prodCatData = masterDataTbDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("BRND"), masterDataTableDao.Properties.LookupCode.eq(mAmcProductDetail.getProductCat()), masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
        if (prodCatData != null) {
            // These code fields belong to the fragment, not the row, so each inflated row
            // overwrites them and the last matching row wins.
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

        // Only "Y" counts as covered. Null or any other value leaves the box unchecked.
        if ("Y".equals(mAmcProductDetail.getCoveredInAMC())) {
            cViewCheckBox.setChecked(true);
        } else {
            cViewCheckBox.setChecked(false);
        }

        cViewCheckBox.setEnabled(enable);

        // The listener is attached after the initial setChecked, so filling in a saved row does
        // not write back or call updateCost. It fires only on a real state change.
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


        // The SKU's model record takes precedence over the stored names. It re-derives the product
        // from the model and the sub-category from that product's parent lookup code, and it
        // overwrites the texts set above whenever those records exist.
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
            // The price shown is the stored model cost, not a value looked up from the model
            // record.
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

        // The text is set before the watcher is attached, so the initial value is not treated as a
        // user edit.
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

                // A quantity edit is saved only once the bathroom has a cost. Without a cost the
                // typed value stays in the field and is not stored.
                if (!TextUtils.isEmpty(submitAmcData.getBathroomDetails().get(pos).getBathroomCost())) {
                    submitAmcData.getBathroomDetails().get(pos).getAmcProductDetails().get(index).setQty(s.toString());
                    // Editing unchecks coverage. If the box was checked, this fires the checkbox
                    // listener, which stores "N" and calls updateCost with false, so the cost has
                    // to be re-applied by checking the box again.
                    cViewCheckBox.setChecked(false);
                }
            }
        });

        final EditText etModelSrno = (EditText) prodView.findViewById(R.id.et_model_sn);
        // As with quantity, the serial number is filled in before its watcher is added.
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
                // Unlike quantity, the serial number is saved on every edit, with no bathroom-cost
                // condition.
                submitAmcData.getBathroomDetails().get(pos).getAmcProductDetails().get(index).setModelSN(s.toString());
                // Any change to the serial number also withdraws AMC coverage through the checkbox
                // listener.
                cViewCheckBox.setChecked(false);
            }
        });

        ivRemoveProd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // removes the last product entry and its view
                submitAmcData.getBathroomDetails().get(pos).getAmcProductDetails().remove(((LinearLayout) finalLlProdView).getChildCount() - 1);
                ((LinearLayout) finalLlProdView).removeViewAt(((LinearLayout) finalLlProdView).getChildCount() - 1);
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
                // The tvActive fields tell the later list-selection callback which row's views to
                // fill. They always point at the row whose selector was tapped last.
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

                // A sub-category list opens only after a brand has been chosen. Whitespace-only
                // text counts as empty.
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
                // The product list requires a chosen sub-category, but the error message names the
                // product category label.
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
                // The SKU, price and coverage views are recorded together so a model pick can
                // update all three in this row.
                tvActiveSku = tvSkuModelName;
                tvActiveModelPrice = tvModelPrice;
                cbActiveCheckBoxcoveredInAMC = cViewCheckBox;
                // Model selection checks only for a brand. A sub-category or product need not be
                // chosen first.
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

        // This check runs after addView, so a count of 1 means this is the only row. The sole row
        // cannot be removed, and a disabled row never shows the remove icon.
        if (((LinearLayout) finalLlProdView).getChildCount() == 1 || !enable) {
            ivRemoveProd.setVisibility(View.GONE);
        } else {
            ivRemoveProd.setVisibility(View.VISIBLE);
        }
    }
}
