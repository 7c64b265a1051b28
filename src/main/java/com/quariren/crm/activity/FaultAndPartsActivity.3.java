package com.quariren.crm.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.adapters.ImageListAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupSearchListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ResetSDRListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.Utility;
import fenraDor.freshDefectiveTable;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.partMaster;
import fenraDor.partMasterDao;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class FaultAndPartsActivity extends BaseActivity implements AppConts, ServerResponseListener, View.OnClickListener,
        ListSelectListener, DatePickerDialog.OnDateSetListener, ImageNameListner, ResetSDRListener, RemoveImageListner, PermissionListener {

    private ArrayList<String> alreadyExistingFaultAndPartDocRowIds;
    private ArrayList<String> alreadyExistingNewPartDocRowIds;
    private ArrayList<PopUpValues> prodCatArray;
    private ArrayList<PopUpValues> partDefectCodeList;
    private ArrayList<PopUpValues> defectCodeList;

    private Activity activity;

    private View parentView;

    private ArrayList<PopUpValues> repairCodeList;
    private ArrayList<PopUpValues> symptomCodeList;
    private ArrayList<PopUpValues> serviceLevelList;
    private ArrayList<PopUpValues> partnerCodeList;
    private ArrayList<String> defectiveCode;
    private ArrayList<String> symptomCodes;
    private ArrayList<String> assetCodes;
    private ArrayList<String> partCodeList;
    private ArrayList<String> partDefectCodeLst;
    private ArrayList<String> repairCode;
    private ArrayList<String> serVicelevelcode;
    private ArrayList<PopUpValues> makerCodeList;

    private LinearLayout formSetFreshDefect;
    private ArrayList<PopUpValues> partDescDefList;
    private ArrayList<PopUpValues> partNewList;
    private ArrayList<String> defectivePrtCodeLst;


    private ArrayList<PopUpValues> modelCodeList;


    private int symptomSelectedPosition = 0;
    private int assetSelectedPosition = 0;
    private String makerCode = "";
    private String brandCode;

    private ArrayList<ImageListAdapter> sdrAdapterList;
    private ArrayList<ImageListAdapter> newPartAdapterList;

    //Day and Month selection dialog
    private DatePickerDialog dialog;

    //Current date of the phone
    private Calendar calendar, maxCalendar, minCalendar;

    private HashMap<Integer, String> symptomUniqueHashMap = new HashMap<>();

    private HashMap<Integer, String> defectUniqueHashMap = new HashMap<>();

    private HashMap<Integer, String> repairUniqueHashMap = new HashMap<>();

    private HashMap<Integer, String> newPartDescUniqueHashMap = new HashMap<>();

    private HashMap<Integer, String> freshDefectivePCUniqueHashMap = new HashMap<>();
    /**
     * Row ids collected here are kept apart from the on-screen rows.
     */
    private ArrayList<Long> removedSDRRowIds;
    private ArrayList<Long> removedFreshDefRowIds;
    /**
     * One inner list of document values per image entry.
     */
    private ArrayList<ArrayList<SubmitCallData.DocValue>> imageList; //all added images

    /* Method to creates all the objects */
    private void createObjects() {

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
        // Replaces the maps created at the field declarations, so any entries made before this
        // call are lost.
        symptomUniqueHashMap = new HashMap<>();
        defectUniqueHashMap = new HashMap<>();
        repairUniqueHashMap = new HashMap<>();
        newPartDescUniqueHashMap = new HashMap<>();
        freshDefectivePCUniqueHashMap = new HashMap<>();

    }

    /**
     * Fills the fresh/defective row at formPosition from a saved record. formPosition must be an
     * existing child index of formSetFreshDefect. Empty fields leave the row's views untouched.
     */
    private void setTextOnFreshDefectiveView(freshDefectiveTable defectiveTable, int formPosition) {

        if (!TextUtils.isEmpty(defectiveTable.getPartCode())) {
            // Only parts with status "F" count, and the first match is shown.
            List<partMaster> partMastersList = QuarirenApplication.getDaoSession().getPartMasterDao().queryBuilder().
                    where(partMasterDao.Properties.PartNo.eq(defectiveTable.getPartCode()),
                            partMasterDao.Properties.Status.eq("F")).list();
            if (partMastersList.size() > 0) {
                TextView tvPart = formSetFreshDefect.getChildAt(formPosition).findViewById(R.id.tv_part_desc_fresh_def);
                // Display format is " (partNo)-description", e.g. part "P100" with description
                // "Fan" gives " (P100)-Fan".
                tvPart.setText(" (" + partMastersList.get(0).getPartNo() + ")-" + partMastersList.get(0).getDescEng());
            }
        }

        if (!TextUtils.isEmpty(defectiveTable.getMakerCode()) ) {
            // This local hides the makerCode field, which is left unchanged here.
            String makerCode = defectiveTable.getMakerCode();
            // greenDAO's unique() returns null when nothing matches and throws when more than one
            // MAKER row has this code.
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
        // The row view carries the database id so a later save can match it to its stored record.
        formSetFreshDefect.getChildAt(formPosition).setTag(defectiveTable.getId());
        //for checking whether previously saved or newly added
        formSetFreshDefect.getChildAt(formPosition).findViewById(R.id.ll_part_desc_fresh_def).setTag(R.id.isAlreadyInDb, "NO");

        // A null isQueued or isDelivered counts as false. A row that is queued or delivered is
        // locked: part, maker, quantity and serial can't be edited, and its remove button is
        // hidden.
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
            // The "YES" tag overrides the "NO" set above, so later code can tell locked rows from
            // editable ones.
            formSetFreshDefect.getChildAt(formPosition).findViewById(R.id.ll_part_desc_fresh_def).setTag(R.id.isAlreadyInDb, "YES");
        }
        if (!formSetFreshDefect.getChildAt(formPosition).findViewById(R.id.ll_part_desc_fresh_def).
                getTag(R.id.isAlreadyInDb).equals("YES")) { //only rows that are still editable are tracked
            freshDefectivePCUniqueHashMap.put(formPosition, defectiveTable.getPartCode());

        }
    }

    /**
     * Display List of Asset
     */
    private void showAssetList() {

        // An empty asset list shows the generic error instead of opening the dialog.
        if (prodCatArray.size() > 0) {
            CustomPopupSearchListDialog searchListDialog = new CustomPopupSearchListDialog(activity, "assetCodeList", assetSelectedPosition, prodCatArray, this, false, getString(R.string.asset));
            searchListDialog.show();
            // The dialog is shown before its window attributes are copied and resized, to content
            // width and full height.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(searchListDialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            searchListDialog.getWindow().setAttributes(lp);
        } else {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());

        }
    }

    private void showSymptomDialog(String parentLookupTypeCode) {
        // A null result means the model condition holds. Otherwise the returned text is shown as
        // the error and no query runs.
        String error = isModelConditionValid();
        if (error == null) {

            // The master-data queries run off the UI thread. onPreExecute and onPostExecute run on
            // it, so the spinner and the dialog are touched only there.
            new AsyncTask<String, Void, List<masterDataTable>>() {
                @Override
                protected void onPreExecute() {
                    startSppiner();
                }

                @Override
                protected List<masterDataTable> doInBackground(String... strings) {
                    // This shadows the method parameter of the same name; the value comes in
                    // through execute().
                    String parentLookupTypeCode = strings[0];
                    List<masterDataTable> parentLookUp = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().
                            where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                    masterDataTableDao.Properties.ParentLookupType.isNotNull(),
                                    masterDataTableDao.Properties.DeleteFlag.eq("F")).list();

                    // Only the first row's ParentLookupType is read, so every symptom row is
                    // treated as sharing one parent lookup type.
                    String parentLookupType = parentLookUp.get(0).getParentLookupType();

                    String parentLookupCode = getParentLookUpType(parentLookupType, parentLookupTypeCode, true);
                    List<masterDataTable> symptomList;
                    // With no brand chosen, the list is neither brand-filtered nor
                    // parent-filtered, whatever parentLookupCode resolved to.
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
                    // The spinner is stopped before anything else, so it clears whether or not a
                    // list is shown.
                    stopSppiner();
                    // Index 0 is always the "Select" placeholder, so symptomSelectedPosition and
                    // the dialog's positions count it and are one ahead of symptomList.
                    if (symptomList != null && symptomList.size() > 0) {
                        symptomCodeList.clear();
                        PopUpValues popUpValues = new PopUpValues();
                        popUpValues.setValue(ParserString.SELECT_VALUE);
                        popUpValues.setName("Select");
                        symptomCodeList.add(popUpValues);
                        for (masterDataTable masterDataTable : symptomList) {
                            PopUpValues value = new PopUpValues();
                            value.setValue(masterDataTable.getLookupCode());
                            // Same " (value)-description" format as the part rows, e.g. value
                            // "S01" and description "No power" give " (S01)-No power".
                            value.setName(" (" + masterDataTable.getValue() + ")-" + masterDataTable.getDescription());
                            symptomCodeList.add(value);
                        }
                        // The selected row comes back through this activity's ListSelectListener
                        // under the "symptomCodeList" key.
                        CustomPopupSearchListDialog searchListDialog = new CustomPopupSearchListDialog(activity, "symptomCodeList",
                                symptomSelectedPosition, symptomCodeList, FaultAndPartsActivity.this, false, getString(R.string.symptom));
                        searchListDialog.show();
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(searchListDialog.getWindow().getAttributes());
                        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                        searchListDialog.getWindow().setAttributes(lp);
                    } else {
                        Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView,
                                getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                    }
                }
            }.execute(parentLookupTypeCode);


        } else {
            Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, error, ColorUtil.getInstance().getC11());

        }

    }
}
