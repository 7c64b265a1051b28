/*
 * Checks that a partial closure opened from a call tile refuses to submit until its checklist is
 * answered and rejects a wrong happy code. It then closes the call on the test server with the
 * typed remark. The open, tap, answerChecklist and happyCode helpers come from CallWork, and tap
 * returns the message a submit shows, empty when submit goes on to the happy-code prompt.
 */
package com.quariren.crm.activity;

import static com.quariren.crm.CallWork.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.quariren.crm.AppHost;
import com.quariren.crm.R;
import com.quariren.crm.ShadowPlayServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class SoftClosureActivityTest {
    private final AppHost host = new AppHost();

    @Test
    public void aPartialClosureNeedsTheChecklistAndTheHappyCodeThenClosesTheCallOnTheServer() {
        Activity closure = open(host, "C1004", "PARTIAL CLOSURE");
        assertTrue(closure instanceof SoftClosureActivity);
        ((TextView) closure.findViewById(R.id.tv_remark)).setText("Gas topped up");
        assertEquals("Please fill the Check List Form", tap(closure.findViewById(R.id.tv_submit)));
        closure.findViewById(R.id.tv_check_list).performClick();
        host.run(1000);
        answerChecklist(host, "16", "Firm");
        host.until(() -> host.top() == closure, 10000);

        // With the checklist filled, submit shows no message and moves on to the happy-code
        // prompt.
        assertEquals("", tap(closure.findViewById(R.id.tv_submit)));
        assertEquals(closure.getString(R.string.happy_code_worng_error), happyCode(closure, "1234"));
        // A wrong code ends that prompt, so submit is tapped again before the right code is given.
        tap(closure.findViewById(R.id.tv_submit));
        assertEquals(closure.getString(R.string.submit_mssg), happyCode(closure, "9034"));
        // The close is sent asynchronously, so the server row is polled until it carries status 2,
        // the closed status; the remark typed at the start must travel with it as previousRemark.
        host.until(() -> AppHost.server().lastRow("calls", "callId", "C1004").contains("\"callStatus\":2"), 20000);
        assertTrue(AppHost.server().lastRow("calls", "callId", "C1004").contains("\"previousRemark\":\"Gas topped up\""));
    }
}
