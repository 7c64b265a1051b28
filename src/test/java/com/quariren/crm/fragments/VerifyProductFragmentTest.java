/*
 * Verifies scanned serials. The part and product scan icons each start an activity for a result,
 * and the test answers with a SCAN_RESULT extra. Verifying with no part serial first shows the
 * part error. With both serials the screen shows the part, the product details and a fit line;
 * clearing the part serial then leaves a product-only result.
 */
package com.quariren.crm.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.quariren.crm.AppHost;
import com.quariren.crm.R;
import com.quariren.crm.ShadowPlayServices;
import com.quariren.crm.Ui;
import com.quariren.crm.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class VerifyProductFragmentTest {

    /** Taps a scan icon and hands the code back as the scanner would. */
    private static void scan(AppHost host, Activity main, int icon, String code) {
        main.findViewById(icon).performClick();
        // The started intent is taken from Robolectric's queue, so the result answers that same
        // request.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
        // A short run lets the screen put the code into its field.
        host.run(200);
    }

    /** J29: serials scanned into their own fields are verified: the part fits the product's model; a product-only check then shows no part. */
    @Test
    public void scannedSerialsAreVerified() {
        AppHost host = new AppHost();
        LoginActivity main = host.signIn();
        Ui.menu(main, "Verify Product");
        host.run(300).click(R.id.tv_verify);
        assertEquals(main.getString(R.string.error_part_mssg), Ui.snack(main));
        scan(host, main, R.id.iv_part_qr_code, "CMP-7781");
        scan(host, main, R.id.iv_product_qr_code, "CAS15-0001");
        // The part scan lands in the part serial field, not the product one.
        assertEquals("CMP-7781", ((TextView) main.findViewById(R.id.tv_part_sn)).getText().toString());
        host.click(R.id.tv_verify).run(500);
        assertTrue(host.texts(), host.texts().contains("[P-CMP15] [Compressor 1.5 T]") && host.texts().contains("[Brand] [CoolAir] [Category] [Air Conditioner] [Product] [SAC] [Model] [CA-S15] [Part P-CMP15 fits model CA-S15]"));

        // A product-only check after the part check shows no part.
        host.type(R.id.tv_part_sn, "");
        // The fit line disappearing shows the product-only result has replaced the earlier one.
        host.click(R.id.tv_verify).until(() -> !host.texts().contains("[Part P-CMP15 fits model CA-S15]"), 5000);
        // Neither the part code nor its name may remain anywhere on screen.
        assertFalse(host.texts(), host.texts().contains("P-CMP15") || host.texts().contains("Compressor 1.5 T"));
    }
}
