package com.quariren.crm.fragments;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.github.gcacace.signaturepad.views.SignaturePad;

import com.quariren.crm.AppHost;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.application.QuarirenApplication;

import org.robolectric.shadows.ShadowDialog;

import fenraDor.callDetailTableDao;

/** The way to a call's tiles: signed in, the call's row in the call list tapped, a tile tapped. */
public final class CallTiles {
    private CallTiles() {
    }

    public static LoginActivity openCall(AppHost host, String callId) {
        LoginActivity shell = host.signIn();
        host.until(() -> QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder()
                .where(callDetailTableDao.Properties.CallId.eq(callId)).count() > 0, 20000);
        shell.callDetailListner(callId, "CallList");   // what the call list row's tap calls
        host.until(() -> shown(shell) instanceof CallDetailFragment && shell.getWindow().getDecorView().findViewWithTag("6197") != null, 10000);
        return shell;
    }

    public static void tap(AppHost host, String screenId) {
        host.top().getWindow().getDecorView().findViewWithTag(screenId).performClick();
        host.run(500);
    }

    public static Fragment shown(LoginActivity shell) {
        return shell.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Draws a stroke on the signature pad, as a finger does. */
    public static void sign(SignaturePad pad) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++)
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20L, actions[i], 10 + i * 50, 10 + i * 40, 0));
    }

    /** Picks a row of the list dialog on top (CustomPopupListDialog). */
    public static void pick(AppHost host, int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.item_list1);
        list.getAdapter().getView(position, null, list).findViewById(R.id.rl_row).performClick();
        host.run(200);
    }
}
