/*
 * Stand-in for firebase-jobdispatcher (no registry serves it): what onStartJob is given.
 * The job's tag and its extras (always empty: no caller sets any).
 */
package com.firebase.jobdispatcher;

import android.os.Bundle;

public final class JobParameters {

    private final String tag;
    private final Bundle extras;

    JobParameters(String tag, Bundle extras) {
        this.tag = tag;
        this.extras = extras;
    }

    public String getTag() {
        return tag;
    }

    public Bundle getExtras() {
        return extras;
    }
}
