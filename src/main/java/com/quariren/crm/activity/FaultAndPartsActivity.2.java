package com.quariren.crm.activity;

import android.app.DatePickerDialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.R;
import com.quariren.crm.adapters.ImageListAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ResetSDRListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.GlobalMethods;
import fenraDor.DaoSession;
import fenraDor.DocumentTable;
import fenraDor.DocumentTableDao;
import fenraDor.FaultPartTable;
import fenraDor.FaultPartTableDao;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.callListTable;
import fenraDor.callListTableDao;
import fenraDor.freshDefectiveTable;
import fenraDor.freshDefectiveTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.modelMaster;
import fenraDor.modelMasterDao;
import fenraDor.partDefectMapMaster;
import fenraDor.partDefectMapMasterDao;
import fenraDor.partMaster;
import fenraDor.partMasterDao;
import fenraDor.repairMasterDataTable;
import fenraDor.repairMasterDataTableDao;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FaultAndPartsActivity extends BaseActivity implements AppConts, ServerResponseListener, View.OnClickListener, ListSelectListener, DatePickerDialog.OnDateSetListener, ImageNameListner, ResetSDRListener, RemoveImageListner, PermissionListener {
    private LinearLayout formSetFaultAndParts;
    private ArrayList<String> assetCodes;
    private ArrayList<String> serVicelevelcode;
    private ArrayList<String> symptomCodes;
    private ArrayList<String> defectiveCode;
    private ArrayList<String> repairCode;
    private ArrayList<String> defectivePrtCodeLst;
    private ArrayList<String> partCodeList;
    private ArrayList<String> partDefectCodeLst;
    private ArrayList<ImageListAdapter> newPartAdapterList;
    private ArrayList<ImageListAdapter> sdrAdapterList;
    private ArrayList<String> alreadyExistingFaultAndPartDocRowIds;
    private ArrayList<String> alreadyExistingNewPartDocRowIds;
    private ArrayList<ArrayList<SubmitCallData.DocValue>> imageList;
    private int sdrIndex;
    private String newPartOrSdr;
    /**
     * These maps record, per row index, the codes of rows that can still be edited.
     */
    private HashMap<Integer, String> assetUniqueHashMap = new HashMap<>();
    private HashMap<Integer, String> symptomUniqueHashMap = new HashMap<>();
    private HashMap<Integer, String> defectUniqueHashMap = new HashMap<>();
    private HashMap<Integer, String> repairUniqueHashMap = new HashMap<>();

    /**
     * Fills row i of formSetFaultAndParts from a stored fault/part record and locks the row if the
     * record is queued or delivered. Each code picker's TextView tag holds the index into its
     * matching code list, and that position must already exist because set() replaces rather than
     * appends.
     */
    private void setTextOnViews(FaultPartTable faultPartTable, int i) {
        masterDataTableDao masterDataDao = QuarirenApplication.getDaoSession().getMasterDataTableDao();
        repairMasterDataTableDao repairMasterDataDao = QuarirenApplication.getDaoSession().getRepairMasterDataTableDao();
        List<masterDataTable> list;
        // The asset field is used only when the config value equals "TRUE" exactly, with case
        // counted.
        if (AppConfig.getInstance().getAssetEnable().equals("TRUE"))
            if (!TextUtils.isEmpty(faultPartTable.getModelNumber())) {
                List<modelMaster> modelList = QuarirenApplication.getDaoSession().getModelMasterDao().queryBuilder().where(modelMasterDao.Properties.Model.eq(faultPartTable.getModelNumber())).list();
                if (modelList.size() > 0) {
                    TextView tv_asset = (TextView) formSetFaultAndParts.getChildAt(i).findViewById(R.id.tv_Asset);
                    assetCodes.set((Integer) tv_asset.getTag(), faultPartTable.getModelNumber());
                    tv_asset.setText("(" + modelList.get(0).getModel() + ")-" + modelList.get(0).getDescEng());
                }
            }
        // Symptom and defect codes share masterDataTable and are told apart by MasterType. A code
        // with no master row leaves the view and list unchanged.
        if (!TextUtils.isEmpty(faultPartTable.getSymptomCode())) {
            list = masterDataDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"), masterDataTableDao.Properties.LookupCode.eq(faultPartTable.getSymptomCode())).list();
            if (list.size() > 0) {
                TextView tv_symptom_code = (TextView) formSetFaultAndParts.getChildAt(i).findViewById(R.id.tv_symptom_code);
                symptomCodes.set((Integer) tv_symptom_code.getTag(), faultPartTable.getSymptomCode());
                tv_symptom_code.setText("(" + list.get(0).getValue() + ")-" + list.get(0).getDescription());
            }
        }
        if (!TextUtils.isEmpty(faultPartTable.getRepairCode())) {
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
        // Service level shows only the description, while the list keeps the lookup code.
        if (!TextUtils.isEmpty(faultPartTable.getServiceLevel())) {
            list = masterDataDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("SLEV"), masterDataTableDao.Properties.LookupCode.eq(faultPartTable.getServiceLevel())).list();
            if (list.size() > 0) {
                TextView tv = (TextView) formSetFaultAndParts.getChildAt(i).findViewById(R.id.tv_service_level);
                tv.setText(list.get(0).getDescription());
                serVicelevelcode.set((Integer) tv.getTag(), faultPartTable.getServiceLevel());
            }
        }
        if (!TextUtils.isEmpty(faultPartTable.getDefectivePartCode())) {
            // Only parts with status "F" are shown. greenDAO's unique() throws if more than one
            // row matches and returns null if none match.
            partMaster partMaster = QuarirenApplication.getDaoSession().getPartMasterDao().queryBuilder().where(partMasterDao.Properties.PartNo.eq(faultPartTable.getDefectivePartCode()), partMasterDao.Properties.Status.eq("F")).unique();
            if (partMaster != null) {
                TextView tv = (TextView) formSetFaultAndParts.getChildAt(i).findViewById(R.id.tv_part_desc_defective);
                tv.setText(" (" + partMaster.getPartNo() + ")-" + partMaster.getDescEng());
                defectivePrtCodeLst.set((Integer) tv.getTag(), faultPartTable.getDefectivePartCode());
            }
        }

        // Serial numbers and quantities are written only when non-empty, so blank stored values
        // leave the layout's text in place.
        if (!TextUtils.isEmpty(faultPartTable.getDefectiveSerialNumber())) {
            EditText et = (EditText) formSetFaultAndParts.getChildAt(i).findViewById(R.id.et_serial_no_defective);
            et.setText(faultPartTable.getDefectiveSerialNumber());
        }
        if (!TextUtils.isEmpty(faultPartTable.getNewPartSerialNumber())) {
            EditText et = (EditText) formSetFaultAndParts.getChildAt(i).findViewById(R.id.et_serial_no_new);
            et.setText(faultPartTable.getNewPartSerialNumber());
        }
        if (!TextUtils.isEmpty(faultPartTable.getDefectiveQty())) {
            EditText et = (EditText) formSetFaultAndParts.getChildAt(i).findViewById(R.id.et_qty_defective);
            et.setText(faultPartTable.getDefectiveQty());
        }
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
            // The part defect is matched against the defective part code, not the new part code,
            // so both values must belong to the same mapping row.
            partDefectMapMaster partDefectMapMaster = QuarirenApplication.getDaoSession().getPartDefectMapMasterDao().queryBuilder().where(partDefectMapMasterDao.Properties.PartCode.eq(faultPartTable.getDefectivePartCode()), partDefectMapMasterDao.Properties.DefectCode.eq(faultPartTable.getPartDefectCode())).unique();
            if (partDefectMapMaster != null) {
                TextView tv = (TextView) formSetFaultAndParts.getChildAt(i).findViewById(R.id.tv_part_defect);
                tv.setText(" (" + partDefectMapMaster.getDefectCode() + ")-" + partDefectMapMaster.getDefectDesc());

                partDefectCodeLst.set((Integer) tv.getTag(), partDefectMapMaster.getDefectCode());
            }
        }

        // The row view's tag becomes the record id, which ties the row back to its FaultPartTable
        // entry.
        formSetFaultAndParts.getChildAt(i).setTag(faultPartTable.getId());
        // This must run before the check at the end of the method, which calls equals() on this
        // tag and would fail on a null tag. The default is "NO" and it becomes "YES" only when the
        // row is locked.
        formSetFaultAndParts.getChildAt(i).findViewById(R.id.ll_symptom_code).setTag(R.id.isAlreadyInDb, "NO");
        // true loads the fault (SDR) documents and false loads the new-part documents, into
        // separate adapter lists.
        inflateDocuments(faultPartTable, i, true);
        inflateDocuments(faultPartTable, i, false);
        // A null isQueued or isDelivered counts as false. Either flag set to true makes the row
        // read-only.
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
            // This marks the row as already sent, which is read at the end of this method.
            formSetFaultAndParts.getChildAt(i).findViewById(R.id.ll_symptom_code).setTag(R.id.isAlreadyInDb, "YES");
        }
        // Only editable rows are entered in the uniqueness maps, keyed by row index. Locked rows
        // keep any earlier entry for that index.
        if (!formSetFaultAndParts.getChildAt(i).findViewById(R.id.ll_symptom_code).getTag(R.id.isAlreadyInDb).equals("YES")) {
            assetUniqueHashMap.put(i, faultPartTable.getModelNumber());
            symptomUniqueHashMap.put(i, faultPartTable.getSymptomCode());
            defectUniqueHashMap.put(i, faultPartTable.getDefectCode());
            repairUniqueHashMap.put(i, faultPartTable.getRepairCode());
        }
    }

    /**
     * Loads the documents listed on a record into the adapter at the row's sdr_index. When status
     * is true it reads the fault doc ids, and when false it reads the new-part doc ids.
     */
    private void inflateDocuments(FaultPartTable faultPartTable, int i, boolean status) {
        DocumentTable documentTable;
        SubmitCallData.DocValue document;
        String docRowIds;
        if (status)
            docRowIds = faultPartTable.getFaultDocId();
        else
            docRowIds = faultPartTable.getFaultNewPartDocId();

        // Doc id strings are remembered only for rows that are neither delivered nor queued. The
        // stored value may be null or empty.
        if (!Boolean.TRUE.equals(faultPartTable.getIsDelivered()) && !Boolean.TRUE.equals(faultPartTable.getIsQueued())) {
            if (status)
                alreadyExistingFaultAndPartDocRowIds.add(docRowIds);
            else
                alreadyExistingNewPartDocRowIds.add(docRowIds);
        }


        if (!TextUtils.isEmpty(docRowIds)) {
            // The ids are comma separated, so "12,15" gives two lookups. An id with no matching
            // DocumentTable row is skipped.
            String[] id = docRowIds.split("\\,");
            for (int index = 0; index < id.length; index++) {

                documentTable = QuarirenApplication.getDaoSession().getDocumentTableDao().queryBuilder().where(DocumentTableDao.Properties.Id.eq(id[index])).unique();
                if (documentTable != null) {
                    document = new SubmitCallData.DocValue();
                    document.setFilepath(documentTable.getDocLocalPath());
                    document.setFileType(documentTable.getFileType());
                    document.setDocname(documentTable.getDocName());
                    document.setFileSize(documentTable.getFileSize());
                    document.setDocId(documentTable.getDocTypeId());
                    document.setEventType("CALL");
                    // The Uri is built from the stored local path, and the MIME type is then
                    // derived from that Uri.
                    document.setUri(Uri.fromFile(new File(documentTable.getDocLocalPath())));
                    document.setMimeType(GlobalMethods.getMimeTypeFromUri(FaultAndPartsActivity.this, document.getUri()));
                    // The same sdr_index selects the adapter and the imageList entry, so all three
                    // lists must line up by index. The fields are overwritten for every document.
                    sdrIndex = (Integer) formSetFaultAndParts.getChildAt(i).findViewById(R.id.img_new_part_list).getTag(R.id.sdr_index);
                    newPartOrSdr = (String) formSetFaultAndParts.getChildAt(i).findViewById(R.id.img_new_part_list).getTag(R.id.new_part_or_sdr);
                    ImageListAdapter imageListAdapter;
                    if (status) {
                        imageListAdapter = sdrAdapterList.get(sdrIndex);
                        document.setNewPartORSDRList("sdrList");
                    } else {
                        imageListAdapter = newPartAdapterList.get(sdrIndex);
                        document.setNewPartORSDRList("newPartList");
                    }
                    // When the adapter slot is null, the document is added to neither the adapter
                    // nor imageList.
                    if (imageListAdapter != null) {
                        imageListAdapter.addObject(document);
                        imageList.get(sdrIndex).add(document);
                    }
                }
            }
        }
    }

    /**
     * Builds the fault/part rows and the fresh/defective rows for the callId passed in the intent
     * extras. If there are no extras, no form is added.
     */
    private void fetchFaultPartList() {
        DaoSession session = QuarirenApplication.getDaoSession();
        FaultPartTableDao faultPartTableDao = session.getFaultPartTableDao();
        callListTableDao callListDao = session.getCallListTableDao();
        Bundle intent = getIntent().getExtras();
        if (intent != null) {
            String extraCallId = intent.getString("callId");

            // The call id is read back from callListTable, and the fault and fresh-defective
            // queries use that value. The call detail lookup uses the extra directly.
            List<callListTable> callListTables = callListDao.queryBuilder().where(callListTableDao.Properties.CallId.eq(extraCallId)).list();
            String callId = callListTables.get(0).getCallId();
            List<FaultPartTable> faultPartList = faultPartTableDao.queryBuilder().where(FaultPartTableDao.Properties.CallId.eq(callId)).list();
            List<freshDefectiveTable> freshDefectiveList = session.getFreshDefectiveTableDao().queryBuilder().where(freshDefectiveTableDao.Properties.CallId.eq(callId)).list();

            List<callDetailTable> callDetailTable = session.getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(extraCallId)).list();
            // Product type and replacement checks; no branch changes the form
            if (!TextUtils.isEmpty(callDetailTable.get(0).getProductType()) && callDetailTable.get(0).getProductType().equalsIgnoreCase("2")) {
            } else if (!TextUtils.isEmpty(callDetailTable.get(0).getRecommendedForReplacement()) && callDetailTable.get(0).getRecommendedForReplacement().equalsIgnoreCase("Y")) {
            } else if (!TextUtils.isEmpty(callDetailTable.get(0).getProductType()) && callDetailTable.get(0).getProductType().equalsIgnoreCase("6")) {
            }
            if (faultPartList.size() > 0) {
                for (int i = 0; i < faultPartList.size(); i++) {
                    FaultPartTable table = faultPartList.get(i);
                    // Queued or delivered records pass false to addFormFaultPart, and all other
                    // records pass true.
                    if ((table.getIsQueued() != null ? table.getIsQueued() : false) || (table.getIsDelivered() != null ? table.getIsDelivered() : false))
                        addFormFaultPart(false);
                    else
                        addFormFaultPart(true);
                    // i is both the record index and the child index, so the row for record i must
                    // be the i-th child of formSetFaultAndParts at this point.
                    setTextOnViews(table, i);
                }
            } else
                addFormFaultPart(true);

            inflateDefeciveFreshPart(freshDefectiveList);
        }
    }

    /**
     * Adds one fresh-defect form per stored row, filled by position. If the list is empty, one
     * blank form is added, so there is always at least one.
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

}
