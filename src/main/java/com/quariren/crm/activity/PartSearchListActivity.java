/*
 * Shows parts from the local greenDAO tables that fit the brand, product category, product, model
 * and search text passed in the launching intent, lets the user narrow them by typing, and returns
 * the chosen part to the caller. onCreate binds the views, loads the toolbar icons and fills the
 * selection labels from the extras. It then runs one database lookup whose result is kept in
 * partsFinal and shown through partsList. Typing in the search box refilters partsFinal in memory
 * after a two-second delay and rebuilds the adapter. Tapping a row finishes the activity with
 * result code 4 or 5, carrying the part's code and label in the result extras.
 */
package com.quariren.crm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.adapters.PartSearchListAdapter;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.DaoSession;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.modelMaster;
import fenraDor.modelMasterDao;
import fenraDor.partMaster;
import fenraDor.partMasterDao;
import fenraDor.partModelMapMaster;
import fenraDor.partModelMapMasterDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class PartSearchListActivity extends BaseActivity implements View.OnClickListener {

    private PartSearchListAdapter partSearchListAdapter;
    private TextView tv_brand, tv_product,tv_model,tv_prodCate;
    private EditText edt_partsinfo;
    private RecyclerView rv_partSearchList;
    private ImageView iv_partSearch,ivLogo,ivSort,ivFilter,ivMenu;
    private View parentView,ivView;
    private SharedPreference prefrence;
    private TextView title;
    /**
     * The list the adapter currently shows. Each search-box filter replaces it, and the row-tap
     * callback indexes into it.
     */
    private List<partMaster> partsList = new ArrayList<>();
    /**
     * The full result of the database lookup. In-memory filtering always starts from this list, so
     * it must not be changed by the filter.
     */
    private List<partMaster>partsFinal = new ArrayList<>();
    /**
     * Cleared once a lookup hits the 900-entry cap, so the later "blank list" snackbar does not
     * follow the cap snackbar. Nothing sets it back to true.
     */
    private boolean isShowListMssg = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before setIcon and setValues because both write into the view fields,
        // which stay null until initviews runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pasrt_search_list_fragment);
        initviews();
        setIcon();
        setValues();
        // The launching intent must carry extras: getExtras() returns null when there are none,
        // and every key here is read from it. The result may be null when a row cap is hit or no
        // selection pattern matches.
        partsList = fetchData(getIntent().getExtras().getString("brandCode"), getIntent().getExtras().getString("productCatCode"), getIntent().getExtras().getString("productValue"), getIntent().getExtras().getString("model"), getIntent().getExtras().getString("partSearchText"));
        // This shares one list object rather than copying it, so partsFinal and partsList start
        // out identical.
        partsFinal=partsList;
        partSearchListDataSet();

    }
    /**
     * Builds a new adapter over the current partsList on every call, replacing the old one, so a
     * filter result is shown by calling this again.
     */
    void partSearchListDataSet() {

        partSearchListAdapter = new PartSearchListAdapter(PartSearchListActivity.this,partsList) {

            @Override
            public void onListSelecion(View view, String value,String pos) {

                // The callback reads partsList at tap time, so the position refers to the filtered
                // list the user is seeing.
                Utility.getInstance().hideKeyBoard(PartSearchListActivity.this);
                Bundle bundle = new Bundle();

                bundle.putString("partSearchText",getIntent().getExtras().getString("partSearchText"));
                bundle.putString("partCode", value);
                // The position arrives as a string and is parsed back to an index. For example,
                // part number A123 with description Oil Filter gives "(A123)- Oil Filter".
                bundle.putString("partDesc","("+PartSearchListActivity.this.partsList.get(Integer.parseInt(pos)).getPartNo()+")" +"- "+ PartSearchListActivity.this.partsList.get(Integer.parseInt(pos)).getDescEng());
                bundle.putString("fromLogin", "false");
                // A caller that flagged isFromEstimate as "Y" gets result code 4 with its own
                // current_position echoed back; every other caller gets code 5 without it.
                if (getIntent().getExtras().containsKey("isFromEstimate")&&getIntent().getExtras().getString("isFromEstimate").equalsIgnoreCase("Y")){
                    bundle.putString("current_position", getIntent().getExtras().getString("current_position"));
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    setResult(4, intent);
                    finish();
                }
                else {
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    setResult(5, intent);
                    finish();
                }
            }

        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(PartSearchListActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_partSearchList.setLayoutManager(layoutManager);
        rv_partSearchList.setAdapter(partSearchListAdapter);

        // The blank-list notice appears only for an empty non-null list. A null list means the
        // lookup was capped or matched no branch, and the cap already showed its own message.
        if(partsList!=null&&partsList.size()==0&&isShowListMssg)
        {
        Utility.getInstance().showSnackBar(PartSearchListActivity.this, parentView,getString(R.string.part_list_blank),ColorUtil.getInstance().getC11());
        }
    }


    private void setValues() {

        // A name that is present but empty falls back to the "NA" string, the same as a missing
        // key.
        if (getIntent().getExtras().containsKey("brandNAME") && !TextUtils.isEmpty(getIntent().getExtras().getString("brandNAME")))
        tv_brand.setText(" " + getIntent().getExtras().getString("brandNAME"));
        else
            tv_brand.setText(getString(R.string.na));

        // Only the product category name is trimmed before the emptiness check, so a name made
        // only of spaces also shows "NA".
        if (getIntent().getExtras().containsKey("productCatNAME") && !TextUtils.isEmpty(getIntent().getExtras().getString("productCatNAME").trim()))
            tv_prodCate.setText(" " + getIntent().getExtras().getString("productCatNAME"));
        else
            tv_prodCate.setText(getString(R.string.na));

        // Unlike the other labels, the product name is not prefixed with a space.
        if (getIntent().getExtras().containsKey("productNAME") && !TextUtils.isEmpty(getIntent().getExtras().getString("productNAME")))
        tv_product.setText(getIntent().getExtras().getString("productNAME"));
        else
            tv_product.setText(getString(R.string.na));

        // The model label shows the description of the live model record (DeleteFlag "F"), not the
        // raw code. If no such record exists, the label keeps its layout text.
        String model=getIntent().getExtras().getString("model");
        if (getIntent().getExtras().containsKey("model") && !TextUtils.isEmpty(model))
        {
            modelMaster modelMaster=QuarirenApplication.getDaoSession().getModelMasterDao().queryBuilder().where(modelMasterDao.Properties.Model.eq(model),modelMasterDao.Properties.DeleteFlag.eq("F")).unique();
            if (modelMaster!=null)
            tv_model.setText(" " + modelMaster.getDescEng());
        }
        else
            tv_model.setText(getString(R.string.na));

        // Setting this text fires the watcher from initviews. Its filter runs two seconds later,
        // by which time onCreate has stored partsFinal.
        if (getIntent().getExtras().containsKey("partSearchText") && !TextUtils.isEmpty(getIntent().getExtras().getString("partSearchText")))
        edt_partsinfo.setText(" "+getIntent().getExtras().getString("partSearchText"));
        else
            edt_partsinfo.setText("");
    }

    private void initviews() {
         iv_partSearch =  findViewById(R.id.iv_partSearch);
         parentView =  findViewById(R.id.part_search);
        iv_partSearch.setOnClickListener(this);

        edt_partsinfo =  findViewById(R.id.edt_partsinfo);

        // Only afterTextChanged acts; the other two callbacks are empty.
        edt_partsinfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Each edit posts its own delayed run, and earlier runs are not removed. Every run
                // reads the box as it is when it fires, so several runs after fast typing all
                // filter on the latest text.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Whitespace-only text counts as empty and restores the full lookup result
                        // rather than filtering.
                        if(edt_partsinfo.getText().toString().trim().length()!=0) {
                            partsList = filterData(edt_partsinfo.getText().toString().trim());
                            partSearchListDataSet();
                            // The adapter was just rebuilt over the new list, so this notify acts
                            // on the fresh instance.
                            partSearchListAdapter.notifyDataSetChanged();
                        }
                        else
                        {
                            partsList = partsFinal;
                            partSearchListDataSet();
                            partSearchListAdapter.notifyDataSetChanged();
                        }
                    }
                }, 2000);
            }
        });
        tv_brand =  findViewById(R.id.tv_brand);
        tv_product =  findViewById(R.id.tv_product);
        tv_model =  findViewById(R.id.tv_model);
        tv_prodCate =  findViewById(R.id.tv_prodCate);
        rv_partSearchList = findViewById(R.id.rv_partSearchList);


        // The toolbar child views must be found before setVisibilityOfViews runs below, since it
        // dereferences them.
        Toolbar toolbar = findViewById(R.id.tool_bar);
        title = toolbar.findViewById(R.id.toolbar_title);
        ivLogo = toolbar.findViewById(R.id.im_logo);
        ivSort = toolbar.findViewById(R.id.iv_sorting);
        ivFilter = toolbar.findViewById(R.id.im_filter);
        ivMenu = toolbar.findViewById(R.id.iv_menu);
        ivView = toolbar.findViewById(R.id.im_view);

        ivMenu.setOnClickListener(this);

        title.setText(getString(R.string.part_search));
        setVisibilityOfViews();
        edt_partsinfo.setTextColor(ColorUtil.getInstance().getC7());
        tv_brand.setTextColor(ColorUtil.getInstance().getC1());
        tv_product.setTextColor(ColorUtil.getInstance().getC1());
        tv_model.setTextColor(ColorUtil.getInstance().getC1());
        tv_prodCate.setTextColor(ColorUtil.getInstance().getC1());

        // These four labels take their captions from AppConfig, so the screen uses the configured
        // words for brand, model, category and product.
        TextView tv_pc = findViewById(R.id.tv_pc);
        tv_pc.setTextColor(ColorUtil.getInstance().getC1());
        tv_pc.setText(AppConfig.getInstance().getBrand());
        TextView tv_s = findViewById(R.id.tv_s);
        tv_s.setTextColor(ColorUtil.getInstance().getC1());
        tv_s.setText(AppConfig.getInstance().getModel());
        TextView tv_sc = findViewById(R.id.tv_sc);
        tv_sc.setTextColor(ColorUtil.getInstance().getC1());
        tv_sc.setText(AppConfig.getInstance().getProductCategory());
        TextView tv_mr = findViewById(R.id.tv_mr);
        tv_mr.setTextColor(ColorUtil.getInstance().getC1());
        tv_mr.setText(AppConfig.getInstance().getProduct());
    }

    private void setIcon() {
        // Only the first icon row is used. With no rows, an empty AppIconTable is used instead, so
        // the getters below still have an object to read from.
        List<AppIconTable> userList = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        AppIconTable appIconTable = null;
        if (!userList.isEmpty()) {
            appIconTable = userList.get(0);
        } else {
            appIconTable = new AppIconTable();
        }
        // Each image view shows the user_icon placeholder until Picasso finishes loading its
        // remote icon.
        Picasso.with(this).load(appIconTable.getIc39()).placeholder(R.drawable.user_icon).into(ivSort);

        Picasso.with(this).load(appIconTable.getIc125()).placeholder(R.drawable.user_icon).into(ivLogo);

        Picasso.with(this).load(appIconTable.getIc100()).placeholder(R.drawable.user_icon).into(ivFilter);

        Picasso.with(this).load(appIconTable.getIc108()).placeholder(R.drawable.user_icon).into(ivMenu);

        Picasso.with(this).load(appIconTable.getIc15()).placeholder(R.drawable.user_icon).into(iv_partSearch);

    }

    /**
     * Of the toolbar icons, only the logo and menu stay visible; sort, filter and view are hidden.
     */
    private void setVisibilityOfViews() {
        ivFilter.setVisibility(View.GONE);
        ivSort.setVisibility(View.GONE);
        ivLogo.setVisibility(View.VISIBLE);
        ivView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Only the menu icon acts here. It closes the screen without calling setResult, so the
        // caller receives Android's default cancelled result.
        if (view.getId() == R.id.iv_menu) {
            finish();
        }
    }

    /**
     * Filters partsFinal in memory. It returns an empty list when partsFinal is null, so a search
     * typed after a null lookup shows no rows.
     */
    private List<partMaster> filterData(String query1) {

        String query =query1;
        final List<partMaster>filterValueListFilter = new ArrayList<>();

        if (partsFinal != null) {
            for (int i=0; i < partsFinal.size();i++) {
                // The description check is case-insensitive, but the part-number check is
                // case-sensitive. For example, "fil" matches description "Oil Filter", and "A1"
                // matches part number "A123" while "a1" does not. Both getters are dereferenced,
                // so each part needs a description and a part number.
                if((partsFinal.get(i).getDescEng().trim()).toLowerCase().contains(query.trim().toLowerCase()) || (partsFinal.get(i).getPartNo().contains(query))){
                    filterValueListFilter.add(partsFinal.get(i));
                }
            }
        }
        return filterValueListFilter;
    }
    /**
     * Picks one of four query chains by which selections are non-blank, always in the order brand,
     * category, product, model. Each chain narrows codes step by step: category to products,
     * products to models, models to part codes, then part codes to active parts. Any null argument
     * fails every branch's check.
     */
    private List<partMaster> fetchDatafromDB(String strbrand, String strProdCateg, String strProd, String strModel, String strPartSearch) {
        // stays null when no branch below matches the given selection
        List<partMaster> partMasters = null;
        final DaoSession daoSession = QuarirenApplication.getDaoSession();

        // With all four selections given, only the model is used for the lookup; the brand,
        // category and product only decide the branch.
        if (strbrand != null && strbrand.trim().length() != 0 && strProdCateg != null && strProdCateg.trim().length() != 0 && strProd != null && strProd.trim().length() != 0 && strModel != null && strModel.trim().length() != 0) {


            List<String> models = new ArrayList<String>();
            models.add(strModel);
            // Lists.transform returns a lazily mapped view over the mapping rows, so each part
            // code is read from its row as the list is used.
            List<String> listPartCodes = Lists.transform(daoSession.getPartModelMapMasterDao().queryBuilder().where(partModelMapMasterDao.Properties.Model.in(models)).list(), new Function<partModelMapMaster, String>() {
                @Override
                public String apply(partModelMapMaster partModelMapMaster) {
                    return partModelMapMaster.getPartCode();
                }
            });
            // Every intermediate list is capped at 900 entries. Going over shows a snackbar, turns
            // off the blank-list notice and returns null, so nothing is listed.
            if (listPartCodes.size() > 900) {
                Utility.getInstance().showSnackBar(this, parentView, getString(R.string.searchlist_size_morethan_thousand), ColorUtil.getInstance().getC11());
                isShowListMssg = false;
                return null;
            }
            // Parts must be in the code list, have Status "F" and contain the search text in
            // DescEng. A null search text becomes the literal pattern %null%.
            partMasters = daoSession.getPartMasterDao().queryBuilder().where(partMasterDao.Properties.PartNo.in(listPartCodes),
                    partMasterDao.Properties.Status.eq("F"), partMasterDao.Properties.DescEng.like("%" + strPartSearch + "%")).list();

        } else if (strbrand != null && strbrand.trim().length() != 0 && strProdCateg != null && strProdCateg.trim().length() != 0 && strProd != null && strProd.trim().length() != 0 && strModel != null && strModel.trim().length() == 0) {

            // With the model blank, models are gathered for this brand and product (DeleteFlag
            // "F"); their part codes are then looked up as in the first branch.
            modelMasterDao modelDao = daoSession.getModelMasterDao();
            WhereCondition where = daoSession.getModelMasterDao().queryBuilder().and(modelMasterDao.Properties.Brand.eq(strbrand), modelMasterDao.Properties.DeleteFlag.eq("F"), modelMasterDao.Properties.Product.eq(strProd));
            List<String> listModelValues = Lists.transform(modelDao.queryBuilder().where(where, modelMasterDao.Properties.DeleteFlag.eq("F")).list(), new Function<modelMaster, String>() {
                @Override
                public String apply(modelMaster modelMaster) {
                    return modelMaster.getModel();
                }
            });
            if (listModelValues.size() > 900) {
                Utility.getInstance().showSnackBar(this, parentView, getString(R.string.searchlist_size_morethan_thousand), ColorUtil.getInstance().getC11());
                isShowListMssg = false;
                return null;
            }
            List<String> listPartCodes = Lists.transform(daoSession.getPartModelMapMasterDao().queryBuilder().where(partModelMapMasterDao.Properties.Model.in(listModelValues)).list(), new Function<partModelMapMaster, String>() {
                @Override
                public String apply(partModelMapMaster partModelMapMaster) {
                    return partModelMapMaster.getPartCode();
                }
            });
            if (listPartCodes.size() > 900) {
                Utility.getInstance().showSnackBar(this, parentView, getString(R.string.searchlist_size_morethan_thousand), ColorUtil.getInstance().getC11());
                isShowListMssg = false;
                return null;
            }
            partMasters = daoSession.getPartMasterDao().queryBuilder().where(partMasterDao.Properties.PartNo.in(listPartCodes),
                    partMasterDao.Properties.Status.eq("F"), partMasterDao.Properties.DescEng.like("%" + strPartSearch + "%")).list();

        } else if (strbrand != null && strbrand.trim().length() != 0 && strProdCateg != null && strProdCateg.trim().length() != 0 && strProd != null && strProd.trim().length() == 0 && strModel != null && strModel.trim().length() == 0) {
            // With product and model blank, the products under this category come from
            // masterDataTable rows of lookup type "PROD". Those product values feed the same model
            // and part-code steps, each step checked against the 900 cap.
            WhereCondition productWhereCondition = daoSession.getMasterDataTableDao().queryBuilder().and(masterDataTableDao.Properties.LookupType.eq("PROD"), masterDataTableDao.Properties.ParentLookupCode.eq(strProdCateg));
            List<String> product = Lists.transform(daoSession.getMasterDataTableDao().queryBuilder().where(productWhereCondition).list(), new Function<masterDataTable, String>() {
                @Override
                public String apply(masterDataTable mstrData) {
                    return mstrData.getValue();
                }
            });
            if (product.size() > 900) {
                Utility.getInstance().showSnackBar(this, parentView, getString(R.string.searchlist_size_morethan_thousand), ColorUtil.getInstance().getC11());
                isShowListMssg = false;
                return null;
            }

            modelMasterDao modelDao = daoSession.getModelMasterDao();
            WhereCondition modelWhereCond = daoSession.getModelMasterDao().queryBuilder().and(modelMasterDao.Properties.Brand.eq(strbrand), modelMasterDao.Properties.DeleteFlag.eq("F"), modelMasterDao.Properties.Product.in(product));
            List<String> listModelValues = Lists.transform(modelDao.queryBuilder().where(modelWhereCond, modelMasterDao.Properties.DeleteFlag.eq("F")).list(), new Function<modelMaster, String>() {
                @Override
                public String apply(modelMaster modelMaster) {
                    return modelMaster.getModel();
                }
            });
            if (listModelValues.size() > 900) {
                Utility.getInstance().showSnackBar(this, parentView, getString(R.string.searchlist_size_morethan_thousand), ColorUtil.getInstance().getC11());
                isShowListMssg = false;
                return null;
            }
            List<String> listPartCodes = Lists.transform(daoSession.getPartModelMapMasterDao().queryBuilder().where(partModelMapMasterDao.Properties.Model.in(listModelValues)).list(), new Function<partModelMapMaster, String>() {
                @Override
                public String apply(partModelMapMaster partModelMapMaster) {
                    return partModelMapMaster.getPartCode();
                }
            });
            if (listPartCodes.size() > 900) {
                Utility.getInstance().showSnackBar(this, parentView, getString(R.string.searchlist_size_morethan_thousand), ColorUtil.getInstance().getC11());
                isShowListMssg = false;
                return null;
            }
            partMasters = daoSession.getPartMasterDao().queryBuilder().where(partMasterDao.Properties.PartNo.in(listPartCodes),
                    partMasterDao.Properties.Status.eq("F"), partMasterDao.Properties.DescEng.like("%" + strPartSearch + "%")).list();

        } else if (strbrand != null && strbrand.trim().length() != 0 && strProdCateg != null && strProdCateg.trim().length() == 0 && strProd != null && strProd.trim().length() == 0 && strModel != null && strModel.trim().length() == 0) {

            // With only a brand, parts are read directly by BrandCd and Status "F". The whereOr
            // group is ANDed with those conditions, so a part is kept when either its description
            // or its part number contains the search text. Unlike the other branches, this one
            // also matches on part number.
            partMasters = daoSession.getPartMasterDao().queryBuilder().where(
                    partMasterDao.Properties.BrandCd.eq(strbrand),
                    partMasterDao.Properties.Status.eq("F")).whereOr(
                    partMasterDao.Properties.DescEng.like("%" + strPartSearch + "%"),
                    partMasterDao.Properties.PartNo.like("%" + strPartSearch + "%")
            ).list();
        }

        // Returns null when a cap was hit or no branch matched, and a possibly empty list
        // otherwise.
        return partMasters;
    }

    /**
     * Passes its arguments straight to fetchDatafromDB in the same order.
     */
    private List<partMaster> fetchData(String strbrand, String strProdCateg, String strProd, String strModel, String strPartSearch) {
        return fetchDatafromDB(strbrand, strProdCateg, strProd, strModel, strPartSearch);
    }


}
