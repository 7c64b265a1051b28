/*
 * Checks the call detail screen while the location stack is shadowed. The detail shows the call's
 * customer, model, id, product and service type. Starting work is refused until the 6003 screen's
 * start is confirmed. Once work starts, the stored start time appears on three tabs and a
 * WORK_START geo-tracking row reaches the test server. yes confirms the newest alert dialog with
 * its positive button and runs the host for 300 ms; other tests reuse it.
 */
package com.quariren.crm.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;

import com.quariren.crm.AppHost;
import com.quariren.crm.R;
import com.quariren.crm.ShadowPlayLocation;
import com.quariren.crm.ShadowPlayServices;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.application.QuarirenApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import fenraDor.callDetailTableDao;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowPlayServices.class, ShadowPlayLocation.class, ShadowPlayLocation.ApiClientBuilder.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.location"})
public class CallDetailFragmentTest {
    static void yes(AppHost host) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.run(300);
    }

    @Test
    public void detailTabsWorkStartNeedsAttendanceThenStartsWithLocation() {
        AppHost host = new AppHost();
        LoginActivity shell = host.signIn();
        // A fixed GPS position is handed to the shadowed location manager so the app has a
        // location to read.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.5590);
        fix.setLongitude(73.7868);
        shadowOf((LocationManager) shell.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        host.until(() -> CallListFragmentTest.ids(shell).split(" ").length == 4, 10000);
        CallerCallDetailFragmentTest.openDetail(host, shell, "C1001");
        // host.texts() wraps each text in brackets, so the pattern checks these five values in
        // this order.
        assertTrue(host.texts(), host.texts().matches(".*\\[Anil Deshpande\\].*\\[CA-S15\\].*\\[C1001\\].*\\[CoolAir Split 1.5 T\\].*\\[Installation\\].*"));
        host.click(R.id.ll_work_start);
        // The first start attempt must show the attendance_not_marked_error message.
        host.until(() -> host.texts().contains(shell.getString(R.string.attendance_not_marked_error)), 6000);
        host.menu("6003").click(R.id.tv_start_btn);
        yes(host);
        // Going back through 6005 reloads the list, and the detail can be opened again only once
        // the four rows are back.
        host.menu("6005").until(() -> CallListFragmentTest.ids(shell).split(" ").length == 4, 10000);
        CallerCallDetailFragmentTest.openDetail(host, shell, "C1001");
        host.click(R.id.ll_work_start);
        yes(host);
        // A second fix is sent after the confirmation, while the start is in progress.
        shadowOf((LocationManager) shell.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // The start time is read back from the local call table, so the next check compares the
        // screen with what was stored.
        String started = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder()
                .where(callDetailTableDao.Properties.CallId.eq("C1001")).unique().getWorkStartDateTime();
        // A split with limit -1 keeps empty trailing pieces, so pieces minus one counts the
        // matches: "[t]a[t]b[t]" gives 4 pieces, which means 3 matches.
        assertEquals(3, host.texts().split(java.util.regex.Pattern.quote("[" + started + "]"), -1).length - 1);   // on all three tabs
        // The server row is polled for up to 15 s.
        host.until(() -> AppHost.server().lastRow("geoTrack", "eventType", "WORK_START") != null, 15000);

        host.click(R.id.call);
        // The call icon must replace the detail with ContactDetailsFragment in content_frame.
        assertTrue(shell.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ContactDetailsFragment);
    }
}
