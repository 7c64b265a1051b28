package com.quariren.crm.fragments;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.AppHost;
import com.quariren.crm.R;
import com.quariren.crm.ShadowPlayServices;
import com.quariren.crm.utilities.DateFormating;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class AttendanceTest {
    /** J30: a day start is saved, queued and replayed; the attendance report (/selectAttendance) shows it. */
    @Test
    public void dayStartQueuedAndReplayedShowsInTheReport() {
        AppHost host = new AppHost();
        android.app.Activity shell = host.signIn();
        host.openMenu("Mark Attendance").click(R.id.tv_start_btn);
        host.until(() -> ShadowAlertDialog.getLatestDialog() != null, 10000);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.run(2000);
        // Day start turns tracking on; with no Google API connection here its error screen opens.
        System.out.println("TOP " + host.top());
        if (host.top() != shell)
            host.top().finish();
        host.run(500);
        System.out.println("TOP " + host.top());
        System.out.println(host.texts());

        String today = DateFormating.getCurrentDateByPattern("dd-MMM-yyyy");
        host.openMenu("Attendance Report").type(R.id.tv_start_date, today).type(R.id.tv_end_date, today).click(R.id.tv_getReport);
        RecyclerView list = host.top().findViewById(R.id.rv_attendanceList);
        host.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 10000);
        System.out.println(host.texts());
    }
}
