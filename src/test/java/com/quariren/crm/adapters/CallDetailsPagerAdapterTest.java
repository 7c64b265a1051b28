/*
 * Calls CallDetailsPagerAdapter.setBackgroundStartEndTm directly on call C1003, which is loaded
 * from the DAO session once the signed-in shell lists it. Each case checks the message the refusal
 * shows. The refusals come in turn for an allocation time in the future, a missing registration
 * time, an end time not after the start, and automatic device time switched off. The refused start
 * and end leave the call's work times empty.
 */
package com.quariren.crm.adapters;

import static org.junit.Assert.*;

import android.provider.Settings;
import android.view.View;

import com.quariren.crm.AppHost;
import com.quariren.crm.R;
import com.quariren.crm.ShadowPlayServices;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.application.QuarirenApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Date;

import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class CallDetailsPagerAdapterTest {
    @Test
    public void workStartAndEndChecks() {
        AppHost host = new AppHost();
        LoginActivity shell = host.signIn();
        // Waits until the call list shows C1003, so its row is in the database before it is
        // queried.
        host.until(() -> com.quariren.crm.fragments.CallListFragmentTest.ids(shell).contains("C1003"), 10000);
        View root = shell.findViewById(R.id.content_frame);
        CallDetailsPagerAdapter adapter = new CallDetailsPagerAdapter(shell.getSupportFragmentManager(), "C1003");
        callDetailTable call = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder()
                .where(callDetailTableDao.Properties.CallId.eq("C1003")).unique();

        call.setAllocationDateTime(new Date(System.currentTimeMillis() + 86400000L));   // allocated tomorrow
        adapter.setBackgroundStartEndTm(call, true, shell, root, null);
        host.until(() -> host.texts().contains(shell.getString(R.string.start_dt_error)), 6000);
        // With both times cleared, the start check must fail on the missing registration time.
        call.setAllocationDateTime(null);
        call.setRegistrationDateTime(null);
        // Called before each new attempt, so the next wait is meant to see that attempt's message
        // and not the previous one.
        host.noMessage();
        adapter.setBackgroundStartEndTm(call, true, shell, root, null);
        host.until(() -> host.texts().contains(shell.getString(R.string.regs_dt_error)), 6000);
        assertTrue(android.text.TextUtils.isEmpty(call.getWorkStartDateTime()));

        host.noMessage();
        adapter.setBackgroundStartEndTm(call, false, shell, root, "31-Dec 11:59 PM");   // the year's last minute
        host.until(() -> host.texts().contains(shell.getString(R.string.end_time_error)), 6000);   // not after the start
        assertTrue(android.text.TextUtils.isEmpty(call.getWorkEndDateTime()));

        // Turning off AUTO_TIME in the global settings makes the start refused with the
        // automatic-time message.
        Settings.Global.putInt(shell.getContentResolver(), Settings.Global.AUTO_TIME, 0);
        host.noMessage();
        adapter.setBackgroundStartEndTm(call, true, shell, root, null);
        host.until(() -> host.texts().contains(shell.getString(R.string.auto_date_time_error)), 6000);
    }
}
