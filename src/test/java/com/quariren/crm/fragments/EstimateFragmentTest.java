/*
 * Builds an estimate for corporate call C1003. A part is found by search, given quantity 2 with a
 * 10% discount, and a transport charge of 100 is added, which gives 370. The test checks that the
 * discount survives a quantity change and that submitting returns to the call detail. Opened from
 * the drawer, the estimate screen has no submit and no customer fields, and the symptom picker
 * follows the SDR_ON_ESTIMATION server setting.
 */
package com.quariren.crm.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.AppHost;
import com.quariren.crm.R;
import com.quariren.crm.ShadowPlayServices;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.activity.PartSearchListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class EstimateFragmentTest {
    /**
     * JUnit's per-method instances give each test its own host.
     */
    private final AppHost host = new AppHost();

    @Test
    public void anEstimateWithAPartADiscountAndACharge() {
        LoginActivity shell = CallTiles.openCall(host, "C1003");   // a corporate customer (type 2)
        CallTiles.tap(host, "6007");
        // The customer block shows code and contact person for this customer.
        assertTrue(host.texts().contains("[Customer code] [CUST003] [Contact person] [Office Admin]"));
        host.type(R.id.edt_parts, "drain");
        shell.findViewById(R.id.iv_partSearch).performClick();
        // The wait lasts until the search activity is on top and its first result is bound.
        host.until(() -> host.top() instanceof PartSearchListActivity && ((RecyclerView) host.top().findViewById(R.id.rv_partSearchList))
                .findViewHolderForAdapterPosition(0) != null, 10000);
        ((RecyclerView) host.top().findViewById(R.id.rv_partSearchList)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.ll_views).performClick();
        // Picking a result must bring back the shell with the estimate.
        host.until(() -> host.top() == shell, 5000);
        host.type(R.id.tv_qty, "2").type(R.id.ed_descount_part_charge, "10");
        shell.findViewById(R.id.ll_other_charge).performClick();
        CallTiles.pick(host, 2);   // Transport
        host.type(R.id.amount, "100");
        assertEquals("(P-DRN01)- Drain hose 2 m", ((TextView) shell.findViewById(R.id.edt_parts)).getText().toString());
        // Quantity 2 gives 300.0, a unit price of 150.
        assertEquals("300.0", ((TextView) shell.findViewById(R.id.tv_amount)).getText().toString());
        // 300 - 10% = 270, plus 100 transport = 370.0.
        assertEquals("370.0", ((TextView) shell.findViewById(R.id.tv_total_charge)).getText().toString());
        host.type(R.id.tv_qty, "3");   // the discount stays when the quantity changes: 450 - 10% + 100
        assertEquals("505.0", ((TextView) shell.findViewById(R.id.tv_total_charge)).getText().toString());
        // Quantity is set back to 2 so the submitted total is 370.00.
        host.type(R.id.tv_qty, "2");

        shell.findViewById(R.id.tv_submit).performClick();
        // The message names the call and the total with two decimals.
        host.until(() -> host.texts().contains("for call C1003: total 370.00"), 10000);
        assertFalse(host.texts().contains("the app showed"));
        // After submitting, the call detail is the shown fragment again.
        assertTrue(CallTiles.shown(shell) instanceof CallDetailFragment);
    }

    /** Opened from the drawer there is no call: no Submit and no customer block; the pickers follow SDR_ON_ESTIMATION. */
    @Test
    public void fromTheDrawerNothingToSubmit() {
        // The setting is put on the test server before sign-in.
        AppHost.server().setting("SDR_ON_ESTIMATION", "Symptom");
        host.signIn();
        host.menu("6007");
        assertFalse(host.shown(R.id.tv_submit) || host.shown(R.id.cc) || host.shown(R.id.tv_customer_code) || host.shown(R.id.ed_emailid));
        // With "Symptom" configured, the symptom picker shows and the defect picker is hidden.
        assertTrue(host.shown(R.id.ll_symptom_code_estimation) && !host.shown(R.id.ll_defect_code_estimation));
    }
}
