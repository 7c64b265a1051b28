package com.quariren.crm.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.RatingBar;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.quariren.crm.AppHost;
import com.quariren.crm.R;
import com.quariren.crm.ShadowPlayServices;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.application.QuarirenApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fenraDor.DocumentTable;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class FeedbackFragmentTest {
    private final AppHost host = new AppHost();

    static void sign(SignaturePad pad) {
        long t = SystemClock.uptimeMillis();
        float[][] points = {{10, 10}, {60, 40}, {120, 90}};
        for (int i = 0; i < points.length; i++)
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, i == 0 ? MotionEvent.ACTION_DOWN : i == 2 ? MotionEvent.ACTION_UP
                    : MotionEvent.ACTION_MOVE, points[i][0], points[i][1], 0));
    }

    @Test
    public void aRatedSignedFeedbackIsQueuedAndTheServerTakesItWithTheSignature() {
        LoginActivity shell = CallTiles.openCall(host, "C1001");
        CallTiles.tap(host, "6197");
        assertTrue(CallTiles.shown(shell) instanceof FeedbackFragment);
        host.click(R.id.submit_btn);
        System.out.println("NORATING " + host.texts());
        ((RatingBar) shell.findViewById(R.id.rating)).setRating(2);
        host.run(100);
        System.out.println("RATED " + host.texts());
        ((CheckBox) shell.findViewById(R.id.content_frame).findViewWithTag(R.id.check_not_good + "_1")).setChecked(true);
        host.click(R.id.submit_btn);
        System.out.println("NOSIGN " + host.texts());
        sign(shell.findViewById(R.id.tv_signature));
        host.click(R.id.submit_btn);
        System.out.println("SENT " + host.texts());
        host.until(() -> QuarirenApplication.getDaoSession().getDocumentTableDao().count() > 0
                && QuarirenApplication.getDaoSession().getDocumentTableDao().loadAll().get(0).getIsDelivered(), 20000);
        DocumentTable sign = QuarirenApplication.getDaoSession().getDocumentTableDao().loadAll().get(0);
        System.out.println("DOC " + sign.getDocName() + " " + sign.getResponseId() + " " + sign.getFileType());
        host.run(2500);
        System.out.println("AFTER " + CallTiles.shown(shell) + host.texts());
    }
}
