package com.quariren.crm.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.adapters.ImageListAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.customDialog.CustomPopupSearchListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ResetSDRListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.Utility;
import fenraDor.inventryTable;
import fenraDor.inventryTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.partDefectMapMaster;
import fenraDor.partDefectMapMasterDao;
import fenraDor.partModelMapMaster;
import fenraDor.partModelMapMasterDao;
import fenraDor.repairMasterDataTable;
import fenraDor.repairMasterDataTableDao;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Screen that holds a vertical set of fault and part rows and fills its popup lists from local
 * greenDAO tables. Database reads in the dialog helpers run in AsyncTask.doInBackground, and the
 * shared lists are only refilled in onPostExecute on the UI thread.
 */
public class FaultAndPartsActivity extends BaseActivity implements AppConts, ServerResponseListener,
        View.OnClickListener, ListSelectListener, DatePickerDialog.OnDateSetListener, ImageNameListner, ResetSDRListener, RemoveImageListner, PermissionListener {
    private Activity activity;
    private LinearLayout formSetFaultAndParts;
    private ArrayList<PopUpValues> partNewList;
    private ArrayList<PopUpValues> serviceLevelList;
    private ArrayList<PopUpValues> repairCodeList;
    private ArrayList<PopUpValues> partDefectCodeList;
    private ArrayList<ImageListAdapter> sdrAdapterList;
    private ArrayList<ImageListAdapter> newPartAdapterList;
    private ArrayList<Long> removedSDRRowIds;
    private DatePickerDialog dialog;
    private String brandCode;
    private String modelCode;
    private String modelCode2;
    private String callType;
    private boolean isRepairMasterToBeDownloaded;
    /**
     * The selected positions index into lists whose position 0 is the "Select" placeholder, so 0
     * means nothing chosen.
     */
    private int repairSelectedPosition = 0;
    private int serviceLevelSelectedPosition = 0;
    private int partDefectCodePos = 0;
    private HashMap<Integer, String> symptomUniqueHashMap = new HashMap<>();
    private HashMap<Integer, String> defectUniqueHashMap = new HashMap<>();
    private HashMap<Integer, String> repairUniqueHashMap = new HashMap<>();
    private boolean submitClicked = false;
    private View parentView;

    private boolean validatePartEntry(SDRPartModel partModel) {
        // A part row is valid only when its new-part description text is non-blank after trimming.
        if (TextUtils.isEmpty(partModel.getTvNPDesc().toString().trim())) {
            // submitClicked is cleared only on failure, together with the snackbar. A valid entry
            // leaves it unchanged.
            submitClicked = false;
            Utility.getInstance().showSnackBar(this, parentView,
                    getString(R.string.part_error), ColorUtil.getInstance().getC11());
            return false;
        } else {
            return true;
        }
    }

    private void showPartDefectDiaolg(String partCode) {
        new AsyncTask<String, Void, List<partDefectMapMaster>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                startSppiner();
            }

            // The task receives the part code through execute(partCode). Only defects mapped to
            // that code are listed.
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
                    // Cleared and rebuilt for each part code. The placeholder takes position 0,
                    // and each entry is shown as " (code)-description".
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

    private void updateTag() {

        // Rewrites every row's tags from its current position so the tags match the adapter list
        // indexes after rows are added or removed.
        int childCount = formSetFaultAndParts.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = formSetFaultAndParts.getChildAt(i);
            child.findViewById(R.id.im_minus).setTag(i);
            child.findViewById(R.id.image_list).setTag("attList" + "_" + i);
            child.findViewById(R.id.image_new_part_list).setTag("newPartList" + "_" + i);


            View image_attach_btn = child.findViewById(R.id.img_attach_btn_defective);

            image_attach_btn.setTag(R.id.sdr_index, i);
            image_attach_btn.setTag(R.id.new_part_or_sdr, "sdrList");

            image_attach_btn.setTag(R.id.sdr_index, i);
            image_attach_btn.setTag(R.id.new_part_or_sdr, "newPartList");
        }


    }

    private void removeViews(View view) {

        View parent = (View) view.getParent();
        //To track removed SDR rows
        if (parent.getTag() != null) {
            // A row tag, when present, holds the stored row id as a Long. It is recorded so the
            // removal can be tracked after the view is gone.
            removedSDRRowIds.add((Long) parent.getTag());
        }


        if (parent != null)
            formSetFaultAndParts.removeView(parent);

        // The index comes from the im_minus tag written by updateTag. List removals shift every
        // later row down by one. For example, removing row 1 of 3 moves row 2's adapters to index
        // 1, so tags must be renumbered before the next removal. The hash maps keep their integer
        // keys and do not shift.
        int indexPos = (int) view.getTag();
        sdrAdapterList.remove(indexPos);
        newPartAdapterList.remove(indexPos);
        symptomUniqueHashMap.remove(indexPos);
        defectUniqueHashMap.remove(indexPos);
        repairUniqueHashMap.remove(indexPos);
    }

    private void showNewPartDefect(String dialogName, int selectedItem, String typeName,
                                   ArrayList<PopUpValues> itemArrayList) {
        // An empty list is reported through skuSelectionError as a model or SKU selection problem
        // instead of opening an empty dialog.
        if (itemArrayList.size() > 0) {

            // "partDescDef" uses the plain list dialog. Every other name gets the searchable
            // dialog at full height.
            if ("partDescDef".equalsIgnoreCase(dialogName)) {

                CustomPopupListDialog customPopupListDialog = new CustomPopupListDialog(activity,
                        dialogName, selectedItem, itemArrayList, this, false, typeName);
                customPopupListDialog.show();
            } else {
                CustomPopupSearchListDialog customPopupListDialog = new CustomPopupSearchListDialog(activity,
                        dialogName, selectedItem, itemArrayList, this, false, typeName);
                customPopupListDialog.show();
                // The window size is set after show() so it applies to the window the dialog has
                // just created. The width wraps the content and the height fills the screen.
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

    private void skuSelectionError() {
        String message = getString(R.string.dialog_error_mssg);

        if (TextUtils.isEmpty(modelCode)) {
            // The sku_error format takes three arguments: model label, product label and tab name.
            message = String.format(getString(R.string.sku_error),
                    AppConfig.getInstance().getModel(), AppConfig.getInstance().getProduct(), getString(R.string.tab));
        }

        // Checked last, so when both models are missing the model-2 message replaces the model
        // message.
        if (AppConfig.getInstance().getIsModel2Mandatory().equalsIgnoreCase("TRUE")
                && TextUtils.isEmpty(modelCode2)) {
            message = String.format(getString(R.string.sku_error),
                    AppConfig.getInstance().getModel() + " 2", AppConfig.getInstance().getProduct(), getString(R.string.tab));
        }

        Utility.getInstance().showSnackBar(this, parentView,
                message, ColorUtil.getInstance().getC11());
    }

    /**
     * Appends to partNewList without clearing it first. It leaves the list untouched when the
     * query builder is null or returns no parts.
     */
    private void createNewPartList() {

        QueryBuilder<inventryTable> builder = getInventryTableQueryBuilder();
        if (builder == null) return;


        List<inventryTable> partList = builder.list();
        // The "Select" placeholder is added only when at least one part exists, so an empty list
        // stays size 0.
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

    private QueryBuilder<inventryTable> getInventryTableQueryBuilder() {
        // Returns null when model 2 is mandatory but not chosen. Callers must treat null as "no
        // list" rather than as an empty one.
        if (AppConfig.getInstance().getIsModel2Mandatory().equalsIgnoreCase("TRUE")
                && TextUtils.isEmpty(modelCode2)) {
            return null;
        }

        // Only "REG" inventory whose quantity text is not exactly "0" is listed, sorted by
        // description.
        QueryBuilder<inventryTable> builder = QuarirenApplication.getDaoSession()
                .getInventryTableDao().queryBuilder()
                .where(inventryTableDao.Properties.InventoryType.eq("REG"),
                        inventryTableDao.Properties.PartQty.notEq("0"))
                .orderAsc(inventryTableDao.Properties.Description);

        // The inner join keeps only parts that have a row in partModelMapMaster. This still
        // applies when neither model code is set, in which case any mapping row is enough.
        Join<inventryTable, partModelMapMaster> join =
                builder.join(inventryTableDao.Properties.PartCode, partModelMapMaster.class, partModelMapMasterDao.Properties.PartCode);

        if (!TextUtils.isEmpty(modelCode)) {
            join.where(partModelMapMasterDao.Properties.Model.eq(modelCode),
                    partModelMapMasterDao.Properties.DeleteFlag.eq("F"));
        }
        if (!TextUtils.isEmpty(modelCode2)) {
            // When modelCode2 is set, parts mapped to either model code qualify. These conditions
            // are added to the same join as the modelCode filter above, and greenDAO ANDs all join
            // conditions together.
            join.whereOr(partModelMapMasterDao.Properties.Model.eq(modelCode),
                    partModelMapMasterDao.Properties.Model.eq(modelCode2))
                    .where(partModelMapMasterDao.Properties.DeleteFlag.eq("F"));
        }


        return builder;
    }

    private void showServiceDialog(final String dialogName) {

        //Check is all client model is opted or not
        String isAnyModelOpted = isModelConditionValid();

        // isModelConditionValid returns null when the model conditions are met. Otherwise it
        // returns the message shown to the user.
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
                    // Only the first active SLEV row with a parent type decides which lookup type
                    // the parent code is read from. An empty parent code means no filtering.
                    if (list.size() > 0) {
                        masterDataTable masterData = list.get(0);

                        String parentType = masterData.getParentLookupType();
                        parentCode = getParentLookUpType(parentType, params[0], true);

                    }

                    if (TextUtils.isEmpty(parentCode)) {
                        return QuarirenApplication.getDaoSession().getMasterDataTableDao()
                                .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("SLEV"),
                                        masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                .orderAsc(masterDataTableDao.Properties.Description).list();
                    } else {
                        // The rules match the repair query. Rows must belong to the parent code or
                        // have no parent type, and the whereOr group is ANDed with master type and
                        // delete flag.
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
                        // The list is rebuilt on every open. Position 0 is always the "Select"
                        // placeholder, so result row n sits at list position n+1.
                        serviceLevelList.clear();
                        PopUpValues popUpValues = new PopUpValues();
                        popUpValues.setValue(ParserString.SELECT_VALUE);
                        popUpValues.setName("Select");
                        serviceLevelList.add(popUpValues);

                        for (masterDataTable masterData : result) {

                            popUpValues = new PopUpValues();
                            popUpValues.setValue(masterData.getLookupCode());
                            popUpValues.setName(masterData.getDescription());
                            serviceLevelList.add(popUpValues);
                        }
                        // serviceLevelSelectedPosition indexes into this rebuilt list, including
                        // the placeholder at 0.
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

    /**
     * Fills serviceLevelList with all active SLEV rows and no parent filtering. It appends without
     * clearing, and nothing is added when the table has no rows.
     */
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

    private void showRepairDialog(final String dialogName) {

        //Check is all client model is opted or not
        String isAnyModelOpted = isModelConditionValid();
        // Cleared before each lookup so the "downloading" message is shown only when the flag is
        // set again during this run.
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
                    try {
                        // list().get(0) throws on an empty result. The catch turns that into null,
                        // so the task returns null and onPostExecute shows the error message.
                        masterData = repairDao.queryBuilder()
                                .where(repairMasterDataTableDao.Properties.MasterType.eq("repairMaster"),
                                        repairMasterDataTableDao.Properties.ParentLookupType.isNotNull(),
                                        repairMasterDataTableDao.Properties.DeleteFlag.eq("F"))
                                .list().get(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                        masterData = null;
                    }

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
                    // The call type filter needs both a non-empty callType and the flag set to
                    // "TRUE".
                    if (!TextUtils.isEmpty(callType) && AppConfig.getInstance().getCallTypeFilterForRepair().equals("TRUE")) {
                        whereConditions.add(repairMasterDataTableDao.Properties.CallType.eq(callType));
                    }
                    // The collected conditions are passed as varargs and ANDed with the master
                    // type.
                    WhereCondition[] where = new WhereCondition[whereConditions.size()];
                    whereConditions.toArray(where);
                    if (TextUtils.isEmpty(parentCode)) {
                        return repairDao.queryBuilder()
                                .where(repairMasterDataTableDao.Properties.MasterType.eq("repairMaster"), where)
                                .orderAsc(repairMasterDataTableDao.Properties.Description).list();
                    } else {
                        // With a parent code, rows must either belong to that parent or have no
                        // parent type at all. Rows without a parent therefore appear for every
                        // parent.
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
                        // An empty or null result reports either that the repair master is still
                        // downloading or that there is no data, depending on the flag.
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
}
