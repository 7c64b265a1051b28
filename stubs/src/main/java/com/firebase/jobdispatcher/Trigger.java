/*
 * Stand-in for firebase-jobdispatcher (no registry serves it): when a job runs.
 * Only an execution window, read as seconds from the time of scheduling, as the library does
 * (the caller passes 1200/2400 for 20 and 40 minutes). The fields hold the window in milliseconds.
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
     * Run between windowStart and windowEnd seconds from now. Negative values count as 0 and an
     * end before the start is taken as the start.
     */
    public static Trigger executionWindow(int windowStart, int windowEnd) {
        long start = Math.max(0, windowStart) * 1000L;
        return new Trigger(start, Math.max(start, windowEnd * 1000L));
    }
}
