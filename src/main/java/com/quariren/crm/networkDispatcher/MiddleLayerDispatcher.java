/*
 * Queues outgoing sync payloads and schedules a recurring background job that sends them. A single
 * instance, built from the application context, fills the static dispatcher, context and package
 * name that the other methods read. getInstance must therefore run before the static scheduleJob,
 * which uses the dispatcher without a null check. The instance scheduleJob stores a row in
 * ScheduledJobTable for the given database. It then marks the matching source row when the tag
 * encodes one, and starts a forced sync if the device is online.
 */
package com.quariren.crm.networkDispatcher;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.firebase.jobdispatcher.Constraint;
import com.firebase.jobdispatcher.Driver;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.Trigger;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dataBaseInfo.SaveValuesInDb;
import com.quariren.crm.network.VolleyJobService;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.Utility;

import fenraDor.DaoSession;
import fenraDor.ScheduledJobTable;

import java.util.Date;
import java.util.List;

public class MiddleLayerDispatcher {

    private static FirebaseJobDispatcher jobDispatcher;
    private static MiddleLayerDispatcher dispatcher;
    private static Driver myDriver;
    private static Context ctx;
    private static DaoSession daoSession;

    /**
     * Window bounds in seconds, as Trigger.executionWindow expects them.
     */
    private static final int START_TIME = 1200;
    private static final int END_TIME = 2400;
    private static String packageName;

    private MiddleLayerDispatcher(Context context) {
        // The static ctx is assigned through the instance. Because getInstance passes the
        // application context, this holds the application context and not an Activity.
        this.ctx = context;
        myDriver = new GooglePlayDriver(context);
        jobDispatcher = new FirebaseJobDispatcher(myDriver);
        packageName = context.getApplicationContext().getPackageName();
    }

    /**
     * Only the first call builds the instance. Later calls ignore their context and return the
     * same object.
     */
    public static MiddleLayerDispatcher getInstance(Context context) {
        if (dispatcher == null) {
            dispatcher = new MiddleLayerDispatcher(context.getApplicationContext());
        }
        return dispatcher;
    }

    /**
     * Same as the full overload, with priority 0 and a null responseClass.
     */
    public int scheduleJob(String payload, String tag, String url, String tableNmae, String dbName) {
        return scheduleJob(payload, tag, url, 0, null, tableNmae, dbName);
    }

    /**
     * Same as the full overload, with priority 0.
     */
    public int scheduleJob(String payload, String tag, String url, String responseClass, String tableNmae, String dbName) {
        return scheduleJob(payload, tag, url, 0, responseClass, tableNmae, dbName);
    }

    public void scheduleTheJob(ScheduledJobTable scheduledJobTable) {
            Bundle bundle = new Bundle();
            bundle.putString("payload", scheduledJobTable.getPayLoad());
            if (!TextUtils.isEmpty(scheduledJobTable.getResponseClass())) {
                bundle.putString("responseClass", scheduledJobTable.getResponseClass());
            }
        bundle.putString("url", scheduledJobTable.getUrl());
        bundle.putInt("priority", scheduledJobTable.getPriority());

    }

    /**
     * Returns 0 when the row was stored and any source-row update finished, and 1 when any step
     * threw. Failures are logged as non-fatal and are not rethrown.
     */
    public int scheduleJob(String payload, String tag, String url, int priority, String responseClass, String tableNmae, String dbName) {

        int status = 0;
        String uniqueTag = tag;
        try {

            // The count is only logged and does not affect what is inserted.
            long count = QuarirenApplication.getDaoSession(ctx, dbName, true).getScheduledJobTableDao().count();
            Logger.getInstance().LogI("MiddleLayerDispatcher", "size ---" + count, dbName);
            ScheduledJobTable scheduledJobTable = new ScheduledJobTable();
            scheduledJobTable.setPayLoad(payload);
            // The rewritten tag, not the caller's raw tag, is stored and then parsed below.
            uniqueTag = GlobalMethods.makeTagUniqueAcrossDevice(tag, packageName, dbName);
            scheduledJobTable.setTag(uniqueTag);
            scheduledJobTable.setUrl(url);
            scheduledJobTable.setTableName(tableNmae);
            scheduledJobTable.setPriority(priority);
            scheduledJobTable.setResponseClass(responseClass);
            scheduledJobTable.setScheduledDateTime(new Date());
            // The row is inserted before the tag is parsed, so a later parsing failure still
            // leaves it queued but returns 1.
            QuarirenApplication.getDaoSession(ctx, dbName, true).getScheduledJobTableDao().insert(scheduledJobTable);
            Logger.getInstance().LogI("MiddleLayerDispatcher", "Insert payLoad  ---" + payload + " tag  ---" + scheduledJobTable.getTag() + " time  --- " + DateFormating.getCurrentDateTime(scheduledJobTable.getScheduledDateTime()), dbName);

            // Logs every queued row in the table, not only the one just added.
            List<ScheduledJobTable> list = QuarirenApplication.getDaoSession(ctx, dbName, true).getScheduledJobTableDao().loadAll();
            for (ScheduledJobTable scheduledJob : list
                    ) {
                Logger.getInstance().LogI("MiddleLayerDispatcher", "Payload in Table  ---" + scheduledJob.getPayLoad() + " tag ---" + scheduledJob.getTag() + " time ---" + DateFormating.getCurrentDateTime(scheduledJob.getScheduledDateTime()), dbName);
            }

            // Tags of the form tb_<table>_primarykey_<key>_value_<value>_db_... mark a row for immediate sync
            if (uniqueTag.contains("tb_") && uniqueTag.contains("_primarykey_") && uniqueTag.contains("_value_") && uniqueTag.contains("_db_")) {

                // Each part is cut between consecutive markers. For example,
                // tb_callListTable_primarykey_id_value_42_db_x gives table callListTable, key id
                // and value 42. If the markers appear out of order, substring throws, and the
                // catch returns 1.
                String tableName = uniqueTag.substring(uniqueTag.indexOf("tb_") + "tb_".length(), uniqueTag.indexOf("_primarykey_"));
                String primaryKey = uniqueTag.substring(uniqueTag.indexOf("_primarykey_") + "_primarykey_".length(), uniqueTag.indexOf("_value_"));
                String pk_value = uniqueTag.substring(uniqueTag.indexOf("_value_") + "_value_".length(), uniqueTag.indexOf("_db_"));

                // Any table name not listed here matches no case, so no source row is updated.
                switch (tableName) {
                    case "attandenceLeaveTable":
                        SaveValuesInDb.updateValuesInAttendanceTable(primaryKey, pk_value, true, false, ctx, dbName);
                        break;
                    case "callListTable":
                        SaveValuesInDb.updateValuesInCallListTable(primaryKey, pk_value, true, false, ctx, false, dbName);
                        break;
                    case "dayExpanseTable":
                        SaveValuesInDb.updateValuesInDayExpenseTable(primaryKey, pk_value, true, false, ctx, dbName);
                        break;
                    case "geoTrackingTable":
                        SaveValuesInDb.updateValuesInGeoTrackingTable(primaryKey, pk_value, true, false, ctx, dbName);
                        break;
                    case "collectionListTable":
                        SaveValuesInDb.updateValuesInCallListTableForCollection(primaryKey, pk_value, true, ctx, dbName);
                        break;
                    case "DocumentTable":
                        SaveValuesInDb.updateDocumentTable(primaryKey, pk_value, true, false, ctx, dbName);
                        break;
                    case "WarRoomQueryTable":
                        SaveValuesInDb.updateWarRoomQueryTable(null, primaryKey, pk_value, true, false, ctx, dbName);
                        break;

                }
            }
        } catch (Exception e) {
            // On failure the method returns here, so the sync service below is not started.
            status = 1;
            e.printStackTrace();
            GlobalMethods.logNonFatalError(new Exception("scheduleJob payload - " + payload + " tag --" + uniqueTag));
            return status;
        }
        // Reached only after a successful insert. The sync starts at once if a network is present,
        // and otherwise waits for the recurring job.
        startDataSynService(ctx);
        return status;
    }

    public static void startDataSynService(final Context ctx) {

        // Offline calls do nothing; the queued rows stay in the table.
        if (Utility.getInstance().isNetworkConnected(ctx)) {
            GlobalMethods.startForceSyncService(ctx);
        }
    }

    /**
     * Cancelling first under the same tag leaves at most one recurring job registered. Calling
     * this repeatedly restarts the execution window each time.
     */
    public static void scheduleJob() {

        cancelJob();
        Job job = jobDispatcher.newJobBuilder()                                    // the JobParameters haven't been set yet, so we can't call 'build' just yet
                .setService(VolleyJobService.class)                                // the JobService that will be called
                .setTag(makeTagUniqueAcrossDevice())                                                   // uniquely identifies the job
                .setConstraints(Constraint.ON_ANY_NETWORK)                         // one or more network-related constraints
                .setTrigger(Trigger.executionWindow(START_TIME, END_TIME))         // run between 20 and 40 minutes from now
                .setLifetime(Lifetime.FOREVER)                                              // persist the task across boots
                .setRecurring(true)                                                 // repeat after the job has run

                .build();                                                           // finalize the job's definition
        jobDispatcher.schedule(job);
    }

    public static void cancelJob() {
        // Before getInstance has run there is no dispatcher and so no job to cancel.
        if (jobDispatcher != null) {
            jobDispatcher.cancel(makeTagUniqueAcrossDevice());
        }
    }

    /**
     * Schedule and cancel share this tag, so cancel can find the job that was scheduled. For
     * package a.b the tag is a.b_my_job_scheduler.
     */
    private static String makeTagUniqueAcrossDevice() {
        return packageName + "_my_job_scheduler";
    }
}
