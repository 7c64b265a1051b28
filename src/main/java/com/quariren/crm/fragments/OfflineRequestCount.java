/*
 * Shows how many queued offline requests of each kind wait in the current company's scheduled job
 * table, and lets the user start a forced sync of them. onCreateView binds the views, reads the
 * icon row and creates the lists; onActivityCreated then fills the per-category counts into the
 * RecyclerView and creates three local broadcast receivers. onStart registers those receivers and
 * onStop removes them and stops the host activity's spinner, so updates reach the fragment only
 * while it is started. A finished sync broadcast recounts the queue, refreshes the last sync time
 * and recolours the force sync button, while the other two broadcasts only show or hide the
 * spinner of the host LoginActivity.
 */
package com.quariren.crm.fragments;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.adapters.RequestOffilineAdatper;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dto.RequestQueueModel;
import com.quariren.crm.services.ForceSynService;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;

import fenraDor.AppIconTable;
import fenraDor.ScheduledJobTable;
import fenraDor.ScheduledJobTableDao;
import fenraDor.userTable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.Query;

/**
 * This programme will use to count all offline request available for sync
 */
public class OfflineRequestCount extends Fragment implements View.OnClickListener {

    private View parentView;
    private ArrayList<String> tableName;
    /**
     * One row per request category, cleared and rebuilt by each createList call and handed to a
     * newly built adapter each time.
     */
    private ArrayList<RequestQueueModel> requestModel;
    private RecyclerView recycleView;
    private Query<ScheduledJobTable> scheduleJobTableQuery;
    private BroadcastReceiver receiver;
    private TextView time;
    private TextView tvTime;
    private LinearLayout synll;
    private TextView tvFroceSyn;
    /**
     * Result of the last checkScheduleJobCount call: every scheduled job row in the default
     * session.
     */
    private List<ScheduledJobTable> scheduledJobTables;
    /**
     * Set by the first accepted force sync tap, so that a second tap before the finished broadcast
     * shows the wait dialog instead of starting another sync; the finished receiver clears it.
     */
    private boolean isButtonClicked;
    private BroadcastReceiver stopForceSyncReceiver;
    private BroadcastReceiver startForceSyncReceiver;
    /**
     * Row whose icon fields supply each category's image name; an empty instance when the icon
     * table holds no row.
     */
    private AppIconTable appIconTable;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // findViews already runs setLastSynTime and checkScheduleJobCount, and setIcon has to run
        // before createList in onActivityCreated reads appIconTable.
        parentView = inflater.inflate(R.layout.offline_request_layout, container, false);
        findViews();
        setIcon();
        createObjects();
        return parentView;
    }

    private void setIcon() {
        // Only the first row is ever used, so the query stops after one.
        List<AppIconTable> list = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if(!list.isEmpty()){
            appIconTable=list.get(0);
        }else {
            appIconTable=new AppIconTable();
        }
    }

    /**
     * Counts queued jobs per category in the current company database and rebuilds requestModel
     * with ten rows in a fixed order, then installs a fresh adapter. Each count filters
     * ScheduledJobTable on its TableName column, so the row for a category shows how many jobs of
     * that table wait to be sent.
     */
    private void createList(boolean fromOnCreate) {
        // Cleared first so that a refresh from the finished broadcast does not append a second set
        // of rows.
        requestModel.clear();

        //query for Call List Database Table
        long callReqCount = QuarirenApplication.getDaoSession(getActivity(), new SharedPreference(getActivity()).getDbOfCurrentCompany(), false).getScheduledJobTableDao().queryBuilder().
                whereOr(ScheduledJobTableDao.Properties.TableName.eq("callListTable"), ScheduledJobTableDao.Properties.TableName.eq("softCloser")).count();
            // The call count joins two table names with whereOr, so two callListTable jobs and one
            // softCloser job give the call row a count of 3.
            RequestQueueModel callRequestModel = new RequestQueueModel();
        callRequestModel.setImageName(appIconTable.getIc58());
            callRequestModel.setRequestName(getString(R.string.call));
            callRequestModel.setCount(callReqCount);
            requestModel.add(callRequestModel);

        //query for appointment List Database Table
        long appointmentCount = QuarirenApplication.getDaoSession(getActivity(), new SharedPreference(getActivity()).getDbOfCurrentCompany(), false).getScheduledJobTableDao().queryBuilder().
                where(ScheduledJobTableDao.Properties.TableName.eq("appointmentListTable")).count();
            RequestQueueModel appointRequestModel = new RequestQueueModel();
        appointRequestModel.setImageName(appIconTable.getIc1());
            appointRequestModel.setRequestName(getString(R.string.appointments));
            appointRequestModel.setCount(appointmentCount);
            requestModel.add(appointRequestModel);

        //query for Day expense List Database Table
        long expCount = QuarirenApplication.getDaoSession(getActivity(), new SharedPreference(getActivity()).getDbOfCurrentCompany(), false).getScheduledJobTableDao().queryBuilder().
                where(ScheduledJobTableDao.Properties.TableName.eq("dayExpanseTable")).count();
            RequestQueueModel expRequestModel = new RequestQueueModel();
        expRequestModel.setImageName(appIconTable.getIc69());
            expRequestModel.setRequestName(getString(R.string.Expanse));
            expRequestModel.setCount(expCount);
            requestModel.add(expRequestModel);

        //query for Attendance List Database Table
        long attndanceCount = QuarirenApplication.getDaoSession(getActivity(), new SharedPreference(getActivity()).getDbOfCurrentCompany(), false).getScheduledJobTableDao().queryBuilder().
                where(ScheduledJobTableDao.Properties.TableName.eq("attandenceLeaveTable")).count();
            RequestQueueModel attndanceRequestModel = new RequestQueueModel();
        attndanceRequestModel.setImageName(appIconTable.getIc56());
            attndanceRequestModel.setRequestName(getString(R.string.attendance));
            attndanceRequestModel.setCount(attndanceCount);
            requestModel.add(attndanceRequestModel);

        //query for War Room List Database Table
        long warRoomQueryCount = QuarirenApplication.getDaoSession(getActivity(), new SharedPreference(getActivity()).getDbOfCurrentCompany(), false).getScheduledJobTableDao().queryBuilder().
                where(ScheduledJobTableDao.Properties.TableName.eq("WarRoomQueryTable")).count();
            RequestQueueModel warRoomQueryRequestModel = new RequestQueueModel();
        warRoomQueryRequestModel.setImageName(appIconTable.getIc134());
            warRoomQueryRequestModel.setRequestName(getString(R.string.war_room));
            warRoomQueryRequestModel.setCount(warRoomQueryCount);
            requestModel.add(warRoomQueryRequestModel);

        //query for Feedback List Database Table
        long feedbackCount = QuarirenApplication.getDaoSession(getActivity(), new SharedPreference(getActivity()).getDbOfCurrentCompany(), false).getScheduledJobTableDao().queryBuilder().
                where(ScheduledJobTableDao.Properties.TableName.eq("feedBack")).count();
            RequestQueueModel feedbackRequestModel = new RequestQueueModel();
        feedbackRequestModel.setImageName(appIconTable.getIc76());
            feedbackRequestModel.setRequestName(getString(R.string.feedback));
            feedbackRequestModel.setCount(feedbackCount);
            requestModel.add(feedbackRequestModel);

        //query for Collection List Database Table
        long collectionCount = QuarirenApplication.getDaoSession(getActivity(), new SharedPreference(getActivity()).getDbOfCurrentCompany(), false).getScheduledJobTableDao().queryBuilder().
                where(ScheduledJobTableDao.Properties.TableName.eq("collectionListTable")).count();
            RequestQueueModel collectionRequestModel = new RequestQueueModel();
        collectionRequestModel.setImageName(appIconTable.getIc59());
            collectionRequestModel.setRequestName(getString(R.string.collection));
            collectionRequestModel.setCount(collectionCount);
            requestModel.add(collectionRequestModel);

        //query for GeoTracking List Database Table
        long geoTrackingCount = QuarirenApplication.getDaoSession(getActivity(), new SharedPreference(getActivity()).getDbOfCurrentCompany(), false).getScheduledJobTableDao().queryBuilder().
                where(ScheduledJobTableDao.Properties.TableName.eq("geoTrackingTable")).count();
            RequestQueueModel geoTrackingRequestModel = new RequestQueueModel();
        geoTrackingRequestModel.setImageName(appIconTable.getIc143());
            geoTrackingRequestModel.setRequestName(getString(R.string.geo_tracking));
            geoTrackingRequestModel.setCount(geoTrackingCount);
            requestModel.add(geoTrackingRequestModel);

        //query for Document List Database Table
        long documentCount = QuarirenApplication.getDaoSession(getActivity(), new SharedPreference(getActivity()).getDbOfCurrentCompany(), false).getScheduledJobTableDao().queryBuilder().
                where(ScheduledJobTableDao.Properties.TableName.eq("DocumentTable")).count();
            RequestQueueModel documentRequestModel = new RequestQueueModel();
        documentRequestModel.setImageName(appIconTable.getIc123());
            documentRequestModel.setRequestName(getString(R.string.documents_image));
            documentRequestModel.setCount(documentCount);
            requestModel.add(documentRequestModel);

        //query for Payment List Database Table
        long paymentCount = QuarirenApplication.getDaoSession(getActivity(), new SharedPreference(getActivity()).getDbOfCurrentCompany(), false).getScheduledJobTableDao().queryBuilder().
                where(ScheduledJobTableDao.Properties.TableName.eq("paymentDetail")).count();
            RequestQueueModel paymentRequestModel = new RequestQueueModel();
        paymentRequestModel.setImageName(appIconTable.getIc59());
            paymentRequestModel.setRequestName(getString(R.string.payments));
            paymentRequestModel.setCount(paymentCount);
            requestModel.add(paymentRequestModel);

        setAdapter();

    }

    /**
     * Builds a new adapter and layout manager on every refresh rather than notifying the old
     * adapter, so the list always shows the just rebuilt requestModel.
     */
    private void setAdapter() {
        RequestOffilineAdatper adatper = new RequestOffilineAdatper(getActivity(), requestModel);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recycleView.setLayoutManager(manager);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setAdapter(adatper);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The receivers are not registered yet and were unregistered while the fragment was
        // stopped, so a sync that is already running gets its spinner shown here directly.
        if (Utility.getInstance().isServiceRunning(getActivity(), ForceSynService.class)) {
            if (getActivity() != null) {
                ((LoginActivity) getActivity()).startSppiner();
            }
        }
        createList(true);

        // The receivers are only created here; onStart registers them, and the fragment lifecycle
        // calls onStart after this method.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Clearing the flag lets the next tap start a new sync.
                isButtonClicked = false;
                createList(false);
                setLastSynTime();
                checkScheduleJobCount();

            }
        };
        stopForceSyncReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // getActivity is null once the fragment is detached, so a late broadcast then does
                // nothing.
                if (getActivity() != null) {
                    ((LoginActivity) getActivity()).stopSppiner();
                }
            }

        };
        startForceSyncReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (getActivity() != null) {
                    ((LoginActivity) getActivity()).startSppiner();
                }
            }
        };
    }

    private void addDataInList() {
        tableName.add("callListTable");
        tableName.add("appointmentListTable");
        tableName.add("dayExpanseTable");
        tableName.add("attandenceLeaveTable");
        tableName.add("WarRoomQueryTable");
        tableName.add("feedBack");
        tableName.add("collectionListTable");
        tableName.add("geoTrackingTable");
        tableName.add("attandenceLeaveTable");
        tableName.add("DocumentTable");
    }

    /**
     * Must run before createList, which clears requestModel.
     */
    private void createObjects() {
        tableName = new ArrayList<String>();
        requestModel = new ArrayList<RequestQueueModel>();
    }

    /**
     * Binds the views, makes this fragment the force sync button's click listener, and sets the
     * sync time block and the button colour from the database.
     */
    private void findViews() {
        recycleView = (RecyclerView) parentView.findViewById(R.id.request_list);
        synll = (LinearLayout) parentView.findViewById(R.id.ll_syn);
        tvTime = (TextView) parentView.findViewById(R.id.tv_time);
        time = (TextView) parentView.findViewById(R.id.time);
        tvFroceSyn = (TextView) parentView.findViewById(R.id.force_syn_btn);
        tvFroceSyn.setOnClickListener(this);
        setLastSynTime();
        checkScheduleJobCount();

    }

    /**
     * Colours the force sync button as active when any scheduled job exists and as inactive when
     * none do. It uses the session from the no-argument getDaoSession and loads every row only to
     * read the size.
     */
    private void checkScheduleJobCount() {
        scheduledJobTables = QuarirenApplication.getDaoSession().getScheduledJobTableDao().loadAll();
        Log.e("Devon", "List size" + scheduledJobTables.size());
        if (scheduledJobTables.size() > 0) {
            tvFroceSyn.setBackgroundResource(R.drawable.rounded_bg_blue);
            tvFroceSyn.setTextColor(ColorUtil.getInstance().getC1());
        } else {
            tvFroceSyn.setBackgroundResource(R.drawable.rounded_bg);
            tvFroceSyn.setTextColor(ColorUtil.getInstance().getC7());
        }
    }

    /*
        Last sync time set in time text view
     */
    private void setLastSynTime() {
        // Reads the first user row, so the user table must hold at least one row when this runs.
        List<userTable> list = QuarirenApplication.getDaoSession().getUserTableDao().loadAll();
        Date date = list.get(0).getLastSynTime();
        // Without a recorded sync time the whole sync time block is hidden.
        if (date != null) {
            String lastSyntime = DateFormating.getLastSynTime(date);
            tvTime.setText(lastSyntime);
            tvTime.setVisibility(View.VISIBLE);
            time.setVisibility(View.VISIBLE);
            synll.setVisibility(View.VISIBLE);
        } else {
            tvTime.setVisibility(View.GONE);
            time.setVisibility(View.GONE);
            synll.setVisibility(View.GONE);
        }


    }

    @Override
    public void onClick(View v) {

        // A sync starts only when jobs are queued, the network is up, no earlier tap is pending
        // and ForceSynService is not already running. Each failed check except the last clears
        // isButtonClicked, so the next tap is checked again from the start. When the service is
        // already running, the flag is still set and nothing else happens.
        if (v.getId() == R.id.force_syn_btn) {

            //Query to fetch all request available for sending.
            List<ScheduledJobTable> requestList = QuarirenApplication.getDaoSession().getScheduledJobTableDao().loadAll();

            //Check for atleast one request is available and sending to server
            if (requestList.size() > 0) {
                if (Utility.getInstance().isNetworkConnected(getActivity())) {
                    if (!isButtonClicked) {
                        isButtonClicked = true;
                        if (!Utility.getInstance().isServiceRunning(getActivity(), ForceSynService.class)) {
                            // The button is greyed out at once; checkScheduleJobCount recolours it
                            // when the finished broadcast arrives.
                            tvFroceSyn.setBackgroundResource(R.drawable.rounded_bg);
                            tvFroceSyn.setTextColor(ColorUtil.getInstance().getC7());
                            sendJobToServer();

                        }
                    } else {
                        // A second tap while a sync is pending shows the dialog and clears the
                        // flag, so the tap after that is checked again.
                        isButtonClicked = false;
                        showAlertDialog();
                    }
                } else {
                    isButtonClicked = false;
                    Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
                }
            } else {
                isButtonClicked = false;
                Utility.getInstance().showSnackBar(getActivity(), parentView, getActivity().getString(R.string.request_error), ColorUtil.getInstance().getC11());
            }

        }

    }

    /**
     * Non-cancellable notice whose only button dismisses it.
     */
    private void showAlertDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setMessage(getString(R.string.force_syn_dialog_mssg));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
            }
        });
        alertDialogBuilder.create().show();
    }

    /**
     * Logs the request against the current company database, starts the service and shows the
     * spinner. Any exception is only printed, and isButtonClicked stays set until a finished
     * broadcast arrives.
     */
    private void sendJobToServer() {
        try {
            /*
                Create logs of Force sync request
             */
            Logger.getInstance().LogV("Force Sync clicked", "Request are sending to server",
                    new SharedPreference(QuarirenApplication.getContext()).getDbOfCurrentCompany());


            GlobalMethods.startForceSyncService(getActivity());
            ((LoginActivity) getActivity()).startSppiner();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // These action strings must match the ones the broadcast senders use, or the receivers
        // never fire.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver((receiver), new IntentFilter("ForceSyn Finished"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver((stopForceSyncReceiver), new IntentFilter("ForceSyn Stop Spinner"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver((startForceSyncReceiver), new IntentFilter("ForceSyn Start Spinner"));
    }

    @Override
    public void onStop() {
        // With no activity attached the receivers are not unregistered and the spinner is not
        // touched.
        if (getActivity() != null) {

            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(stopForceSyncReceiver);
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(startForceSyncReceiver);
            ((LoginActivity) getActivity()).stopSppiner();

        }
        super.onStop();
    }
}
