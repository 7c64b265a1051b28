package com.quariren.crm.activity;

import static com.quariren.crm.CallWork.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.quariren.crm.AppHost;
import com.quariren.crm.R;
import com.quariren.crm.ShadowPlayServices;
import com.quariren.crm.fragments.CallerWorkDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class WorkDetailsActivityTest {
    private final AppHost host = new AppHost();

    @Test
    public void aCallWorkedFromItsTileIsSavedAsDraftThenSubmittedPendingThroughTheQueue() {
        Activity work = open(host, "C1001", "PENDING & CLOSE");
        assertTrue(host.texts(), host.texts().contains("[(CA-S15)-CoolAir Split 1.5 T]"));
        View call = page(work, CallerWorkDetailFragment.class);
        call.findViewById(R.id.checklist).performClick();
        host.run(1000);
        answerChecklist(host, "18", "Firm");
        host.until(() -> host.top() == work, 10000);
        assertEquals(work.getString(R.string.save_mssg), tap(call.findViewById(R.id.tv_draft)));

        call.findViewById(R.id.radio_pending).performClick();
        choose(host, call.findViewById(R.id.ll_pending_reason), "Customer not available");
        ((TextView) call.findViewById(R.id.pending_remark)).setText("Customer away till Friday");
        assertEquals(work.getString(R.string.call_updated_success), tap(call.findViewById(R.id.tv_submit)));
        host.until(() -> AppHost.server().lastRow("calls", "callId", "C1001").contains("\"previousRemark\":\"Customer away till Friday\""), 20000);
        assertTrue(AppHost.server().lastRow("calls", "callId", "C1001").contains("\"callStatus\":3"));
        host.until(() -> work.isFinishing() || work.isDestroyed(), 10000);
    }

    @Test
    public void submitChecksShowTheirMessages() {
        Activity work = open(host, "C1001", "PENDING & CLOSE");
        View call = page(work, CallerWorkDetailFragment.class);
        call.findViewById(R.id.radio_close).performClick();
        assertEquals("", tap(call.findViewById(R.id.tv_submit)));
        assertEquals(work.getString(R.string.happy_code_worng_error), happyCode(work, "1111"));
        assertEquals("", tap(call.findViewById(R.id.tv_submit)));
        assertEquals(work.getString(R.string.error_sdr_mandatory), happyCode(work, "4821"));

        call.findViewById(R.id.radio_pending).performClick();
        ((TextView) call.findViewById(R.id.pending_remark)).setText("");
        assertEquals(work.getString(R.string.remark_mssg), tap(call.findViewById(R.id.tv_submit)));
        ((TextView) call.findViewById(R.id.pending_remark)).setText("Customer away");
        assertEquals(work.getString(R.string.pending_rsn_error), tap(call.findViewById(R.id.tv_submit)));
        choose(host, call.findViewById(R.id.ll_pending_reason), "Customer not available");
        assertEquals("Please fill the Check List Form", tap(call.findViewById(R.id.tv_submit)));
    }
}
