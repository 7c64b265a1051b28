/*
 * Records the faults and parts of one service call and saves them to the local greenDAO tables.
 * Each fault row pairs asset, symptom, defect, repair and service-level codes with defective-part
 * and new-part details and two attachment lists, and a second section lists fresh defective parts.
 * onCreate reads the call context from the intent, and fetchAllList builds the picker lists in the
 * background and then rebuilds the saved rows. Pickers report back through onItemSelect into the
 * row last tapped, and submitDataInDb validates every editable row before it writes anything.
 * Per-row state sits in parallel lists indexed by the row position kept in view tags.
 */
package com.quariren.crm.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.quariren.crm.AsynTaskClasses.DocumentAsyncTask;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.adapters.ImageListAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomImageDialog;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.customDialog.CustomPopupSearchListDialog;
import com.quariren.crm.dto.FaultAndPartFormModel;
import com.quariren.crm.dto.FreshDefectiveFormModel;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ResetSDRListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.DaoSession;
import fenraDor.DocumentTable;
import fenraDor.DocumentTableDao;
import fenraDor.FaultPartTable;
import fenraDor.FaultPartTableDao;
import fenraDor.ProductGroupMasterTable;
import fenraDor.ProductGroupMasterTableDao;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.callListTable;
import fenraDor.callListTableDao;
import fenraDor.freshDefectiveTable;
import fenraDor.freshDefectiveTableDao;
import fenraDor.inventryTable;
import fenraDor.inventryTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.modelMaster;
import fenraDor.modelMasterDao;
import fenraDor.partDefectMapMaster;
import fenraDor.partDefectMapMasterDao;
import fenraDor.partMaster;
import fenraDor.partMasterDao;
import fenraDor.partModelMapMaster;
import fenraDor.partModelMapMasterDao;
import fenraDor.partPriceMaster;
import fenraDor.partPriceMasterDao;
import fenraDor.partnerMaster;
import fenraDor.partnerMasterDao;
import fenraDor.repairMasterDataTable;
import fenraDor.repairMasterDataTableDao;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * One object serves as listener for the add and submit buttons (onClick), for every picker dialog
 * (onItemSelect), for the image dialog and attachment adapters (imageNameListner,
 * removeImageFromList) and for permission requests. The server-response and reset callbacks have
 * empty bodies here.
 */
public class FaultAndPartsActivity extends BaseActivity implements AppConts, ServerResponseListener, View.OnClickListener, ListSelectListener, DatePickerDialog.OnDateSetListener, ImageNameListner, ResetSDRListener, RemoveImageListner, PermissionListener {

    private static final String SDR_LIST           = "sdrList";
    private static final String NEW_PART_LIST      = "newPartList";
    private static final String DOC_GROUP          = "1";
    public static final  String EVENT_TYPE         = "CALL";
    private static final int    MAXIMUM_YEAR       = -50;
    private              View   ivView;
    private              View   parentView;
    /**
     * The tvActive… fields and tvFDMaker, tvFDDesc, tvDPDesc, tvNPDesc and tvPrtDefctCode hold the
     * TextView of the row whose picker is open. Each click handler stores its row's view before
     * opening a dialog, and onItemSelect writes the chosen name there, using that view's tag as
     * the row index for the code lists.
     */
    private              TextView title, tvFDMaker, tvFDDesc, tvDPDesc, tvNPDesc, tvPrtDefctCode, tvActiveRepairCode, tvActiveDefectCode, tvActiveAssetCode,
             tvActiveSrvLevel, tvActiveSytmCode,tvActiveServiceCode;
    private              RelativeLayout rlParts;
    private              ImageView      ivFilter, ivMenu, ivSort, ivLogo, imageViewToshowAttachment, addFormFreshDefectBtn, addFormFaultPartBtn;
    private              LinearLayout   formSetFreshDefect, formSetFaultAndParts;
    private              Calendar calendar, minCalendar, maxCalendar;
    private              DatePickerDialog dialog;
    private              int                      docTypeSelectPos             = 0;
    /**
     * Launch flag for part entry. "N" disables the new-part picker, quantity and serial fields in
     * every row. During submit a non-empty value other than "N" makes the part check apply.
     */
    private              String                   isPartIsSelected             = "";
    /**
     * Customer type from the CTYPE extra. isModelConditionValid requires it, and
     * getParentLookUpType returns it for the CTYPE parent type.
     */
    private              String                   customerType                 = "";
    /**
     * Last chosen position of each picker kind. The position is shared by all rows and passed as
     * the preselected item the next time that dialog opens, in any row.
     */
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
    /**
     * Call context from the launching intent. brandCode, productCatCode, productCode, modelCode
     * and callType feed getParentLookUpType, and modelCode and modelCode2 also gate the part
     * lists. lookUpCode is the complaint code that setValueOnTvSymptom matches against symptom
     * lookup codes.
     */
    private              String                   lookUpCode,
            brandCode, productCatCode, productCode, modelCode, modelCode2, newPartOrSdr, imageId, callType;
    /**
     * Row index of the pending attachment. openImageDialog sets it together with newPartOrSdr
     * ("sdrList" or "newPartList"), and onActivityResult uses both to route the returned file.
     * inflateDocuments also overwrites both fields while restoring saved documents.
     */
    private              int                      sdrIndex;
    /**
     * Kept so that onRequestPermissionsResult can resume the camera or gallery action on the
     * dialog that asked for the permission.
     */
    private              CustomImageDialog        customImageDialog;
    /**
     * Source of every icon URL. setIcon assigns it, and it must be set before addFormFaultPart or
     * addFreshDefectForm runs, because both load icons from it.
     */
    private              AppIconTable             appIconTable;
    /**
     * Set true by the row click handlers. onItemSelect applies a chosen service level only while
     * it is true.
     */
    private              boolean                  isSetPartView;
    /**
     * Cleared at the start of each repair lookup. onPostExecute reads it to choose between two
     * messages when no repair codes are found.
     */
    private              boolean                  isRepairMasterToBeDownloaded;
    /**
     * Document name and type id reported by the image dialog through imageNameListner. Both are
     * passed to DocumentAsyncTask when the picked file arrives.
     */
    private              String                   imageName;
    /**
     * Maker picker entries, built once by createMakerList. Submit also uses this list to turn the
     * displayed maker text back into a code.
     */
    private       ArrayList<PopUpValues> makerCodeList;
    /**
     * Chosen codes per row. Slot i holds row i's code, where i is the index stored in the tag of
     * that row's TextView. addFormFaultPart appends an empty slot for each new row, and pickers
     * and setTextOnViews overwrite it. Submit falls back to these slots when the displayed text is
     * not found in the popup list.
     */
    private       ArrayList<String>      symptomCodes, assetCodes, defectiveCode, repairCode, serVicelevelcode, defectivePrtCodeLst,
            partDefectCodeLst, partCodeList;
    /**
     * Popup value lists. When a list is non-empty its first entry is a "Select" entry, so a dialog
     * position is one more than the index in the query result it was built from.
     */
    private       ArrayList<PopUpValues> modelCodeList,
            prodCatArray,
            partnerCodeList, partDescDefList, partNewList, serviceLevelList, partDefectCodeList, repairCodeList, defectCodeList, symptomCodeList;
    /**
     * Codes of editable loaded rows, keyed by row position and filled by setTextOnViews.
     * removeViews drops the symptom, defect and repair keys of a removed row.
     */
    private HashMap<Integer, String>    assetUniqueHashMap        = new HashMap<>();
    private HashMap<Integer, String>    symptomUniqueHashMap      = new HashMap<>();
    private HashMap<Integer, String>    defectUniqueHashMap       = new HashMap<>();
    private HashMap<Integer, String>    repairUniqueHashMap       = new HashMap<>();
    private HashMap<Integer, String>    newPartDescUniqueHashMap  = new HashMap<>();
    /**
     * Part code per fresh defective row position. onItemSelect uses it to refuse a part that
     * another fresh defective row already uses.
     */
    private HashMap<Integer, String>    freshDefectivePCUniqueHashMap  = new HashMap<>();
    /**
     * Guards submit against repeated taps. Every failure path sets it back to false, and a
     * successful submit leaves it true until the screen closes.
     */
    private boolean                     submitClicked             = false;
    /**
     * Database ids of saved rows the user removed. submitDataInDb deletes them with
     * deleteByKeyInTx after writing the remaining rows.
     */
    private ArrayList<Long>             removedSDRRowIds;
    private ArrayList<Long>             removedFreshDefRowIds;
    /**
     * FaultDocId and FaultNewPartDocId strings of editable rows as they were loaded. Submit
     * deletes those document rows after saving the rows' current attachments under new ids.
     */
    private ArrayList<String>           alreadyExistingFaultAndPartDocRowIds;
    private ArrayList<String>           alreadyExistingNewPartDocRowIds;
    /**
     * Attachment adapters, one per fault row, in layout order. removeViews keeps them aligned by
     * removing the entry at the removed row's position.
     */
    private ArrayList<ImageListAdapter> sdrAdapterList;
    private ArrayList<ImageListAdapter> newPartAdapterList;
    /**
     * Attachments to save for each fault row, with SDR and new-part documents in one list. Each
     * DocValue carries a list marker, which updateDocumentTable uses to write its id into
     * FaultDocId or FaultNewPartDocId.
     */
    private ArrayList<ArrayList<SubmitCallData.DocValue>> imageList;
    /**
     * The activity itself, kept so that anonymous listeners and tasks can pass it as a context to
     * dialogs and inflaters.
     */
    private Activity                    activity;
    /**
     * Decided once in onCreate. isSDRValidate requires a service level only when this is true and
     * config marks service level mandatory.
     */
    private boolean isServiceLevelAvailable =  false;

    /**
     * Runs once per launch. The context codes and isServiceLevelAvailable computed here are not
     * reassigned anywhere else in the class.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fault_and_parts_fragment);
        activity = this;
        // Without extras every context code except isPartIsSelected and customerType stays null.
        // TextUtils.isEmpty treats null as empty, so pickers then fall back to unfiltered queries
        // or report the missing model.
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
        // Only the first SLEV row returned is inspected. Its parent lookup type decides how the
        // second query filters.
        if (tempServiceList != null && tempServiceList.size()>0) {
            // Passes when that type is empty or one of CTYPE, BRND, PCAT, PROD, MODECALL and CTYP.
            // Any other parent type, such as SYMPCALL, leaves isServiceLevelAvailable at its
            // initial false.
            if ((TextUtils.isEmpty(tempServiceList.get(0).getParentLookupType())) || !TextUtils.isEmpty(tempServiceList.get(0).getParentLookupType()) &&
                    (tempServiceList.get(0).getParentLookupType().equals("CTYPE") || tempServiceList.get(0).getParentLookupType().equals("BRND") ||
                            tempServiceList.get(0).getParentLookupType().equals("PCAT") || tempServiceList.get(0).getParentLookupType().equals("PROD") ||
                            tempServiceList.get(0).getParentLookupType().equals("MODECALL") || tempServiceList.get(0).getParentLookupType().equals("CTYP") )){
                // An empty value with isForced true makes getParentLookUpType use the activity's
                // own code for the type. For example, PROD resolves to productCode, CTYPE to
                // customerType, and an empty type to "".
                String lookupCode = getParentLookUpType(tempServiceList.get(0).getParentLookupType(), "",true);
                // When no parent code resolves, every active SLEV row counts. Otherwise a row
                // counts if it belongs to that parent code or has no parent type at all.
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

                // Any matching row makes a service level applicable to this call.
                if (tempServiceList != null && tempServiceList.size()>0){
                    isServiceLevelAvailable = true;
                }else
                    isServiceLevelAvailable = false;
            }
        }

        // Order matters here. createObjects must allocate the lists before the row builders and
        // background builders append to them. setIcon must assign appIconTable before
        // fetchAllList's onPostExecute inflates rows that read icons from it.
        createObjects();
        initViews();
        setIcon();
        fetchAllList();
    }

    /**
     * Creates the two attachment adapters for one row and appends them, plus an empty attachment
     * list, to sdrAdapterList, newPartAdapterList and imageList. addFormFaultPart calls this while
     * the row's index equals the old child count, so entry i of all three lists belongs to row i.
     * The last argument receives that row index.
     */
    private void setAdapter(RecyclerView rvSDRList, RecyclerView rvNewPartList, boolean isApplyTheme,int theme) {
        ImageListAdapter sdrAdapter = new ImageListAdapter(this, isApplyTheme, this, theme);
        ImageListAdapter newPartAdapter = new ImageListAdapter(this, isApplyTheme, this, theme);
        sdrAdapterList.add(sdrAdapter);
        newPartAdapterList.add(newPartAdapter);
        imageList.add(new ArrayList<SubmitCallData.DocValue>());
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
        // Builds the popup lists on a background thread and creates the rows only in
        // onPostExecute, because addFormFaultPart and setTextOnViews read these lists. AsyncTask
        // makes the values written in doInBackground visible to onPostExecute on the main thread.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                startSppiner();
            }

            @Override
            protected Void doInBackground(Void... params) {
                // The defective-part list is built only when the defective section is shown.
                // Otherwise partDescDefList stays empty.
                if (AppConfig.getInstance().getShowDefInSDR().equalsIgnoreCase("TRUE"))
                    createDefectPartList(partDescDefList);
                // New parts come from partMaster through the model map when the flag is FALSE, and
                // from REG inventory with stock otherwise. Fresh defective rows pick from the same
                // partNewList.
                if (AppConfig.getInstance().getIsShowPartFrmEgnInventory().equalsIgnoreCase("FALSE"))
                    createDefectPartList(partNewList);
                else
                    createNewPartList();
                // Maker and partner lists do not depend on the call's model, so they are built
                // regardless of config.
                createMakerList();
                createPartnerList();
                // prodCatArray is filled only when assets are enabled. On an empty list the asset
                // picker shows the generic error.
                if (AppConfig.getInstance().getAssetEnable().equals("TRUE"))
                    createAssetList();

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Rows are inflated only now that the lists exist. The spinner stops after the
                // saved rows have been rebuilt.
                fetchFaultPartList();
                stopSppiner();
            }
        }.execute();
    }

    /**
     * Collects the models offered by the asset picker in a chain of lookups. The brand's models
     * give product values, which give PROD rows, whose parents give PCAT rows. PCAT lookup codes
     * are matched against ProductGroupMasterTable codes, and the matching group codes select PROD
     * rows again. Every active model of those products becomes an entry, with no brand condition
     * at that last step.
     */
    private void createAssetList() {
        DaoSession daoSessionn = QuarirenApplication.getDaoSession();
        modelMasterDao modelDAo = daoSessionn.getModelMasterDao();
        final List<modelMaster> assetList = modelDAo.queryBuilder()
                .where(modelMasterDao.Properties.Brand.eq(brandCode),
                        modelMasterDao.Properties.DeleteFlag.eq("F")).list();

        // Both lists start empty so that the batched branches can add to them. The single-query
        // branches replace them.
        List<masterDataTable> productList = new ArrayList<>(), productCategoryList = new ArrayList<>();

        // Lists.transform returns a lazy view. Copying it into a HashSet evaluates it once and
        // removes duplicate product values.
        List<String> tempProductList = Lists.transform(assetList, new Function<modelMaster, String>() {
            @Override
            public String apply(modelMaster modelMaster) {
                return modelMaster.getProduct();
            }
        });
        Set<String> prodSet = new HashSet<>(tempProductList);
        masterDataTableDao masterDataTableDAO = daoSessionn.getMasterDataTableDao();
        // queries are split into chunks of 900 values to stay below SQLite's variable limit
        if (prodSet.size() > 900) {
            // Example with 2000 distinct products: quotient 2 and remainder 200. The loop queries
            // two batches of 900, removing each batch from prodSet, and the code after the loop
            // queries the last 200. Exactly 900 values take the single-query branch.
            int quotient = prodSet.size() / 900;
            int remainder = prodSet.size() % 900;
            for (int i = 0; i < quotient; i++) {
                // Iterables.limit takes the first 900 values in the set's iteration order.
                // Removing them afterwards makes the next pass take the following 900.
                ImmutableSet<String> set = ImmutableSet.copyOf(Iterables.limit(prodSet, 900));
                List<masterDataTable> tempPrdlst = masterDataTableDAO.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PROD"),
                        masterDataTableDao.Properties.Value.in(set),
                        masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();

                prodSet.removeAll(set);
                productList.addAll(tempPrdlst);
            }
            // After the loop prodSet holds exactly remainder values, so this limit takes all of
            // them.
            ImmutableSet<String> set = ImmutableSet.copyOf(Iterables.limit(prodSet, remainder));
            List<masterDataTable> tempPrdlst = masterDataTableDAO.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PROD"),
                    masterDataTableDao.Properties.Value.in(set),
                    masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
            prodSet.removeAll(set);
            productList.addAll(tempPrdlst);
        } else {
            // 900 or fewer product values fit in one IN query.
            productList = masterDataTableDAO.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PROD"),
                    masterDataTableDao.Properties.Value.in(prodSet),
                    masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
        }

        // Each PROD row's parent lookup code is the product category that the PCAT query below
        // looks up.
        List<String> prodCatCodelst = Lists.transform(productList, new Function<masterDataTable, String>() {
            @Override
            public String apply(masterDataTable masterDataTable) {
                return masterDataTable.getParentLookupCode();
            }
        });
        Set<String> prodCatSet = new HashSet<>(prodCatCodelst);
        // Same batching for category codes, now matched on LookupCode against PCAT rows.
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
        // The Select entry is added before any model, so it sits at position 0 whenever a category
        // was found.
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
        // Keeps only categories that also appear as product group codes.
        List<ProductGroupMasterTable> listProductGroupTable = productGroupDao.queryBuilder().where(ProductGroupMasterTableDao.Properties.ProductGroupCode.in(prodGroupSet)).list();

        List<String> groupCodelst = Lists.transform(listProductGroupTable, new Function<ProductGroupMasterTable, String>() {
            @Override
            public String apply(ProductGroupMasterTable masterDataTable) {
                return masterDataTable.getProductGroupCode();
            }
        });
        Set<String> groupCodelstSet = new HashSet<>(groupCodelst);
        // PROD rows whose parent is one of those groups. Their Value is the product code stored on
        // modelMaster rows.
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
        // Every active model of those products, from any brand, becomes an asset choice.
        List<modelMaster> listModelTable = modelDAo.queryBuilder().where(modelMasterDao.Properties.Product.in(assetNameSet),
                modelMasterDao.Properties.DeleteFlag.eq("F")).list();

        // The entry value is the model code, which submit stores as the model number. The name has
        // the form " (M100)-description" with a leading space, the same text setTextOnViews
        // rebuilds for saved rows.
        for (int j = 0; j < listModelTable.size(); j++) {
            PopUpValues value = new PopUpValues();
            modelMaster modelMster = listModelTable.get(j);
            value.setValue(modelMster.getModel());
            value.setName(" (" + modelMster.getModel() + ")" + "-" + modelMster.getDescEng());
            prodCatArray.add(value);
        }
    }

    /**
     *
     * @param list - popUpValue list
     */
    private void createDefectPartList(ArrayList<PopUpValues> list) {
        // When a second model is mandatory but missing, the list stays empty. showNewPartDefect
        // then explains the missing model through skuSelectionError.
        if (AppConfig.getInstance().getIsModel2Mandatory().equalsIgnoreCase("TRUE") && TextUtils.isEmpty(modelCode2))
            return;
        partMasterDao partDAO = QuarirenApplication.getDaoSession().getPartMasterDao();
        // Only parts with Status F are listed, sorted by English description. The join keeps a
        // part only if a partModelMapMaster row links its PartNo.
        QueryBuilder<partMaster> partMasterQB = partDAO.queryBuilder().where(partMasterDao.Properties.Status.eq("F"))
                .orderAsc(partMasterDao.Properties.DescEng);
        Join<partMaster, partModelMapMaster> partModelMap = partMasterQB.join(partMasterDao.Properties.PartNo, partModelMapMaster.class,
                partModelMapMasterDao.Properties.PartCode);
        // With only the first model known, parts must map to modelCode. With neither model set, no
        // model condition is added, so any mapped part qualifies.
        if (!TextUtils.isEmpty(modelCode) && TextUtils.isEmpty(modelCode2)) {
            partModelMap.where(partModelMapMasterDao.Properties.Model.eq(modelCode),
                    partModelMapMasterDao.Properties.DeleteFlag.eq("F"));
        }
        // When modelCode2 is set, parts mapped to either model code qualify.
        if (!TextUtils.isEmpty(modelCode2)) {
            partModelMap.whereOr(partModelMapMasterDao.Properties.Model.eq(modelCode),
                    partModelMapMasterDao.Properties.Model.eq(modelCode2)).
                    where(partModelMapMasterDao.Properties.DeleteFlag.eq("F"));
        }
        // Both join branches also require the map row's DeleteFlag to be F.
        List<partMaster> partList = partMasterQB.list();
        // Appends to the given list without clearing it. Each list is filled once, from
        // fetchAllList.
        if (partList.size() > 0) {
            PopUpValues v = new PopUpValues();
            v.setName("Select");
            v.setValue(ParserString.SELECT_VALUE);
            list.add(v);
            for (partMaster obj : partList) {
                PopUpValues value = new PopUpValues();
                // The value is the part number that submit stores. setTextOnViews rebuilds the
                // same " (partNo)-desc" text for reloaded rows.
                value.setValue(obj.getPartNo());
                value.setName(" (" + obj.getPartNo() + ")" + "-" + obj.getDescEng());
                list.add(value);
            }
        }
    }

    /**
     * Fills row i from a saved FaultPartTable. For each stored code it looks up the master row to
     * rebuild the picker's display text, and it writes the code into that row's slot of the
     * matching code list. Precondition: row i was just added by addFormFaultPart, so child i
     * exists and its TextView tags equal i.
     */
    private void setTextOnViews(FaultPartTable faultPartTable, int i) {
        masterDataTableDao masterDataDao = QuarirenApplication.getDaoSession().getMasterDataTableDao();
        repairMasterDataTableDao repairMasterDataDao = QuarirenApplication.getDaoSession().getRepairMasterDataTableDao();
        List<masterDataTable> list;
        // The inner if has no braces, so it belongs to this one: the asset is restored only when
        // assets are enabled and a model number is stored.
        if (AppConfig.getInstance().getAssetEnable().equals("TRUE"))
            if (!TextUtils.isEmpty(faultPartTable.getModelNumber())) {
                List<modelMaster> modelList = QuarirenApplication.getDaoSession().getModelMasterDao().queryBuilder().where(modelMasterDao.Properties.Model.eq(faultPartTable.getModelNumber())).list();
                if (modelList.size() > 0) {
                    TextView tv_asset = (TextView) formSetFaultAndParts.getChildAt(i).findViewById(R.id.tv_Asset);
                    // The slot index comes from the asset TextView's tag, which addFormFaultPart
                    // sets only when assets are enabled, the same condition as here.
                    assetCodes.set((Integer) tv_asset.getTag(), faultPartTable.getModelNumber());
                    tv_asset.setText("(" + modelList.get(0).getModel() + ")-" + modelList.get(0).getDescEng());
                }
            }
        if (!TextUtils.isEmpty(faultPartTable.getSymptomCode())) {
            // Symptom, defect and service-level lookups match LookupCode without a DeleteFlag
            // condition.
            list = masterDataDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"), masterDataTableDao.Properties.LookupCode.eq(faultPartTable.getSymptomCode())).list();
            if (list.size() > 0) {
                TextView tv_symptom_code = (TextView) formSetFaultAndParts.getChildAt(i).findViewById(R.id.tv_symptom_code);
                symptomCodes.set((Integer) tv_symptom_code.getTag(), faultPartTable.getSymptomCode());
                tv_symptom_code.setText("(" + list.get(0).getValue() + ")-" + list.get(0).getDescription());
            }
        }
        if (!TextUtils.isEmpty(faultPartTable.getRepairCode())) {
            // Repair codes come from their own repair master table, not from masterDataTable.
            List<repairMasterDataTable> repairMasterData = repairMasterDataDao.queryBuilder().where(repairMasterDataTableDao.Properties.MasterType.eq("repairMaster"), repairMasterDataTableDao.Properties.LookupCode.eq(faultPartTable.getRepairCode())).list();
            if (repairMasterData.size() > 0) {
                TextView tv_repair_code = (TextView) formSetFaultAndParts.getChildAt(i).findViewById(R.id.tv_repair_code);
                tv_repair_code.setText("(" + repairMasterData.get(0).getValue() + ")-" + repairMasterData.get(0).getDescription());
                repairCode.set((Integer) tv_repair_code.getTag(), faultPartTable.getRepairCode());
            }
        }
        if (!TextUtils.isEmpty(faultPartTable.getDefectCode())) {
            list = masterDataDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("defectMaster"), masterDataTableDao.Properties.LookupCode.eq(faultPartTable.getDefectCode())).list();
            if (list.size() > 0) {
                TextView tv_defect_code = (TextView) formSetFaultAndParts.getChildAt(i).findViewById(R.id.tv_defect_code);
                defectiveCode.set((Integer) tv_defect_code.getTag(), faultPartTable.getDefectCode());
                tv_defect_code.setText(" (" + list.get(0).getValue() + ")-" + list.get(0).getDescription());
            }
        }
        if (!TextUtils.isEmpty(faultPartTable.getServiceLevel())) {
            list = masterDataDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("SLEV"), masterDataTableDao.Properties.LookupCode.eq(faultPartTable.getServiceLevel())).list();
            if (list.size() > 0) {
                TextView tv = (TextView) formSetFaultAndParts.getChildAt(i).findViewById(R.id.tv_service_level);
                // The service level shows only its description, the same text showServiceDialog
                // uses for entry names.
                tv.setText(list.get(0).getDescription());
                serVicelevelcode.set((Integer) tv.getTag(), faultPartTable.getServiceLevel());
            }
        }
        if (!TextUtils.isEmpty(faultPartTable.getDefectivePartCode())) {
            // greenDAO unique() returns null when no row matches and throws when several match.
            // With no active part found, both the text and the stored code stay empty.
            partMaster partMaster = QuarirenApplication.getDaoSession().getPartMasterDao().queryBuilder().where(partMasterDao.Properties.PartNo.eq(faultPartTable.getDefectivePartCode()), partMasterDao.Properties.Status.eq("F")).unique();
            if (partMaster != null) {
                TextView tv = (TextView) formSetFaultAndParts.getChildAt(i).findViewById(R.id.tv_part_desc_defective);
                tv.setText(" (" + partMaster.getPartNo() + ")-" + partMaster.getDescEng());
                // This code is stored before the defective quantity is restored below, so the
                // quantity watcher sees it.
                defectivePrtCodeLst.set((Integer) tv.getTag(), faultPartTable.getDefectivePartCode());
            }
        }

        if (!TextUtils.isEmpty(faultPartTable.getDefectiveSerialNumber())) {
            EditText et = (EditText) formSetFaultAndParts.getChildAt(i).findViewById(R.id.et_serial_no_defective);
            et.setText(faultPartTable.getDefectiveSerialNumber());
        }
        // Serial numbers and quantities go straight into the EditTexts.
        if (!TextUtils.isEmpty(faultPartTable.getNewPartSerialNumber())) {
            EditText et = (EditText) formSetFaultAndParts.getChildAt(i).findViewById(R.id.et_serial_no_new);
            et.setText(faultPartTable.getNewPartSerialNumber());
        }
        // The defective quantity watcher from addFormFaultPart fires on this setText. Because the
        // row's defective part code is already stored, the value is checked against the model map
        // and cleared if it is above the mapped quantity.
        if (!TextUtils.isEmpty(faultPartTable.getDefectiveQty())) {
            EditText et = (EditText) formSetFaultAndParts.getChildAt(i).findViewById(R.id.et_qty_defective);
            et.setText(faultPartTable.getDefectiveQty());
        }
        // partCodeList is still empty for this row at this point, so the new-part quantity watcher
        // skips its check for the restored value.
        if (!TextUtils.isEmpty(faultPartTable.getNewPartQty())) {
            EditText et = (EditText) formSetFaultAndParts.getChildAt(i).findViewById(R.id.et_qty_new);
            et.setText(faultPartTable.getNewPartQty());
        }
        if (!TextUtils.isEmpty(faultPartTable.getNewPartCode())) {
            partMaster partMaster = QuarirenApplication.getDaoSession().getPartMasterDao().queryBuilder().where(partMasterDao.Properties.PartNo.eq(faultPartTable.getNewPartCode()), partMasterDao.Properties.Status.eq("F")).unique();
            if (partMaster != null) {
                TextView tv = (TextView) formSetFaultAndParts.getChildAt(i).findViewById(R.id.tv_part_desc_new);
                tv.setText(" (" + partMaster.getPartNo() + ")-" + partMaster.getDescEng());

                partCodeList.set((Integer) tv.getTag(), faultPartTable.getNewPartCode());
            }
        }
        if (!TextUtils.isEmpty(faultPartTable.getPartDefectCode())) {
            // Looked up by the pair of defective part code and part defect code. The code kept in
            // partDefectCodeLst is the map row's DefectCode.
            partDefectMapMaster partDefectMapMaster = QuarirenApplication.getDaoSession().getPartDefectMapMasterDao().queryBuilder().where(partDefectMapMasterDao.Properties.PartCode.eq(faultPartTable.getDefectivePartCode()), partDefectMapMasterDao.Properties.DefectCode.eq(faultPartTable.getPartDefectCode())).unique();
            if (partDefectMapMaster != null) {
                TextView tv = (TextView) formSetFaultAndParts.getChildAt(i).findViewById(R.id.tv_part_defect);
                tv.setText(" (" + partDefectMapMaster.getDefectCode() + ")-" + partDefectMapMaster.getDefectDesc());

                partDefectCodeLst.set((Integer) tv.getTag(), partDefectMapMaster.getDefectCode());
            }
        }

        // The row tag carries the database id. removeViews records it for deletion, and submit
        // copies it into the entity so that the row is updated rather than inserted.
        formSetFaultAndParts.getChildAt(i).setTag(faultPartTable.getId());
        // Every loaded row starts as editable. The block below switches the marker to YES for
        // queued or delivered rows, and submit skips those.
        formSetFaultAndParts.getChildAt(i).findViewById(R.id.ll_symptom_code).setTag(R.id.isAlreadyInDb, "NO");
        // Attachments are restored after the tags above: true fills the SDR list from FaultDocId,
        // false fills the new-part list from FaultNewPartDocId.
        inflateDocuments(faultPartTable, i, true);
        inflateDocuments(faultPartTable, i, false);
        // A null flag counts as false. A queued or delivered row is locked: its pickers stop
        // responding, its text fields lose focusability and its remove button is hidden.
        if ((faultPartTable.getIsQueued() != null ? faultPartTable.getIsQueued() : false) || (faultPartTable.getIsDelivered() != null ? faultPartTable.getIsDelivered() : false)) {
            if (AppConfig.getInstance().getAssetEnable().equals("TRUE"))
                formSetFaultAndParts.getChildAt(i).findViewById(R.id.ll_asset).setClickable(false);
            formSetFaultAndParts.getChildAt(i).findViewById(R.id.ll_symptom_code).setClickable(false);
            formSetFaultAndParts.getChildAt(i).findViewById(R.id.ll_repair_code).setClickable(false);
            formSetFaultAndParts.getChildAt(i).findViewById(R.id.ll_defect_code).setClickable(false);
            formSetFaultAndParts.getChildAt(i).findViewById(R.id.ll_service_level).setClickable(false);
            formSetFaultAndParts.getChildAt(i).findViewById(R.id.ll_part_desc_new).setClickable(false);
            formSetFaultAndParts.getChildAt(i).findViewById(R.id.ll_part_desc_defective).setClickable(false);
            formSetFaultAndParts.getChildAt(i).findViewById(R.id.et_qty_defective).setClickable(false);
            formSetFaultAndParts.getChildAt(i).findViewById(R.id.et_qty_defective).setFocusable(false);
            formSetFaultAndParts.getChildAt(i).findViewById(R.id.et_qty_defective).setFocusable(false);
            formSetFaultAndParts.getChildAt(i).findViewById(R.id.et_serial_no_defective).setClickable(false);
            formSetFaultAndParts.getChildAt(i).findViewById(R.id.et_serial_no_defective).setFocusable(false);
            formSetFaultAndParts.getChildAt(i).findViewById(R.id.et_serial_no_defective).setFocusable(false);
            formSetFaultAndParts.getChildAt(i).findViewById(R.id.et_serial_no_new).setClickable(false);
            formSetFaultAndParts.getChildAt(i).findViewById(R.id.et_serial_no_new).setFocusable(false);
            formSetFaultAndParts.getChildAt(i).findViewById(R.id.et_serial_no_new).setLongClickable(false);
            formSetFaultAndParts.getChildAt(i).findViewById(R.id.et_qty_new).setClickable(false);
            formSetFaultAndParts.getChildAt(i).findViewById(R.id.et_qty_new).setFocusable(false);
            formSetFaultAndParts.getChildAt(i).findViewById(R.id.et_qty_new).setLongClickable(false);
            formSetFaultAndParts.getChildAt(i).findViewById(R.id.img_attach_btn_defective).setClickable(false);
            formSetFaultAndParts.getChildAt(i).findViewById(R.id.img_new_part_list).setClickable(false);
            formSetFaultAndParts.getChildAt(i).findViewById(R.id.im_minus).setVisibility(View.GONE);
            formSetFaultAndParts.getChildAt(i).findViewById(R.id.ll_symptom_code).setTag(R.id.isAlreadyInDb, "YES");
        }
        // Only editable loaded rows go into these per-row maps, keyed by row position.
        if (!formSetFaultAndParts.getChildAt(i).findViewById(R.id.ll_symptom_code).getTag(R.id.isAlreadyInDb).equals("YES")) {
            assetUniqueHashMap.put(i, faultPartTable.getModelNumber());
            symptomUniqueHashMap.put(i, faultPartTable.getSymptomCode());
            defectUniqueHashMap.put(i, faultPartTable.getDefectCode());
            repairUniqueHashMap.put(i, faultPartTable.getRepairCode());
        }
    }

    /**
     * Loads one kind of saved attachment for row i into the row's adapter and its imageList entry.
     * status true selects FaultDocId and the SDR adapter, false selects FaultNewPartDocId and the
     * new-part adapter.
     */
    private void inflateDocuments(FaultPartTable faultPartTable, int i, boolean status) {
        DocumentTable documentTable;
        SubmitCallData.DocValue document;
        String docRowIds;
        if (status)
            docRowIds = faultPartTable.getFaultDocId();
        else
            docRowIds = faultPartTable.getFaultNewPartDocId();

        // For editable rows the loaded id string is remembered. Submit deletes those document rows
        // after saving the rows' current attachments as new ones. Locked rows keep their documents
        // untouched.
        if (!Boolean.TRUE.equals(faultPartTable.getIsDelivered()) && !Boolean.TRUE.equals(faultPartTable.getIsQueued())) {
            if (status)
                alreadyExistingFaultAndPartDocRowIds.add(docRowIds);
            else
                alreadyExistingNewPartDocRowIds.add(docRowIds);
        }


        if (!TextUtils.isEmpty(docRowIds)) {
            // Ids are stored comma-terminated, and split drops the trailing empty element. For
            // example, "41,42," gives "41" and "42".
            String[] id = docRowIds.split("\\,");
            for (int index = 0; index < id.length; index++) {

                // An id whose document row no longer exists is skipped silently.
                documentTable = QuarirenApplication.getDaoSession().getDocumentTableDao().queryBuilder().where(DocumentTableDao.Properties.Id.eq(id[index])).unique();
                if (documentTable != null) {
                    document = new SubmitCallData.DocValue();
                    document.setFilepath(documentTable.getDocLocalPath());
                    document.setFileType(documentTable.getFileType());
                    document.setDocname(documentTable.getDocName());
                    document.setFileSize(documentTable.getFileSize());
                    document.setDocId(documentTable.getDocTypeId());
                    document.setEventType("CALL");
                    // The Uri is built from the local path the document row stores, and the MIME
                    // type is derived from that Uri.
                    document.setUri(Uri.fromFile(new File(documentTable.getDocLocalPath())));
                    document.setMimeType(GlobalMethods.getMimeTypeFromUri(FaultAndPartsActivity.this, document.getUri()));
                    // These assignments overwrite the fields that route picked files in
                    // onActivityResult. openImageDialog sets them again before each pick. The
                    // index read from the row's tag equals i while rows are being loaded.
                    sdrIndex = (Integer) formSetFaultAndParts.getChildAt(i).findViewById(R.id.img_new_part_list).getTag(R.id.sdr_index);
                    newPartOrSdr = (String) formSetFaultAndParts.getChildAt(i).findViewById(R.id.img_new_part_list).getTag(R.id.new_part_or_sdr);
                    ImageListAdapter imageListAdapter;
                    // Both kinds go into the same imageList entry. The marker set here is what
                    // separates them when they are saved.
                    if (status) {
                        imageListAdapter = sdrAdapterList.get(sdrIndex);
                        document.setNewPartORSDRList("sdrList");
                    } else {
                        imageListAdapter = newPartAdapterList.get(sdrIndex);
                        document.setNewPartORSDRList("newPartList");
                    }
                    if (imageListAdapter != null) {
                        imageListAdapter.addObject(document);
                        imageList.get(sdrIndex).add(document);
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the form for the call named by the callId extra. It adds one row per saved
     * FaultPartTable in query order, or a single blank row when there are none, and then adds the
     * fresh defective rows. Preconditions: the call has a callListTable row and a callDetailTable
     * row, since both are read with get(0).
     */
    private void fetchFaultPartList() {
        DaoSession session = QuarirenApplication.getDaoSession();
        FaultPartTableDao faultPartTableDao = session.getFaultPartTableDao();
        callListTableDao callListDao = session.getCallListTableDao();
        Bundle intent = getIntent().getExtras();
        if (intent != null) {
            String extraCallId = intent.getString("callId");

            List<callListTable> callListTables = callListDao.queryBuilder().where(callListTableDao.Properties.CallId.eq(extraCallId)).list();
            String callId = callListTables.get(0).getCallId();
            // Fault rows and fresh defective rows are fetched with no ordering clause.
            List<FaultPartTable> faultPartList = faultPartTableDao.queryBuilder().where(FaultPartTableDao.Properties.CallId.eq(callId)).list();
            List<freshDefectiveTable> freshDefectiveList = session.getFreshDefectiveTableDao().queryBuilder().where(freshDefectiveTableDao.Properties.CallId.eq(callId)).list();

            List<callDetailTable> callDetailTable = session.getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(extraCallId)).list();
            // Product type and replacement checks; no branch changes the form
            if (!TextUtils.isEmpty(callDetailTable.get(0).getProductType()) && callDetailTable.get(0).getProductType().equalsIgnoreCase("2")) {
            } else if (!TextUtils.isEmpty(callDetailTable.get(0).getRecommendedForReplacement()) && callDetailTable.get(0).getRecommendedForReplacement().equalsIgnoreCase("Y")) {
            } else if (!TextUtils.isEmpty(callDetailTable.get(0).getProductType()) && callDetailTable.get(0).getProductType().equalsIgnoreCase("6")) {
            }
            // Loop position i equals the new child's index because the layout is empty before this
            // loop. setTextOnViews relies on that.
            if (faultPartList.size() > 0) {
                for (int i = 0; i < faultPartList.size(); i++) {
                    FaultPartTable table = faultPartList.get(i);
                    // A locked row passes false to addFormFaultPart, which hands the flag to the
                    // row's attachment adapters.
                    if ((table.getIsQueued() != null ? table.getIsQueued() : false) || (table.getIsDelivered() != null ? table.getIsDelivered() : false))
                        addFormFaultPart(false);
                    else
                        addFormFaultPart(true);
                    setTextOnViews(table, i);
                }
            } else
                addFormFaultPart(true);

            // Fresh defective rows are restored even when config hides their section.
            inflateDefeciveFreshPart(freshDefectiveList);
        }
    }

    /**
     * Adds one fresh defective form per saved row and fills it at the same position, or adds one
     * blank form when the call has none.
     */
    private void inflateDefeciveFreshPart(List<freshDefectiveTable> tableList) {
        if (tableList.size() > 0) {
            for (int i = 0; i < tableList.size(); i++) {
                addFreshDefectForm();
                setTextOnFreshDefectiveView(tableList.get(i), i);
            }
        } else
            addFreshDefectForm();
    }

    /* Method to creates all the objects */
    private void createObjects() {

        // Allocates the lists that the background builders and row builders append to. onCreate
        // calls this before anything reads them.
        defectCodeList = new ArrayList<>();
        repairCodeList = new ArrayList<>();
        symptomCodeList = new ArrayList<>();
        serviceLevelList = new ArrayList<>();
        defectiveCode = new ArrayList<>();
        symptomCodes = new ArrayList<>();
        assetCodes = new ArrayList<>();
        partCodeList = new ArrayList<>();

        partDefectCodeLst = new ArrayList<>();
        repairCode = new ArrayList<>();
        serVicelevelcode = new ArrayList<>();
        partDescDefList = new ArrayList<>();
        partNewList = new ArrayList<>();
        sdrAdapterList = new ArrayList<>();
        newPartAdapterList = new ArrayList<>();
        partDefectCodeList = new ArrayList<>();
        defectivePrtCodeLst = new ArrayList<>();

        makerCodeList = new ArrayList<>();
        prodCatArray = new ArrayList<>();
        modelCodeList = new ArrayList<>();
        partnerCodeList = new ArrayList<>();
        calendar = Calendar.getInstance();
        maxCalendar = Calendar.getInstance();
        minCalendar = Calendar.getInstance();
        removedSDRRowIds = new ArrayList<>();
        removedFreshDefRowIds = new ArrayList<>();
        imageList = new ArrayList<>();
        alreadyExistingFaultAndPartDocRowIds = new ArrayList<>();
        alreadyExistingNewPartDocRowIds = new ArrayList<>();
        symptomUniqueHashMap = new HashMap<>();
        defectUniqueHashMap = new HashMap<>();
        repairUniqueHashMap = new HashMap<>();
        newPartDescUniqueHashMap = new HashMap<>();
        freshDefectivePCUniqueHashMap = new HashMap<>();

    }

    /**
     * Fills fresh defective row formPosition from its saved row. It restores the part and maker
     * text from their masters and the quantity and serial as stored. Only display text is set
     * here, because submit recovers part and maker codes by finding the text in partNewList and
     * makerCodeList.
     */
    private void setTextOnFreshDefectiveView(freshDefectiveTable defectiveTable, int formPosition) {

        if (!TextUtils.isEmpty(defectiveTable.getPartCode())) {
            List<partMaster> partMastersList = QuarirenApplication.getDaoSession().getPartMasterDao().queryBuilder().
                    where(partMasterDao.Properties.PartNo.eq(defectiveTable.getPartCode()),
                            partMasterDao.Properties.Status.eq("F")).list();
            // A part missing from partMaster or not in Status F leaves the field blank.
            if (partMastersList.size() > 0) {
                TextView tvPart = formSetFreshDefect.getChildAt(formPosition).findViewById(R.id.tv_part_desc_fresh_def);
                tvPart.setText(" (" + partMastersList.get(0).getPartNo() + ")-" + partMastersList.get(0).getDescEng());
            }
        }

        if (!TextUtils.isEmpty(defectiveTable.getMakerCode()) ) {
            String makerCode = defectiveTable.getMakerCode();
            // The maker text is the bare description, the same form that createMakerList gives its
            // entries.
            masterDataTable makerMasterTable = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                    where(masterDataTableDao.Properties.MasterType.eq("MAKER"), masterDataTableDao.Properties.LookupCode.eq(makerCode)).unique();
            if (makerMasterTable != null) {
                TextView tvMaker = formSetFreshDefect.getChildAt(formPosition).findViewById(R.id.tv_maker);
                tvMaker.setText(makerMasterTable.getDescription());
            }

        }

        if (!TextUtils.isEmpty(defectiveTable.getQuantity())) {
            EditText edQty = formSetFreshDefect.getChildAt(formPosition).findViewById(R.id.ed_fd_qty);
            edQty.setText(defectiveTable.getQuantity());
        }
        if (!TextUtils.isEmpty(defectiveTable.getSerialNo())) {
            EditText etSerialNo = formSetFreshDefect.getChildAt(formPosition).findViewById(R.id.et_serial_no_fresh_def);
            etSerialNo.setText(defectiveTable.getSerialNo());
        }
        // Database id used to update or insert on submit and to track deletion in
        // removeDefectiveViews.
        formSetFreshDefect.getChildAt(formPosition).setTag(defectiveTable.getId());
        //for checking whether previously saved or newly added
        formSetFreshDefect.getChildAt(formPosition).findViewById(R.id.ll_part_desc_fresh_def).setTag(R.id.isAlreadyInDb, "NO");

        // Locked like fault rows: queued or delivered entries cannot be edited or removed, and
        // submit skips them.
        if ((defectiveTable.getIsQueued() != null ? defectiveTable.getIsQueued() : false)
                || (defectiveTable.getIsDelivered() != null ? defectiveTable.getIsDelivered() : false)) {
            formSetFreshDefect.getChildAt(formPosition).findViewById(R.id.ll_part_desc_fresh_def).setClickable(false);
            formSetFreshDefect.getChildAt(formPosition).findViewById(R.id.ll_maker).setClickable(false);
            formSetFreshDefect.getChildAt(formPosition).findViewById(R.id.ed_fd_qty).setClickable(false);
            formSetFreshDefect.getChildAt(formPosition).findViewById(R.id.ed_fd_qty).setFocusable(false);
            formSetFreshDefect.getChildAt(formPosition).findViewById(R.id.ed_fd_qty).setLongClickable(false);
            formSetFreshDefect.getChildAt(formPosition).findViewById(R.id.et_serial_no_fresh_def).setClickable(false);
            formSetFreshDefect.getChildAt(formPosition).findViewById(R.id.et_serial_no_fresh_def).setFocusable(false);
            formSetFreshDefect.getChildAt(formPosition).findViewById(R.id.et_serial_no_fresh_def).setLongClickable(false);
            formSetFreshDefect.getChildAt(formPosition).findViewById(R.id.im_minus).setVisibility(View.GONE);
            formSetFreshDefect.getChildAt(formPosition).findViewById(R.id.ll_part_desc_fresh_def).setTag(R.id.isAlreadyInDb, "YES");
        }
        if (!formSetFreshDefect.getChildAt(formPosition).findViewById(R.id.ll_part_desc_fresh_def).
                getTag(R.id.isAlreadyInDb).equals("YES")) { //only rows that are still editable are tracked
            // Records the saved part code under this row's position so that onItemSelect can
            // refuse the same part in another fresh defective row.
            freshDefectivePCUniqueHashMap.put(formPosition, defectiveTable.getPartCode());

        }
    }

    /**
     * Display List of Asset
     */
    private void showAssetList() {

        // prodCatArray is built once at startup. It is empty when no asset matched the lookup
        // chain or when assets are disabled.
        if (prodCatArray.size() > 0) {
            CustomPopupSearchListDialog searchListDialog = new CustomPopupSearchListDialog(activity, "assetCodeList", assetSelectedPosition, prodCatArray, this, false, getString(R.string.asset));
            searchListDialog.show();
            // Window attributes are applied after show(), giving the dialog wrap-content width and
            // full screen height. The same sizing is repeated for every search dialog in this
            // class.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(searchListDialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            searchListDialog.getWindow().setAttributes(lp);
        } else {
            // ColorUtil's C11 color is used for every error snackbar in this class, and C10 for
            // the success message in finishActivity.
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());

        }
    }

    /**
     * Asset-driven symptom picker. parentLookupTypeCode is the code the click handler derived from
     * the row's asset, and it is passed to getParentLookUpType with isForced true. A non-empty
     * code therefore replaces the activity's own brand, product, category or model code. The query
     * runs in the background, and the dialog opens in onPostExecute.
     */
    private void showSymptomDialog(String parentLookupTypeCode) {
        // Model, a mandatory second model and customer type must all be known before any symptom
        // list is offered.
        String error = isModelConditionValid();
        if (error == null) {

            new AsyncTask<String, Void, List<masterDataTable>>() {
                @Override
                protected void onPreExecute() {
                    startSppiner();
                }

                @Override
                protected List<masterDataTable> doInBackground(String... strings) {
                    String parentLookupTypeCode = strings[0];
                    List<masterDataTable> parentLookUp = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                            where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                    masterDataTableDao.Properties.ParentLookupType.isNotNull(),
                                    masterDataTableDao.Properties.DeleteFlag.eq("F")).list();

                    // The parent type comes from the first active symptom row that has one. With
                    // no such row the type is "", and no parent filter applies.
                    String parentLookupType = parentLookUp.isEmpty() ? "" : parentLookUp.get(0).getParentLookupType();

                    String parentLookupCode = getParentLookUpType(parentLookupType, parentLookupTypeCode, true);
                    List<masterDataTable> symptomList;
                    // With no brand, every active symptom is listed. Otherwise the Brand condition
                    // is added unless the config flag is exactly TRUE, and a resolved parent code
                    // limits rows to that parent or to rows without a parent type.
                    if (TextUtils.isEmpty(brandCode)) {
                        symptomList = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                                where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                        masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
                    } else {
                        if (TextUtils.isEmpty(parentLookupCode)) {
                            if (AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE")) {
                                symptomList = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                                        where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                masterDataTableDao.Properties.DeleteFlag.eq("F")).
                                        orderAsc(masterDataTableDao.Properties.Description).list();
                            } else {
                                symptomList = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                                        where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                masterDataTableDao.Properties.Brand.eq(brandCode),
                                                masterDataTableDao.Properties.DeleteFlag.eq("F")).
                                        orderAsc(masterDataTableDao.Properties.Description).list();
                            }
                        } else {
                            if (AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE")) {
                                symptomList = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                                        where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                masterDataTableDao.Properties.DeleteFlag.eq("F")).
                                        whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(parentLookupCode),
                                                masterDataTableDao.Properties.ParentLookupType.isNull()).
                                        orderAsc(masterDataTableDao.Properties.Description).list();
                            } else {
                                symptomList = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                                        where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                masterDataTableDao.Properties.Brand.eq(brandCode),
                                                masterDataTableDao.Properties.DeleteFlag.eq("F")).
                                        whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(parentLookupCode),
                                                masterDataTableDao.Properties.ParentLookupType.isNull()).
                                        orderAsc(masterDataTableDao.Properties.Description).list();
                            }
                        }
                    }
                    return symptomList;
                }

                @Override
                protected void onPostExecute(List<masterDataTable> symptomList) {
                    stopSppiner();
                    // Rebuilt on every open so that it reflects the current row's filter. Position
                    // 0 is the Select entry.
                    if (symptomList != null && symptomList.size() > 0) {
                        symptomCodeList.clear();
                        PopUpValues popUpValues = new PopUpValues();
                        popUpValues.setValue(ParserString.SELECT_VALUE);
                        popUpValues.setName("Select");
                        symptomCodeList.add(popUpValues);
                        for (masterDataTable masterDataTable : symptomList) {
                            PopUpValues value = new PopUpValues();
                            value.setValue(masterDataTable.getLookupCode());
                            value.setName(" (" + masterDataTable.getValue() + ")-" + masterDataTable.getDescription());
                            symptomCodeList.add(value);
                        }
                        CustomPopupSearchListDialog searchListDialog = new CustomPopupSearchListDialog(activity, "symptomCodeList",
                                symptomSelectedPosition, symptomCodeList, FaultAndPartsActivity.this, false, getString(R.string.symptom));
                        searchListDialog.show();
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(searchListDialog.getWindow().getAttributes());
                        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                        searchListDialog.getWindow().setAttributes(lp);
                    } else {
                        // An empty result, including when every filter removes all rows, shows the
                        // generic error and opens no dialog.
                        Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView,
                                getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                    }
                }
            }.execute(parentLookupTypeCode);


        } else {
            Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, error, ColorUtil.getInstance().getC11());

        }

    }

    /**
     * Symptom picker for the non-asset path. The query has the same shape, but getParentLookUpType
     * is called with no value and isForced false. The parent code therefore comes only from the
     * activity's context codes, or callType and customerType for CTYP and CTYPE.
     */
    private void showSymptomDialog() {
        String isConditionValid = isModelConditionValid();
        if (isConditionValid != null) {
            Utility.getInstance().showSnackBar(this, parentView, isConditionValid, ColorUtil.getInstance().getC11());
        } else {
            new AsyncTask<String, Void, List<masterDataTable>>() {

                @Override
                protected void onPreExecute() {
                    startSppiner();
                }

                @Override
                protected List<masterDataTable> doInBackground(String... params) {

                    List<masterDataTable> parentLookUp = QuarirenApplication.getDaoSession().getMasterDataTableDao()
                            .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                    masterDataTableDao.Properties.ParentLookupType.isNotNull(), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
                    String parentLookUpType = parentLookUp.isEmpty() ? "" : parentLookUp.get(0).getParentLookupType();
                    // For SYMPCALL, DEFCCALL or REPRCALL this yields null, because no value is
                    // passed, so those types list symptoms without a parent filter.
                    String parentLookUpVal = getParentLookUpType(parentLookUpType, null, false);
                    if (TextUtils.isEmpty(brandCode)) {
                        return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                .where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                        masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                .orderAsc(masterDataTableDao.Properties.Description).list();
                    } else {
                        if (TextUtils.isEmpty(parentLookUpVal)) {
                            if (AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE")) {
                                return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                        .where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                        .orderAsc(masterDataTableDao.Properties.Description).list();

                            } else {
                                return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                        .where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                masterDataTableDao.Properties.Brand.eq(brandCode),
                                                masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                        .orderAsc(masterDataTableDao.Properties.Description).list();
                            }

                        } else {
                            if (AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE")) {
                                return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                        .where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                        .whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(parentLookUpVal),
                                                masterDataTableDao.Properties.ParentLookupType.isNull())
                                        .orderAsc(masterDataTableDao.Properties.Description).list();

                            } else {
                                return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                        .where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                masterDataTableDao.Properties.Brand.eq(brandCode),
                                                masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                        .whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(parentLookUpVal),
                                                masterDataTableDao.Properties.ParentLookupType.isNull())
                                        .orderAsc(masterDataTableDao.Properties.Description).list();
                            }

                        }
                    }

                }

                @Override
                protected void onPostExecute(List<masterDataTable> symptomList) {
                    stopSppiner();
                    if (symptomList != null && symptomList.size() > 0) {
                        symptomCodeList.clear();
                        PopUpValues popUpValues = new PopUpValues();
                        popUpValues.setValue(ParserString.SELECT_VALUE);
                        popUpValues.setName("Select");
                        symptomCodeList.add(popUpValues);
                        for (masterDataTable symptomMasterDataTable : symptomList) {
                            PopUpValues mPopUpValues = new PopUpValues();
                            mPopUpValues.setValue(symptomMasterDataTable.getLookupCode());
                            mPopUpValues.setName(" (" + symptomMasterDataTable.getValue() + ")-" + symptomMasterDataTable.getDescription());
                            symptomCodeList.add(mPopUpValues);
                        }
                        CustomPopupSearchListDialog customPopupSearchListDialog =
                                new CustomPopupSearchListDialog(activity, "symptomCodeList", symptomSelectedPosition,
                                        symptomCodeList, FaultAndPartsActivity.this, false, getString(R.string.symptom));
                        customPopupSearchListDialog.show();
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(customPopupSearchListDialog.getWindow().getAttributes());
                        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                        customPopupSearchListDialog.getWindow().setAttributes(lp);

                    } else {
                        Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                    }
                }
            }.execute();
        }
    }

    /**
     * Pre-fills the active row's symptom from the call's complaint code when config treats the
     * complaint code as the symptom. It runs the same query as showSymptomDialog(), and while
     * filling symptomCodeList it copies the matching entry's text and code onto the row.
     */
    private void setValueOnTvSymptom() {
        // Captured before the background query, so the result lands on the row that asked even if
        // tvActiveSytmCode moves to another row before onPostExecute.
        final TextView tvTarget = tvActiveSytmCode;
        String isConditionValid = isModelConditionValid();
        if (isConditionValid != null) {
            Utility.getInstance().showSnackBar(this, parentView, isConditionValid, ColorUtil.getInstance().getC11());
        } else {
            new AsyncTask<String, Void, List<masterDataTable>>() {

                @Override
                protected void onPreExecute() {
                    startSppiner();
                }

                @Override
                protected List<masterDataTable> doInBackground(String... params) {

                    List<masterDataTable> parentLookUp = QuarirenApplication.getDaoSession().getMasterDataTableDao()
                            .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                    masterDataTableDao.Properties.ParentLookupType.isNotNull(), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
                    String parentLookUpType = parentLookUp.isEmpty() ? "" : parentLookUp.get(0).getParentLookupType();

                    String parentLookUpVal = getParentLookUpType(parentLookUpType, null, false);
                    if (TextUtils.isEmpty(brandCode)) {
                        return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                .where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                        masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                .orderAsc(masterDataTableDao.Properties.Description).list();
                    } else {
                        if (TextUtils.isEmpty(parentLookUpVal)) {
                            if (AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE")) {
                                return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                        .where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                        .orderAsc(masterDataTableDao.Properties.Description).list();

                            } else {
                                return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                        .where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                masterDataTableDao.Properties.Brand.eq(brandCode),
                                                masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                        .orderAsc(masterDataTableDao.Properties.Description).list();
                            }

                        } else {
                            if (AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE")) {
                                return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                        .where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                        .whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(parentLookUpVal),
                                                masterDataTableDao.Properties.ParentLookupType.isNull())
                                        .orderAsc(masterDataTableDao.Properties.Description).list();

                            } else {
                                return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                        .where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                                masterDataTableDao.Properties.Brand.eq(brandCode),
                                                masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                        .whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(parentLookUpVal),
                                                masterDataTableDao.Properties.ParentLookupType.isNull())
                                        .orderAsc(masterDataTableDao.Properties.Description).list();
                            }

                        }
                    }

                }

                @Override
                protected void onPostExecute(List<masterDataTable> symptomList) {
                    stopSppiner();
                    if (symptomList != null && symptomList.size() > 0) {
                        symptomCodeList.clear();
                        PopUpValues popUpValues = new PopUpValues();
                        popUpValues.setValue(ParserString.SELECT_VALUE);
                        popUpValues.setName("Select");
                        symptomCodeList.add(popUpValues);
                        for (masterDataTable symptomMasterDataTable : symptomList) {
                            PopUpValues mPopUpValues = new PopUpValues();
                            mPopUpValues.setValue(symptomMasterDataTable.getLookupCode());
                            // Matched on lookup code, not on the displayed Value, against the
                            // complaint code from the intent.
                            if (symptomMasterDataTable.getLookupCode().equals(lookUpCode)) {
                                String symCode= " (" + symptomMasterDataTable.getValue() + ")-" + symptomMasterDataTable.getDescription();
                                tvTarget.setText(symCode);
                                // indexOf works on the query result, so one is added for the
                                // Select entry. A match at result index 2 becomes position 3.
                                symptomSelectedPosition = symptomList.indexOf(symptomMasterDataTable) + 1;
                                symptomCodes.set((Integer) tvTarget.getTag(), symptomMasterDataTable.getLookupCode());
                            }
                            mPopUpValues.setName(" (" + symptomMasterDataTable.getValue() + ")-" + symptomMasterDataTable.getDescription());
                            symptomCodeList.add(mPopUpValues);
                        }
                        new CustomPopupListDialog(activity, "symptomCodeList", symptomSelectedPosition,
                                symptomCodeList, FaultAndPartsActivity.this, false, getString(R.string.symptom));
                    } else {
                        Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                    }
                }
            }.execute();
        }
    }

    /**
     * Returns null when the call context is complete, otherwise the first failing message: a
     * missing model, then a missing mandatory second model, then a missing customer type. Every
     * picker gated on this shows the message instead of opening.
     */
    private String isModelConditionValid() {
        if (TextUtils.isEmpty(modelCode)) {
            return String.format(getString(R.string.sku_error), AppConfig.getInstance().getModel(), AppConfig.getInstance().getProduct(), getString(R.string.tab));
        } else if (AppConfig.getInstance().getIsModel2Mandatory().equalsIgnoreCase("TRUE") && TextUtils.isEmpty(modelCode2)) {
            return String.format(getString(R.string.sku_error), AppConfig.getInstance().getModel() + " 2", AppConfig.getInstance().getProduct(), getString(R.string.tab));
        } else if (TextUtils.isEmpty(customerType)) {
            return getResources().getString(R.string.customer_code_error) + " from customer tab";
        } else {
            return null;
        }
    }

    /**
     * Maps a master table's parent lookup type to the code that filters its child rows. For BRND,
     * PROD, PCAT and MODECALL the caller's value is used only when isForced is true and the value
     * is non-empty, and brandCode, productCode, productCatCode or modelCode is used otherwise.
     * CTYP and CTYPE always give callType and customerType. SYMPCALL, DEFCCALL and REPRCALL always
     * give the value. Example: PROD with value P7 gives P7 when forced and productCode when not.
     * An empty or unlisted type gives "".
     */
    private String getParentLookUpType(String parentLookUpType, String value, boolean isForced) {
        String parentLookUpVal = "";
        if (!TextUtils.isEmpty(parentLookUpType)) {
            switch (parentLookUpType) {
                case "BRND":
                    if (TextUtils.isEmpty(value) || !isForced) {
                        parentLookUpVal = brandCode;
                    } else
                        parentLookUpVal = value;
                    break;
                case "PROD":
                    if (TextUtils.isEmpty(value) || !isForced) {
                        parentLookUpVal = productCode;
                    } else
                        parentLookUpVal = value;
                    break;
                case "PCAT":
                    if (TextUtils.isEmpty(value) || !isForced) {
                        parentLookUpVal = productCatCode;
                    } else
                        parentLookUpVal = value;
                    break;
                case "MODECALL":
                    if (TextUtils.isEmpty(value) || !isForced) {
                        parentLookUpVal = modelCode;

                    } else
                        parentLookUpVal = value;
                    break;
                case "CTYP":
                    parentLookUpVal = callType;
                    break;
                case "SYMPCALL":
                    parentLookUpVal = value;
                    break;
                case "DEFCCALL":
                    parentLookUpVal = value;
                    break;
                case "REPRCALL":
                    parentLookUpVal = value;
                    break;
                case "CTYPE":
                    parentLookUpVal = customerType;
                    break;
            }
        }
        return parentLookUpVal;
    }

    private void fillArrayOfSymptom(List<masterDataTable> symptomList) {
        if (symptomList.size() > 0) {
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setValue(ParserString.SELECT_VALUE);
            popUpValues.setName("Select");
            symptomCodeList.add(popUpValues);
            for (masterDataTable symptomMasterDataTable : symptomList) {
                PopUpValues mPopUpValues = new PopUpValues();
                mPopUpValues.setValue(symptomMasterDataTable.getLookupCode());
                mPopUpValues.setName(" (" + symptomMasterDataTable.getValue() + ")-" + symptomMasterDataTable.getDescription());
                symptomCodeList.add(mPopUpValues);
            }
        }

    }

    /**
     * Binds the row containers, the add buttons and the toolbar. Submit is shown only when the
     * launching intent sets isShowSubmit, and the fresh defective section only when config enables
     * it.
     */
    private void initViews() {
        formSetFaultAndParts = (LinearLayout) findViewById(R.id.ll_form_con_fault_parts);
        formSetFreshDefect = (LinearLayout) findViewById(R.id.ll_form_con_fresh_defect);
        parentView = findViewById(R.id.ll_fault_part);
        parentView.setBackgroundColor(ColorUtil.getInstance().getC1());
        addFormFaultPartBtn = (ImageView) findViewById(R.id.add_form_fault_part);
        addFormFaultPartBtn.setOnClickListener(this);
        rlParts = (RelativeLayout) findViewById(R.id.rl_parts);
        addFormFreshDefectBtn = (ImageView) findViewById(R.id.add_form_fresh_defect);
        TextView tvsubmit = (TextView) findViewById(R.id.tv_submit);
        tvsubmit.setOnClickListener(this);
        tvsubmit.setTextColor(ColorUtil.getInstance().getC1());
        addFormFreshDefectBtn.setOnClickListener(this);


        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        title = toolbar.findViewById(R.id.toolbar_title);
        ivLogo = toolbar.findViewById(R.id.im_logo);
        ivSort = toolbar.findViewById(R.id.iv_sorting);
        ivFilter = toolbar.findViewById(R.id.im_filter);
        ivMenu = toolbar.findViewById(R.id.iv_menu);
        ivView = toolbar.findViewById(R.id.im_view);
        // The toolbar menu button closes the screen through onClick without saving.
        ivMenu.setOnClickListener(this);


        title.setText(getString(R.string.fault_parts));

        setVisibilityOfViews();


        if (getIntent().getBooleanExtra("isShowSubmit", false)) {
            findViewById(R.id.tv_submit).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_submit).setVisibility(View.GONE);
        }

        if (AppConfig.getInstance().getShowFreshDefective().equalsIgnoreCase("TRUE")) {
            findViewById(R.id.fresh_defective_part).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.fresh_defective_part).setVisibility(View.GONE);
        }


    }


    /**
     * Loads the toolbar and add-button icons from the first AppIconTable row. With no row an empty
     * AppIconTable is used, so every icon URL is null and Picasso shows the placeholder drawable
     * instead.
     */
    private void setIcon() {
        List<AppIconTable> appIconTableList = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if (!appIconTableList.isEmpty()) {
            // appIconTable must be assigned before any row is added, because the row builders read
            // their icons from it.
            appIconTable = appIconTableList.get(0);
        } else {
            appIconTable = new AppIconTable();

        }

        Picasso.with(this)
                .load(appIconTable.getIc28())
                .placeholder(R.drawable.user_icon)
                .into(addFormFaultPartBtn);

        Picasso.with(this)
                .load(appIconTable.getIc28())
                .placeholder(R.drawable.user_icon)
                .into(addFormFreshDefectBtn);


        Picasso.with(this)
                .load(appIconTable.getIc125())
                .placeholder(R.drawable.user_icon)
                .into(ivLogo);


        Picasso.with(this)
                .load(appIconTable.getIc39())
                .placeholder(R.drawable.user_icon)
                .into(ivSort);

        Picasso.with(this)
                .load(appIconTable.getIc100())
                .placeholder(R.drawable.user_icon)
                .into(ivFilter);
        Picasso.with(this)
                .load(appIconTable.getIc108())
                .placeholder(R.drawable.user_icon)
                .into(ivMenu);


    }

    private void setVisibilityOfViews() {

        ivFilter.setVisibility(View.GONE);
        ivSort.setVisibility(View.GONE);
        ivLogo.setVisibility(View.VISIBLE);
        ivView.setVisibility(View.GONE);
    }

    // Adds one fault-and-parts row to the form layout
    private void addFormFaultPart(boolean isNewForm) {


        // The new row's index is the child count before adding it. The index is stored as a tag on
        // the row's pickers, buttons and quantity fields, and it selects the row's slot in every
        // per-row list.
        final int index = formSetFaultAndParts.getChildCount();

        // Inflated with a null parent. addView supplies the layout params when the row is
        // attached.
        View view = LayoutInflater.from(activity).inflate(R.layout.fault_and_parts_with_serial_form_set_item, null);

        final TextView tvsymptomCode = view.findViewById(R.id.tv_symptom_code);
        final TextView tvrepairCode = view.findViewById(R.id.tv_repair_code);
        tvrepairCode.setTextColor(ColorUtil.getInstance().getC7());
        LinearLayout ll_add_fault_part = view.findViewById(R.id.fault_part);
        LinearLayout ll_asset = view.findViewById(R.id.ll_asset);
        TextView tv_asset_code = view.findViewById(R.id.tv_asset);
        final TextView tvAsset = view.findViewById(R.id.tv_Asset);
        tvsymptomCode.setTextColor(ColorUtil.getInstance().getC7());
        tvAsset.setTextColor(ColorUtil.getInstance().getC7());

        if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
            ll_asset.setVisibility(View.VISIBLE);
            tv_asset_code.setVisibility(View.VISIBLE);
            // The asset TextView is tagged only when assets are enabled. Every path that reads
            // this tag runs under the same flag.
            tvAsset.setTag(index);

        }

        final TextView tvdefectCode = view.findViewById(R.id.tv_defect_code);
        tvdefectCode.setTextColor(ColorUtil.getInstance().getC7());
        final TextView tvserviceLevel = view.findViewById(R.id.tv_service_level);
        tvserviceLevel.setTextColor(ColorUtil.getInstance().getC7());
        final TextView tvPartDescDef = view.findViewById(R.id.tv_part_desc_defective);
        tvPartDescDef.setTextColor(ColorUtil.getInstance().getC7());
        final TextView tvPartDescNew = view.findViewById(R.id.tv_part_desc_new);
        tvPartDescNew.setTextColor(ColorUtil.getInstance().getC7());
        final TextView tvPartDefect = view.findViewById(R.id.tv_part_defect);
        tvPartDefect.setTextColor(ColorUtil.getInstance().getC7());

        ImageView im_minus = view.findViewById(R.id.im_minus);


        Picasso.with(this).
                load(appIconTable.getIc126()).placeholder(R.drawable.user_icon).into(im_minus);

        Picasso.with(this).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon)
                .into((ImageView) view.findViewById(R.id.im_bda1));
        Picasso.with(this).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon)
                .into((ImageView) view.findViewById(R.id.prt_def_arrow));
        Picasso.with(this).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon)
                .into((ImageView) view.findViewById(R.id.im_bda2));
        Picasso.with(this).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon)
                .into((ImageView) view.findViewById(R.id.im_bda3));
        Picasso.with(this).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon)
                .into((ImageView) view.findViewById(R.id.im_bda4));
        Picasso.with(this).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon)
                .into((ImageView) view.findViewById(R.id.im_bda4));
        Picasso.with(this).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon)
                .into((ImageView) view.findViewById(R.id.im_prt_dft));


        // The remove button keeps the index for removeViews, and updateTag renumbers it after
        // removals.
        im_minus.setTag(index);

        tvsymptomCode.setTag(index);
        tvdefectCode.setTag(index);
        tvrepairCode.setTag(index);
        tvserviceLevel.setTag(index);
        tvPartDescNew.setTag(index);
        tvPartDescDef.setTag(index);
        tvPartDefect.setTag(index);


        // The CTYP master row for the call's type. When assets are enabled, its value decides
        // below whether the coded pickers are disabled.
        QueryBuilder<masterDataTable> masterDataTableQueryBuilder1 =
                QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder();
        masterDataTableQueryBuilder1.where(masterDataTableDao.Properties.MasterType.eq
                ("CTYP"), masterDataTableDao.Properties.LookupCode.eq(callType),
                masterDataTableDao.Properties.DeleteFlag.eq("F"));
        masterDataTable masterData1 = masterDataTableQueryBuilder1.unique();


        final RecyclerView toolbar_recycler = view.findViewById(R.id.image_list);
        RecyclerView new_part_list = view.findViewById(R.id.image_new_part_list);

        // The recycler tags carry the row index as text, and updateTag rewrites them after a
        // removal.
        toolbar_recycler.setTag("attList_" + index);
        new_part_list.setTag("newPartList_" + index);

        // The adapters and the imageList slot are appended now, so their position equals index.
        // isNewForm is false for rows being reloaded as locked.
        setAdapter(toolbar_recycler, new_part_list, isNewForm, index);


        // add(index, "") with index equal to the current size appends an empty code slot.
        // assetCodes gets a slot only when assets are enabled, the same condition under which it
        // is read.
        defectiveCode.add((int) tvdefectCode.getTag(), "");
        symptomCodes.add((int) tvsymptomCode.getTag(), "");

        if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
            assetCodes.add((int) tvsymptomCode.getTag(), "");
        }
        repairCode.add((int) tvrepairCode.getTag(), "");
        serVicelevelcode.add((int) tvserviceLevel.getTag(), "");
        partCodeList.add((int) tvPartDescNew.getTag(), "");
        partDefectCodeLst.add((int) tvPartDefect.getTag(), "");
        defectivePrtCodeLst.add((int) tvPartDescDef.getTag(), "");

        // The defective-part and part-defect sections are made visible only when config turns them
        // on.
        if (AppConfig.getInstance().getShowDefInSDR().equalsIgnoreCase("TRUE")) {
            view.findViewById(R.id.ll_defective_part).setVisibility(View.VISIBLE);
        }
        if (AppConfig.getInstance().getShowPartDefectCode().equalsIgnoreCase("TRUE")) {
            view.findViewById(R.id.ll_prt_defct_code).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_prt_dfct).setVisibility(View.VISIBLE);

        }
        if (AppConfig.getInstance().getAssetEnable().equals("TRUE")){
            View llAsset = view.findViewById(R.id.ll_asset);

            // For REIN, INST and DEIN call types, the asset picker and the defective attachment
            // button are disabled. A disabled view does not deliver clicks to its OnClickListener,
            // so the listener set below does nothing for these rows.
            if (AppConfig.getInstance().getAssetEnable().equals("TRUE") && masterData1 != null && (masterData1.getValue().equals("REIN")||masterData1.getValue().equals("INST") || masterData1.getValue().equals("DEIN"))){
                llAsset.setEnabled(false);
                view.findViewById(R.id.img_attach_btn_defective).setEnabled(false);
            }else if (AppConfig.getInstance().getAssetEnable().equals("TRUE") && masterData1 == null ){

                // When assets are enabled and no CTYP row matches, finishActivity shows the
                // message and closes the screen two seconds later. The same check repeats for
                // symptom, defect, repair and service level, and each repeat posts its own delayed
                // finish.
                finishActivity(getString(R.string.select_calltype));
            }


            llAsset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isSetPartView = true;
                    tvActiveAssetCode = tvAsset;
                    showAssetList();
                }
            });
        }

        // The symptom picker is disabled for the same installation-style call types as the asset
        // picker.
        View ll_symptom_code = view.findViewById(R.id.ll_symptom_code);

        if (AppConfig.getInstance().getAssetEnable().equals("TRUE") && masterData1 != null && (masterData1.getValue().equals("REIN")||masterData1.getValue().equals("INST") || masterData1.getValue().equals("DEIN"))){
            ll_symptom_code.setEnabled(false);

        } else if (AppConfig.getInstance().getAssetEnable().equals("TRUE") && masterData1 == null ){

            finishActivity(getString(R.string.select_calltype));
        }
        // The listener is installed whenever the complaint code is not used as the symptom,
        // whatever the change flag says. The next two branches pre-fill from the complaint code
        // instead. Flag values other than TRUE or FALSE match none of the three branches, and the
        // picker then gets no listener.
        if ((AppConfig.getInstance().getComplaintCodeAsSymptom().equals("FALSE")
                && AppConfig.getInstance().getChangeComplaintCodeAsSymptom().equals("FALSE")) ||
                (AppConfig.getInstance().getComplaintCodeAsSymptom().equals("FALSE")
                        && AppConfig.getInstance().getChangeComplaintCodeAsSymptom().equals("TRUE"))) {

            ll_symptom_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isSetPartView = true;
                    tvActiveSytmCode = tvsymptomCode;


                    // With assets enabled, the symptom filter follows the row's chosen asset, so
                    // an asset must be picked first.
                    if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {

                        String strModeCallErrorCode = assetCodes.get((int) tvAsset.getTag());

                        if (TextUtils.isEmpty(strModeCallErrorCode)){

                            Utility.getInstance().showSnackBar(FaultAndPartsActivity.this,
                                    parentView, getString(R.string.asset_code_error), ColorUtil.getInstance().getC11());


                        } else {

                            // unique() returns null when the model code is not found and throws
                            // when several rows share it.
                            modelMaster modelMaster = QuarirenApplication.getDaoSession().getModelMasterDao()
                                    .queryBuilder().where(modelMasterDao.Properties.Model.eq(strModeCallErrorCode))
                                    .unique();



                            // This parent-type lookup has no DeleteFlag condition, unlike the one
                            // inside the dialog task.
                            List<masterDataTable>masterDataTables = QuarirenApplication.getDaoSession().getMasterDataTableDao()
                                    .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                            (masterDataTableDao.Properties.ParentLookupType.isNotNull())).list();

                            String parentLookupType = "";

                            if (masterDataTables.size() > 0) {
                                parentLookupType = masterDataTables.get(0).getParentLookupType();
                            }
                            // Chooses the value forced into the symptom filter. MODECALL uses the
                            // asset's model code, BRND its brand, and PROD the lookup code of the
                            // PROD row whose Value is the asset's product. Every other type passes
                            // null, which falls back to the activity's codes.
                            switch (parentLookupType) {

                                case "MODECALL":

                                    showSymptomDialog(strModeCallErrorCode);

                                    break;


                                case "BRND":

                                    showSymptomDialog(modelMaster.getBrand());

                                    break;

                                case "PROD":

                                    // Matches the PROD row by Value, without a DeleteFlag
                                    // condition, through unique().
                                    masterDataTable mastrCallType = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                            .where(masterDataTableDao.Properties.MasterType.eq("PROD"),
                                                    masterDataTableDao.Properties.Value.eq(modelMaster.getProduct())).unique();

                                    showSymptomDialog(mastrCallType.getLookupCode());

                                    break;
                                case "PCAT":

                                    showSymptomDialog(null);

                                    break;

                                case "CTYP":

                                    showSymptomDialog(null);

                                    break;

                                default:
                                    showSymptomDialog(null);
                            }
                        }
                    } else {

                        // Without assets, the filter comes from the call context alone.
                        showSymptomDialog();

                    }
                }
            });
        } else if (AppConfig.getInstance().getComplaintCodeAsSymptom().equals("TRUE")
                && AppConfig.getInstance().getChangeComplaintCodeAsSymptom().equals("FALSE")) {
            // Pre-fills this row from the complaint code and disables the symptom picker. A
            // disabled view delivers no clicks, so the listener below does not run in this
            // configuration.
            tvActiveSytmCode = tvsymptomCode;
            setValueOnTvSymptom();
            isSetPartView = true;
            ll_symptom_code.setEnabled(false);
            ll_symptom_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
                        String strModeCallErrorCode = assetCodes.get((int) tvAsset.getTag());

                        if (TextUtils.isEmpty(strModeCallErrorCode)){

                            Utility.getInstance().showSnackBar(FaultAndPartsActivity.this,
                                    parentView, getString(R.string.asset_code_error), ColorUtil.getInstance().getC11());


                        } else {

                            modelMaster modelMaster = QuarirenApplication.getDaoSession().getModelMasterDao()
                                    .queryBuilder().where(modelMasterDao.Properties.Model.eq(strModeCallErrorCode))
                                    .unique();

                            List<masterDataTable>masterDataTables = QuarirenApplication.getDaoSession().getMasterDataTableDao()
                                    .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                            (masterDataTableDao.Properties.ParentLookupType.isNotNull())).list();

                            String parentLookupType = "";

                            if (masterDataTables.size() > 0) {
                                parentLookupType = masterDataTables.get(0).getParentLookupType();
                            }
                            switch (parentLookupType) {

                                case "MODECALL":

                                    showSymptomDialog(strModeCallErrorCode);

                                    break;


                                case "BRND":

                                    showSymptomDialog(modelMaster.getBrand());

                                    break;

                                case "PROD":

                                    masterDataTable mastrCallType = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                            .where(masterDataTableDao.Properties.MasterType.eq("PROD"),
                                                    masterDataTableDao.Properties.Value.eq(modelMaster.getProduct())).unique();

                                    showSymptomDialog(mastrCallType.getLookupCode());

                                    break;
                                case "PCAT":

                                    showSymptomDialog(null);

                                    break;

                                case "CTYP":

                                    showSymptomDialog(null);

                                    break;

                                default:
                                    showSymptomDialog(null);
                            }
                        }
                    } else {

                        showSymptomDialog();

                    }


                }
            });
        }else if (AppConfig.getInstance().getComplaintCodeAsSymptom().equals("TRUE")
                && AppConfig.getInstance().getChangeComplaintCodeAsSymptom().equals("TRUE")) {
            // With both flags TRUE the row is pre-filled from the complaint code, but the picker
            // stays enabled, so another symptom can still be chosen.
            tvActiveSytmCode = tvsymptomCode;

            setValueOnTvSymptom();

            isSetPartView = true;

            ll_symptom_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
                        String strModeCallErrorCode = assetCodes.get((int) tvAsset.getTag());

                        if (TextUtils.isEmpty(strModeCallErrorCode)){

                            Utility.getInstance().showSnackBar(FaultAndPartsActivity.this,
                                    parentView, getString(R.string.asset_code_error), ColorUtil.getInstance().getC11());


                        } else {

                            modelMaster modelMaster = QuarirenApplication.getDaoSession().getModelMasterDao()
                                    .queryBuilder().where(modelMasterDao.Properties.Model.eq(strModeCallErrorCode))
                                    .unique();

                            List<masterDataTable>masterDataTables = QuarirenApplication.getDaoSession().getMasterDataTableDao()
                                    .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                            (masterDataTableDao.Properties.ParentLookupType.isNotNull())).list();

                            String parentLookupType = "";

                            if (masterDataTables.size() > 0) {
                                parentLookupType = masterDataTables.get(0).getParentLookupType();
                            }
                            switch (parentLookupType) {

                                case "MODECALL":

                                    showSymptomDialog(strModeCallErrorCode);

                                    break;


                                case "BRND":

                                    showSymptomDialog(modelMaster.getBrand());

                                    break;

                                case "PROD":

                                    masterDataTable mastrCallType = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                            .where(masterDataTableDao.Properties.MasterType.eq("PROD"),
                                                    masterDataTableDao.Properties.Value.eq(modelMaster.getProduct())).unique();

                                    showSymptomDialog(mastrCallType.getLookupCode());

                                    break;
                                case "PCAT":

                                    showSymptomDialog(null);

                                    break;

                                case "CTYP":

                                    showSymptomDialog(null);

                                    break;

                                default:
                                    showSymptomDialog(null);
                            }
                        }
                    } else {

                        showSymptomDialog();

                    }
                }
            });
        }


        View ll_defective_code = view.findViewById(R.id.ll_defect_code);


        // Defect, repair and service-level pickers are disabled for the same installation-style
        // call types.
        if (AppConfig.getInstance().getAssetEnable().equals("TRUE") && masterData1 != null && (masterData1.getValue().equals("REIN")||masterData1.getValue().equals("INST") || masterData1.getValue().equals("DEIN"))){

            ll_defective_code.setEnabled(false);

        } else if (AppConfig.getInstance().getAssetEnable().equals("TRUE") && masterData1 == null ){

            finishActivity(getString(R.string.select_calltype));
        }

        // Defect codes depend on the row's symptom. The handler requires symptom text in the row
        // at index and passes the row's stored symptom code to showDefectDialog.
        ll_defective_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                tvActiveDefectCode = tvdefectCode;

                isSetPartView = true;
                // getChildAt uses the index captured when this row was created.
                if (formSetFaultAndParts != null && formSetFaultAndParts.getChildCount()
                        > 0 && formSetFaultAndParts.getChildAt(index) != null
                        && !TextUtils.isEmpty(((TextView) formSetFaultAndParts.getChildAt(index)
                        .findViewById(R.id.tv_symptom_code)).getText().toString().trim())) {

                    String strSymptomCode =  symptomCodes.get((int) tvsymptomCode.getTag());

                    showDefectDialog(strSymptomCode);

                } else {
                    Utility.getInstance().showSnackBar(FaultAndPartsActivity.this,
                            parentView, getString(R.string.syptm_code_error), ColorUtil.getInstance().getC11());
                }
            }
        });


        View ll_repair_code = view.findViewById(R.id.ll_repair_code);


        if (AppConfig.getInstance().getAssetEnable().equals("TRUE") && masterData1 != null && (masterData1.getValue().equals("REIN")||masterData1.getValue().equals("INST") || masterData1.getValue().equals("DEIN"))){
            ll_repair_code.setEnabled(false);

        } else if (AppConfig.getInstance().getAssetEnable().equals("TRUE") && masterData1 == null ){

            finishActivity(getString(R.string.select_calltype));
        }


        // Repair codes depend on the defect. Defect text must be present, and the row's stored
        // defect code is passed on.
        ll_repair_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isSetPartView = true;
                tvActiveRepairCode = tvrepairCode;

                if (!TextUtils.isEmpty(tvdefectCode.getText().toString().trim())) {

                    String strDefectCode = defectiveCode.get((int) tvdefectCode.getTag());

                    showRepairDialog(strDefectCode);

                } else {
                    Utility.getInstance().showSnackBar(FaultAndPartsActivity.this,
                            parentView, getString(R.string.defect_error), ColorUtil.getInstance().getC11());
                }
            }
        });

        View ll_service_level = view.findViewById(R.id.ll_service_level);


        if (AppConfig.getInstance().getAssetEnable().equals("TRUE") && masterData1 != null && (masterData1.getValue().equals("REIN")||masterData1.getValue().equals("INST") || masterData1.getValue().equals("DEIN"))){
            ll_service_level.setEnabled(false);

        } else if (AppConfig.getInstance().getAssetEnable().equals("TRUE") && masterData1 == null ){

            finishActivity(getString(R.string.select_calltype));
        }



        // Chooses what to force into the service-level filter, based on the parent lookup type of
        // the SLEV rows.
        ll_service_level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                isSetPartView = true;
                tvActiveSrvLevel = tvserviceLevel;


                String strParentLookupType = "";


                // The first SLEV row with a parent type decides. This query has no DeleteFlag
                // condition.
                List<masterDataTable> masterDataTables = QuarirenApplication.getDaoSession().getMasterDataTableDao()
                        .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("SLEV"),
                                (masterDataTableDao.Properties.ParentLookupType.isNotNull())).list();

                if (masterDataTables.size() > 0) {

                    strParentLookupType = masterDataTables.get(0).getParentLookupType();
                }


                // The asset path needs a chosen asset even for types that do not read it, such as
                // PCAT or CTYP.
                if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
                    String strModeCallErrorCode = assetCodes.get((int) tvAsset.getTag());

                    if (TextUtils.isEmpty(strModeCallErrorCode)){

                        Utility.getInstance().showSnackBar(FaultAndPartsActivity.this,
                                parentView, getString(R.string.asset_code_error), ColorUtil.getInstance().getC11());


                    } else {

                        modelMaster modelMaster = QuarirenApplication.getDaoSession().getModelMasterDao()
                                .queryBuilder().where(modelMasterDao.Properties.Model.eq(strModeCallErrorCode))
                                .unique();

                        if (masterDataTables.size() > 0) {

                            strParentLookupType = masterDataTables.get(0).getParentLookupType();
                        }
                        // Asset path: BRND, MODECALL and PROD take their value from the row's
                        // asset. SYMPCALL, DEFCCALL and REPRCALL need the row's symptom, defect or
                        // repair and pass its stored code, showing an error when it is empty.
                        // PCAT, CTYP and unknown types pass null, so getParentLookUpType uses the
                        // activity's codes.
                        switch (strParentLookupType) {

                            case "BRND":

                                showServiceDialog(modelMaster.getBrand());

                                break;
                            case "MODECALL":

                                showServiceDialog(modelMaster.getModel());

                                break;


                            case "PROD":

                                masterDataTable mastrCallType = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                        .where(masterDataTableDao.Properties.MasterType.eq("PROD"),
                                                masterDataTableDao.Properties.Value.eq(modelMaster.getProduct())).unique();

                                showServiceDialog(mastrCallType.getLookupCode());

                                break;
                            case "PCAT":

                                showServiceDialog(null);

                                break;

                            case "CTYP":


                                showServiceDialog(null);
                                break;

                            case "SYMPCALL":


                                if (!TextUtils.isEmpty(((TextView) formSetFaultAndParts.getChildAt(index)
                                        .findViewById(R.id.tv_symptom_code)).getText().toString().trim())) {

                                    String strSymptomCode = symptomCodes.get((int) tvsymptomCode.getTag());
                                    showServiceDialog(strSymptomCode);

                                } else {
                                    Utility.getInstance().showSnackBar(FaultAndPartsActivity.this,
                                            parentView, getString(R.string.syptm_code_error), ColorUtil.getInstance().getC11());
                                }


                                break;
                            case "DEFCCALL":


                                if (!TextUtils.isEmpty(((TextView) formSetFaultAndParts.getChildAt(index)
                                        .findViewById(R.id.tv_defect_code)).getText().toString().trim())) {

                                    String strDefectCode = defectiveCode.get((int) tvdefectCode.getTag());

                                    showServiceDialog(strDefectCode);
                                } else {
                                    Utility.getInstance().showSnackBar(FaultAndPartsActivity.this,
                                            parentView, getString(R.string.defect_error), ColorUtil.getInstance().getC11());
                                }

                                break;
                            case "REPRCALL":


                                if (!TextUtils.isEmpty(((TextView) formSetFaultAndParts.getChildAt(index)
                                        .findViewById(R.id.tv_repair_code)).getText().toString().trim())) {

                                    // The repair slot is read through the defect TextView's tag.
                                    // Both tags hold the same row index, so this is the row's
                                    // repair code.
                                    String strRepairCode = repairCode.get((int) tvdefectCode.getTag());
                                    showServiceDialog(strRepairCode);
                                } else {
                                    Utility.getInstance().showSnackBar(FaultAndPartsActivity.this,
                                            parentView, getString(R.string.repair_error), ColorUtil.getInstance().getC11());
                                }

                                break;

                            default:
                                showServiceDialog(null);
                        }
                    }
                } else {
                    // Non-asset path: only the three code-dependent types pass a row value. BRND,
                    // CTYP and all other types pass null, so the activity's own code for the type
                    // is used.
                    switch (strParentLookupType) {

                        case "BRND":

                            showServiceDialog(null);

                            break;
                        case "CTYP":

                            showServiceDialog(null);

                            break;

                        case "SYMPCALL":


                            if (!TextUtils.isEmpty(((TextView) formSetFaultAndParts.getChildAt(index)
                                    .findViewById(R.id.tv_symptom_code)).getText().toString().trim())) {

                                String strSymptomCode = symptomCodes.get((int) tvsymptomCode.getTag());
                                showServiceDialog(strSymptomCode);

                            } else {
                                Utility.getInstance().showSnackBar(FaultAndPartsActivity.this,
                                        parentView, getString(R.string.syptm_code_error), ColorUtil.getInstance().getC11());
                            }


                            break;
                        case "DEFCCALL":


                            if (!TextUtils.isEmpty(((TextView) formSetFaultAndParts.getChildAt(index)
                                    .findViewById(R.id.tv_defect_code)).getText().toString().trim())) {

                                String strDefectCode = defectiveCode.get((int) tvdefectCode.getTag());

                                showServiceDialog(strDefectCode);
                            } else {
                                Utility.getInstance().showSnackBar(FaultAndPartsActivity.this,
                                        parentView, getString(R.string.defect_error), ColorUtil.getInstance().getC11());
                            }

                            break;
                        case "REPRCALL":


                            if (!TextUtils.isEmpty(((TextView) formSetFaultAndParts.getChildAt(index)
                                    .findViewById(R.id.tv_repair_code)).getText().toString().trim())) {

                                String strRepairCode = repairCode.get((int) tvdefectCode.getTag());
                                showServiceDialog(strRepairCode);
                            } else {
                                Utility.getInstance().showSnackBar(FaultAndPartsActivity.this,
                                        parentView, getString(R.string.repair_error), ColorUtil.getInstance().getC11());
                            }

                            break;

                        default:
                            showServiceDialog(null);
                    }
                }
            }
        });

        View ll_part_desc_defective = view.findViewById(R.id.ll_part_desc_defective);

        ll_part_desc_defective.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isSetPartView = true;
                tvDPDesc = tvPartDescDef;

                // Defective parts use the plain list dialog, as showNewPartDefect decides. The
                // shared position means the last pick in any row is preselected.
                showNewPartDefect("partDescDef", partDescDefSelectedPosition, getString(R.string.defective_parts), partDescDefList);
            }
        });

        final EditText et_qty_defective = view.findViewById(R.id.et_qty_defective);

        et_qty_defective.setTag(index);

        // Caps a typed defective quantity at the Quantity of the first model-map row for the row's
        // defective part. Example: with a mapped quantity of 2, typing 3 clears the field, and the
        // message shows 3, the mapped quantity plus one. Clearing re-enters this watcher with
        // empty text. That parse failure is caught, as are an empty map result and a non-numeric
        // mapped quantity.
        et_qty_defective.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                try {

                    int qtyRow = Integer.parseInt(editable.toString());

                    // No defective part chosen for the row means no cap.
                    if (!TextUtils.isEmpty(defectivePrtCodeLst.get(index))) {
                        List<partModelMapMaster> partModelMapMasters = QuarirenApplication.getDaoSession().getPartModelMapMasterDao().
                                queryBuilder().where(partModelMapMasterDao.Properties.PartCode.eq(defectivePrtCodeLst.get(index))).
                                list();

                        int qtyMater = Integer.parseInt(partModelMapMasters.get(0).getQuantity());

                        if (qtyRow > qtyMater) {
                            et_qty_defective.setText("");
                            Utility.getInstance().showSnackBar(FaultAndPartsActivity.this,
                                    parentView, getString(R.string.allowed_qty_error) + " " + (qtyMater + 1),
                                    ColorUtil.getInstance().getC11());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        View ll_part_desc_new = view.findViewById(R.id.ll_part_desc_new);


        // With isPartIsSelected "N", the new-part picker, quantity and serial fields are disabled
        // in every row.
        if (isPartIsSelected.equals("N")) {
            ll_part_desc_new.setEnabled(false);
        }

        ll_part_desc_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isSetPartView = true;
                tvNPDesc = tvPartDescNew;

                showNewPartDefect("partDescNew", partDescNewSelectedPosition, getString(R.string.new_part), partNewList);
            }
        });


        final EditText et_qty_new = view.findViewById(R.id.et_qty_new);
        final EditText et_serial_no_new = view.findViewById(R.id.et_serial_no_new);

        if (isPartIsSelected.equals("N")) {
            et_qty_new.setEnabled(false);
            et_serial_no_new.setEnabled(false);
        }

        et_qty_new.setTag(index);

        // The same cap for the new-part quantity, using the row's new part code.
        et_qty_new.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                try {

                    int qtyRow = Integer.parseInt(editable.toString());

                    if (!TextUtils.isEmpty(partCodeList.get(index))) {
                        List<partModelMapMaster> partModelMapMasters = QuarirenApplication.getDaoSession().getPartModelMapMasterDao().
                                queryBuilder().where(partModelMapMasterDao.Properties.PartCode.eq(partCodeList.get(index))).
                                list();

                        int qtyMater = Integer.parseInt(partModelMapMasters.get(0).getQuantity());

                        if (qtyRow > qtyMater) {
                            et_qty_new.setText("");
                            Utility.getInstance().showSnackBar(FaultAndPartsActivity.this,
                                    parentView, getString(R.string.allowed_qty_error) + " " + (qtyMater + 1), ColorUtil.getInstance().getC11());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

        View ll_prt_defct_code = view.findViewById(R.id.ll_prt_defct_code);

        // Part defect codes are listed for the row's new part code, so the new-part text must be
        // filled first.
        ll_prt_defct_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvPrtDefctCode = tvPartDefect;
                if (!TextUtils.isEmpty(((TextView) formSetFaultAndParts.getChildAt(index)
                        .findViewById(R.id.tv_part_desc_new)).getText().toString().trim())) {

                    // partCodeList is read through the defective TextView's tag, which holds the
                    // same row index, so this is the row's new part code.
                    String strNewPartCode = partCodeList.get((int) tvPartDescDef.getTag());

                    showPartDefectDiaolg(strNewPartCode);

                } else {
                    Utility.getInstance().showSnackBar(FaultAndPartsActivity.this,
                            parentView, getString(R.string.new_part_name_error), ColorUtil.getInstance().getC11());
                }

            }
        });


        View img_attach_btn_des = view.findViewById(R.id.img_attach_btn_defective);

        Picasso.with(this).
                load(appIconTable.getIc123()).placeholder(R.drawable.user_icon).into((ImageView) img_attach_btn_des);


        // Each attach button carries the row index and the list kind. openImageDialog copies both
        // into fields before the picker opens, and onActivityResult uses them to route the file.
        img_attach_btn_des.setTag(R.id.sdr_index, index);
        img_attach_btn_des.setTag(R.id.new_part_or_sdr, "sdrList");

        img_attach_btn_des.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImageDialog(v);
            }
        });

        View img_attach_btn_new_part = view.findViewById(R.id.img_new_part_list);

        img_attach_btn_new_part.setTag(R.id.sdr_index, index);
        img_attach_btn_new_part.setTag(R.id.new_part_or_sdr, "newPartList");

        img_attach_btn_new_part.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImageDialog(v);
            }
        });

        // Removing a row shifts the later rows down, so tags and adapter indexes are renumbered
        // right after.
        im_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeViews(v);
                updateTag();
            }
        });

        // New rows are editable, and only setTextOnViews can switch this marker to YES.
        view.findViewById(R.id.ll_symptom_code).setTag(R.id.isAlreadyInDb, "NO");

        formSetFaultAndParts.addView(view);




        // A row that is the only one when added cannot be removed. Later rows get a visible remove
        // button.
        if (formSetFaultAndParts.getChildCount() == 1) {
            im_minus.setVisibility(View.GONE);
        } else {
            im_minus.setVisibility(View.VISIBLE);
        }




        ((TextView) view.findViewById(R.id.tv_s)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) view.findViewById(R.id.tv_d)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) view.findViewById(R.id.tv_r)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) view.findViewById(R.id.tv_sl)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) view.findViewById(R.id.prt_def_heading)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) view.findViewById(R.id.srl_def_heading)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) view.findViewById(R.id.qty_heading)).setTextColor(ColorUtil.getInstance().getC4());


    }

    /**
     * Requires new-part text in the row. On failure it re-enables submit and shows the part
     * message.
     */
    private boolean validatePartEntry(SDRPartModel partModel) {
        if (TextUtils.isEmpty(partModel.getTvNPDesc().toString().trim())) {
            submitClicked = false;
            Utility.getInstance().showSnackBar(this, parentView,
                    getString(R.string.part_error), ColorUtil.getInstance().getC11());
            return false;
        } else {
            return true;
        }
    }

    /**
     * Lists every partDefectMapMaster row for the part in the background and opens the part-defect
     * picker. The list is rebuilt on each open, with Select at position 0.
     */
    private void showPartDefectDiaolg(String partCode) {
        new AsyncTask<String, Void, List<partDefectMapMaster>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                startSppiner();
            }

            protected List<partDefectMapMaster> doInBackground(String... params) {
                String code = params[0];
                return QuarirenApplication.getDaoSession()
                        .getPartDefectMapMasterDao().queryBuilder().where(partDefectMapMasterDao.Properties.PartCode.eq(code))
                        .list();
            }

            @Override
            protected void onPostExecute(List<partDefectMapMaster> result) {
                stopSppiner();
                if (result != null && result.size() > 0) {
                    partDefectCodeList.clear();
                    PopUpValues popUpValues = new PopUpValues();
                    popUpValues.setValue(ParserString.SELECT_VALUE);
                    popUpValues.setName("Select");
                    partDefectCodeList.add(popUpValues);
                    for (partDefectMapMaster partDefectMap : result) {
                        popUpValues = new PopUpValues();
                        popUpValues.setValue(partDefectMap.getDefectCode());
                        popUpValues.setName(" (" + partDefectMap.getDefectCode() + ")-" + partDefectMap.getDefectDesc());
                        partDefectCodeList.add(popUpValues);
                    }
                    CustomPopupListDialog customPopupListDialog = new CustomPopupListDialog(activity,
                            "partDefectCodeList", partDefectCodePos, partDefectCodeList, FaultAndPartsActivity.this, false, getString(R.string.part_defct_code));
                    customPopupListDialog.show();

                } else {
                    Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView,
                            getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                }
            }
        }.execute(partCode);
    }

    /**
     * Rewrites the index tags after a removal, so each remaining row's remove button, recycler
     * tags, attach buttons and adapters use its new position. Example: with rows 0, 1 and 2 and
     * row 1 removed, the former row 2 now gets index 1, matching sdrAdapterList and imageList,
     * which removeViews has already shortened.
     */
    private void updateTag() {

        int childCount = formSetFaultAndParts.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = formSetFaultAndParts.getChildAt(i);
            child.findViewById(R.id.im_minus).setTag(i);
            child.findViewById(R.id.image_list).setTag("attList" + "_" + i);
            child.findViewById(R.id.image_new_part_list).setTag("newPartList" + "_" + i);


            View image_attach_btn = child.findViewById(R.id.img_attach_btn_defective);

            image_attach_btn.setTag(R.id.sdr_index, i);
            image_attach_btn.setTag(R.id.new_part_or_sdr, "sdrList");

            View image_attach_btn_new_part = child.findViewById(R.id.img_new_part_list);
            image_attach_btn_new_part.setTag(R.id.sdr_index, i);
            image_attach_btn_new_part.setTag(R.id.new_part_or_sdr, "newPartList");
            // Keeps each adapter's index equal to its row position. At this point the adapter
            // lists hold exactly one entry per remaining row.
            sdrAdapterList.get(i).setIndex(i);
            newPartAdapterList.get(i).setIndex(i);
        }


    }

    /**
     * Removes a fault row from the layout and drops its adapters, attachment list and map entries
     * at the position in the remove button's tag. A row loaded from the database has its id
     * recorded, so submit deletes it.
     */
    private void removeViews(View view) {

        View parent = (View) view.getParent();
        //To track removed SDR rows
        if (parent.getTag() != null) {
            // Rows that were never saved have no tag and are simply discarded.
            removedSDRRowIds.add((Long) parent.getTag());
        }


        if (parent != null)
            formSetFaultAndParts.removeView(parent);

        // The tag still holds the position before removal, because updateTag runs after this
        // method.
        int indexPos = (int) view.getTag();
        sdrAdapterList.remove(indexPos);
        newPartAdapterList.remove(indexPos);
        imageList.remove(indexPos);
        symptomUniqueHashMap.remove(indexPos);
        defectUniqueHashMap.remove(indexPos);
        repairUniqueHashMap.remove(indexPos);
    }

    /**
     * Opens the part picker for the given list. Defective parts use the plain list dialog, while
     * new parts and fresh defective parts use the searchable one at full height. An empty list
     * means the part list could not be built, which skuSelectionError explains.
     */
    private void showNewPartDefect(String dialogName, int selectedItem, String typeName,
                                   ArrayList<PopUpValues> itemArrayList) {
        if (itemArrayList.size() > 0) {

            if ("partDescDef".equalsIgnoreCase(dialogName)) {

                CustomPopupListDialog customPopupListDialog = new CustomPopupListDialog(activity,
                        dialogName, selectedItem, itemArrayList, this, false, typeName);
                customPopupListDialog.show();
            } else {
                CustomPopupSearchListDialog customPopupListDialog = new CustomPopupSearchListDialog(activity,
                        dialogName, selectedItem, itemArrayList, this, false, typeName);
                customPopupListDialog.show();
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(customPopupListDialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                customPopupListDialog.getWindow().setAttributes(lp);
            }

        } else {
            skuSelectionError();
        }
    }

    /**
     * Explains an empty part list. It starts from the generic message, replaces it when the model
     * is missing, and replaces it again when the second model is mandatory and missing, so that
     * last message wins if both apply.
     */
    private void skuSelectionError() {
        String message = getString(R.string.dialog_error_mssg);

        if (TextUtils.isEmpty(modelCode)) {
            message = String.format(getString(R.string.sku_error),
                    AppConfig.getInstance().getModel(), AppConfig.getInstance().getProduct(), getString(R.string.tab));
        }

        if (AppConfig.getInstance().getIsModel2Mandatory().equalsIgnoreCase("TRUE")
                && TextUtils.isEmpty(modelCode2)) {
            message = String.format(getString(R.string.sku_error),
                    AppConfig.getInstance().getModel() + " 2", AppConfig.getInstance().getProduct(), getString(R.string.tab));
        }

        Utility.getInstance().showSnackBar(this, parentView,
                message, ColorUtil.getInstance().getC11());
    }

    /**
     * Builds partNewList from inventory instead of the part master. Entry values are part codes,
     * and names have the form " (code)-description".
     */
    private void createNewPartList() {

        QueryBuilder<inventryTable> builder = getInventryTableQueryBuilder();
        // A null builder means the mandatory second model is missing, and partNewList then stays
        // empty.
        if (builder == null) return;


        List<inventryTable> partList = builder.list();
        if (partList.size() > 0) {
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setValue(ParserString.SELECT_VALUE);
            popUpValues.setName("Select");
            partNewList.add(popUpValues);
            for (inventryTable invenTable : partList) {
                popUpValues = new PopUpValues();
                popUpValues.setValue(invenTable.getPartCode());
                popUpValues.setName(" (" + invenTable.getPartCode() + ")-" + invenTable.getDescription());
                partNewList.add(popUpValues);
            }

        }
    }

    /**
     * Returns null when a mandatory second model is missing. Otherwise it builds a query for REG
     * inventory rows joined to the model map on part code, with the same model rules as
     * createDefectPartList.
     */
    private QueryBuilder<inventryTable> getInventryTableQueryBuilder() {
        if (AppConfig.getInstance().getIsModel2Mandatory().equalsIgnoreCase("TRUE")
                && TextUtils.isEmpty(modelCode2)) {
            return null;
        }

        // PartQty is compared as text, so only the exact string "0" is excluded.
        QueryBuilder<inventryTable> builder = QuarirenApplication.getDaoSession()
                .getInventryTableDao().queryBuilder()
                .where(inventryTableDao.Properties.InventoryType.eq("REG"),
                        inventryTableDao.Properties.PartQty.notEq("0"))
                .orderAsc(inventryTableDao.Properties.Description);

        Join<inventryTable, partModelMapMaster> join =
                builder.join(inventryTableDao.Properties.PartCode, partModelMapMaster.class, partModelMapMasterDao.Properties.PartCode);

        if (!TextUtils.isEmpty(modelCode) && TextUtils.isEmpty(modelCode2)) {
            join.where(partModelMapMasterDao.Properties.Model.eq(modelCode),
                    partModelMapMasterDao.Properties.DeleteFlag.eq("F"));
        }
        if (!TextUtils.isEmpty(modelCode2)) {
            // When modelCode2 is set, parts mapped to either model code qualify. The modelCode
            // filter above is skipped then, because greenDAO ANDs all join conditions together.
            join.whereOr(partModelMapMasterDao.Properties.Model.eq(modelCode),
                    partModelMapMasterDao.Properties.Model.eq(modelCode2))
                    .where(partModelMapMasterDao.Properties.DeleteFlag.eq("F"));
        }


        return builder;
    }

    /**
     * Service-level picker. The value from the click handler is forced into getParentLookUpType,
     * using the parent type of the first active SLEV row that has one. An empty resolved code
     * lists all active levels. Otherwise it lists levels for that code plus levels with no parent
     * type.
     */
    private void showServiceDialog(final String dialogName) {

        //Check is all client model is opted or not
        String isAnyModelOpted = isModelConditionValid();

        if (isAnyModelOpted == null) {
            //All client model condition opted or not mandatory then we can take this code
            new AsyncTask<String, Void, List<masterDataTable>>() {

                @Override
                protected void onPreExecute() {
                    startSppiner();
                }

                protected List<masterDataTable> doInBackground(String... params) {

                    //To check is parent child relation present
                    List<masterDataTable> list = QuarirenApplication.getDaoSession()
                            .getMasterDataTableDao().queryBuilder()
                            .where(masterDataTableDao.Properties.MasterType.eq("SLEV"),
                                    masterDataTableDao.Properties.ParentLookupType.isNotNull(),
                                    masterDataTableDao.Properties.DeleteFlag.eq("F"))
                            .list();

                    String parentCode = "";
                    if (list.size() > 0) {
                        masterDataTable masterData = list.get(0);

                        String parentType = masterData.getParentLookupType();
                        // params[0] may be null, in which case the activity's own code for the
                        // type is used.
                        parentCode = getParentLookUpType(parentType, params[0], true);

                    }

                    if (TextUtils.isEmpty(parentCode)) {
                        return QuarirenApplication.getDaoSession().getMasterDataTableDao()
                                .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("SLEV"),
                                        masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                .orderAsc(masterDataTableDao.Properties.Description).list();
                    } else {
                        return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                .where(masterDataTableDao.Properties.MasterType.eq("SLEV"),
                                        masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                .whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(parentCode),
                                        masterDataTableDao.Properties.ParentLookupType.isNull())
                                .orderAsc(masterDataTableDao.Properties.Description).list();
                    }


                }

                @Override
                protected void onPostExecute(List<masterDataTable> result) {
                    stopSppiner();
                    if (result != null && result.size() > 0) {
                        serviceLevelList.clear();
                        PopUpValues popUpValues = new PopUpValues();
                        popUpValues.setValue(ParserString.SELECT_VALUE);
                        popUpValues.setName("Select");
                        serviceLevelList.add(popUpValues);

                        for (masterDataTable masterData : result) {

                            popUpValues = new PopUpValues();
                            popUpValues.setValue(masterData.getLookupCode());
                            // Entry names are bare descriptions, matching what setTextOnViews
                            // restores for saved rows.
                            popUpValues.setName(masterData.getDescription());
                            serviceLevelList.add(popUpValues);
                        }
                        CustomPopupListDialog customPopupListDialog = new CustomPopupListDialog(activity,
                                "serviceLevelList", serviceLevelSelectedPosition, serviceLevelList, FaultAndPartsActivity.this, false, getString(R.string.service_name));
                        customPopupListDialog.show();

                    } else {
                        Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView,
                                getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                    }
                }
            }.execute(dialogName);
        } else {
            //Show error msg for all option client Model condition
            Utility.getInstance().showSnackBar(this, parentView,
                    isAnyModelOpted, ColorUtil.getInstance().getC11());

        }
    }

    private void createServiceCodeList() {

        List<masterDataTable> list = QuarirenApplication.getDaoSession().getMasterDataTableDao()
                .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("SLEV"),
                        masterDataTableDao.Properties.DeleteFlag.eq("F"))
                .orderAsc(masterDataTableDao.Properties.Description).list();

        if (list.size() > 0) {

            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setValue(ParserString.SELECT_VALUE);
            popUpValues.setName("Select");
            serviceLevelList.add(popUpValues);
            for (masterDataTable masterData : list) {

                popUpValues = new PopUpValues();
                popUpValues.setValue(masterData.getLookupCode());
                popUpValues.setName(masterData.getDescription());
                serviceLevelList.add(popUpValues);
            }

        }
    }

    /**
     * Repair picker, given the row's defect code. It reads the first active repair master row that
     * has a parent type. getParentLookUpType is called with isForced false, so the defect code
     * matters only for the SYMPCALL, DEFCCALL and REPRCALL types. Extra filters: Brand, unless the
     * config flag is exactly TRUE, and CallType, when a call type is known and its config flag is
     * TRUE.
     */
    private void showRepairDialog(final String dialogName) {

        //Check is all client model is opted or not
        String isAnyModelOpted = isModelConditionValid();
        // Reset before each lookup. onPostExecute reads it to choose between the downloading
        // message and the generic one.
        isRepairMasterToBeDownloaded = false;

        if (isAnyModelOpted == null) {
            //All client model condition opted or not mandatory then we can take this code
            new AsyncTask<String, Void, List<repairMasterDataTable>>() {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    startSppiner();
                }

                protected List<repairMasterDataTable> doInBackground(String... params) {


                    String dialogName = params[0];


                    repairMasterDataTableDao repairDao = QuarirenApplication.getDaoSession()
                            .getRepairMasterDataTableDao();

                    //To check is parent child relation present
                    repairMasterDataTable masterData;
                    // get(0) on an empty result throws, and the catch turns that into null.
                    try {
                        masterData = repairDao.queryBuilder()
                                .where(repairMasterDataTableDao.Properties.MasterType.eq("repairMaster"),
                                        repairMasterDataTableDao.Properties.ParentLookupType.isNotNull(),
                                        repairMasterDataTableDao.Properties.DeleteFlag.eq("F"))
                                .list().get(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                        masterData = null;
                    }

                    // With no repair row that has a parent type, null reaches onPostExecute, which
                    // shows a message instead of a list.
                    if (null == masterData) {
                        repairDao.queryBuilder().count();
                        return null;
                    }

                    String parentType = masterData.getParentLookupType();
                    String parentCode = getParentLookUpType(parentType, dialogName, false);


                    ArrayList<WhereCondition> whereConditions = new ArrayList<>();
                    whereConditions.add(repairMasterDataTableDao.Properties.DeleteFlag.eq("F"));
                    //Check is brand filter option
                    if (!AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE")) {
                        whereConditions.add(repairMasterDataTableDao.Properties.Brand.eq(brandCode));
                    }
                    if (!TextUtils.isEmpty(callType) && AppConfig.getInstance().getCallTypeFilterForRepair().equals("TRUE")) {
                        whereConditions.add(repairMasterDataTableDao.Properties.CallType.eq(callType));
                    }
                    // The collected conditions become the extra arguments of where(), which ANDs
                    // them with the MasterType condition.
                    WhereCondition[] where = new WhereCondition[whereConditions.size()];
                    whereConditions.toArray(where);
                    // An empty parent code lists every repair row passing the filters. Otherwise a
                    // row must match the code or have no parent type.
                    if (TextUtils.isEmpty(parentCode)) {
                        return repairDao.queryBuilder()
                                .where(repairMasterDataTableDao.Properties.MasterType.eq("repairMaster"), where)
                                .orderAsc(repairMasterDataTableDao.Properties.Description).list();
                    } else {
                        return repairDao.queryBuilder()
                                .where(repairMasterDataTableDao.Properties.MasterType.eq("repairMaster"), where)
                                .whereOr(repairMasterDataTableDao.Properties.ParentLookupCode.eq(parentCode),
                                        repairMasterDataTableDao.Properties.ParentLookupType.isNull())
                                .orderAsc(repairMasterDataTableDao.Properties.Description).list();
                    }


                }

                @Override
                protected void onPostExecute(List<repairMasterDataTable> result) {
                    stopSppiner();
                    if (result != null && result.size() > 0) {
                        repairCodeList.clear();
                        PopUpValues popUpValues = new PopUpValues();
                        popUpValues.setValue(ParserString.SELECT_VALUE);
                        popUpValues.setName("Select");
                        repairCodeList.add(popUpValues);

                        for (repairMasterDataTable masterData : result) {

                            popUpValues = new PopUpValues();
                            popUpValues.setValue(masterData.getLookupCode());
                            popUpValues.setName(" (" + masterData.getValue() + ")-" + masterData.getDescription());
                            repairCodeList.add(popUpValues);
                        }
                        CustomPopupSearchListDialog customPopupListDialog = new CustomPopupSearchListDialog(activity,
                                "repairCodeList", repairSelectedPosition, repairCodeList, FaultAndPartsActivity.this, false, getString(R.string.repair));
                        customPopupListDialog.show();

                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(customPopupListDialog.getWindow().getAttributes());
                        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                        customPopupListDialog.getWindow().setAttributes(lp);
                    } else {
                        if (isRepairMasterToBeDownloaded) {
                            Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView,
                                    getString(R.string.repair_master_downloading), ColorUtil.getInstance().getC11());
                        } else {
                            Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView,
                                    getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                        }

                    }
                }
            }.execute(dialogName);
        } else {
            //Show error msg for all option client Model condition
            Utility.getInstance().showSnackBar(this, parentView,
                    isAnyModelOpted, ColorUtil.getInstance().getC11());

        }

    }

    /**
     * Defect picker. The caller passes the row's symptom code. With isForced false,
     * getParentLookUpType uses that code only for the three code-dependent types and uses the
     * activity's codes for the others. Brand and parent filtering follow the same rules as the
     * symptom query.
     */
    private void showDefectDialog(String productCode) {
        String error = isModelConditionValid();
        if (error == null) {
            new AsyncTask<String, Void, List<masterDataTable>>() {

                @Override
                protected void onPreExecute() {
                    startSppiner();
                }

                @Override
                protected List<masterDataTable> doInBackground(String... params) {
                    String prodCode = params[0];
                    List<masterDataTable> defectParents = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("defectMaster"), masterDataTableDao.Properties.ParentLookupType.isNotNull(), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
                    String LookUpType = defectParents.isEmpty() ? "" : defectParents.get(0).getParentLookupType();
                    String priLookupCode = getParentLookUpType(LookUpType, prodCode, false);

                    List<masterDataTable> masterDataTableList1;

                    if (TextUtils.isEmpty(brandCode)) {
                        masterDataTableList1 = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("defectMaster"), masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
                    } else if (TextUtils.isEmpty(priLookupCode)) {

                        if (AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE")) {
                            masterDataTableList1 = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("defectMaster"), masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
                        } else {
                            masterDataTableList1 = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("defectMaster"), masterDataTableDao.Properties.Brand.eq(brandCode), masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
                        }

                    } else {
                        if (AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE")) {
                            masterDataTableList1 = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("defectMaster"), masterDataTableDao.Properties.DeleteFlag.eq("F")).whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(priLookupCode), masterDataTableDao.Properties.ParentLookupType.isNull()).orderAsc(masterDataTableDao.Properties.Description).list();
                        } else {
                            masterDataTableList1 = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("defectMaster"), masterDataTableDao.Properties.Brand.eq(brandCode), masterDataTableDao.Properties.DeleteFlag.eq("F")).whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(priLookupCode), masterDataTableDao.Properties.ParentLookupType.isNull()).orderAsc(masterDataTableDao.Properties.Description).list();

                        }

                    }

                    return masterDataTableList1;

                }

                @Override
                protected void onPostExecute(List<masterDataTable> masterDataTableList) {
                    stopSppiner();
                    if (masterDataTableList != null && masterDataTableList.size() > 0) {
                        defectCodeList.clear();
                        PopUpValues popUpValues = new PopUpValues();
                        popUpValues.setValue(ParserString.SELECT_VALUE);
                        popUpValues.setName("Select");
                        defectCodeList.add(popUpValues);

                        for (masterDataTable masterDataTable : masterDataTableList) {
                            PopUpValues popUpValues1 = new PopUpValues();
                            popUpValues1.setValue(masterDataTable.getLookupCode());
                            popUpValues1.setName(" (" + masterDataTable.getValue() + ")-" + masterDataTable.getDescription());
                            defectCodeList.add(popUpValues1);
                        }
                        CustomPopupSearchListDialog customListDialog = new CustomPopupSearchListDialog(activity, "defectCodeList", defectSelectedPosition, defectCodeList, FaultAndPartsActivity.this, false, getString(R.string.defect_part));
                        customListDialog.show();
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(customListDialog.getWindow().getAttributes());
                        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        customListDialog.getWindow().setAttributes(lp);


                    } else {
                        Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                    }

                }
            }.execute(productCode);
        } else
            Utility.getInstance().showSnackBar(this, parentView, error, ColorUtil.getInstance().getC11());
    }

    private void createDefectCodeList() {
        List<masterDataTable> masterDataTableList;
        masterDataTableDao masterDataTableDao1 = QuarirenApplication.getDaoSession().getMasterDataTableDao();

        if (TextUtils.isEmpty(brandCode)) {
            masterDataTableList = masterDataTableDao1.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("defectMaster"), masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
        } else if (TextUtils.isEmpty(productCode)) {
            masterDataTableList = masterDataTableDao1.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("defectMaster"), masterDataTableDao.Properties.Brand.eq(brandCode), masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
        } else {
            masterDataTableList = masterDataTableDao1.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("defectMaster"), masterDataTableDao.Properties.Brand.eq(brandCode), masterDataTableDao.Properties.DeleteFlag.eq("F")).whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(productCode), masterDataTableDao.Properties.ParentLookupType.isNull()).orderAsc(masterDataTableDao.Properties.Description).list();
        }
        fillDefectList(masterDataTableList);
    }

    private void fillDefectList(List<masterDataTable> masterDataTableList) {
        if (masterDataTableList.size() > 0) {
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setValue(ParserString.SELECT_VALUE);
            popUpValues.setName("Select");
            defectCodeList.add(popUpValues);

            for (masterDataTable masterDataTable : masterDataTableList) {
                PopUpValues popUpValues1 = new PopUpValues();
                popUpValues1.setValue(masterDataTable.getLookupCode());
                popUpValues1.setName(" (" + masterDataTable.getValue() + ")-" + masterDataTable.getDescription());
                defectCodeList.add(popUpValues1);
            }

        }
    }

    /**
     * Appends one fresh defective row. Its position, the child count before adding, tags the part
     * TextView and the remove button. Only a row that is the first child shows the heading and
     * hides its remove button.
     */
    private void addFreshDefectForm() {
        View freshDefectForm = LayoutInflater.from(activity).inflate(R.layout.fault_and_parts_fresh_defective_with_serial_form_set_item, null);
        final TextView tvPartDescFreshDef = (TextView) freshDefectForm.findViewById(R.id.tv_part_desc_fresh_def);
        tvPartDescFreshDef.setTextColor(ColorUtil.getInstance().getC7());
        final TextView tvMaker = (TextView) freshDefectForm.findViewById(R.id.tv_maker);
        tvMaker.setTextColor(ColorUtil.getInstance().getC7());
        final ImageView imMinus = (ImageView) freshDefectForm.findViewById(R.id.im_minus);
        int freshDefectCount = formSetFreshDefect.getChildCount();

        tvPartDescFreshDef.setTag(freshDefectCount);
        imMinus.setTag(freshDefectCount);

        Picasso.with(this).load(appIconTable.getIc126())
                .placeholder(R.drawable.user_icon).into(imMinus);

        Picasso.with(this).load(appIconTable.getIc32())
                .placeholder(R.drawable.user_icon).into((ImageView) freshDefectForm.findViewById(R.id.im_bda1));
        Picasso.with(this).load(appIconTable.getIc32())
                .placeholder(R.drawable.user_icon).into((ImageView) freshDefectForm.findViewById(R.id.im_bda2));

        freshDefectForm.findViewById(R.id.ll_part_desc_fresh_def).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvFDDesc = tvPartDescFreshDef;
                // Fresh defective parts share partNewList and the searchable dialog with the
                // new-part picker.
                showNewPartDefect("freshDefective", freshDefPos, getString(R.string.fresh_defective), partNewList);
            }
        });
        freshDefectForm.findViewById(R.id.ll_maker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The maker picker writes only text. Submit maps that text back to a code through
                // makerCodeList.
                tvFDMaker = tvMaker;
                showMakerDialog();
            }
        });

        imMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                removeDefectiveViews(v);

            }
        });


        freshDefectForm.findViewById(R.id.ll_part_desc_fresh_def).setTag(R.id.isAlreadyInDb, "NO");
        formSetFreshDefect.addView(freshDefectForm);

        if (formSetFreshDefect.getChildCount() == 1) {
            imMinus.setVisibility(View.GONE);
            freshDefectForm.findViewById(R.id.fresh_def_heading).setVisibility(View.VISIBLE);
        } else {
            imMinus.setVisibility(View.VISIBLE);
            freshDefectForm.findViewById(R.id.fresh_def_heading).setVisibility(View.INVISIBLE);
        }
        ((TextView) freshDefectForm.findViewById(R.id.fresh_def_heading)).setTextColor(ColorUtil.getInstance().getC3());
        ((TextView) freshDefectForm.findViewById(R.id.tv_pcn)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) freshDefectForm.findViewById(R.id.tv_m)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) freshDefectForm.findViewById(R.id.tv_q)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) freshDefectForm.findViewById(R.id.tv_sn)).setTextColor(ColorUtil.getInstance().getC4());

    }

    /**
     * Removes a fresh defective row. A saved row's id is queued for deletion, and the row's part
     * code leaves the uniqueness map. The remaining rows keep their original position tags.
     */
    private void removeDefectiveViews(View v) {
        ViewGroup viewGroup = (ViewGroup) v.getParent();
        if (viewGroup.getTag() != null) {
            removedFreshDefRowIds.add((Long) viewGroup.getTag());
        }
        if (viewGroup != null) {
            formSetFreshDefect.removeView(viewGroup);

        }
        int tagId = (Integer) v.getTag();

        freshDefectivePCUniqueHashMap.remove(tagId);
    }

    private void showMakerDialog() {

        if (makerCodeList.size() > 0) {
            CustomPopupListDialog customListDialog = new CustomPopupListDialog(activity, "makerCodeList", markerPos, makerCodeList, this, false, getString(R.string.maker));
            customListDialog.show();
        } else {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }

    }

    /**
     * Entries use the lookup code as value and the bare description as name. Select is added only
     * when some maker exists.
     */
    private void createMakerList() {
        List<masterDataTable> masterDataTableList = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("MAKER"), masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
        if (masterDataTableList.size() > 0) {
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setValue(ParserString.SELECT_VALUE);
            popUpValues.setName("Select");
            makerCodeList.add(popUpValues);
            for (masterDataTable masterDataTable : masterDataTableList) {
                PopUpValues popUpValues1 = new PopUpValues();
                popUpValues1.setValue(masterDataTable.getLookupCode());
                popUpValues1.setName(masterDataTable.getDescription());
                makerCodeList.add(popUpValues1);
            }
        }
    }


    private void createPartnerList() {
        List<partnerMaster> partnerMasterList = QuarirenApplication.getDaoSession().getPartnerMasterDao().queryBuilder().orderAsc(partnerMasterDao.Properties.DealerName).list();

        if (partnerMasterList.size() > 0) {

            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setValue(ParserString.SELECT_VALUE);
            popUpValues.setName("Select");
            partnerCodeList.add(popUpValues);

            for (partnerMaster partnerMaster : partnerMasterList) {
                PopUpValues popUpValues1 = new PopUpValues();
                popUpValues1.setValue(partnerMaster.getDealerId());
                popUpValues1.setName(partnerMaster.getDealerName());
                partnerCodeList.add(popUpValues1);
            }
        }

    }


    /**
     * Receives picked attachments. Requests 1111 and 2222 both run DocumentAsyncTask, differing in
     * its first argument, and 2222 also takes persistable read permission on the returned Uri. The
     * result is routed to the row and list kind recorded by openImageDialog.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        if (requestCode == 1111 && resultCode == RESULT_OK) {

            // Needs the callId extra, which the screen also requires in fetchFaultPartList and
            // submitDataInDb.
            new DocumentAsyncTask(true, imageName, imageId, "CALL", getApplicationContext(), getIntent().getExtras().getString("callId")) {
                @Override
                protected void onPreExecute() {
                    startSppiner(false);
                }

                @Override
                protected void onPostExecute(SubmitCallData.DocValue docValue1) {
                    stopSppiner();
                    if (docValue1 != null) {
                        ImageListAdapter imageListAdapter;
                        // Any marker other than sdrList goes to the new-part adapter.
                        if ("sdrList".equalsIgnoreCase(newPartOrSdr)) {
                            imageListAdapter = sdrAdapterList.get(sdrIndex);
                            docValue1.setNewPartORSDRList("sdrList");
                        } else {
                            imageListAdapter = newPartAdapterList.get(sdrIndex);
                            docValue1.setNewPartORSDRList("newPartList");
                        }
                        // The document goes both into the save list of its row and into the
                        // adapter that displays it.
                        imageList.get(sdrIndex).add(docValue1);
                        imageListAdapter.addObject(docValue1);
                    } else {
                        // A null result shows the upload error, with UPLOAD_FILE_SIZE_IN_MB from
                        // AppConts as its argument.
                        Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.file_upload_error, UPLOAD_FILE_SIZE_IN_MB), ColorUtil.getInstance().getC11());
                    }
                }
            }.execute(data);
        } else if (requestCode == 2222 && resultCode == RESULT_OK) {
            try {
                if (data.getData() != null) {
                    int takeFlags = data.getFlags();
                    // Keeps only the read-grant bit of the returned flags, which is the permission
                    // requested here. A failure is logged, and the file is still processed below.
                    takeFlags &= (Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    getContentResolver().takePersistableUriPermission(data.getData(), takeFlags);
                }
            } catch (Exception ex) {
                Logger.getInstance().LogE("onactivityresult", Log.getStackTraceString(ex), new SharedPreference(this).getDbOfCurrentCompany());
                GlobalMethods.logNonFatalError(ex);
            }

            new DocumentAsyncTask(false, imageName, imageId, "CALL", getApplicationContext(), getIntent().getExtras().getString("callId")) {
                @Override
                protected void onPreExecute() {
                    startSppiner(false);
                }

                @Override
                protected void onPostExecute(SubmitCallData.DocValue docValue1) {
                    stopSppiner();
                    if (docValue1 != null) {
                        ImageListAdapter imageListAdapter;
                        if ("sdrList".equalsIgnoreCase(newPartOrSdr)) {
                            imageListAdapter = sdrAdapterList.get(sdrIndex);
                            docValue1.setNewPartORSDRList("sdrList");
                        } else {
                            imageListAdapter = newPartAdapterList.get(sdrIndex);
                            docValue1.setNewPartORSDRList("newPartList");
                        }
                        imageList.get(sdrIndex).add(docValue1);
                        imageListAdapter.addObject(docValue1);
                    } else {
                        Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.file_upload_error, UPLOAD_FILE_SIZE_IN_MB), ColorUtil.getInstance().getC11());
                    }
                }
            }.execute(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The toolbar menu closes the screen without saving. The add buttons append blank rows. Submit
     * starts the save.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_menu:
                finish();
                break;
            case R.id.img_attach_btn_defective:
                openImageDialog(v);
                break;
            case R.id.add_form_fault_part:
                addFormFaultPart(true);
                break;
            case R.id.add_form_fresh_defect:
                addFreshDefectForm();
                break;
            case R.id.tv_submit:
                // Ignores repeat taps while a submit is in progress or after it has succeeded.
                if (submitClicked) {
                    return;
                }
                submitClicked = true;
                submitDataInDb();
                break;


        }
    }

    /**
     * Validates the fault and part forms and the fresh defective forms and saves them to the database
     */
    private void submitDataInDb() {
        // Runs in three stages: validate each editable fault row, convert the editable fault rows
        // and fresh defective rows into entities, then write. No insert, update or delete in this
        // method runs before both conversion loops finish, so an early return leaves the tables as
        // they were. Locked rows, marked YES, are skipped throughout.
        startSppiner();
        Utility.getInstance().hideKeyBoard(this);
        String callId = getIntent().getExtras().getString("callId");
        DaoSession session = QuarirenApplication.getDaoSession();

        ArrayList<FaultPartTable> lstFaultPart = new ArrayList<>();
        ArrayList<Integer> lstFaultPartRow = new ArrayList<>();

        // Built once and reused for every row. The "?" strings are query parameters, which a
        // greenDAO Query lets a caller replace through setParameter before each use.
        QueryBuilder<inventryTable> qbq = session.getInventryTableDao().queryBuilder().where(inventryTableDao.Properties.InventoryType.eq("?"),inventryTableDao.Properties.PartCode.eq("?"));
        Query<inventryTable> qList = qbq.build();

        //validating complete SDR part information before submit
        for (int view = 0; view < formSetFaultAndParts.getChildCount(); view++) {
            // Only editable rows are validated here, so a locked row never blocks submit.
            if (!formSetFaultAndParts.getChildAt(view).findViewById(R.id.ll_symptom_code).getTag(R.id.isAlreadyInDb).equals("YES")) {
                View partForm = formSetFaultAndParts.getChildAt(view);
                TextView tvSymptomCode = (TextView) partForm.findViewById(R.id.tv_symptom_code);
                TextView tvAsset = (TextView) partForm.findViewById(R.id.tv_Asset);
                TextView tvDefectCode = (TextView) partForm.findViewById(R.id.tv_defect_code);
                TextView tvRepair = (TextView) partForm.findViewById(R.id.tv_repair_code);
                TextView tvServiceLevel = (TextView) partForm.findViewById(R.id.tv_service_level);
                TextView tvNewPartDesc = (TextView) partForm.findViewById(R.id.tv_part_desc_new);

                // Holds the row's displayed texts, not its codes. The duplicate check below
                // compares these texts.
                SDRPartModel sdrPartModel = new SDRPartModel();
                if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
                    sdrPartModel.setTvAssetCode(tvAsset.getText().toString());
                }
                sdrPartModel.setTvSymptomCode(tvSymptomCode.getText().toString());
                sdrPartModel.setTvSymptomCode(tvSymptomCode.getText().toString());
                sdrPartModel.setTvDefectCode(tvDefectCode.getText().toString());
                sdrPartModel.setTvRepairCode(tvRepair.getText().toString());
                sdrPartModel.setTvNPDesc(tvNewPartDesc.getText().toString());

                // The test after this lookup has two alternatives, since && binds tighter than ||.
                // First: isSDRValidate fails and both bracketed clauses hold. That is always the
                // case with assets disabled or no CTYP row. With assets enabled and a CTYP row,
                // the first clause needs a type outside REIN, INST and DEIN and the second needs
                // one of them, so this alternative is false. Second: isPartIsSelected is non-empty
                // and not "N", and either it is not "Y" or validatePartEntry fails.
                masterDataTable callTypeMaster = session.getMasterDataTableDao().queryBuilder()
                        .where(masterDataTableDao.Properties.MasterType.eq("CTYP"),
                                masterDataTableDao.Properties.LookupCode.eq(callType),
                                masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();

                // installation type calls (REIN, INST, DEIN) are validated differently when assets are enabled
                if (!isSDRValidate(sdrPartModel, tvServiceLevel.getText().toString()) && (!AppConfig.getInstance().getAssetEnable()
                        .equals("TRUE") || callTypeMaster == null || !callTypeMaster.getValue().equals("REIN")
                        && !callTypeMaster.getValue().equals("INST") && !callTypeMaster.getValue().equals("DEIN"))
                        && (!AppConfig.getInstance().getAssetEnable().equals("TRUE") || callTypeMaster == null
                        || callTypeMaster.getValue().equals("REIN") || callTypeMaster.getValue().equals("INST")
                        || callTypeMaster.getValue().equals("DEIN") && isSDRValidate(sdrPartModel, tvServiceLevel.getText().toString()))
                        || !TextUtils.isEmpty(isPartIsSelected) && !isPartIsSelected.equals("N")
                        && (!isPartIsSelected.equals("Y") || !validatePartEntry(sdrPartModel))) {
                    // The validators have already shown their message and reset submitClicked
                    // before this return.
                    stopSppiner();
                    submitClicked = false;
                    return;
                }

                // the same SDR entry must not be repeated in a later row
                for (int next = view + 1; next < formSetFaultAndParts.getChildCount(); next++) {
                    // Later rows are compared whether or not they are locked. Equality uses
                    // SDRPartModel.equals on the trimmed symptom, defect, repair and new-part
                    // texts, leaving out the asset.
                    View nextForm = formSetFaultAndParts.getChildAt(next);
                    TextView tvNextAsset = (TextView) nextForm.findViewById(R.id.tv_Asset);
                    TextView tvNextSymptomCode = (TextView) nextForm.findViewById(R.id.tv_symptom_code);
                    TextView tvNextDefectCode = (TextView) nextForm.findViewById(R.id.tv_defect_code);
                    TextView tvNextRepair = (TextView) nextForm.findViewById(R.id.tv_repair_code);
                    TextView tvNextNewPartDesc = (TextView) nextForm.findViewById(R.id.tv_part_desc_new);

                    SDRPartModel nextModel = new SDRPartModel();
                    if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
                        nextModel.setTvAssetCode(tvNextAsset.getText().toString());
                    }
                    nextModel.setTvSymptomCode(tvNextSymptomCode.getText().toString());
                    nextModel.setTvDefectCode(tvNextDefectCode.getText().toString());
                    nextModel.setTvRepairCode(tvNextRepair.getText().toString());
                    nextModel.setTvNPDesc(tvNextNewPartDesc.getText().toString());
                    if (nextModel.equals(sdrPartModel)) {
                        stopSppiner();
                        submitClicked = false;
                        Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.sdr_new_part_error), ColorUtil.getInstance().getC11());
                        return;
                    }
                }
            }
        }

        // Conversion pass: builds one FaultPartTable per editable row, translating displayed texts
        // back into codes.
        for (int view = 0; view < formSetFaultAndParts.getChildCount(); view++) {

            FaultPartTable faultPartTable = new FaultPartTable();
            FaultAndPartFormModel faultAndPartFormModel = new FaultAndPartFormModel();

            View partForm = formSetFaultAndParts.getChildAt(view);

            if (!partForm.findViewById(R.id.ll_symptom_code).getTag(R.id.isAlreadyInDb).equals("YES")) {

                //Symptom Code
                TextView tvSymptomCode = (TextView) partForm.findViewById(R.id.tv_symptom_code);
                //Product Asset
                TextView tvAsset = (TextView) partForm.findViewById(R.id.tv_Asset);

                //Defect Code
                TextView tvDefectCode = (TextView) partForm.findViewById(R.id.tv_defect_code);

                //Repair Code
                TextView tvRepair = (TextView) partForm.findViewById(R.id.tv_repair_code);

                //Service level
                TextView tvServiceLevel = (TextView) partForm.findViewById(R.id.tv_service_level);

                //Defective Parts
                TextView tvDefectiveParts = (TextView) partForm.findViewById(R.id.tv_part_desc_defective);
                //New Part
                TextView tvNewPartDesc = (TextView) partForm.findViewById(R.id.tv_part_desc_new);
                //Part Defect Code
                TextView tvPartDefectCode = (TextView) partForm.findViewById(R.id.tv_part_defect);
                // The form model only bundles this row's views for the lookups below.
                faultAndPartFormModel.setPartForm(partForm);
                faultAndPartFormModel.setTvSymptomCode(tvSymptomCode);
                faultAndPartFormModel.setTvDefectCode(tvDefectCode);
                faultAndPartFormModel.setTvRepairCode(tvRepair);
                faultAndPartFormModel.setTvServiceLevel(tvServiceLevel);
                faultAndPartFormModel.setTvDPDsc(tvDefectiveParts);
                faultAndPartFormModel.setTvNPDesc(tvNewPartDesc);
                faultAndPartFormModel.setTvPartDefectCode(tvPartDefectCode);

                if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
                    faultAndPartFormModel.setTvAsset(tvAsset);
                }
                // New and edited rows are saved as neither queued nor delivered.
                faultPartTable.setCallId(callId);
                faultPartTable.setIsQueued(false);
                faultPartTable.setIsDelivered(false);
                //for storing Product Category
                if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
                    if (faultAndPartFormModel.getTvAsset() != null && !TextUtils.isEmpty(faultAndPartFormModel.getTvAsset().getText())) {
                        String assetName = faultAndPartFormModel.getTvAsset().getText().toString().trim();
                        PopUpValues obj = new PopUpValues();
                        obj.setName(assetName);
                        // The probe carries only the display name. Text not found in the list
                        // falls back to the code stored under this row's tag index; the same lookup
                        // pattern repeats for each coded field below.
                        int index = prodCatArray.indexOf(obj);
                        if (index != -1) {
                            faultPartTable.setModelNumber(prodCatArray.get(index).getValue());
                        } else {
                            String code = assetCodes.get((int) tvAsset.getTag());
                            faultPartTable.setModelNumber(code);
                        }

                    }
                }


                if (faultAndPartFormModel.getTvSymptomCode() != null && !TextUtils.isEmpty(faultAndPartFormModel.getTvSymptomCode().getText())) {
                    String symptom = faultAndPartFormModel.getTvSymptomCode().getText().toString().trim();
                    PopUpValues obj = new PopUpValues();
                    obj.setName(symptom);
                    int index = symptomCodeList.indexOf(obj);
                    if (index != -1) {
                        faultPartTable.setSymptomCode(symptomCodeList.get(index).getValue());
                    } else {
                        String code = symptomCodes.get((int) tvSymptomCode.getTag());
                        faultPartTable.setSymptomCode(code);
                    }

                }
                if (faultAndPartFormModel.getTvDefectCode() != null && !TextUtils.isEmpty(faultAndPartFormModel.getTvDefectCode().getText().toString().trim())) {
                    String defect = faultAndPartFormModel.getTvDefectCode().getText().toString().trim();
                    PopUpValues obj = new PopUpValues();
                    obj.setName(defect);
                    int index = defectCodeList.indexOf(obj);
                    if (index != -1) {
                        faultPartTable.setDefectCode(defectCodeList.get(index).getValue());
                    } else {
                        String code = defectiveCode.get((int) tvDefectCode.getTag());
                        faultPartTable.setDefectCode(code);
                    }
                }

                if (faultAndPartFormModel.getTvRepairCode() != null && !TextUtils.isEmpty(faultAndPartFormModel.getTvRepairCode().getText().toString().trim())) {
                    String repair = faultAndPartFormModel.getTvRepairCode().getText().toString().trim();
                    PopUpValues obj = new PopUpValues();
                    obj.setName(repair);
                    int index = repairCodeList.indexOf(obj);
                    if (index != -1) {
                        faultPartTable.setRepairCode(repairCodeList.get(index).getValue());
                    } else {
                        String code = repairCode.get((int) tvRepair.getTag());
                        faultPartTable.setRepairCode(code);
                    }
                }

                if (faultAndPartFormModel.getTvServiceLevel() != null && !TextUtils.isEmpty(faultAndPartFormModel.getTvServiceLevel().getText().toString().trim())) {
                    String serviceLevel = faultAndPartFormModel.getTvServiceLevel().getText().toString().trim();
                    PopUpValues obj = new PopUpValues();
                    obj.setName(serviceLevel);
                    int index = serviceLevelList.indexOf(obj);
                    if (index != -1) {
                        faultPartTable.setServiceLevel(serviceLevelList.get(index).getValue());
                    } else {
                        String code = serVicelevelcode.get((int) tvServiceLevel.getTag());
                        faultPartTable.setServiceLevel(code);
                    }
                }

                // Counts how many of defective part, serial and quantity are filled. One filled
                // field is rejected. Two pass only if they are the part and the quantity. Zero or
                // three pass. Example: part and serial without quantity count 2 but have no
                // quantity, so the row is rejected.
                int defectiveCount = 0;
                if (faultAndPartFormModel.getTvDPDsc() != null && !TextUtils.isEmpty(faultAndPartFormModel.getTvDPDsc().getText().toString())) {
                    String defectivePartCode = faultAndPartFormModel.getTvDPDsc().getText().toString().trim();
                    PopUpValues obj = new PopUpValues();
                    obj.setName(defectivePartCode);
                    int index = partDescDefList.indexOf(obj);
                    if (index != -1) {
                        faultPartTable.setDefectivePartCode(partDescDefList.get(index).getValue());
                    } else {
                        String code = defectivePrtCodeLst.get((int) tvDefectiveParts.getTag());
                        faultPartTable.setDefectivePartCode(code);
                    }
                    defectiveCount++;
                }

                if (!TextUtils.isEmpty(((EditText) formSetFaultAndParts.getChildAt(view).findViewById(R.id.et_serial_no_defective)).getText())) {
                    faultPartTable.setDefectiveSerialNumber(((EditText) formSetFaultAndParts.getChildAt(view).findViewById(R.id.et_serial_no_defective)).getText().toString());
                    defectiveCount++;
                }

                if (!TextUtils.isEmpty(((EditText) formSetFaultAndParts.getChildAt(view).findViewById(R.id.et_qty_defective)).getText())) {
                    // A quantity of exactly "0", after trimming, is rejected before parsing.
                    if (((EditText) formSetFaultAndParts.getChildAt(view).findViewById(R.id.et_qty_defective)).getText().toString().trim().equals("0")) {
                        Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.number_qty_error), ColorUtil.getInstance().getC11());
                        stopSppiner();
                        submitClicked = false;
                        return;
                    } else {
                        String qty = ((EditText) formSetFaultAndParts.getChildAt(view).findViewById(R.id.et_qty_defective)).getText().toString();
                        // An unparsable quantity is saved as 1, the default of val.
                        int val = 1;
                        try {
                            val = Integer.parseInt(qty);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        faultPartTable.setDefectiveQty("" + val);
                        defectiveCount++;
                    }
                }

                if (defectiveCount == 1) {
                    Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.def_part_error), ColorUtil.getInstance().getC11());
                    stopSppiner();
                    submitClicked = false;

                    return;

                } else if (defectiveCount == 2) {

                    if (TextUtils.isEmpty(faultPartTable.getDefectivePartCode()) || TextUtils.isEmpty(faultPartTable.getDefectiveQty())) {
                        Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.def_part_error), ColorUtil.getInstance().getC11());
                        stopSppiner();
                        submitClicked = false;

                        return;
                    }

                }

                // The same counting for new part, serial and quantity.
                int newPartCount = 0;
                if (faultAndPartFormModel.getTvNPDesc() != null && !TextUtils.isEmpty(faultAndPartFormModel.getTvNPDesc().getText().toString().trim())) {
                    String newPartCode = faultAndPartFormModel.getTvNPDesc().getText().toString().trim();
                    PopUpValues obj = new PopUpValues();
                    obj.setName(newPartCode);
                    int index = partNewList.indexOf(obj);
                    if (index != -1) {
                        faultPartTable.setNewPartCode(partNewList.get(index).getValue());
                    } else {
                        String code = partCodeList.get((int) tvNewPartDesc.getTag());
                        faultPartTable.setNewPartCode(code);
                    }
                    newPartCount++;
                    // When the defective section is hidden, the new part is also stored as the
                    // defective part. Serial and quantity are mirrored the same way below.
                    if (AppConfig.getInstance().getShowDefInSDR().equalsIgnoreCase("FALSE")) {
                        faultPartTable.setDefectivePartCode(faultPartTable.getNewPartCode());
                    }
                }

                if (!TextUtils.isEmpty(((EditText) formSetFaultAndParts.getChildAt(view).findViewById(R.id.et_serial_no_new)).getText())) {
                    faultPartTable.setNewPartSerialNumber(((EditText) formSetFaultAndParts.getChildAt(view).findViewById(R.id.et_serial_no_new)).getText().toString());
                    if (AppConfig.getInstance().getShowDefInSDR().equalsIgnoreCase("FALSE")) {
                        faultPartTable.setDefectiveSerialNumber(((EditText) formSetFaultAndParts.getChildAt(view).findViewById(R.id.et_serial_no_new)).getText().toString());
                    }
                    newPartCount++;
                }

                if (!TextUtils.isEmpty(((EditText) formSetFaultAndParts.getChildAt(view).findViewById(R.id.et_qty_new)).getText())) {
                    if (((EditText) formSetFaultAndParts.getChildAt(view).findViewById(R.id.et_qty_new)).getText().toString().trim().equals("0")) {
                        Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.number_qty_error), ColorUtil.getInstance().getC11());
                        stopSppiner();
                        submitClicked = false;
                        return;
                    } else {
                        String qty = ((EditText) formSetFaultAndParts.getChildAt(view).findViewById(R.id.et_qty_new)).getText().toString();
                        int val = 1;
                        try {
                            if (!TextUtils.isEmpty(qty)) {
                                val = Integer.parseInt(qty);
                            }

                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        faultPartTable.setNewPartQty("" + val);
                        if (AppConfig.getInstance().getShowDefInSDR().equalsIgnoreCase("FALSE")) {
                            faultPartTable.setDefectiveQty("" + val);
                        }
                        newPartCount++;
                        // The price is looked up by part number and by a PriceType equal to the
                        // intent's customerType extra.
                        if (faultPartTable.getNewPartCode() != null) {
                            try {
                                partPriceMaster pm = QuarirenApplication.getDaoSession().getPartPriceMasterDao().queryBuilder().where(partPriceMasterDao.Properties.PartNo.eq(faultPartTable.getNewPartCode()),
                                        partPriceMasterDao.Properties.PriceType.eq(getIntent().getExtras().getString("customerType", "")))
                                        .unique();
                                if (pm != null) {
                                    float price = 0;
                                    try {
                                        price = Float.parseFloat(pm.getPrice());
                                    } catch (NumberFormatException e) {
                                        price = 0;
                                    }
                                    // Total price is unit price times quantity: "12.5" with
                                    // quantity 3 gives "37.5". An unparsable price counts as 0,
                                    // and a missing price row stores "0.0". A query failure is
                                    // logged and leaves the price unset.
                                    faultPartTable.setNewPartPrice("" + (price * val));
                                } else {
                                    faultPartTable.setNewPartPrice("0.0");

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Exception exception = new Exception("pricemaster exception " + e.getMessage() + " --callid " +
                                        callId + "  --part - " + faultPartTable.getNewPartCode() + " -- customertype - " + getIntent().getExtras().getString("customerType"));
                                GlobalMethods.logNonFatalError(exception);
                            }
                        }
                    }
                }

                // Exactly one field filled: the message names the part when the part is missing,
                // and otherwise names the quantity.
                if (newPartCount == 1) {
                    if (TextUtils.isEmpty(faultPartTable.getNewPartCode())) {
                        Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.new_part_name_error), ColorUtil.getInstance().getC11());

                    } else if (TextUtils.isEmpty(faultPartTable.getNewPartQty())) {
                        Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.new_qty_error), ColorUtil.getInstance().getC11());

                    } else {
                        Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.new_part_error), ColorUtil.getInstance().getC11());

                    }

                    stopSppiner();
                    submitClicked = false;
                    return;
                } else if (newPartCount == 2) {

                    // Two fields pass only when they are the part and the quantity, so the serial
                    // number alone is optional.
                    if (TextUtils.isEmpty(faultPartTable.getNewPartCode()) || TextUtils.isEmpty(faultPartTable.getNewPartQty())) {
                        Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.new_part_error), ColorUtil.getInstance().getC11());
                        stopSppiner();
                        submitClicked = false;

                        return;
                    }

                }

                // The part defect code is read only when its section is enabled and a defective
                // part is shown. If it is missing, that is an error when config makes it
                // mandatory, and the code is stored as null otherwise.
                if (AppConfig.getInstance().getShowPartDefectCode().equalsIgnoreCase("TRUE") && faultAndPartFormModel.getTvDPDsc() != null && !TextUtils.isEmpty(faultAndPartFormModel.getTvDPDsc().getText().toString())) {
                    if (faultAndPartFormModel.getTvPartDefectCode() != null && !TextUtils.isEmpty(faultAndPartFormModel.getTvPartDefectCode().getText().toString().trim())) {
                        String partDefectValue = faultAndPartFormModel.getTvPartDefectCode().getText().toString().trim();
                        PopUpValues obj = new PopUpValues();
                        obj.setName(partDefectValue);
                        int index = partDefectCodeList.indexOf(obj);
                        if (index != -1) {
                            faultPartTable.setPartDefectCode(partDefectCodeList.get(index).getValue());
                        } else {
                            String code = partDefectCodeLst.get((int) tvPartDefectCode.getTag());
                            faultPartTable.setPartDefectCode(code);
                        }
                    } else {
                        if (AppConfig.getInstance().getPartDefectMandatory().equalsIgnoreCase("TRUE")) {
                            Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.part_defect_code_error), ColorUtil.getInstance().getC11());
                            stopSppiner();
                            submitClicked = false;
                            return;
                        } else {
                            faultPartTable.setPartDefectCode(null);
                        }
                    }

                }

                callDetailTable callDetailData = session.getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
                // Chargeable 1 marks the new part chargeable, any other non-null value marks it
                // not chargeable, and null leaves the field unset.
                if (callDetailData != null && callDetailData.getChargeable() != null) {
                    faultPartTable.setNewPartChargeableStatus(callDetailData.getChargeable() == 1);
                }

                // Stock check against inventory through the shared query. A failure rejects the
                // whole submit.
                if (!GlobalMethods.isValidQuantity(faultPartTable, qList)) {
                    Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.error_new_part_qty), ColorUtil.getInstance().getC11());
                    stopSppiner();
                    submitClicked = false;
                    return;
                }

                // A loaded row carries its database id, so the write stage updates it instead of
                // inserting.
                if (partForm.getTag() != null) {
                    faultPartTable.setId((long) partForm.getTag());
                }

                // Document ids are cleared here, and updateDocumentTable rebuilds them from the
                // row's current attachments.
                faultPartTable.setFaultDocId("");
                faultPartTable.setFaultNewPartDocId("");
                lstFaultPart.add(faultPartTable);
                // Keeps each entity's layout position, because imageList is indexed by position
                // and skipped locked rows make the two orders differ.
                lstFaultPartRow.add(view);
            }
        }

        // Unsent fault rows of this call that have a given new part code. This query goes with the
        // inventory query into the fresh defective stock check.
        QueryBuilder<FaultPartTable> objBuilder = session.getFaultPartTableDao().queryBuilder().
                where(FaultPartTableDao.Properties.CallId.eq(callId), FaultPartTableDao.Properties.NewPartCode.eq("?"),
                        FaultPartTableDao.Properties.IsQueued.eq(false), FaultPartTableDao.Properties.IsDelivered.eq(false));
        Query<FaultPartTable> objList = objBuilder.build();

        ArrayList<freshDefectiveTable> lfreshDefectiveTable = new ArrayList<>();
        for (int view = 0; view < formSetFreshDefect.getChildCount(); view++) {
            if (!formSetFreshDefect.getChildAt(view).findViewById(R.id.ll_part_desc_fresh_def).getTag(R.id.isAlreadyInDb).equals("YES")) {
                freshDefectiveTable faultDefectiveTable = new freshDefectiveTable();
                FreshDefectiveFormModel freshDefectiveFormModel = new FreshDefectiveFormModel();

                TextView tvPartName = (TextView) formSetFreshDefect.getChildAt(view).findViewById(R.id.tv_part_desc_fresh_def);
                TextView tvMaker = (TextView) formSetFreshDefect.getChildAt(view).findViewById(R.id.tv_maker);
                EditText edQuantity = (EditText) formSetFreshDefect.getChildAt(view).findViewById(R.id.ed_fd_qty);
                EditText edSerialNo = (EditText) formSetFreshDefect.getChildAt(view).findViewById(R.id.et_serial_no_fresh_def);


                freshDefectiveFormModel.setFdForm(formSetFreshDefect.getChildAt(view));
                freshDefectiveFormModel.setTvMaker(tvMaker);
                freshDefectiveFormModel.setTvPartName(tvPartName);
                freshDefectiveFormModel.setEdQuantity(edQuantity);
                freshDefectiveFormModel.setEdSerialNo(edSerialNo);

                faultDefectiveTable.setCallId(callId);
                faultDefectiveTable.setIsDelivered(false);
                faultDefectiveTable.setIsQueued(false);

                // Counts filled fields among part, maker, quantity and serial. Part and maker
                // count only when their text is found in partNewList or makerCodeList. One to
                // three filled fields require a part and a non-zero quantity.
                int freshDefectiveCount = 0;
                if (freshDefectiveFormModel.getTvPartName() != null && !TextUtils.isEmpty(freshDefectiveFormModel.getTvPartName().getText())) {
                    String partName = freshDefectiveFormModel.getTvPartName().getText().toString().trim();
                    PopUpValues obj = new PopUpValues();
                    obj.setName(partName);
                    int index = partNewList.indexOf(obj);
                    if (index != -1) {
                        faultDefectiveTable.setPartCode(partNewList.get(index).getValue());
                        freshDefectiveCount++;
                    }
                }

                if (freshDefectiveFormModel.getTvMaker() != null && !TextUtils.isEmpty(freshDefectiveFormModel.getTvMaker().getText())) {
                    String maker = freshDefectiveFormModel.getTvMaker().getText().toString().trim();
                    PopUpValues obj = new PopUpValues();
                    obj.setName(maker);
                    int index = makerCodeList.indexOf(obj);
                    if (index != -1) {
                        faultDefectiveTable.setMakerCode(makerCodeList.get(index).getValue());
                        freshDefectiveCount++;
                    }
                }

                if (freshDefectiveFormModel.getEdQuantity() != null && !TextUtils.isEmpty(freshDefectiveFormModel.getEdQuantity().getText())) {
                    // The quantity is stored as the trimmed text the user typed.
                    faultDefectiveTable.setQuantity(freshDefectiveFormModel.getEdQuantity().getText().toString().trim());
                    freshDefectiveCount++;
                }

                if (freshDefectiveFormModel.getEdSerialNo() != null && !TextUtils.isEmpty(freshDefectiveFormModel.getEdSerialNo().getText())) {
                    faultDefectiveTable.setSerialNo(freshDefectiveFormModel.getEdSerialNo().getText().toString().trim());
                    freshDefectiveCount++;
                }

                if (freshDefectiveCount == 1 || freshDefectiveCount == 2 || freshDefectiveCount == 3) {

                    if (TextUtils.isEmpty(faultDefectiveTable.getPartCode())) {
                        Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.fresh_def_part_error), ColorUtil.getInstance().getC11());

                        stopSppiner();
                        submitClicked = false;
                        return;

                    } else if (TextUtils.isEmpty(faultDefectiveTable.getQuantity())) {
                        Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.fresh_def_qty_error), ColorUtil.getInstance().getC11());
                        stopSppiner();
                        submitClicked = false;

                        return;
                    } else if (!TextUtils.isEmpty(faultDefectiveTable.getQuantity()) && faultDefectiveTable.getQuantity().toString().trim().equals("0")) {
                        Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.number_qty_error), ColorUtil.getInstance().getC11());
                        stopSppiner();
                        submitClicked = false;
                        return;
                    }

                }
                // Rows without both part and quantity, such as blank rows, are skipped and not
                // saved.
                if (!TextUtils.isEmpty(faultDefectiveTable.getPartCode()) && !TextUtils.isEmpty(faultDefectiveTable.getQuantity())) {
                    // Returns an error message, or null when the quantities are acceptable.
                    String str = GlobalMethods.isValidQuantity(FaultAndPartsActivity.this, faultDefectiveTable, qList, objList);
                    if (str != null) {
                        Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, str, ColorUtil.getInstance().getC11());
                        stopSppiner();
                        submitClicked = false;
                        return;
                    }
                    if (freshDefectiveFormModel.getFdForm().getTag() != null) {
                        faultDefectiveTable.setId((long) freshDefectiveFormModel.getFdForm().getTag());
                    }
                    lfreshDefectiveTable.add(faultDefectiveTable);
                }

            }
        }

        // Write stage: fresh defective rows are updated or inserted depending on their id, then
        // the removed rows are deleted.
        freshDefectiveTableDao fdt = session.getFreshDefectiveTableDao();

        for (freshDefectiveTable table : lfreshDefectiveTable) {

            if (table.getId() != null)
                fdt.update(table);
            else
                fdt.insert(table);
        }

        //Delete by row Id
        fdt.deleteByKeyInTx(removedFreshDefRowIds);


        // Each fault row saves its attachments as new document rows first, so that the ids written
        // into the row are current when it is updated or inserted.
        FaultPartTableDao partTableDao = session.getFaultPartTableDao();
        //faultPart
        for (FaultPartTable table : lstFaultPart) {

            // The index passed is the row's position in the form layout, which is how imageList
            // is indexed.
            updateDocumentTable(table, lstFaultPartRow.get(lstFaultPart.indexOf(table)));
            if (table.getId() != null)
                partTableDao.update(table);
            else
                partTableDao.insert(table);

        }

        //Delete By Row IDs
        partTableDao.deleteByKeyInTx(removedSDRRowIds);

        // Deletes the document rows that editable rows carried when they were loaded. Their
        // attachments were saved again above under new ids.
        for (String faultDocId : alreadyExistingFaultAndPartDocRowIds) {
            String docIds[] = faultDocId.split("\\,");
            for (int i = 0; i < docIds.length; i++) {
                DocumentTable docTable = session.getDocumentTableDao().queryBuilder().where(DocumentTableDao.Properties.Id.eq(docIds[i])).unique();
                if (docTable != null) {
                    session.getDocumentTableDao().delete(docTable);
                }
            }
        }

        for (String newPartDocId : alreadyExistingNewPartDocRowIds) {
            String docIds[] = newPartDocId.split("\\,");
            for (int i = 0; i < docIds.length; i++) {
                DocumentTable docTable = session.getDocumentTableDao().queryBuilder().where(DocumentTableDao.Properties.Id.eq(docIds[i])).unique();
                if (docTable != null) {
                    session.getDocumentTableDao().delete(docTable);
                }
            }
        }

        // Stays true while finishActivity waits to close, so that further taps do nothing.
        submitClicked = true;
        finishActivity(getResources().getString(R.string.call_updated_success));
    }

    /**
     * Saves the attachments of the row at layout position i as new DocumentTable rows and writes
     * comma-terminated id lists onto the entity. Each file gets a fresh path under
     * PROJECT_PATH_QUARIREN_IMAGES, built from the current time, a random UUID and its file type.
     * Example: two SDR images inserted as ids 41 and 42 give FaultDocId "41,42,".
     */
    private void updateDocumentTable(FaultPartTable table, int i) {


        if (imageList.get(i).size() > 0) {
            File file = new File(PROJECT_PATH_QUARIREN_IMAGES);
            // Creates the image directory on first use.
            if (!file.exists())
                file.mkdirs();

            String sdrIds = "";
            String partIds = "";

            for (SubmitCallData.DocValue value : imageList.get(i)) {
                DocumentTable documentTable = new DocumentTable();
                documentTable.setDocTypeId(value.getDocId());
                documentTable.setDocName(value.getDocname());

                String imgPath = value.getFilepath();
                String documentPath = PROJECT_PATH_QUARIREN_IMAGES + System.currentTimeMillis() + "_" + UUID.randomUUID() + value.getFileType();
                documentTable.setDocLocalPath(documentPath);

                CompanyPreference companyPreference = new CompanyPreference(FaultAndPartsActivity.this);
                // The packet id joins company code, user id and the current time with underscores.
                documentTable.setBiLateralPacketId(companyPreference.getCompanyCode() + "_" + companyPreference.getUserId() + "_" + System.currentTimeMillis());

                documentTable.setFileSize(value.getFileSize());
                documentTable.setFileType(value.getFileType());
                documentTable.setDocTypeId(value.getDocId());
                documentTable.setEventType(value.getEventType());
                documentTable.setIsQueued(false);
                documentTable.setIsDelivered(false);

                // The file is written to documentPath before its row is inserted.
                GlobalMethods.saveFileInSDCard(value, imgPath, documentPath);
                long docId = QuarirenApplication.getDaoSession().getDocumentTableDao().insert(documentTable);
                if ("sdrList".equalsIgnoreCase(value.getNewPartORSDRList())) {
                    sdrIds += (docId) + ",";
                    // Assigned after each append, so the entity ends with the complete list for
                    // each kind.
                    table.setFaultDocId(sdrIds);
                }
                if ("newPartList".equalsIgnoreCase(value.getNewPartORSDRList())) {
                    partIds += (docId) + ",";
                    table.setFaultNewPartDocId(partIds);
                }
                }
            }
        }

    /**
     * Shows the message at once. Two seconds later it stops the spinner, returns RESULT_OK with an
     * empty intent and finishes. It is used after a successful submit and when the call type is
     * missing.
     */
    public void finishActivity(String message) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This ends the spinner that submitDataInDb started and left running through the
                // delay.
                stopSppiner();
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        }, 2000L);

        Utility.getInstance().showSnackBar(this, parentView, message, ColorUtil.getInstance().getC10());
    }


    //validate that asset, symptom, defect and repair codes are filled for the SDR part; service level is mandatory only when it is available for the part.
    private boolean isSDRValidate(SDRPartModel newSDRPart, String serviceLevelValue) {
        // Checks asset, symptom, defect, repair and service level in that order, stopping at the
        // first gap, showing its message and resetting submitClicked. The asset text is read only
        // when the flag is exactly TRUE. With FALSE the asset check is skipped, and any other flag
        // value fails with the asset message.
        if ((AppConfig.getInstance().getAssetEnable().equals("FALSE") || (AppConfig.getInstance().getAssetEnable().equals("TRUE") && !TextUtils.isEmpty(newSDRPart.getTvAssetCode().toString().trim())))) {
            if (!TextUtils.isEmpty(newSDRPart.getTvSymptomCode().toString().trim())) {
                if (!TextUtils.isEmpty(newSDRPart.getTvDefectCode().toString().trim())) {
                    if (!TextUtils.isEmpty(newSDRPart.getTvRepairCode().toString().trim())) {
                        // isServiceLevelAvailable comes from the one-time check in onCreate.
                        if (AppConfig.getInstance().getServiceLevelMandatory().equals("TRUE") && isServiceLevelAvailable) {
                            if (TextUtils.isEmpty(serviceLevelValue)) {
                                submitClicked = false;
                                Utility.getInstance().showSnackBar(this, parentView, getString(R.string.service_level_error), ColorUtil.getInstance().getC11());
                                return false;
                            }
                        }

                        return true;
                    } else {
                        submitClicked = false;
                        Utility.getInstance().showSnackBar(this, parentView, getString(R.string.repair_code_error), ColorUtil.getInstance().getC11());
                        return false;
                    }
                } else {
                    submitClicked = false;
                    Utility.getInstance().showSnackBar(this, parentView, getString(R.string.defect_code_error), ColorUtil.getInstance().getC11());
                    return false;
                }
            } else {
                submitClicked = false;
                Utility.getInstance().showSnackBar(this, parentView, getString(R.string.syptm_code_error), ColorUtil.getInstance().getC11());
                return false;
            }
        } else {
            submitClicked = false;
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.asset_code_error), ColorUtil.getInstance().getC11());
            return false;
        }
    }

    // the model for SDR part.
    public class SDRPartModel {
        /**
         * Displayed texts of one row, as filled by submitDataInDb.
         */
        private String tvSymptomCode, tvDefectCode, tvRepairCode, tvAssetCode, tvServiceLevel, tvNPDesc;

        public String getTvAssetCode() {
            return tvAssetCode;
        }

        public void setTvAssetCode(String tvAssetCode) {
            this.tvAssetCode = tvAssetCode;
        }

        public String getTvSymptomCode() {
            return tvSymptomCode;
        }

        public void setTvSymptomCode(String tvSymptomCode) {
            this.tvSymptomCode = tvSymptomCode;
        }

        public String getTvDefectCode() {
            return tvDefectCode;
        }

        public void setTvDefectCode(String tvDefectCode) {
            this.tvDefectCode = tvDefectCode;
        }

        public String getTvRepairCode() {
            return tvRepairCode;
        }

        public void setTvRepairCode(String tvRepairCode) {
            this.tvRepairCode = tvRepairCode;
        }

        public String getTvServiceLevel() {
            return tvServiceLevel;
        }

        public void setTvServiceLevel(String tvServiceLevel) {
            this.tvServiceLevel = tvServiceLevel;
        }

        public String getTvNPDesc() {
            return tvNPDesc;
        }

        public void setTvNPDesc(String tvNPDesc) {
            this.tvNPDesc = tvNPDesc;
        }


        /**
         * Casts without a type check and trims all four texts, so both models must have symptom,
         * defect, repair and new-part text set, as submitDataInDb does for every row.
         */
        @Override
        public boolean equals(Object obj) {

            if ((((SDRPartModel) obj).getTvSymptomCode().trim().equals(getTvSymptomCode().trim()))
                    && ((SDRPartModel) obj).getTvDefectCode().trim().equals(getTvDefectCode().trim())
                    && ((SDRPartModel) obj).getTvRepairCode().trim().equals(getTvRepairCode().trim())
                    && ((SDRPartModel) obj).getTvNPDesc().trim().equals(getTvNPDesc().trim())) {
                return true;
            } else {
                return false;
            }
        }
    }


    /**
     * Records which row and which list the next picked file belongs to, then opens the
     * document-type dialog. onActivityResult reads both fields when the file arrives.
     */
    private void openImageDialog(View view) {
        sdrIndex = (Integer) view.getTag(R.id.sdr_index);
        newPartOrSdr = (String) view.getTag(R.id.new_part_or_sdr);
        customImageDialog = new CustomImageDialog(this, getString(R.string.doc_type), "1", this, this);
        customImageDialog.show();
    }

    private void showModelDialog() {
        if (modelCodeList.size() > 0) {
            new CustomPopupListDialog(this, "modelList", modelPos, modelCodeList, this, false, AppConfig.getInstance().getModel()).show();
        } else {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }
    }

    private void showPartnerDialog() {
        if (partnerCodeList.size() > 0) {
            new CustomPopupListDialog(this, "dealerNameList", partnerPos, partnerCodeList, this, false, getString(R.string.partner)).show();
        } else {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }
    }

    private void createModelList() {

        List<modelMaster> modelMaster;
        modelMasterDao masterDao = QuarirenApplication.getDaoSession().getModelMasterDao();

        if (TextUtils.isEmpty(brandCode)) {
            modelMaster = masterDao.queryBuilder().where(modelMasterDao.Properties.DeleteFlag.eq("F")).orderAsc(modelMasterDao.Properties.DescEng).list();
        } else if (TextUtils.isEmpty(productCode)) {
            modelMaster = masterDao.queryBuilder().where(modelMasterDao.Properties.Brand.eq(brandCode), modelMasterDao.Properties.DeleteFlag.eq("F")).orderAsc(modelMasterDao.Properties.DescEng).list();
        } else {
            modelMaster = masterDao.queryBuilder().where(modelMasterDao.Properties.Brand.eq(brandCode), modelMasterDao.Properties.Product.eq(productCode), modelMasterDao.Properties.DeleteFlag.eq("F")).orderAsc(modelMasterDao.Properties.DescEng).list();
        }

        modelCodeList.clear();

        if (modelMaster.size() > 0) {

                PopUpValues popUpValues = new PopUpValues();
                popUpValues.setValue(ParserString.SELECT_VALUE);
                popUpValues.setName("Select");
                modelCodeList.add(popUpValues);

                for (modelMaster model : modelMaster) {
                    PopUpValues popUpVal = new PopUpValues();
                    popUpVal.setValue(model.getModel());
                    popUpVal.setName(model.getDescEng());
                    modelCodeList.add(popUpVal);
                }

        }

    }

    private void oepnReplacementDateCalendar() {
        dialog = new DatePickerDialog(FaultAndPartsActivity.this, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setCancelable(true);
        try {
            maxCalendar.setTime(new Date());
        } catch (Exception e) {
            maxCalendar.setTime(new Date());
        }
        maxCalendar.add(Calendar.YEAR, -50);

        try {
            minCalendar.setTime(new Date());
        } catch (Exception e) {
            minCalendar.setTime(new Date());
        }

        dialog.getDatePicker().setMinDate(maxCalendar.getTime().getTime());
        dialog.getDatePicker().setMaxDate(minCalendar.getTime().getTime());
        dialog.show();
    }

    // selection for asset code, symtom code, defect code, repair cide, service code, part desc, fresh defevtive part
    @Override
    public void onItemSelect(int position, String listName, String name, String value) {

        // Each case writes the chosen name into the TextView that the click handler stored. For
        // coded lists it also writes the value into the row's code slot, using that TextView's tag
        // as the index. A null value clears the text but leaves any stored code unchanged. The
        // position is kept for preselection on the next open.
        switch (listName) {
            case "assetCodeList":
                if (value == null) {
                    tvActiveAssetCode.setText("");
                } else {
                    tvActiveAssetCode.setText(name);
                    assetCodes.set((Integer) tvActiveAssetCode.getTag(), value); // for SDR parts
                }
                assetSelectedPosition = position;
                break;
            case "symptomCodeList":
                if (value == null) {
                    tvActiveSytmCode.setText("");
                } else {
                    tvActiveSytmCode.setText(name);
                    symptomCodes.set((Integer) tvActiveSytmCode.getTag(), value); //for SDR parts
                }
                symptomSelectedPosition = position;

                break;
            case "defectCodeList":
                if (value == null) {
                    tvActiveDefectCode.setText("");
                } else {
                    tvActiveDefectCode.setText(name);
                    defectiveCode.set((Integer) tvActiveDefectCode.getTag(), value);
                }
                defectSelectedPosition = position;
                break;
            case "repairCodeList":
                if (value == null) {
                    tvActiveRepairCode.setText("");
                } else {
                    tvActiveRepairCode.setText(name);
                    repairCode.set((Integer) tvActiveRepairCode.getTag(), value);
                }
                repairSelectedPosition = position;

                break;
            case "serviceLevelList":
                if (value == null) {
                    tvActiveSrvLevel.setText("");
                } else {
                    // isSetPartView is set by the row click handlers before their dialogs open.
                    if (isSetPartView) {
                        tvActiveSrvLevel.setText(name);
                        serVicelevelcode.set((Integer) tvActiveSrvLevel.getTag(), value);
                    }
                }

                serviceLevelSelectedPosition = position;

                break;
            case "partDefectCodeList":
                if (value == null) {
                    tvPrtDefctCode.setText("");
                } else {
                    tvPrtDefctCode.setText(name);
                    partDefectCodeLst.set((Integer) tvPrtDefctCode.getTag(), value);
                }
                partDefectCodePos = position;
                break;
            case "partDescDef":

                if (value == null) {
                    tvDPDesc.setText("");
                } else {
                    // A new defective part clears the row's part-defect text, since those codes
                    // are looked up per part. The code slot in partDefectCodeLst keeps its old
                    // value.
                    tvDPDesc.setText(name);
                    defectivePrtCodeLst.set((Integer) tvDPDesc.getTag(), value); // defective parts
                    TextView tvPrtDefctCode = (TextView) (formSetFaultAndParts.getChildAt((Integer) tvDPDesc.getTag()).findViewById(R.id.tv_part_defect)); //defect code view of the same part row.
                    tvPrtDefctCode.setText("");
                }
                partDescDefSelectedPosition = position;

                break;
            case "partDescNew":
                if (value == null) {
                    tvNPDesc.setText("");
                } else {
                    tvNPDesc.setText(name);
                    partCodeList.set((Integer) tvNPDesc.getTag(), value);
                }

                partDescNewSelectedPosition = position;

                break;

            case "freshDefective":
                if (value == null) {
                    tvFDDesc.setText("");
                } else {
                    // Refuses a part already chosen in another fresh defective row. The map holds
                    // one part code per row position, and the current row's own entry is skipped,
                    // so a row can pick its own part again.
                    boolean isPartAvail = false;

                    for (Integer hashMapKey : freshDefectivePCUniqueHashMap.keySet()) {
                        if (hashMapKey != ((Integer) tvFDDesc.getTag())) {
                            if (freshDefectivePCUniqueHashMap.get(hashMapKey).trim().equals(value.trim())) {
                                isPartAvail = true;
                                Utility.getInstance().showSnackBar(this, parentView, getString(R.string.part_selection_error), ColorUtil.getInstance().getC11());
                                break;
                            }
                        }
                    }
                    if (!isPartAvail) {
                        tvFDDesc.setText(name);
                        freshDefectivePCUniqueHashMap.put((Integer)
                                tvFDDesc.getTag(), value);

                    }
                }
                freshDefPos = position;
                break;
            case "makerCodeList":
                if (value == null) {
                    tvFDMaker.setText("");
                } else {
                    // The maker keeps only its text here. Submit looks the code up in
                    // makerCodeList.
                    tvFDMaker.setText(name);

                }
                markerPos = position;
                break;
        }
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        GlobalMethods.getSelectedDate(year, month, day, true);
    }

    @Override
    public void imageNameListner(String imgName, String imgId) {
        // Stored for the DocumentAsyncTask that runs when the picked file returns.
        imageName = imgName;
        imageId = imgId;
    }

    @Override
    public void removeImageFromList(int position, SubmitCallData.DocValue docValue) {
        // Removes the document from the row's save list so that updateDocumentTable does not store
        // it.
        imageList.get(position).remove(docValue);
    }

    @Override
    public void onPermissionRequest(int requestCode) {
        // Request code 55 asks for both storage permissions and 56 for the camera, each sent under
        // the same request code.
        switch (requestCode) {
            case 55:
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 55);
                break;
            case 56:
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 56);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first permission of the result decides. Camera resumes the capture, write
        // storage resumes the gallery pick, and a denial does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (permissions[0]) {
                case Manifest.permission.CAMERA:
                    customImageDialog.onClickCamera();
                    break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    customImageDialog.onClickGallary();
                    break;
            }
        }
    }

    //This is for Success response
    @Override
    public void onSuccess(BaseModel response) {

    }

    @Override
    public void onSuccess(BaseModel response, String urlType) {

    }

    //This is for Success response with an extra id parameter
    @Override
    public void onSuccess(BaseModel response, int id) {
    }

    @Override
    public void onError(String errorMsg) {

    }

    //This is for network error
    @Override
    public void onNetworkError(String errorMsg, String tag) {

    }

    @Override
    public void removeImageFromList(int position, int docId) {

    }

    @Override
    public void resetSDRListener(String dealCode) {

    }

}
