/*
 * Checks the closure search opened from menu code 6047, the entry the drawer test maps to
 * CustomEditDialog. An empty call id brings up the call_id_error text. A known id opens
 * WorkDetailsActivity with the call_closure extra set, and closing a call from there reaches the
 * server at once. Both tests first wait for the call list to show four ids. The first test later
 * counts five, which shows the searched call was added to the list.
 */
package com.quariren.crm.activity;

import static com.quariren.crm.CallWork.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.quariren.crm.AppHost;
import com.quariren.crm.R;
import com.quariren.crm.ShadowPlayServices;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.fragments.CallerWorkDetailFragment;
import com.quariren.crm.fragments.CallListFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class CallClosureSearchTest {
    /**
     * Reads the latest dialog right after the menu tap, so the id goes into the dialog that tap
     * opened. An empty callId still clicks OK, and the first test uses that to reach the error
     * text.
     */
    static void search(AppHost host, String callId) {
        host.menu("6047");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.ed_message)).setText(callId);
        dialog.findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void closureSearchOpensTheCallInClosureMode() {
        AppHost host = new AppHost();
        LoginActivity shell = host.signIn();
        // The ids string from CallListFragmentTest.ids is split on spaces to count the calls, and
        // four is the starting count.
        host.until(() -> CallListFragmentTest.ids(shell).split(" ").length == 4, 10000);
        // An empty id must be refused with call_id_error rather than open a screen.
        search(host, "");
        host.until(() -> host.texts().contains(shell.getString(R.string.call_id_error)), 6000);
        search(host, "C0990");
        host.until(() -> host.top() instanceof WorkDetailsActivity, 5000);
        // getBooleanExtra defaults to false, so a missing extra fails this check just as a false
        // one does.
        assertTrue(host.top().getIntent().getBooleanExtra("call_closure", false) && host.texts().contains("C0990"));
        host.top().finish();
        // Finishing the work screen and running the host returns to the shell, so menu 6005 can
        // show the call list again.
        host.run(500);
        host.menu("6005");
        host.until(() -> CallListFragmentTest.ids(shell).split(" ").length == 5, 5000);   // C0990 joins the four
    }

    @Test
    public void aCallClosedInClosureModeIsClosedOnTheServerStraightAway() {
        AppHost host = new AppHost();
        LoginActivity shell = host.signIn();
        host.until(() -> CallListFragmentTest.ids(shell).split(" ").length == 4, 10000);
        callDetailTableDao details = QuarirenApplication.getDaoSession().getCallDetailTableDao();
        callDetailTable c = details.queryBuilder().where(callDetailTableDao.Properties.CallId.eq("C1003")).unique();
        // The start time is one hour (3,600,000 ms) before now, written in the dd-MMM hh:mm a
        // pattern with English month names. With the clock at 10:30 AM, the stored start reads
        // 09:30 AM.
        c.setWorkStartDateTime(new java.text.SimpleDateFormat("dd-MMM hh:mm a", java.util.Locale.ENGLISH).format(new java.util.Date(System.currentTimeMillis() - 3600000)));
        details.update(c);   // work started an hour ago, as the call's detail screen leaves it
        search(host, "C1003");
        host.until(() -> host.top() instanceof WorkDetailsActivity, 5000);
        Activity work = host.top();
        View call = page(work, CallerWorkDetailFragment.class);
        // The end date tap opens an alert whose positive button accepts the end time. The last
        // assert reads that time back from tv_end_date_tm.
        call.findViewById(R.id.ll_end_date).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        call.findViewById(R.id.radio_close).performClick();
        // Closing without a fault row is refused with error_sdr_mandatory. compressorFault then
        // adds a row, and its submit returns to the work screen.
        assertEquals(work.getString(R.string.error_sdr_mandatory), tap(call.findViewById(R.id.tv_call_closure_submit)));
        Activity parts = compressorFault(host, work);
        tap(parts.findViewById(R.id.tv_submit));
        host.until(() -> host.top() == work, 10000);
        answerCallChecklist(host, work);
        call.findViewById(R.id.radio_close).performClick();
        assertEquals("Call C1003 closed", tap(call.findViewById(R.id.tv_call_closure_submit)));
        // The row is read straight after the tap with no polling, so the close must already have
        // reached the server. The row needs status 2, symptom 101 from compressorFault and the
        // shown end time.
        String row = AppHost.server().lastRow("calls", "callId", "C1003");   // answered at once, not queued
        assertTrue(row, row.contains("\"callStatus\":2") && row.contains("\"symptomCode\":\"101\"") && row.contains("\"workEndDateTime\":\"" + ((TextView) call.findViewById(R.id.tv_end_date_tm)).getText()));
    }
}
