/*
 * Drives one call from attaching a photo to submitting the feedback, then checks what the local
 * database holds. The test opens call C1001, taps tile 6197 and attaches a photo. It waits for the
 * photo's row in the image list, opens it in PhotoPreviewActivity and comes back. It then rates,
 * signs and submits, and polls the DocumentTable DAO until two documents are marked delivered.
 * Every wait runs through AppHost.until with its own timeout in milliseconds.
 */
package com.quariren.crm.AsynTaskClasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.AppHost;
import com.quariren.crm.R;
import com.quariren.crm.ShadowPlayServices;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.activity.PhotoPreviewActivity;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.fragments.CallTiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;


import fenraDor.DocumentTable;

/** A photo taken for the customer's feedback: stamped, listed, previewed, and uploaded with the feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowPlayServices.class, CallTiles.UriImage.class}, instrumentedPackages = "com.google.android.gms.common")
public class DocumentAsyncTaskTest {
    // JUnit makes a new instance for each test method, so each test gets its own host.
    private final AppHost host = new AppHost();

    @Test
    public void aPhotoIsStampedListedPreviewedAndUploaded() throws Exception {
        LoginActivity shell = CallTiles.openCall(host, "C1001");
        CallTiles.tap(host, "6197");
        CallTiles.attachPhoto(host, shell, R.id.img_attach_btn);   // Installation guide
        RecyclerView list = shell.findViewById(R.id.image_list);
        // The row appears only after the attach work finishes, so the list is polled for up to ten
        // seconds instead of being read at once.
        host.until(() -> list.getChildCount() == 1, 10000);
        list.getChildAt(0).findViewById(R.id.camera_img).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);                       // View
        host.until(() -> host.top() instanceof PhotoPreviewActivity, 5000);
        assertTrue(host.texts().contains("[Installation guide]"));
        // A drawable on the preview's image view shows the picture itself was loaded, not just the
        // screen opened.
        assertTrue(((ImageView) host.top().findViewById(R.id.image_view)).getDrawable() != null);
        // click returns the host, so the wait for the call screen to be on top again chains on it.
        host.click(R.id.button2).until(() -> host.top() == shell, 5000);

        ((RatingBar) shell.findViewById(R.id.rating)).setRating(4);
        CallTiles.sign(shell.findViewById(R.id.tv_signature));
        host.click(R.id.submit_btn);
        // Counts every stored document whose delivered flag is set; the signature is stored as a
        // document too, so two rows are expected.
        host.until(() -> QuarirenApplication.getDaoSession().getDocumentTableDao().queryBuilder().list().stream()
                .filter(DocumentTable::getIsDelivered).count() == 2, 20000);   // the photo and the signature, stored by the server
        // The first row loaded is taken as the photo.
        DocumentTable photo = QuarirenApplication.getDaoSession().getDocumentTableDao().loadAll().get(0);
        assertEquals(".jpg", photo.getFileType());
        assertEquals("1", photo.getDocTypeId());
    }
}
