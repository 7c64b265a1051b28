/*
 * Stand-in for firebase-jobdispatcher (no registry serves it): job lifetime constants.
 * Accepted by Job.Builder.setLifetime but not acted on: jobs are AlarmManager alarms, which a
 * reboot clears, so a job scheduled FOREVER lasts until reboot unless the app schedules it again.
 */
package com.firebase.jobdispatcher;

public final class Lifetime {

    public static final int FOREVER = 2;

    private Lifetime() {
    }
}
