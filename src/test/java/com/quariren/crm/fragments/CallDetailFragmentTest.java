package com.quariren.crm.fragments;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import org.robolectric.shadows.ShadowAlertDialog;

import fenraDor.callDetailTableDao;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class CallDetailFragmentTest {
    static void yes(AppHost host) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.run(300);
    }

    @Test
    public void detailTabsWorkStartNeedsAttendanceThenStartsWithLocation() {
        AppHost host = new AppHost();
        LoginActivity shell = host.signIn();
        host.until(() -> CallListFragmentTest.ids(shell).split(" ").length == 4, 10000);
        CallerCallDetailFragmentTest.openDetail(host, shell, "C1001");
        System.out.println("SCREEN1 " + host.texts());
        View root = shell.getWindow().getDecorView();
        root.findViewById(R.id.ll_work_start).performClick();
        host.run(300);
        System.out.println("SCREEN2 " + host.texts());
        host.menu("6003");
        host.click(R.id.tv_start_btn);
        System.out.println("SCREEN3 " + host.texts());
        yes(host);
        host.run(1000);
        System.out.println("SCREEN4 " + host.top() + host.texts());
        host.menu("6005");
        host.until(() -> CallListFragmentTest.ids(shell).split(" ").length == 4, 10000);
        CallerCallDetailFragmentTest.openDetail(host, shell, "C1001");
        shell.getWindow().getDecorView().findViewById(R.id.ll_work_start).performClick();
        host.run(500);
        System.out.println("SCREEN5 " + host.texts());
        yes(host);
        host.run(1000);
        System.out.println("SCREEN6 " + host.texts() + host.services);
    }
}
