package com.quariren.crm.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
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
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for a call's fault and parts details. It implements the listener interfaces for the
 * popups, date picker, images and permissions it opens. The symptom picker offers only symptoms
 * that fit the current brand, model and parent lookup.
 */
public class FaultAndPartsActivity extends BaseActivity implements AppConts, ServerResponseListener, View.OnClickListener, ListSelectListener, DatePickerDialog.OnDateSetListener, ImageNameListner, ResetSDRListener, RemoveImageListner, PermissionListener {
    private LinearLayout formSetFaultAndParts, formSetFreshDefect;
    private View parentView;
    private ImageView addFormFaultPartBtn, addFormFreshDefectBtn;
    private RelativeLayout rlParts;
    private DatePickerDialog dialog;
    private String productCode, productCatCode, brandCode, callType, lookUpCode, modelCode, modelCode2;

    private Activity activity;
    private ArrayList<String> symptomCodes;
    private TextView tvActiveSytmCode, title;
    private ArrayList<PopUpValues> symptomCodeList;
    private ImageView ivLogo;
    private ImageView ivSort;
    private ImageView ivFilter;
    private ImageView ivMenu;
    private View ivView;


    private AppIconTable appIconTable;


    private String customerType = "";
    private int symptomSelectedPosition = 0;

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

                    // Reads the first live symptom row that has a parent lookup type. Its type
                    // decides which screen field the later query filters on.
                    masterDataTable masterDataTable = QuarirenApplication.getDaoSession().getMasterDataTableDao()
                            .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                    masterDataTableDao.Properties.ParentLookupType.isNotNull(), masterDataTableDao.Properties.DeleteFlag.eq("F")).list().get(0);
                    String parentLookUpType = masterDataTable.getParentLookupType();
                    // Both calls on this screen pass null and false, so the result always comes
                    // from the screen's fields, never from a caller value.
                    String parentLookUpVal = getParentLookUpType(parentLookUpType, null, false);
                    // With no brand, every live symptom is offered and the parent lookup filter is
                    // skipped.
                    if (TextUtils.isEmpty(brandCode)) {
                        return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                                .where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                        masterDataTableDao.Properties.DeleteFlag.eq("F"))
                                .orderAsc(masterDataTableDao.Properties.Description).list();
                    } else {
                        if (TextUtils.isEmpty(parentLookUpVal)) {
                            // This is an exact, case-sensitive match. When the flag is "TRUE", the
                            // brand condition is left out of the query. Any other value restricts
                            // symptoms to brandCode.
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
                                // The OR group is joined to the conditions above with AND. A row
                                // passes if it matches the parent lookup value or has no parent
                                // lookup type at all. Rows without a parent lookup type therefore
                                // appear for every parent value.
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
                    // On an empty result the old symptomCodeList is kept and only a snackbar is
                    // shown.
                    if (symptomList != null && symptomList.size() > 0) {
                        // The list is cleared first so that repeated taps do not pile up duplicate
                        // entries.
                        symptomCodeList.clear();
                        // Index 0 is always the "Select" entry, so a symptom at list index i sits
                        // at popup position i + 1.
                        PopUpValues popUpValues = new PopUpValues();
                        popUpValues.setValue(ParserString.SELECT_VALUE);
                        popUpValues.setName("Select");
                        symptomCodeList.add(popUpValues);
                        for (masterDataTable symptomMasterDataTable : symptomList) {
                            PopUpValues mPopUpValues = new PopUpValues();
                            mPopUpValues.setValue(symptomMasterDataTable.getLookupCode());
                            // Display text example: value "12" with description "No power" becomes
                            // " (12)-No power".
                            mPopUpValues.setName(" (" + symptomMasterDataTable.getValue() + ")-" + symptomMasterDataTable.getDescription());
                            symptomCodeList.add(mPopUpValues);
                        }
                        CustomPopupSearchListDialog customPopupSearchListDialog =
                                new CustomPopupSearchListDialog(activity, "symptomCodeList", symptomSelectedPosition,
                                        symptomCodeList, FaultAndPartsActivity.this, false, getString(R.string.symptom));
                        customPopupSearchListDialog.show();
                        // The attributes are copied from the dialog's window so its other settings
                        // stay in place. Only width and height are changed, and this happens after
                        // show().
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
     * Re-runs the symptom query to restore a saved selection. The row whose lookup code equals
     * lookUpCode fills the active symptom text, popup position and symptomCodes entry.
     */
    private void setValueOnTvSymptom() {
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

                    masterDataTable masterDataTable = QuarirenApplication.getDaoSession().getMasterDataTableDao()
                            .queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                                    masterDataTableDao.Properties.ParentLookupType.isNotNull(), masterDataTableDao.Properties.DeleteFlag.eq("F")).list().get(0);
                    String parentLookUpType = masterDataTable.getParentLookupType();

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
                            // Compares against lookUpCode with the row code as receiver, so a null
                            // lookUpCode simply matches nothing.
                            if (symptomMasterDataTable.getLookupCode().equals(lookUpCode)) {
                                String symCode= " (" + symptomMasterDataTable.getValue() + ")-" + symptomMasterDataTable.getDescription();
                                tvActiveSytmCode.setText(symCode);
                                // Adds 1 to skip the leading "Select" entry. For example, the
                                // third symptom (index 2) is popup position 3.
                                symptomSelectedPosition = symptomList.indexOf(symptomMasterDataTable) + 1;
                                // The text view's tag holds its index into symptomCodes. The
                                // matched code is written to that slot.
                                symptomCodes.set((Integer) tvActiveSytmCode.getTag(), symptomMasterDataTable.getLookupCode());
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
     * Returns the first failing precondition as a message, or null when the symptom picker may
     * open. The checks run in order: model, then model 2 when configured as mandatory, then
     * customer type.
     */
    private String isModelConditionValid() {
        if (TextUtils.isEmpty(modelCode)) {
            return String.format(getString(R.string.sku_error), AppConfig.getInstance().getModel(), AppConfig.getInstance().getProduct(), getString(R.string.tab));
        } else if (AppConfig.getInstance().getIsModel2Mandatory().equalsIgnoreCase("TRUE") && TextUtils.isEmpty(modelCode2)) {
            // The same message as for the first model, with " 2" appended to the model label.
            return String.format(getString(R.string.sku_error), AppConfig.getInstance().getModel() + " 2", AppConfig.getInstance().getProduct(), getString(R.string.tab));
        } else if (TextUtils.isEmpty(customerType)) {
            return getResources().getString(R.string.customer_code_error) + " from customer tab";
        } else {
            return null;
        }
    }

    /**
     * Maps a parent lookup type to the value used to filter child master rows. An empty or unknown
     * type returns "". For BRND, PROD, PCAT and MODECALL the screen's own code is used unless
     * isForced is true and value is non-empty. CTYP and CTYPE always use the screen fields.
     * SYMPCALL, DEFCCALL and REPRCALL return value as given, which may be null.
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

    /**
     * Appends to symptomCodeList without clearing it first. An empty list adds nothing, not even
     * the "Select" entry.
     */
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
     * Binds the form containers, add buttons, submit button and toolbar views, and applies theme
     * colours.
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
        ivMenu.setOnClickListener(this);


        title.setText(getString(R.string.fault_parts));

        // Must run after the toolbar views above are bound, because it sets their visibility.
        setVisibilityOfViews();


        // Submit is hidden unless the launching intent passes isShowSubmit as true.
        if (getIntent().getBooleanExtra("isShowSubmit", false)) {
            findViewById(R.id.tv_submit).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_submit).setVisibility(View.GONE);
        }

        // The fresh defective section is shown only when configured as "TRUE", in any letter case.
        if (AppConfig.getInstance().getShowFreshDefective().equalsIgnoreCase("TRUE")) {
            findViewById(R.id.fresh_defective_part).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.fresh_defective_part).setVisibility(View.GONE);
        }


    }


    /**
     * Loads the themed icons from the first icon table row into the add buttons and toolbar. The
     * target views must already be bound.
     */
    private void setIcon() {
        List<AppIconTable> appIconTableList = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if (!appIconTableList.isEmpty()) {
            appIconTable = appIconTableList.get(0);
        } else {
            // With no stored row, a new empty AppIconTable is used so the loads below still run.
            // The placeholder icon covers each view while loading.
            appIconTable = new AppIconTable();

        }

        // Both add buttons share the same icon.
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

    /**
     * The toolbar on this screen shows only the logo and menu. Sort, filter and view are hidden.
     */
    private void setVisibilityOfViews() {

        ivFilter.setVisibility(View.GONE);
        ivSort.setVisibility(View.GONE);
        ivLogo.setVisibility(View.VISIBLE);
        ivView.setVisibility(View.GONE);
    }

}
