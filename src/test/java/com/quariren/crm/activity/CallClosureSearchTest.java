package com.quariren.crm.activity;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.TextView;

import com.quariren.crm.AppHost;
import com.quariren.crm.R;
import com.quariren.crm.ShadowPlayServices;
import com.quariren.crm.fragments.CallListFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class CallClosureSearchTest {
    static void search(AppHost host, String callId) {
        host.menu("6047");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.ed_message)).setText(callId);
        dialog.findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void closureSearchOpensTheCallInClosureMode() {
        AppHost host = new AppHost();
        LoginActivity shell = host.signIn();
        host.until(() -> CallListFragmentTest.ids(shell).split(" ").length == 4, 10000);
        search(host, "");
        host.until(() -> host.texts().contains(shell.getString(R.string.call_id_error)), 3000);
        search(host, "C0990");
        host.until(() -> host.top() instanceof WorkDetailsActivity, 5000);
        assertTrue(host.top().getIntent().getBooleanExtra("call_closure", false) && host.texts().contains("C0990"));
        host.top().finish();
        host.run(500);
        host.menu("6005");
        host.until(() -> CallListFragmentTest.ids(shell).split(" ").length == 5, 5000);   // C0990 joins the four
    }
}
