package com.quariren.crm.fragments;

import static org.junit.Assert.*;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.quariren.crm.AppHost;
import com.quariren.crm.R;
import com.quariren.crm.ShadowPlayServices;
import com.quariren.crm.Ui;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.activity.ModelSelectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class VisitTest {
    /** Signs in and searches today's customer visit of call C1001, until its form shows the text. */
    private static void openCustomerVisit(AppHost host, String shows) {
        host.signIn();
        host.menu("6073").pickDate(R.id.ll_date, 0).type(R.id.et_callId, "C1001").click(R.id.tv_search)
                .until(() -> host.texts().contains(shows), 10000);
    }

    /** J37: a customer visit of a call; the model chosen in ModelSelectionActivity reaches the issue row. */
    @Test
    public void customerVisitGetsTheChosenModel() {
        AppHost host = new AppHost();
        openCustomerVisit(host, "Anil Deshpande");
        host.click(R.id.add_issue_view);
        LinearLayout issues = host.top().findViewById(R.id.ll_extra_kta);
        LinearLayout row = (LinearLayout) issues.getChildAt(issues.getChildCount() - 1);
        row.findViewById(R.id.ll_skuCode).performClick();
        host.until(() -> host.top() instanceof ModelSelectionActivity, 5000);
        host.click(R.id.ll_brand).choose("CoolAir");
        host.click(R.id.ll_product_cat).choose("Air Conditioner");
        host.click(R.id.ll_product).choose("( SAC )-Split AC");
        host.click(R.id.ll_model).choose("( CA-S18 )-CoolAir Split 1.8 T");
        host.until(() -> host.top() instanceof LoginActivity, 5000);
        assertEquals("CA-S18", ((TextView) row.findViewById(R.id.et_cust_code)).getText().toString());
    }

    /** J37: a tick on a rating's "Good" box is sent as "G" for that question. */
    @Test
    public void aRatingTickedGoodIsSentAsG() {
        AppHost host = new AppHost();
        openCustomerVisit(host, "Engineer arrived on time");
        Ui.tap(((LinearLayout) host.top().findViewById(R.id.ll_rating)).getChildAt(0), host.top().getString(R.string.good));
        host.type(R.id.et_kta_customer_remark, "All fine");
        CallTiles.sign(host.top().findViewById(R.id.et_kta_customer_signature));
        host.click(R.id.tv_submit).until(() -> AppHost.server().lastRow("customerVisits", "callId", "C1001") != null, 10000);
        String visit = AppHost.server().lastRow("customerVisits", "callId", "C1001");
        assertTrue(visit, visit.contains("{\"feedbackId\":\"1\",\"auditSeq\":\"1\",\"rating\":\"G\"}"));
    }

    /** A dealer visit sent without a search, its issues added by hand (none here). */
    @Test
    public void aDealerVisitWithoutASearchIsSent() {
        AppHost host = new AppHost();
        host.signIn();
        host.menu("6072").click(R.id.ll_zone).choose("West").click(R.id.ll_state).choose("Maharashtra");
        host.click(R.id.ll_city).choose("Pune").click(R.id.ll_partner).choose("Sai Electronics").pickDate(R.id.ll_date, 0);
        CallTiles.sign(host.top().findViewById(R.id.tv_signature));
        host.click(R.id.tv_submit).until(() -> host.texts().contains("0 issue(s) saved for dealer D01"), 10000);
    }

    /** J37: a dealer visit: zone, state, city and partner pickers, the dealer's issues from the server, an edit sent back. */
    @Test
    public void dealerVisitLoadsAndSubmitsIssues() {
        AppHost host = new AppHost();
        host.signIn();
        host.menu("6072").click(R.id.ll_zone).choose("West").click(R.id.ll_state).choose("Maharashtra");
        host.click(R.id.ll_city).choose("Pune").click(R.id.ll_partner).choose("Sai Electronics");
        host.pickDate(R.id.ll_date, 0).click(R.id.tv_search).until(() -> host.texts().contains("Demo units not displayed"), 10000);
        // of the six calls in Maharashtra, C0990 was taken up the day it came and C0991 the next morning
        assertTrue(host.texts(), host.texts().contains("[Maharashtra] [17%] [33%]"));
        host.type(R.id.tv_issue, "Demo units now on display");
        CallTiles.sign(host.top().findViewById(R.id.tv_signature));
        host.click(R.id.tv_submit).until(() -> host.texts().contains("1 issue(s) saved for dealer D01"), 10000);
        assertTrue(AppHost.server().lastRow("dealerIssues", "partnerId", "D01").contains("now on display"));
        host.until(() -> QuarirenApplication.getDaoSession().getDocumentTableDao().loadAll().stream()
                .anyMatch(d -> "signature".equals(d.getDocName()) && d.getIsDelivered()), 20000);   // the signature went up under the visit's id
    }
}
