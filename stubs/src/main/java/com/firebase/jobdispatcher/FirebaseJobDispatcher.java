/*
 * Stand-in for firebase-jobdispatcher (no registry serves it): the app's entry point for jobs.
 * Builds jobs and passes schedule/cancel to its Driver (GooglePlayDriver: AlarmManager alarms that
 * start the job's JobService). No result codes, no cancelAll, no validation beyond Job.Builder.
 */
package com.firebase.jobdispatcher;

public final class FirebaseJobDispatcher {

    private final Driver driver;

    public FirebaseJobDispatcher(Driver driver) {
        if (driver == null) {
            throw new IllegalArgumentException("driver is null");
        }
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /** Arms the job, replacing a job with the same tag. */
    public void schedule(Job job) {
        driver.schedule(job);
    }

    /** Stops further runs of the job with this tag. */
    public void cancel(String tag) {
        driver.cancel(tag);
    }
}
