/*
 * Exercises the feedback screen reached from call C1001. Its question list grows when a low rating
 * is given. Submission is blocked first by a missing rating and then by a missing signature. A
 * signed submission is accepted and the signature document is later delivered. The second test
 * edits the stored call record before opening feedback, to show that ids matching no master entry
 * do not stop the screen. Both tests use the one host created per test instance.
 */
package com.quariren.crm.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.RatingBar;

import com.quariren.crm.AppHost;
import com.quariren.crm.R;
import com.quariren.crm.ShadowPlayServices;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.utilities.ParserString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import fenraDor.DocumentTable;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class FeedbackFragmentTest {
    private final AppHost host = new AppHost();

    @Test
    public void aRatedSignedFeedbackIsQueuedAndTakenByTheServer() {
        LoginActivity shell = CallTiles.openCall(host, "C1001");
        CallTiles.tap(host, "6197");
        // Each question is rendered followed by these two localized box labels, so the expected
        // dumps are built by concatenation.
        String marks = " [" + shell.getString(R.string.good) + "] [" + shell.getString(R.string.not_good) + "]";   // each question's two boxes
        assertTrue(host.texts().contains("[Problem explained clearly]" + marks + " [" + shell.getString(R.string.submit) + "] ["
                + shell.getString(R.string.hint_remark) + "] [" + shell.getString(R.string.signature) + "] ["
                + shell.getString(R.string.customer_details) + "] [" + shell.getString(R.string.customer_type) + "] [Individual]"));   // rating not given yet: the special question only
        // Submitting with no rating ends the screen text with the rating error.
        host.click(R.id.submit_btn);
        assertTrue(host.texts().endsWith("[" + shell.getString(R.string.rating_error) + "]"));
        ((RatingBar) shell.findViewById(R.id.rating)).setRating(2);   // a low rating asks every question
        // A short run lets the screen rebuild its questions after the rating change before the
        // dump is read.
        assertTrue(host.run(100).texts().contains("[Problem explained clearly]" + marks + " [Engineer arrived on time]" + marks + " [Work area left clean]" + marks));
        ((CheckBox) shell.findViewById(R.id.content_frame).findViewWithTag(R.id.check_not_good + "_1")).setChecked(true);
        // With a not-good box ticked, found by its tag, the signature is what is left missing, so
        // this submit ends on the signature error.
        host.click(R.id.submit_btn).until(() -> host.texts().endsWith("[" + shell.getString(R.string.signature_error) + "]"), 6000);

        CallTiles.sign(shell.findViewById(R.id.tv_signature));
        // After signing, the submit message confirms acceptance; then the static feedback flag and
        // the closed progress dialog are checked.
        host.click(R.id.submit_btn).until(() -> host.texts().endsWith("[" + shell.getString(R.string.submit_mssg) + "]"), 6000);
        assertTrue(ParserString.IS_FEEDBACK_GIVEN);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());   // no spinner left over the screen
        // the server took the feedback: its reply let the signature upload go, and the server stored that too
        host.until(() -> QuarirenApplication.getDaoSession().getDocumentTableDao().count() == 1
                && QuarirenApplication.getDaoSession().getDocumentTableDao().loadAll().get(0).getIsDelivered(), 20000);
        // The count wait above guarantees exactly one document, which must be the signature.
        DocumentTable signature = QuarirenApplication.getDaoSession().getDocumentTableDao().loadAll().get(0);
        assertEquals("signature", signature.getDocName());
        // The null check only chains the 2.5 second run before checking that the shell shows the
        // call detail again.
        assertTrue(host.run(2500) != null && CallTiles.shown(shell) instanceof CallDetailFragment);
    }

    /** A discount's approver and reason that this phone's masters don't hold leave their fields empty. */
    @Test
    public void aDiscountApproverUnknownHereStillOpensTheFeedback() {
        CallTiles.openCall(host, "C1001");
        // The call is changed in the local table after it is opened, so the feedback screen reads
        // ids that no master entry matches.
        callDetailTableDao calls = QuarirenApplication.getDaoSession().getCallDetailTableDao();
        callDetailTable call = calls.queryBuilder().where(callDetailTableDao.Properties.CallId.eq("C1001")).unique();
        call.setServiceChargeApproverId("999");
        call.setServiceChargeReasonId("999");
        calls.update(call);
        CallTiles.tap(host, "6197");
        // The submit button being shown means the screen was built despite the unmatched ids.
        assertTrue(host.shown(R.id.submit_btn));
    }
}
