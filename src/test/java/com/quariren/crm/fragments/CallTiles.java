package com.quariren.crm.fragments;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.quariren.crm.AppHost;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.application.QuarirenApplication;

import fenraDor.callDetailTableDao;

/** The way to a call's tiles: signed in, the call's row in the call list tapped, a tile tapped. */
final class CallTiles {
    private CallTiles() {
    }

    static LoginActivity openCall(AppHost host, String callId) {
        LoginActivity shell = host.signIn();
        host.until(() -> QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder()
                .where(callDetailTableDao.Properties.CallId.eq(callId)).count() > 0, 20000);
        shell.callDetailListner(callId, "CallList");   // what the call list row's tap calls
        host.until(() -> shown(shell) instanceof CallDetailFragment && shell.getWindow().getDecorView().findViewWithTag("6197") != null, 10000);
        return shell;
    }

    static void tap(AppHost host, String screenId) {
        View tile = host.top().getWindow().getDecorView().findViewWithTag(screenId);
        tile.performClick();
        host.run(500);
    }

    static Fragment shown(LoginActivity shell) {
        return shell.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }
}
