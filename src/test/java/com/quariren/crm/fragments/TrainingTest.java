/*
 * Opens the training schedule and taps its first row to reach TrainingActivity, where submitting
 * without a document shows the image error. A document is then attached through the attach dialog:
 * a type row, the file option, and a test file returned as the picker's result. Submission is
 * confirmed once a delivered document with response id T1 is stored.
 */
package com.quariren.crm.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.AppHost;
import com.quariren.crm.R;
import com.quariren.crm.ShadowPlayServices;
import com.quariren.crm.activity.TrainingActivity;
import com.quariren.crm.application.QuarirenApplication;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class TrainingTest {
    /** J35: the schedule from /getTrainingSchedule; a row opens its document upload, which needs a document and sends it. */
    @Test
    public void scheduleOpensTheTrainingsUpload() throws Exception {
        AppHost host = new AppHost();
        host.signIn();
        host.menu("6023");
        RecyclerView list = host.top().findViewById(R.id.rv_training_schedule);
        // Both schedule rows from the server must be laid out before the first is tapped.
        host.until(() -> list.getChildCount() == 2, 10000);
        assertTrue(host.texts(), host.texts().contains("Front load washer service"));
        list.getChildAt(0).performClick();
        host.until(() -> host.top() instanceof TrainingActivity, 5000);
        assertTrue(host.texts(), host.texts().contains("Inverter AC diagnostics"));
        host.click(R.id.tv_submit).until(() -> host.texts().contains(host.top().getString(R.string.image_error)), 5000);

        host.click(R.id.img_attach_main);
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.image_listview);
        // Building the first adapter view and clicking its row picks that document type.
        types.getAdapter().getView(0, null, types).findViewById(R.id.rl_row).performClick();   // Attendance sheet
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);                       // File
        File sheet = new File(host.top().getCacheDir(), "sheet.txt");
        FileUtils.writeStringToFile(sheet, "signed by 12 engineers", "UTF-8");
        // The intent the app started for a result is answered with the file's URI, as a file
        // picker would.
        shadowOf(host.top()).receiveResult(shadowOf(host.top()).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(sheet)));
        RecyclerView docs = host.top().findViewById(R.id.image_list_main);
        // Submit only once the attached document shows in the list.
        host.until(() -> docs.getAdapter().getItemCount() == 1, 10000).click(R.id.tv_submit);
        // Response id T1 ties the stored document to the training, and the delivered flag means
        // the server stored it.
        host.until(() -> QuarirenApplication.getDaoSession().getDocumentTableDao().queryBuilder().list().stream()
                .anyMatch(d -> "T1".equals(d.getResponseId()) && d.getIsDelivered()), 20000);   // stored by the server
    }
}
