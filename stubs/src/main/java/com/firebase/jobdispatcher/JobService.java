/*
 * Stand-in for firebase-jobdispatcher (no registry serves it): base class of the app's jobs.
 * A plain started Service (the subclass is declared as a service in the manifest). Each start
 * intent that carries a job tag (sent by GooglePlayDriver's alarm) calls onStartJob on the main
 * thread with JobParameters for that tag; when it returns false the start is stopped. Returning
 * true leaves the service running (there is no jobFinished in the stand-in). onStopJob is never
 * called by the stand-in. Start intents without a tag are ignored.
 */
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class JobService extends Service {

    static final String EXTRA_TAG = "com.firebase.jobdispatcher.standin.TAG";

    /** Runs the job; return true only if work goes on after returning. */
    public abstract boolean onStartJob(JobParameters job);

    /** Part of the contract; the stand-in never stops a running job. */
    public abstract boolean onStopJob(JobParameters job);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String tag = intent != null ? intent.getStringExtra(EXTRA_TAG) : null;
        if (tag == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        if (!onStartJob(new JobParameters(tag, new Bundle()))) {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    /** Not bindable. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
