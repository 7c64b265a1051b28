/*
 * Lets the user narrow a part search by brand, product category, product and model, using lists
 * loaded from the local master data into popup dialogs, then opens a part search list screen and
 * shows the part code and description it returns. Choosing a higher level clears every lower
 * selection, and choosing a model fills in its product and category from the local database. With
 * the "fromPartSales" argument, submit builds a sales product on the hosting LoginActivity, priced
 * from the local part price table, and closes the fragment. Otherwise submit asks the server for
 * warehouse stock of the part code and lists the rows. The mode flag is read first, views are
 * bound next, and the list caches are created last, before any click can use them.
 */
package com.quariren.crm.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.BaseActivity;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.activity.PartSearchListActivity;
import com.quariren.crm.adapters.PartSearchWarehouseAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.customDialog.CustomPopupSearchListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.PartSearchWarehouseResponse;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.singleTon.SubmitSalesData;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.MasterDataFilter;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.modelMaster;
import fenraDor.modelMasterDao;
import fenraDor.partMaster;
import fenraDor.partPriceMaster;
import fenraDor.partPriceMasterDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.json.JSONObject;

/**
 * The fragment is its own listener for clicks, dialog selections (onItemSelect) and server
 * callbacks, so each dialog and request is given PartSearchFragment.this.
 */
public class PartSearchFragment extends Fragment implements View.OnClickListener, AppConts, ListSelectListener, ServerResponseListener {

    private SharedPreference sharedPreference;
    private View parentView;
    private NumberPicker partQn;
    private EditText edt_parts;
    private TextView tv_brand, tv_model, tv_product_cat, tv_product, tv_partDescValue, tv_partCodeValue;
    private EditText edt_partSN;
    /**
     * Cached dialog lists, loaded in the background only while empty and cleared when a parent
     * selection changes, so the next opening reloads them with the new filter codes.
     */
    private ArrayList<PopUpValues> prodCatArray, productArray, brandArray, modelArray;
    private RecyclerView rv_partsearchwarehouse;
    /**
     * isBranCodeChange turns true once any brand is picked in a dialog and is what allows the part
     * search to open; isFromPartSales switches on the sales fields and the sales submit path.
     */
    private boolean isBranCodeChange, isFromPartSales;
    /**
     * Index of the current choice in each list, handed to the dialogs as the preselected row and
     * reset to 0 whenever a parent level changes.
     */
    private int brandPosition = 0, prodCatPos = 0, prodPos = 0, modelPos = 0, chargablePos = 0;
    private CompanyPreference prefrence;
    /**
     * Lookup codes of the current choices, used as filters for the child lists and sent to the
     * search screen; an empty string means nothing is chosen at that level.
     */
    private String brandCode = "", productValue = "", productCatCode = "", modelCode = "";
    private LinearLayout ll_parent;
    private MasterDataFilter mstDataFilter;
    private List<masterDataTable> brandList, prodList, productCatList;
    ImageView iv_partSearch;


    private LinearLayout ll_partDesc, ll_partSn, ll_partQn;


    private List<modelMaster> productModelLst;
    private List<partMaster> partsList;
    /**
     * Compiled once in creatObjects with a single parameter at index 0, which the sales submit
     * binds to the chosen part code before each lookup.
     */
    private Query<partPriceMaster> partPriceQuery;
    private RelativeLayout rl_tableHeader;

    /*Warehouse Array list*/
    private List<PartSearchWarehouseResponse.PartSearchWarehouseList> partSearchWarehouseList = new ArrayList<>();


    /**
     * Only inflates the layout; views are looked up later from parentView in onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflaater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflaater.inflate(R.layout.part_search, container, false);
        return parentView;
    }

    /**
     * The order matters: initviews reads isFromPartSales to decide which sales views to bind, and
     * creatObjects must run before any click reaches the list caches.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        prefrence = new CompanyPreference(getActivity());
        sharedPreference = new SharedPreference(getActivity());
        // A missing bundle or a missing key leaves the fragment in plain search mode.
        if (getArguments() != null && getArguments().getBoolean("fromPartSales", false)) {
            isFromPartSales = true;
        }
        initviews();
        setIcon();
        creatObjects();
    }

    /**
     * Uses the first AppIconTable row, or an empty entity when the table has no rows, and loads
     * its image into the search button; the user_icon drawable is shown as the placeholder
     * meanwhile.
     */
    private void setIcon() {
        List<AppIconTable> appIconTableList = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        AppIconTable appIconTable;
        if (!appIconTableList.isEmpty())
            appIconTable = appIconTableList.get(0);
        else
            appIconTable = new AppIconTable();

        Picasso.with(getActivity())
                .load(appIconTable.getIc15())
                .placeholder(R.drawable.user_icon)
                .into(iv_partSearch);
    }

    /**
     * Fills the part fields from the result extras of the part search list; partSearchText,
     * partCode and partDesc must all be present, since each is trimmed before it is checked. Blank
     * code or description is shown as the "na" string.
     */
    private void setValues(Bundle extras) {
        ll_partDesc.setVisibility(View.VISIBLE);
        if (isFromPartSales) {
            // The serial number and quantity rows only appear in sales mode, matching the views
            // initviews binds only in that mode.
            ll_partSn.setVisibility(View.VISIBLE);
            ll_partQn.setVisibility(View.VISIBLE);
        }
        if (extras.getString("partSearchText").trim().length() != 0) {
            edt_parts.setText(extras.getString("partSearchText"));
        } else
            edt_parts.setText("");
        if (extras.getString("partCode").trim().length() != 0)
            tv_partCodeValue.setText(extras.getString("partCode"));
        else
            tv_partCodeValue.setText(getString(R.string.na));

        if (extras.getString("partDesc").trim().length() != 0)
            tv_partDescValue.setText(extras.getString("partDesc"));
        else
            tv_partDescValue.setText(getString(R.string.na));
    }

    /**
     * Binds views and click handlers; the four selector rows and the search field live inside
     * part_search_layout, while the result and sales views are looked up from the whole layout.
     */
    private void initviews() {
        LinearLayout ll_partSearch = (LinearLayout) parentView.findViewById(R.id.part_search_layout);
        LinearLayout ll_brand = (LinearLayout) ll_partSearch.findViewById(R.id.ll_brand);
        LinearLayout ll_prodCat = (LinearLayout) ll_partSearch.findViewById(R.id.ll_product_cat);
        LinearLayout ll_product = (LinearLayout) ll_partSearch.findViewById(R.id.ll_product);
        LinearLayout ll_model = (LinearLayout) ll_partSearch.findViewById(R.id.ll_model);
        rl_tableHeader = (RelativeLayout) parentView.findViewById(R.id.rl_tableHeader);
        ll_parent = (LinearLayout) parentView.findViewById(R.id.ll_parent);
        ll_partDesc = (LinearLayout) parentView.findViewById(R.id.ll_partDesc);
        ll_partSn = (LinearLayout) parentView.findViewById(R.id.ll_part_sn);
        ll_partQn = (LinearLayout) parentView.findViewById(R.id.ll_part_qn);
        ll_brand.setOnClickListener(this);
        ll_prodCat.setOnClickListener(this);
        ll_product.setOnClickListener(this);
        ll_model.setOnClickListener(this);
        tv_brand = (TextView) ll_partSearch.findViewById(R.id.tv_brand);
        tv_product_cat = (TextView) ll_partSearch.findViewById(R.id.tv_product_cat);
        tv_product = (TextView) ll_partSearch.findViewById(R.id.tv_product);
        tv_model = (TextView) ll_partSearch.findViewById(R.id.tv_model);
        tv_partCodeValue = (TextView) parentView.findViewById(R.id.tv_partCodeValue);
        tv_partDescValue = (TextView) parentView.findViewById(R.id.tv_partDescValue);
        TextView tv_submit = (TextView) parentView.findViewById(R.id.tv_submitPSWarehouse);
        tv_submit.setOnClickListener(this);
        if (isFromPartSales) {
            tv_submit.setText(R.string.submit);
            // edt_partSN and partQn stay null outside sales mode; only the sales branch of submit
            // reads them.
            edt_partSN = (EditText) parentView.findViewById(R.id.ed_partSN);
            partQn = (NumberPicker) parentView.findViewById(R.id.tv_partQuantity);
            // Quantity ranges from 1 to 50 and does not wrap, so scrolling stops at either end
            // instead of jumping from 50 back to 1.
            partQn.setMinValue(1);
            partQn.setMaxValue(50);
            partQn.setWrapSelectorWheel(false);
        }
        edt_parts = (EditText) ll_partSearch.findViewById(R.id.edt_parts);
        iv_partSearch = (ImageView) ll_partSearch.findViewById(R.id.iv_partSearch);
        iv_partSearch.setOnClickListener(this);
        rv_partsearchwarehouse = (RecyclerView) parentView.findViewById(R.id.rv_partsearchwarehouse);

        //-----dynamic changes---
        tv_brand.setTextColor(ColorUtil.getInstance().getC4());
        // The labels start out showing the configured names from AppConfig as prompts. A cascade
        // reset in onItemSelect sets lower labels to "", which the emptiness checks in onClick
        // treat as not chosen.
        tv_brand.setText(AppConfig.getInstance().getBrand());

        tv_product_cat.setTextColor(ColorUtil.getInstance().getC4());
        tv_product_cat.setText(AppConfig.getInstance().getProductCategory());

        tv_product.setTextColor(ColorUtil.getInstance().getC4());
        tv_product.setText(AppConfig.getInstance().getProduct());

        tv_model.setTextColor(ColorUtil.getInstance().getC4());
        tv_model.setText(AppConfig.getInstance().getModel());

        tv_partCodeValue.setTextColor(ColorUtil.getInstance().getC4());
        tv_partDescValue.setTextColor(ColorUtil.getInstance().getC4());
        tv_submit.setTextColor(ColorUtil.getInstance().getC1());
        edt_parts.setTextColor(ColorUtil.getInstance().getC7());
    }

    /**
     * Builds a fresh adapter over the current partSearchWarehouseList each time it is called, so a
     * new server response replaces the rows instead of adding to them.
     */
    void partSearchWarehouseDataSet() {
        PartSearchWarehouseAdapter partSearchwarehouseListAdapter = new PartSearchWarehouseAdapter(getActivity(), partSearchWarehouseList) {
        };
        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(getActivity());
        verticalLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_partsearchwarehouse.setLayoutManager(verticalLayoutManager);
        rv_partsearchwarehouse.setAdapter(partSearchwarehouseListAdapter);

    }

    /**
     * Creates the empty caches. The price query binds "?" as a placeholder value at parameter
     * index 0, so later lookups only swap that parameter and reuse the built query.
     */
    private void creatObjects() {
        brandArray = new ArrayList<>();
        prodCatArray = new ArrayList<>();
        productArray = new ArrayList<>();
        modelArray = new ArrayList<>();
        partsList = new ArrayList<>();
        prodList = new ArrayList<>();
        mstDataFilter = new MasterDataFilter();
        productCatList = new ArrayList<>();
        partPriceQuery = QuarirenApplication.getDaoSession().getPartPriceMasterDao().queryBuilder()
                .where(partPriceMasterDao.Properties.PartNo.eq("?"))
                .build();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_brand:
                openBrands();
                break;
            case R.id.ll_product_cat:
                // Product category needs a non-empty brand label; the message names the brand
                // using its configured display name.
                if (tv_brand.getText().toString().trim().length() != 0)
                    openProductCatList();
                else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(getString(R.string.prod_cat_selection_error), AppConfig.getInstance().getBrand()), ColorUtil.getInstance().getC11());
                }
                break;
            case R.id.ll_product:
                // Product needs a non-empty category label.
                if (tv_product_cat.getText().toString().trim().length() != 0)
                    openProductList();
                else
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.prod_selection_error), ColorUtil.getInstance().getC11());
                break;
            case R.id.ll_model:
                // Model only needs the brand label, so the model list can be opened with
                // productValue still empty and is then filtered by brand code and an empty product
                // code.
                if (tv_brand.getText().toString().trim().length() != 0) {
                    openModelList();
                } else
                    Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(getString(R.string.prod_cat_selection_error), AppConfig.getInstance().getBrand()), ColorUtil.getInstance().getC11());
                break;
            case R.id.iv_partSearch:
                // The label check is not enough here: a brand must have been chosen in the dialog,
                // which is what sets isBranCodeChange.
                if(isBranCodeChange) {
                    Utility.getInstance().hideKeyBoard(getActivity());
                    // Passes both the lookup codes and the shown names of each level, plus the
                    // typed search text, to the part search list screen.
                    Bundle bundle = new Bundle();
                    bundle.putString("brandCode", brandCode);
                    bundle.putString("productCatCode", productCatCode);
                    bundle.putString("productValue", productValue);
                    bundle.putString("partSearchText", edt_parts.getText().toString());
                    bundle.putString("brandNAME", tv_brand.getText().toString());
                    bundle.putString("productCatNAME", tv_product_cat.getText().toString());
                    bundle.putString("productNAME", tv_product.getText().toString());
                    bundle.putString("model", modelCode);
                    bundle.putString("modelNAME", tv_model.getText().toString());

                    Intent intent = new Intent(getActivity(), PartSearchListActivity.class);
                    intent.putExtras(bundle);
                    // onActivityResult keys on result code 5 returned by the list screen, not on
                    // this request code.
                    startActivityForResult(intent, 5);
                }
                else
                    Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(getString(R.string.prod_cat_selection_error), AppConfig.getInstance().getBrand()), ColorUtil.getInstance().getC11());
                break;
            case R.id.tv_submitPSWarehouse:
                // Sales mode needs a LoginActivity host, whose tempProduct field carries the
                // chosen part back to the sales screen.
                if (isFromPartSales) {
                    ((LoginActivity) getActivity()).tempProduct = new SubmitSalesData.Product();
                    ((LoginActivity) getActivity()).tempProduct.setQuantity(String.valueOf(partQn.getValue()));
                    ((LoginActivity) getActivity()).tempProduct.setPartCode(tv_partCodeValue.getText().toString());
                    ((LoginActivity) getActivity()).tempProduct.setPartSN(edt_partSN.getText().toString());
                    // The part code comes from the label filled by setValues; if no part was
                    // picked it holds the "na" text, which is then the code that gets looked up.
                    partPriceQuery.setParameter(0, ((LoginActivity) getActivity()).tempProduct.getPartCode());
                    try {
                        // An empty result makes get(0) throw IndexOutOfBoundsException, which
                        // lands in the outer catch, shows the error message, drops the product
                        // and keeps the fragment open so another part can be picked.
                        partPriceMaster partPrice = partPriceQuery.list().get(0);
                        // Sale price and brand code are copied in first, so they stay on the
                        // product even when the cost step below fails.
                        if (partPrice != null) {
                            ((LoginActivity) getActivity()).tempProduct.setPartUnitPrice(partPrice.getSalePrice());
                            ((LoginActivity) getActivity()).tempProduct.setBrand(brandCode);
                            try {
                                ((LoginActivity) getActivity()).tempProduct.setPartCost(String.valueOf(partQn.getValue() * Double.parseDouble(partPrice.getSalePrice())));
                            } catch (Exception e) {
                                e.printStackTrace();
                                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.duplicate_data), ColorUtil.getInstance().getC11());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
                        ((LoginActivity) getActivity()).tempProduct = null;
                        break;
                    }
                    // The fragment is popped unless the price lookup failed above.
                    getActivity().getSupportFragmentManager().popBackStackImmediate();
                } else {
                    // The warehouse lookup sends the part code picked in the part search list.
                    fetchListFromServer();

                }
                break;
        }
    }

    /**
     * Sends the user id, auth token and shown part code to the getAllInvetory endpoint, after
     * starting the LoginActivity spinner; with no network it only shows a snackbar on ll_parent.
     */
    private void fetchListFromServer() {
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            ((LoginActivity) getActivity()).startSppiner();
            JSONObject job_PartSearchWarehouseList = JsonRequests.getPartSearchWarehouseList(
                    prefrence.getUserId(),
                    prefrence.getAuthToken(),
                    tv_partCodeValue.getText().toString());
            // Request type 34 is what onSuccess matches on. The spinner started above is stopped
            // in onSuccess, onError and onNetworkError.
            if (job_PartSearchWarehouseList != null)
                new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getAllInvetory", job_PartSearchWarehouseList, 34, this, PartSearchWarehouseResponse.class).executeToServer();
            else
                Utility.getInstance().showSnackBar(getActivity(), ll_parent, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
        } else
            Utility.getInstance().showSnackBar(getActivity(), ll_parent, getString(R.string.network_error), ColorUtil.getInstance().getC11());
    }


    /**
     * Loads the models for the current brand and product codes in the background behind the
     * activity spinner, then shows them in a searchable dialog tagged "modelList", which
     * onItemSelect handles in case 3.
     */
    private void openModelList() {
        final String brandName = !TextUtils.isEmpty(tv_model.getText()) ? tv_model.getText().toString().trim() : "";
        new AsyncTask<String, Void, Void>() {

            @Override
            protected void onPreExecute() {
                ((BaseActivity) getActivity()).startSppiner(false);
            }

            @Override
            protected Void doInBackground(String... params) {
                String name = params[0];
                QuarirenApplication.getDaoSession().getModelMasterDao();
                // Reloads only when the cache is empty; onItemSelect clears it whenever brand,
                // category or product changes.
                if (modelArray.size() == 0)
                    modelArray = mstDataFilter.getModelList(brandCode, productValue);

                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // The fragment may be detached by the time the task ends, so the spinner is only
                // stopped while an activity is still attached.
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).stopSppiner();
                }
                if (modelArray.size() > 0) {
                    CustomPopupSearchListDialog dialog = new CustomPopupSearchListDialog(getActivity(), "modelList", modelPos, modelArray, PartSearchFragment.this, false,  AppConfig.getInstance().getModel());
                    dialog.show();
                    // After show(), the dialog window is resized to wrap its content in width and
                    // fill the screen in height.
                    WindowManager.LayoutParams dialogLayoutParams = new WindowManager.LayoutParams();
                    dialogLayoutParams.copyFrom(dialog.getWindow().getAttributes());
                    dialogLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    dialogLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                    dialog.getWindow().setAttributes(dialogLayoutParams);
                } else
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
            }

        }.execute(brandName);
    }

    /**
     * Loads the categories of the chosen brand code in the background, without a spinner, and
     * shows them in a plain list dialog tagged "prodCatList".
     */
    private void openProductCatList() {
        final String brandName = !TextUtils.isEmpty(tv_product_cat.getText()) ? tv_product_cat.getText().toString().trim() : "";
        new AsyncTask<String, Void, Void>() {

            @Override
            protected Void doInBackground(String... params) {
                String name = params[0];
                QuarirenApplication.getDaoSession();
                if (prodCatArray.size() == 0)
                    prodCatArray = mstDataFilter.getProductCatList(brandCode, false, "");
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                if (prodCatArray.size() > 0) {
                    CustomPopupListDialog dialog = new CustomPopupListDialog(getActivity(), "prodCatList", prodCatPos, prodCatArray, PartSearchFragment.this, false,  AppConfig.getInstance().getBrand());
                    dialog.show();
                } else
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
            }

        }.execute(brandName);
    }

    /**
     * Loads the products of the chosen category code and shows them in a searchable dialog tagged
     * "prodList".
     */
    private void openProductList() {
        final String brandName = !TextUtils.isEmpty(tv_product.getText()) ? tv_product.getText().toString().trim() : "";
        new AsyncTask<String, Void, Void>() {

            @Override
            protected Void doInBackground(String... params) {
                String name = params[0];
                if (productArray.size() == 0)
                    productArray = mstDataFilter.getProductList(productCatCode);
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                if (productArray.size() > 0) {
                    CustomPopupSearchListDialog dialog = new CustomPopupSearchListDialog(getActivity(), "prodList", prodPos, productArray, PartSearchFragment.this, false,AppConfig.getInstance().getProduct());
                    dialog.show();
                } else
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
            }

        }.execute(brandName);
    }

    /**
     * Loads the brand list once per cache fill and shows it in a list dialog tagged "brandList".
     */
    private void openBrands() {
        final String brandName = !TextUtils.isEmpty(tv_brand.getText()) ? tv_brand.getText().toString().trim() : "";
        new AsyncTask<String, Void, Void>() {

            @Override
            protected Void doInBackground(String... params) {
                String name = params[0];
                if (brandArray.size() == 0) {
                    // In sales mode only the brands allowed for sales in AppConfig are offered;
                    // the cache is not cleared when the mode changes, since the mode is fixed for
                    // the fragment's life.
                    if (isFromPartSales)
                        brandArray = mstDataFilter.getBrands(AppConfig.getInstance().getBrand_allowed_for_sales());
                    else
                        brandArray = mstDataFilter.getBrands();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                if (brandArray.size() > 0) {
                    CustomPopupListDialog dialog = new CustomPopupListDialog(getActivity(), "brandList", brandPosition, brandArray, PartSearchFragment.this, false,  AppConfig.getInstance().getBrand());
                    dialog.show();
                } else
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
            }

        }.execute(brandName);
    }

    /**
     * Maps the dialog tag to a level, 0 brand to 3 model; an unknown tag stays -1, matches no case
     * and is ignored.
     */
    @Override
    public void onItemSelect(int pos, String tag, String name, String lookupCode) {
        int responseType = -1;
        switch (tag) {
            case "brandList":
                responseType = 0;
                break;
            case "prodCatList":
                responseType = 1;
                break;
            case "prodList":
                responseType = 2;
                break;
            case "modelList":
                responseType = 3;
                break;
        }
        switch (responseType) {
            case 0:
                // A different brand position clears everything below it: for example, going from
                // position 2 to 4 empties the category, product and model labels, codes, positions
                // and caches, along with the product and model codes in shared preferences.
                // Choosing the same position again keeps them.
                if (pos != brandPosition) {
                    prodCatArray.clear();
                    productArray.clear();
                    modelArray.clear();
                    tv_product_cat.setText("");
                    prodCatPos = 0;
                    productCatCode = "";
                    tv_product.setText("");
                    prodPos = 0;
                    productValue = "";
                    sharedPreference.setProductCode("");
                    tv_model.setText("");
                    modelPos = 0;
                    modelCode="";
                    sharedPreference.setModelCode("");
                }
                brandPosition = pos;
                tv_brand.setText(name);
                // The brand code is set on every pick, even the same one, and is also saved to
                // shared preferences for other screens.
                this.brandCode = lookupCode;
                sharedPreference.setBranCode(lookupCode);
                isBranCodeChange = true;
                break;
            case 1:
                // A new category clears product and model but keeps the brand.
                if (pos != prodCatPos) {
                    productArray.clear();
                    modelArray.clear();
                    tv_product.setText("");
                    prodPos = 0;
                    productValue = "";
                    sharedPreference.setProductCode("");
                    tv_model.setText("");
                    modelPos = 0;
                    modelCode="";
                    sharedPreference.setModelCode("");

                }
                prodCatPos = pos;
                productCatCode = lookupCode;
                tv_product_cat.setText(name);
                break;
            case 2:
                // A new product only clears the model; the product code is saved to shared
                // preferences like the brand code.
                if (pos != prodPos) {
                    tv_model.setText("");
                    modelPos = 0;
                    modelCode="";
                    sharedPreference.setModelCode("");
                    modelArray.clear();
                }
                prodPos = pos;
                productValue = lookupCode;
                sharedPreference.setProductCode(lookupCode);
                tv_product.setText(name);
                break;
            case 3:
                modelPos = pos;
                modelCode = lookupCode;
                sharedPreference.setModelCode(lookupCode);
                tv_model.setText(name);

                // Picking a model fills in its product and category from local tables: the first
                // model row that is not deleted ("F") gives a product value, the PROD row with
                // that value gives its parent lookup code, and the PCAT row with that code gives
                // the category.
                if (lookupCode != null) {
                    List<modelMaster> modelList = QuarirenApplication.getDaoSession().getModelMasterDao().queryBuilder().where(modelMasterDao.Properties.Model.eq(lookupCode),
                            modelMasterDao.Properties.DeleteFlag.eq("F"))
                            .list();
                    if (modelList.size() > 0) {
                        String prodVal = modelList.get(0).getProduct();
                        // unique() returns null when no row matches, and greenDAO throws if more
                        // than one does, so the product value must match at most one row that is
                        // not deleted.
                        masterDataTable prodT = QuarirenApplication.getDaoSession()
                                .getMasterDataTableDao().queryBuilder()
                                .where(masterDataTableDao.Properties.MasterType.eq("PROD"), masterDataTableDao.Properties.DeleteFlag.eq("F"), masterDataTableDao.Properties.Value.eq(prodVal))
                                .unique();
                        if (prodT != null) {
                            String pcCode = prodT.getParentLookupCode();
                            masterDataTable prodCatT = QuarirenApplication.getDaoSession()
                                    .getMasterDataTableDao().queryBuilder()
                                    .where(masterDataTableDao.Properties.MasterType.eq("PCAT"), masterDataTableDao.Properties.DeleteFlag.eq("F"), masterDataTableDao.Properties.LookupCode.eq(pcCode))
                                    .unique();
                            // The backfill happens only when both rows are found; otherwise the
                            // model is set but the earlier product and category stay as they were.
                            // The brand is never changed here.
                            if (prodCatT != null) {
                                productValue = prodVal;
                                sharedPreference.setProductCode(prodVal);
                                tv_product.setText(prodT.getDescription());
                                // The caches are cleared because their filters changed, but
                                // prodPos and prodCatPos are left as they were, so the next dialog
                                // may preselect a different row.
                                productArray.clear();
                                productCatCode = pcCode;
                                prodCatArray.clear();
                                tv_product_cat.setText(prodCatT.getDescription());
                                modelArray.clear();
                            }
                        }
                    }
                }
                break;
        }
    }


    /**
     * Left empty; the warehouse request is handled by the overload that takes a request type.
     */
    @Override
    public void onSuccess(BaseModel response) {

    }

    /**
     * Only request type 34 is handled; a null response is ignored without stopping the spinner.
     */
    @Override
    public void onSuccess(BaseModel response, int requestType) {
        if (response != null)
            switch (requestType) {
                case 34:
                    // WSState "1" marks success; any other state stops the spinner and shows the
                    // generic error message.
                    if (response != null && response.getWSState().equals("1")) {
                        PartSearchWarehouseResponse PartSearchWarehouseResponse = (PartSearchWarehouseResponse) response;
                        // The list reference is replaced with the response list before the adapter
                        // is rebuilt, so partSearchWarehouseDataSet shows exactly these rows.
                        partSearchWarehouseList = PartSearchWarehouseResponse.getPartSearchWarehouseList();
                        // The header and list are only made visible when rows arrive; an empty
                        // result leaves their visibility as it was.
                        if (partSearchWarehouseList.size() > 0) {
                            rl_tableHeader.setVisibility(View.VISIBLE);
                            rv_partsearchwarehouse.setVisibility(View.VISIBLE);
                        }
                        partSearchWarehouseDataSet();
                        if (getActivity() != null) {
                            ((LoginActivity) getActivity()).stopSppiner();
                        }
                    } else if (getActivity() != null) {
                        ((LoginActivity) getActivity()).stopSppiner();
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
                    }
                    break;
            }
    }

    /**
     * Stops the spinner if still attached and shows the server's error text.
     */
    @Override
    public void onError(String error) {
        if (getActivity() != null)
            ((LoginActivity) getActivity()).stopSppiner();
        Utility.getInstance().showSnackBar(getActivity(), parentView, error, ColorUtil.getInstance().getC11());
    }

    @Override
    public void onNetworkError(String message, String tag) {
        if (getActivity() != null)
            ((LoginActivity) getActivity()).stopSppiner();
        // The message is shown in the snackbar.
        Utility.getInstance().showSnackBar(getActivity(), parentView, message, R.color.color_11);
    }

    /**
     * Accepts any request code, as long as the result code is 5 and data is present, then fills
     * the part fields from its extras.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null && resultCode == 5) {
            setValues(data.getExtras());
        }
    }

    /**
     * Left empty; the tag-based callback is not used by this fragment's request.
     */
    @Override
    public void onSuccess(BaseModel response, String tag) {

    }
}
