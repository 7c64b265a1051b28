/*
 * Runs the contact screen of call C1001. An SMS sent from the first template, with the call id
 * filled in, reaches the test server and shows as one history entry. After CALL_PHONE is denied,
 * the call button hands the number to the dialer. The response form then needs a purpose, a
 * response and a remark. Once submitted, the remark reaches the server and the history shows two
 * entries.
 */
package com.quariren.crm.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.quariren.crm.AppHost;
import com.quariren.crm.R;
import com.quariren.crm.ShadowPlayServices;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.activity.ResponseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class ContactDetailsFragmentTest {
    @Test
    public void smsFromATemplateIsSentAndWrittenToTheHistory() {
        AppHost host = new AppHost();
        LoginActivity shell = host.signIn();
        host.until(() -> CallListFragmentTest.ids(shell).split(" ").length == 4, 10000);
        // The call icon of the row tagged C1001 opens the contact screen.
        for (View icon : CallListFragmentTest.rows(shell.findViewById(R.id.call_list), R.id.im_call))
            if ("C1001".equals(icon.getTag()))
                icon.performClick();
        host.run(500).click(R.id.tv_sms_contact);
        // Tapping SMS before a contact is picked shows the contact_selection prompt.
        host.until(() -> host.texts().contains(shell.getString(R.string.contact_selection)), 6000);
        CallListFragmentTest.rows(shell.findViewById(R.id.rv_contactList), R.id.ll_views).get(0).performClick();
        host.click(R.id.tv_sms_contact);
        // The template is listed with its <CALL_ID> placeholder still in it.
        host.until(() -> host.shown(R.id.recyclerView_sms) && host.texts().contains("<CALL_ID>"), 5000);
        CallListFragmentTest.rows(shell.findViewById(R.id.recyclerView_sms), R.id.check_sms).get(0).performClick();
        host.click(R.id.ll_sendSMS);
        CallDetailFragmentTest.yes(host);
        host.until(() -> host.shown(R.id.comm_history_tab), 5000).click(R.id.comm_history_tab);
        // On the server the placeholder has been replaced by C1001.
        assertTrue(AppHost.server().lastRow("sms", "mobileNumber", "9822000001").contains("your service call C1001 is"));
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) shell.findViewById(R.id.rv_communicationHistory)).getAdapter().getItemCount());
        shadowOf(shell.getApplication()).denyPermissions(android.Manifest.permission.CALL_PHONE);   // taken back in the phone's settings
        // elsewhere is cleared so the next check sees only intents started by this tap.
        host.elsewhere.clear();
        host.click(R.id.tv_call_contact);
        // The call tap opens ResponseActivity; submitting there at once must fail for lack of a
        // purpose.
        host.until(() -> host.top() instanceof ResponseActivity && !host.elsewhere.isEmpty(), 5000).click(R.id.tv_submit);
        assertEquals("without the permission the dialer takes the number", Intent.ACTION_DIAL, host.elsewhere.get(0).getAction());
        host.until(() -> host.texts().contains(host.top().getString(R.string.purpose_error)), 6000);
        host.click(R.id.ll_purpose);
        // The purpose and response popups reuse the popup-row helper, choosing row 1 in each.
        CallAllocationFragmentTest.pick(host, 1);
        host.click(R.id.ll_response);
        CallAllocationFragmentTest.pick(host, 1);
        host.type(R.id.ed_remark, "Customer asked for a call back").click(R.id.tv_submit);
        // The screen returns to the shell first, then the server's copy of the call is polled for
        // the remark.
        host.until(() -> host.top() == shell, 5000).until(() -> AppHost.server().lastRow("calls", "callId", "C1001").contains("Customer asked for a call back"), 15000);
        host.click(R.id.comm_history_tab);
        // The call adds a second history entry after the SMS.
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) shell.findViewById(R.id.rv_communicationHistory)).getAdapter().getItemCount());
    }
}
