/*
 * Drives the expense screen end to end. Each validation message shows up in turn as the missing
 * piece is supplied. The saved day is read back in the summary screen. Submission is confirmed by
 * polling the local day-expense table until its delivered flag is set. The host is created inside
 * the test, so expect works only after that assignment.
 */
package com.quariren.crm.fragments;

import static org.junit.Assert.*;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.quariren.crm.AppHost;
import com.quariren.crm.R;
import com.quariren.crm.ShadowPlayServices;
import com.quariren.crm.activity.ExpenseSummaryActivity;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.application.QuarirenApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fenraDor.dayExpanseTable;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class ExpenseTest {
    /**
     * Assigned at the start of the test rather than at declaration, so the helper below uses
     * whichever host the running test built.
     */
    private AppHost host;

    /**
     * Waits up to five seconds until the message appears anywhere in the screen's text dump; the
     * string is looked up on whatever activity is on top at that moment.
     */
    private void expect(int message) {
        host.until(() -> host.texts().contains(host.top().getString(message)), 5000);
    }

    /**
     * J32: a day's conveyance (mode rate x distance) and other charge pass the checks, are saved,
     * totalled in the summary and submitted through the queue.
     */
    @Test
    public void expenseDaySavedSummedAndSubmitted() {
        host = new AppHost();
        host.signIn();
        // The date offset -1 picks yesterday, and the summary range below uses the same day at
        // both ends so the saved expense falls inside it.
        host.menu("6022").pickDate(R.id.ll_date, -1);
        host.type(R.id.tv_distance_enter, "25").click(R.id.tv_save);
        // A distance alone is refused because no conveyance mode has been chosen yet.
        expect(R.string.mode_amount_error);
        host.click(R.id.ll_mode).choose("Two wheeler");
        // Choosing a mode fills in the conveyance amount computed from the distance of 25.
        assertEquals("113", ((TextView) host.top().findViewById(R.id.expense_amount)).getText().toString());

        // This is the first row of the other-charges list; its amount is set without picking a
        // charge type, so saving hits the second check.
        LinearLayout row = (LinearLayout) ((LinearLayout) host.top().findViewById(R.id.ll_call_expense)).getChildAt(0);
        ((TextView) row.findViewById(R.id.tv_amount)).setText("40");
        host.click(R.id.tv_save);
        expect(R.string.call_expense_error);
        // Opening the row's type picker and choosing Parking satisfies that check, so the next
        // save succeeds.
        row.findViewById(R.id.ll_expnse).performClick();
        host.choose("Parking").click(R.id.tv_save);
        expect(R.string.save_mssg);

        host.click(R.id.tv_summary).until(() -> host.top() instanceof ExpenseSummaryActivity, 5000);
        host.pickDate(R.id.ll_from_date, -1).pickDate(R.id.ll_to_date, -1).run(500);
        assertEquals("113", ((TextView) host.top().findViewById(R.id.tv_amount)).getText().toString());
        // Other charges are listed separately from the conveyance total checked above.
        assertTrue(host.texts(), host.texts().contains("[Parking :] [40]"));
        // Submitting returns to LoginActivity; delivery completes afterwards, so the table is
        // polled for up to fifteen seconds.
        host.click(R.id.tv_submit_btn).until(() -> host.top() instanceof LoginActivity, 10000);
        host.until(() -> {
            // Only the first stored day is read, since this test saves just one.
            dayExpanseTable day = QuarirenApplication.getDaoSession().getDayExpanseTableDao().loadAll().get(0);
            return Boolean.TRUE.equals(day.getIsDelivered());
        }, 15000);
    }
}
