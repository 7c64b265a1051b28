package com.quariren.crm.activity;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dto.FaultAndPartFormModel;
import com.quariren.crm.dto.FreshDefectiveFormModel;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ResetSDRListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.Utility;
import fenraDor.DaoSession;
import fenraDor.DocumentTable;
import fenraDor.DocumentTableDao;
import fenraDor.FaultPartTable;
import fenraDor.FaultPartTableDao;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.freshDefectiveTable;
import fenraDor.freshDefectiveTableDao;
import fenraDor.inventryTable;
import fenraDor.inventryTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.partPriceMaster;
import fenraDor.partPriceMasterDao;
import java.util.ArrayList;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Screen for entering a call's symptom/defect/repair rows with their defective and new parts, plus
 * separate fresh-defective part rows, and saving them against the call.
 */
public class FaultAndPartsActivity extends BaseActivity implements AppConts, ServerResponseListener, View.OnClickListener, ListSelectListener, DatePickerDialog.OnDateSetListener, ImageNameListner, ResetSDRListener, RemoveImageListner, PermissionListener {

    private ArrayList<PopUpValues> symptomCodeList;
    /**
     * Each entry is a comma-separated list of DocumentTable ids; every listed document is deleted
     * at the end of a successful submit.
     */
    private ArrayList<String> alreadyExistingFaultAndPartDocRowIds;
    private ArrayList<String> alreadyExistingNewPartDocRowIds;
    private ArrayList<PopUpValues> defectCodeList,makerCodeList;
    /**
     * Row ids removed from the forms; they are deleted by key only after all validation has
     * passed.
     */
    private ArrayList<Long> removedSDRRowIds, removedFreshDefRowIds;
    /**
     * These code lists are read by form row position as a fallback when a row's display text is
     * not found in its popup list, so each must hold an entry for every row index that can hit the
     * fallback.
     */
    private ArrayList<String> symptomCodes, assetCodes;
    private ArrayList<String> defectiveCode,defectivePrtCodeLst,partCodeList, partDefectCodeLst;
    private ArrayList<String> repairCode, serVicelevelcode;
    private ArrayList<PopUpValues> partDescDefList, partNewList, partDefectCodeList;
    private ArrayList<PopUpValues> prodCatArray, repairCodeList, serviceLevelList;
    /**
     * Empty or "N" skips part-entry validation, "Y" requires validatePartEntry to pass, and any
     * other value rejects every new row.
     */
    private String isPartIsSelected = "", callType;
    /**
     * Cleared on every validation failure and set to true only after all rows have been written.
     */
    private boolean submitClicked = false;
    private View parentView;

    private LinearLayout formSetFaultAndParts, formSetFreshDefect;

    /**
     * Validates the fault and part forms and the fresh defective forms and saves them to the database
     */
    private void submitDataInDb() {
        startSppiner();
        Utility.getInstance().hideKeyBoard(this);
        // Requires the starting intent to carry extras with a "callId" entry.
        String callId = getIntent().getExtras().getString("callId");
        DaoSession session = QuarirenApplication.getDaoSession();

        ArrayList<FaultPartTable> lstFaultPart = new ArrayList<>();

        // Built once and handed to GlobalMethods.isValidQuantity for every SDR and fresh-defective
        // row instead of being rebuilt per row.
        QueryBuilder<inventryTable> qbq = session.getInventryTableDao().queryBuilder().where(inventryTableDao.Properties.InventoryType.eq("?"),inventryTableDao.Properties.PartCode.eq("?"));
        Query<inventryTable> qList = qbq.build();

        //validating complete SDR part information before submit
        for (int view = 0; view < formSetFaultAndParts.getChildCount(); view++) {
            // Rows tagged "YES" are already stored and are skipped here and when saving; every
            // row's symptom layout must carry this tag, because a missing tag makes the equals
            // call throw.
            if (!formSetFaultAndParts.getChildAt(view).findViewById(R.id.ll_symptom_code).getTag(R.id.isAlreadyInDb).equals("YES")) {
                View partForm = formSetFaultAndParts.getChildAt(view);
                TextView tvSymptomCode = (TextView) partForm.findViewById(R.id.tv_symptom_code);
                TextView tvAsset = (TextView) partForm.findViewById(R.id.tv_Asset);
                TextView tvDefectCode = (TextView) partForm.findViewById(R.id.tv_defect_code);
                TextView tvRepair = (TextView) partForm.findViewById(R.id.tv_repair_code);
                TextView tvServiceLevel = (TextView) partForm.findViewById(R.id.tv_service_level);
                TextView tvNewPartDesc = (TextView) partForm.findViewById(R.id.tv_part_desc_new);

                SDRPartModel sdrPartModel = new SDRPartModel();
                // Without assets enabled the asset text stays out of the model, so it plays no
                // part in the duplicate comparison below.
                if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
                    sdrPartModel.setTvAssetCode(tvAsset.getText().toString());
                }
                sdrPartModel.setTvSymptomCode(tvSymptomCode.getText().toString());
                sdrPartModel.setTvSymptomCode(tvSymptomCode.getText().toString());
                sdrPartModel.setTvDefectCode(tvDefectCode.getText().toString());
                sdrPartModel.setTvRepairCode(tvRepair.getText().toString());
                sdrPartModel.setTvNPDesc(tvNewPartDesc.getText().toString());

                // unique() throws if more than one active CTYP entry matches callType; no match
                // leaves callTypeMaster null.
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
                    // Every early exit stops the spinner and clears submitClicked, leaving the
                    // user on the form to correct it.
                    stopSppiner();
                    submitClicked = false;
                    return;
                }

                // the same SDR entry must not be repeated in a later row
                for (int next = view + 1; next < formSetFaultAndParts.getChildCount(); next++) {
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

        // Second pass builds the entities. It can still return part-way, but only entities in
        // memory have been touched.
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
                        // falls back to the code stored at this row's position; the same lookup
                        // pattern repeats for each coded field below.
                        int index = prodCatArray.indexOf(obj);
                        if (index != -1) {
                            faultPartTable.setModelNumber(prodCatArray.get(index).getValue());
                        } else {
                            String code = assetCodes.get(view);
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
                        String code = symptomCodes.get(view);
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
                        String code = defectiveCode.get(view);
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
                        String code = repairCode.get(view);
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
                        String code = serVicelevelcode.get(view);
                        faultPartTable.setServiceLevel(code);
                    }
                }

                // Counts how many of the three defective fields (part, serial, quantity) are
                // filled. Zero or all three are accepted; one is rejected; two are accepted only
                // when they are part and quantity. For example, part plus serial fails, while part
                // plus quantity passes.
                int defectiveCount = 0;
                if (faultAndPartFormModel.getTvDPDsc() != null && !TextUtils.isEmpty(faultAndPartFormModel.getTvDPDsc().getText().toString())) {
                    String defectivePartCode = faultAndPartFormModel.getTvDPDsc().getText().toString().trim();
                    PopUpValues obj = new PopUpValues();
                    obj.setName(defectivePartCode);
                    int index = partDescDefList.indexOf(obj);
                    if (index != -1) {
                        faultPartTable.setDefectivePartCode(partDescDefList.get(index).getValue());
                    } else {
                        String code = defectivePrtCodeLst.get(view);
                        faultPartTable.setDefectivePartCode(code);
                    }
                    defectiveCount++;
                }

                if (!TextUtils.isEmpty(((EditText) formSetFaultAndParts.getChildAt(view).findViewById(R.id.et_serial_no_defective)).getText())) {
                    faultPartTable.setDefectiveSerialNumber(((EditText) formSetFaultAndParts.getChildAt(view).findViewById(R.id.et_serial_no_defective)).getText().toString());
                    defectiveCount++;
                }

                if (!TextUtils.isEmpty(((EditText) formSetFaultAndParts.getChildAt(view).findViewById(R.id.et_qty_defective)).getText())) {
                    if (((EditText) formSetFaultAndParts.getChildAt(view).findViewById(R.id.et_qty_defective)).getText().toString().trim().equals("0")) {
                        Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.number_qty_error), ColorUtil.getInstance().getC11());
                        stopSppiner();
                        submitClicked = false;
                        return;
                    } else {
                        String qty = ((EditText) formSetFaultAndParts.getChildAt(view).findViewById(R.id.et_qty_defective)).getText().toString();
                        // Text that Integer.parseInt rejects, such as a number beyond int range,
                        // is stored as quantity 1.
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

                int newPartCount = 0;
                if (faultAndPartFormModel.getTvNPDesc() != null && !TextUtils.isEmpty(faultAndPartFormModel.getTvNPDesc().getText().toString().trim())) {
                    String newPartCode = faultAndPartFormModel.getTvNPDesc().getText().toString().trim();
                    PopUpValues obj = new PopUpValues();
                    obj.setName(newPartCode);
                    int index = partNewList.indexOf(obj);
                    if (index != -1) {
                        faultPartTable.setNewPartCode(partNewList.get(index).getValue());
                    } else {
                        String code = partCodeList.get(view);
                        faultPartTable.setNewPartCode(code);
                    }
                    newPartCount++;
                    // With ShowDefInSDR "FALSE" the defective code, serial and quantity mirror the
                    // new part's values. This runs after the defective count check, so the
                    // mirrored values are not counted there.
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

                // Must run after the new-part code is resolved, because the price lookup below
                // keys on getNewPartCode.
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
                        if (faultPartTable.getNewPartCode() != null) {
                            try {
                                // Price is looked up by part number and the intent's
                                // "customerType" extra, which defaults to "". More than one match
                                // makes unique() throw; that is logged as a non-fatal error, the
                                // price stays unset and the submit continues.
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
                                    // Line price is unit price times quantity, e.g. price "12.5"
                                    // with quantity 3 stores "37.5". A price that does not parse
                                    // counts as 0.
                                    faultPartTable.setNewPartPrice("" + (price * val));
                                } else {
                                    // A part with no price entry for this customer type is stored
                                    // at "0.0".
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

                // Same rule as for defective parts, over new-part code, serial and quantity. With
                // only one field filled, serial alone or quantity alone reports the part-name
                // error, and a code alone reports the quantity error.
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

                    if (TextUtils.isEmpty(faultPartTable.getNewPartCode()) || TextUtils.isEmpty(faultPartTable.getNewPartQty())) {
                        Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.new_part_error), ColorUtil.getInstance().getC11());
                        stopSppiner();
                        submitClicked = false;

                        return;
                    }

                }

                // Part defect code applies only when the option is on and a defective part is
                // entered. If it is missing it blocks the submit only when marked mandatory;
                // otherwise it is stored as null.
                if (AppConfig.getInstance().getShowPartDefectCode().equalsIgnoreCase("TRUE") && faultAndPartFormModel.getTvDPDsc() != null && !TextUtils.isEmpty(faultAndPartFormModel.getTvDPDsc().getText().toString())) {
                    if (faultAndPartFormModel.getTvPartDefectCode() != null && !TextUtils.isEmpty(faultAndPartFormModel.getTvPartDefectCode().getText().toString().trim())) {
                        String partDefectValue = faultAndPartFormModel.getTvPartDefectCode().getText().toString().trim();
                        PopUpValues obj = new PopUpValues();
                        obj.setName(partDefectValue);
                        int index = partDefectCodeList.indexOf(obj);
                        if (index != -1) {
                            faultPartTable.setPartDefectCode(partDefectCodeList.get(index).getValue());
                        } else {
                            String code = partDefectCodeLst.get(view);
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

                // Re-queried for every row; a chargeable value of 1 maps to true, any other value
                // to false, and null leaves the status unset.
                callDetailTable callDetailData = session.getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
                if (callDetailData != null && callDetailData.getChargeable() != null) {
                    faultPartTable.setNewPartChargeableStatus(callDetailData.getChargeable() == 1);
                }

                if (!GlobalMethods.isValidQuantity(faultPartTable, qList)) {
                    Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.error_new_part_qty), ColorUtil.getInstance().getC11());
                    stopSppiner();
                    submitClicked = false;
                    return;
                }

                // A row loaded from the database keeps its id in the form's tag, which turns the
                // later save into an update. The tag must be a Long for this cast.
                if (partForm.getTag() != null) {
                    faultPartTable.setId((long) partForm.getTag());
                }

                // Both document id fields start empty for every row written in this submit.
                faultPartTable.setFaultDocId("");
                faultPartTable.setFaultNewPartDocId("");
                lstFaultPart.add(faultPartTable);
            }
        }

        // Read before this submit's fault-part rows are written, so it sees only the call's
        // previously stored, unsent rows.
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

                // Part name and maker count only when their text resolves to a list entry. A part
                // name that does not resolve, with nothing else entered, gives a count of 0, and
                // the row is silently dropped.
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
                    faultDefectiveTable.setQuantity(freshDefectiveFormModel.getEdQuantity().getText().toString().trim());
                    freshDefectiveCount++;
                }

                if (freshDefectiveFormModel.getEdSerialNo() != null && !TextUtils.isEmpty(freshDefectiveFormModel.getEdSerialNo().getText())) {
                    faultDefectiveTable.setSerialNo(freshDefectiveFormModel.getEdSerialNo().getText().toString().trim());
                    freshDefectiveCount++;
                }

                // A partly filled row must resolve to a part code and have a quantity other than
                // exactly "0". Four counted fields already imply both.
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
                // Only rows holding both part code and quantity are validated against stock and
                // saved; all other rows are dropped here.
                if (!TextUtils.isEmpty(faultDefectiveTable.getPartCode()) && !TextUtils.isEmpty(faultDefectiveTable.getQuantity())) {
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

        // Fresh-defective rows are written first, then the removed ones deleted. Each insert,
        // update and delete is its own database call, not one transaction across the whole save.
        freshDefectiveTableDao fdt = session.getFreshDefectiveTableDao();

        for (freshDefectiveTable table : lfreshDefectiveTable) {

            if (table.getId() != null)
                fdt.update(table);
            else
                fdt.insert(table);
        }

        //Delete by row Id
        fdt.deleteByKeyInTx(removedFreshDefRowIds);


        FaultPartTableDao partTableDao = session.getFaultPartTableDao();
        //faultPart
        for (FaultPartTable table : lstFaultPart) {

            // The index passed is the row's position in lstFaultPart, which skips already-stored
            // rows, so it can differ from the row's position in the form layout.
            updateDocumentTable(table, lstFaultPart.indexOf(table));
            if (table.getId() != null)
                partTableDao.update(table);
            else
                partTableDao.insert(table);

        }

        //Delete By Row IDs
        partTableDao.deleteByKeyInTx(removedSDRRowIds);

        // Each stored id string may list several documents separated by commas; ids with no
        // matching DocumentTable row are ignored.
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

        // Reached only when every row passed validation and all writes and deletes above have run.
        submitClicked = true;
        finishActivity(getResources().getString(R.string.call_updated_success));
    }

}
