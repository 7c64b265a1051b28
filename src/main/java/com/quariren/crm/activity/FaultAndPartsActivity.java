package com.quariren.crm.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.R;
import com.quariren.crm.adapters.ImageListAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomImageDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ResetSDRListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.ParserString;

import fenraDor.AppIconTable;
import fenraDor.DaoSession;
import fenraDor.ProductGroupMasterTable;
import fenraDor.ProductGroupMasterTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.modelMaster;
import fenraDor.modelMasterDao;
import fenraDor.partMaster;
import fenraDor.partMasterDao;
import fenraDor.partModelMapMaster;
import fenraDor.partModelMapMasterDao;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;

public class FaultAndPartsActivity extends BaseActivity implements AppConts, ServerResponseListener, View.OnClickListener, ListSelectListener, DatePickerDialog.OnDateSetListener, ImageNameListner, ResetSDRListener, RemoveImageListner, PermissionListener {

    private static final String SDR_LIST           = "sdrList";
    private static final String NEW_PART_LIST      = "newPartList";
    private static final String DOC_GROUP          = "1";
    public static final  String EVENT_TYPE         = "CALL";
    private static final int    MAXIMUM_YEAR       = -50;
    private              View   ivView;
    private              View   parentView;
    private              TextView title, tvFDMaker, tvFDDesc, tvDPDesc, tvNPDesc, tvPrtDefctCode, tvActiveRepairCode, tvActiveDefectCode, tvActiveAssetCode,
             tvActiveSrvLevel, tvActiveSytmCode,tvActiveServiceCode;
    private              RelativeLayout rlParts;
    private              ImageView      ivFilter, ivMenu, ivSort, ivLogo, imageViewToshowAttachment, addFormFreshDefectBtn, addFormFaultPartBtn;
    private              LinearLayout   formSetFreshDefect, formSetFaultAndParts;
    private              Calendar calendar, minCalendar, maxCalendar;
    private              DatePickerDialog dialog;
    private              int                      docTypeSelectPos             = 0;
    private              String                   isPartIsSelected             = "";
    private              String                   customerType                 = "";
    private              int                      symptomSelectedPosition      = 0;
    private              int                      assetSelectedPosition        = 0;
    private              int                      defectSelectedPosition       = 0;
    private              int                      repairSelectedPosition       = 0;
    private              String                   makerCode                    = "";
    private              int                      markerPos                    = 0;
    private              int                      serviceLevelSelectedPosition = 0;
    private              int                      partDefectCodePos            = 0;
    private              int                      partDescDefSelectedPosition  = 0;
    private              int                      partDescNewSelectedPosition  = 0;
    private              int                      freshDefPos                  = 0, modelPos = 0, partnerPos = 0;
    private              String                   lookUpCode,
            brandCode, productCatCode, productCode, modelCode, modelCode2, newPartOrSdr, imageId, callType;
    private              int                      sdrIndex;
    private              CustomImageDialog        customImageDialog;
    private              AppIconTable             appIconTable;
    private              boolean                  isSetPartView;
    private              boolean                  isRepairMasterToBeDownloaded;
    private              String                   imageName;
    private       ArrayList<PopUpValues> makerCodeList;
    private       ArrayList<String>      symptomCodes, assetCodes, defectiveCode, repairCode, serVicelevelcode, defectivePrtCodeLst,
            partDefectCodeLst, partCodeList;
    private       ArrayList<PopUpValues> modelCodeList,
            prodCatArray,
            partnerCodeList, partDescDefList, partNewList, serviceLevelList, partDefectCodeList, repairCodeList, defectCodeList, symptomCodeList;
    private HashMap<Integer, String>    assetUniqueHashMap        = new HashMap<>();
    private HashMap<Integer, String>    symptomUniqueHashMap      = new HashMap<>();
    private HashMap<Integer, String>    defectUniqueHashMap       = new HashMap<>();
    private HashMap<Integer, String>    repairUniqueHashMap       = new HashMap<>();
    private HashMap<Integer, String>    newPartDescUniqueHashMap  = new HashMap<>();
    private HashMap<Integer, String>    freshDefectivePCUniqueHashMap  = new HashMap<>();
    private boolean                     submitClicked             = false;
    private ArrayList<Long>             removedSDRRowIds;
    private ArrayList<Long>             removedFreshDefRowIds;
    private ArrayList<String>           alreadyExistingFaultAndPartDocRowIds;
    private ArrayList<String>           alreadyExistingNewPartDocRowIds;
    private ArrayList<ImageListAdapter> sdrAdapterList;
    private ArrayList<ImageListAdapter> newPartAdapterList;
    private ArrayList<ArrayList<SubmitCallData.DocValue>> imageList;
    private Activity                    activity;
    private boolean isServiceLevelAvailable =  false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fault_and_parts_fragment);
        activity = this;
        // Without extras, every code field stays null. Later checks with TextUtils.isEmpty then
        // treat those codes as absent.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            brandCode = b.getString("brand");
            productCatCode = b.getString("product_category");
            productCode = b.getString("product");
            modelCode = b.getString("model");
            modelCode2 = b.getString("secondmodel");
            lookUpCode = b.getString("complaintCode");
            callType = b.getString("CTYP");
            customerType = b.getString("CTYPE");
            isPartIsSelected = b.getString("IS_PART_IS_SELECECTED");
        }

        //checking whether a service level is available
        List<masterDataTable> tempServiceList = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("SLEV"),
                        masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if (tempServiceList != null && tempServiceList.size()>0) {
            // Only the first SLEV row is checked. Because && binds tighter than ||, the test
            // passes when that row's parent lookup type is empty, or when it is one of CTYPE,
            // BRND, PCAT, PROD, MODECALL or CTYP. For any other type the flag stays false.
            if ((TextUtils.isEmpty(tempServiceList.get(0).getParentLookupType())) || !TextUtils.isEmpty(tempServiceList.get(0).getParentLookupType()) &&
                    (tempServiceList.get(0).getParentLookupType().equals("CTYPE") || tempServiceList.get(0).getParentLookupType().equals("BRND") ||
                            tempServiceList.get(0).getParentLookupType().equals("PCAT") || tempServiceList.get(0).getParentLookupType().equals("PROD") ||
                            tempServiceList.get(0).getParentLookupType().equals("MODECALL") || tempServiceList.get(0).getParentLookupType().equals("CTYP") )){
                String lookupCode = getParentLookUpType(tempServiceList.get(0).getParentLookupType(), "",true);
                // An empty lookup code means every active SLEV row counts. Otherwise only rows
                // whose parent code matches, or whose parent type is null, are counted.
                if (TextUtils.isEmpty(lookupCode))
                    tempServiceList = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                            .where(masterDataTableDao.Properties.MasterType.eq("SLEV"),
                                    masterDataTableDao.Properties.DeleteFlag.eq("F"))
                            .orderAsc(masterDataTableDao.Properties.Description).list();
                else
                    tempServiceList = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                            .where(masterDataTableDao.Properties.MasterType.eq("SLEV"),
                                    masterDataTableDao.Properties.DeleteFlag.eq("F"))
                            .whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(lookupCode),masterDataTableDao.Properties.ParentLookupType.isNull())
                            .orderAsc(masterDataTableDao.Properties.Description).list();

                // The flag becomes true only when this second query returns at least one row.
                if (tempServiceList != null && tempServiceList.size()>0){
                    isServiceLevelAvailable = true;
                }else
                    isServiceLevelAvailable = false;
            }
        }

        createObjects();
        initViews();
        setIcon();
        fetchAllList();
    }

    /**
     * Each call appends one adapter to each adapter list and one empty image list. Index i in
     * sdrAdapterList, newPartAdapterList and imageList therefore always refers to the same row,
     * and these lists must be changed together.
     */
    private void setAdapter(RecyclerView rvSDRList, RecyclerView rvNewPartList, boolean isApplyTheme,int theme) {
        ImageListAdapter sdrAdapter = new ImageListAdapter(this, isApplyTheme, this, theme);
        ImageListAdapter newPartAdapter = new ImageListAdapter(this, isApplyTheme, this, theme);
        sdrAdapterList.add(sdrAdapter);
        newPartAdapterList.add(newPartAdapter);
        imageList.add(new ArrayList<SubmitCallData.DocValue>());
        // Each RecyclerView needs its own LayoutManager, because one instance cannot be attached
        // to two views.
        LinearLayoutManager llmSDR = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        LinearLayoutManager llmNewPart = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rvSDRList.setLayoutManager(llmSDR);
        rvSDRList.setItemAnimator(new DefaultItemAnimator());
        rvSDRList.setAdapter(sdrAdapter);
        rvNewPartList.setLayoutManager(llmNewPart);
        rvNewPartList.setItemAnimator(new DefaultItemAnimator());
        rvNewPartList.setAdapter(newPartAdapter);
    }

    /**
     * It will fetch all spinner list
     */
    private void fetchAllList() {
        // The list queries run off the main thread while the spinner is shown. fetchFaultPartList
        // runs on the UI thread only after every list has been filled.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                startSppiner();
            }

            @Override
            protected Void doInBackground(Void... params) {
                // partDescDefList is filled only when ShowDefInSDR is "TRUE" in any case.
                // Otherwise it stays as it was.
                if (AppConfig.getInstance().getShowDefInSDR().equalsIgnoreCase("TRUE"))
                    createDefectPartList(partDescDefList);
                // New parts come from the part master when IsShowPartFrmEgnInventory is "FALSE".
                // Otherwise they come from createNewPartList.
                if (AppConfig.getInstance().getIsShowPartFrmEgnInventory().equalsIgnoreCase("FALSE"))
                    createDefectPartList(partNewList);
                else
                    createNewPartList();
                createMakerList();
                createPartnerList();
                // AssetEnable must be exactly "TRUE", because this comparison is case-sensitive,
                // unlike the checks above.
                if (AppConfig.getInstance().getAssetEnable().equals("TRUE"))
                    createAssetList();

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                fetchFaultPartList();
                stopSppiner();
            }
        }.execute();
    }

    private void createAssetList() {
        DaoSession daoSessionn = QuarirenApplication.getDaoSession();
        modelMasterDao modelDAo = daoSessionn.getModelMasterDao();
        // The asset list is built in steps. Models of the brand give product codes, then active
        // PROD rows, then their parent PCAT categories, then product group entries, then PROD rows
        // under those groups, and finally the models for those products.
        final List<modelMaster> assetList = modelDAo.queryBuilder()
                .where(modelMasterDao.Properties.Brand.eq(brandCode),
                        modelMasterDao.Properties.DeleteFlag.eq("F")).list();

        // In the unchunked branch these lists are replaced by the query result. They are filled
        // through addAll only when chunking.
        List<masterDataTable> productList = new ArrayList<>(), productCategoryList = new ArrayList<>();

        List<String> tempProductList = Lists.transform(assetList, new Function<modelMaster, String>() {
            @Override
            public String apply(modelMaster modelMaster) {
                return modelMaster.getProduct();
            }
        });
        // The set removes duplicate product codes shared by many models, so the chunk count is
        // based on distinct values.
        Set<String> prodSet = new HashSet<>(tempProductList);
        masterDataTableDao masterDataTableDAO = daoSessionn.getMasterDataTableDao();
        // queries are split into chunks of 900 values to stay below SQLite's variable limit
        if (prodSet.size() > 900) {
            int quotient = prodSet.size() / 900;
            int remainder = prodSet.size() % 900;
            for (int i = 0; i < quotient; i++) {
                // The copy is required because Iterables.limit returns a live view of prodSet.
                // Passing that view to removeAll would change the set while it is being iterated.
                ImmutableSet<String> set = ImmutableSet.copyOf(Iterables.limit(prodSet, 900));
                List<masterDataTable> tempPrdlst = masterDataTableDAO.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PROD"),
                        masterDataTableDao.Properties.Value.in(set),
                        masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();

                // Dropping the queried values lets the next pass take the next 900. Without this,
                // every pass would return the same first chunk.
                prodSet.removeAll(set);
                productList.addAll(tempPrdlst);
            }
            // When the count is an exact multiple of 900, the remainder is 0 and this final query
            // runs with an empty set.
            ImmutableSet<String> set = ImmutableSet.copyOf(Iterables.limit(prodSet, remainder));
            List<masterDataTable> tempPrdlst = masterDataTableDAO.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PROD"),
                    masterDataTableDao.Properties.Value.in(set),
                    masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
            prodSet.removeAll(set);
            productList.addAll(tempPrdlst);
        } else {
            productList = masterDataTableDAO.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PROD"),
                    masterDataTableDao.Properties.Value.in(prodSet),
                    masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
        }

        // A product's parent lookup code is used here as the PCAT lookup code.
        List<String> prodCatCodelst = Lists.transform(productList, new Function<masterDataTable, String>() {
            @Override
            public String apply(masterDataTable masterDataTable) {
                return masterDataTable.getParentLookupCode();
            }
        });
        Set<String> prodCatSet = new HashSet<>(prodCatCodelst);
        // Category codes are chunked the same way as the product codes above.
        if (prodCatSet.size() > 900) {
            int quotient = prodCatSet.size() / 900;
            int remainder = prodCatSet.size() % 900;
            for (int i = 0; i < quotient; i++) {
                ImmutableSet<String> set = ImmutableSet.copyOf(Iterables.limit(prodCatSet, 900));
                List<masterDataTable> tempPrdlst = masterDataTableDAO.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PCAT"),
                        masterDataTableDao.Properties.LookupCode.in(set),
                        masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();

                prodCatSet.removeAll(set);
                productCategoryList.addAll(tempPrdlst);
            }
            ImmutableSet<String> set = ImmutableSet.copyOf(Iterables.limit(prodCatSet, remainder));
            List<masterDataTable> tempPrdlst = masterDataTableDAO.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PCAT"),
                    masterDataTableDao.Properties.LookupCode.in(set),
                    masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();

            prodCatSet.removeAll(set);
            productCategoryList.addAll(tempPrdlst);
        } else {
            productCategoryList = masterDataTableDAO.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PCAT"),
                    masterDataTableDao.Properties.LookupCode.in(prodCatSet),
                    masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
        }
        // The "Select" placeholder is added first, ahead of the models, and only when at least one
        // category was found.
        if (productCategoryList.size() > 0) {
            PopUpValues v = new PopUpValues();
            v.setValue(ParserString.SELECT_VALUE);
            v.setName("Select");

            prodCatArray.add(v);
        }

        List<String> prodGrouplst = Lists.transform(productCategoryList, new Function<masterDataTable, String>() {
            @Override
            public String apply(masterDataTable masterDataTable) {
                return masterDataTable.getLookupCode();
            }
        });
        Set<String> prodGroupSet = new HashSet<>(prodGrouplst);
        ProductGroupMasterTableDao productGroupDao = daoSessionn.getProductGroupMasterTableDao();
        // Only categories that have a product group entry survive this step.
        List<ProductGroupMasterTable> listProductGroupTable = productGroupDao.queryBuilder().where(ProductGroupMasterTableDao.Properties.ProductGroupCode.in(prodGroupSet)).list();

        List<String> groupCodelst = Lists.transform(listProductGroupTable, new Function<ProductGroupMasterTable, String>() {
            @Override
            public String apply(ProductGroupMasterTable masterDataTable) {
                return masterDataTable.getProductGroupCode();
            }
        });
        Set<String> groupCodelstSet = new HashSet<>(groupCodelst);
        List<masterDataTable> productLst = masterDataTableDAO.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PROD"),
                masterDataTableDao.Properties.ParentLookupCode.in(groupCodelstSet),
                masterDataTableDao.Properties.DeleteFlag.eq("F")).list();

        List<String> assetNamelst = Lists.transform(productLst, new Function<masterDataTable, String>() {
            @Override
            public String apply(masterDataTable masterDataTable) {
                return masterDataTable.getValue();
            }
        });
        Set<String> assetNameSet = new HashSet<>(assetNamelst);
        List<modelMaster> listModelTable = modelDAo.queryBuilder().where(modelMasterDao.Properties.Product.in(assetNameSet),
                modelMasterDao.Properties.DeleteFlag.eq("F")).list();

        for (int j = 0; j < listModelTable.size(); j++) {
            PopUpValues value = new PopUpValues();
            modelMaster modelMster = listModelTable.get(j);
            value.setValue(modelMster.getModel());
            // The display text has a leading space. For example, model "X100" with description
            // "Washer" shows as " (X100)-Washer".
            value.setName(" (" + modelMster.getModel() + ")" + "-" + modelMster.getDescEng());
            prodCatArray.add(value);
        }
    }

    /**
     *
     * @param list - popUpValue list
     */
    private void createDefectPartList(ArrayList<PopUpValues> list) {
        // When the second model is mandatory but missing, the list is left untouched, so no parts
        // and no placeholder are offered.
        if (AppConfig.getInstance().getIsModel2Mandatory().equalsIgnoreCase("TRUE") && TextUtils.isEmpty(modelCode2))
            return;
        partMasterDao partDAO = QuarirenApplication.getDaoSession().getPartMasterDao();
        QueryBuilder<partMaster> partMasterQB = partDAO.queryBuilder().where(partMasterDao.Properties.Status.eq("F"))
                .orderAsc(partMasterDao.Properties.DescEng);
        // Parts are joined to the part-model map on part number equal to part code. If both model
        // codes are empty, the join has no model filter.
        Join<partMaster, partModelMapMaster> partModelMap = partMasterQB.join(partMasterDao.Properties.PartNo, partModelMapMaster.class,
                partModelMapMasterDao.Properties.PartCode);
        if (!TextUtils.isEmpty(modelCode)) {
            partModelMap.where(partModelMapMasterDao.Properties.Model.eq(modelCode),
                    partModelMapMasterDao.Properties.DeleteFlag.eq("F"));
        }
        // These conditions are added to those set above when modelCode is also present, so both
        // sets apply together.
        if (!TextUtils.isEmpty(modelCode2)) {
            partModelMap.whereOr(partModelMapMasterDao.Properties.Model.eq(modelCode),
                    partModelMapMasterDao.Properties.Model.eq(modelCode2)).
                    where(partModelMapMasterDao.Properties.DeleteFlag.eq("F"));
        }
        List<partMaster> partList = partMasterQB.list();
        // The "Select" placeholder goes at index 0 only when parts were found. Results are
        // appended, so the list is not cleared first.
        if (partList.size() > 0) {
            PopUpValues v = new PopUpValues();
            v.setName("Select");
            v.setValue(ParserString.SELECT_VALUE);
            list.add(v);
            for (partMaster obj : partList) {
                PopUpValues value = new PopUpValues();
                value.setValue(obj.getPartNo());
                // The part text follows the same format as the models. For example, part "P1" with
                // description "Belt" shows as " (P1)-Belt".
                value.setName(" (" + obj.getPartNo() + ")" + "-" + obj.getDescEng());
                list.add(value);
            }
        }
    }

}
