package com.quariren.crm.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.R;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ResetSDRListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.modelMaster;
import fenraDor.modelMasterDao;
import fenraDor.partModelMapMaster;
import fenraDor.partModelMapMasterDao;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Screen that builds the fault-and-parts form, one inflated row per fault, with pickers for asset,
 * symptom, defect, repair, service level and parts, and image lists per row.
 */
public class FaultAndPartsActivity extends BaseActivity implements AppConts, ServerResponseListener, View.OnClickListener
        , ListSelectListener,DatePickerDialog.OnDateSetListener,
        ImageNameListner,ResetSDRListener,RemoveImageListner,PermissionListener {

    private LinearLayout formSetFaultAndParts;

    private String callType;

    /**
     * Set to true just before any row opens a picker or dialog, so the selection can be told apart
     * as coming from a part row.
     */
    private boolean isSetPartView;

    private Activity activity;

    private AppIconTable appIconTable;
    /**
     * The code lists below run parallel to the form rows: entry i belongs to the row at index i,
     * and each starts as "" when its row is added.
     */
    private ArrayList<String> assetCodes;
    private ArrayList<String> symptomCodes;

    private ArrayList<String> defectiveCode;
    private ArrayList<String> repairCode;
    private ArrayList<String> serVicelevelcode;

    private ArrayList<String> partCodeList;
    private ArrayList<String> partDefectCodeLst;
    private ArrayList<String> defectivePrtCodeLst;

    /**
     * Shared by every row; the defective-part and new-part dialogs all read from these two lists.
     */
    private ArrayList<PopUpValues> partDescDefList, partNewList;

    /**
     * "N" disables the new-part picker, quantity and serial fields of every row added afterwards;
     * any other value leaves them enabled.
     */
    private String isPartIsSelected = "";
    /**
     * A single set of active views serves all rows: each row writes its own view here before
     * opening a dialog, so the result lands in the row that was tapped.
     */
    private TextView tvActiveSytmCode, tvActiveDefectCode, tvActiveRepairCode, tvActiveSrvLevel,tvActiveAssetCode;
    private TextView tvDPDesc, tvNPDesc, tvPrtDefctCode;

    /**
     * Remembered picker positions, shared across rows rather than kept per row.
     */
    private int partDescDefSelectedPosition = 0;
    private int partDescNewSelectedPosition = 0;

    private View parentView;

    // Adds one fault-and-parts row to the form layout
    private void addFormFaultPart(boolean isNewForm) {


        // The child count before adding is the new row's position once it is added, and every tag
        // and list slot for this row uses it.
        final int index = formSetFaultAndParts.getChildCount();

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

        // tvAsset gets its int tag only under this flag. Every later (int) tvAsset.getTag() sits
        // behind the same check, because unboxing a null tag would throw.
        if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
            ll_asset.setVisibility(View.VISIBLE);
            tv_asset_code.setVisibility(View.VISIBLE);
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


        // Icons come from URLs in the app icon table; the placeholder shows until each load
        // finishes or if it fails.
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


        im_minus.setTag(index);

        tvsymptomCode.setTag(index);
        tvdefectCode.setTag(index);
        tvrepairCode.setTag(index);
        tvserviceLevel.setTag(index);
        tvPartDescNew.setTag(index);
        tvPartDescDef.setTag(index);
        tvPartDefect.setTag(index);


        // Reads the master row for this call type. greenDAO's unique() returns null when nothing
        // matches, and the null case is handled below.
        QueryBuilder<masterDataTable> masterDataTableQueryBuilder1 =
                QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder();
        masterDataTableQueryBuilder1.where(masterDataTableDao.Properties.MasterType.eq
                ("CTYP"), masterDataTableDao.Properties.LookupCode.eq(callType),
                masterDataTableDao.Properties.DeleteFlag.eq("F"));
        masterDataTable masterData1 = masterDataTableQueryBuilder1.unique();


        final RecyclerView toolbar_recycler = view.findViewById(R.id.image_list);
        RecyclerView new_part_list = view.findViewById(R.id.image_new_part_list);

        // The tags carry the row index, for example "attList_2" and "newPartList_2" for the third
        // row, so each row's two image lists can be told apart.
        toolbar_recycler.setTag("attList_" + index);
        new_part_list.setTag("newPartList_" + index);

        setAdapter(toolbar_recycler, new_part_list, isNewForm, index);


        // List.add(index, "") needs each list to already hold at least index entries, or it throws
        // IndexOutOfBoundsException. With one entry per existing row, this appends the new row's
        // slot at the end.
        defectiveCode.add((int) tvdefectCode.getTag(), "");
        symptomCodes.add((int) tvsymptomCode.getTag(), "");

        if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
            // Uses the symptom view's tag, which holds the same row index. assetCodes only grows
            // while assets are enabled, and it is only read under that same flag.
            assetCodes.add((int) tvsymptomCode.getTag(), "");
        }
        repairCode.add((int) tvrepairCode.getTag(), "");
        serVicelevelcode.add((int) tvserviceLevel.getTag(), "");
        partCodeList.add((int) tvPartDescNew.getTag(), "");
        partDefectCodeLst.add((int) tvPartDefect.getTag(), "");
        defectivePrtCodeLst.add((int) tvPartDescDef.getTag(), "");

        // The flags are compared case-insensitively here but with exact equals for the asset flag,
        // so "true" enables these sections but not the asset one.
        if (AppConfig.getInstance().getShowDefInSDR().equalsIgnoreCase("TRUE")) {
            view.findViewById(R.id.ll_defective_part).setVisibility(View.VISIBLE);
        }
        if (AppConfig.getInstance().getShowPartDefectCode().equalsIgnoreCase("TRUE")) {
            view.findViewById(R.id.ll_prt_defct_code).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_prt_dfct).setVisibility(View.VISIBLE);

        }
        if (AppConfig.getInstance().getAssetEnable().equals("TRUE")){
            View llAsset = view.findViewById(R.id.ll_asset);

            // For REIN, INST and DEIN call types the row's pickers are disabled; a disabled view
            // takes the tap without firing the click listener set below.
            if (AppConfig.getInstance().getAssetEnable().equals("TRUE") && masterData1 != null && (masterData1.getValue().equals("REIN")||masterData1.getValue().equals("INST") || masterData1.getValue().equals("DEIN"))){
                llAsset.setEnabled(false);
                view.findViewById(R.id.img_attach_btn_defective).setEnabled(false);
            }else if (AppConfig.getInstance().getAssetEnable().equals("TRUE") && masterData1 == null ){

                // With assets enabled, a row cannot be built without a known call type, so the
                // screen closes with a prompt to pick one.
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

        View ll_symptom_code = view.findViewById(R.id.ll_symptom_code);

        if (AppConfig.getInstance().getAssetEnable().equals("TRUE") && masterData1 != null && (masterData1.getValue().equals("REIN")||masterData1.getValue().equals("INST") || masterData1.getValue().equals("DEIN"))){
            ll_symptom_code.setEnabled(false);

        } else if (AppConfig.getInstance().getAssetEnable().equals("TRUE") && masterData1 == null ){

            finishActivity(getString(R.string.select_calltype));
        }
        // Taken together this holds whenever ComplaintCodeAsSymptom is "FALSE" and the change flag
        // is exactly "FALSE" or "TRUE": the technician picks the symptom freely.
        if ((AppConfig.getInstance().getComplaintCodeAsSymptom().equals("FALSE")
                && AppConfig.getInstance().getChangeComplaintCodeAsSymptom().equals("FALSE")) ||
                (AppConfig.getInstance().getComplaintCodeAsSymptom().equals("FALSE")
                        && AppConfig.getInstance().getChangeComplaintCodeAsSymptom().equals("TRUE"))) {

            ll_symptom_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isSetPartView = true;
                    tvActiveSytmCode = tvsymptomCode;


                    if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {

                        // The symptom list depends on the asset chosen in this same row, so an
                        // empty asset slot stops here with an error.
                        String strModeCallErrorCode = assetCodes.get((int) tvAsset.getTag());

                        if (TextUtils.isEmpty(strModeCallErrorCode)){

                            Utility.getInstance().showSnackBar(FaultAndPartsActivity.this,
                                    parentView, getString(R.string.asset_code_error), ColorUtil.getInstance().getC11());


                        } else {

                            modelMaster modelMaster = QuarirenApplication.getDaoSession().getModelMasterDao()
                                    .queryBuilder().where(modelMasterDao.Properties.Model.eq(strModeCallErrorCode))
                                    .unique();



                            // The parent lookup type on the first symptomMaster row that has one
                            // decides which key filters the symptom list. With no such row it
                            // stays "" and falls to the default, which shows the list unfiltered.
                            List<masterDataTable>masterDataTables = QuarirenApplication.getDaoSession().getMasterDataTableDao()
                                    .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                            (masterDataTableDao.Properties.ParentLookupType.isNotNull())).list();

                            String parentLookupType = "";

                            if (masterDataTables.size() > 0) {
                                parentLookupType = masterDataTables.get(0).getParentLookupType();
                            }
                            // The isNotNull filter matters here: a switch on a null String would
                            // throw NullPointerException.
                            switch (parentLookupType) {

                                case "MODECALL":

                                    showSymptomDialog(strModeCallErrorCode);

                                    break;


                                case "BRND":

                                    showSymptomDialog(modelMaster.getBrand());

                                    break;

                                case "PROD":

                                    // Maps the model's product value to its PROD lookup code,
                                    // which is the key the symptom list is filtered by.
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
        } else if (AppConfig.getInstance().getComplaintCodeAsSymptom().equals("TRUE")
                && AppConfig.getInstance().getChangeComplaintCodeAsSymptom().equals("FALSE")) {
            // The complaint code is used as the symptom. This row's view is made active before
            // setValueOnTvSymptom runs, so the prefilled value belongs to this row.
            tvActiveSytmCode = tvsymptomCode;
            setValueOnTvSymptom();
            isSetPartView = true;
            // Locked to the complaint code: because the view is disabled, the listener below never
            // fires from a tap.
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
            // Same prefill as above, but the view stays enabled, so the technician may replace the
            // complaint code with another symptom.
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


        if (AppConfig.getInstance().getAssetEnable().equals("TRUE") && masterData1 != null && (masterData1.getValue().equals("REIN")||masterData1.getValue().equals("INST") || masterData1.getValue().equals("DEIN"))){

            ll_defective_code.setEnabled(false);

        } else if (AppConfig.getInstance().getAssetEnable().equals("TRUE") && masterData1 == null ){

            finishActivity(getString(R.string.select_calltype));
        }

        ll_defective_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                tvActiveDefectCode = tvdefectCode;

                isSetPartView = true;
                // A defect can only be picked once the same row has a symptom. The row is found
                // through the index captured when it was created.
                if (formSetFaultAndParts != null && formSetFaultAndParts.getChildCount()
                        > 0 && formSetFaultAndParts.getChildAt(index) != null
                        && !TextUtils.isEmpty(((TextView) formSetFaultAndParts.getChildAt(index)
                        .findViewById(R.id.tv_symptom_code)).getText().toString().trim())) {

                    // The symptom code, not its display text, comes from the parallel list and
                    // filters the defect list.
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


        ll_repair_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isSetPartView = true;
                tvActiveRepairCode = tvrepairCode;

                // A repair can only be picked once the same row has a defect, whose code filters
                // the repair list.
                if (!TextUtils.isEmpty(((TextView) formSetFaultAndParts.getChildAt(index).findViewById(R.id.tv_defect_code)).getText().toString().trim())) {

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



        ll_service_level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                isSetPartView = true;
                tvActiveSrvLevel = tvserviceLevel;


                String strParentLookupType = "";


                // The parent lookup type on the first SLEV row that has one picks the key that
                // filters service levels. The SYMPCALL, DEFCCALL and REPRCALL keys need that field
                // already filled in this row.
                List<masterDataTable> masterDataTables = QuarirenApplication.getDaoSession().getMasterDataTableDao()
                        .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("SLEV"),
                                (masterDataTableDao.Properties.ParentLookupType.isNotNull())).list();

                if (masterDataTables.size() > 0) {

                    strParentLookupType = masterDataTables.get(0).getParentLookupType();
                }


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
                        // With assets enabled, BRND, MODECALL and PROD filter by the model's
                        // brand, model or product lookup code; PCAT, CTYP and any unknown type
                        // show the unfiltered list.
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
                    // Without assets there is no model to read from, so BRND, CTYP and the default
                    // all show the unfiltered list. MODECALL and PROD have no case here and fall
                    // to the default.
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

                // The selected position is shared, so the dialog opens at the last choice made in
                // any row.
                showNewPartDefect("partDescDef", partDescDefSelectedPosition, getString(R.string.defective_parts), partDescDefList);
            }
        });

        final EditText et_qty_defective = view.findViewById(R.id.et_qty_defective);

        et_qty_defective.setTag(index);

        // Caps the defective quantity at the part's mapped quantity. For example, with a master
        // quantity of 5, typing 6 clears the field and shows an error.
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

                    // Empty or non-numeric text throws NumberFormatException and is caught below,
                    // so no limit is checked. That is also why setText("") below re-enters this
                    // watcher without looping.
                    int qtyRow = Integer.parseInt(editable.toString());

                    if (!TextUtils.isEmpty(defectivePrtCodeLst.get(index))) {
                        List<partModelMapMaster> partModelMapMasters = QuarirenApplication.getDaoSession().getPartModelMapMasterDao().
                                queryBuilder().where(partModelMapMasterDao.Properties.PartCode.eq(defectivePrtCodeLst.get(index))).
                                list();

                        // Only the first part-model mapping row for the part code sets the limit.
                        // With no mapping row, get(0) throws and the catch skips the check.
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


        // When parts are marked "N", the new-part picker and its quantity and serial fields are
        // disabled for this row.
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

        // Same cap as the defective quantity, checked against the new part code in this row's slot
        // of partCodeList.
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

        ll_prt_defct_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvPrtDefctCode = tvPartDefect;
                // A part defect code can only be picked after a new part is chosen in this row,
                // since its code filters the list.
                if (!TextUtils.isEmpty(((TextView) formSetFaultAndParts.getChildAt(index)
                        .findViewById(R.id.tv_part_desc_new)).getText().toString().trim())) {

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


        // Keyed tags carry the row index and which list ("sdrList" or "newPartList") to
        // openImageDialog, so one handler serves both buttons in every row.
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

        im_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tags are updated only after the row is gone, so the update sees the reduced set
                // of rows.
                removeViews(v);
                updateTag();
            }
        });

        // Marks the row as not yet saved to the database.
        view.findViewById(R.id.ll_symptom_code).setTag(R.id.isAlreadyInDb, "NO");

        // Added after the list slots were inserted, so the row's child position equals the index
        // used for those slots.
        formSetFaultAndParts.addView(view);




        // The minus button is hidden when this is the only row, so the form keeps at least one
        // row. Only the new row's button is set here; rows added earlier keep their own state.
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

}
