/*
 * Checks that a new push token given to FireBaseMessages.onNewToken is registered for the
 * signed-in engineer. The test waits for CompanyPreference's device-token-sent flag. It then reads
 * the server's users row for userId 101 and checks the pushToken and userId in its _device object.
 */
package com.quariren.crm.services;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.quariren.crm.AppHost;
import com.quariren.crm.ShadowPlayServices;
import com.quariren.crm.firebaseService.FireBaseMessages;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.SharedPreference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class DeviceTokenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();

    @Test
    public void aNewPushTokenIsRegisteredWithTheServerForTheEngineer() throws Exception {
        host.signIn();
        String db = new SharedPreference(app).getDbOfCurrentCompany();
        Robolectric.buildService(FireBaseMessages.class).create().get().onNewToken("device-token-7");
        // Boolean.TRUE.equals also copes with the flag being null before the send.
        host.until(() -> Boolean.TRUE.equals(new CompanyPreference(app, db).getIsDeviceTokenSend()), 15000);

        // lastRow returns the stored row as a JSON string, which is parsed to reach its _device
        // object.
        JSONObject device = new JSONObject(AppHost.server().lastRow("users", "userId", "101")).getJSONObject("_device");
        assertEquals("device-token-7", device.getString("pushToken"));
        assertEquals("101", device.getString("userId"));
    }
}
