/*
 * Opens the settings list from the toolbar icon and waits for its three rows. It then checks that
 * the second row starts the location source settings screen, read back through Robolectric's
 * record of started activities.
 */
package com.quariren.crm.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.AppHost;
import com.quariren.crm.R;
import com.quariren.crm.ShadowPlayServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class SettingsTest {
    /** J38: the toolbar's settings icon lists the phone settings; a row opens its system screen. */
    @Test
    public void settingsFromTheToolbarOpenTheSystemScreen() {
        AppHost host = new AppHost();
        host.signIn();
        host.click(R.id.iv_settings);
        RecyclerView rows = host.top().findViewById(R.id.rv_setting);
        // Rows are counted as child views, so all three must be laid out before one is clicked.
        host.until(() -> rows.getChildCount() == 3, 5000);
        assertTrue(host.texts(), host.texts().contains(host.top().getString(R.string.location_setting)));
        // Row index 1 is the one whose started intent is checked.
        rows.getChildAt(1).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(host.top()).getNextStartedActivity().getAction());
    }
}
