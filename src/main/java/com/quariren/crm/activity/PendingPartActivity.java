/*
 * Edits the pending parts recorded for one call, one row per part holding symptom, defect, part,
 * quantity, chargeable status and attachments. onCreate reads the call's codes from the intent
 * extras, builds the part and chargeable pick lists on a background task, then adds a row for each
 * stored pendingPartTable record, or one blank row. Per-row state sits in index-keyed collections
 * whose positions must match the row's position in forms and its views' integer tags. Pick dialogs
 * answer through onItemSelect, which writes into the row views stored as active before opening.
 * Submit validates editable rows, replaces the call's unlocked records and documents, and closes.
 */
package com.quariren.crm.activity;

import android.Manifest;
import android.app.Activity;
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
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.quariren.crm.dto.PendingPartFormModel;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.CallListResponse;
import com.quariren.crm.gsonModels.ValidatePartPendingResponse;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.DaoSession;
import fenraDor.DocumentTable;
import fenraDor.DocumentTableDao;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.customerDetailTable;
import fenraDor.customerDetailTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.partMaster;
import fenraDor.partMasterDao;
import fenraDor.partModelMapMaster;
import fenraDor.partModelMapMasterDao;
import fenraDor.pendingPartTable;
import fenraDor.pendingPartTableDao;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONObject;

public class PendingPartActivity extends BaseActivity implements AppConts, ServerResponseListener, View.OnClickListener, ListSelectListener, ImageNameListner, RemoveImageListner, PermissionListener {

    /**
     * Stamped as the event type on each DocValue rebuilt from stored documents and handed to every
     * DocumentAsyncTask started from the image dialog.
     */
    public static final String EVENT_TYPE = "CALL";
    /**
     * Document group passed to CustomImageDialog when a row's attach button opens it.
     */
    private static final String DOC_GROUP = "1";
    private int DELAY_TIME = 2000;
    private View parentView;
    private Activity activity;
    /**
     * Call context copied from the intent extras in onCreate. svrChrgStatus is set later in
     * fectchPendingPartList from the call's chargeable flag ("Yes" or "No") and is the default
     * text of every row's chargeable field. modelCode2 only becomes required when the config's
     * second-model flag is TRUE.
     */
    private String brandCode, productCatCode, productCode, modelCode, lookUpCode, dateOfPurchase, svrChrgStatus, warrantyStatus, modelCode2;
    private String partCode;
    /**
     * Read with getInt, so a missing extra gives 0; it is sent as a string in the part validation
     * request.
     */
    private int pendingReason;
    /**
     * The part and chargeable text views of the row whose picker is open; onItemSelect writes the
     * picked value into them, so they must be set before each dialog is shown.
     */
    private TextView tvActivePatrs, tvActiveChrgStatus;
    /**
     * Preselected positions for the pick dialogs. They are shared by all rows, so opening a picker
     * on one row preselects whatever was last chosen on any row.
     */
    private int symptomSelectedPosition = 0;
    private int defectSelectedPosition = 0;
    private int partsSelectedPosition = 0;
    /**
     * Symptom and defect text views of the row whose picker is open; onItemSelect and
     * notShowSymptomDialog write into them.
     */
    private TextView tvActiveSymptomCode, tvActiveDefectCode;
    /**
     * Lookup codes chosen per row, indexed by row position: addForm appends "" for each new row,
     * pickers and setTextOnView overwrite the slot, removeView deletes it. submitDataInDb falls
     * back to these when a row's text can't be found in the last loaded pick list.
     */
    private ArrayList<String> defectiveCode, symptomCodes;
    private LinearLayout forms;
    private ImageView addFormBtn;
    /**
     * Pick-list entries shown by the dialogs. The symptom, defect and part lists start with a
     * "Select" placeholder, so a master row at list index n sits at dialog position n + 1.
     */
    private ArrayList<PopUpValues> symptomCodeList, defectCodeList, partsList, chargableArray;
    /**
     * Maps keyed by row position. partUniqueHashMap holds the part code per row and drives the
     * duplicate-part check and the quantity limit; the symptom and defect maps are only filled
     * from stored editable records.
     */
    private HashMap<Integer, String> symptomUniqueHashMap, defectUniqueHashMap, partUniqueHashMap;
    private AppIconTable appIconTable;
    private RecyclerView attachmentListDefective;
    private TextView tempChargeStatus;
    /**
     * Decides whether the next row added shows its minus button. It stays false when the call has
     * no stored rows, so the single blank row can't be removed.
     */
    private boolean isShowMinusIcon;
    /**
     * Blocks a second submit while the first is running; each validation failure resets it so the
     * user can retry after fixing the row.
     */
    private boolean submitClicked = false;
    /**
     * Part selection held while the server validates it; onSuccess applies or drops it and then
     * clears these fields.
     */
    private String tempPendingPartName, tempPendingPartCode;
    private int chargablePos = -1;
    /**
     * Tool bar View widgets
     */
    private TextView title;
    private ImageView ivLogo, ivFilter, ivSort, ivMenu;
    private View ivView;
    /**
     * Kept so that a granted camera or storage permission can resume the dialog's camera or
     * gallery action in onRequestPermissionsResult.
     */
    private CustomImageDialog customImageDialog;
    /**
     * Set through imageNameListner by the image dialog, then passed to the DocumentAsyncTask that
     * handles the capture or pick result.
     */
    private String imageName, imageId;
    /**
     * Row whose attach button opened the image dialog; onActivityResult adds the new attachment to
     * that row's list and adapter.
     */
    private int sdrIndex;
    /**
     * One attachment list per row, kept parallel to sdrAdapterList; submitDataInDb reads
     * attachments from here, not from the adapters.
     */
    private ArrayList<ArrayList<SubmitCallData.DocValue>> imageList;
    private ArrayList<ImageListAdapter> sdrAdapterList;
    private ImageView imageViewToshowAttachment;
    private PendingPartFormModel currentFormObj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initViews looks up its views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pending_parts_fragment);
        activity = this;

        // Every code used for filtering the pick lists and for the validation request comes from
        // these extras; without a bundle they stay null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            brandCode = bundle.getString("brand");
            productCatCode = bundle.getString("product_category");
            productCode = bundle.getString("product");
            modelCode = bundle.getString("model");
            modelCode2=bundle.getString("secondmodel");
            lookUpCode = bundle.getString("complaintCode");
            dateOfPurchase = bundle.getString("dateOfPurchase");
            pendingReason = bundle.getInt("pendingReason");
            warrantyStatus = bundle.getString("warrantyStatus");
        }
        // Order matters: initViews finds forms and the add button, setIcon loads appIconTable that
        // addForm reads for row icons, and createObjects allocates the collections that
        // fetchAllList fills before rows are added.
        startSppiner();
        initViews();
        setIcon();
        createObjects();
        fetchAllList();
        stopSppiner();
    }

    /**
     * Builds the adapter for one row's attachment strip and appends it together with an empty
     * attachment list, so both lists grow by one per row and stay aligned with forms.
     * isdeleteRequired is false for queued or delivered rows; index tells the adapter which row it
     * belongs to.
     */
    private void setAdapter(RecyclerView attachmentListrv, boolean isdeleteRequired, int index) {
        ImageListAdapter attachmenListAdapter = new ImageListAdapter(this, isdeleteRequired, this, index);
        sdrAdapterList.add(attachmenListAdapter);
        imageList.add(new ArrayList<SubmitCallData.DocValue>());
        // Attachments scroll horizontally within the row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        attachmentListrv.setLayoutManager(linearLayoutManager);
        attachmentListrv.setItemAnimator(new DefaultItemAnimator());
        attachmentListrv.setAdapter(attachmenListAdapter);
    }

    /**
     * Builds the part and chargeable lists off the main thread, then adds the rows in
     * onPostExecute on the main thread, so rows only exist once partsList is filled.
     */
    private void fetchAllList() {
        AsyncTask<Void, Void, String> listAsync = new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... voids) {
                createPartList();
                createChargableList();
                return "1";
            }

            @Override
            protected void onPostExecute(String s) {
                // The background step returns "1" unconditionally, so rows are added whenever the
                // task completes.
                if (s.equalsIgnoreCase("1"))
                    fectchPendingPartList();
            }
        };
        listAsync.execute();
    }

    /**
     * Two fixed entries: "YES" with value "Y" and "NO" with value "N". The picked name is written
     * into the row's chargeable text, and submitDataInDb maps it back to Y when it equals "Yes"
     * ignoring case, otherwise N.
     */
    private void createChargableList() {
        String[] values = new String[]{"YES", "NO"};
        chargableArray = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            PopUpValues cv = new PopUpValues();
            cv.setName(values[i]);
            if (i==0)
            cv.setValue("Y");
            else
                cv.setValue("N");
            chargableArray.add(cv);
        }
    }

    /**
     * Fills partsList with the active parts mapped to the call's model(s). When the config makes
     * the second model mandatory and it is empty, the method returns early and partsList stays
     * empty, which makes showDefectPartDialog show the model selection error instead of a picker.
     */
    private void createPartList() {
        if (AppConfig.getInstance().getIsModel2Mandatory().equalsIgnoreCase("TRUE")) {
            if (TextUtils.isEmpty(modelCode2)) {
                return;
            }
        }
        // Only parts whose Status is "F", ordered by English description, joined to the model map
        // on part number equal to part code.
        QueryBuilder<partMaster> durationQueryBuilder = QuarirenApplication.getDaoSession().getPartMasterDao().queryBuilder().where(partMasterDao.Properties.Status.eq("F")).orderAsc(partMasterDao.Properties.DescEng);
        Join<partMaster, partModelMapMaster> call_order_join = durationQueryBuilder.join(partMasterDao.Properties.PartNo, partModelMapMaster.class, partModelMapMasterDao.Properties.PartCode);
        // With only the first model, the join keeps map rows for that model whose DeleteFlag is
        // "F".
        if (!TextUtils.isEmpty(modelCode) && TextUtils.isEmpty(modelCode2))
            call_order_join.where(partModelMapMasterDao.Properties.Model.eq(modelCode), partModelMapMasterDao.Properties.DeleteFlag.eq("F"));
        // With a second model, map rows for either model qualify; e.g. modelCode "M1" and
        // modelCode2 "M2" keep parts mapped to M1 or M2. With neither model set, no model
        // condition is added to the join.
        if (!TextUtils.isEmpty(modelCode2))
            call_order_join.whereOr(partModelMapMasterDao.Properties.Model.eq(modelCode), partModelMapMasterDao.Properties.Model.eq(modelCode2)).where(partModelMapMasterDao.Properties.DeleteFlag.eq("F"));

        List<partMaster> list = durationQueryBuilder.list();
        // The placeholder is only added when parts were found, so an empty query leaves partsList
        // empty and triggers the error path.
        if (list.size() > 0) {

            PopUpValues selectPart = new PopUpValues();
            selectPart.setName("Select");
            selectPart.setValue(ParserString.SELECT_VALUE);
            partsList.add(selectPart);
            for (partMaster partData : list) {
                PopUpValues value = new PopUpValues();
                value.setValue(partData.getPartNo());
                // Display name " (partNo)-description". submitDataInDb looks a row's part up with
                // indexOf on a PopUpValues carrying only the displayed name, so the text set on a
                // row must keep exactly this form.
                value.setName(" (" + partData.getPartNo() + ")-" + partData.getDescEng());
                partsList.add(value);

            }
        }

    }

    private void setTextOnViewForCallClosure(CallListResponse.PendingPartValues pendingData, int position) {
        masterDataTableDao maderMaster = QuarirenApplication.getDaoSession().getMasterDataTableDao();

        if (!TextUtils.isEmpty(pendingData.getSymptom())) {
            List<masterDataTable> masterData = maderMaster.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"), masterDataTableDao.Properties.LookupCode.eq(pendingData.getSymptom())).list();
            if (masterData.size() > 0) {
                TextView symptomValue = forms.getChildAt(position).findViewById(R.id.tv_symptom_code);
                symptomValue.setText("(" + masterData.get(0).getValue() + ")-" + masterData.get(0).getDescription());
            }
        }
        if (!TextUtils.isEmpty(pendingData.getDefect())) {
            List<masterDataTable> masterDefectData = maderMaster.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("defectMaster"), masterDataTableDao.Properties.LookupCode.eq(pendingData.getDefect())).list();
            if (masterDefectData.size() > 0) {
                TextView defectValue = forms.getChildAt(position).findViewById(R.id.tv_defect_code);
                defectValue.setText("(" + masterDefectData.get(0).getValue() + ")-" + masterDefectData.get(0).getDescription());
            }
        }
        if (!TextUtils.isEmpty(pendingData.getPartCode())) {
            List<partMaster> masterPartdData = QuarirenApplication.getDaoSession().getPartMasterDao().queryBuilder().where(partMasterDao.Properties.MasterType.eq("partMaster"), partMasterDao.Properties.PartNo.eq(pendingData.getPartCode()), partMasterDao.Properties.Status.eq("F")).list();
            if (masterPartdData.size() > 0) {
                TextView partValue = forms.getChildAt(position).findViewById(R.id.tv_parts);
                partValue.setText(" (" + masterPartdData.get(0).getPartNo() + ")-" + masterPartdData.get(0).getDescEng());
            }
        }
        if (!TextUtils.isEmpty(pendingData.getPendingQty())) {
            TextView tvQty = forms.getChildAt(position).findViewById(R.id.tv_pending_qty);
            tvQty.setText(pendingData.getPendingQty());
        }
    }

    /**
     * Wires the add-row and submit buttons and the toolbar; the back menu icon finishes the screen
     * through onClick.
     */
    private void initViews() {
        parentView = findViewById(R.id.pending_part);
        forms = (LinearLayout) findViewById(R.id.ll_form_con);
        addFormBtn = (ImageView) findViewById(R.id.img_add_form);
        addFormBtn.setOnClickListener(this);
        TextView postCallOrd = (TextView) findViewById(R.id.tv_submit_btn);
        postCallOrd.setOnClickListener(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        ivLogo = (ImageView) toolbar.findViewById(R.id.im_logo);
        ivSort = (ImageView) toolbar.findViewById(R.id.iv_sorting);
        ivFilter = (ImageView) toolbar.findViewById(R.id.im_filter);
        ivMenu = (ImageView) toolbar.findViewById(R.id.iv_menu);
        ivView = toolbar.findViewById(R.id.im_view);
        title.setText(getString(R.string.tilte_pending_part));
        ivMenu.setOnClickListener(this);
        setVisibilityOfViews();
        //hide or show submit button
        if (getIntent().getBooleanExtra("isShowSubmit", false)) {
            findViewById(R.id.tv_submit_btn).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_submit_btn).setVisibility(View.GONE);
        }
        postCallOrd.setTextColor(ColorUtil.getInstance().getC1());
    }

    /**
     * Uses the first AppIconTable row for the toolbar and add-row icons. With no row a new empty
     * AppIconTable is used so the getIc calls still have an object to read, and the placeholder
     * drawable fills each view.
     */
    private void setIcon() {
        List<AppIconTable> appIconList = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if (!appIconList.isEmpty()) {
            appIconTable = appIconList.get(0);
        } else {
            appIconTable = new AppIconTable();
        }
        Picasso.with(this).load(appIconTable.getIc28())
                .placeholder(R.drawable.user_icon)
                .into(addFormBtn);

        Picasso.with(this).load(appIconTable.getIc125())
                .placeholder(R.drawable.user_icon)
                .into(ivLogo);
        Picasso.with(this).load(appIconTable.getIc100())
                .placeholder(R.drawable.user_icon)
                .into(ivFilter);
        Picasso.with(this).load(appIconTable.getIc108())
                .placeholder(R.drawable.user_icon)
                .into(ivMenu);
        Picasso.with(this).load(appIconTable.getIc39())
                .placeholder(R.drawable.user_icon)
                .into(ivSort);
    }

    /**
     * This screen shows only the logo and the menu icon of the shared toolbar.
     */
    private void setVisibilityOfViews() {
        ivFilter.setVisibility(View.GONE);
        ivSort.setVisibility(View.GONE);
        ivLogo.setVisibility(View.VISIBLE);
        ivView.setVisibility(View.GONE);
    }

    /**
     * Inflates one entry row and registers it in every per-row collection. index is taken from the
     * child count before the row is added, so it equals the row's future position in forms and the
     * size of the parallel lists. isEnableMode is false for queued or delivered rows and turns off
     * attachment deletion in the row's adapter.
     */
    private void addForm(boolean isEnableMode) {
        int index = forms.getChildCount();
        View layout = LayoutInflater.from(activity).inflate(R.layout.pending_part_entry_set, null);

        /**
         * ic123 = Attachment Icon
         */
        ImageView attachBtn = (ImageView) layout.findViewById(R.id.img_attach_btn);
        Picasso.with(this).load(appIconTable.getIc123())
                .placeholder(R.drawable.user_icon)
                .into(attachBtn);

        final TextView tvSymptom = (TextView) layout.findViewById(R.id.tv_symptom_code);
        tvSymptom.setTextColor(ColorUtil.getInstance().getC7());
        final TextView tvDefectCode = (TextView) layout.findViewById(R.id.tv_defect_code);
        final TextView tvStatus = (TextView) layout.findViewById(R.id.tv_chrg_sts);
        final LinearLayout chagableStatus = layout.findViewById(R.id.ll_chg_status);
        tvDefectCode.setTextColor(ColorUtil.getInstance().getC7());
        tvStatus.setTextColor(ColorUtil.getInstance().getC7());
        TextView tvParts = (TextView) layout.findViewById(R.id.tv_parts);
        enableMarquee(tvDefectCode);
        enableMarquee(tvParts);

        // These tags carry the row position; pickers and onItemSelect read them to find the row's
        // slot in symptomCodes, defectiveCode and partUniqueHashMap, and removeView rewrites them.
        tvSymptom.setTag(index);
        tvDefectCode.setTag(index);
        tvParts.setTag(index);
        tvStatus.setTag(index);
        tvParts.setTextColor(ColorUtil.getInstance().getC7());
        final ImageView removeBtn = (ImageView) layout.findViewById(R.id.im_minus);
        /**
         * ic126 = Minus Icon
         */
        Picasso.with(this).load(appIconTable.getIc126())
                .placeholder(R.drawable.user_icon)
                .into(removeBtn);

        EditText tvPendingQty = (EditText) layout.findViewById(R.id.tv_pending_qty);
        tvPendingQty.setTextColor(ColorUtil.getInstance().getC7());
        // setAdapter appends this row's adapter and attachment list at position index.
        setAdapter((RecyclerView) layout.findViewById(R.id.image_list), isEnableMode, index);
        // Because index equals the current list size, add(index, "") appends, giving the new row
        // an empty code slot.
        defectiveCode.add((Integer) tvDefectCode.getTag(), "");
        symptomCodes.add((Integer) tvSymptom.getTag(), "");
        removeBtn.setTag(index);
        if (!isShowMinusIcon)
            removeBtn.setVisibility(View.GONE);
        else
            removeBtn.setVisibility(View.VISIBLE);
        // Symptom behaviour depends on two config flags. When the complaint code is not used as
        // symptom, whatever the second flag says, tapping the symptom field opens the searchable
        // symptom picker for this row.
        if (AppConfig.getInstance().getComplaintCodeAsSymptom().equals("FALSE") && AppConfig.getInstance().getChangeComplaintCodeAsSymptom().equals("FALSE")
                || AppConfig.getInstance().getComplaintCodeAsSymptom().equals("FALSE") && AppConfig.getInstance().getChangeComplaintCodeAsSymptom().equals("TRUE")) {
            layout.findViewById(R.id.ll_symptom_code).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvActiveSymptomCode = tvSymptom;
                    showSymptomDialog();
                }
            });
        }

        // Complaint code used as symptom and not changeable: notShowSymptomDialog fills this row
        // from the call's complaint code, and the container is disabled so taps don't open the
        // picker.
        if (AppConfig.getInstance().getComplaintCodeAsSymptom().equals("TRUE") && AppConfig.getInstance().getChangeComplaintCodeAsSymptom().equals("FALSE")) {

            // Set before the query starts because its background result writes into
            // tvActiveSymptomCode.
            tvActiveSymptomCode = tvSymptom;
            notShowSymptomDialog();
            layout.findViewById(R.id.ll_symptom_code).setEnabled(false);
            layout.findViewById(R.id.ll_symptom_code).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvActiveSymptomCode = tvSymptom;
                    showSymptomDialog();
                }
            });
        }

        // Complaint code used as symptom but changeable: the row is prefilled from the complaint
        // code and tapping still opens the picker.
        if (AppConfig.getInstance().getComplaintCodeAsSymptom().equals("TRUE") && AppConfig.getInstance().getChangeComplaintCodeAsSymptom().equals("TRUE")) {
            tvActiveSymptomCode = tvSymptom;
            notShowSymptomDialog();
            layout.findViewById(R.id.ll_symptom_code).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvActiveSymptomCode = tvSymptom;
                    showSymptomDialog();
                }
            });
        }

        // The defect picker needs the row's symptom first, because the defect list can be filtered
        // by the chosen symptom code.
        layout.findViewById(R.id.ll_defect_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvActiveDefectCode = tvDefectCode;

                TextView tvSymptomCode = layout.findViewById(R.id.tv_symptom_code);

                if (!TextUtils.isEmpty(tvSymptomCode.getText().toString().trim())) {
                    // The tag is read at click time, so it reflects any retagging done by
                    // removeView.
                    String sCode = symptomCodes.get((Integer) tvSymptom.getTag());
                    showDefectDialog(sCode);
                } else {
                    Utility.getInstance().showSnackBar(activity, parentView, getString(R.string.syptm_code_error), ColorUtil.getInstance().getC11());
                }
            }
        });

        // Records this row's part view as the target before the part picker opens.
        layout.findViewById(R.id.ll_parts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvActivePatrs = tvParts;
                showDefectPartDialog();
            }
        });

        tvPendingQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    int enterValue = Integer.parseInt(editable.toString());
                    // With no part chosen for this row there is no limit to check.
                    if (TextUtils.isEmpty(partUniqueHashMap.get((Integer) tvParts.getTag())))
                        return;
                    int qtyofSelectedItem = Integer.parseInt(QuarirenApplication.getDaoSession().getPartModelMapMasterDao().queryBuilder().
                            where(partModelMapMasterDao.Properties.PartCode.eq(partUniqueHashMap.get((Integer) tvParts.getTag()))).
                            list().get(0).getQuantity());
                    if (enterValue > qtyofSelectedItem) {
                        tvPendingQty.setText("");
                        Utility.getInstance().showSnackBar(PendingPartActivity.this, parentView, getString(R.string.allowed_qty_error) + " " + (qtyofSelectedItem + 1), ColorUtil.getInstance().getC11());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Records this row's chargeable view as the target before the chargeable picker opens.
        chagableStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvActiveChrgStatus = tvStatus;
                showChargableDialog();
            }
        });

        removeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeView(view);
            }
        });
        // Stored under the sdr_index key so it doesn't clash with other tags; removeView rewrites
        // it and openImageDialog reads it.
        attachBtn.setTag(R.id.sdr_index, index);
        attachBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openImageDialog(view);
            }
        });
        // New rows start as editable; setTextOnView switches stored locked rows to "YES", and
        // submitDataInDb skips those.
        layout.findViewById(R.id.ll_symptom_code).setTag(R.id.isAlreadyInDb, "NO");
        // Added only after all tags and listeners are set, so index matches the row's position in
        // forms.
        forms.addView(layout);
        ((TextView) layout.findViewById(R.id.tv_s)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) layout.findViewById(R.id.tv_d)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) layout.findViewById(R.id.tv_p)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) layout.findViewById(R.id.tv_pq)).setTextColor(ColorUtil.getInstance().getC4());

    }

    /**
     * The choice comes back to onItemSelect as "chagablelist" and is written into
     * tvActiveChrgStatus.
     */
    private void showChargableDialog() {
        CustomPopupListDialog chargableDialog = new CustomPopupListDialog(this, "chagablelist", chargablePos, chargableArray, this, false, getString(R.string.chargable));
        chargableDialog.show();
    }

    /**
     * Marquee scrolling needs a single line and the selected state; the text scrolls at most five
     * times.
     */
    private void enableMarquee(TextView view) {

        view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        view.setSingleLine(true);
        view.setMarqueeRepeatLimit(5);
        view.setSelected(true);
    }

    /**
     * The minus button's parent is the row. The row's adapter, attachment list and codes are
     * removed at the button's index, and the remaining rows are then retagged with their new
     * positions.
     */
    private void removeView(View view) {
        // The parent is the row, because the minus button sits directly in the row layout.
        View mainLayout = (View) view.getParent();
        if (mainLayout != null)
            forms.removeView(mainLayout);
        // The row index as an int, so the ArrayList removes below are by position and shift later
        // rows down, while the HashMap removes are by key and do not shift.
        int index = (int) view.getTag();
        sdrAdapterList.remove(index);
        imageList.remove(index);
        symptomUniqueHashMap.remove(index);
        defectUniqueHashMap.remove(index);
        partUniqueHashMap.remove(index);
        symptomCodes.remove(index);
        defectiveCode.remove(index);
        // The part codes of the later rows move down one key, as their rows move up one position.
        HashMap<Integer, String> shiftedParts = new HashMap<>();
        // Example: with parts at keys 0, 1 and 2, removing row 1 leaves keys 0 and 2, which become
        // 0 and 1.
        for (Integer key : partUniqueHashMap.keySet())
            shiftedParts.put(key > index ? key - 1 : key, partUniqueHashMap.get(key));
        partUniqueHashMap.clear();
        partUniqueHashMap.putAll(shiftedParts);
        // The minus and attach buttons and the row's text views are retagged with their new
        // positions.
        int childCount = forms.getChildCount();
        // After removal every remaining row is renumbered from 0 so the tags again match positions
        // in forms and in the parallel lists.
        for (int i = 0; i < childCount; i++) {
            View v = forms.getChildAt(i);
            ImageView iv = v.findViewById(R.id.im_minus);
            iv.setTag(i);
            iv = v.findViewById(R.id.img_attach_btn);
            iv.setTag(R.id.sdr_index, i);
            v.findViewById(R.id.tv_symptom_code).setTag(i);
            v.findViewById(R.id.tv_defect_code).setTag(i);
            v.findViewById(R.id.tv_parts).setTag(i);

        }
    }

    //region-Get Images From Camera, Gallery
    private void openImageDialog(View view) {
        // Remembers the row so the capture or pick result is attached to it in onActivityResult.
        sdrIndex = (int) view.getTag(R.id.sdr_index);
        customImageDialog = new CustomImageDialog(this, getString(R.string.doc_type), DOC_GROUP, PendingPartActivity.this, this);
        customImageDialog.show();
    }

    /**
     * Hands the camera or gallery result to DocumentAsyncTask with the imageName and imageId set
     * earlier by the dialog and the call id from the extras; the first constructor argument is
     * true for camera and false for gallery.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Get Result Of Camera
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            DocumentAsyncTask documentAsyncTask = new DocumentAsyncTask(true, imageName, imageId, EVENT_TYPE, getApplicationContext(), getIntent().getExtras().getString("callId")) {
                @Override
                protected void onPreExecute() {
                    startSppiner(false);
                }

                @Override
                protected void onPostExecute(SubmitCallData.DocValue docValue) {
                    stopSppiner();
                    if (docValue != null) {
                        // The attachment goes into both the row's list and its adapter so submit
                        // and the shown strip stay in step; a null result means the file was
                        // rejected and the size limit message is shown.
                        imageList.get(sdrIndex).add(docValue);
                        sdrAdapterList.get(sdrIndex).addObject(docValue);
                    } else {
                        Utility.getInstance().showSnackBar(PendingPartActivity.this, parentView, getString(R.string.file_upload_error, UPLOAD_FILE_SIZE_IN_MB), ColorUtil.getInstance().getC11());
                    }
                }
            };
            documentAsyncTask.execute(data);
        }
        // Get Result Of Gallery
        else if (requestCode == 2222 && resultCode == RESULT_OK && data != null) {
            try {
                if (data.getData() != null) {
                    // Keeps only the read grant from the returned flags and asks for it to be
                    // persisted, so the picked document can still be read later when submit copies
                    // it. A failure is logged and the file is processed anyway.
                    int takeFlags = data.getFlags();
                    takeFlags &= Intent.FLAG_GRANT_READ_URI_PERMISSION;
                    getContentResolver().takePersistableUriPermission(data.getData(), takeFlags);
                }
            } catch (Exception e) {
                Logger.getInstance().LogE("onactivityresult", Log.getStackTraceString(e), new SharedPreference(this).getDbOfCurrentCompany());
                GlobalMethods.logNonFatalError(e);
            }
            DocumentAsyncTask documentAsyncTask = new DocumentAsyncTask(false, imageName, imageId, EVENT_TYPE, getApplicationContext(), getIntent().getExtras().getString("callId")) {
                @Override
                protected void onPreExecute() {
                    startSppiner(false);
                }

                @Override
                protected void onPostExecute(SubmitCallData.DocValue docValue) {
                    stopSppiner();
                    if (docValue != null) {
                        imageList.get(sdrIndex).add(docValue);
                        sdrAdapterList.get(sdrIndex).addObject(docValue);
                    } else {
                        Utility.getInstance().showSnackBar(PendingPartActivity.this, parentView, getString(R.string.file_upload_error, UPLOAD_FILE_SIZE_IN_MB), ColorUtil.getInstance().getC11());
                    }
                }
            };
            documentAsyncTask.execute(data);
        }
        // Forwarded so the base class and any fragments still see the result.
        super.onActivityResult(requestCode, resultCode, data);
    }
//endregion

    private void showSymptomDialog() {
        // The symptom list depends on the call's model, so it isn't loaded until the model
        // condition holds.
        String modelConditionError = isModelConditionValid();
        if (modelConditionError != null) {
            Utility.getInstance().showSnackBar(this, parentView, modelConditionError, ColorUtil.getInstance().getC11());
            return;
        }
        new AsyncTask<String, Void, List<masterDataTable>>() {
            @Override
            protected void onPreExecute() {
                startSppiner();
            }

            @Override
            protected List<masterDataTable> doInBackground(String... strings) {
                // The first active symptom row that has a parent lookup type decides what the list
                // is filtered by. The query only keeps non-null types, and an empty result gives
                // "", so getParentLookUpType never switches on null.
                List<masterDataTable> list = QuarirenApplication.getDaoSession().getMasterDataTableDao().
                        queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                        masterDataTableDao.Properties.ParentLookupType.isNotNull(),
                        masterDataTableDao.Properties.DeleteFlag.eq("F")).
                        list();
                String lookUpType= list.isEmpty() ? "" : list.get(0).getParentLookupType();
                // No symptom code is passed, so SYMPCALL, DEFCCALL and REPRCALL types resolve to
                // null and are treated as no parent filter below.
                String parentLookUP=getParentLookUpType(lookUpType, null);
                // Without a brand the list holds every active symptom, ordered by description.
                if (TextUtils.isEmpty(brandCode)) {
                    return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"), masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
                } else {

                    if (TextUtils.isEmpty(parentLookUP)) {
                        // When the config flag reads "TRUE" the brand is not applied; otherwise
                        // only symptoms of the call's brand are listed.
                        if (AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE"))
                            return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"), masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
                        else
                            return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"), masterDataTableDao.Properties.Brand.eq(brandCode), masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
                    } else {
                        // With a parent value, symptoms whose parent code matches it or that have
                        // no parent type are kept; e.g. type "MODECALL" with modelCode "M1" lists
                        // symptoms under M1 plus the unparented ones.
                        if (AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE"))
                            return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"), masterDataTableDao.Properties.DeleteFlag.eq("F")).whereOr( masterDataTableDao.Properties.ParentLookupCode.eq(parentLookUP), masterDataTableDao.Properties.ParentLookupType.isNull()).orderAsc(masterDataTableDao.Properties.Description).list();
                        else
                            return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"), masterDataTableDao.Properties.Brand.eq(brandCode), masterDataTableDao.Properties.DeleteFlag.eq("F")).whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(parentLookUP), masterDataTableDao.Properties.ParentLookupType.isNull()).orderAsc(masterDataTableDao.Properties.Description).list();
                    }
                }
            }

            @Override
            protected void onPostExecute(List<masterDataTable> symptomList) {
                stopSppiner();
                if (symptomList != null && symptomList.size() > 0) {
                    // Rebuilt on every open, so submitDataInDb always matches names against the
                    // most recently loaded symptom list.
                    symptomCodeList.clear();
                    PopUpValues select = new PopUpValues();
                    select.setValue(ParserString.SELECT_VALUE);
                    select.setName("Select");
                    symptomCodeList.add(select);
                    for (masterDataTable masterData : symptomList) {
                        PopUpValues pv = new PopUpValues();
                        pv.setValue(masterData.getLookupCode());
                        pv.setName(" (" + masterData.getValue() + ")-" + masterData.getDescription());
                        symptomCodeList.add(pv);
                    }

                    // The searchable dialog answers through onItemSelect with list name
                    // "symptomCodeList"; its window is resized after show because its attributes
                    // are only final then.
                    CustomPopupSearchListDialog dialog = new CustomPopupSearchListDialog(activity, "symptomCodeList", symptomSelectedPosition, symptomCodeList, PendingPartActivity.this, false, getString(R.string.symptom));
                    dialog.show();
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                    params.copyFrom(dialog.getWindow().getAttributes());
                    params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    params.height = WindowManager.LayoutParams.MATCH_PARENT;
                    dialog.getWindow().setAttributes(params);
                } else {
                    // An empty result shows the generic error and no dialog.
                    Utility.getInstance().showSnackBar(PendingPartActivity.this, parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                }
            }
        }.execute();
    }

    /**
     * Runs the same symptom query as showSymptomDialog, but instead of opening a picker it fills
     * the active row with the symptom whose lookup code equals the call's complaint code.
     */
    private void notShowSymptomDialog() {
        String modelConditionError = isModelConditionValid();
        if (modelConditionError != null) {
            Utility.getInstance().showSnackBar(this, parentView, modelConditionError, ColorUtil.getInstance().getC11());
            return;
        }
        new AsyncTask<String, Void, List<masterDataTable>>() {
            @Override
            protected void onPreExecute() {
                startSppiner();
            }

            @Override
            protected List<masterDataTable> doInBackground(String... strings) {
                List<masterDataTable> list = QuarirenApplication.getDaoSession().getMasterDataTableDao().
                        queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"),
                        masterDataTableDao.Properties.ParentLookupType.isNotNull(),
                        masterDataTableDao.Properties.DeleteFlag.eq("F")).
                        list();
                String lookUpType= list.isEmpty() ? "" : list.get(0).getParentLookupType();
                String parentLookUP=getParentLookUpType(lookUpType, null);
                if (TextUtils.isEmpty(brandCode)) {
                    return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"), masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
                } else {

                    if (TextUtils.isEmpty(parentLookUP)) {
                        if (AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE"))
                            return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"), masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
                        else
                            return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"), masterDataTableDao.Properties.Brand.eq(brandCode), masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
                    } else {
                        if (AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE"))
                            return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"), masterDataTableDao.Properties.DeleteFlag.eq("F")).whereOr( masterDataTableDao.Properties.ParentLookupCode.eq(parentLookUP), masterDataTableDao.Properties.ParentLookupType.isNull()).orderAsc(masterDataTableDao.Properties.Description).list();
                        else
                            return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"), masterDataTableDao.Properties.Brand.eq(brandCode), masterDataTableDao.Properties.DeleteFlag.eq("F")).whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(parentLookUP), masterDataTableDao.Properties.ParentLookupType.isNull()).orderAsc(masterDataTableDao.Properties.Description).list();
                    }
                }
            }

            @Override
            protected void onPostExecute(List<masterDataTable> symptomList) {
                stopSppiner();
                if (symptomList != null && symptomList.size() > 0) {
                    symptomCodeList.clear();

                    PopUpValues select = new PopUpValues();

                    select.setValue(ParserString.SELECT_VALUE);
                    select.setName("Select");
                    symptomCodeList.add(select);
                    for (masterDataTable masterData : symptomList) {
                        PopUpValues pv = new PopUpValues();
                        pv.setValue(masterData.getLookupCode());
                        // The matched entry's code is stored in symptomCodes at the row's tag so
                        // submitDataInDb can fall back to it when the shown name isn't found by
                        // name lookup.
                        if (masterData.getLookupCode().equals(lookUpCode)) {
                            String a = " (" + masterData.getValue() + ")-" + masterData.getDescription();
                            tvActiveSymptomCode.setText(a);
                            // +1 accounts for the "Select" entry; a match at query index 2 is
                            // dialog position 3.
                            symptomSelectedPosition = symptomList.indexOf(masterData) + 1;
                            symptomCodes.set((Integer) tvActiveSymptomCode.getTag(), masterData.getLookupCode());
                        }
                        pv.setName(" (" + masterData.getValue() + ")-" + masterData.getDescription());
                        symptomCodeList.add(pv);
                    }
                    CustomPopupListDialog dialog = new CustomPopupListDialog(activity, "symptomCodeList", symptomSelectedPosition, symptomCodeList, PendingPartActivity.this, false, getString(R.string.symptom));

                } else {
                    Utility.getInstance().showSnackBar(PendingPartActivity.this, parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                }
            }
        }.execute();
    }


    /**
     * Returns null when the model data is complete, otherwise an error message. The second-model
     * check runs last, so when both models are missing its message is the one returned.
     */
    private String isModelConditionValid() {
        String errorMssg = null;
        if (TextUtils.isEmpty(modelCode)) {
            errorMssg = String.format(getString(R.string.sku_error), AppConfig.getInstance().getModel(), AppConfig.getInstance().getProduct(), getString(R.string.tab));
        }
        if (AppConfig.getInstance().getIsModel2Mandatory().equalsIgnoreCase("TRUE"))
            if (TextUtils.isEmpty(modelCode2)) {
                errorMssg = String.format(getString(R.string.sku_error), AppConfig.getInstance().getModel()+" 2", AppConfig.getInstance().getProduct(), getString(R.string.tab));
            }

            return errorMssg;
    }

    /**
     * Turns the parent lookup type of the master rows into the value of this call to filter by.
     * Symptom, defect and repair types use the code passed in, which is null for symptom queries;
     * any other type gives "".
     */
    private String getParentLookUpType(String lookUpType, String symptomCode) {
        /**
         * ----------------------------------------------
         *              CALL
         * SYMP=SYMPCALL
         * DEF=DEFCCALL
         * MODE=MODECALL
         * PCAT=PCAT
         * BRND=BRND
         * PROD=PROD
         * REPR=REPRCALL
         * ---------------------------------------------
         */
        switch (lookUpType) {
            case "SYMPCALL":
            case "DEFCCALL":
                return symptomCode;
            case "REPRCALL":
                return symptomCode;
            case "BRND":
                return brandCode;
            case "MODECALL":
                return modelCode;
            case "PCAT":
                return productCatCode;
            case "PROD":
                return productCode;
            default:
                return "";
        }
    }

    /**
     * Loads the defect list filtered like the symptom list, but symptomCode is passed to the
     * background step so a SYMPCALL parent type filters defects by the row's chosen symptom.
     */
    private void showDefectDialog(String symptomCode) {
        String modelConditionError = isModelConditionValid();
        if (modelConditionError != null) {
            Utility.getInstance().showSnackBar(this, parentView, modelConditionError, ColorUtil.getInstance().getC11());
            return;
        }
        new AsyncTask<String, Void, List<masterDataTable>>() {

            @Override
            protected void onPreExecute() {
                startSppiner();
            }

            @Override
            protected List<masterDataTable> doInBackground(String... strings) {
                String uniqueParentLookUpType = strings[0];
                List<masterDataTable> list = QuarirenApplication.getDaoSession().getMasterDataTableDao().
                        queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("defectMaster"),
                        masterDataTableDao.Properties.ParentLookupType.isNotNull(),
                        masterDataTableDao.Properties.DeleteFlag.eq("F")).
                        list();
                String lookUpType= list.isEmpty() ? "" : list.get(0).getParentLookupType();
                // Example: parent type "SYMPCALL" and symptom code "S10" give parent value "S10",
                // so defects with parent code S10 or no parent type are listed.
                String parentLookUP=getParentLookUpType(lookUpType, uniqueParentLookUpType);
                if (TextUtils.isEmpty(brandCode)) {
                    return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("defectMaster"), masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
                } else {
                    if (TextUtils.isEmpty(parentLookUP)) {
                        if (AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE"))
                            return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("defectMaster"), masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
                        else
                            return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("defectMaster"), masterDataTableDao.Properties.Brand.eq(brandCode), masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
                    } else {
                        if (AppConfig.getInstance().getBrandFilterForSymptomAndDefect().equals("TRUE"))
                            return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("defectMaster"), masterDataTableDao.Properties.DeleteFlag.eq("F")).whereOr( masterDataTableDao.Properties.ParentLookupCode.eq(parentLookUP), masterDataTableDao.Properties.ParentLookupType.isNull()).orderAsc(masterDataTableDao.Properties.Description).list();
                        else
                            return QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("defectMaster"), masterDataTableDao.Properties.Brand.eq(brandCode), masterDataTableDao.Properties.DeleteFlag.eq("F")).whereOr(masterDataTableDao.Properties.ParentLookupCode.eq(parentLookUP), masterDataTableDao.Properties.ParentLookupType.isNull()).orderAsc(masterDataTableDao.Properties.Description).list();
                    }
                }

            }

            @Override
            protected void onPostExecute(List<masterDataTable> defectList) {
                stopSppiner();
                if (defectList != null && defectList.size() > 0) {
                    // Rebuilt on every open with the "Select" placeholder first; submitDataInDb
                    // later matches row text against this list.
                    defectCodeList.clear();
                    PopUpValues select = new PopUpValues();
                    select.setValue(ParserString.SELECT_VALUE);
                    select.setName("Select");
                    defectCodeList.add(select);

                    for (masterDataTable masterData : defectList) {
                        PopUpValues pv = new PopUpValues();
                        pv.setValue(masterData.getLookupCode());
                        pv.setName(" (" + masterData.getValue() + ")-" + masterData.getDescription());
                        defectCodeList.add(pv);
                    }

                    // Answers through onItemSelect as "defectCodeList", preselecting the last
                    // defect position chosen on any row.
                    CustomPopupSearchListDialog dialog = new CustomPopupSearchListDialog(activity, "defectCodeList", defectSelectedPosition, defectCodeList, PendingPartActivity.this, false, getString(R.string.defect_part));
                    dialog.show();
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                    params.copyFrom(dialog.getWindow().getAttributes());
                    params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    params.height = WindowManager.LayoutParams.MATCH_PARENT;
                    dialog.getWindow().setAttributes(params);


                } else {
                    Utility.getInstance().showSnackBar(PendingPartActivity.this, parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
                }

            }
        }.execute(symptomCode);
    }

    private void fillDefectList(List<masterDataTable> defectCodes) {
        if (defectCodes.size() > 0) {
            PopUpValues select = new PopUpValues();
            select.setValue(ParserString.SELECT_VALUE);
            select.setName("Select");
            defectCodeList.add(select);

            for (masterDataTable masterData : defectCodes) {
                PopUpValues pv = new PopUpValues();
                pv.setValue(masterData.getLookupCode());
                pv.setName(" (" + masterData.getValue() + ")-" + masterData.getDescription());
                defectCodeList.add(pv);
            }
        }
    }

    /**
     * An empty partsList means createPartList found nothing or skipped the query, so the model
     * error is shown instead of a picker.
     */
    private void showDefectPartDialog() {
        if (partsList.size() > 0) {
            CustomPopupSearchListDialog dialog = new CustomPopupSearchListDialog(activity, "partsList", partsSelectedPosition, partsList, PendingPartActivity.this, false, getString(R.string.part_name));
            dialog.show();
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(dialog.getWindow().getAttributes());
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(params);
        } else {
            skuSelectionError();
        }
    }

    /**
     * Starts from the generic message and replaces it when a required model is missing, the second
     * model taking precedence.
     */
    private void skuSelectionError() {
        String errorMssg = getString(R.string.dialog_error_mssg);
        if (TextUtils.isEmpty(modelCode)) {
            errorMssg = String.format(getString(R.string.sku_error), AppConfig.getInstance().getModel(), AppConfig.getInstance().getProduct(), getString(R.string.tab));
        }
        if (AppConfig.getInstance().getIsModel2Mandatory().equalsIgnoreCase("TRUE"))
            if (TextUtils.isEmpty(modelCode2)) {
                errorMssg = String.format(getString(R.string.sku_error), AppConfig.getInstance().getModel()+" 2", AppConfig.getInstance().getProduct(), getString(R.string.tab));
            }
        Utility.getInstance().showSnackBar(this, parentView, errorMssg, ColorUtil.getInstance().getC11());

    }

    /**
     * Runs on the main thread once the pick lists exist. It sets the call's default chargeable
     * text and adds one row per stored record for the call id.
     */
    private void fectchPendingPartList() {
        DaoSession session = QuarirenApplication.getDaoSession();
        pendingPartTableDao pendingPartDao = session.getPendingPartTableDao();
        session.getCallListTableDao();
        String callId = null;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            callId = bundle.getString("callId");
            callDetailTable callTable = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
            // A call chargeable value of 0 shows "No" on rows without their own status; any other
            // value shows "Yes".
            if (callTable.getChargeable() == 0) {
                svrChrgStatus = "No";
            } else {
                svrChrgStatus = "Yes";
            }
            List<pendingPartTable> list = pendingPartDao.queryBuilder().where(pendingPartTableDao.Properties.CallId.eq(callId)).list();
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    pendingPartTable pd = list.get(i);
                    // A null queued or delivered flag counts as false; queued or delivered rows
                    // get an attachment strip without delete.
                    if ((pd.getIsQueued() != null ? pd.getIsQueued() : false) || (pd.getIsDelivered() != null ? pd.getIsDelivered() : false)) {
                        addForm(false);
                    } else
                        addForm(true);
                    // Set after the first addForm, so the first stored row is added while the flag
                    // still holds false and gets no minus button; later rows get one.
                    isShowMinusIcon = true;
                    // i equals the new row's position because forms starts empty and rows are
                    // added in order.
                    setTextOnView(pd, i);
                }
            } else {
                // A call with no stored parts gets one editable row with no minus button.
                isShowMinusIcon = false;
                addForm(true);

            }
        }
    }

    /**
     * Fills row position from a stored record, restoring code slots, display text, chargeable text
     * and attachments, then locks the row if the record is queued or delivered.
     */
    private void setTextOnView(pendingPartTable pendingData, int position) {
        masterDataTableDao maderMaster = QuarirenApplication.getDaoSession().getMasterDataTableDao();
        if (!TextUtils.isEmpty(pendingData.getSymptom())) {
            List<masterDataTable> masterData = maderMaster.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("symptomMaster"), masterDataTableDao.Properties.LookupCode.eq(pendingData.getSymptom())).list();
            if (masterData.size() > 0) {
                TextView symptomValue = forms.getChildAt(position).findViewById(R.id.tv_symptom_code);
                // The stored code is kept in symptomCodes because the row's text won't be in
                // symptomCodeList until a symptom picker is opened.
                symptomCodes.set((Integer) symptomValue.getTag(), pendingData.getSymptom());
                symptomValue.setText("(" + masterData.get(0).getValue() + ")-" + masterData.get(0).getDescription());
            }
        }
        if (!TextUtils.isEmpty(pendingData.getDefect())) {
            List<masterDataTable> masterDefectData = maderMaster.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("defectMaster"), masterDataTableDao.Properties.LookupCode.eq(pendingData.getDefect())).list();
            if (masterDefectData.size() > 0) {
                TextView defectValue = forms.getChildAt(position).findViewById(R.id.tv_defect_code);
                defectiveCode.set((Integer) defectValue.getTag(), pendingData.getDefect());
                defectValue.setText("(" + masterDefectData.get(0).getValue() + ")-" + masterDefectData.get(0).getDescription());

            }
        }
        // Only the text is set here; the part code reaches partUniqueHashMap at the end for
        // editable rows.
        if (!TextUtils.isEmpty(pendingData.getPartCode())) {
            List<partMaster> masterPartdData = QuarirenApplication.getDaoSession().getPartMasterDao().queryBuilder().where(partMasterDao.Properties.MasterType.eq("partMaster"), partMasterDao.Properties.PartNo.eq(pendingData.getPartCode()), partMasterDao.Properties.Status.eq("F")).list();
            if (masterPartdData.size() > 0) {
                TextView partValue = forms.getChildAt(position).findViewById(R.id.tv_parts);
                partValue.setText(" (" + masterPartdData.get(0).getPartNo() + ")-" + masterPartdData.get(0).getDescEng());
            }
        }
        if (!TextUtils.isEmpty(pendingData.getPendingQty())) {
            TextView tvQty = forms.getChildAt(position).findViewById(R.id.tv_pending_qty);
            tvQty.setText(pendingData.getPendingQty());
        }
        String chargableStatus = pendingData.getChargableStatus();
        TextView tvChrg = forms.getChildAt(position).findViewById(R.id.tv_chrg_sts);
        // A stored "Y" shows the yes string and anything else the no string; with no stored status
        // the call's default is shown. On submit the text maps back to Y only when it reads "Yes"
        // ignoring case.
        if (!TextUtils.isEmpty(chargableStatus)) {
            if ("Y".equalsIgnoreCase(chargableStatus)){
                tvChrg.setText(getString(R.string.chrg_yes));
            }else {
                tvChrg.setText(getString(R.string.chrg_no));
            }
        } else {
            tvChrg.setText(svrChrgStatus);
        }

        String imageIds = pendingData.getImageList();
        if (!TextUtils.isEmpty(imageIds)) {
            // updateDocumentTable writes ids as "12,13," and split drops the trailing empty piece.
            // Ids with no DocumentTable row are skipped.
            String[] ids = imageIds.split("\\,");
            for (int i = 0; i < ids.length; i++) {
                DocumentTable docTable = QuarirenApplication.getDaoSession().getDocumentTableDao().queryBuilder().where(DocumentTableDao.Properties.Id.eq(ids[i])).unique();
                if (docTable != null) {
                    SubmitCallData.DocValue dv = new SubmitCallData.DocValue();
                    dv.setFilepath(docTable.getDocLocalPath());
                    dv.setFileType(docTable.getFileType());
                    dv.setDocname(docTable.getDocName());
                    dv.setFileSize(docTable.getFileSize());
                    dv.setDocId(docTable.getDocTypeId());
                    dv.setEventType(EVENT_TYPE);
                    dv.setUri(Uri.fromFile(new File(docTable.getDocLocalPath())));
                    dv.setMimeType(GlobalMethods.getMimeTypeFromUri(this,dv.getUri()));
                    // Each attachment is added to both the adapter and the row's list so a
                    // resubmit copies it again.
                    sdrAdapterList.get(position).addObject(dv);
                    imageList.get(position).add(dv);
                }
            }
        }
        forms.getChildAt(position).findViewById(R.id.ll_symptom_code).setTag(R.id.isAlreadyInDb, "NO");
        // Queued or delivered records become read-only: fields stop taking clicks and focus, the
        // minus button is hidden and the row is tagged "YES" so submit leaves it out.
        if ((pendingData.getIsQueued() != null ? pendingData.getIsQueued() : false) || (pendingData.getIsDelivered() != null ? pendingData.getIsDelivered() : false)) {
            forms.getChildAt(position).setClickable(false);
            forms.getChildAt(position).findViewById(R.id.ll_symptom_code).setClickable(false);
            forms.getChildAt(position).findViewById(R.id.ll_defect_code).setClickable(false);
            forms.getChildAt(position).findViewById(R.id.ll_parts).setClickable(false);
            forms.getChildAt(position).findViewById(R.id.ll_pending_qty).setClickable(false);
            forms.getChildAt(position).findViewById(R.id.tv_pending_qty).setClickable(false);
            forms.getChildAt(position).findViewById(R.id.tv_pending_qty).setFocusable(false);
            forms.getChildAt(position).findViewById(R.id.tv_pending_qty).setLongClickable(false);
            forms.getChildAt(position).findViewById(R.id.im_minus).setVisibility(View.GONE);
            forms.getChildAt(position).findViewById(R.id.ll_symptom_code).setTag(R.id.isAlreadyInDb, "YES");
            forms.getChildAt(position).findViewById(R.id.img_attach_btn).setClickable(false);
        }
        // Only editable rows enter the maps, so the duplicate-part check in onItemSelect compares
        // against editable rows and parts set through setPendingPart.
        if (!forms.getChildAt(position).findViewById(R.id.ll_symptom_code).getTag(R.id.isAlreadyInDb).equals("YES")) {
            defectUniqueHashMap.put(position, pendingData.getDefect());
            symptomUniqueHashMap.put(position, pendingData.getSymptom());
            partUniqueHashMap.put(position, pendingData.getPartCode());
        }
    }

    /**
     * Must run before fetchAllList, whose background step appends to partsList.
     */
    private void createObjects() {
        defectiveCode = new ArrayList<>();
        symptomCodes = new ArrayList<>();
        symptomCodeList = new ArrayList<>();
        defectCodeList = new ArrayList<>();
        partsList = new ArrayList<>();
        sdrAdapterList = new ArrayList<>();
        imageList = new ArrayList<>();
        symptomUniqueHashMap = new HashMap<>();
        defectUniqueHashMap = new HashMap<>();
        partUniqueHashMap = new HashMap<>();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Rows added by hand show a minus button.
            case R.id.img_add_form:
                isShowMinusIcon = true;
                addForm(true);
                break;
            case R.id.tv_submit_btn:
                // The flag is cleared only by a validation failure; a successful submit finishes
                // the screen.
                if (submitClicked)
                    return;
                submitClicked = true;
                submitDataInDb();
                break;
            case R.id.ll_parts:
                showDefectPartDialog();
                break;
            case R.id.iv_menu:
                finish();
                break;
        }
    }

    /**
     * Replaces the call's editable pending parts. Each editable form row is validated first. Then
     * rows that are neither queued nor delivered are deleted along with their document rows, and
     * the new rows are inserted. Locked rows stay untouched in the database.
     */
    private void submitDataInDb() {
        Utility.getInstance().hideKeyBoard(this);
        String callId = getIntent().getExtras().getString("callId");
        DaoSession session = QuarirenApplication.getDaoSession();
        pendingPartTableDao pendingPartDao = session.getPendingPartTableDao();

        ArrayList<pendingPartTable> pendingPartsToInsert = new ArrayList<>();
        for (int i = 0; i < forms.getChildCount(); i++) {
            // Locked rows are kept as stored and are not rebuilt.
            if (forms.getChildAt(i).findViewById(R.id.ll_symptom_code).getTag(R.id.isAlreadyInDb).equals("YES"))
                continue;
            TextView symptom = (TextView) forms.getChildAt(i).findViewById(R.id.tv_symptom_code);
            TextView defectCode = (TextView) forms.getChildAt(i).findViewById(R.id.tv_defect_code);
            TextView parts = (TextView) forms.getChildAt(i).findViewById(R.id.tv_parts);
            EditText tvPQty = (EditText) forms.getChildAt(i).findViewById(R.id.tv_pending_qty);
            PendingPartFormModel currentObj = new PendingPartFormModel();
            currentObj.setAttachments(new ArrayList<SubmitCallData.DocValue>());
            currentObj.setParentView(forms.getChildAt(i));
            currentObj.setTvSymptomCode(symptom);
            currentObj.setTvDefectCode(defectCode);
            currentObj.setParts(parts);
            currentObj.setPendingQty(tvPQty);

            pendingPartTable pendingPartTable = new pendingPartTable();
            pendingPartTable.setCallId(callId);
            pendingPartTable.setIsQueued(false);
            pendingPartTable.setIsDelivered(false);

            // The first invalid row stops the whole submit with an error; records already built
            // for earlier rows are discarded and nothing in the pending part table changes.
            if (currentObj.getTvSymptomCode() == null || TextUtils.isEmpty(currentObj.getTvSymptomCode().getText())) {
                Utility.getInstance().showSnackBar(this, parentView, getString(R.string.syptm_code_error), ColorUtil.getInstance().getC11());
                submitClicked=false;
                return;
            }

            String symptomValue = currentObj.getTvSymptomCode().getText().toString().trim();
            PopUpValues tempSymptom = new PopUpValues();
            tempSymptom.setName(symptomValue);
            // The symptom code is taken from the last loaded symptom list by matching the trimmed
            // row text; if that misses, the row's slot in symptomCodes is used, i being the row's
            // position and matching its tag after any removal.
            int index = symptomCodeList.indexOf(tempSymptom);
            if (index != -1) {
                pendingPartTable.setSymptom(symptomCodeList.get(index).getValue());
            }else {
                pendingPartTable.setSymptom(symptomCodes.get(i));
            }

            if (currentObj.getTvDefectCode() == null || TextUtils.isEmpty(currentObj.getTvDefectCode().getText().toString().trim())) {
                Utility.getInstance().showSnackBar(this, parentView, getString(R.string.defect_code_error), ColorUtil.getInstance().getC11());
                submitClicked=false;
                return;
            }
            String defectCodeValue = currentObj.getTvDefectCode().getText().toString().trim();
            PopUpValues tempDefect = new PopUpValues();
            tempDefect.setName(defectCodeValue);
            // Same name lookup for the defect, falling back to the row's slot in defectiveCode.
            int defectIndex = defectCodeList.indexOf(tempDefect);
            if (defectIndex != -1) {
                pendingPartTable.setDefect(defectCodeList.get(defectIndex).getValue());
            }
            else{
                pendingPartTable.setDefect(defectiveCode.get(i));
            }

            if (currentObj.getParts() == null || TextUtils.isEmpty(currentObj.getParts().getText().toString())) {
                Utility.getInstance().showSnackBar(this, parentView, getString(R.string.pending_par_error), ColorUtil.getInstance().getC11());
                submitClicked=false;
                return;
            }
            String partValue = currentObj.getParts().getText().toString().trim();
            PopUpValues tempParts = new PopUpValues();
            tempParts.setName(partValue);
            // The part is found by its displayed name in partsList, so the row text must be one of
            // the names built in createPartList.
            int partIndex = partsList.indexOf(tempParts);
            pendingPartTable.setPartCode(partsList.get(partIndex).getValue());

            if (TextUtils.isEmpty(((EditText) forms.getChildAt(i).findViewById(R.id.tv_pending_qty)).getText())) {
                Utility.getInstance().showSnackBar(this, parentView, getString(R.string.qty_error), ColorUtil.getInstance().getC11());
                submitClicked=false;
                return;
            }
            // A quantity of exactly "0" is rejected; emptiness was checked just above.
            if (((EditText) forms.getChildAt(i).findViewById(R.id.tv_pending_qty)).getText().toString().trim().equals("0")) {
                Utility.getInstance().showSnackBar(this, parentView, getString(R.string.number_qty_error), ColorUtil.getInstance().getC11());
                submitClicked=false;
                return;
            }
            pendingPartTable.setPendingQty(currentObj.getPendingQty().getText().toString());

            // "Yes" ignoring case becomes Y and any other non-empty text N, e.g. "YES" from the
            // chargeable picker gives Y; empty text leaves the status unset.
            String chrgsttus = ((TextView) forms.getChildAt(i).findViewById(R.id.tv_chrg_sts)).getText().toString();
            if (!TextUtils.isEmpty(chrgsttus)) {
                if ("Yes".equalsIgnoreCase(chrgsttus))
                    pendingPartTable.setChargableStatus("Y");
                    else
                        pendingPartTable.setChargableStatus("N");
            }
            // Copies the row's attachments and stores their document ids on the record before it
            // is queued for insert.
            updateDocumentTable(i, pendingPartTable);
            pendingPartsToInsert.add(pendingPartTable);

        }
        // Unlocked records of the call are replaced wholesale: their document rows are deleted
        // first, then the records, then the new records are inserted, while queued and delivered
        // records stay.
        List<pendingPartTable> oldList = pendingPartDao.queryBuilder().where(pendingPartTableDao.Properties.CallId.eq(callId), pendingPartTableDao.Properties.IsDelivered.eq(false), pendingPartTableDao.Properties.IsQueued.eq(false)).list();
        for (int i = 0; i < oldList.size(); i++) {
            String imageIds = oldList.get(i).getImageList();
            if (!TextUtils.isEmpty(imageIds)) {
                String[] ids = imageIds.split("\\,");
                for (int j = 0; j < ids.length; j++) {
                    DocumentTable docTable = QuarirenApplication.getDaoSession().getDocumentTableDao().queryBuilder().where(DocumentTableDao.Properties.Id.eq(ids[j])).unique();
                    if (docTable != null) {
                        QuarirenApplication.getDaoSession().getDocumentTableDao().delete(docTable);
                    }

                }
            }
        }
        // Delete and insert each run in their own transaction.
        pendingPartDao.deleteInTx(oldList);
        pendingPartDao.insertInTx(pendingPartsToInsert);
        Utility.getInstance().showSnackBar(this, parentView, getString(R.string.submit_mssg), ColorUtil.getInstance().getC10());
        // Waits one second so the success message is visible before the screen closes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PendingPartActivity.this.finish();
            }
        }, 1000L);
    }

    /**
     * Copies each of the row's attachments into PROJECT_PATH_QUARIREN_IMAGES under a name built
     * from the millisecond timestamp, the row index and the attachment position. It inserts a
     * document row for each and records the ids on the pending part. A row without attachments
     * leaves the image list unset.
     */
    private void updateDocumentTable(int index, pendingPartTable pendingPartTable) {
        if (imageList.get(index).size() > 0) {
            File filePath = new File(PROJECT_PATH_QUARIREN_IMAGES);
            // Creates the images folder on first use.
            if (!filePath.exists())
                filePath.mkdirs();
            String imageids = "";
            for (SubmitCallData.DocValue dv : imageList.get(index)) {
                DocumentTable table = new DocumentTable();
                table.setDocTypeId(dv.getDocId());
                table.setDocName(dv.getDocname());
                String filepath = dv.getFilepath();
                // Example: the third attachment of row 2, of type jpg, is copied to
                // PROJECT_PATH_QUARIREN_IMAGES + millis + "_2_2.jpg". The position comes from
                // indexOf, so it is the first equal entry's position.
                String localPath = PROJECT_PATH_QUARIREN_IMAGES + System.currentTimeMillis() + "_" + index + "_" + imageList.get(index).indexOf(dv) + "." + dv.getFileType();
                table.setDocLocalPath(localPath);
                CompanyPreference companyPreference = new CompanyPreference(PendingPartActivity.this);
                // Packet id is company code, user id and the current milliseconds joined by
                // underscores.
                table.setBiLateralPacketId(companyPreference.getCompanyCode() + "_" + companyPreference.getUserId() + "_" + System.currentTimeMillis());
                table.setFileSize(dv.getFileSize());
                table.setFileType(dv.getFileType());
                table.setEventType(dv.getEventType());
                table.setDocTypeId(dv.getDocId());
                table.setIsQueued(false);
                table.setIsDelivered(false);
                GlobalMethods.saveFileInSDCard(dv, filepath, localPath);
                // insert returns the new row id, which is appended with a trailing comma; the
                // record's image list is updated after each attachment so it ends holding every
                // id, e.g. "12,13,".
                long docId = QuarirenApplication.getDaoSession().getDocumentTableDao().insert(table);
                imageids += docId + ",";
                pendingPartTable.setImageList(imageids);
            }

        }
    }

    @Override
    public void onSuccess(BaseModel response, int flag) {
        stopSppiner();
        if (flag == 1) {
            if (response.getWSState().equalsIgnoreCase("1")) {
                if (response instanceof ValidatePartPendingResponse) {
                    ValidatePartPendingResponse model = (ValidatePartPendingResponse) response;
                    if (model.getPartDetail() != null && !TextUtils.isEmpty(model.getPartDetail().getActionFlag())) {
                        /*
                         * Action flag Condition
                         * A- Accept- set the part
                         * W- Warning- set the part and show the message
                         * S- Stop- only show the message
                         */
                        switch (model.getPartDetail().getActionFlag()) {
                            case "A":
                                // Accept applies the part held in the temp fields to the row that
                                // opened the picker.
                                setPendingPart(tempPendingPartName, tempPendingPartCode, tempChargeStatus);
                                break;
                            case "W":
                                setPendingPart(tempPendingPartName, tempPendingPartCode, tempChargeStatus);
                                Utility.getInstance().showSnackBar(this, parentView, model.getPartDetail().getAlertMessage(), ColorUtil.getInstance().getC10());
                                break;
                            // Stop only shows the server message; the row keeps its previous part.
                            case "S":
                                Utility.getInstance().showSnackBar(this, parentView, model.getPartDetail().getAlertMessage(), ColorUtil.getInstance().getC10());
                                break;
                        }
                        // Cleared for every action flag, so a late or repeated response can't
                        // apply the part again.
                        tempChargeStatus = null;
                        tempPendingPartName = null;
                        tempPendingPartCode = null;


                        }
                }
                else {
                    Utility.getInstance().showSnackBar(PendingPartActivity.this, parentView, response.getMessageDescription(), ColorUtil.getInstance().getC11());
                }
            } else {
                Utility.getInstance().showSnackBar(PendingPartActivity.this, parentView, response.getMessageDescription(), ColorUtil.getInstance().getC11());
            }
        }
    }

    @Override
    public void onSuccess(BaseModel baseModel) {

    }

    @Override
    public void onSuccess(BaseModel baseModel, String type) {

    }

    @Override
    public void onError(String message) {
        // Shows the message with an "Error - " prefix.
        Utility.getInstance().showSnackBar(PendingPartActivity.this, parentView, "Error - " + message, ColorUtil.getInstance().getC11());
    }

    @Override
    public void onNetworkError(String errorMssg, String tag) {
        // Stops the spinner started before the validation request and shows the server error text.
        stopSppiner();
        Utility.getInstance().showSnackBar(PendingPartActivity.this, parentView, getString(R.string.server_response_error_msg) + " - " + errorMssg, ColorUtil.getInstance().getC11());
    }

    @Override
    public void onItemSelect(int selectedPosition, String listName, String name, String value) {
        switch (listName) {
            case "symptomCodeList":
                // A null value comes from the "Select" entry and clears the row's text; the code
                // slot keeps its previous value.
                if (value == null) {
                    tvActiveSymptomCode.setText("");
                } else {
                    tvActiveSymptomCode.setText(name);
                    symptomCodes.set((Integer) tvActiveSymptomCode.getTag(), value);
                }
                symptomSelectedPosition = selectedPosition;
                break;
            case "defectCodeList":
                if (value == null) {
                    tvActiveDefectCode.setText("");
                } else {
                    tvActiveDefectCode.setText(name);
                    defectiveCode.set((Integer) tvActiveDefectCode.getTag(), value);
                }
                defectSelectedPosition = selectedPosition;
                break;
            case "partsList":
                int flag = 0;
                // Row position of the part field, used to find that row's chargeable and other
                // fields.
                int a = (int) tvActivePatrs.getTag();
                View mainlayout = forms.getChildAt(a).findViewById(R.id.pening_layout);
                final TextView tvChargeStatus = (TextView) mainlayout.findViewById(R.id.tv_chrg_sts);
                if (value != null) {
                    // Rejects a part already chosen on another row. The loop breaks on the first
                    // match, leaving flag at -1.
                    for (Integer key : partUniqueHashMap.keySet()) {
                        if (key == tvActivePatrs.getTag())
                            continue;
                        String parts = partUniqueHashMap.get(key);
                        if (!TextUtils.isEmpty(parts) && !TextUtils.isEmpty(value) && parts.trim().equals(value.trim())) {
                            Utility.getInstance().showSnackBar(PendingPartActivity.this, parentView, getString(R.string.part_selection_error), ColorUtil.getInstance().getC11());
                            flag = -1;
                            break;
                        } else {
                            flag = 0;
                        }
                    }
                    if (flag != -1) {
                        // With part validation enabled the choice isn't applied yet: it is held in
                        // the temp fields and sent to the server with the row's symptom code,
                        // defect code and typed quantity, and onSuccess applies it according to
                        // the returned action flag.
                        if ("TRUE".equalsIgnoreCase(AppConfig.getInstance().getPendingPartValidation())) {
                            CompanyPreference companyPreference = new CompanyPreference(this);
                            EditText qty = (EditText) mainlayout.findViewById(R.id.tv_pending_qty);
                            TextView sytoMCode = (TextView) mainlayout.findViewById(R.id.tv_symptom_code);
                            TextView defectCode = (TextView) mainlayout.findViewById(R.id.tv_defect_code);
                            String partCode = value;
                            String symptomCode = symptomCodes.get((int) sytoMCode.getTag());
                            String defectCodePosition = defectiveCode.get((int) defectCode.getTag());
                            Bundle bundle = getIntent().getExtras();
                            if (bundle == null) {
                                Utility.getInstance().showSnackBar(PendingPartActivity.this, parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
                                return;
                            }
                            String callId = bundle.getString("callId");
                            tempPendingPartCode=value;
                            tempPendingPartName=name;
                            tempChargeStatus=tvChargeStatus;
                            validatePendingPartFromServer(companyPreference, callId, partCode, String.valueOf(qty.getText()), symptomCode, defectCodePosition);
                            // Returns before partsSelectedPosition is updated, so the preselection
                            // only moves when the part is applied directly.
                            return;
                        } else {
                            setPendingPart(name, value, tvChargeStatus);
                        }
                    }
                } else {
                    // Choosing "Select" clears the part and chargeable text of the row.
                    tvActivePatrs.setText("");
                    tvChargeStatus.setText("");
                }
                partsSelectedPosition = selectedPosition;
                break;
            case "chagablelist":
                // Writes the chosen name, "YES" or "NO", into the row whose chargeable field was
                // tapped.
                tvActiveChrgStatus.setText(name);
                break;
        }

    }

    /**
     * Applies a part to the active part row, resets its chargeable text to the call default and
     * records the code under the row's tag, where the duplicate check and the quantity limit read
     * it.
     */
    private void setPendingPart(String name, String value, TextView tvActiveChrgStatus) {
        tvActivePatrs.setText(name);
        tvActiveChrgStatus.setText(svrChrgStatus);
        partUniqueHashMap.put((Integer) tvActivePatrs.getTag(), value);
    }

    /**
     * Posts the part with call, customer, warranty and purchase details to the
     * validatePartPendingStatus endpoint with flag 1; the parsed ValidatePartPendingResponse
     * arrives in onSuccess. Without network only an error is shown and the selection stays pending
     * in the temp fields.
     */
    private void validatePendingPartFromServer(CompanyPreference companyPreference, String callId, String partCode, String quantity, String symptomCode, String defectCode) {
        if (Utility.getInstance().isNetworkConnected(this)) {
            startSppiner();
            // Customer type and call type come from the local call and customer tables for this
            // call id.
            callDetailTable callDetailTable = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
            customerDetailTable customerDetailTable = QuarirenApplication.getDaoSession().getCustomerDetailTableDao().queryBuilder().where(customerDetailTableDao.Properties.CallId.eq(callId)).unique();
            JSONObject jsonObject = JsonRequests.getPendingPartValidationJson(companyPreference.getAuthToken(), companyPreference.getUserId(), callId, partCode, quantity, symptomCode, defectCode, warrantyStatus, dateOfPurchase, customerDetailTable.getCustomerType(), callDetailTable.getCallType(), String.valueOf(pendingReason));
            if (jsonObject != null) {
                ServerRequest request = new ServerRequest(this, Utility.getInstance().getBaseUrl() + "/validatePartPendingStatus", jsonObject, 1, PendingPartActivity.this, ValidatePartPendingResponse.class);
                request.executeToServer();
            } else {
                Utility.getInstance().showSnackBar(this, parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    @Override
    public void imageNameListner(String imageName, String imageId) {
        // Kept for the next DocumentAsyncTask started in onActivityResult.
        this.imageName = imageName;
        this.imageId = imageId;
    }

    @Override
    public void removeImageFromList(int position, int formIndex) {
    }


    @Override
    public void removeImageFromList(int position, SubmitCallData.DocValue docValue) {
        imageList.get(position).remove(docValue);
    }

    @Override
    public void onPermissionRequest(int request) {
        switch (request) {
            //Storage Permission
            case 55:
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 55);
                break;
            //Camera Permission
            case 56:
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 56);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked. On a grant the dialog resumes the camera for the
        // camera permission or the gallery for either storage permission; a denial does nothing.
        if (grantResults.length > 0) {
            switch (grantResults[0]) {
                case PackageManager.PERMISSION_GRANTED:
                    switch (permissions[0]) {
                        case Manifest.permission.CAMERA:
                            customImageDialog.onClickCamera();
                            break;
                        case Manifest.permission.READ_EXTERNAL_STORAGE:
                        case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                            customImageDialog.onClickGallary();
                            break;
                    }
                    break;
            }
        }
    }


}
