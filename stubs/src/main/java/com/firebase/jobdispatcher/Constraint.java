/*
 * Stand-in for firebase-jobdispatcher (no registry serves it): job constraint constants.
 * Accepted by Job.Builder.setConstraints but not enforced: the job runs whatever the network.
 */
package com.firebase.jobdispatcher;

public final class Constraint {

    /** Run only with some network connection (not enforced by the stand-in). */
    public static final int ON_ANY_NETWORK = 2;

    private Constraint() {
    }
}
