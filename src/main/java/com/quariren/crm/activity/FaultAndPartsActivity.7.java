package com.quariren.crm.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.quariren.crm.AsynTaskClasses.DocumentAsyncTask;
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
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.partnerMaster;
import fenraDor.partnerMasterDao;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FaultAndPartsActivity extends BaseActivity implements AppConts, ServerResponseListener, View.OnClickListener, ListSelectListener, DatePickerDialog.OnDateSetListener, ImageNameListner, ResetSDRListener, RemoveImageListner, PermissionListener {

    private LinearLayout formSetFreshDefect;


    private View parentView;

    private ArrayList<PopUpValues> defectCodeList;

    private ArrayList<PopUpValues> makerCodeList;
    private ArrayList<PopUpValues> partnerCodeList;

    private ArrayList<PopUpValues> partNewList;

    private Activity activity;
    /**
     * Positions passed to the pickers as the initially selected entry.
     */
    private int defectSelectedPosition = 0;
    private String imageName;
    private String imageId;
    private ArrayList<ArrayList<SubmitCallData.DocValue>> imageList;
    private ArrayList<ImageListAdapter> newPartAdapterList;
    private ArrayList<ImageListAdapter> sdrAdapterList;
    private int sdrIndex;
    private String newPartOrSdr;

    private String brandCode;


    private int markerPos = 0, freshDefPos = 0;

    private DatePickerDialog dialog;
    /**
     * Keyed by the row index stored in each fresh/defective row's tags.
     */
    private HashMap<Integer, String> freshDefectivePCUniqueHashMap = new HashMap<>();
    private TextView tvFDDesc;
    private TextView tvFDMaker;

    private String productCode;

    private AppIconTable appIconTable;


    private boolean submitClicked = false;
    /**
     * Ids of saved fresh/defective rows the user removed from the form.
     */
    private ArrayList<Long> removedFreshDefRowIds;

    private void showDefectDialog(String productCode) {
        // A null result means the model conditions passed; any other value is the message shown
        // instead of the dialog.
        String error = isModelConditionValid();
        if (error == null) {
            // The master-data queries run off the UI thread, with the spinner covering the wait.
            new AsyncTask<String, Void, List<masterDataTable>>() {

                @Override
                protected void onPreExecute() {
                    startSppiner();
                }

                @Override
                protected List<masterDataTable> doInBackground(String... params) {
                    String prodCode = params[0];
                    // Learns the lookup type that defect rows hang under from the first active
                    // defect row that has one, then maps the product code to a parent code of that
                    // type.
                    String LookUpType = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("defectMaster"), masterDataTableDao.Properties.ParentLookupType.isNotNull(), masterDataTableDao.Properties.DeleteFlag.eq("F")).list().get(0).getParentLookupType();
                    String priLookupCode = getParentLookUpType(LookUpType, prodCode, false);

                    List<masterDataTable> masterDataTableList1;

                    // With no brand every active defect is offered. With a brand but no parent
                    // code, a "TRUE" brand-filter config drops the brand condition, and any other
                    // value keeps it.
                    if (TextUtils.isEmpty(brandCode)) {
                        masterDataTableList1 = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("defectMaster"), masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
                    } else if (TextUtils.isEmpty(priLookupCode)) {

                        if (AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE")) {
                            masterDataTableList1 = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("defectMaster"), masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
                        } else {
                            masterDataTableList1 = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("defectMaster"), masterDataTableDao.Properties.Brand.eq(brandCode), masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
                        }

                    } else {
                        // With a parent code, defects match that code or have no parent type at
                        // all, so generic defects stay selectable for every product.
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
                        // The list is rebuilt on every open, so it is cleared first; otherwise
                        // reopening would append a second copy of every entry.
                        defectCodeList.clear();
                        // The "Select" placeholder sits at index 0, so dialog positions are one
                        // higher than positions in masterDataTableList.
                        PopUpValues popUpValues = new PopUpValues();
                        popUpValues.setValue(ParserString.SELECT_VALUE);
                        popUpValues.setName("Select");
                        defectCodeList.add(popUpValues);

                        for (masterDataTable masterDataTable : masterDataTableList) {
                            PopUpValues popUpValues1 = new PopUpValues();
                            popUpValues1.setValue(masterDataTable.getLookupCode());
                            // Label format: value "D12" with description "Cracked" gives "
                            // (D12)-Cracked".
                            popUpValues1.setName(" (" + masterDataTable.getValue() + ")-" + masterDataTable.getDescription());
                            defectCodeList.add(popUpValues1);
                        }
                        CustomPopupSearchListDialog customListDialog = new CustomPopupSearchListDialog(activity, "defectCodeList", defectSelectedPosition, defectCodeList, FaultAndPartsActivity.this, false, getString(R.string.defect_part));
                        customListDialog.show();
                        // Attributes are copied and set after show(), so the dialog is sized to
                        // content width and full screen height.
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
            // Unlike showDefectDialog, productCode is compared directly against ParentLookupCode
            // here, without mapping it to a parent code first.
            masterDataTableList = masterDataTableDao1.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("defectMaster"), masterDataTableDao.Properties.Brand.eq(brandCode), masterDataTableDao.Properties.DeleteFlag.eq("F")).whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(productCode), masterDataTableDao.Properties.ParentLookupType.isNull()).orderAsc(masterDataTableDao.Properties.Description).list();
        }
        fillDefectList(masterDataTableList);
    }

    /**
     * Appends without clearing, so the caller must pass in an empty defectCodeList. An empty query
     * result leaves the list untouched, with no "Select" entry.
     */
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

    private void addFreshDefectForm() {
        View freshDefectForm = LayoutInflater.from(activity).inflate(R.layout.fault_and_parts_fresh_defective_with_serial_form_set_item, null);
        final TextView tvPartDescFreshDef = (TextView) freshDefectForm.findViewById(R.id.tv_part_desc_fresh_def);
        tvPartDescFreshDef.setTextColor(ColorUtil.getInstance().getC7());
        final TextView tvMaker = (TextView) freshDefectForm.findViewById(R.id.tv_maker);
        tvMaker.setTextColor(ColorUtil.getInstance().getC7());
        final ImageView imMinus = (ImageView) freshDefectForm.findViewById(R.id.im_minus);
        int freshDefectCount = formSetFreshDefect.getChildCount();

        // The tag is the child count before the add, i.e. the new row's index. The minus icon
        // carries the same value, which removeDefectiveViews uses as the key into
        // freshDefectivePCUniqueHashMap.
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
                // The pickers are shared by all rows, so the clicked row's text view is remembered
                // for the selection callback to update.
                tvFDDesc = tvPartDescFreshDef;
                showNewPartDefect("freshDefective", freshDefPos, getString(R.string.fresh_defective), partNewList);
            }
        });
        freshDefectForm.findViewById(R.id.ll_maker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The maker picker is shared too; this records which row's maker field receives
                // the choice.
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


        // Rows built here are marked as not yet stored, unlike rows filled from saved data.
        freshDefectForm.findViewById(R.id.ll_part_desc_fresh_def).setTag(R.id.isAlreadyInDb, "NO");
        formSetFreshDefect.addView(freshDefectForm);

        // The first row hides its minus icon so at least one row always remains. Only it shows the
        // heading; later rows keep the heading INVISIBLE so their layout still lines up.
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
     * Removes a fresh/defective row when its minus icon is tapped.
     */
    private void removeDefectiveViews(View v) {
        ViewGroup viewGroup = (ViewGroup) v.getParent();
        // A Long tag on the row holds the id of a saved record. It is collected so the saved
        // record can be dealt with when the form is submitted.
        if (viewGroup.getTag() != null) {
            removedFreshDefRowIds.add((Long) viewGroup.getTag());
        }
        if (viewGroup != null) {
            formSetFreshDefect.removeView(viewGroup);

        }
        int tagId = (Integer) v.getTag();

        // Drops the row's entry from the uniqueness map so its value can be chosen again in
        // another row.
        freshDefectivePCUniqueHashMap.remove(tagId);
    }

    private void showMakerDialog() {

        // An empty list means no maker master data, so an error is shown instead of an empty
        // picker.
        if (makerCodeList.size() > 0) {
            CustomPopupListDialog customListDialog = new CustomPopupListDialog(activity, "makerCodeList", markerPos, makerCodeList, this, false, getString(R.string.maker));
            customListDialog.show();
        } else {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }

    }

    /**
     * Fills makerCodeList with a "Select" entry at index 0 followed by makers sorted by
     * description. With no rows it stays empty, which showMakerDialog treats as an error.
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


    /**
     * The dealer id is each entry's value and the dealer name its label, sorted by name with
     * "Select" first.
     */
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


    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        // Both branches upload the picked file and attach the result to the list chosen by
        // newPartOrSdr and sdrIndex. Those fields must be set before the picker is launched.
        if (requestCode == 1111 && resultCode == RESULT_OK) {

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
                        if ("sdrList".equalsIgnoreCase(newPartOrSdr)) {
                            imageListAdapter = sdrAdapterList.get(sdrIndex);
                            docValue1.setNewPartORSDRList("sdrList");
                        } else {
                            imageListAdapter = newPartAdapterList.get(sdrIndex);
                            docValue1.setNewPartORSDRList("newPartList");
                        }
                        // imageList and the adapters are indexed by the same sdrIndex, so both are
                        // updated to stay in step.
                        imageList.get(sdrIndex).add(docValue1);
                        imageListAdapter.addObject(docValue1);
                    } else {
                        // A null result means the upload failed; the message includes the size
                        // limit.
                        Utility.getInstance().showSnackBar(FaultAndPartsActivity.this, parentView, getString(R.string.file_upload_error, UPLOAD_FILE_SIZE_IN_MB), ColorUtil.getInstance().getC11());
                    }
                }
            }.execute(data);
        } else if (requestCode == 2222 && resultCode == RESULT_OK) {
            try {
                if (data.getData() != null) {
                    int takeFlags = data.getFlags();
                    // Only the read grant is kept, since a persistable permission can be taken
                    // only for read or write grant flags. Holding it keeps the URI readable after
                    // this result.
                    takeFlags &= (Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    getContentResolver().takePersistableUriPermission(data.getData(), takeFlags);
                }
            } catch (Exception ex) {
                // A failure to persist the permission is logged, and the upload is still
                // attempted.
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
        // Passed on to the base activity for every request code, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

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
                // Guards against double submission. Nothing in this class resets the flag, so
                // every tap after the first is ignored.
                if (submitClicked) {
                    return;
                }
                submitClicked = true;
                submitDataInDb();
                break;


        }
    }


}
