package com.quariren.crm;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start command (README): launches the app from its launcher activity under Robolectric,
 * against the backend stand-in, and prints what each screen shows as the app moves on. Not part
 * of the test run (its name matches no test pattern); run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class AppStart {
    @Test
    public void start() {
        AppHost host = new AppHost();
        host.launch();
        Activity shown = host.top();
        System.out.println("SCREEN " + host.texts());
        long end = System.currentTimeMillis() + Long.getLong("start.seconds", 20) * 1000;
        String last = host.texts();
        while (System.currentTimeMillis() < end) {
            host.run(500);
            String texts = host.texts();
            if (host.top() != shown || !texts.equals(last)) {
                System.out.println("SCREEN " + texts);
                shown = host.top();
                last = texts;
            }
        }
    }
}
