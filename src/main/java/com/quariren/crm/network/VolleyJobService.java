/*
 * Firebase JobDispatcher service whose jobs only start the data sync through
 * MiddleLayerDispatcher; each job finishes as soon as that call returns.
 */
package com.quariren.crm.network;

import android.util.Log;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.networkDispatcher.MiddleLayerDispatcher;
import com.quariren.crm.utilities.SharedPreference;

import fenraDor.ScheduledJobTableDao;

public class VolleyJobService extends JobService {
    /**
     * The string keys, request type codes and priority levels are public constants. Lower priority
     * numbers mean higher priority, with PRIORITY_HIGH at 0.
     */
    public static final String URL = "url";
    public static final String PAYLOAD = "payload";
    public static final String REQUEST_TYPE = "requestType";
    public static final String RESPONSE_CLASS = "responseClass";
    public static final String PRIORITY = "priority";

    public static final byte REQUEST_TYPE_POST = 1;
    public static final byte REQUEST_TYPE_GET = 2;

    public static final int PRIORITY_HIGH = 0;
    public static final int PRIORITY_MED = 1;
    public static final int PRIORITY_LOW = 2;

    @Override
    public boolean onStartJob(JobParameters job) {
        Log.e("onStartJob", "Job start --- ");
        MiddleLayerDispatcher.startDataSynService(VolleyJobService.this);
        // Returning false tells JobDispatcher that no work is still running, so the job counts as
        // done at once.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        // Returning false asks JobDispatcher not to retry the job when it is stopped.
        return false;
    }

    private boolean isHighPriotyJobsPending() {
        try {
            String dbName = new SharedPreference(this).getDbOfCurrentCompany();
            long size = QuarirenApplication.getDaoSession(this, dbName, true).getScheduledJobTableDao().queryBuilder().where(ScheduledJobTableDao.Properties.Priority.eq(PRIORITY_HIGH)).count();
            if (size > 1) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
