/*
 * Lets the user pick a model through a cascade of brand, then product category, then product, then
 * model, and returns the chosen model code to the calling activity. Each level's list comes from
 * MasterDataFilter on an AsyncTask and is shown in a popup dialog, which reports the pick back
 * through onItemSelect. A pick at a higher level clears the cached lists, positions and codes of
 * every level below it, so those lists are reloaded on their next open. Picking a model fills in
 * its product and category where master data allows, then finishes with RESULT_OK.
 */
package com.quariren.crm.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.adapters.PartSearchWarehouseAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.customDialog.CustomPopupSearchListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.gsonModels.PartSearchWarehouseResponse;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.utilities.MasterDataFilter;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.modelMaster;
import fenraDor.modelMasterDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the four selector rows and the toolbar icon, and as the
 * ListSelectListener that the popup dialogs call back with the user's pick.
 */
public class ModelSelectionActivity extends BaseActivity implements View.OnClickListener, AppConts, ListSelectListener {

    private LinearLayout ll_brand, ll_product_cat, ll_product, ll_model;
    private LinearLayout ll_parent;
    private TextView tv_brand, tv_product_cat, tv_product, tv_model;
    /**
     * Cached popup entries, one list per level. Each is fetched only while it is empty, so
     * clearing a list in onItemSelect is what forces a fresh query filtered by the new parent
     * code.
     */
    private ArrayList<PopUpValues> brandArray = new ArrayList<>(), prodCatArray = new ArrayList<>(), productArray = new ArrayList<>(), modelArray = new ArrayList<>();
    private MasterDataFilter mstDataFilter;
    /**
     * Index of the current pick at each level. It is passed to the dialogs as the preselected row
     * and compared in onItemSelect to detect a changed pick.
     */
    private int brandPosition = 0, prodCatPos = 0, prodPos = 0, modelPos = 0, chargablePos = 0;
    /**
     * Codes of the current picks. These filter the next level's query: brandCode for categories
     * and models, productCatCode for products, and productValue for models.
     */
    private String brandCode = "", productValue = "", productCatCode = "", modelCode = "";
    private TextView title;
    private ImageView ivMenu;
    private boolean isBranCodeChange;
    private Activity activity;
    private SharedPreference prefrence;
    private int MODEL_SELECTION_REQUEST = 1202;
    private LinearLayout part_search_layout;
    private ImageView iv_partSearch;
    private RelativeLayout rl_tableHeader;
    private TextView tv_partCodeValue, tv_partDescValue, tv_submitPSWarehouse;
    private EditText edt_parts;
    private RecyclerView rv_partsearchwarehouse;

    private View parentView;
    private List<PartSearchWarehouseResponse.PartSearchWarehouseList> partSearchWarehouseList = new ArrayList<>();
    private PartSearchWarehouseAdapter partSearchWarehouseAdapter;
    private LinearLayout ll_partDesc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.model_selection);
        prefrence = new SharedPreference(this);
        activity = this;
        // Clears any stored SKU code before the screen is built, so a value left from an earlier
        // selection does not persist while a new one is made.
        prefrence.setSkuCode("");
        // Views must exist before setIcon loads into ivMenu and before any click can reach the
        // selectors; mstDataFilter is created last, which still comes before any list can be
        // opened.
        initviews();
        setIcon();
        creatObjects();
    }

    /**
     * Binds the selector rows and value views, wires clicks, and applies theme colours and caption
     * text from AppConfig to the labels.
     */
    private void initviews() {
        ll_brand = (LinearLayout) findViewById(R.id.ll_brand);
        ll_product_cat = (LinearLayout) findViewById(R.id.ll_product_cat);
        ll_product = (LinearLayout) findViewById(R.id.ll_product);
        ll_model = (LinearLayout) findViewById(R.id.ll_model);
        ll_parent = (LinearLayout) findViewById(R.id.ll_parent);

        ll_brand.setOnClickListener(this);
        ll_product_cat.setOnClickListener(this);
        ll_product.setOnClickListener(this);
        ll_model.setOnClickListener(this);

        tv_brand = (TextView) findViewById(R.id.tv_brand);
        tv_product_cat = (TextView) findViewById(R.id.tv_product_cat);
        tv_product = (TextView) findViewById(R.id.tv_product);
        tv_model = (TextView) findViewById(R.id.tv_model);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        ivMenu = (ImageView) toolbar.findViewById(R.id.iv_menu);
        ivMenu.setOnClickListener(this);
        title.setText(getString(R.string.model_selection));


        tv_brand.setTextColor(ColorUtil.getInstance().getC7());
        tv_product_cat.setTextColor(ColorUtil.getInstance().getC7());
        tv_product.setTextColor(ColorUtil.getInstance().getC7());
        tv_model.setTextColor(ColorUtil.getInstance().getC7());

        TextView tv_pc = (TextView) findViewById(R.id.tv_pc);
        tv_pc.setTextColor(ColorUtil.getInstance().getC4());
        tv_pc.setText(AppConfig.getInstance().getBrand());

        TextView tv_sc = (TextView) findViewById(R.id.tv_sc);
        String prodCatg = String.format(getString(R.string.wd_prod_category_astr), AppConfig.getInstance().getProductCategory());
        tv_sc.setText(prodCatg);

        TextView tv_mr = (TextView) findViewById(R.id.tv_mr);
        tv_mr.setTextColor(ColorUtil.getInstance().getC4());
        String prodAstr = String.format(getString(R.string.wd_product_astr), AppConfig.getInstance().getProduct());
        tv_mr.setText(prodAstr);

        // This local shadows the field of the same name and points at the caption label (tv_s);
        // the field still refers to the selected-model value view.
        TextView tv_model = (TextView) findViewById(R.id.tv_s);
        tv_model.setTextColor(ColorUtil.getInstance().getC4());
        tv_model.setText(AppConfig.getInstance().getModel());
    }

    private void setIcon() {
        // Reads at most one row of the icon table; with no row a fresh AppIconTable is used so the
        // load call still has an object, and the user_icon placeholder covers a missing image.
        List<AppIconTable> appIconTable = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        AppIconTable iconTable = new AppIconTable();
        if (!appIconTable.isEmpty())
            iconTable = appIconTable.get(0);

        Picasso.with(this).load(iconTable.getIc108()).placeholder(R.drawable.user_icon).into(ivMenu);
    }

    private void creatObjects() {
        mstDataFilter = new MasterDataFilter();
    }

    @Override
    public void onClick(View v) {

        // The toolbar icon closes the screen without setting a result. Category and model lists
        // require a brand to be shown first, and the product list requires a category; the check
        // reads the displayed text, not the stored code.
        switch (v.getId()) {
            case R.id.iv_menu:
                finish();
                break;
            case R.id.ll_brand:
                openBrands();
                break;
            case R.id.ll_product_cat:
                if (tv_brand.getText().toString().trim().length() != 0) {
                    openProductCatList();
                } else {
                    Utility.getInstance().showSnackBar(this, ll_parent, String.format(this.getString(R.string.prod_cat_selection_error), AppConfig.getInstance().getBrand()), ColorUtil.getInstance().getC11());
                }

                break;
            case R.id.ll_product:
                if (tv_product_cat.getText().toString().trim().length() != 0) {
                    openProductList();
                } else {
                    Utility.getInstance().showSnackBar(this, ll_parent, this.getString(R.string.prod_selection_error), ColorUtil.getInstance().getC11());
                }

                break;
            case R.id.ll_model:
                // Only a brand is required here, so the model list can open with productValue
                // still empty and be filtered by brand alone; the error shown is the same brand
                // prompt used for categories.
                if (tv_brand.getText().toString().trim().length() != 0) {
                    openModelList();
                } else {
                    Utility.getInstance().showSnackBar(this, ll_parent, String.format(this.getString(R.string.prod_cat_selection_error), AppConfig.getInstance().getBrand()), ColorUtil.getInstance().getC11());
                }

                break;
        }
    }

    /**
     * Shows a progress spinner while the model list loads, then opens a searchable popup tagged
     * "modelList".
     */
    private void openModelList() {
        String selectedModel = !TextUtils.isEmpty(tv_model.getText()) ? tv_model.getText().toString().trim() : "";
        new AsyncTask<String, Void, Void>() {
            @Override
            protected void onPreExecute() {
                startSppiner(false);
            }

            @Override
            protected Void doInBackground(String... params) {
                String selectedModel = params[0];
                QuarirenApplication.getDaoSession().getModelMasterDao();
                // Reuses the cached list unless an upstream change emptied it; the reassignment
                // happens on the background thread and is read in onPostExecute, which runs on the
                // main thread after doInBackground finishes.
                if (modelArray.size() == 0) {
                    modelArray = mstDataFilter.getModelList(brandCode, productValue);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void deckList) {
                stopSppiner();
                // The popup opens only when there are at least two entries; for zero or one entry
                // the generic error snackbar is shown instead.
                if (modelArray.size() > 1) {
                    new CustomPopupSearchListDialog(activity, "modelList", modelPos, modelArray, ModelSelectionActivity.this, false, AppConfig.getInstance().getModel()).show();

                } else {
                    Utility.getInstance().showSnackBar(activity, ll_parent, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                }

            }
        }.execute(selectedModel);
    }

    /**
     * Same load-then-show pattern as the model list, but without a spinner and with a plain popup
     * tagged "prodCatList"; categories are filtered by the current brandCode.
     */
    private void openProductCatList() {
        String selectedLocation = !TextUtils.isEmpty(tv_product_cat.getText()) ? tv_product_cat.getText().toString().trim() : "";
        new AsyncTask<String, Void, Void>() {
            @Override
            protected Void doInBackground(String... params) {
                if (prodCatArray.size() == 0) {
                    prodCatArray = mstDataFilter.getProductCatList(brandCode, false, "");
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void deckList) {
                // As with the other lists, one entry or none leads to the error snackbar rather
                // than a dialog.
                if (prodCatArray.size() > 1) {
                    new CustomPopupListDialog(activity, "prodCatList", prodCatPos, prodCatArray, ModelSelectionActivity.this, false, AppConfig.getInstance().getProductCategory()).show();

                } else {
                    Utility.getInstance().showSnackBar(activity, ll_parent, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                }

            }
        }.execute(selectedLocation);
    }

    /**
     * Loads products for the chosen category code into a searchable popup tagged "prodList".
     */
    private void openProductList() {
        String selectedLocation = !TextUtils.isEmpty(tv_product.getText()) ? tv_product.getText().toString().trim() : "";
        new AsyncTask<String, Void, Void>() {
            @Override
            protected Void doInBackground(String... params) {
                String selectedLocation = params[0];
                if (productArray.size() == 0) {
                    productArray = mstDataFilter.getProductList(productCatCode);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void deckList) {
                if (productArray.size() > 1) {
                    new CustomPopupSearchListDialog(activity, "prodList", prodPos, productArray, ModelSelectionActivity.this, false, AppConfig.getInstance().getProduct()).show();

                } else {
                    Utility.getInstance().showSnackBar(activity, ll_parent, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                }

            }
        }.execute(selectedLocation);
    }

    /**
     * Loads the unfiltered brand list into a popup tagged "brandList".
     */
    private void openBrands() {

        String selectedLocation = !TextUtils.isEmpty(tv_brand.getText()) ? tv_brand.getText().toString().trim() : "";
        new AsyncTask<String, Void, Void>() {
            @Override
            protected Void doInBackground(String... params) {
                String selectedLocation = params[0];
                if (brandArray.size() == 0) {
                    brandArray = mstDataFilter.getBrands();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void deckList) {
                if (brandArray.size() > 1) {
                    new CustomPopupListDialog(activity, "brandList", brandPosition, brandArray, ModelSelectionActivity.this, false, AppConfig.getInstance().getBrand()).show();

                } else {
                    Utility.getInstance().showSnackBar(activity, ll_parent, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                }

            }
        }.execute(selectedLocation);

    }

    @Override
    public void onItemSelect(int position, String listType, String itemName, String code) {
        int temp;
        switch (listType) {
            case "brandList":
                temp = 0;
                break;
            case "prodCatList":
                temp = 1;
                break;
            case "prodList":
                temp = 2;
                break;
            case "modelList":
                temp = 3;
                break;
            default:
                temp = -1;
        }
        switch (temp) {
            case 0:

                // Only a different position triggers the reset. Re-picking the same brand keeps
                // the category, product and model below it, while a new brand clears all three
                // levels, including the product and model codes in preferences.
                if (position != brandPosition) {
                    prodCatArray.clear();
                    productArray.clear();
                    modelArray.clear();
                    tv_product_cat.setText("");
                    prodCatPos = 0;
                    productCatCode = "";
                    tv_product.setText("");
                    prodPos = 0;
                    productValue = "";
                    prefrence.setProductCode("");
                    tv_model.setText("");
                    modelPos = 0;
                    modelCode = "";
                    prefrence.setModelCode("");
                }

                brandPosition = position;
                tv_brand.setText(itemName);
                brandCode = code;

                isBranCodeChange = true;
                break;
            case 1:
                // Resets product and model when either the index or the code differs. For example,
                // picking row 2 again with the same code keeps them, but a code change at the same
                // index still clears them. The stored product code in preferences is not touched
                // here.
                if (position != prodCatPos || !TextUtils.equals(code, productCatCode)) {
                    productArray.clear();
                    modelArray.clear();
                    tv_product.setText("");
                    prodPos = 0;
                    productValue = "";
                    tv_model.setText("");
                    modelPos = 0;
                    modelCode = "";
                }
                productCatCode = code;
                tv_product_cat.setText(itemName);
                prodCatPos = position;
                break;

            case 2:
                // Clears only the model level when the product changes; the product code is
                // written to preferences on every pick, changed or not.
                if (position != prodPos || !TextUtils.equals(code, productValue)) {
                    tv_model.setText("");
                    modelPos = 0;
                    modelCode = "";
                    modelArray.clear();
                }
                prodPos = position;
                productValue = code;
                prefrence.setProductCode(code);
                tv_product.setText(itemName);
                break;

            // Records the model, back-fills its product and category from master data, then hands
            // the result back and closes.
            case 3:
                modelPos = position;
                modelCode = code;
                tv_model.setText(itemName);
                if (code != null) {
                    // Resolve the model's product and product category and show them
                    modelMasterDao modelMasterDao1 = QuarirenApplication.getDaoSession().getModelMasterDao();
                    // Only rows with delete flag "F" are matched, and only the first matching
                    // model row is used for the back-fill.
                    List<modelMaster> modelMasters = modelMasterDao1.queryBuilder().where(modelMasterDao.Properties.Model.eq(code), modelMasterDao.Properties.DeleteFlag.eq("F")).list();
                    if (modelMasters.size() > 0) {
                        String pr = modelMasters.get(0).getProduct();
                        masterDataTableDao masterdatatable = QuarirenApplication.getDaoSession().getMasterDataTableDao();
                        // Uses greenDAO's unique(), which returns null when nothing matches and
                        // throws if more than one row matches. The PROD row's parent lookup code
                        // is then taken as the category code.
                        masterDataTable dataTable = masterdatatable.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PROD"), masterDataTableDao.Properties.DeleteFlag.eq("F"), masterDataTableDao.Properties.Value.eq(pr)).unique();
                        if (dataTable != null) {
                            String pc = dataTable.getParentLookupCode();

                            masterDataTable dataTable1 = masterdatatable.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PCAT"), masterDataTableDao.Properties.DeleteFlag.eq("F"), masterDataTableDao.Properties.LookupCode.eq(pc)).unique();
                            // Product and category are overwritten only when both master rows are
                            // found. Because the activity finishes right after, the lasting effect
                            // is the product code saved to preferences.
                            if (dataTable1 != null) {
                                productValue = pr;
                                prefrence.setProductCode(productValue);
                                tv_product.setText(dataTable.getDescription());
                                productArray.clear();
                                productCatCode = pc;
                                tv_product_cat.setText(dataTable1.getDescription());
                            }
                        }
                    }
                }
                modelPos = position;

                // The caller receives the model code as "skuCode" and the displayed name as
                // "skuDescription". A null code still returns RESULT_OK, just without the
                // back-fill.
                Intent intent = new Intent();
                Bundle b = new Bundle();
                b.putString("skuCode", code);
                b.putString("skuDescription", itemName);
                intent.putExtras(b);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

}
