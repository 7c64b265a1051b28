/*
 * Shows one service call's details, found by the callId argument in the local DAO tables, and
 * offers the actions an engineer can take on that call. onCreateView binds the views, loads the
 * icons and fills the labels; most label/value pairs are hidden when their data is empty. onResume
 * rebuilds the row of action buttons from the menu table and re-applies the lock on the work
 * buttons. Tapping an action sends its screen id through openScreen, which opens another screen,
 * calls a host-activity listener or sends a submitData request whose reply returns through the
 * ServerResponseListener callbacks by request code 1 or 2. Work start and end pass attendance and
 * GPS checks and a confirmation dialog before reaching the WorkStartEndTmListner given to
 * getInstance. A local CALL_REMINDER broadcast, received while the fragment is attached, refills
 * the labels.
 */
package com.quariren.crm.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.Collection_Tab_Activity;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.activity.SoftClosureActivity;
import com.quariren.crm.activity.WorkDetailsActivity;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.dynamicForm.DynamicFormActivity;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.interfaces.ContactDetailListener;
import com.quariren.crm.interfaces.KnowledgeBankListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.interfaces.WarRoomListener;
import com.quariren.crm.interfaces.WorkStartEndTmListner;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.CheckListFormTable;
import fenraDor.CheckListFormTableDao;
import fenraDor.DaoSession;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.callListTable;
import fenraDor.callListTableDao;
import fenraDor.customerDetailTable;
import fenraDor.customerDetailTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.menuListTable;
import fenraDor.menuListTableDao;
import fenraDor.pendingPartTable;
import fenraDor.pendingPartTableDao;
import fenraDor.productDetailTable;
import fenraDor.productDetailTableDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONObject;

/**
 * The fragment passes itself as the listener to the close/pending popup, so the chosen option
 * returns through onItemSelect. It also passes itself to the two ServerRequest objects it builds,
 * so their replies arrive in onSuccess, onError or onNetworkError on this instance.
 */
public class CallerCallDetailFragment extends Fragment implements View.OnClickListener, AppConts, ListSelectListener, ServerResponseListener{
    private View parentView;
    private ImageView callType,callStar,callNotification,callResign, callUpcountry, callFlag;
    /**
     * Most value views have a tv-prefixed label partner, and setTextOnView hides both views of a
     * pair together when the value is missing, so no label is left standing without its value.
     */
    private TextView supervisorInfo, call1Type, caller1Type, cusRemark, regTime, appDtTm, callStage, tvCallStage, reschudleCount, slaResponse, callStatus, previousRemark, followUp, reminder, pendingReson, pendingDtTm, pendingParts, previousName, mobileNo, workStartTime, workEndTime, tvFollowUp, tvReminder, tvWorkStart, tvWorkEnd, tvCallType, tvCaller1Type, tvCusRem, tvRegTime, tvAppDtTm, tvReschudleCount, tvSlaResponse, tvCallStatus, tvSupervisorInfo, tvPreviousRemark, tvPendingReson, tvPendingDtTm, tvPendingParts,tvPreviousName,tvMobileNo, previousEngineer;
    private ImageView imWorkStart, imWorkEnd;
    private LinearLayout llStartEnd, llWorkStart, llWorkEnd;
    /**
     * Holds the first icon row, or an empty instance when the table has no rows. Every Picasso
     * load in this class reads its image source from this object, so setIcon must run before
     * setCallIcons, setWorkStart or setWorkEnd.
     */
    private AppIconTable appIconTable;
    /**
     * Assigned only in getInstance. It receives the confirmed work start or work end from the
     * positive button of showDialog.
     */
    private WorkStartEndTmListner workListner;
    private WarRoomListener warRoomListener;
    /**
     * Set from the work start button's tag in onClick and kept here, so workStartCallBack can
     * still hand the same row to showDialog when it is called later.
     */
    private callDetailTable callDetail;
    private ContactDetailListener contactDetailListener;
    private KnowledgeBankListner knowBnkLstnr;
    /**
     * callId comes from the arguments. customerName and customerCode come from the call's customer
     * row and stay null when that row does not exist.
     */
    private String callId, customerName, customerCode;
    /**
     * Set only when the host context implements the interaction interface. While it is null, the
     * feedback action (6197) sends nothing.
     */
    private CallMapFragment.OnFragmentInteractionListener mListener;
    private Context context;
    private GoogleApiClient mGoogleApiClient;
    private CompanyPreference preference;
    /**
     * True while the pending confirmation is for work start and false for work end. showDialog
     * passes it to workListner, and a cancelled dialog resets it to false.
     */
    private boolean isWorkStart;
    /**
     * Position preselected in the close/pending popup. It is only ever passed in, never written
     * back.
     */
    private int chooserPos = 0;
    /**
     * Either START or END. Its only use is inside the confirmation message, which reads "work
     * START" or "work END".
     */
    private String dayStatus="START";
    private FlowLayout flowLayout;
    private masterDataTable callRegistorBtnConfig;
    /**
     * The customer row for callId, loaded by setTextOnView. It is null when no such row exists.
     */
    private customerDetailTable custData;
    /**
     * Raw call type code taken from the first detail row. showCancelPendingPopUp checks it against
     * the configured not-allowed lists for pending and close.
     */
    private String callTypeData;
    /**
     * Brand of the call's product row. setTextOnView writes it and inflateCallDetailMenu writes it
     * again. openScreen needs it non-empty before it opens the checklist form (6200).
     */
    private String brandCode;

    /**
     * The listener is stored in a field, not in the arguments. The caller must still call
     * setArguments with a Bundle holding callId, and optionally latitude and longitude, before the
     * fragment is shown.
     */
    public static CallerCallDetailFragment getInstance(WorkStartEndTmListner workListner){
        CallerCallDetailFragment callerDetailFragment = new CallerCallDetailFragment();
        callerDetailFragment.workListner = workListner;
        return callerDetailFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // View setup runs in a fixed order. findViews must bind the views before setIcon and
        // setTextOnView write into them. setIcon must fill appIconTable before setTextOnView
        // reaches setCallIcons and setWorkStart, which read it.
        parentView = inflater.inflate(R.layout.caller_call_item_fragment, container, false);
        preference = new CompanyPreference(getActivity());
        // getArguments() must not be null here. A missing key gives an empty id; no detail row
        // then matches it, and the first get(0) in setTextOnView throws IndexOutOfBoundsException.
        callId = getArguments().getString("callId", "");
        findViews();
        setIcon();
        setTextOnView();
        // The host activity must implement ContactDetailListener, WarRoomListener and
        // KnowledgeBankListner; otherwise these casts throw ClassCastException when the view is
        // created.
        contactDetailListener = (ContactDetailListener) getActivity();
        warRoomListener = (WarRoomListener) getActivity();
        knowBnkLstnr = (KnowledgeBankListner) getActivity();
        return parentView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This interface is optional, unlike the casts in onCreateView, so a host that does not
        // implement it only loses the feedback navigation.
        if (context instanceof CallMapFragment.OnFragmentInteractionListener) {
            mListener = (CallMapFragment.OnFragmentInteractionListener) context;
        }
        this.context=context;
        // Registered on each attach and removed in onDetach with the same context, so every
        // CALL_REMINDER broadcast received between the two reruns setTextOnView.
        LocalBroadcastManager.getInstance(context).registerReceiver(mUpdateReceiver, new IntentFilter("CALL_REMINDER"));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        // Uses the context saved in onAttach, so this unregisters through the same
        // LocalBroadcastManager instance that did the registering.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mUpdateReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        flowLayout = null;
        flowLayout = (FlowLayout) parentView.findViewById(R.id.flow_layout);
        // The menu buttons are rebuilt on every resume. Clearing the FlowLayout first stops each
        // resume from adding a second copy of every button.
        flowLayout.removeAllViews();
        inflateCallDetailMenu();

        // Both rows are re-read so the lock reflects what is stored now. If either row is missing,
        // unique() returns null and checkButtonClickable changes nothing.
        callDetailTable callDetail = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().
                where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
        callListTable callListTable = QuarirenApplication.getDaoSession().getCallListTableDao().queryBuilder().
                where(callListTableDao.Properties.CallId.eq(callId)).unique();

        checkButtonClickable(callDetail, callListTable);
    }

    /**
     * Fills every label from the local tables for callId. All detail rows are loaded but only the
     * first is used, so at least one must exist; each get(0) throws on an empty list. Coded fields
     * are turned into text by looking up a masterDataTable row by MasterType and LookupCode.
     */
    private void setTextOnView() {

        DaoSession daoSession = QuarirenApplication.getDaoSession();
        masterDataTableDao masterDao = daoSession.getMasterDataTableDao();
        callDetailTableDao callDetailDao = daoSession.getCallDetailTableDao();
        // May be null. In that case customerName and customerCode keep their earlier values, which
        // are null on the first run.
        custData = daoSession.getCustomerDetailTableDao().queryBuilder().where(customerDetailTableDao.Properties.CallId.eq(callId)).unique();
        List<callDetailTable> callDetailTables = callDetailDao.queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).list();

        productDetailTable prod = QuarirenApplication.getDaoSession().getProductDetailTableDao().queryBuilder().
                where(productDetailTableDao.Properties.CallId.eq(callId)).unique();
        // A call without a product row leaves brandCode unchanged.
        if(prod!=null){
            brandCode = prod.getBrand();
        }

        if(custData != null) {
            customerName = custData.getCustomerName();
            customerCode = custData.getCustomerCode();
        }
        callTypeData = callDetailTables.get(0).getCallType();

        // The call type code is shown as the description of the matching CTYP master row. An empty
        // code, or a code with no master row, hides both call type views.
        if(!TextUtils.isEmpty(callDetailTables.get(0).getCallType())) {
            List<masterDataTable> mstr = masterDao.queryBuilder().
                    where(masterDataTableDao.Properties.MasterType.eq("CTYP"),
                            masterDataTableDao.Properties.LookupCode.eq(callDetailTables.get(0).getCallType())).list();
            if (mstr.size() > 0) {
                call1Type.setText(mstr.get(0).getDescription());
            } else {
                tvCallType.setVisibility(View.GONE);
                call1Type.setVisibility(View.GONE);
            }
        }else{
            tvCallType.setVisibility(View.GONE);
            call1Type.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(callDetailTables.get(0).getCallerType())) {
            caller1Type.setText(callDetailTables.get(0).getCallerType());
        }else{
            tvCaller1Type.setVisibility(View.GONE);
            caller1Type.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(callDetailTables.get(0).getCustomerRemark())) {
            cusRemark.setText(callDetailTables.get(0).getCustomerRemark());
        }else{
            tvCusRem.setVisibility(View.GONE);
            cusRemark.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(callDetailTables.get(0).getSupervisorInfo())) {
            supervisorInfo.setText(callDetailTables.get(0).getSupervisorInfo());
        }else{
            tvSupervisorInfo.setVisibility(View.GONE);
            supervisorInfo.setVisibility(View.GONE);
        }

        String time;
        // If the formatter returns an empty string, the value view keeps its layout text and the
        // pair stays visible. Only a null registration time hides it.
        if(callDetailTables.get(0).getRegistrationDateTime() != null) {
            time = DateFormating.getRegistrationAndAppointmenttime(callDetailTables.get(0).getRegistrationDateTime().toString());
            if(!time.equals(""))
                regTime.setText(time);
        }else{
            tvRegTime.setVisibility(View.GONE);
            regTime.setVisibility(View.GONE);
        }

        if(callDetailTables.get(0).getAppointmentDateTime() != null) {
            time = DateFormating.getRegistrationAndAppointmenttime(callDetailTables.get(0).getAppointmentDateTime().toString());
            if(!time.equals(""))
                appDtTm.setText(time);
        }else{
            tvAppDtTm.setVisibility(View.GONE);
            appDtTm.setVisibility(View.GONE);
        }

        // The reschedule count is a string taken from the row and shown as it is, with no parsing.
        if(!TextUtils.isEmpty(callDetailTables.get(0).getRescheduleCount())) {
            reschudleCount.setText(callDetailTables.get(0).getRescheduleCount());
        }else{
            reschudleCount.setVisibility(View.GONE);
            tvReschudleCount.setVisibility(View.GONE);
        }

        // The stage description comes from the CSTASTAG master rows, skipping rows whose
        // DeleteFlag is not F. It is only combined into the status text below and never shown on
        // its own view.
        String status = null;
        if(callDetailTables.get(0).getCallstage() != null) {
            List<masterDataTable> mstr = masterDao.queryBuilder().
                    where(masterDataTableDao.Properties.MasterType.eq("CSTASTAG"),
                            masterDataTableDao.Properties.LookupCode.eq(callDetailTables.get(0).getCallstage()),
                            masterDataTableDao.Properties.DeleteFlag.eq("F")
                    ).list();
            if (mstr.size() > 0) {
                status = mstr.get(0).getDescription();
            }
        }

        // The status text joins the CSTA description and the stage description with a slash. For
        // example, status "Pending" with stage "Awaiting part" gives "Pending/Awaiting part". If
        // only one of the two exists, that one is shown alone; if neither exists, both status
        // views are hidden.
        if(callDetailTables.get(0).getCallStatus() != null) {
            List<masterDataTable> mstr = masterDao.queryBuilder().
                    where(masterDataTableDao.Properties.MasterType.eq("CSTA"),
                            masterDataTableDao.Properties.LookupCode.eq(callDetailTables.get(0).getCallStatus()),
                            masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            if (mstr.size() > 0) {
                if (!TextUtils.isEmpty(status)) {
                    callStatus.setText(mstr.get(0).getDescription() + "/" + status);
                } else {
                    callStatus.setText(mstr.get(0).getDescription());
                }
            } else {
                if (!TextUtils.isEmpty(status)) {
                    callStatus.setText(status);
                }else{
                    callStatus.setVisibility(View.GONE);
                    tvCallStatus.setVisibility(View.GONE);
                }
            }
        }else{
            callStatus.setVisibility(View.GONE);
            tvCallStatus.setVisibility(View.GONE);
        }

        // getSLADate reformats the stored SLA string before display. An empty SLA hides the pair.
        if(!TextUtils.isEmpty(callDetailTables.get(0).getSlaReponse())) {
            String date = DateFormating.getSLADate(callDetailTables.get(0).getSlaReponse());
            slaResponse.setText(date);
        }else{
            slaResponse.setVisibility(View.GONE);
            tvSlaResponse.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(callDetailTables.get(0).getPreviousRemark())) {
            previousRemark.setText(callDetailTables.get(0).getPreviousRemark());
        }else{
            previousRemark.setVisibility(View.GONE);
            tvPreviousRemark.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(callDetailTables.get(0).getFollowUp())) {
            followUp.setText(callDetailTables.get(0).getFollowUp());
        }else{
            followUp.setVisibility(View.GONE);
            tvFollowUp.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(callDetailTables.get(0).getReminder())) {
            reminder.setText(callDetailTables.get(0).getReminder());
        }else{
            tvReminder.setVisibility(View.GONE);
            reminder.setVisibility(View.GONE);
        }

        // The pending reason code is translated through the PRES master rows with unique(). If no
        // row matches, the reason pair is hidden. The closed-time branch below may hide it as
        // well.
        masterDataTable pendingPart = masterDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PRES"),
                masterDataTableDao.Properties.LookupCode.eq(callDetailTables.get(0).getPendingReason())).unique();
        if(pendingPart != null) {
            pendingReson.setText(pendingPart.getDescription());
        }else{
            tvPendingReson.setVisibility(View.GONE);
            pendingReson.setVisibility(View.GONE);
        }

        // For status 2 with a non-empty work end time, the pending date row is relabelled with the
        // call_close_time string and shows that end time, and the pending reason is hidden.
        // Otherwise the row shows the formatted pending date, or is hidden when there is none.
        String penDtTm = callDetailTables.get(0).getWorkEndDateTime();
        // The same pair is shown explicitly in every branch where it has text. That keeps the
        // views correct when a broadcast reruns this method after an earlier run hid them.
        if (callDetailTables.get(0).getCallStatus() == 2 && penDtTm != null) {
            if (!penDtTm.equals("")) {
                tvPendingDtTm.setVisibility(View.VISIBLE);
                pendingDtTm.setVisibility(View.VISIBLE);
                tvPendingDtTm.setText(getString(R.string.call_close_time));
                pendingDtTm.setText(penDtTm);
                tvPendingReson.setVisibility(View.GONE);
                pendingReson.setVisibility(View.GONE);
            }else {
                tvPendingDtTm.setVisibility(View.GONE);
                pendingDtTm.setVisibility(View.GONE);
            }
        }
        else if(callDetailTables.get(0).getPendingDateTime() != null) {
            time = DateFormating.getRegistrationAndAppointmenttime(callDetailTables.get(0).getPendingDateTime().toString());
            if (!time.equals("")) {
                tvPendingDtTm.setVisibility(View.VISIBLE);
                pendingDtTm.setVisibility(View.VISIBLE);
                pendingDtTm.setText(time);
            }else {
                tvPendingDtTm.setVisibility(View.GONE);
                pendingDtTm.setVisibility(View.GONE);
            }
        }
        else {
            tvPendingDtTm.setVisibility(View.GONE);
            pendingDtTm.setVisibility(View.GONE);
        }

        // The whole previous-engineer block, including its heading, is hidden only when both the
        // name and the number are empty. Otherwise each of the two is hidden on its own when
        // empty.
        if(TextUtils.isEmpty(callDetailTables.get(0).getPerviousEngineerName()) && TextUtils.isEmpty(callDetailTables.get(0).getPreviousEngineerNo())){
            previousEngineer.setVisibility(View.GONE);
            previousName.setVisibility(View.GONE);
            tvPreviousName.setVisibility(View.GONE);
            mobileNo.setVisibility(View.GONE);
            tvMobileNo.setVisibility(View.GONE);

        }else {

            if(!TextUtils.isEmpty(callDetailTables.get(0).getPerviousEngineerName())) {
                previousName.setText(callDetailTables.get(0).getPerviousEngineerName());
            }else{
                previousName.setVisibility(View.GONE);
                tvPreviousName.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(callDetailTables.get(0).getPreviousEngineerNo())) {
                mobileNo.setText(callDetailTables.get(0).getPreviousEngineerNo());
            }else{
                mobileNo.setVisibility(View.GONE);
                tvMobileNo.setVisibility(View.GONE);
            }
        }
        llWorkStart.setOnClickListener(this);
        llWorkEnd.setOnClickListener(this);
        // Both work buttons carry the detail row as their tag, so onClick can get the row back
        // from the tapped view without another query.
        llWorkStart.setTag(callDetailTables.get(0));
        llWorkEnd.setTag(callDetailTables.get(0));

        // setWorkStart runs before setWorkEnd. When both times exist, setWorkEnd's greyed-out
        // state is applied last and overrides the end button that setWorkStart re-enabled. Either
        // stored time sets the shared static isStart flag, which the work end click checks.
        if (!TextUtils.isEmpty(callDetailTables.get(0).getWorkStartDateTime())) {
            setWorkStart(callDetailTables.get(0).getWorkStartDateTime());
            CustomerDetailFragment.isStart = true;
        }

        if (!TextUtils.isEmpty(callDetailTables.get(0).getWorkEndDateTime())) {
            setWorkEnd(callDetailTables.get(0).getWorkEndDateTime());
            CustomerDetailFragment.isStart = true;
        }

        callListTable callListTable = QuarirenApplication.getDaoSession().getCallListTableDao().queryBuilder().
                where(callListTableDao.Properties.CallId.eq(callId)).unique();

        // Applied after setWorkStart on purpose: if the call should show no submit button, this
        // lock overrides the end button that setWorkStart made clickable.
        checkButtonClickable(callDetailTables.get(0), callListTable);
        setCallIcons(callDetailTables.get(0));

        QuarirenApplication.getDaoSession().getCheckListFormTableDao()
                .queryBuilder().where(CheckListFormTableDao.Properties.Brand.eq(brandCode)).list();

    }

    /**
     * Sets each status icon from the row's flags. A dimmed icon (alpha 0.25) marks a flag as off.
     * Only the star, reassign and call type icons are set back to full alpha when their flag is
     * on.
     */
    private void setCallIcons(callDetailTable callDetail) {

        //set call notification
        if(callDetail.getCallwithReminder() == null || callDetail.getCallwithReminder().equalsIgnoreCase("N"))
            callNotification.setAlpha(0.25f);

        //set call upcountry
        if(!TextUtils.isEmpty(callDetail.getLocalOrUpcountry()) && callDetail.getLocalOrUpcountry().equalsIgnoreCase("Y")){
            // The upcountry icon is chosen by swapping the image source rather than by dimming;
            // only "Y", in any letter case, selects the alternate image.
            Picasso.with(getActivity()).load(appIconTable.getIc88()).placeholder(R.drawable.user_icon).into(callUpcountry);
        }else{
            Picasso.with(getActivity()).load(appIconTable.getIc82()).placeholder(R.drawable.user_icon).into(callUpcountry);
        }

        //set call star
        if(!TextUtils.isEmpty(callDetail.getVipCall()) && !callDetail.getVipCall().equalsIgnoreCase("N"))
            callStar.setAlpha(1f);
        else
            callStar.setAlpha(0.25f);

        //set call re assign
        if(!TextUtils.isEmpty(callDetail.getReassignedCall()) && !callDetail.getReassignedCall().equals("N"))
            callResign.setAlpha(1f);
        else
            callResign.setAlpha(0.25f);

        //set call type icon by status
        if(callDetail.getCallStatus() == 0) {
            callType.setAlpha(0.25f);
            Picasso.with(getActivity()).load(appIconTable.getIc42()).placeholder(R.drawable.user_icon).into(callType);
        }  else {
            callType.setAlpha(1f);
            if (3 == callDetail.getCallStatus()) {
                if (isPendingWithPart())
                    Picasso.with(getActivity()).load(appIconTable.getIc91()).placeholder(R.drawable.user_icon).into(callType);
                else
                    Picasso.with(getActivity()).load(appIconTable.getIc41()).placeholder(R.drawable.user_icon).into(callType);
            }else if (1 == callDetail.getCallStatus() || 4 == callDetail.getCallStatus()) {
                Picasso.with(getActivity()).load(appIconTable.getIc42()).placeholder(R.drawable.user_icon).into(callType);
            }else if (11 == callDetail.getCallStatus()) {
                Picasso.with(getActivity()).load(appIconTable.getIc36()).placeholder(R.drawable.user_icon).into(callType);
            } else {
                Picasso.with(getActivity()).load(appIconTable.getIc37()).placeholder(R.drawable.user_icon).into(callType);
            }
        }

        // The literal is compared first, so a null urgency flag falls through to the default flag
        // image instead of throwing.
        if("2".equals(callDetail.getCallUrgencyFlag())){
            Picasso.with(getActivity()).load(appIconTable.getIc50()).placeholder(R.drawable.user_icon).into(callFlag);
        }else if("3".equals(callDetail.getCallUrgencyFlag())){
            Picasso.with(getActivity()).load(appIconTable.getIc96()).placeholder(R.drawable.user_icon).into(callFlag);
        }else{
            Picasso.with(getActivity()).load(appIconTable.getIc102()).placeholder(R.drawable.user_icon).into(callFlag);
        }
    }

    /**
     * Returns true as soon as at least one pending-part row exists for this callId. The number of
     * rows does not matter.
     */
    private boolean isPendingWithPart() {
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        pendingPartTableDao pendingPartDao = daoSession.getPendingPartTableDao();
        daoSession.getCallListTableDao();
        List<pendingPartTable> penpartlist = pendingPartDao.queryBuilder().
                where(pendingPartTableDao.Properties.CallId.eq(callId)).list();
        if(penpartlist.size() > 0){
            return true;
        }
        return false;
    }

    /**
     * The first argument is a call detail row and the second a call list row; they are passed to
     * isShowSubmitBtn in the reverse order. If either row is null, nothing changes.
     */
    private void checkButtonClickable(callDetailTable callListTable, callListTable callListTable1) {
        if(callListTable !=null && callListTable1!=null) {
            // This method only ever disables both work buttons and greys their text. Nothing here
            // turns them back on.
            if (!GlobalMethods.isShowSubmitBtn(callListTable1, callListTable)) {
                llWorkStart.setClickable(false);
                llWorkStart.setBackgroundResource(0);
                tvWorkStart.setTextColor(ColorUtil.getInstance().getC7());
                llWorkEnd.setClickable(false);
                llWorkEnd.setBackgroundResource(0);
                tvWorkEnd.setTextColor(ColorUtil.getInstance().getC7());
            }
        }
    }

    /**
     * Each CALL_REMINDER broadcast reruns setTextOnView in full, including its database reads and
     * icon loads.
     */
    private BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setTextOnView();
        }
    };
    private TextView deatils;

    /**
     * Binds every field used by setTextOnView and the work buttons. The call view is the only view
     * given its click listener here; the work buttons get theirs in setTextOnView.
     */
    private void findViews() {
        callType = (ImageView)parentView.findViewById(R.id.call_type) ;
        callStar = (ImageView)parentView.findViewById(R.id.call_star) ;
        callNotification = (ImageView)parentView.findViewById(R.id.call_notification) ;
        callResign = (ImageView)parentView.findViewById(R.id.call_resign) ;
        callUpcountry = (ImageView)parentView.findViewById(R.id.call_upcountry) ;
        callFlag = (ImageView)parentView.findViewById(R.id.call_flag) ;
        supervisorInfo = (TextView)parentView.findViewById(R.id.supervisor_info) ;
        call1Type = (TextView)parentView.findViewById(R.id.call1_type) ;
        caller1Type = (TextView)parentView.findViewById(R.id.caller1_type) ;
        cusRemark = (TextView)parentView.findViewById(R.id.cus_remark) ;
        regTime = (TextView)parentView.findViewById(R.id.reg_time) ;
        appDtTm = (TextView)parentView.findViewById(R.id.app_dt_tm) ;
        callStage = (TextView)parentView.findViewById(R.id.call_stage) ;
        tvCallStage = (TextView)parentView.findViewById(R.id.tv_call_stage) ;
        reschudleCount = (TextView)parentView.findViewById(R.id.reschudle_count) ;
        slaResponse = (TextView)parentView.findViewById(R.id.sla_response) ;
        callStatus = (TextView)parentView.findViewById(R.id.call_status) ;
        previousRemark = (TextView)parentView.findViewById(R.id.previous_remark) ;
        pendingReson = (TextView)parentView.findViewById(R.id.pending_reson) ;
        pendingDtTm = (TextView)parentView.findViewById(R.id.pending_dt_tm) ;
        pendingParts = (TextView)parentView.findViewById(R.id.pending_parts) ;
        previousName = (TextView)parentView.findViewById(R.id.previous_name) ;
        mobileNo = (TextView)parentView.findViewById(R.id.mobile_no) ;

        llStartEnd = (LinearLayout) parentView.findViewById(R.id.ll_start_end);
        llWorkStart = (LinearLayout) parentView.findViewById(R.id.ll_work_start);
        llWorkEnd = (LinearLayout) parentView.findViewById(R.id.ll_work_end);
        workStartTime = (TextView) parentView.findViewById(R.id.work_start_time);
        workEndTime = (TextView) parentView.findViewById(R.id.work_end_time);
        tvFollowUp = (TextView) parentView.findViewById(R.id.tv_follow_up);
        followUp = (TextView) parentView.findViewById(R.id.follow_up);
        reminder = (TextView) parentView.findViewById(R.id.reminder);
        tvReminder = (TextView) parentView.findViewById(R.id.tv_reminder);
        tvWorkStart = (TextView) parentView.findViewById(R.id.tv_work_start);
        imWorkStart = (ImageView) parentView.findViewById(R.id.im_work_start);
        tvWorkEnd = (TextView) parentView.findViewById(R.id.tv_work_end);
        imWorkEnd = (ImageView) parentView.findViewById(R.id.im_work_end);
        tvCallType = (TextView)parentView.findViewById(R.id.tv_call_type) ;
        tvCaller1Type = (TextView)parentView.findViewById(R.id.tv_caller1_type) ;
        tvCusRem = (TextView)parentView.findViewById(R.id.tv_cus_rem) ;
        tvRegTime = (TextView)parentView.findViewById(R.id.tv_reg_time) ;
        tvAppDtTm = (TextView)parentView.findViewById(R.id.tv_app_dt_tm) ;
        tvReschudleCount = (TextView)parentView.findViewById(R.id.tv_reschudle_count) ;
        tvSlaResponse = (TextView)parentView.findViewById(R.id.tv_sla_response) ;
        tvCallStatus = (TextView)parentView.findViewById(R.id.tv_call_status) ;
        tvSupervisorInfo = (TextView)parentView.findViewById(R.id.tv_supervisor_info) ;
        tvPreviousRemark = (TextView)parentView.findViewById(R.id.tv_previous_remark) ;
        tvPendingReson = (TextView)parentView.findViewById(R.id.tv_pending_reson) ;
        tvPendingDtTm = (TextView)parentView.findViewById(R.id.tv_pending_dt_tm) ;
        tvPendingParts = (TextView)parentView.findViewById(R.id.tv_pending_parts) ;
        tvPreviousName = (TextView)parentView.findViewById(R.id.tv_previous_name) ;
        tvMobileNo = (TextView)parentView.findViewById(R.id.tv_mobile_no) ;
        previousEngineer = (TextView)parentView.findViewById(R.id.previous_engineer) ;

        parentView.findViewById(R.id.call).setOnClickListener(this);

    }

    /**
     * Builds one button for each menu row whose MenuLocation is "2". Each button is tagged with
     * its screen id, and openScreen later turns that id into an action.
     */
    private void inflateCallDetailMenu() {
        List<menuListTable> menuListTables = QuarirenApplication.getDaoSession().getMenuListTableDao()
                .queryBuilder().where(menuListTableDao.Properties.MenuLocation.eq("2")).list();

        // The product row must exist, because getBrand() is called on it without a null check.
        productDetailTable productDetailTable = QuarirenApplication.getDaoSession().getProductDetailTableDao()
                .queryBuilder().where(productDetailTableDao.Properties.CallId.eq(callId)).unique();

        brandCode = productDetailTable.getBrand();
        List<CheckListFormTable> checkListFormTables = null;
        // Either way, the checklist rows are fetched for the section ids that
        // GlobalMethods.getSectionIdsList returns for this call. The resulting list only decides
        // whether the checklist button (6200) is shown.
        if(AppConfig.getInstance().getCheckListFilter().contains("PROD") && !TextUtils.isEmpty(productDetailTable.getProduct())
                && AppConfig.getInstance().getCheckListFilter().contains("ModelMaster") && !TextUtils.isEmpty(productDetailTable.getModel())) {
            List<Integer> sectionsList = GlobalMethods.getSectionIdsList(callId);
            checkListFormTables = QuarirenApplication.getDaoSession().getCheckListFormTableDao().queryBuilder()
                    .where(CheckListFormTableDao.Properties.Section_id.in(sectionsList))
                    .list();
        }else{
            List<Integer> sectionsList = GlobalMethods.getSectionIdsList(callId);
            checkListFormTables = QuarirenApplication.getDaoSession().getCheckListFormTableDao().queryBuilder()
                    .where(CheckListFormTableDao.Properties.Section_id.in(sectionsList))
                    .list();
        }
        if(menuListTables != null && menuListTables.size() > 0) {
            for (int i = 0; i < menuListTables.size(); i++) {
                // Reduced, the test skips screen 6200 unless the checklist list is non-null and
                // not empty and ShowCheckListButton is not "TRUE". Every other screen id always
                // gets a button.
                if(menuListTables.get(i).getScreenId().equalsIgnoreCase("6200") &&
                        !(checkListFormTables!= null && (checkListFormTables == null || checkListFormTables.size() != 0) && !AppConfig.getInstance().getShowCheckListButton().equalsIgnoreCase("TRUE")))
                    continue;
                // The child is inflated without a parent, so the FlowLayout applies its own
                // default layout params when the child is added.
                View child = LayoutInflater.from(getActivity()).inflate(R.layout.call_detail_item, null);

                TextView callDetail = (TextView) child.findViewById(R.id.tv_call_detail);
                ImageView imgCallDetail = (ImageView) child.findViewById(R.id.im_call_detail);
                LinearLayout ll = (LinearLayout)child.findViewById(R.id.ll_layout);

                callDetail.setText(menuListTables.get(i).getMenuName());
                ll.setTag(menuListTables.get(i).getScreenId());
                callDetail.setTextColor(ColorUtil.getInstance().getC1());
                String imagePath = "file://" + getActivity().getFilesDir() + "/im_" + menuListTables.get(i).getScreenId() + ".png";
                Picasso.with(getActivity()).load(imagePath).placeholder(R.drawable.logoplus).into(imgCallDetail);

                // Every button is clickable except the feedback button (6197) when FeedbackAfter
                // is not "FALSE" and feedback has already been given. That button only gets the
                // disabled background and no click listener.
                if(!menuListTables.get(i).getScreenId().equalsIgnoreCase("6197") ||
                        AppConfig.getInstance().getFeedbackAfter().equals("FALSE") ||
                        !ParserString.IS_FEEDBACK_GIVEN) {
                    ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openScreen(v.getTag().toString());
                        }
                    });
                }else{
                    ll.setBackground(getActivity().getResources().getDrawable(R.drawable.rounded_bg_desabled_blue));
                }
                flowLayout.addView(child);
            }
        }
    }

    /**
     * Dispatches a menu button's screen id to its action. An id not listed here does nothing.
     */
    private void openScreen(String id){
        switch (id){
            case "6200":
                // The checklist form needs a brand. Without one, a snackbar shows the brand_error
                // text filled with the configured brand.
                if (!TextUtils.isEmpty(brandCode)) {
                    // Re-reads the detail row because the registration date is sent with the form.
                    // The row and its registration time must both be present here.
                    callDetailTable callDetail = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().
                            where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
                    Intent intent = new Intent(getActivity(), DynamicFormActivity.class);
                    intent.putExtra("customerName", customerName);
                    intent.putExtra("Call Registration date", DateFormating.getAppointmenttime(callDetail.getRegistrationDateTime().toString()));
                    try {
                        intent.putExtra("date", DateFormating.getLastSynTime(new Date()));
                    }catch (Exception e){
                        intent.putExtra("date", DateFormating.getLastSynTime(new Date()));
                    }
                    // Missing latitude or longitude arguments arrive as 0.0, the default of
                    // Bundle.getDouble. The call id is sent under the extra key "1".
                    intent.putExtra("latitude", getArguments().getDouble("latitude"));
                    intent.putExtra("longitude", getArguments().getDouble("longitude"));
                    intent.putExtra("1", callId);
                    intent.putExtra("brand", brandCode);

                    getActivity().startActivity(intent);
                }else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView, String.format(getString(R.string.brand_error), AppConfig.getInstance().getBrand()), ColorUtil.getInstance().getC11());
                }
                break;
            case "6199":
                // Marking the call needs a network connection. The reply comes back as request
                // code 2, which onSuccess uses to update the next-call flags.
                if(Utility.getInstance().isNetworkConnected(getActivity()))
                    updateServer(callId);
                else
                    Utility.getInstance().showSnackBar(getActivity(),parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
                break;
            case "6006":
                List<callDetailTable> collectionDetails = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().
                        where(callDetailTableDao.Properties.CallId.eq(callId)).list();
                callListTable callList = QuarirenApplication.getDaoSession().getCallListTableDao().queryBuilder().
                        where(callListTableDao.Properties.CallId.eq(callId)).unique();

                // Collection opens only when the first detail row has status 2 and the call list
                // row is not a draft. A null call list row makes the getIsDraft() call throw.
                if(collectionDetails != null && collectionDetails.size() > 0 && collectionDetails.get(0).getCallStatus() == 2 && !callList.getIsDraft()) {
                    Intent collectionAct =new Intent(getActivity(), Collection_Tab_Activity.class);
                    collectionAct.putExtra("customerCode",customerCode);
                    collectionAct.putExtra("isApiCall",false);
                    startActivity(collectionAct);
                }else{
                    Utility.getInstance().showSnackBar(getActivity(),parentView, getString(R.string.close_call), ColorUtil.getInstance().getC11());
                }
                break;

            case "6195":
                List<callDetailTable> lDet = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().
                        where(callDetailTableDao.Properties.CallId.eq(callId)).list();

                // The && stops after the first failing check, so at most one snackbar appears. A
                // call with status 11 skips the popup and goes straight to the REQUEST TO CANCEL
                // screen.
                if(validateAttendance() && validateWorkStart(lDet.get(0).getWorkStartDateTime())) {
                    if(lDet.get(0).getCallStatus() == 11){
                        startActivity("REQUEST TO CANCEL");
                    }else
                        showCancelPendingPopUp();
                }
                break;
            case "6197":
                List<callDetailTable> lDetail = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().
                        where(callDetailTableDao.Properties.CallId.eq(callId)).list();

                if(AppConfig.getInstance().getFeedbackAfter().equals("FALSE")) {
                    Uri uri = new Uri.Builder().scheme("quariren").authority("feedbackfragment").
                            appendQueryParameter("callId", callId).build();
                    if (mListener != null) {
                        mListener.onFragmentInteraction(uri);
                    }
                }else {
                    if (lDetail != null && lDetail.size() > 0 && lDetail.get(0).getCallStatus() != 1) {
                        Uri uri = new Uri.Builder().scheme("quariren").authority("feedbackfragment").
                                appendQueryParameter("callId", callId).build();
                        if (mListener != null) {
                            mListener.onFragmentInteraction(uri);
                        }
                    } else
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.pending_close_call), ColorUtil.getInstance().getC11());
                }
                break;

            case "6196":
                List<callDetailTable> callDetailTables = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().
                        where(callDetailTableDao.Properties.CallId.eq(callId)).list();
                // With no detail row, the war room listener still fires, but with empty response
                // and war room ids.
                if (callDetailTables.size() > 0)
                    warRoomListener.warRoomListener(callId, callDetailTables.get(0).getResponseId(), callDetailTables.get(0).getWarRoomId());
                else
                    warRoomListener.warRoomListener(callId, "", "");
                break;

            case "6201":
                // The spinner starts before the request. It stops in onSuccess, onError or
                // onNetworkError, or right here when the request JSON could not be built. The host
                // must be a LoginActivity for these casts to work.
                if(Utility.getInstance().isNetworkConnected(getActivity())) {
                    ((LoginActivity) getActivity()).startSppiner();
                    JSONObject jCallReg = JsonRequests.getCallRegister(preference.getUserId(), preference.getAuthToken(), callId);
                    if (jCallReg != null) {
                        ServerRequest request = new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/submitData",
                                jCallReg, 1, this, BaseModel.class);
                        request.executeToServer();
                    }else{
                        ((LoginActivity) getActivity()).stopSppiner();
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.problem_error_msg), ColorUtil.getInstance().getC11());
                    }
                }else
                    Utility.getInstance().showSnackBar(getActivity(),parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
                break;
            case "6024":
                // Hands the call to the host's knowledge bank handler. No checks are made here.
                knowBnkLstnr.knowledgeBankListner(callId);
                break;
            case "6007":

                EstimateFragment estimateFragment = new EstimateFragment();
                Bundle estimateBundle = new Bundle();
                estimateBundle.putBoolean("submit", true);
                estimateBundle.putString("callid", callId);
                estimateFragment.setArguments(estimateBundle);
                // Replaces the host's content_frame and adds the transaction to the back stack, so
                // Back returns to this fragment. The arguments set submit to true and pass the
                // call id under the lowercase key callid.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, estimateFragment)
                        .addToBackStack("").commit();
                break;

            case "6203":

                Bundle bundle = new Bundle();
                // Without a customer row for callId nothing opens; otherwise its fields are copied
                // into the registration bundle.
                customerDetailTable customerTable = QuarirenApplication.getDaoSession().getCustomerDetailTableDao().queryBuilder().
                        where(customerDetailTableDao.Properties.CallId.eq(callId)).unique();
                if (customerTable == null)
                    break;
                // The landmark is put under both customerAddress2 and landmark. isFromLogin "N"
                // and isfromquotation false are fixed for this entry point.
                bundle.putString("priority",customerTable.getCustomerPriority());
                bundle.putString("customerName", customerTable.getCustomerName());
                bundle.putString("customerAddress1", customerTable.getAddress());
                bundle.putString("city", customerTable.getCity());
                bundle.putString("state", customerTable.getState());
                bundle.putString("statecode", customerTable.getStateCode());
                bundle.putString("area", customerTable.getArea());
                bundle.putString("emailId", customerTable.getEmailId());
                bundle.putString("callId", customerTable.getCallId());
                bundle.putString("customerCode", customerTable.getCustomerCode());
                bundle.putString("customerAddress2", customerTable.getLandmark());
                bundle.putString("landmark", customerTable.getLandmark());
                bundle.putString("customerType", customerTable.getCustomerType());
                bundle.putString("pin", customerTable.getPincode());
                bundle.putString("isFromLogin","N");
                bundle.putString("customerMobile",customerTable.getCustomerRegisteredNumber());
                bundle.putBoolean("isfromquotation",false);
                ((LoginActivity) getActivity()).openAmcRegistration(getString(R.string.amc_registration), true, bundle);

                break;
            case "8002":  //Call History

                // fromScreen tells the call history screen which caller opened it, and callId
                // limits it to this call.
                Bundle bundle8002 = new Bundle();
                bundle8002.putString("fromScreen", "callDetail");
                bundle8002.putString("callId", callId);
                ((LoginActivity) getActivity()).openCallHistoryFragment(getString(R.string.call_history), true, bundle8002);
                break;
        }
    }

    /**
     * Takes only the first icon row. An empty table gives a blank AppIconTable, so later getter
     * calls have an object to read from instead of a null reference. It then loads the default
     * image for each icon view.
     */
    private void setIcon() {
        List<AppIconTable> iconTables=QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        appIconTable=null;
        if(!iconTables.isEmpty())
            appIconTable = iconTables.get(0);
        else
            appIconTable = new AppIconTable();

        Picasso.with(getActivity()).load(appIconTable.getIc42()).placeholder(R.drawable.user_icon).into(callType);
        Picasso.with(getActivity()).load(appIconTable.getIc98()).placeholder(R.drawable.user_icon).into(callStar);
        Picasso.with(getActivity()).load(appIconTable.getIc40()).placeholder(R.drawable.user_icon).into(callNotification);
        Picasso.with(getActivity()).load(appIconTable.getIc95()).placeholder(R.drawable.user_icon).into(callResign);
        Picasso.with(getActivity()).load(appIconTable.getIc82()).placeholder(R.drawable.user_icon).into(callUpcountry);
        Picasso.with(getActivity()).load(appIconTable.getIc50()).placeholder(R.drawable.user_icon).into(callFlag);
        Picasso.with(getActivity()).load(appIconTable.getIc138()).placeholder(R.drawable.user_icon).into(imWorkStart);
        Picasso.with(getActivity()).load(appIconTable.getIc136()).placeholder(R.drawable.user_icon).into(imWorkEnd);

    }

    @Override
    public void onClick(View view) {
        // The view id decides the action: the call view contacts the customer, and the two work
        // views go through their own checks before showing the confirmation dialog.
        switch (view.getId()){
            case R.id.call:
                contactDetailListener.contactDetailListener(callId, customerName, false);
                break;

            case R.id.ll_work_end:
                // Work end needs attendance for today and the shared static
                // CustomerDetailFragment.isStart flag. That flag is set when setTextOnView finds a
                // stored start or end time.
                if (validateAttendance()) {
                    if (CustomerDetailFragment.isStart) {
                        callDetailTable callDetail = (callDetailTable) view.getTag();
                        isWorkStart = false;
                        dayStatus = "END";
                        showDialog(callDetail);
                    } else
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.start_of_the_day), ColorUtil.getInstance().getC11());
                }
            break;

            case R.id.ll_work_start:
                // With GPS mandatory, location services are requested with request code 7777.
                // Otherwise workStartCallBack is called with -1, which equals Activity.RESULT_OK,
                // so the START confirmation opens at once.
                if(validateAttendance() && GlobalMethods.isGpsRequirementPass(getActivity(), getActivity())) {
                    callDetail = (callDetailTable) view.getTag();
                    if(AppConfig.getInstance().getGpsMandatory().equals("TRUE"))
                        GlobalMethods.enableLocationService(getActivity(), 7777, (LoginActivity) getActivity());
                    else
                        workStartCallBack(-1);

                }
                break;
        }
    }

    /**
     * Sends the mark-call-status request with the current date-time under request code 2. If the
     * JSON is null, the spinner stops and the generic problem message is shown instead.
     */
    private void updateServer(String id) {
        ((LoginActivity) getActivity()).startSppiner();
        JSONObject jcallstatus = JsonRequests.getMarkCallStatus(id, GlobalMethods.getDateTime(), preference.getAuthToken(), preference.getUserId());
        if (jcallstatus != null) {
            ServerRequest request = new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/submitData",
                    jcallstatus, 2, this, BaseModel.class);
            request.executeToServer();
        }else{
            ((LoginActivity) getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.problem_error_msg), ColorUtil.getInstance().getC11());
        }
    }
    /**
     * GlobalMethods returns null when attendance is in order, or a message to show otherwise. A
     * non-null result blocks the action and shows that message in a snackbar.
     */
    private boolean validateAttendance() {
        //Code to check attendance status is present or not, if present then allow to enter
        String attendance = GlobalMethods.isAttendanceMarkedForToday(preference.getUserId(), getActivity());
        if (attendance != null) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, attendance, ColorUtil.getInstance().getC11());
            return false;
        }
        return true;

    }

    /**
     * Uses the same convention as validateAttendance: null means work has started for this call,
     * and any returned text is shown as the refusal.
     */
    private boolean validateWorkStart(String startTme) {
        //Checks whether work has been started for the call, if started then allow to enter
        String workStart = GlobalMethods.isWorkStarted(startTme, getActivity());
        if (workStart != null) {
            Utility.getInstance().showSnackBar(getActivity(), parentView, workStart, ColorUtil.getInstance().getC11());
            return false;
        }else return true;

    }

    /**
     * Builds the option list for the cancel/pending popup. With soft closure enabled, three fixed
     * options are offered. Otherwise one of PENDING & CLOSE, PENDING or CLOSE is allowed by the
     * call type lists, and REQUEST TO CANCEL is always added.
     */
    private void showCancelPendingPopUp() {
        if(!TextUtils.isEmpty(callId)){
            ArrayList<PopUpValues> popUpValues = new ArrayList<>();
            ArrayList<String> status = new ArrayList<>();

            if(AppConfig.getInstance().getSoftCloserEnable().equals("TRUE")){
                status.add("PENDING & CLOSE");
                status.add("REQUEST TO CANCEL");
                status.add("PARTIAL CLOSURE");
            }else {
                // The branches are checked in order and at most one is added. For example, a call
                // type found only in the pending-not-allowed list gives CLOSE, and one found in
                // both lists adds nothing before REQUEST TO CANCEL.
                if (!AppConfig.getInstance().getPendingCallTypeNotAllowed().contains(callTypeData) &&
                        !AppConfig.getInstance().getCloseCallTypeNotAllowed().contains(callTypeData))
                    status.add("PENDING & CLOSE");
                else if (!AppConfig.getInstance().getPendingCallTypeNotAllowed().contains(callTypeData))
                    status.add("PENDING");
                else if (!AppConfig.getInstance().getCloseCallTypeNotAllowed().contains(callTypeData))
                    status.add("CLOSE");
                status.add("REQUEST TO CANCEL");
            }

            // Each option's value is its index as a string, for example "0" for the first.
            // onItemSelect acts on the option's name, not on this value.
            for (int i = 0; i < status.size(); i++) {
                PopUpValues popUp = new PopUpValues();
                popUp.setName(status.get(i));
                popUp.setValue(String.valueOf(i));
                popUpValues.add(popUp);
            }

                // The list name closePendingList is the one onItemSelect accepts. Any other name
                // would be ignored there.
                CustomPopupListDialog customdialog = new CustomPopupListDialog(getActivity(), "closePendingList", chooserPos,
                        popUpValues, this, true, getString(R.string.call_type_header));
                customdialog.show();
        }else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Asks for confirmation before a work start or work end is recorded. The getActivity() check
     * keeps the dialog from being built once the fragment is detached.
     */
    private void showDialog(final callDetailTable callDetail) {
        if(getActivity() != null) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.alert))
                    .setMessage(String.format(getString(R.string.confirm_submit), "work " + dayStatus))
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // On work end, the start time shown on screen is passed along with the
                            // row. On work start, null is passed in that place.
                            workListner.setBackgroundStartEndTm(callDetail, isWorkStart, getActivity(), parentView,
                                                isWorkStart ? null : workStartTime.getText().toString());
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // A cancelled dialog resets the flag, so the next dialog is not
                            // mistaken for a start unless workStartCallBack sets the flag again.
                            isWorkStart = false;
                        }
                    })
                    .show();
        }
    }

    /**
     * Shows the end time and locks both work buttons. The end icon switches to its done image, and
     * the start icon is reset to its default image.
     */
    public void setWorkEnd(String endTm) {
        workEndTime.setText(endTm);
        llWorkEnd.setClickable(false);
        llWorkEnd.setBackgroundResource(0);
        llWorkStart.setBackgroundResource(0);
        tvWorkEnd.setTextColor(ColorUtil.getInstance().getC7());
        Picasso.with(getActivity()).load(appIconTable.getIc139()).placeholder(R.drawable.user_icon).into(imWorkEnd);
        Picasso.with(getActivity()).load(appIconTable.getIc138()).placeholder(R.drawable.user_icon).into(imWorkStart);
        tvWorkStart.setTextColor(ColorUtil.getInstance().getC7());
    }

    /**
     * Shows the start time, locks the start button with its done image, and unlocks the end button
     * in the active colour. Work end becomes the only action still available.
     */
    public void setWorkStart(String startTm)  {
        workStartTime.setText(startTm);
        llWorkStart.setClickable(false);
        llWorkStart.setBackgroundResource(0);
        tvWorkStart.setTextColor(ColorUtil.getInstance().getC7());
        Picasso.with(getActivity()).load(appIconTable.getIc139()).placeholder(R.drawable.user_icon).into(imWorkStart);
        llWorkEnd.setClickable(true);
        llWorkEnd.setBackgroundResource(R.drawable.rounded_bg_blue);
        tvWorkEnd.setTextColor(ColorUtil.getInstance().getC1());
    }

    /**
     * Public so code outside this fragment can resume the work start after a location request.
     * Only Activity.RESULT_OK (-1) continues to the START confirmation, using the row stored by
     * onClick; any other code shows the GPS settings error.
     */
    public void workStartCallBack(int reponseCode) {
        switch (reponseCode){
            case Activity.RESULT_OK:
                dayStatus = "START";
                isWorkStart = true;
                showDialog(callDetail);
                break;
            default:
                Utility.getInstance().showSnackBar(getActivity(),parentView,getString(R.string.gps_setting_error), ColorUtil.getInstance().getC11());
                break;
        }
    }

    private String getDateTime(){
        return DateFormating.getCurrentDateByPattern("dd-MMM hh:mm a");
    }


    @Override
    public void onItemSelect(int position, String listName, String name, String value) {

        // The hash comparison is only a quick pre-check; the equals test decides, so only the
        // list name "closePendingList" reaches key 0 and every other list is ignored.
        int i = listName.hashCode();
        int key;
        if (i == -422057539) {
            if (listName.equals("closePendingList")) {
                key = 0;
            } else {
                key = -1;
            }
        } else {
            key = -1;
        }
        if (key == 0) {
            // The selected option's display text, not its index value, chooses the screen that
            // startActivity opens.
            startActivity(name);
        }
    }

    /**
     * This overload takes an option name and builds an Intent, then calls the Fragment's own
     * startActivity or startActivityForResult. PARTIAL CLOSURE opens the soft closure screen with
     * the call id and location.
     */
    private void startActivity(String value){
        if(value.equals("PARTIAL CLOSURE")) {
            Intent i = new Intent(getActivity(), SoftClosureActivity.class);
            i.putExtra("callId", callId);
            i.putExtra("latitude", getArguments().getDouble("latitude"));
            i.putExtra("longitude", getArguments().getDouble("longitude"));
            startActivity(i);

        }else {
            // Every other option opens WorkDetailsActivity with request code 55. PENDING, CLOSE
            // and PENDING & CLOSE start it at position 2, and anything else, such as REQUEST TO
            // CANCEL, at position 4. The stored model code is cleared before it opens.
            SharedPreference preference= new SharedPreference(getActivity());
            Intent i = new Intent(getActivity(), WorkDetailsActivity.class);
            i.putExtra("callId", callId);
            if(value.equalsIgnoreCase("PENDING") || value.equalsIgnoreCase("CLOSE") || value.equalsIgnoreCase("PENDING & CLOSE"))
                i.putExtra("current_position", 2);
            else
                i.putExtra("current_position", 4);
            preference.setModelCode("");
            startActivityForResult(i, 55);
        }
    }

    @Override
    public void onSuccess(BaseModel response, int requestCode) {
        // A reply can arrive after the fragment has left its activity. The null check then skips
        // the spinner, the snackbar and, for request 2, the flag updates.
        if(getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();

            switch (requestCode) {
                case 1:
                    // WSState "1" shows the server's message in the success colour C10. Any other
                    // state shows the same message in the error colour C11.
                    if (response.getWSState().equals("1")) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView, response.getMessageDescription(), ColorUtil.getInstance().getC10());

                    } else
                    Utility.getInstance().showSnackBar(getActivity(), parentView, response.getMessageDescription(), ColorUtil.getInstance().getC11());
                    break;
                case 2:
                    if (response.getWSState().equals("1")) {
                        DaoSession daoSession = QuarirenApplication.getDaoSession();
                        callDetailTableDao callDetailDao = daoSession.getCallDetailTableDao();
                        // Clearing must come first: every row flagged "Y" or with a null flag
                        // becomes "N" in one transaction. Only then is this call set to "Y", which
                        // leaves it the only row marked as next.
                        List<callDetailTable> callDetails = callDetailDao.queryBuilder().whereOr(callDetailTableDao.Properties.IsNextCall.eq("Y"),
                                callDetailTableDao.Properties.IsNextCall.isNull()).list();
                            if(callDetails.size() > 0) {
                            for(callDetailTable calls:callDetails){
                                calls.setIsNextCall("N");
                            }
                            callDetailDao.updateInTx(callDetails);
                        }
                        List<callDetailTable> cDts = callDetailDao.queryBuilder()
                                .where(callDetailTableDao.Properties.CallId.eq(callId)).list();
                        if(cDts.size() > 0){
                            cDts.get(0).setIsNextCall("Y");
                            callDetailDao.update(cDts.get(0));
                        }

                        Utility.getInstance().showSnackBar(getActivity(), parentView, response.getMessageDescription(), ColorUtil.getInstance().getC10());
                    } else
                        Utility.getInstance().showSnackBar(getActivity(), parentView, response.getMessageDescription(), ColorUtil.getInstance().getC11());
                    break;
            }
        }
    }

    @Override
    public void onSuccess(BaseModel response) {

    }
    @Override
    public void onSuccess(BaseModel response, String jsonData) {}
    @Override
    public void onError(String errorMessage) {
        // Stops the spinner started by either request and shows the server's error text. It is
        // skipped when the fragment is no longer attached.
        if(getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(), parentView, errorMessage, ColorUtil.getInstance().getC11());
        }
    }
    @Override
    public void onNetworkError(String message, String tag) {
        // The message and tag are ignored. The fixed network_error string is shown instead, after
        // the spinner stops.
        if(getActivity() != null) {
            ((LoginActivity) getActivity()).stopSppiner();
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

}
