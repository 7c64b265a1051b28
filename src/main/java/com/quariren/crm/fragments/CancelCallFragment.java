/*
 * Shows and saves the cancellation form for one call. It loads the call's stored start and end
 * times, cancel reason, remark, other-charge rows and attachments from the local DAO tables. The
 * user can then set an end time, pick a reason and charge types, and attach files, and every edit
 * is written into the shared SubmitCallData singleton. onCreateView runs a fixed setup sequence,
 * and the reason and charge-type popup lists are filled by a background task; both popups refuse
 * to open until it finishes. Draft and submit both go through the host WorkDetailsActivity's
 * updateCall, and submit also needs a chosen reason before it builds the update JSON and hands it
 * to sendRequestToServerOrAddInQueue.
 */
package com.quariren.crm.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.quariren.crm.AsynTaskClasses.DocumentAsyncTask;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.BaseActivity;
import com.quariren.crm.activity.WorkDetailsActivity;
import com.quariren.crm.adapters.ImageListAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomImageDialog;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dto.OtherChargeModel;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.AnalyticsUtility;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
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
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.callListTable;
import fenraDor.callListTableDao;
import fenraDor.customerDetailTable;
import fenraDor.customerDetailTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.otherChargeTable;
import fenraDor.otherChargeTableDao;
import fenraDor.productDetailTable;
import fenraDor.productDetailTableDao;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as its own click listener, popup-selection listener through onItemSelect, image-removal and
 * image-name listener for the adapter and CustomImageDialog, and permission-request listener;
 * AppConts supplies UPLOAD_FILE_SIZE_IN_MB for the upload error text.
 */
public class CancelCallFragment extends Fragment implements View.OnClickListener, ListSelectListener, AppConts, RemoveImageListner, ImageNameListner, PermissionListener
{
    private View parentView;
    private LinearLayout llStartDate, llEndDate , llReason;
    private TextView tvStartDateTm, tvEndDateTm, tvReason, tvOtherCharge, tcRemark, tvActiveOCChargeType, tvSubmit, tvAmount ;
    private ImageView addOtherCharge;

    private LinearLayout rlAddOtherCharge;

    private Calendar calendar, maxCalendar, minCalendar;
    private DatePickerDialog dialog;

    private EditText tvTcRemark;
    private masterDataTableDao masterDateTablesDao;
    private CompanyPreference prefrence;
    /**
     * chargePos is a running counter that gives each inflated charge row its position tag;
     * otherChasgePos is the list index last chosen in the charge-type popup, and that popup opens
     * there next time, whichever row opens it.
     */
    private int chargePos = 0, otherChasgePos = 0;
    /**
     * isSetStDateTime picks the start-time or end-time branch of validateDateTimeSelected;
     * isPopUpListLoaded is false from the start of fetchAllPopUpList until its background work has
     * finished.
     */
    private boolean isSetStDateTime, isViewVisible, isPopUpListLoaded;
    private ArrayList<OtherChargeModel> otherCahrgeLst;
    private ArrayList<PopUpValues> chargeLst, chargableArray, reasonList;
    /**
     * Maps a charge row's position tag to the charge-type code chosen on that row; onItemSelect
     * reads it to refuse a code already chosen on another row, and removing a row frees its entry.
     */
    private HashMap<Integer, String> symptomUniqueHashMap;
    /**
     * comparableDate and endDate hold the start and end times with the current year inserted, in
     * the form DateFormating.mCompairDate compares; imageName and imageId come from
     * imageNameListner and are passed to the next DocumentAsyncTask.
     */
    private String comparableDate, callId, endDate, imageName, imageId;
    private RecyclerView recycleView;
    private CustomImageDialog customImageDialog;
    private ImageListAdapter adapter;
    private AppIconTable appIconTable;
    /**
     * The allocation time, or the registration time when no allocation time exists, is the lower
     * bound a start time is checked against.
     */
    private Date registramtionTime;
    private Date allocationTime;
    /**
     * Shared singleton that carries this form's edits to updateCall and getCallUpdateJSON;
     * createObjects gives it fresh charge and image lists for this call.
     */
    private SubmitCallData submitData;

    public static final String SERVICE_TYPE = "updateCall";

    /**
     * Tags every DocValue built here, both those rebuilt from stored documents and those from new
     * captures or gallery picks.
     */
    private static final String EVENT_TYPE = "CALL";

    /**
     * The setup order matters. findViews must run before setAdapter binds the RecyclerView, and
     * setIcon must load appIconTable before setTextOnViews inflates charge rows that use its
     * icons. createObjects must create the DAO, the lists and the map and reset SubmitCallData
     * before setTextOnViews and the background list loading use them.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        parentView = inflater.inflate(R.layout.cancel_fragment, container, false);
        // This callId keys every table query in the fragment; a bundle without the key gives an
        // empty string.
        callId = getArguments().getString("callId", "");
        findViews();
        setAdapter();
        setIcon();
        createObjects();
        setTextOnViews();
        fetchAllPopUpList();
        return parentView;
    }

    public static CancelCallFragment getInstance(String id)
    {
        CancelCallFragment cancelCallFragment = new CancelCallFragment();
        cancelCallFragment.callId = id;
        return cancelCallFragment;
    }
    private void findViews()
    {
        llStartDate = parentView.findViewById(R.id.ll_start_date);
        tvStartDateTm = parentView.findViewById(R.id.tv_start_date_tm);
        llEndDate = parentView.findViewById(R.id.ll_end_date);
        tvEndDateTm = parentView.findViewById(R.id.tv_end_date_tm);
        addOtherCharge = parentView.findViewById(R.id.add_other_charge);
        llReason = parentView.findViewById(R.id.ll_reason);
        tvReason = parentView.findViewById(R.id.tv_reason);
        tcRemark = parentView.findViewById(R.id.tc_remark);
        tvTcRemark = parentView.findViewById(R.id.tv_tc_remark);
        tvSubmit = parentView.findViewById(R.id.tv_submit);
        rlAddOtherCharge = parentView.findViewById(R.id.ll_add_other_charge);
        recycleView = parentView.findViewById(R.id.image_list);
        // Draft, submit, end-date, add-charge, reason and attach clicks all go to onClick; the
        // start-date row is disabled because the start time is only read from the stored call.
        parentView.findViewById(R.id.tv_draft).setOnClickListener(this);
        parentView.findViewById(R.id.tv_submit).setOnClickListener(this);
        llStartDate.setClickable(false);
        llStartDate.setEnabled(false);
        llEndDate.setOnClickListener(this);
        addOtherCharge.setOnClickListener(this);
        llReason.setOnClickListener(this);
        parentView.findViewById(R.id.img_attach).setOnClickListener(this);
    }

    /**
     * Horizontal strip of attachments; the adapter gets this fragment as its image-removal
     * listener.
     */
    private void setAdapter()
    {
        adapter = new ImageListAdapter(getActivity(),this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setAdapter(adapter);

    }
    /**
     * Uses the first AppIconTable row, or an empty row when the table has none, so later code such
     * as inflateOtherChargeLayout can call its getters without a null check; each icon shows the
     * user_icon placeholder while Picasso loads it.
     */
    private void setIcon()
    {
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        List<AppIconTable> iconTableList = daoSession.getAppIconTableDao().queryBuilder().limit(1).list();
        if(!iconTableList.isEmpty())
        {
            appIconTable = iconTableList.get(0);
        }
        else
        {
            appIconTable = new AppIconTable();
        }
        Picasso.with(getActivity()).load(appIconTable.getIc28()).placeholder(R.drawable.user_icon).into(addOtherCharge);
        Picasso.with(getActivity()).load(appIconTable.getIc33()).placeholder(R.drawable.user_icon).into(((ImageView) parentView.findViewById(R.id.sd_cal)));
        Picasso.with(getActivity()).load(appIconTable.getIc33()).placeholder(R.drawable.user_icon).into(((ImageView) parentView.findViewById(R.id.ed_cal)));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into(((ImageView) parentView.findViewById(R.id.iv_arrow)));
    }


    /**
     * Shows or hides the submit and draft button bar, as GlobalMethods.isShowSubmitBtn decides for
     * the call's list and detail rows.
     */
    private void checkCallStatus(callListTable listTable, callDetailTable detailTable)
    {
        if(GlobalMethods.isShowSubmitBtn(listTable,detailTable))
        {
            parentView.findViewById(R.id.ll_submit_draft).setVisibility(View.VISIBLE);        }
        else
        {
            parentView.findViewById(R.id.ll_submit_draft).setVisibility(View.GONE);
        }
    }

    private void fetchAllPopUpList()
    {
        // Cleared before the task starts so both popups stay blocked while the lists are being
        // built.
        isPopUpListLoaded = false;
        new AsyncTask<Void, Void, Void>()
        {
            @Override
            protected void onPreExecute()
            {
                // The host is cast to WorkDetailsActivity here; the spinner stays up until
                // onPostExecute.
                super.onPreExecute();
                ((WorkDetailsActivity)getActivity()).startSppiner();
            }

            @Override
            protected Void doInBackground(Void... params)
            {
                // Both lists are filled off the main thread; until this finishes, showReasonDialog
                // and openOCChargeDialog show an error instead of a popup.
                createReasonList();
                createChargeList();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid)
            {
                super.onPostExecute(aVoid);
                // The flag is set even if the fragment has been detached, but the spinner is
                // stopped only when an activity is still attached.
                isPopUpListLoaded = true;
                if(getActivity() != null)
                    ((WorkDetailsActivity)getActivity()).stopSppiner();
            }
        }.execute();
    }

    /**
     * Builds chargeLst from active CHARGETP master rows with a leading Select entry holding
     * ParserString.SELECT_VALUE; with no such rows the list stays empty and no Select entry is
     * added.
     */
    private void createChargeList() {
        List<masterDataTable> list;
        list = masterDateTablesDao.queryBuilder().where(
                        masterDataTableDao.Properties.MasterType.eq("CHARGETP"),
                masterDataTableDao.Properties.DeleteFlag.eq("F")).
                list();
        if(list.size() > 0)
        {
            PopUpValues selectValue = new PopUpValues();
            selectValue.setValue(ParserString.SELECT_VALUE);
            selectValue.setName("Select");
            chargeLst.add(selectValue);

            // Sorting by description fixes the popup order, and with it the index that
            // otherChasgePos refers to.
            Collections.sort(list, new Comparator<masterDataTable>() {
                @Override
                public int compare(masterDataTable lhs, masterDataTable rhs) {
                    return lhs.getDescription().compareTo(rhs.getDescription());
                }
            });

            for (masterDataTable data : list)
            {
                PopUpValues value = new PopUpValues();
                value.setValue(data.getLookupCode());
                value.setName(data.getDescription());
                chargeLst.add(value);
            }
        }
    }


    /**
     * Reads one active CRES row first to learn whether reasons depend on call type. With parent
     * type CTYP, only reasons whose parent code equals SubmitCallData's call type are kept, and
     * with no call type the list is empty; otherwise every active CRES row is used.
     */
    private void createReasonList()
    {
        List<masterDataTable> resList;
        resList = masterDateTablesDao.queryBuilder()
                .where(
                        masterDataTableDao.Properties.MasterType.eq("CRES"),
                        masterDataTableDao.Properties.DeleteFlag.eq("F"))
                .limit(1)
                .list();
        if(resList.size() > 0)
        {
            if("CTYP".equalsIgnoreCase(resList.get(0).getParentLookupType()))
            {
                resList = new ArrayList<>();
                if(!TextUtils.isEmpty(submitData.getCallTypeOfCall()))
                {
                    resList = masterDateTablesDao.queryBuilder()
                            .where(masterDataTableDao.Properties.MasterType.eq("CRES"),
                                    masterDataTableDao.Properties.ParentLookupCode.eq(submitData.getCallTypeOfCall()),
                                            masterDataTableDao.Properties.DeleteFlag.eq("F"))
                            .list();
                }
            }
            else
            {
                resList = masterDateTablesDao.queryBuilder()
                        .where(masterDataTableDao.Properties.MasterType.eq("CRES"),
                                masterDataTableDao.Properties.DeleteFlag.eq("F"))
                        .list();
            }

            // Select is prepended whenever at least one CRES row exists, even when the filtered
            // list is empty, so reasonList then holds only that entry; with no CRES rows at all
            // reasonList stays empty and showReasonDialog shows an error.
            PopUpValues selectValue = new PopUpValues();
            selectValue.setValue(ParserString.SELECT_VALUE);
            selectValue.setName("Select");
            reasonList.add(selectValue);
            Collections.sort(resList, new Comparator<masterDataTable>() {
                @Override
                public int compare(masterDataTable lhs, masterDataTable rhs) {
                    return lhs.getDescription().compareTo(rhs.getDescription());
                }
            });

            for (masterDataTable data : resList)
            {
                PopUpValues value = new PopUpValues();
                value.setValue(data.getLookupCode());
                value.setName(data.getDescription());
                reasonList.add(value);
            }
        }
    }

    private void createObjects()
    {
        masterDateTablesDao = QuarirenApplication.getDaoSession().getMasterDataTableDao();
        calendar = Calendar.getInstance();
        maxCalendar = Calendar.getInstance();
        minCalendar = Calendar.getInstance();
        submitData = SubmitCallData.getInstance();

        otherCahrgeLst = new ArrayList<>();
        chargeLst = new ArrayList<>();
        reasonList = new ArrayList<>();
        prefrence = new CompanyPreference(getActivity());

        // Fresh lists on the singleton: setTextOnViews, inflateOtherChargeLayout and
        // onActivityResult append to them, and updateTotalCharge looks charges up by index, so
        // entries left over from another call would shift those indexes.
        submitData.setOtherCharges(new ArrayList<SubmitCallData.OtherCharges>());
        submitData.setCallDetailImageList(new ArrayList<SubmitCallData.DocValue>());

        // chargableArray gets two entries in this order: YES with value "1" and NO with value "0".
        String[] chargableYesNo = {"YES", "NO"};

        chargableArray = new ArrayList<>();
        for(int i = 0; i < 2; i++){
            PopUpValues value = new PopUpValues();
            value.setName(chargableYesNo[i]);
            if(i == 0){
                value.setValue("1");
            }else{
                value.setValue("0");
            }
            chargableArray.add(value);
        }
        symptomUniqueHashMap = new HashMap<>();

    }

    /**
     * Fills the form from the stored call. It reads get(0) of both the call list and the call
     * detail query, so each table needs a row for callId.
     */
    private void setTextOnViews()
    {
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        masterDataTableDao masterDataTablesDao = daoSession.getMasterDataTableDao();
        daoSession.getUserHierarchyTableDao();
        callDetailTableDao callDetailTablesDao = daoSession.getCallDetailTableDao();

        List<callListTable> callLst = daoSession.getCallListTableDao().queryBuilder().where(callListTableDao.Properties.CallId.eq(callId)).list();
        List<callDetailTable> callDetailTables = callDetailTablesDao.queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).list();

        // comparableDate joins the first space-separated token of the stored start time, a dash,
        // the current year, a space and the second token; tokens A and B in year Y give "A-Y B",
        // which end times are compared against.
        String startDateTime = callDetailTables.get(0).getWorkStartDateTime();
        registramtionTime = callDetailTables.get(0).getRegistrationDateTime();
        allocationTime = callDetailTables.get(0).getAllocationDateTime();

        if(!TextUtils.isEmpty(startDateTime)){
            submitData.setCallStartDate(startDateTime);
            tvStartDateTm.setText(startDateTime);
            String[] dateArray = startDateTime.split("\\ ");
            String str = Calendar.getInstance().get(Calendar.YEAR) + "";
            comparableDate = dateArray[0] + "-" + str + " " + dateArray[1];
        }
        // endDate is assembled from the stored end time's tokens and the current year;
        // validateDateTimeSelected rebuilds it when a new end time is confirmed.
        String endDateTime = callDetailTables.get(0).getWorkEndDateTime();
        if(!TextUtils.isEmpty(endDateTime)){
            submitData.setCallEndDate(endDateTime);
            tvEndDateTm.setText(endDateTime);
            String[] dateArray = endDateTime.split("\\ ");
            String str = Calendar.getInstance().get(Calendar.YEAR) + "";
            endDate = dateArray[0] + "-" + str + "- " + dateArray[1];
        }
        // Starts at -1, which onClick treats as no reason chosen. It is replaced only when the
        // stored code matches an active CRES master row, so a code with no active match makes the
        // user pick again before submitting.
        submitData.setCallCancelReason(-1);
        String cancelReasonId = String.valueOf(callDetailTables.get(0).getCancelReason());
        if(!TextUtils.isEmpty(cancelReasonId)){
            List<masterDataTable> lst =
                    masterDataTablesDao.queryBuilder().where(
                            masterDataTableDao.Properties.MasterType.eq("CRES"),
                            masterDataTableDao.Properties.LookupCode.eq(cancelReasonId),
                            masterDataTableDao.Properties.DeleteFlag.eq("F")).
                            list();
            if(lst.size() > 0){
                tvReason.setText(lst.get(0).getDescription());
                submitData.setCallCancelReason(Integer.parseInt(cancelReasonId));
            }
        }
        // Both the current and the previous status start from the stored status; submitDataInDb
        // later overwrites the current one before saving.
        submitData.setCallStatus(callDetailTables.get(0).getCallStatus());
        submitData.setPreviousCallStatus(callDetailTables.get(0).getCallStatus());
        // A stored remark prefills both SubmitCallData and the remark box; without one, the
        // pending remark is left as SubmitCallData already holds it.
        if(!TextUtils.isEmpty(callDetailTables.get(0).getPreviousRemark())){
            submitData.setCallPendingRemark(callDetailTables.get(0).getPreviousRemark());
            tvTcRemark.setText(callDetailTables.get(0).getPreviousRemark());
        }


        // With stored charges, each one passes through setTextOnOtherCharge; with none, one empty
        // row is shown. Stored charges whose type is blank or not an active CHARGETP code are
        // skipped, so the form can end up with no rows at all.
        List<otherChargeTable> otherChargTableLst = QuarirenApplication.getDaoSession().getOtherChargeTableDao().queryBuilder().where(otherChargeTableDao.Properties.CallId.eq(callId)).list();
        if(otherChargTableLst.size() > 0){
            for(int i=0 ; i< otherChargTableLst.size(); i++){
               // setTextOnOtherCharge uses the child index of the row it inflates for this charge.
               setTextOnOtherCharge(otherChargTableLst.get(i), masterDataTablesDao);
            }
        }else{
            inflateOtherChargeLayout(null);
        }


        // The watcher is added after the stored remark is set, so only later edits pass through
        // it, and each edit stores the trimmed text.
        tvTcRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitData.setCallPendingRemark(s.toString().trim());
            }
        });

        // The list and detail rows read at the start decide whether the submit and draft bar
        // appears.
        checkCallStatus(callLst.get(0), callDetailTables.get(0));

        // Stored attachment ids are comma separated. Each id that has a DocumentTable row is shown
        // in the adapter, while SubmitCallData's image list receives only files added through
        // onActivityResult.
        String array = callDetailTables.get(0).getCallDetailDocId();
        if(!TextUtils.isEmpty(array))
        {
            String[] imageIdArray = array.split("\\,");
            for(int i=0; i<imageIdArray.length; i++)
            {
                DocumentTable document = QuarirenApplication.getDaoSession().getDocumentTableDao().queryBuilder().where(DocumentTableDao.Properties.Id.eq(imageIdArray[i])).unique();
                if(document != null)
                {
                    SubmitCallData.DocValue docValue = new SubmitCallData.DocValue();
                    docValue.setFilepath(document.getDocLocalPath());
                    docValue.setFileType(document.getFileType());
                    docValue.setDocname(document.getDocName());
                    docValue.setFileSize(document.getFileSize());
                    docValue.setDocId(document.getDocTypeId());
                    docValue.setEventType(EVENT_TYPE);
                    // The URI points at the local copy, so the adapter and the mime-type lookup
                    // read the file from the device.
                    docValue.setUri(Uri.fromFile(new File(document.getDocLocalPath())));
                    docValue.setMimeType(GlobalMethods.getMimeTypeFromUri(getContext(), docValue.getUri()));
                    adapter.addObject(docValue);
                }
            }

        }
    }
    /**
     * Adds one prefilled row for a stored charge, but only when its type code is an active
     * CHARGETP master row. A blank amount leaves the charge's amount unset on the object, while
     * the amount box still receives the stored text.
     */
    private void setTextOnOtherCharge(otherChargeTable otherChargeTable, masterDataTableDao masterDataTablesDao){
        if(!TextUtils.isEmpty(otherChargeTable.getChargeTypeId())){
            List<masterDataTable> lst =
                    masterDataTablesDao.queryBuilder().where(
                            masterDataTableDao.Properties.MasterType.eq("CHARGETP"),
                            masterDataTableDao.Properties.LookupCode.eq(otherChargeTable.getChargeTypeId()),
                            masterDataTableDao.Properties.DeleteFlag.eq("F")).
                            list();
            if(lst.size() > 0){
            SubmitCallData.OtherCharges charges = new SubmitCallData.OtherCharges();
            if(!TextUtils.isEmpty(otherChargeTable.getAmount())){
                charges.setAmount(Double.valueOf(otherChargeTable.getAmount()));
            }
            charges.setChargeTypeId(otherChargeTable.getChargeTypeId());
            // inflateOtherChargeLayout appends both the row and the charge to SubmitCallData, so
            // the last child is the row just created.
            inflateOtherChargeLayout(charges);
            int pos = rlAddOtherCharge.getChildCount() - 1;
            ((TextView)rlAddOtherCharge.getChildAt(pos).findViewById(R.id.other_charge)).setText(lst.get(0).getDescription());
            ((EditText)rlAddOtherCharge.getChildAt(pos).findViewById(R.id.amount)).setText(otherChargeTable.getAmount());
            // A null queued or delivered flag counts as false.
            boolean isQueued = otherChargeTable.getIsQueued() != null ? otherChargeTable.getIsQueued() : false;
            boolean isDelivered = otherChargeTable.getIsDelivered() != null ? otherChargeTable.getIsDelivered() : false;
            // A queued or delivered charge is locked: its label, container and amount stop taking
            // clicks and focus, its remove icon is hidden, its container is tagged YES for
            // isAlreadyInDb and the charge is marked as saved in the database.
            if(isQueued || isDelivered){
                rlAddOtherCharge.getChildAt(pos).findViewById(R.id.other_charge).setClickable(false);
                rlAddOtherCharge.getChildAt(pos).findViewById(R.id.other_charge).setFocusable(false);
                rlAddOtherCharge.getChildAt(pos).findViewById(R.id.other_charge).setLongClickable(false);

                rlAddOtherCharge.getChildAt(pos).findViewById(R.id.ll_other_charge).setClickable(false);
                rlAddOtherCharge.getChildAt(pos).findViewById(R.id.ll_other_charge).setFocusable(false);
                rlAddOtherCharge.getChildAt(pos).findViewById(R.id.ll_other_charge).setLongClickable(false);

                rlAddOtherCharge.getChildAt(pos).findViewById(R.id.amount).setClickable(false);
                rlAddOtherCharge.getChildAt(pos).findViewById(R.id.amount).setFocusable(false);
                rlAddOtherCharge.getChildAt(pos).findViewById(R.id.amount).setLongClickable(false);

                rlAddOtherCharge.getChildAt(pos).findViewById(R.id.im_minus).setVisibility(View.GONE);
                rlAddOtherCharge.getChildAt(pos).findViewById(R.id.ll_other_charge).setTag(R.id.isAlreadyInDb, "YES");
                charges.setSavedInDb(true);
            }
            // Only unlocked rows enter symptomUniqueHashMap under their position tag, so
            // onItemSelect's duplicate check compares only against the codes of editable rows.
            if(!rlAddOtherCharge.getChildAt(pos).findViewById(R.id.ll_other_charge).getTag(R.id.isAlreadyInDb).equals("YES"))
                symptomUniqueHashMap.put((int) rlAddOtherCharge.getChildAt(pos).findViewById(R.id.ll_other_charge).getTag(R.string.position), otherChargeTable.getChargeTypeId());
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_end_date:
                // When GlobalMethods.checkDateTimePhoneSetting returns false, the click does
                // nothing more.
                if(!GlobalMethods.checkDateTimePhoneSetting(getContext(),parentView))
                {
                    break;
                }
                // An end time needs a start time because validateDateTimeSelected compares it with
                // comparableDate; clearing isSetStDateTime sends the confirmed time to the
                // end-time branch.
                if(!TextUtils.isEmpty(tvStartDateTm.getText().toString().trim()))
                {
                    isSetStDateTime = false;
                    showDialog();
                }
                else
                {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.start_date_error), ColorUtil.getInstance().getC11());
                }
                break;
            case R.id.add_other_charge:
                inflateOtherChargeLayout(null);
                break;
            case R.id.ll_reason:
                showReasonDialog("rsnInfoList");
                break;
            case R.id.tv_draft:
                // The analytics event reads the status that submitDataInDb has just set, and it is
                // logged whether or not the save succeeded.
                submitDataInDb(true);
                AnalyticsUtility.getInstance().logCallDraftEvent(callId, submitData.getCallStatus(), new SharedPreference(getContext()).getCurrentCompany());
                break;
            case R.id.img_attach:
                openImageDialog();
                break;

            case R.id.tv_submit:
                // -1 means no reason has been chosen; the server update is attempted only after
                // the local update in submitDataInDb reports success.
                if(submitData.getCallCancelReason() != -1)
                {
                    if(submitDataInDb(false))
                    {
                        saveOnServer();
                    }
                }
                else
                {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.cancel_rsn_error), ColorUtil.getInstance().getC11());
                }
                break;
        }
    }

    /**
     * Asks for confirmation and, on yes, uses the current moment as the end time instead of a
     * picked one; no stays silent.
     */
    private void showDialog()
    {
        if(getActivity() != null)
        {
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.alert))
                    .setMessage(String.format(getString(R.string.do_you_want_submit_work), (getString(R.string.end)))).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // The dd-MMM-yyyy-HH-mm pattern splits on dashes into five tokens:
                            // day, month, year, hour and minute. Day and month are rejoined as the
                            // dd-MMM date, and year, hour on the 24-hour clock, and minute are
                            // parsed to ints.
                            String date = DateFormating.getCurrentDateByPattern("dd-MMM-yyyy-HH-mm");
                            String[] strArry = date.split("\\-");
                            validateDateTimeSelected(strArry[0] + "-" + strArry[1], Integer.parseInt(strArry[2]), Integer.parseInt(strArry[3]), Integer.parseInt(strArry[4]));
                        }
                    }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {

                        }
                    });
            dialog.show();
        }
    }

    private void openImageDialog()
    {
        // 1112: capture request code, 2223: gallery request code
        customImageDialog = new CustomImageDialog(getActivity(),getString(R.string.doc_type), "1", this, this, 1112, 2223);
        customImageDialog.show();
    }

    /**
     * Opens at index 0 only once the lists are loaded and reasonList has at least one entry, the
     * Select entry included; otherwise it shows the dialog error snackbar.
     */
    private void showReasonDialog(String type) {
        if (isPopUpListLoaded && reasonList.size() > 0)
        {
            new CustomPopupListDialog(getActivity(), type, 0, reasonList, this, false, getString(R.string.reason)).show();
        }
        else
        {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Returns before touching the database when the phone date-time check fails. unique() expects
     * at most one list row for callId.
     */
    public void saveOnServer()
    {
        if(!GlobalMethods.checkDateTimePhoneSetting(getContext(),parentView))
        {
            return;
        }

        callListTable callListTable = QuarirenApplication.getDaoSession().getCallListTableDao()
                .queryBuilder().where(callListTableDao.Properties.CallId.eq(callId)).unique();
        // The draft flag is cleared before the JSON is built; if getCallUpdateJSON returns null
        // nothing is sent, but the flag stays cleared.
        callListTable.setIsDraft(false);
        QuarirenApplication.getDaoSession().getCallListTableDao().update(callListTable);
        JSONObject jsonObject = ((WorkDetailsActivity)getActivity()).getCallUpdateJSON(callId, prefrence, submitData);
        if(jsonObject != null)
            ((WorkDetailsActivity)getActivity()).sendRequestToServerOrAddInQueue(jsonObject, callId);
    }

    /**
     * The status is set first so that both updateCall and the draft analytics event see it. The
     * first customer, product and call detail rows for callId go to
     * WorkDetailsActivity.updateCall, whose result is returned, so each of the three lists needs a
     * row.
     */
    private boolean submitDataInDb(boolean isDraft)
    {
        submitData.setCallStatus(11);

        DaoSession daoSession = QuarirenApplication.getDaoSession();
        productDetailTableDao productDetailTablesDao= daoSession.getProductDetailTableDao();
        callDetailTableDao callDetailTablesDao = daoSession.getCallDetailTableDao();
        customerDetailTableDao customerDetailTablesDao= daoSession.getCustomerDetailTableDao();
        List<customerDetailTable> customerDetail = customerDetailTablesDao.queryBuilder().where(customerDetailTableDao.Properties.CallId.eq(callId)).list();
        List<callDetailTable> callDetail = callDetailTablesDao.queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).list();
        List<productDetailTable> productDetail = productDetailTablesDao.queryBuilder().where(productDetailTableDao.Properties.CallId.eq(callId)).list();
        callListTable callListTables = daoSession.getCallListTableDao().queryBuilder()
                .where(callListTableDao.Properties.CallId.eq(callId)).unique();
        boolean isDataSaved = ((WorkDetailsActivity)getActivity()).updateCall(customerDetail.get(0), productDetail.get(0), callDetail.get(0), submitData);

        if(isDataSaved)
        {
            // A draft also stamps the draft time, requests an on-demand location tagged
            // SAVE_AS_DRAFT with that time, and marks the list row as draft and not queued; a
            // submit skips these steps, and saveOnServer follows in onClick.
            if(isDraft)
            {
                Utility.getInstance().showSnackBar(getActivity(),parentView, getString(R.string.save_mssg), ColorUtil.getInstance().getC10());
                List<callDetailTable> lst = callDetailTablesDao.queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).list();
                callDetailTable callDetailTable = lst.get(0);
                callDetailTable.setDraftDateTime(DateFormating.getCurrentDateTime(new Date()));
                QuarirenApplication.getDaoSession().getCallDetailTableDao().update(callDetailTable);
                GlobalMethods.getOnDemandLocation(QuarirenApplication.getInstance().getApplicationContext(),"SAVE_AS_DRAFT", callDetailTable.getCallId(), DateFormating.getStringToDate(callDetailTable.getDraftDateTime()));

                if(callListTables != null)
                {
                    callListTables.setIsDraft(true);
                    callListTables.setIsQueued(false);
                    daoSession.getCallListTableDao().update(callListTables);
                }
            }
        }
        return isDataSaved;
    }

    /**
     * Adds one charge row; a null argument creates a new charge marked as not saved in the
     * database. The charge is appended to SubmitCallData before its row is added, so list order
     * follows row order.
     */
    private void inflateOtherChargeLayout(SubmitCallData.OtherCharges charges)
    {
        if(charges == null){
            charges = new SubmitCallData.OtherCharges();
            charges.setSavedInDb(false);
        }

        submitData.getOtherCharges().add(charges);

        View otherChargeView = LayoutInflater.from(getActivity()).inflate(R.layout.othercharge, null);
        // The same charge object is the tag of the row root, label, amount box, container and
        // remove icon, so any of them can find the row root with rlAddOtherCharge.findViewWithTag;
        // this depends on each row having its own charge instance.
        otherChargeView.setTag(charges);


        TextView otherChargetv = otherChargeView.findViewById(R.id.other_charge);
        otherChargetv.setTag(charges);

        EditText editText = otherChargeView.findViewById(R.id.amount);
        editText.setTag(charges);
        // A change in any one amount box recomputes the amounts of all rows.
        editText.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                updateTotalCharge();
            }
        });

        LinearLayout linearLayout = otherChargeView.findViewById(R.id.ll_other_charge);
        linearLayout.setTag(charges);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOCChargeDialog(view);
            }
        });
        // New rows start tagged NO; setTextOnOtherCharge switches locked rows to YES.
        linearLayout.setTag(R.id.isAlreadyInDb, "NO");

        ImageView removeOtherPartCharge = otherChargeView.findViewById(R.id.im_minus);

        Picasso.with(getActivity()).load(appIconTable.getIc126()).placeholder(R.drawable.user_icon).into(removeOtherPartCharge);

        removeOtherPartCharge.setTag(charges);
        removeOtherPartCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                removeOtherPartChargeView(view);
            }
        });

        int mySize = chargePos++;
        // A running counter gives each row a position tag that is never reused; this tag keys
        // symptomUniqueHashMap and identifies the active row in onItemSelect.
        removeOtherPartCharge.setTag(R.string.position, mySize);
        linearLayout.setTag(R.string.position, mySize);
        otherChargetv.setTag(R.string.position, mySize);
        rlAddOtherCharge.addView(otherChargeView);

        // A row that is the only child when it is added hides its remove icon, and rows added
        // later show theirs. On an empty form the first row hides it, and a second row added next
        // shows it.
        if (rlAddOtherCharge.getChildCount() == 1) {
            removeOtherPartCharge.setVisibility(View.GONE);

        } else
            removeOtherPartCharge.setVisibility(View.VISIBLE);
    }

    /**
     * Copies each row's amount into the charge at the same index in SubmitCallData, which depends
     * on rows and list entries being added and removed together. "12.5" stores 12.5, an empty box
     * stores 0.0, and text that does not parse, such as "1.2.3", leaves the previous amount in
     * place.
     */
    private void updateTotalCharge()
    {
        for(int i=0; i<rlAddOtherCharge.getChildCount(); i++)
        {
            View v = rlAddOtherCharge.getChildAt(i);
            EditText rs = v.findViewById(R.id.amount);
            String str = rs.getText().toString().trim();

            if (!TextUtils.isEmpty(str)){
                try {
                    Double amount = Double.valueOf(str);
                    submitData.getOtherCharges().get(i).setAmount(amount);
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }
            }else{
                submitData.getOtherCharges().get(i).setAmount(0.0);
            }
        }
    }

    /**
     * The remove icon's position tag frees its charge code in the duplicate map, and its charge
     * tag finds the row and the list entry; removing both keeps row indexes and list indexes
     * aligned.
     */
    private void removeOtherPartChargeView(View view)
    {
        int position = (int)view.getTag(R.string.position);
        symptomUniqueHashMap.remove(position);
        SubmitCallData.OtherCharges charges = (SubmitCallData.OtherCharges)view.getTag();
        View v = rlAddOtherCharge.findViewWithTag(charges);
        rlAddOtherCharge.removeView(v);
        submitData.getOtherCharges().remove(charges);
    }

    /**
     * Receives the clicked container, whose charge tag locates the row. The row's label is
     * remembered as tvActiveOCChargeType so that onItemSelect knows which row to update, and the
     * popup opens at otherChasgePos.
     */
    private void openOCChargeDialog(View view)
    {
        if(!isPopUpListLoaded)
        {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
            return;
        }
        TextView labelMeaning = rlAddOtherCharge.findViewWithTag(view.getTag()).findViewById(R.id.other_charge);

        tvActiveOCChargeType = labelMeaning;

        new CustomPopupListDialog(getActivity(), "chargeList", otherChasgePos, chargeLst, this, false, getString(R.string.charger_type)).show();

    }

    /**
     * Current time in the dd-MMM hh:mm a pattern.
     */
    private String getDateTime() {
        return DateFormating.getCurrentDateByPattern("dd-MMM hh:mm a");
    }

    /**
     * Serves both popups, told apart by the type string each one was opened with.
     */
    @Override
    public void onItemSelect(int pos, String type, String nameValue, String id)
    {
        boolean isAllowed = true;

        switch(type){
            case "chargeList" :
                // A non-null id is checked against every other row's code, skipping the active
                // row's own entry so that re-picking its current code is allowed. If rows 0 and 1
                // hold codes A and B, picking B on row 0 is refused and picking A again on row 0
                // is accepted.
                if(id != null){
                    for(Integer key : symptomUniqueHashMap.keySet())
                    {
                        if(key != (int) tvActiveOCChargeType.getTag(R.string.position)) {

                            if (symptomUniqueHashMap.get(key).trim().equals(id.trim())) {
                                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.symptom_selection_error), ColorUtil.getInstance().getC11());
                                isAllowed = false;
                                break;
                            }
                        }
                    }
                    if(isAllowed)
                    {
                        // When the pick is accepted, the map, the label and the charge's type code
                        // in SubmitCallData are updated together.
                        symptomUniqueHashMap.put((int) tvActiveOCChargeType.getTag(R.string.position), id);
                        tvActiveOCChargeType.setText(nameValue);
                        SubmitCallData.OtherCharges charges = (SubmitCallData.OtherCharges)tvActiveOCChargeType.getTag();
                        int index = submitData.getOtherCharges().indexOf(charges);
                        submitData.getOtherCharges().get(index).setChargeTypeId(id);
                    }
                }
                else
                {
                    // A null id clears only the label; the map entry and the charge's stored type
                    // code keep their values.
                    tvActiveOCChargeType.setText("");
                }
                // The popup position is remembered even when the pick is refused.
                otherChasgePos = pos;
                break;

            case "rsnInfoList" :
                // A null id resets the reason to -1, which blocks submit again; otherwise the id
                // must parse as an int.
                if(id == null)
                {
                    tvReason.setText("");
                    submitData.setCallCancelReason(-1);
                }
                else
                {
                    submitData.setCallCancelReason(Integer.parseInt(id));
                    tvReason.setText(nameValue);
                }

                break;

            default:
                break;
        }
    }

    /**
     * Receives the date as dd-MMM plus the year, hour and minute, and formats the time with
     * GlobalMethods.getTimeFormat before either branch uses it.
     */
    private void validateDateTimeSelected(String datePicker, int year, int hour, int min)
    {
        String selectTime = GlobalMethods.getTimeFormat(hour, min);
        if(isSetStDateTime)
        {
            String startDate = datePicker + " " + selectTime;
            String registrationDateTime = "";
            if(allocationTime != null)
            {
                registrationDateTime =  DateFormating.getRegistrationDate(allocationTime);
            }
            else
            {
                registrationDateTime =  DateFormating.getRegistrationDate(registramtionTime);
            }


            comparableDate = datePicker + "-" + String.valueOf(year) + " " + selectTime;
            comparableDate = DateFormating.convert12To24(comparableDate);

            if (null != registrationDateTime)
            {
                int result = DateFormating.mCompairDate(comparableDate, registrationDateTime);
                if (-1 == result)
                {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.start_dt_error), ColorUtil.getInstance().getC11());
                    return;
                }

                String currentDate = DateFormating.getCurrentDateByPattern("dd-MMM-yyyy HH:mm");
                int mResult = DateFormating.mCompairDate(comparableDate, currentDate);
                if(1 == mResult)
                {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.current_strt_time_error), ColorUtil.getInstance().getC11());
                    return;
                }

                if (!TextUtils.isEmpty(submitData.getCallEndDate()))
                {
                    String endDate = DateFormating.addCurrentYear(submitData.getCallEndDate());
                    endDate = DateFormating.convert12To24(endDate);
                    result = DateFormating.mCompairDate(endDate, comparableDate);
                    if (-1 == result || 0 == result)
                    {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.end_time_error), ColorUtil.getInstance().getC11());
                    }
                    else
                    {
                        tvStartDateTm.setText(startDate);
                        submitData.setCallStartDate(startDate);
                    }
                }
                else
                {
                    tvStartDateTm.setText(startDate);
                    submitData.setCallStartDate(startDate);
                }
            }
            else
            {
                if (!TextUtils.isEmpty(submitData.getCallEndDate()))
                {
                    String endDate = DateFormating.addCurrentYear(submitData.getCallEndDate());
                    endDate = DateFormating.convert12To24(endDate);
                    int endResult = DateFormating.mCompairDate(comparableDate, endDate);
                    if (-1 == endResult || 0 == endResult) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.end_time_error), ColorUtil.getInstance().getC11());
                        return;
                    }

                    endResult = DateFormating.mCompairDate(endDate, DateFormating.getCurrentDateByPattern("dd-MMM-yyyy HH:mm"));
                    if(1 == endResult)
                    {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.current_strt_time_error), ColorUtil.getInstance().getC11());
                        return;
                    }
                }
            }
        }
        else
        {
            // The end time shown and stored is "dd-MMM time", while endDate adds the year and goes
            // through convert12To24 so that it can be compared with comparableDate.
            String estimatedTime = datePicker + " " + selectTime;
            endDate = datePicker + "-" + String.valueOf(year) + " " + selectTime;
            endDate = DateFormating.convert12To24(endDate);

            // A result of -1 or 0 shows end_time_error and keeps the previous end time; any other
            // result stores the new one.
            int result = DateFormating.mCompairDate(endDate, comparableDate);
            if (-1 == result || 0 == result) {
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.end_time_error), ColorUtil.getInstance().getC11());
            } else {
                tvEndDateTm.setText(estimatedTime);
                submitData.setCallEndDate(estimatedTime);
            }
        }
    }

    /**
     * Removes the entry at pos from SubmitCallData's image list; pos must lie within that list's
     * size.
     */
    @Override
    public void removeImageFromList(int pos, int otherPos)
    {
        submitData.getCallDetailImageList().remove(pos);
    }

    /**
     * Keeps the name and id chosen in the image dialog for the DocumentAsyncTask started by the
     * next capture or gallery result.
     */
    @Override
    public void imageNameListner(String imageNameValue, String imgId)
    {
        imageName = imageNameValue;
        imageId = imgId;
    }

    /**
     * Requests the permissions the image dialog asks for and reuses the same code as the request
     * code.
     */
    @Override
    public void onPermissionRequest(int permissionCode) {
        switch (permissionCode) {
            // storage permissions
            case 55:
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,}, 55);
                break;

            // camera permission
            case 56:
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 56);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int permissionCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result and the first permission name decide the outcome. A storage
        // request lists READ first, so granting it opens the gallery through customImageDialog,
        // which openImageDialog must have created beforehand.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            switch (permissions[0])
            {
                case Manifest.permission.CAMERA:
                    customImageDialog.onClickCamera();
                    break;

                case Manifest.permission.READ_EXTERNAL_STORAGE:
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    customImageDialog.onClickGallary();
                    break;
            }
        }
    }

    @Override
    public void removeImageFromList(int position, SubmitCallData.DocValue docValue) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        // 1112: capture result
        if (requestCode == 1112 && resultCode == Activity.RESULT_OK) {

            // The boolean marks this as the capture path (true; the gallery path passes false).
            // The task builds a DocValue from the intent using the last imageName and imageId.
            new DocumentAsyncTask(true,imageName, imageId, EVENT_TYPE,getContext(), callId) {
                @Override
                protected void onPreExecute()
                {
                    ((BaseActivity)getActivity()).startSppiner(false);
                }

                @Override
                protected void onPostExecute(SubmitCallData.DocValue docValue)
                {
                    if(getActivity() != null)
                    ((BaseActivity)getActivity()).stopSppiner();

                    // A returned DocValue goes to both SubmitCallData and the adapter; null shows
                    // the upload error with UPLOAD_FILE_SIZE_IN_MB.
                    if(docValue != null)
                    {
                        submitData.getCallDetailImageList().add(docValue);
                        adapter.addObject(docValue);
                    }
                    else
                    {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.file_upload_error, UPLOAD_FILE_SIZE_IN_MB), ColorUtil.getInstance().getC11());
                    }
                }
            }.execute(intent);
        }
        // 2223: gallery result
        else if (requestCode == 2223 && resultCode == Activity.RESULT_OK)
        {
            try
            {
                if (getActivity() != null && intent.getData() != null)
                {
                    // Only the read-grant bit is kept, and taking a persistable permission keeps
                    // the picked URI readable later. A failure is logged to the current company's
                    // database log and reported as non-fatal, and the document task still runs.
                    int takeFlags = (intent.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION));
                    getActivity().getContentResolver().takePersistableUriPermission(intent.getData(), takeFlags);
                }
            }
            catch(Exception e)
            {
                Logger.getInstance().LogE("onactivityresult", Log.getStackTraceString(e), new SharedPreference(getActivity()).getDbOfCurrentCompany());
                GlobalMethods.logNonFatalError(e);
            }

            new DocumentAsyncTask(false,imageName ,imageId, EVENT_TYPE,getContext(), callId) {
                @Override
                protected void onPreExecute() {
                    ((BaseActivity)getActivity()).startSppiner(false);
                }

                @Override
                protected void onPostExecute(SubmitCallData.DocValue docValue)
                {
                    if(getActivity() != null)
                        ((BaseActivity)getActivity()).stopSppiner();

                    if(docValue != null)
                    {
                        submitData.getCallDetailImageList().add(docValue);
                        adapter.addObject(docValue);
                    }
                    else
                    {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.file_upload_error, UPLOAD_FILE_SIZE_IN_MB), ColorUtil.getInstance().getC11());
                    }

                }
            }.execute(intent);
        }
    }
}
