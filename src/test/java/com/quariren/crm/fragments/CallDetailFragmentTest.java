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
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.5590);
        fix.setLongitude(73.7868);
        shadowOf((LocationManager) shell.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        host.until(() -> CallListFragmentTest.ids(shell).split(" ").length == 4, 10000);
        CallerCallDetailFragmentTest.openDetail(host, shell, "C1001");
        System.out.println("SCREEN1 " + host.texts());
        host.click(R.id.ll_work_start);
        System.out.println("SCREEN2 " + host.texts());
        host.menu("6003");
        host.click(R.id.tv_start_btn);
        yes(host);
        host.run(1000);
        System.out.println("SCREEN4 " + host.top() + host.texts());
        host.menu("6005");
        host.until(() -> CallListFragmentTest.ids(shell).split(" ").length == 4, 10000);
        CallerCallDetailFragmentTest.openDetail(host, shell, "C1001");
        host.click(R.id.ll_work_start);
        System.out.println("SCREEN5 " + host.texts());
        yes(host);
        host.run(2000);
        System.out.println("SCREEN6 " + host.texts() + AppHost.server().lastRow("geoTrack", "eventType", "WORK_START"));
        System.out.println("DB " + QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder()
                .where(callDetailTableDao.Properties.CallId.eq("C1001")).unique().getWorkStartDateTime());
        host.click(R.id.ll_work_end);
        System.out.println("SCREEN7 " + host.texts());
    }
}
