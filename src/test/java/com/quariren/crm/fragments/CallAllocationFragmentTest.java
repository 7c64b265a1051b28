/*
 * Drives the call-allocation screen in a Robolectric run of the app. A signed-in engineer opens
 * the screen from the drawer and allocates two calls, one at a time, to a service point picked
 * from popup lists. The test then checks that the refreshed call list keeps only the calls that
 * were not allocated. pick taps one row of the newest popup list and lets the host run. allocate
 * chains those taps for one call id and waits for the confirmation text.
 */
package com.quariren.crm.fragments;

import static org.junit.Assert.*;

import android.widget.ListView;

import com.quariren.crm.AppHost;
import com.quariren.crm.R;
import com.quariren.crm.ShadowPlayServices;
import com.quariren.crm.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class CallAllocationFragmentTest {
    /** Picks a row of the popup list on top. */
    static void pick(AppHost host, int row) {
        // The popup is found as the most recently shown dialog, so pick must come right after the
        // click that opens it.
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.item_list1);
        // getView builds the row without a recycled view, and clicking its rl_row child fires the
        // row's own listener.
        options.getAdapter().getView(row, null, options).findViewById(R.id.rl_row).performClick();
        // The 200 ms run lets the click's effects settle before the next step.
        host.run(200);
    }

    static void allocate(AppHost host, String callId) {
        host.click(R.id.ll_callListType);
        pick(host, 1);
        host.type(R.id.edt_callId, callId).click(R.id.iv_callIdList);
        // The service-name row appears only after the call id lookup, so the click waits until it
        // is shown.
        host.until(() -> host.shown(R.id.ll_serviceName), 5000);
        host.click(R.id.ll_serviceName);
        pick(host, 0);
        host.click(R.id.tv_submitAllocation);
        host.until(() -> host.texts().contains("Allocated " + callId + " to Westside Service Point]"), 5000);
    }

    @Test
    public void callGoesToAServiceCentreAndLeavesTheList() {
        AppHost host = new AppHost();
        LoginActivity shell = host.signIn();
        // The list has four call ids only after the server's calls are loaded; an empty list gives
        // "" and "".split(" ") has length 1.
        host.until(() -> CallListFragmentTest.ids(shell).split(" ").length == 4, 10000);
        host.menu("6048");
        host.click(R.id.iv_callIdList);
        host.until(() -> host.texts().contains(shell.getString(R.string.enter_call_id)), 6000);
        allocate(host, "C1003");
        allocate(host, "C1001");   // only the call now picked goes
        host.menu("6005");
        host.click(R.id.iv_refreshCalllist);
        // C1003 and C1001 were allocated, so the refreshed list keeps C1002 and C1004, in that
        // order.
        host.until(() -> CallListFragmentTest.ids(shell).equals("C1002 C1004"), 5000);
    }
}
