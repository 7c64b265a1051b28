/*
 * Stand-in for firebase-jobdispatcher (no registry serves it): what FirebaseJobDispatcher hands
 * jobs to. GooglePlayDriver is the one implementation.
 */
package com.firebase.jobdispatcher;

public interface Driver {

    /** Arms the job, replacing any job with the same tag. */
    void schedule(Job job);

    /** Stops further runs of the job with this tag; unknown tags are ignored. */
    void cancel(String tag);
}
