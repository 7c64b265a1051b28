/*
 * Works call C1001 through its work-details pager, with each test opening the call through
 * CallWork.open on a phone-sized screen so the size checks in Ui see real dimensions. The first
 * test fills the product page (warranty check, dealer pick, serial scan), saves drafts and submits
 * the call as pending. The second adds an asset from the product page and closes the call. The
 * third walks submit's validation messages in order. Outcomes are checked on the test server's
 * calls table by polling lastRow, because a submission goes out through a queue.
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
import com.quariren.crm.Ui;
import com.quariren.crm.fragments.CallerWorkDetailFragment;
import com.quariren.crm.fragments.ProductWorkDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common",
        qualifiers = "w411dp-h891dp-xxhdpi")
public class WorkDetailsActivityTest {
    /**
     * JUnit creates one test instance per method, so each test gets its own AppHost.
     */
    private final AppHost host = new AppHost();

    @Test
    public void aCallWorkedFromItsTileIsSavedAsDraftThenSubmittedPendingThroughTheQueue() {
        Activity work = open(host, "C1001", "PENDING & CLOSE");
        // Both Ui checks return an empty string when the screen has no finding; the first argument
        // is the message shown if one is found.
        assertEquals("tapped views, pagers or lists with no size on the work screen", "", Ui.unreachable(work.getWindow().getDecorView()));
        assertEquals("texts that can't be read, tapped views with no word or image on the work screen", "", Ui.unreadable(work.getWindow().getDecorView()));
        // The bracketed model line proves the call's product has loaded before its page is looked
        // up.
        assertTrue(host.texts(), host.texts().contains("[(CA-S15)-CoolAir Split 1.5 T]"));
        // page returns the view of the pager page holding that fragment, so the clicks below go to
        // the product form.
        View product = page(work, ProductWorkDetailFragment.class);
        java.util.Calendar end = java.util.Calendar.getInstance();   // bought 20 days ago, 12 months' warranty
        end.add(java.util.Calendar.DATE, -20);
        end.add(java.util.Calendar.MONTH, 12);
        // The warranty ends the day before the purchase anniversary: a purchase on the 10th is
        // covered until the 9th twelve months later.
        end.add(java.util.Calendar.DATE, -1);
        // The verify tap must report that end date in dd-MMM-yyyy with English month names, so the
        // expected text does not depend on the device locale.
        assertEquals("In Warranty until " + new java.text.SimpleDateFormat("dd-MMM-yyyy", java.util.Locale.ENGLISH).format(end.getTime()),
                tap(product.findViewById(R.id.tv_verify)));
        product.findViewById(R.id.dealer_click_view).performClick();
        host.run(1000);
        Activity dealers = host.top();
        // The dealer picked here must come back in the server row below with its code D02.
        choose(host, dealers.findViewById(R.id.ll_state), "Delhi");
        choose(host, dealers.findViewById(R.id.ll_dealer), "Capital Home Appliances");
        dealers.findViewById(R.id.tv_submit).performClick();
        // Waits for the dealer screen to hand back to the work screen before the scanner is
        // opened.
        host.until(() -> host.top() == work, 10000);
        product.findViewById(R.id.ocr_scanner).performClick();
        host.run(1000);
        ((TextView) host.top().findViewById(R.id.ed_ocr_text)).setText("CAS15-0099");
        // The text entered on the OCR screen is submitted as the scan result and must land in the
        // product page's serial field.
        host.top().findViewById(R.id.tv_submit).performClick();
        host.until(() -> host.top() == work, 10000);
        assertEquals("CAS15-0099", ((TextView) product.findViewById(R.id.ed_serial_num)).getText().toString());
        ((TextView) product.findViewById(R.id.ed_serial_num_re)).setText("CAS15-0099");
        // The serial is entered in both ed_serial_num and its repeat field before the product page
        // is saved as a draft.
        product.findViewById(R.id.tv_draft).performClick();

        View call = page(work, CallerWorkDetailFragment.class);
        // Refresh must report Success before the call page's checklist is answered and its draft
        // saved.
        assertEquals("Success", tap(call.findViewById(R.id.tv_refresh)));
        answerCallChecklist(host, work);
        assertEquals(work.getString(R.string.save_mssg), tap(call.findViewById(R.id.tv_draft)));

        // Pending needs both a reason and a remark; the remark comes back on the server as
        // previousRemark.
        call.findViewById(R.id.radio_pending).performClick();
        choose(host, call.findViewById(R.id.ll_pending_reason), "Customer not available");
        ((TextView) call.findViewById(R.id.pending_remark)).setText("Customer away till Friday");
        assertEquals(work.getString(R.string.call_updated_success), tap(call.findViewById(R.id.tv_submit)));
        // The queued submit is polled until the remark shows. Status 3 marks the pending outcome,
        // and the serial and dealer saved on the product page must travel in the same row.
        host.until(() -> AppHost.server().lastRow("calls", "callId", "C1001").contains("\"previousRemark\":\"Customer away till Friday\""), 20000);
        assertTrue(AppHost.server().lastRow("calls", "callId", "C1001").contains("\"callStatus\":3"));
        assertTrue(AppHost.server().lastRow("calls", "callId", "C1001").contains("\"serialNo\":\"CAS15-0099\""));
        assertTrue(AppHost.server().lastRow("calls", "callId", "C1001").contains("\"dealerCode\":\"D02\",\"dealerName\":\"Capital Home Appliances\""));
        // A successful pending submit ends the work screen.
        host.until(() -> work.isFinishing() || work.isDestroyed(), 10000);
    }

    @Test
    public void anAssetAddedOnTheProductPageGoesWithTheClosedInstallationCall() {
        // The setting is changed before the call is opened, so the work screen loads with assets
        // enabled.
        AppHost.server().setting("ASSET_IMPLEMENTED", "TRUE");
        Activity work = open(host, "C1001", "PENDING & CLOSE");
        View product = page(work, ProductWorkDetailFragment.class);
        product.findViewById(R.id.tv_asset).performClick();
        host.run(1000);
        Activity assets = host.top();
        // A call with no assets starts with the empty-list notice.
        assertTrue(host.shown(R.id.tv_no_record));
        // im_logo on the asset list opens a blank asset form.
        host.click(R.id.im_logo).run(1000);
        Activity form = host.top();
        choose(host, form.findViewById(R.id.ll_brand), "CoolAir");
        choose(host, form.findViewById(R.id.ll_product_cat), "Voltage Stabilizer");
        choose(host, form.findViewById(R.id.ll_product), "( STB )-Stabilizer");
        choose(host, form.findViewById(R.id.ll_model), "( VS-4K )-VoltSafe 4 kVA");
        ((TextView) form.findViewById(R.id.ed_serial_num)).setText("VS4K-0042");
        host.pickDate(R.id.ll_date_of_purchase, -10);
        choose(host, form.findViewById(R.id.ll_instalation_base_Area), "Wall");
        choose(host, form.findViewById(R.id.ll_instalation_base_Area_location), "Bedroom");
        // Every other field is filled, so submit can stop only on the missing call type.
        assertEquals(form.getString(R.string.error_call_type_error), tap(form.findViewById(R.id.tv_submit)));
        choose(host, form.findViewById(R.id.ll_call_type), "Installation");
        form.findViewById(R.id.tv_submit).performClick();
        host.until(() -> host.top() == assets, 5000);
        View list = assets.findViewById(R.id.rv_asset_list);
        // The list is measured and laid out by hand at 1000 by 2000 pixels so its rows exist and
        // their texts can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        assertTrue(host.texts(), host.texts().contains("VS4K-0042]") && host.texts().contains("VS-4K / VoltSafe 4 kVA]"));
        list.findViewById(R.id.ll_asset_item).performClick();   // the saved asset opens in its form, and is edited there
        host.run(1000);
        // The form opened from the list must show the saved model, areas, call type and serial.
        assertTrue(host.texts(), host.texts().contains("[(VS-4K)-VoltSafe 4 kVA]") && host.texts().contains("[Wall] [Bedroom] [Installation] [Save] [VS4K-0042]"));
        host.click(R.id.clear_serial);   // the serial is cleared, then typed anew
        assertEquals("", ((TextView) host.top().findViewById(R.id.ed_serial_num)).getText().toString());
        // The new serial replaces the saved one; the server row later carries VS4K-0043, not
        // VS4K-0042.
        host.type(R.id.ed_serial_num, "VS4K-0043").click(R.id.tv_submit).until(() -> host.top() == assets, 5000);
        // iv_menu leaves the asset list and returns to the work screen.
        assets.findViewById(R.id.iv_menu).performClick();
        host.until(() -> host.top() == work, 5000).run(500);
        // The product page must count one asset, so editing the saved asset did not add another.
        assertEquals(work.getString(R.string.total_asset) + " : 1", ((TextView) product.findViewById(R.id.tv_asset)).getText().toString());

        View call = page(work, CallerWorkDetailFragment.class);
        call.findViewById(R.id.radio_close).performClick();
        // Closing without a checklist still opens the happy-code prompt; the missing checklist is
        // only reported once the code is given.
        tap(call.findViewById(R.id.tv_submit));
        assertEquals("Please fill the Check List Form", happyCode(work, "4821"));   // an installation needs no fault row here
        answerCallChecklist(host, work);
        // Close is chosen again before the second submit.
        call.findViewById(R.id.radio_close).performClick();
        tap(call.findViewById(R.id.tv_submit));
        assertEquals(work.getString(R.string.call_updated_success), happyCode(work, "4821"));
        host.until(() -> AppHost.server().lastRow("calls", "callId", "C1001").contains("\"callStatus\":2"), 20000);
        String row = AppHost.server().lastRow("calls", "callId", "C1001");
        // The closed call's row must carry the asset's product fields, with the serial as edited.
        assertTrue(row, row.contains("\"productGroup\":\"13\",\"product\":\"STB\",\"brand\":\"1\",\"modelNo\":\"VS-4K\",\"productSerialNo\":\"VS4K-0043\""));
    }

    @Test
    public void submitChecksShowTheirMessages() {
        Activity work = open(host, "C1001", "PENDING & CLOSE");
        View call = page(work, CallerWorkDetailFragment.class);
        // Close path: a wrong happy code is refused first, then the right code is refused on the
        // mandatory SDR entry.
        call.findViewById(R.id.radio_close).performClick();
        assertEquals("", tap(call.findViewById(R.id.tv_submit)));
        assertEquals(work.getString(R.string.happy_code_worng_error), happyCode(work, "1111"));
        // Each happy-code attempt needs its own submit tap.
        assertEquals("", tap(call.findViewById(R.id.tv_submit)));
        assertEquals(work.getString(R.string.error_sdr_mandatory), happyCode(work, "4821"));

        // Pending path: the checks come in the order remark, reason, checklist, and each fix moves
        // on to the next message.
        call.findViewById(R.id.radio_pending).performClick();
        ((TextView) call.findViewById(R.id.pending_remark)).setText("");
        assertEquals(work.getString(R.string.remark_mssg), tap(call.findViewById(R.id.tv_submit)));
        ((TextView) call.findViewById(R.id.pending_remark)).setText("Customer away");
        assertEquals(work.getString(R.string.pending_rsn_error), tap(call.findViewById(R.id.tv_submit)));
        choose(host, call.findViewById(R.id.ll_pending_reason), "Customer not available");
        // With remark and reason set, only the checklist is left missing.
        assertEquals("Please fill the Check List Form", tap(call.findViewById(R.id.tv_submit)));
    }
}
