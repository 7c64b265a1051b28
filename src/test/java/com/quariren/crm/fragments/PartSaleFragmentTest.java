/*
 * Sells an accessory end to end. The customer is found by code, a part is chosen through the part
 * search, and the tax breakup is checked. Then the ID proof photo, signature, invoice date,
 * payment and invoice number are supplied before submitting. The sale is confirmed in the server's
 * sales rows, and again by reopening the customer under part sale collection, where the INV-9 row
 * opens the sale. The two helpers are static and package-visible.
 */
package com.quariren.crm.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.quariren.crm.AppHost;
import com.quariren.crm.R;
import com.quariren.crm.ShadowPlayServices;
import com.quariren.crm.Ui;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.application.QuarirenApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowPlayServices.class, CallTiles.UriImage.class}, instrumentedPackages = "com.google.android.gms.common")
public class PartSaleFragmentTest {

    /** Waits until the server has stored the ID proof photo. */
    static void idProofStored(AppHost host) {
        // Scans every stored document because the photo may be one of several rows; the delivered
        // flag marks that the server stored it.
        host.until(() -> QuarirenApplication.getDaoSession().getDocumentTableDao().loadAll().stream()
                .anyMatch(d -> "Customer ID proof".equals(d.getDocName()) && d.getIsDelivered()), 20000);   // the photo, stored by the server
    }

    // Opens the menu, searches the customer code and taps the named result; the fixed runs give
    // each step time to settle.
    static void openCustomer(AppHost host, LoginActivity main, String menu, String code, String name) {
        Ui.menu(main, menu);
        host.run(300).type(R.id.edt_cust_code, code).click(R.id.tv_submitcollection).run(500);
        Ui.tap(main, name);
        host.run(1000);
    }

    /**
     * J26: accessory selling finds the customer, a part from the part search is priced and taxed
     * (CGST and SGST halves within the state), the sale is sent, and it shows in the customer's
     * sales list, whose row opens it again.
     */
    @Test
    public void partSaleIsTaxedSentAndListed() throws Exception {
        AppHost host = new AppHost();
        AppHost.server().setting("COLLECTION_CUST_GST", "FALSE");   // the company asks no customer GST number
        LoginActivity main = host.signIn();
        openCustomer(host, main, "Accessory Selling", "CUST001", "Anil Deshpande");
        assertFalse("the GST number field shows with its block hidden", main.findViewById(R.id.et_cgstn).isShown());
        host.click(R.id.get_tax_breakup);
        // Asking for the tax breakup before any part is added shows the part sale error.
        assertEquals(main.getString(R.string.part_sale_error), Ui.snack(main));
        host.click(R.id.add_part).click(R.id.ll_brand);
        Ui.pick("CoolAir");
        host.type(R.id.edt_parts, "Refr").click(R.id.iv_partSearch).run(500);
        // Tapping the part returns to the main activity, where the warehouse submit adds it to the
        // sale.
        Ui.tap(host.top(), "#P-GAS22");
        host.until(() -> host.top() == main, 6000).click(R.id.tv_submitPSWarehouse).click(R.id.get_tax_breakup).run(500);
        // 99.00 is 9% of 1100.00, and both CGST and SGST are charged within the state, so the
        // total is 1100 + 99 + 99 = 1298.
        assertTrue(host.texts(), host.texts().contains("[CGST] [99.00 (9.00%)] [SGST] [99.00 (9.00%)]") && host.texts().contains("[Amount to pay] [1298.0] [Total part cost] [1298.0]"));

        CallTiles.attachPhoto(host, main, R.id.img_attach);   // Customer ID proof
        ((SignaturePad) main.findViewById(R.id.tv_signature)).setSignatureBitmap(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
        // With the signature pad given a 20 by 20 bitmap above, the invoice date dialog is
        // accepted with its default date.
        host.click(R.id.ll_invoice_date);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        host.click(R.id.ll_payment_type);
        Ui.pick("Cash");
        // Cash covers the full 1298, but without an invoice number the submit is refused.
        host.type(R.id.edt_cash_amount, "1298").click(R.id.tv_submit);
        assertEquals("Invoice Number is mandatory", Ui.snack(main));
        // The three-second run lets the sale reach the server before its row is looked up by
        // invoice number.
        host.type(R.id.et_spdinvoiceno, "INV-9").click(R.id.tv_submit).run(3000);
        String sale = AppHost.server().lastRow("sales", "invoiceNo", "INV-9");
        assertTrue(sale, sale.contains("\"partCode\":\"P-GAS22\"") && sale.contains("\"totalAmount\":\"1298.00\""));
        idProofStored(host);

        openCustomer(host, main, "Part Sale Collection", "CUST001", "Anil Deshpande");
        // The list opens with Quotations and the customer's name, showing the customer's
        // collection list.
        assertTrue(host.texts(), host.texts().startsWith("LoginActivity: [Quotations] [Anil Deshpande]"));
        Ui.tap(main, "INV-9");
        host.run(1000);
        // Tapping the INV-9 row reopens the sale with its part list.
        assertTrue(host.texts(), host.texts().startsWith("LoginActivity: [Part sale] [Part list] [Part code] [#P-GAS22]"));
    }
}
