/*
 * Stand-in for firebase-jobdispatcher (no registry serves it): when a job runs.
 * Only an execution window, read as milliseconds from the time of scheduling (the caller's own
 * comment reads its 1200000/2400000 as 20 and 40 minutes).
 */
package com.firebase.jobdispatcher;

public final class Trigger {

    final long windowStartMillis;
    final long windowEndMillis;

    private Trigger(long windowStartMillis, long windowEndMillis) {
        this.windowStartMillis = windowStartMillis;
        this.windowEndMillis = windowEndMillis;
    }

    /**
     * Run between windowStart and windowEnd milliseconds from now. Negative values count as 0 and
     * an end before the start is taken as the start.
     */
    public static Trigger executionWindow(int windowStart, int windowEnd) {
        long start = Math.max(0, windowStart);
        return new Trigger(start, Math.max(start, windowEnd));
    }
}
