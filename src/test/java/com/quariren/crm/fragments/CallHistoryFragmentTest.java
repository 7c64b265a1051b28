/*
 * Exercises call history. Submitting with neither dates nor a call id shows a prompt. A search for
 * C0990 lists that call alone, and its row opens the feedback screen with the closing remark. From
 * C1001's detail, the 8002 tile lists the customer's other calls.
 */
package com.quariren.crm.fragments;

import static org.junit.Assert.*;

import com.quariren.crm.AppHost;
import com.quariren.crm.R;
import com.quariren.crm.ShadowPlayServices;
import com.quariren.crm.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class CallHistoryFragmentTest {
    @Test
    public void historyByCallIdThenSummaryAndFromTheCallDetailTile() {
        AppHost host = new AppHost();
        LoginActivity shell = host.signIn();
        host.until(() -> CallListFragmentTest.ids(shell).split(" ").length == 4, 10000);
        host.menu("8001");
        // A submit with nothing entered must show the select_dates_or_callid message.
        host.click(R.id.btnSubmit);
        host.until(() -> host.texts().contains(shell.getString(R.string.select_dates_or_callid)), 6000);
        host.type(R.id.searchBar, "C0990").click(R.id.btnSubmit);
        host.until(() -> CallListFragmentTest.ids(shell).equals("C0990"), 5000);
        // rows binds every item; the first row's ll_call_list view is tapped.
        CallListFragmentTest.rows(shell.findViewById(R.id.call_list), R.id.ll_call_list).get(0).performClick();
        // The longer run gives the feedback screen time to load.
        host.run(1000);
        assertTrue(shell.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof FeedbackFragment);
        assertTrue(host.texts(), host.texts().contains("(302)-Leak brazed and gas refilled"));

        host.menu("6005");
        host.until(() -> CallListFragmentTest.ids(shell).split(" ").length == 4, 10000);
        CallerCallDetailFragmentTest.openDetail(host, shell, "C1001");
        // The tile is found by its view tag anywhere in the window.
        shell.getWindow().getDecorView().findViewWithTag("8002").performClick();
        host.until(() -> CallListFragmentTest.ids(shell).equals("C0990 C0991"), 5000);   // the customer's other calls
    }
}
