package com.quariren.crm.activity;
import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.app.ActivityCompat;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomImageDialog;
import com.quariren.crm.customDialog.CustomPopupListDialog;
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
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.Utility;
import fenraDor.DocumentTable;
import fenraDor.FaultPartTable;
import fenraDor.modelMaster;
import fenraDor.modelMasterDao;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class FaultAndPartsActivity extends BaseActivity implements AppConts, ServerResponseListener, View.OnClickListener, ListSelectListener, DatePickerDialog.OnDateSetListener, ImageNameListner, ResetSDRListener, RemoveImageListner, PermissionListener {

    private View parentView;
    private ArrayList<String> symptomCodes;


    private ArrayList<String> assetCodes;
    private ArrayList<String> defectiveCode;
    private ArrayList<String> repairCode;
    private ArrayList<String> serVicelevelcode;
    private ArrayList<String> partCodeList;
    private ArrayList<String> partDefectCodeLst;
    private ArrayList<String> defectivePrtCodeLst;
    private LinearLayout formSetFaultAndParts;

    private TextView tvActiveAssetCode;
    private TextView tvActiveSytmCode;
    private TextView tvActiveDefectCode;
    private TextView tvActiveRepairCode;
    private TextView tvActiveSrvLevel;
    private TextView tvPrtDefctCode;
    private TextView tvDPDesc;
    private TextView tvNPDesc;
    private TextView tvFDDesc;
    private TextView tvFDMaker;

    private int symptomSelectedPosition = 0;
    private int assetSelectedPosition = 0;
    private int defectSelectedPosition = 0;
    private int repairSelectedPosition = 0;
    private int partDescDefSelectedPosition = 0;
    private int partDescNewSelectedPosition = 0;
    private int freshDefPos = 0;

    /**
     * Maps a row tag to the fresh defective part code chosen in that row.
     */
    private HashMap<Integer, String> freshDefectivePCUniqueHashMap = new HashMap<Integer, String>();
    private boolean submitClicked = false;

    private CustomImageDialog customImageDialog;
    private int sdrIndex;
    private String imageName;
    private String imageId;

    private Calendar calendar;
    private DatePickerDialog dialog;
    private Calendar maxCalendar;
    private Calendar minCalendar;

    private boolean isServiceLevelAvailable = false;
    private int serviceLevelSelectedPosition = 0;
    private boolean isSetPartView; //this boolean is to handle service level show and hide.

    private ArrayList<ArrayList<SubmitCallData.DocValue>> imageList;

    private int markerPos = 0;
    private int partDefectCodePos = 0;
    private int modelPos = 0;
    private int partnerPos = 0;
    private String newPartOrSdr;

    private ArrayList<PopUpValues> modelCodeList;
    private ArrayList<PopUpValues> partnerCodeList;

    private String brandCode;
    private String productCode;

    /**
     * Copies each attached document of row i to local storage and stores it in DocumentTable. Ids
     * of documents tagged "sdrList" go to the fault doc id, and ids tagged "newPartList" go to the
     * new part doc id. Each is a comma list with a trailing comma, e.g. docs 12 and 15 give
     * "12,15,". The table field is rewritten on every pass, so it ends up holding all ids. A
     * document with neither tag is still inserted but is not linked to the row. An empty list for
     * the row does nothing.
     */
    private void updateDocumentTable(FaultPartTable table, int i) {


        if (imageList.get(i).size() > 0) {
            File file = new File(PROJECT_PATH_QUARIREN_IMAGES);
            if (!file.exists())
                file.mkdirs();

            String sdrIds = "";
            String partIds = "";

            for (SubmitCallData.DocValue value : imageList.get(i)) {
                DocumentTable documentTable = new DocumentTable();
                documentTable.setDocTypeId(value.getDocId());
                documentTable.setDocName(value.getDocname());

                String imgPath = value.getFilepath();
                String documentPath = PROJECT_PATH_QUARIREN_IMAGES + System.currentTimeMillis() + value.getFileType();
                documentTable.setDocLocalPath(documentPath);

                CompanyPreference companyPreference = new CompanyPreference(FaultAndPartsActivity.this);
                // Packet id is company code, user id and current millis joined by underscores,
                // e.g. "C1_U7_1700000000000".
                documentTable.setBiLateralPacketId(companyPreference.getCompanyCode() + "_" + companyPreference.getUserId() + "_" + System.currentTimeMillis());

                documentTable.setFileSize(value.getFileSize());
                documentTable.setFileType(value.getFileType());
                documentTable.setDocTypeId(value.getDocId());
                documentTable.setEventType(value.getEventType());
                documentTable.setIsQueued(false);
                documentTable.setIsDelivered(false);

                GlobalMethods.saveFileInSDCard(value, imgPath, documentPath);
                long docId = QuarirenApplication.getDaoSession().getDocumentTableDao().insert(documentTable);
                if ("sdrList".equalsIgnoreCase(value.getNewPartORSDRList())) {
                    sdrIds += (docId) + ",";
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
     * The snackbar is shown at once. After 2000 ms the spinner stops and the screen closes with
     * RESULT_OK and an empty intent.
     */
    public void finishActivity(String message) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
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
        // Checks run in this order: asset, symptom, defect, repair, then service level. The first
        // one that fails shows its own error, resets submitClicked so submit can be pressed again,
        // and returns false. Asset is skipped only when the flag is exactly "FALSE". A value other
        // than "TRUE" or "FALSE" always fails the asset check. Text made only of whitespace counts
        // as empty.
        if ((AppConfig.getInstance().getAssetEnable().equals("FALSE") || (AppConfig.getInstance().getAssetEnable().equals("TRUE") && !TextUtils.isEmpty(newSDRPart.getTvAssetCode().toString().trim())))) {
            if (!TextUtils.isEmpty(newSDRPart.getTvSymptomCode().toString().trim())) {
                if (!TextUtils.isEmpty(newSDRPart.getTvDefectCode().toString().trim())) {
                    if (!TextUtils.isEmpty(newSDRPart.getTvRepairCode().toString().trim())) {
                        // Service level is required only when the config flag is exactly "TRUE"
                        // and a service level exists for this part.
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
         * Two parts are equal when symptom, defect, repair and new part description match after
         * trimming. Asset code and service level are ignored. All four fields must be non-null on
         * both objects.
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
     * The view must carry both the sdr_index and new_part_or_sdr tags. They are kept in fields so
     * the image added through the dialog can be matched to its row and list.
     */
    private void openImageDialog(View view) {
        sdrIndex = (Integer) view.getTag(R.id.sdr_index);
        newPartOrSdr = (String) view.getTag(R.id.new_part_or_sdr);
        customImageDialog = new CustomImageDialog(this, getString(R.string.doc_type), "1", this, this);
        customImageDialog.show();
    }

    /**
     * An empty model list shows an error instead of opening the dialog.
     */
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

        // The model list is narrowed step by step. With no brand, every model not deleted is
        // listed. With a brand only, that brand's models are listed. With brand and product, both
        // must match. A product without a brand is ignored. Results are sorted by English
        // description.
        if (TextUtils.isEmpty(brandCode)) {
            modelMaster = masterDao.queryBuilder().where(modelMasterDao.Properties.DeleteFlag.eq("F")).orderAsc(modelMasterDao.Properties.DescEng).list();
        } else if (TextUtils.isEmpty(productCode)) {
            modelMaster = masterDao.queryBuilder().where(modelMasterDao.Properties.Brand.eq(brandCode), modelMasterDao.Properties.DeleteFlag.eq("F")).orderAsc(modelMasterDao.Properties.DescEng).list();
        } else {
            modelMaster = masterDao.queryBuilder().where(modelMasterDao.Properties.Brand.eq(brandCode), modelMasterDao.Properties.Product.eq(productCode), modelMasterDao.Properties.DeleteFlag.eq("F")).orderAsc(modelMasterDao.Properties.DescEng).list();
        }

        modelCodeList.clear();

        // The "Select" entry is added only when at least one model exists. An empty query
        // therefore leaves the list empty, and showModelDialog then shows an error. Real models
        // start at index 1.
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
    /**
     * The picker allows dates from 50 years ago up to today. maxCalendar, moved back 50 years,
     * gives the lower bound and minCalendar, set to now, gives the upper bound. It opens on the
     * date held in calendar.
     */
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
    public void onItemSelect(int position, String key, String value, String code) {

        switch (key) {
            case "assetCodeList":
                if (code == null) {
                    tvActiveAssetCode.setText("");
                } else {
                    tvActiveAssetCode.setText(value);
                    assetCodes.set((Integer) tvActiveAssetCode.getTag(), code); // for SDR parts
                }
                assetSelectedPosition = position;
                break;
            case "symptomCodeList":
                if (code == null) {
                    tvActiveSytmCode.setText("");
                } else {
                    tvActiveSytmCode.setText(value);
                    symptomCodes.set((Integer) tvActiveSytmCode.getTag(), code); //for SDR parts
                }
                symptomSelectedPosition = position;

                break;
            case "defectCodeList":
                if (code == null) {
                    tvActiveDefectCode.setText("");
                } else {
                    tvActiveDefectCode.setText(value);
                    defectiveCode.set((Integer) tvActiveDefectCode.getTag(), code);
                }
                defectSelectedPosition = position;
                break;
            case "repairCodeList":
                if (code == null) {
                    tvActiveRepairCode.setText("");
                } else {
                    tvActiveRepairCode.setText(value);
                    repairCode.set((Integer) tvActiveRepairCode.getTag(), code);
                }
                repairSelectedPosition = position;

                break;
            // The service level code is stored only while isSetPartView is true. Otherwise the
            // pick changes only the saved position.
            case "serviceLevelList":
                if (code == null) {
                    tvActiveSrvLevel.setText("");
                } else {
                    if (isSetPartView) {
                        tvActiveSrvLevel.setText(value);
                        serVicelevelcode.set((Integer) tvActiveSrvLevel.getTag(), code);
                    }
                }

                serviceLevelSelectedPosition = position;

                break;
            case "partDefectCodeList":
                if (code == null) {
                    tvPrtDefctCode.setText("");
                } else {
                    tvPrtDefctCode.setText(value);
                    partDefectCodeLst.set((Integer) tvPrtDefctCode.getTag(), code);
                }
                partDefectCodePos = position;
                break;
            // Choosing a defective part clears the part defect code text in the same row. That row
            // is found as the child of formSetFaultAndParts at the tag index, so the tag must
            // equal the row's child position. The stored entry in partDefectCodeLst is not
            // cleared.
            case "partDescDef":

                if (code == null) {
                    tvDPDesc.setText("");
                } else {
                    tvDPDesc.setText(value);
                    defectivePrtCodeLst.set((Integer) tvDPDesc.getTag(), code); // defective parts
                    TextView tvPrtDefctCode = (TextView) (formSetFaultAndParts.getChildAt((Integer) tvDPDesc.getTag()).findViewById(R.id.tv_part_defect)); //defect code view of the same part row.
                    tvPrtDefctCode.setText("");
                }
                partDescDefSelectedPosition = position;

                break;
            case "partDescNew":
                if (code == null) {
                    tvNPDesc.setText("");
                } else {
                    tvNPDesc.setText(value);
                    partCodeList.set((Integer) tvNPDesc.getTag(), code);
                }

                partDescNewSelectedPosition = position;

                break;

            // A fresh defective part code may be held by only one row. A code already held by
            // another row, compared after trimming, is refused with a snackbar and leaves that
            // row's text and map entry unchanged. Picking the same code again in the same row is
            // allowed. freshDefPos is updated even when the pick is refused.
            case "freshDefective":
                if (code == null) {
                    tvFDDesc.setText("");
                } else {
                    boolean isPartAvail = false;

                    // Keys are row tags and values are the chosen codes.
                    for (Integer hashMapKey : freshDefectivePCUniqueHashMap.keySet()) {
                        if (hashMapKey != ((Integer) tvFDDesc.getTag())) {
                            if (freshDefectivePCUniqueHashMap.get(hashMapKey).trim().equals(code.trim())) {
                                isPartAvail = true;
                                Utility.getInstance().showSnackBar(this, parentView, getString(R.string.part_selection_error), ColorUtil.getInstance().getC11());
                                break;
                            }
                        }
                    }
                    if (!isPartAvail) {
                        tvFDDesc.setText(value);
                        freshDefectivePCUniqueHashMap.put((Integer)
                                tvFDDesc.getTag(), code);

                    }
                }
                freshDefPos = position;
                break;
            // Only the maker text is set. No code is kept for it.
            case "makerCodeList":
                if (code == null) {
                    tvFDMaker.setText("");
                } else {
                    tvFDMaker.setText(value);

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
        imageName = imgName;
        imageId = imgId;
    }

    /**
     * position indexes imageList, and the document is removed by DocValue equality.
     */
    @Override
    public void removeImageFromList(int position, SubmitCallData.DocValue docValue) {
        imageList.get(position).remove(docValue);
    }

    @Override
    public void onPermissionRequest(int requestCode) {
        // Request code 55 asks for storage access and 56 for camera. The same code is passed back
        // to the result callback.
        switch (requestCode) {
            case 55:
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 55);
                break;
            case 56:
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 56);
                break;
        }
    }

    /**
     * Only the first permission and its result are checked. The action is chosen by permission
     * name, so the storage request, which lists WRITE first, resumes the gallery and the camera
     * request resumes the camera. customImageDialog must already exist, which openImageDialog
     * ensures.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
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
    public void onNetworkError(String errorMsg, String urlType) {

    }

    @Override
    public void removeImageFromList(int position, int docId) {

    }

    @Override
    public void resetSDRListener(String dealCode) {

    }
}
