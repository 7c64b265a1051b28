/*
 * Runs a foreground sync that works through each company's local job table and sends the queued
 * jobs to the server one at a time. Each start posts a message to a background handler thread.
 * That handler stamps the run's start time and asks for the next eligible job of the current
 * company. Each server callback then calls back into the same scheduling step, so jobs run
 * strictly one after another. When a company has no eligible job, the index moves on to the next
 * company. After the last company, processed jobs are deleted and the service stops itself.
 */
package com.quariren.crm.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quariren.crm.R;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dataBaseInfo.SaveValuesInDb;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.CompanyListModel;
import com.quariren.crm.interfaces.ServerUpdatedResponseListener;
import com.quariren.crm.network.RequestProcessor;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;

import fenraDor.ScheduledJobTable;
import fenraDor.ScheduledJobTableDao;
import fenraDor.geoTrackingTable;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONArray;
import org.json.JSONObject;

public class ForceSynService extends Service implements AppConts {

    private ServiceHandler mServiceHandler;
    private SchedulejobServiceHandler mScheduleJobHandler;
    private Looper mServiceLooper;
    /**
     * Cut-off for the current run: only jobs scheduled strictly before this instant are fetched,
     * so any job rewritten with a newer scheduled time drops out of this run.
     */
    private Date syncStartTimeStamp;
    private NotificationManager mNotifyManager;
    /**
     * Index into companyInfoArrayListForSyncing for the company whose database is being drained;
     * it is reset to 0 when the service stops.
     */
    private int currentCompanySyncing = 0;
    private static final int NOTIFCATION_ID = 121;
    private static final int NOTIFCATION_STATUS_ID = 122;
    private NotificationCompat.Builder builder;
    /**
     * Snapshot of the stored company list taken in onCreate; the run walks it in list order.
     */
    private ArrayList<CompanyListModel.CompanyInfo> companyInfoArrayListForSyncing;
    private int totalNoOfCompany;
    private HandlerThread thread;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Going foreground here, before any work is queued, keeps the service running while the
        // handler thread syncs.
        Notification notification = GlobalMethods.getNotification(ForceSynService.this,
                getString(R.string.force_syn),
                getString(R.string.Syn_data_mssg), true,
                false, getString(R.string.sync),
                "channel_servitium_forcesync",
                getString(R.string.syncing_ongoing_alert), NotificationManager.IMPORTANCE_DEFAULT, null);
        startForeground(NOTIFCATION_ID, notification);

        // Start up the thread running the service.  Note that we create a
        // separate thread because the service normally runs in the process's
        // main thread, which we don't want to block.  We also make it
        // background priority so CPU-intensive work will not disrupt our UI.
         thread = new HandlerThread("ServiceStartArguments",
                Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();

       // The company snapshot must exist before any handler message runs, because every sync step
       // indexes into it.
       calculationOfCompany();
       currentCompanySyncing = 0;



        // Get the HandlerThread's Looper and use it for our Handler
        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
        // Both handlers share one looper, so the start message and every rescheduling message run
        // serially on the same background thread.
        mScheduleJobHandler = new SchedulejobServiceHandler(mServiceLooper);


    }

    /**
     * Copies the stored companies into a new list; a null or empty stored list leaves
     * totalNoOfCompany at 0.
     */
    private void calculationOfCompany() {

        SharedPreference sharedPreference = new SharedPreference(ForceSynService.this);
        ArrayList<CompanyListModel.CompanyInfo> companyInfoArrayList = sharedPreference.getCompanyList().getCompanyInfoArrayList();
        companyInfoArrayListForSyncing = new ArrayList<>();
        if (companyInfoArrayList != null && companyInfoArrayList.size() > 0)
            companyInfoArrayListForSyncing.addAll(companyInfoArrayList);
        totalNoOfCompany = companyInfoArrayListForSyncing.size();
    }

    /**
     * Every start request, including a repeat while a run is active, posts a message. That message
     * takes a fresh start timestamp and resumes from the current company index.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // For each start request, send a message to start a job
        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startId;
        mServiceHandler.sendMessage(msg);

        mNotifyManager = (NotificationManager) getSystemService
                (Context.NOTIFICATION_SERVICE);

        // Cancel current status notifications
        mNotifyManager.cancel(NOTIFCATION_STATUS_ID);


        // If we get killed, after returning from here, restart
        return START_STICKY;
    }

    /**
     * Receives the messages posted by checkJobAndQueue from the main thread and continues
     * scheduling on the background looper; message contents are ignored.
     */
    private final class SchedulejobServiceHandler extends Handler {

        public SchedulejobServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            scheduleJobOrStopService();
        }
    }

    /**
     * Handler that receives messages from the thread
     */
    private final class ServiceHandler extends Handler {

        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // A new timestamp per start message defines which jobs are eligible for this run.
            syncStartTimeStamp = new Date();
            LocalBroadcastManager.getInstance(ForceSynService.this).sendBroadcast(new Intent("ForceSyn Start Spinner"));
            // The lookup throws when the company list is empty, so the log is guarded to let
            // scheduling go on and stop the service normally.
            try {
                Logger.getInstance().LogE("Force Sync", "Syncying data Start " + DateFormating.getCurrentDateTime(syncStartTimeStamp), companyInfoArrayListForSyncing.get(currentCompanySyncing).getDbName());
            } catch (Exception e) {
                e.printStackTrace();
            }

            scheduleJobOrStopService();


        }
    }

    /**
     * Sends one job and makes sure each outcome leads back into scheduling. Success and error
     * callbacks call checkJobAndQueue. Network failures, unprocessed requests and exceptions go
     * through rescheduleJob.
     */
    private void sendJobToServer(final ScheduledJobTable scheduleData) {

        if (Looper.myLooper() == Looper.getMainLooper())
            Log.e("sendJobToServer", "its main thread");
        else
            Log.e("sendJobToServer", "its not main thread");

        if (companyInfoArrayListForSyncing != null && companyInfoArrayListForSyncing.size() > 0 && currentCompanySyncing >= 0)
            Logger.getInstance().LogE("Force Sync ", "Is Internet Connected -- " + Utility.getInstance().isNetworkConnected(ForceSynService.this), companyInfoArrayListForSyncing.get(currentCompanySyncing).getCompanyCode());


        // With no connection, the whole run ends instead of rescheduling; the job keeps its
        // original scheduled time, so a later run picks it up again.
        if (!Utility.getInstance().isNetworkConnected(ForceSynService.this)) {
            operatedJobIds.remove(scheduleData.getTag());
            stopService();
            return;
        }

        String tag = null;
        try {
            tag = scheduleData.getTag();

            if (companyInfoArrayListForSyncing != null && companyInfoArrayListForSyncing.size() > 0 && currentCompanySyncing >= 0)
                Logger.getInstance().LogE("Force Sync", "sendJobToServer-  " + tag, companyInfoArrayListForSyncing.get(currentCompanySyncing).getCompanyCode());

            // Geo-tracking jobs may first need their distance filled in before they are sent.
            if (tag.contains("geoTrackingTable")) {
                boolean isDistanceCalculated = checkAndUpdateDistance(tag, scheduleData);

                if (companyInfoArrayListForSyncing != null && companyInfoArrayListForSyncing.size() > 0 && currentCompanySyncing >= 0)
                    Logger.getInstance().LogE("Force Sync", "isDistanceCalculated-  " + isDistanceCalculated, companyInfoArrayListForSyncing.get(currentCompanySyncing).getCompanyCode());

                // checkAndUpdateDistance gave the job a current scheduled time, so this run's
                // query no longer returns it; the tag is freed and the next job is chosen.
                if (isDistanceCalculated) {
                    operatedJobIds.remove(tag);
                    checkJobAndQueue();
                    return;
                }
            }
            // The listener callbacks may arrive on the main thread, which is why they go through
            // checkJobAndQueue rather than calling the scheduler directly. Success callbacks leave
            // the tag in operatedJobIds, so the same job is not picked again while it stays
            // listed.
            boolean isRequestProcessed = new RequestProcessor(scheduleData.getUrl(),
                    scheduleData.getPayLoad(),
                    scheduleData.getResponseClass(),
                    tag,
                    this,
                    new ServerUpdatedResponseListener() {

                        @Override
                        public void onSuccess(BaseModel result) {
                            checkJobAndQueue();
                        }

                        @Override
                        public void onSuccess(BaseModel result, int requestCode) {
                            checkJobAndQueue();
                        }

                        @Override
                        public void onSuccess(BaseModel result, String tag) {
                            checkJobAndQueue();
                        }

                        @Override
                        public void onError(String message) {

                            if (companyInfoArrayListForSyncing != null && companyInfoArrayListForSyncing.size() > 0 && currentCompanySyncing >= 0)
                                Logger.getInstance().LogE("ForceSyncService onError", "tag ---" + message, companyInfoArrayListForSyncing.get(currentCompanySyncing).getCompanyCode());

                            // Here the tag is taken from the error message string, and the tag
                            // with that value is removed.
                            operatedJobIds.remove(message);

                            checkJobAndQueue();
                        }

                        @Override
                        public void onError(BaseModel result, String tag) {
                            operatedJobIds.remove(tag);

                            checkJobAndQueue();
                        }

                        @Override
                        public void onNetworkError(String msg, String tag) {
                            // Network failures move the job's scheduled time forward rather than
                            // stopping the run as the offline check above does.
                            operatedJobIds.remove(tag);
                            rescheduleJob(scheduleData);
                        }
                    }
            ).processRequest();
            // Handles a request the processor refused to start in the same way as a network
            // failure.
            if (!isRequestProcessed) {
                operatedJobIds.remove(tag);
                rescheduleJob(scheduleData);
            }
        } catch (Exception e) {

            if (companyInfoArrayListForSyncing != null && companyInfoArrayListForSyncing.size() > 0 && currentCompanySyncing >= 0)
                Logger.getInstance().LogE("ForceSyncService sendJobToServer error", e.getMessage() + "---" + tag, companyInfoArrayListForSyncing.get(currentCompanySyncing).getCompanyCode());
            operatedJobIds.remove(tag);
            rescheduleJob(scheduleData);
            e.printStackTrace();
        }
    }

    /**
     * Pushes the job's scheduled time to now so it falls after syncStartTimeStamp and is skipped
     * for the rest of this run, then continues. For example, tag "geoTrackingTable_7_db_alpha"
     * gives database "alpha". Tags without "_db_" are not updated, but scheduling still continues.
     */
    private void rescheduleJob(ScheduledJobTable scheduleData) {
        try {

            if (scheduleData == null || TextUtils.isEmpty(scheduleData.getTag()) || !scheduleData.getTag().contains("_db_")) return;
            String dbName = scheduleData.getTag().trim().substring(scheduleData.getTag().indexOf("_db_") + 4);
            scheduleData.setScheduledDateTime(new Date());
            QuarirenApplication.getDaoSession(ForceSynService.this,dbName,true).getScheduledJobTableDao().update(scheduleData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkJobAndQueue();
    }

    /**
     * Scheduling must not run on the main thread because it queries the database. From the main
     * thread it posts to the background handler. On any other thread it continues in place, which
     * nests calls on the current stack.
     */
    private void checkJobAndQueue() {

        if (Looper.myLooper() == Looper.getMainLooper()) {
            Log.e("checkJobAndQueue", "its main thread so starting new thread");

            // Move the scheduling work off the main thread onto the service's handler thread
            Message msg = mScheduleJobHandler.obtainMessage();
            msg.arg1 = currentCompanySyncing;
            mScheduleJobHandler.sendMessage(msg);

        } else{
            Log.e("checkJobAndQueue", "its not main thread so continue here");
            scheduleJobOrStopService();
        }
    }

    /**
     * Fetches at most one candidate job for the current company. It sends that job unless its tag
     * is already in operatedJobIds. Otherwise, or when nothing is fetched, it moves on to the next
     * company.
     */
    private void scheduleJobOrStopService() {
        Log.d("scheduleJob", "scheduleJobOrStopService - " + currentCompanySyncing);

        if (Looper.myLooper() == Looper.getMainLooper())
            Log.e("scheduleJobOrStopServic", "its main thread");
        else
            Log.e("scheduleJobOrStopServic", "its not main thread");

        List<ScheduledJobTable> scheduledData = fetchJobsToBeSynced();
        if (scheduledData != null && scheduledData.size() != 0) {
            boolean isAnyJobStarted = false;
            if (companyInfoArrayListForSyncing != null && companyInfoArrayListForSyncing.size() > 0 && currentCompanySyncing >= 0)
                Logger.getInstance().LogI("operatedJobIds -", "" + operatedJobIds.toString(), companyInfoArrayListForSyncing.get(currentCompanySyncing).getDbName());
            //loop through the list and send the first job to server
            for (ScheduledJobTable scheduleData : scheduledData) {
                // Because only one job is fetched, a head job already in flight makes this company
                // count as finished for now, even if later jobs exist.
                if (!operatedJobIds.contains(scheduleData.getTag())) {
                    //send job to server
                    if (companyInfoArrayListForSyncing != null && companyInfoArrayListForSyncing.size() > 0 && currentCompanySyncing >= 0)
                        Logger.getInstance().LogI("Force Sync -", "" + scheduleData.getTag(), companyInfoArrayListForSyncing.get(currentCompanySyncing).getDbName());
                    // The tag is recorded before sending so re-entrant scheduling triggered by
                    // callbacks cannot send the same job twice.
                    operatedJobIds.add(scheduleData.getTag());
                    sendJobToServer(scheduleData);
                    isAnyJobStarted = true;
                    break;
                }
            }
            if (companyInfoArrayListForSyncing != null && companyInfoArrayListForSyncing.size() > 0 && currentCompanySyncing >= 0)
                Logger.getInstance().LogE("operatedJobIdsend -", "" + operatedJobIds.toString(), companyInfoArrayListForSyncing.get(currentCompanySyncing).getDbName());
            if (!isAnyJobStarted) checkNextCompanyOrStopService();
        } else {
            checkNextCompanyOrStopService();
        }
    }

    /**
     * Advances or stops. With 3 companies at index 2, 2 + 1 >= 3 stops the service. With 0
     * companies, 0 + 1 >= 0 stops at once.
     */
    private void checkNextCompanyOrStopService() {
        if(currentCompanySyncing + 1 >= totalNoOfCompany) {
            stopService();
        } else {
            currentCompanySyncing += 1;
            scheduleJobOrStopService();
        }
    }

    /**
     * Builds the query against the current company's database. It keeps jobs scheduled before the
     * run started and excludes tags listed in RequestProcessor.idsToBeDeleted. Results are ordered
     * by ascending priority, then by scheduled time.
     */
    private List<ScheduledJobTable> fetchJobsToBeSynced() {

        try {

            QueryBuilder queryBuilder =  QuarirenApplication.getDaoSession(ForceSynService.this, companyInfoArrayListForSyncing.get(currentCompanySyncing).getDbName(), true).getScheduledJobTableDao().queryBuilder();
            Logger.getInstance().LogE("Force Sync", "Total Request in jobTable " + queryBuilder.count(), companyInfoArrayListForSyncing.get(currentCompanySyncing).getCompanyCode());
            Logger.getInstance().LogI("Force Sync", "Total Request in idsToBeDeletes " + RequestProcessor.idsToBeDeleted, companyInfoArrayListForSyncing.get(currentCompanySyncing).getDbName());

            if (RequestProcessor.idsToBeDeleted != null && RequestProcessor.idsToBeDeleted.size() > 0)
                queryBuilder = queryBuilder.where(ScheduledJobTableDao.Properties.ScheduledDateTime.lt(syncStartTimeStamp), ScheduledJobTableDao.Properties.Tag.notIn(RequestProcessor.idsToBeDeleted)).orderAsc(ScheduledJobTableDao.Properties.Priority, ScheduledJobTableDao.Properties.ScheduledDateTime);
            else
                queryBuilder = queryBuilder.where(ScheduledJobTableDao.Properties.ScheduledDateTime.lt(syncStartTimeStamp)).orderAsc(ScheduledJobTableDao.Properties.Priority, ScheduledJobTableDao.Properties.ScheduledDateTime);

            Logger.getInstance().LogE("Force Sync", "Total Request in current service queue " + queryBuilder.count(), companyInfoArrayListForSyncing.get(currentCompanySyncing).getCompanyCode());

            // Only the first row is returned, so each scheduling step considers exactly one job.
            List<ScheduledJobTable> jobList = queryBuilder.limit(1).list();
            return jobList;

        } catch (Exception e) {
            if (companyInfoArrayListForSyncing != null && companyInfoArrayListForSyncing.size() > 0 && currentCompanySyncing >= 0)
                Logger.getInstance().LogE("Exception", "" + e, companyInfoArrayListForSyncing.get(currentCompanySyncing).getDbName());
            // Any failure, including an out-of-range company index when the list is empty, returns
            // null, and the caller treats that as no jobs for this company.
            return null;
        }
    }

    /**
     * Ends the run. It removes processed jobs, tells listeners to stop the spinner, drops the
     * foreground notification, resets the counters and stops the service.
     */
    private void stopService() {
        Log.e("ForceSyncService", "stopService");

        if (companyInfoArrayListForSyncing != null && companyInfoArrayListForSyncing.size() > 0 && currentCompanySyncing >= 0)
            Logger.getInstance().LogE("Force Sync", "Force Sync Stop", companyInfoArrayListForSyncing.get(currentCompanySyncing).getDbName());

        tryToDeleteProcessedIds();
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("ForceSyn Stop Spinner"));
        stopForeground(true);
        // Counters are reset because a restart that skips onCreate would otherwise resume past the
        // last company.
        currentCompanySyncing = 0;
        totalNoOfCompany = 0;
        stopSelf();
    }

    /**
     * Deletes each tag in RequestProcessor.idsToBeDeleted from the database named after its "_db_"
     * marker. For example, "job_3_db_beta" is deleted by key from "beta". Tags without the marker
     * are skipped, and any exception ends the loop early.
     */
    private void tryToDeleteProcessedIds() {
        try {
            if (companyInfoArrayListForSyncing != null && companyInfoArrayListForSyncing.size() > 0 && currentCompanySyncing >= 0)
                Logger.getInstance().LogI("Force Sync", "before tryToDeleteProcessedIds " + RequestProcessor.idsToBeDeleted, companyInfoArrayListForSyncing.get(currentCompanySyncing).getDbName());
            if (RequestProcessor.idsToBeDeleted != null && RequestProcessor.idsToBeDeleted.size() > 0) {
                for (String id : RequestProcessor.idsToBeDeleted) {
                    if (id.contains("_db_")) {
                        String dbName = id.substring(id.indexOf("_db_") + 4);
                        QuarirenApplication.getDaoSession(ForceSynService.this,dbName.trim(), true).getScheduledJobTableDao().deleteByKey(id);
                        Logger.getInstance().LogI("Force Sync", "after tryToDeleteProcessedIds " + RequestProcessor.idsToBeDeleted, dbName);
                    }
                }
            }
        } catch (Exception e) {
            if (companyInfoArrayListForSyncing != null && companyInfoArrayListForSyncing.size() > 0 && currentCompanySyncing >= 0)
                Logger.getInstance().LogE("Error in tryToDeleteProcessedIds", "" + e, companyInfoArrayListForSyncing.get(currentCompanySyncing).getDbName());
        }
    }

    /**
     * Builds package name, underscore, current milliseconds, underscore and the given tag.
     */
    private String makeTagUniqueAcrossDevice(String tag) {
        return getApplicationContext().getPackageName() + "_" + System.currentTimeMillis() + "_" + tag;
    }


    /**
     * List with a fixed maximum size: adding to a full list first drops the element at index 0, so
     * the oldest entry is evicted.
     */
    private static class AUTO_FIFO_LIST<E> extends ArrayList {

        private int maxCapacity;

        public AUTO_FIFO_LIST(int maxCapacity) {
            this.maxCapacity = maxCapacity;
        }

        @Override
        public boolean add(Object obj) {
            if (this.size() >= maxCapacity) {
                remove(0);
            }
            return super.add((E) obj);
        }
    }


    /**
     * Static, so the in-flight tags survive across service instances in the same process, capped
     * at 1000 entries.
     */
    private static AUTO_FIFO_LIST<Long> operatedJobIds = new AUTO_FIFO_LIST<>(1000);

    /**
     * Deletes processed jobs once more and quits the handler thread, so no queued scheduling
     * message runs after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        tryToDeleteProcessedIds();
        thread.quit();
    }

    /**
     * Returns true only when it has computed and stored a distance and rewritten the job. A false
     * return lets the caller send the job as it is.
     */
    private boolean checkAndUpdateDistance(String id, ScheduledJobTable scheduleData) {
        try {
            if (!id.contains("_db_")) return false;
            String dbName = id.substring(id.indexOf("_db_") + 4);
            // The second where-parameter is bound to "DISTANCE_CALCULATION_ACTIVE", so this looks
            // up that APPCONF row; a description of "TRUE" in any case turns the feature on.
            masterDataTable checkDistance = QuarirenApplication.getDaoSession(ForceSynService.this,dbName, true).getMasterDataTableDao()
                    .queryBuilder()
                    .where(masterDataTableDao.Properties.MasterType.eq("APPCONF"),
                            masterDataTableDao.Properties.Value.eq("?"))
                    .build()
                    .setParameter(1, "DISTANCE_CALCULATION_ACTIVE")
                    .unique();

            boolean showDistance = (checkDistance != null && ("TRUE".equalsIgnoreCase(checkDistance.getDescription())));
            geoTrackingTable tableData = SaveValuesInDb.getGeoTrackTableFromTag(id, ForceSynService.this);
            // A stored distance of -1 marks a point whose distance has not been computed yet.
            if (showDistance && tableData.getIsDistanceToBeCalculated() && tableData.getDistanceFromLastCoordinate() == -1) {
                geoTrackingTable lastLocation = Utility.getLastLocation(ForceSynService.this, tableData.getDateTime(), dbName);
                // If the previous point or either coordinate is missing (-1), the distance stays 0
                // and is still saved.
                long distance = 0;
                if (lastLocation != null && lastLocation.getLatitude() != -1 && lastLocation.getLongitude() != -1 &&
                        tableData.getLongitude() != -1 && tableData.getLatitude() != -1) {

                    distance = Utility.getDistance(
                            ForceSynService.this,
                            lastLocation.getLatitude(),
                            lastLocation.getLongitude(),
                            tableData.getLatitude(),
                            tableData.getLongitude(), dbName);
                    // A distance result of -1 leaves the row and job untouched, so the job is sent
                    // without a distance.
                    if (distance == -1) {
                        return false;
                    }
                }
                tableData.setDistanceFromLastCoordinate(distance);
                SaveValuesInDb.updateGeoTrackingTable(tableData, ForceSynService.this, dbName);
                // Writes the distance into the first submitGeoCode entry of the JSON payload so
                // the server receives it.
                String payload = scheduleData.getPayLoad();
                JSONObject jsonObject = new JSONObject(payload);
                JSONArray array = jsonObject.getJSONArray("submitGeoCode");
                JSONObject object = array.getJSONObject(0);
                object.put("distanceFromLastGeoCode", distance);
                array.put(0, object);
                jsonObject.put("submitGeoCode", array);
                scheduleData.setPayLoad(jsonObject.toString());
                // The new scheduled time puts the job after syncStartTimeStamp, so it is sent in a
                // later run rather than this one.
                scheduleData.setScheduledDateTime(new Date());
                QuarirenApplication.getDaoSession(ForceSynService.this,dbName, true).getScheduledJobTableDao().update(scheduleData);
                return true;
            }
        } catch (Exception e) {

            if (companyInfoArrayListForSyncing != null && companyInfoArrayListForSyncing.size() > 0 && currentCompanySyncing >= 0)
            Logger.getInstance().LogE("ForceSyncService->checkAndUpdateDistance", "" + e.getMessage(), companyInfoArrayListForSyncing.get(currentCompanySyncing).getDbName());

        }
        return false;
    }
}
