/*
 * Registers an AMC quotation for customer CUST003 from the customer's quotation list, then reopens
 * the list and opens the saved contract by its number. The form is filled by picking each dropdown
 * in turn with Ui.pick, followed by the tax breakup, an ID-proof photo and a signature. The checks
 * cover the amcContracts row the test server received and the signature's delivered flag in the
 * document table.
 */
package com.quariren.crm.fragments;

import static org.junit.Assert.assertEquals;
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
public class AMCFragmentTest {

    /**
     * J25: from the customer's quotation list a new AMC is filled in, taxed (IGST for a Delhi
     * customer of a Maharashtra engineer) and sent as a quotation with its signature; it then shows in the list and
     * its row opens it.
     */
    @Test
    public void amcQuotationIsRegisteredAndListed() throws Exception {
        AppHost host = new AppHost();
        LoginActivity main = host.signIn();
        PartSaleFragmentTest.openCustomer(host, main, "AMC Collection", "CUST003", "Karan Malhotra");
        // Submitting the new form before it is filled must show the bathroom-count error in a
        // snackbar.
        host.click(R.id.im_logo).run(500).click(R.id.tv_submit);
        assertEquals(main.getString(R.string.bathroom_error), Ui.snack(main));
        host.type(R.id.et_no_of_bathroom, "1").run(200);
        // Pairs of a dropdown id and the entry to choose from it, opened and picked in this order.
        Object[][] picks = {{R.id.ll_amc_type, "Comprehensive"}, {R.id.ll_cust_type, "Home"}, {R.id.ll_location, "Bedroom"},
                {R.id.ll_area, "Wall"}, {R.id.ll_scheme, "One year, 2 visits"}, {R.id.ll_prod_cat, "CoolAir"},
                {R.id.ll_sub_cat, "Air Conditioner"}, {R.id.ll_model_range, "( SAC )-Split AC"}, {R.id.ll_sku, "( CA-S15 )*"}};
        for (Object[] pick : picks) {
            // The short run lets the dropdown show before Ui.pick chooses from it.
            host.click((Integer) pick[0]).run(200);
            Ui.pick((String) pick[1]);
        }
        host.type(R.id.et_qty, "1").click(R.id.cb_coveredInAMC).click(R.id.get_tex_breakup).run(500);
        // The breakup applies 18% IGST to the list price of 38000: 38000 × 0.18 = 6840.00, giving
        // a contract cost of 44840.00.
        assertTrue(host.texts(), host.texts().contains("[Brand] [CoolAir] [Category] [Air Conditioner] [Product] [Split AC] [Covered in AMC] [Model] [( CA-S15 )-CoolAir Split 1.5 T] [38000] [Quantity] [1] [Model serial number] [Contract cost] [44840.00] [IGST] [6840.00 (18.00%)]"));
        // Opens the start-date picker; its positive button accepts the preset date.
        host.click(R.id.ll_amc_start_date);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        CallTiles.attachPhoto(host, main, R.id.img_attach);   // Customer ID proof
        ((SignaturePad) main.findViewById(R.id.tv_signature)).setSignatureBitmap(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
        // Sending as a quotation stores isAmcPurchased as N on the server, with the taxed total.
        host.click(R.id.radio_quotation).click(R.id.tv_submit).run(3000);
        String amc = AppHost.server().lastRow("amcContracts", "customerCode", "CUST003");
        assertTrue(amc, amc.contains("\"isAmcPurchased\":\"N\"") && amc.contains("\"totalAMCCost\":44840"));
        // The signature is stored as a document named signature and must be marked delivered.
        assertTrue("signature uploaded", QuarirenApplication.getDaoSession().getDocumentTableDao().loadAll().stream()
                .anyMatch(d -> "signature".equals(d.getDocName()) && String.valueOf(d.getIsDelivered()).equals("true")));
        PartSaleFragmentTest.idProofStored(host);
        // Pulls contractNumber out of the raw JSON row with a regex, so the list entry can be
        // tapped by its text.
        String contract = amc.replaceAll(".*\"contractNumber\":\"([^\"]*)\".*", "$1");

        PartSaleFragmentTest.openCustomer(host, main, "AMC Collection", "CUST003", "Karan Malhotra");
        Ui.tap(main, contract);
        host.run(1000);
        // Opening the contract must show the AMC registration screen with the location and area
        // picked earlier.
        assertTrue(host.texts(), host.texts().startsWith("LoginActivity: [AMC registration]") && host.texts().contains("[Bedroom] [Wall]"));
    }
}
