/*
 * Cancels call C1002 with the CallWork helpers. The test opens the request-to-cancel page, checks
 * that a submit with no reason returns the reason error, then picks a reason and submits again. It
 * waits for the server's copy of the call to show status 11 and stage "28".
 */
package com.quariren.crm.fragments;

import static com.quariren.crm.CallWork.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.quariren.crm.AppHost;
import com.quariren.crm.R;
import com.quariren.crm.ShadowPlayServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class CancelCallFragmentTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own host.
     */
    private final AppHost host = new AppHost();

    @Test
    public void aCancellationNeedsItsReasonAndIsSentThroughTheQueue() {
        Activity work = open(host, "C1002", "REQUEST TO CANCEL");
        View cancel = page(work, CancelCallFragment.class);
        // tap returns the message shown after the tap, which here must be the missing-reason
        // error.
        assertEquals(work.getString(R.string.cancel_rsn_error), tap(cancel.findViewById(R.id.tv_submit)));
        choose(host, cancel.findViewById(R.id.ll_reason), "Customer refused");
        assertEquals(work.getString(R.string.call_updated_success), tap(cancel.findViewById(R.id.tv_submit)));
        // The status is polled for up to 20 s, since the update arrives through the queue.
        host.until(() -> AppHost.server().lastRow("calls", "callId", "C1002").contains("\"callStatus\":11"), 20000);
        assertTrue(AppHost.server().lastRow("calls", "callId", "C1002").contains("\"callStage\":\"28\""));
    }
}
