/*
 * Starts the engineer's day from menu 6003 and confirms the dialog. It then moves the stored
 * day-end time to midnight and fires AlarmReceiver, so the alarm ends the day. The attendance
 * report from menu 6043 for today must then list one full-day row, whose start matches the shown
 * start time and whose end is 12:00 AM.
 */
package com.quariren.crm.fragments;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.AppHost;
import com.quariren.crm.R;
import com.quariren.crm.ShadowPlayLocation;
import com.quariren.crm.ShadowPlayServices;
import com.quariren.crm.alarmManager.AlarmReceiver;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowPlayServices.class, ShadowPlayLocation.class, ShadowPlayLocation.ApiClientBuilder.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.location"})
public class AttendanceTest {
    /**
     * J30: day start saved and queued; the day-end alarm past the day-end time closes the day; both
     * replayed to the server show in the attendance report (/selectAttendance, menu 6043).
     */
    @Test
    public void dayStartAndAlarmDayEndReachTheReport() {
        AppHost host = new AppHost();
        host.signIn();
        host.menu("6003").click(R.id.tv_start_btn);
        // Day start asks for confirmation in a dialog, which the test waits for and accepts.
        host.until(() -> ShadowAlertDialog.getLatestDialog() != null, 10000);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.run(500);
        String start = ((TextView) host.top().findViewById(R.id.tv_startDT)).getText().toString();
        assertFalse(start.isEmpty());

        // A day-end time of 00:00 is already past at any time of day, so the alarm broadcast
        // closes the day, recording 12:00 AM as the end.
        new SharedPreference(host.top()).setAllarmTime("00:00");
        host.top().sendBroadcast(new Intent(host.top(), AlarmReceiver.class));
        host.run(2000);

        // Both report bounds are today's date, in the pattern the report fields take.
        String today = DateFormating.getCurrentDateByPattern("dd-MMM-yyyy");
        host.menu("6043").type(R.id.tv_start_date, today).type(R.id.tv_end_date, today).click(R.id.tv_getReport);
        RecyclerView list = host.top().findViewById(R.id.rv_attendanceList);
        // Waits for exactly one row, the day just started and ended.
        host.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 10000);
        assertTrue(host.texts(), host.texts().contains("[Full day] [" + start + "] [12:00 AM] [Ravi Kumar]"));
    }
}
