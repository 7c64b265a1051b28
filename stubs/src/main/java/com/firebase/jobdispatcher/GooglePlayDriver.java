/*
 * Stand-in for firebase-jobdispatcher (no registry serves it): the scheduling driver.
 * Despite the name it uses no Play services: a job is an AlarmManager alarm whose PendingIntent
 * starts the job's service (a JobService) with the tag; JobService then calls onStartJob.
 * One-off jobs use setWindow over the trigger window; recurring ones an inexact repeating alarm
 * first due at the window start and then about every window length. The service class of each tag
 * is kept in a private SharedPreferences file so that cancel(tag) can find the alarm again from a
 * later process. Alarms do not survive a reboot; constraints are not checked.
 */
package com.firebase.jobdispatcher;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.SystemClock;

public final class GooglePlayDriver implements Driver {

    private static final String PREFS = "com.firebase.jobdispatcher.standin";
    private static final long MIN_INTERVAL_MILLIS = 60_000L;

    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void schedule(Job job) {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        String serviceName = job.service.getName();
        String previous = prefs().getString(job.tag, null);
        if (previous != null && !previous.equals(serviceName)) {
            cancel(job.tag);
        }
        prefs().edit().putString(job.tag, serviceName).apply();

        PendingIntent operation = operation(job.tag, serviceName);
        long start = SystemClock.elapsedRealtime() + job.trigger.windowStartMillis;
        long window = job.trigger.windowEndMillis - job.trigger.windowStartMillis;
        if (job.recurring) {
            long interval = Math.max(MIN_INTERVAL_MILLIS, window > 0 ? window : job.trigger.windowEndMillis);
            alarms.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, start, interval, operation);
        } else {
            alarms.setWindow(AlarmManager.ELAPSED_REALTIME_WAKEUP, start, window, operation);
        }
    }

    @Override
    public void cancel(String tag) {
        if (tag == null) {
            return;
        }
        String serviceName = prefs().getString(tag, null);
        if (serviceName == null) {
            return;
        }
        PendingIntent operation = operation(tag, serviceName);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.cancel(operation);
        operation.cancel();
        prefs().edit().remove(tag).apply();
    }

    /** The same tag and service always give an equal PendingIntent, so alarms can be replaced and cancelled. */
    private PendingIntent operation(String tag, String serviceName) {
        Intent intent = new Intent()
                .setComponent(new ComponentName(context, serviceName))
                .setData(Uri.fromParts("jobdispatcher-standin", tag, null))
                .putExtra(JobService.EXTRA_TAG, tag);
        return PendingIntent.getService(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
