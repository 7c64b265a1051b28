package com.quariren.crm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quariren.crm.AppHost;
import com.quariren.crm.R;
import com.quariren.crm.ShadowPlayServices;
import com.quariren.crm.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class Collection_Tab_ActivityTest {

    /** Opens the collection of CUST001 (closed calls C0990 and C0991 have money to collect) from the drawer's customer search. */
    public static Activity openCollection(AppHost host) {
        LoginActivity main = host.signIn();
        Ui.menu(main, "Call Collection");
        host.run(300).type(R.id.edt_cust_code, "CUST001").click(R.id.tv_submitcollection).run(500);
        Ui.tap(main, "Anil Deshpande");
        host.until(() -> host.top() instanceof Collection_Tab_Activity && Ui.find(host.top().getWindow().getDecorView(), "#C0990") != null, 5000);
        return host.top();
    }

    /**
     * J24: the checks refuse a submit without a call, an AMC sale without its contract number, an
     * amount above the charges and a missing mandatory invoice number; a part payment is then
     * sent and the server books it on the call.
     */
    @Test
    public void collectionChecksThenBooksThePayment() {
        AppHost host = new AppHost();
        Activity screen = openCollection(host);
        assertTrue("each call to collect has its row", Ui.find(screen.getWindow().getDecorView(), "#C0991") != null);
        host.click(R.id.tv_submitcollection);
        assertEquals(screen.getString(R.string.selection_error), Ui.snack(screen));
        Ui.tap(screen, "#C0990");
        host.run(200);
        host.click(R.id.ll_paymentoptions);
        Ui.pick(screen.getString(R.string.sold_amc_excluding));
        host.click(R.id.tv_submitcollection);
        assertEquals("an AMC sale needs its contract number", screen.getString(R.string.error_amc_number), Ui.snack(screen));
        host.click(R.id.ll_paymentoptions);
        Ui.pick(screen.getString(R.string.collect_now));
        host.click(R.id.ll_receipt_source);
        Ui.pick("Receipt book");
        host.click(R.id.ll_service_type);
        Ui.pick("Service and part charge");
        host.click(R.id.ll_payment_type);
        Ui.pick("Cash");
        host.type(R.id.edt_cash_amount, "99999").click(R.id.tv_submitcollection)
                .until(() -> Ui.snack(screen).equals(screen.getString(R.string.error_service_part_amount)), 6000);
        host.type(R.id.edt_cash_amount, "100").click(R.id.tv_submitcollection)
                .until(() -> Ui.snack(screen).equals("Invoice Number is mandatory"), 6000);
        host.type(R.id.tv_gst_2_value, "INV-77").click(R.id.tv_submitcollection)
                .until(() -> Ui.snack(screen).equals("collected 100.00 for C0990"), 5000);
        host.until(() -> !(host.top() instanceof Collection_Tab_Activity), 5000);
        assertTrue(AppHost.server().lastRow("calls", "callId", "C0990").contains("\"advance\":0,\"collected\":"));
    }
}
