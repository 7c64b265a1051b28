/*
 * Runs a card collection on call C0990 from the screen Collection_Tab_ActivityTest.openCollection
 * opens, then finds it in payment history. A first submit with POS chosen shows an alert naming
 * terminal POS-X1. After that alert is dismissed, four results are queued on EzeAPI and the second
 * submit runs until LoginActivity is back on top. The payment request number taken from the server
 * row is the text used to find the entry in the history list.
 */
package com.quariren.crm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.eze.api.EzeAPI;
import com.quariren.crm.AppHost;
import com.quariren.crm.R;
import com.quariren.crm.ShadowPlayServices;
import com.quariren.crm.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class PaymentDetailsActivityTest {

    /**
     * J27: a POS collection with no terminal stops at the device alert; with the terminal
     * answering it is paid by card, the result is queued to the server, and payment history
     * lists it; its row opens the payment's details.
     */
    @Test
    public void cardPaymentIsBookedAndShownInHistory() {
        AppHost host = new AppHost();
        Activity screen = Collection_Tab_ActivityTest.openCollection(host);
        Ui.tap(screen, "#C0990");
        host.run(200).click(R.id.ll_receipt_source);
        Ui.pick("Receipt book");
        host.click(R.id.ll_service_type);
        Ui.pick("Service and part charge");
        host.click(R.id.ll_payment_type);
        Ui.pick("POS");
        host.type(R.id.edt_cash_amount, "100").type(R.id.tv_gst_2_value, "INV-78").click(R.id.tv_submitcollection).run(300);
        // The alert's text must name POS-X1, and it is printed as the failure message.
        TextView alert = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(alert.getText().toString(), alert.getText().toString().contains("POS-X1"));
        ShadowDialog.getLatestDialog().dismiss();

        // Three plain success answers are queued ahead of the one that carries txnId TX-42. The
        // server's payment row is later looked up by that id.
        for (int i = 0; i < 3; i++)
            EzeAPI.setNextResult(Activity.RESULT_OK, "{\"status\":\"success\"}");
        EzeAPI.setNextResult(Activity.RESULT_OK, "{\"status\":\"success\",\"result\":{\"txn\":{\"txnId\":\"TX-42\"}}}");
        host.click(R.id.tv_submitcollection).until(() -> host.top() instanceof LoginActivity, 5000).run(2000);
        String payment = AppHost.server().lastRow("payments", "_txnId", "TX-42");
        assertTrue(payment, payment.contains("\"txnStatus\":\"SUCCESS\"") && payment.contains("\"totalCharges\":\"100.00\""));
        // The regex keeps only the paymentReqNo value, so a row holding "paymentReqNo":"PR7"
        // yields PR7. If the key is absent, nothing matches and the whole row is left unchanged.
        String number = payment.replaceAll(".*\"paymentReqNo\":\"([^\"]*)\".*", "$1");

        Ui.menu(host.top(), "Payment History");
        host.run(500);
        // The history row's text is the payment_req_no label, then " : ", then the number.
        Ui.tap(host.top(), host.top().getString(R.string.payment_req_no) + " : " + number);
        host.until(() -> host.top() instanceof PaymentDetailsActivity && host.texts().contains("TX-42"), 5000);
    }
}
