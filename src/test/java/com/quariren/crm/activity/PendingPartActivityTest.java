/*
 * Checks the pending part request for call C1001. The request button refuses until the service is
 * set to Parts call, and the request screen refuses without a symptom code. A filled request is
 * stored as a pendingPartTable row. Reopening the screen shows the saved part, and a refused
 * submit from a new form leaves the stored rows unchanged.
 */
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
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.fragments.CallerWorkDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fenraDor.pendingPartTable;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class PendingPartActivityTest {
    private final AppHost host = new AppHost();

    @Test
    public void aPartAskedForIsCheckedByTheServerAndKeptForTheCall() {
        Activity work = open(host, "C1001", "PENDING & CLOSE");
        View call = page(work, CallerWorkDetailFragment.class);
        // Before a service is chosen, the button answers with error_pending_part instead of
        // opening the request screen.
        assertEquals(work.getString(R.string.error_pending_part), tap(call.findViewById(R.id.im_pending_part)));
        choose(host, call.findViewById(R.id.ll_service), "Parts call");
        call.findViewById(R.id.im_pending_part).performClick();
        host.run(1500);
        Activity pending = host.top();
        // The first submit on the empty screen is refused with syptm_code_error.
        assertEquals(pending.getString(R.string.syptm_code_error), tap(pending.findViewById(R.id.tv_submit_btn)));
        choose(host, pending.findViewById(R.id.ll_symptom_code), "(101)-Not cooling");
        choose(host, pending.findViewById(R.id.ll_defect_code), "(201)-Compressor failure");
        ((TextView) pending.findViewById(R.id.tv_pending_qty)).setText("1");
        choose(host, pending.findViewById(R.id.ll_parts), "(P-CMP15)-Compressor 1.5 T");
        // Submit waits until the chosen part's bracketed label shows among the screen's texts.
        host.until(() -> host.texts().contains("[(P-CMP15)-Compressor 1.5 T]"), 10000);
        assertEquals(pending.getString(R.string.submit_mssg), tap(pending.findViewById(R.id.tv_submit_btn)));
        host.until(() -> host.top() == work, 10000);
        // The first loaded row must carry P-CMP15, the part just chosen.
        pendingPartTable part = QuarirenApplication.getDaoSession().getPendingPartTableDao().loadAll().get(0);
        assertEquals("P-CMP15", part.getPartCode());

        call.findViewById(R.id.im_pending_part).performClick();
        host.until(() -> host.top() != work && host.texts().contains("[(P-CMP15)-Compressor 1.5 T]"), 10000);
        Activity again = host.top();
        // img_add_form gives a new form that is refused for its missing symptom code. The count
        // check shows the refusal leaves exactly one stored row.
        again.findViewById(R.id.img_add_form).performClick();
        assertEquals(again.getString(R.string.syptm_code_error), tap(again.findViewById(R.id.tv_submit_btn)));
        assertEquals("a refused submit keeps the saved part", 1, QuarirenApplication.getDaoSession().getPendingPartTableDao().loadAll().size());
    }
}
