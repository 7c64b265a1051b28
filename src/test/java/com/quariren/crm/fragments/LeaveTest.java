/*
 * Walks the leave screen's checks in the order they fire: no start date, no end date, a past date,
 * an end before the start, then no reason. Once a valid future range and a reason are given,
 * confirming the dialog adds a row to the list, and deleting that row removes it again. The list
 * starts with one row from the server.
 */
package com.quariren.crm.fragments;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.AppHost;
import com.quariren.crm.R;
import com.quariren.crm.ShadowPlayServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class LeaveTest {
    private AppHost host;

    /**
     * Polls up to five seconds for the localized message in the screen text.
     */
    private void expect(int message) {
        host.until(() -> host.texts().contains(host.top().getString(message)), 5000);
    }

    /** J31: the date and reason checks, then a leave marked shows in the list and is cancelled. */
    @Test
    public void leaveChecksMarkListCancel() {
        host = new AppHost();
        host.signIn();
        host.menu("6004");
        RecyclerView list = host.top().findViewById(R.id.rv_leaveList);
        // Waits for the adapter to be set and to hold its single existing row.
        host.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 10000);
        assertTrue(host.texts(), host.texts().contains("Regional holiday"));

        host.click(R.id.tv_go_to_attendence);
        expect(R.string.start_date_warn);
        // Yesterday for both dates gives the past-date error.
        host.pickDate(R.id.ll_start_date_con, -1);
        host.click(R.id.tv_go_to_attendence);
        expect(R.string.end_date_warn);
        host.pickDate(R.id.ll_end_date_con, -1);
        host.click(R.id.tv_go_to_attendence);
        expect(R.string.past_date_leave);
        host.pickDate(R.id.ll_start_date_con, 3);
        // A start three days ahead and an end two days ahead puts the end before the start; this
        // error shows without pressing the button.
        host.pickDate(R.id.ll_end_date_con, 2);
        expect(R.string.end_date_less_error);
        // An end four days ahead makes the range valid, leaving only the reason check.
        host.pickDate(R.id.ll_end_date_con, 4);
        host.click(R.id.tv_go_to_attendence);
        expect(R.string.reason_mandatory);

        host.type(R.id.tv_reason, "Family function").click(R.id.tv_go_to_attendence);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.until(() -> list.getAdapter().getItemCount() == 2, 10000);
        assertTrue(host.texts(), host.texts().contains("[Leave] [Reason] [Family function]"));

        // The new leave is the second row, so deleting it brings the count back to one.
        list.getChildAt(1).findViewById(R.id.iv_delete).performClick();
        host.until(() -> list.getAdapter().getItemCount() == 1, 10000);
        assertFalse(host.texts(), host.texts().contains("[Leave] [Reason] [Family function]"));
    }
}
