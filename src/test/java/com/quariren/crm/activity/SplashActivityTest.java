/*
 * Launches the app cold and checks that the splash screen shows its version text. It then waits
 * for registration to open and reads back the day-end time and geotracking interval that the
 * splash stored in SharedPreference from the server's settings.
 */
package com.quariren.crm.activity;

import static org.junit.Assert.*;

import com.quariren.crm.AppHost;
import com.quariren.crm.ShadowPlayServices;
import com.quariren.crm.utilities.SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class SplashActivityTest {
    /** J01: the splash shows its version, stores the server's day end and geotracking interval, then registration opens. */
    @Test
    public void launchStoresGlobalConfigAndOpensRegistration() {
        AppHost host = new AppHost();
        assertTrue(host.launch() instanceof SplashActivity);
        assertTrue(host.texts(), host.texts().contains("Version 2.16.01(116)"));
        host.until(() -> host.top() instanceof RegistrationActivity, 10000);
        // The preferences are read through the registration activity as context, after the splash
        // has handed over to it.
        SharedPreference pref = new SharedPreference(host.top());
        assertEquals("20:00", pref.getAllarmTime());
        assertEquals(15, pref.getGeotrckingTime());
    }
}
