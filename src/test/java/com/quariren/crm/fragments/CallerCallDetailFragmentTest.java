/*
 * Marks a call as next call from its list icon and from the detail screen, then registers a new
 * call from the detail. nextCall reads the stored isNextCall flag for one call id from the local
 * table. openDetail taps the list row tagged with the call id, then waits for the tile tagged
 * 6199. The screen size comes from the qualifiers, and the detail is checked for views out of
 * reach or with unreadable text at that size.
 */
package com.quariren.crm.fragments;

import static org.junit.Assert.*;

import android.view.View;

import com.quariren.crm.AppHost;
import com.quariren.crm.R;
import com.quariren.crm.ShadowPlayServices;
import com.quariren.crm.Ui;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.application.QuarirenApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fenraDor.callDetailTableDao;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common", qualifiers = "w411dp-h891dp-xxhdpi")
public class CallerCallDetailFragmentTest {
    static String nextCall(String callId) {
        return QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder()
                .where(callDetailTableDao.Properties.CallId.eq(callId)).unique().getIsNextCall();
    }

    /** Opens the detail of the call from its row in the call list. */
    static void openDetail(AppHost host, LoginActivity shell, String callId) {
        // Every row whose tag equals the call id is clicked, including rows bound off screen.
        for (View row : CallListFragmentTest.rows(shell.findViewById(R.id.call_list), R.id.ll_call_list))
            if (callId.equals(row.getTag()))
                row.performClick();
        // The detail counts as open once a view tagged 6199 is in the window.
        host.until(() -> shell.getWindow().getDecorView().findViewWithTag("6199") != null, 5000);
    }

    @Test
    public void nextCallFromRowAndTileAndRegisterCall() {
        AppHost host = new AppHost();
        LoginActivity shell = host.signIn();
        host.until(() -> CallListFragmentTest.ids(shell).split(" ").length == 4, 10000);
        for (View icon : CallListFragmentTest.rows(shell.findViewById(R.id.call_list), R.id.im_next_call))
            if ("C1003".equals(icon.getTag()))
                icon.performClick();
        // The icon's tap stores "Y" for C1003.
        host.until(() -> "Y".equals(nextCall("C1003")), 5000);

        openDetail(host, shell, "C1001");
        // Ui.unreachable returns "" when nothing is out of reach, and the message names the
        // screen.
        assertEquals("views a finger can't reach on the call detail", "", Ui.unreachable(shell.getWindow().getDecorView()));
        assertEquals("texts that can't be read, tapped views with no word or image on the call detail", "", Ui.unreadable(shell.getWindow().getDecorView()));
        Ui.tap(shell, "Next Call");
        // Marking C1001 also sets C1003 back to "N", so one call holds the flag.
        host.until(() -> "Y".equals(nextCall("C1001")) && "N".equals(nextCall("C1003")), 5000);
        // The flag must also reach the server's copy of the call.
        assertTrue(AppHost.server().lastRow("calls", "callId", "C1001").contains("\"isNextCall\":\"Y\""));

        Ui.tap(shell, "Register Call");
        host.until(() -> host.texts().contains("registered for"), 5000);
        // Registering adds C2001 on the test server.
        assertNotNull(AppHost.server().lastRow("calls", "callId", "C2001"));
    }
}
