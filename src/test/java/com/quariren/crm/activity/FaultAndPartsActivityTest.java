/*
 * Checks that a fault and parts row saved on call C1003 shows again when the fault screen is
 * reopened, and is sent once the call is closed. The test fills a new and a defective part through
 * compressorFault and choose, then reopens the screen from im_falut_part to read the saved codes.
 * Last, it answers the checklist, closes with happy code 5512 and polls the server row.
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
import com.quariren.crm.fragments.CallerWorkDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class FaultAndPartsActivityTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own host.
     */
    private final AppHost host = new AppHost();

    @Test
    public void aFaultRowSavedShowsOnReopeningAndClosingTheCallSendsIt() {
        Activity work = open(host, "C1003", "PENDING & CLOSE");
        View call = page(work, CallerWorkDetailFragment.class);
        Activity parts = compressorFault(host, work);
        choose(host, parts.findViewById(R.id.ll_part_desc_new), "(P-DRN01)-Drain hose 2 m");
        ((TextView) parts.findViewById(R.id.et_qty_new)).setText("2");   // within the part's quantity for the model
        choose(host, parts.findViewById(R.id.ll_part_desc_defective), "(P-DRN01)-Drain hose 2 m");
        // With a new part of quantity 2 but no defective quantity, submit is refused with
        // def_part_error. Setting the defective quantity to 1 then lets it save.
        assertEquals(parts.getString(R.string.def_part_error), tap(parts.findViewById(R.id.tv_submit)));
        ((TextView) parts.findViewById(R.id.et_qty_defective)).setText("1");
        assertEquals(parts.getString(R.string.call_updated_success), tap(parts.findViewById(R.id.tv_submit)));
        host.until(() -> host.top() == work, 10000);

        call.findViewById(R.id.im_falut_part).performClick();
        host.run(1500);
        // The reopened screen must list the saved codes as bracketed labels in this order, so a
        // change in label order breaks the match.
        assertTrue(host.texts(), host.texts().contains("[Symptom] [(101)-Not cooling] [Repair] [(301)-Compressor replaced] [Defect code] [(201)-Compressor failure] [Service level] [Inspection]"));
        host.top().findViewById(R.id.iv_menu).performClick();
        host.until(() -> host.top() == work, 10000);

        answerCallChecklist(host, work);
        call.findViewById(R.id.radio_close).performClick();
        tap(call.findViewById(R.id.tv_submit));
        assertEquals(work.getString(R.string.call_updated_success), happyCode(work, "5512"));
        // The server row is polled for up to 20 s, not read once, until it shows status 2.
        host.until(() -> AppHost.server().lastRow("calls", "callId", "C1003").contains("\"callStatus\":2"), 20000);
        // The symptom, defect and repair codes chosen in compressorFault must appear in the row in
        // this key order, next to the defective part code.
        assertTrue(AppHost.server().lastRow("calls", "callId", "C1003").contains("\"symptomCode\":\"101\",\"defectCode\":\"201\",\"repairCode\":\"301\",\"defectivePartCode\":\"P-DRN01\""));
        assertTrue(AppHost.server().lastRow("calls", "callId", "C1003").contains("\"newPartCode\":\"P-DRN01\",\"newPartSerialNumber\":\"\",\"newPartQty\":\"2\""));
    }
}
