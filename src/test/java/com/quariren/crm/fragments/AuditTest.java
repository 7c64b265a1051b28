/*
 * Signs in with the manager's number and audits an engineer's good stock from menu 6042. The first
 * test checks that a search without an engineer is refused, then counts two rows, one recovered
 * and one adjusted, and waits for the summary. The second marks both rows recovered at zero and
 * checks on the test server that the per-part amounts add up to the audit's total.
 */
package com.quariren.crm.fragments;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quariren.crm.AppHost;
import com.quariren.crm.R;
import com.quariren.crm.ShadowPlayServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class AuditTest {
    /** J33: the manager audits an engineer's good stock; the count is sent for that engineer (sendAuditData). */
    @Test
    public void managerAuditsAnEngineersStock() {
        AppHost host = new AppHost();
        // Signs in with a second mobile number, the manager's account, instead of the default one.
        host.signIn("9876500002");
        host.menu("6042").click(R.id.tv_search);
        host.until(() -> host.texts().contains(host.top().getString(R.string.technican_error)), 5000);
        host.click(R.id.ll_engName).choose("Ravi Kumar").click(R.id.tv_search);
        RecyclerView rows = host.top().findViewById(R.id.rv_auditing_list);
        // The chosen engineer's stock has two rows.
        host.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2, 10000);
        for (int i = 0; i < 2; i++)
            count(host, rows, i, i == 0 ? "2" : "5", i == 0 ? R.string.recovered : R.string.adjusted);
        host.type(R.id.ed_inovice, "INV-7").click(R.id.tv_submitAudit);
        host.until(() -> host.texts().contains("2 part(s) counted, 1 adjusted"), 10000);
    }

    /** Two rows recovered short are each sent with their own amount, which add up to the audit's. */
    @Test
    public void recoveredRowsCarryTheirOwnAmounts() {
        AppHost host = new AppHost();
        host.signIn("9876500002");
        host.menu("6042").click(R.id.ll_engName).choose("Ravi Kumar").click(R.id.tv_search);
        RecyclerView rows = host.top().findViewById(R.id.rv_auditing_list);
        host.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2, 10000);
        for (int i = 0; i < 2; i++)
            count(host, rows, i, "0", R.string.recovered);
        TextView amount = host.top().findViewById(R.id.ll_invoice).findViewById(R.id.tv_amount);
        host.until(() -> amount.getText().toString().equals("4300.0"), 5000);   // 3 x 1100 + 5 x 200
        host.type(R.id.ed_inovice, "INV-8").click(R.id.tv_submitAudit);
        host.until(() -> AppHost.server().lastRow("audits", "invoice", "INV-8") != null, 10000);
        JsonObject audit = JsonParser.parseString(AppHost.server().lastRow("audits", "invoice", "INV-8")).getAsJsonObject();
        // Adds up each partList amount and compares the total with the audit's amount, allowing
        // 0.001 for double rounding.
        double sum = 0;
        for (JsonElement p : audit.getAsJsonArray("partList"))
            sum += p.getAsJsonObject().get("amount").getAsDouble();
        assertEquals(audit.get("amount").getAsDouble(), sum, 0.001);
    }

    /** Fills row i of the audit list: its physical count, the reason "Count error" and an action. */
    private static void count(AppHost host, RecyclerView rows, int i, String physicalQty, int action) {
        // Scrolls first so the row has a view holder; findViewHolderForAdapterPosition finds none
        // for rows not laid out.
        rows.scrollToPosition(i);
        host.run(200);
        View row = rows.findViewHolderForAdapterPosition(i).itemView;
        ((TextView) row.findViewById(R.id.ed_phy_qty)).setText(physicalQty);
        row.findViewById(R.id.ll_reason).performClick();
        host.choose("Count error");
        row.findViewById(R.id.ll_action).performClick();
        // The action is chosen by its label, read from the string resource passed in.
        host.choose(host.top().getString(action));
    }
}
