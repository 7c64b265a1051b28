package com.quariren.crm.fragments;

import static org.junit.Assert.*;

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.AppHost;
import com.quariren.crm.R;
import com.quariren.crm.ShadowPlayServices;
import com.quariren.crm.activity.TrainingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class TrainingTest {
    /** J35: the schedule from /getTrainingSchedule; a row opens its document upload, which needs a document. */
    @Test
    public void scheduleOpensTheTrainingsUpload() {
        AppHost host = new AppHost();
        host.signIn();
        host.menu("6023");
        RecyclerView list = host.top().findViewById(R.id.rv_training_schedule);
        host.until(() -> list.getChildCount() == 2, 10000);
        assertTrue(host.texts(), host.texts().contains("Front load washer service"));
        list.getChildAt(0).performClick();
        host.until(() -> host.top() instanceof TrainingActivity, 5000);
        assertTrue(host.texts(), host.texts().contains("Inverter AC diagnostics"));
        host.click(R.id.tv_submit).until(() -> host.texts().contains(host.top().getString(R.string.image_error)), 5000);
    }
}
