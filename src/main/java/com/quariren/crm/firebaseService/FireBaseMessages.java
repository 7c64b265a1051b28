/*
 * Firebase messaging service that handles two events. When a new device token arrives, it is saved
 * in shared preferences and then sent to the server through SendDeviceTokenService with the
 * database name "ALL". When a message with a data payload arrives, it is ignored while push
 * services are already running. Otherwise only the "SYNC" push type is acted on: the company code
 * in the payload is mapped to a database name, and PushReceivedService is started with that name.
 * On Android O and later, both services are started as foreground services.
 */
package com.quariren.crm.firebaseService;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.services.PushReceivedService;
import com.quariren.crm.services.SendDeviceTokenService;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.SharedPreference;

public class FireBaseMessages extends FirebaseMessagingService implements AppConts {

    @Override
    public void onNewToken(String newToken) {
        super.onNewToken(newToken);
        Logger.getInstance().LogV("On NEW Token", newToken + "", "");
        // An empty or null token is logged but not stored or sent.
        if (TextUtils.isEmpty(newToken)) return;
        SharedPreference sharedPreference = new SharedPreference(this);
        // The token is stored before it is sent, so the service started next can read it from
        // preferences.
        sharedPreference.setDeviceToken(newToken);
        sendTokenToServer();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String dbName = "";
        // Any exception in this block is caught and logged, and the push handling then ends.
        try {
            // Messages that carry only a notification and no data map stop here.
            if (remoteMessage.getData() == null || remoteMessage.getData().size() <= 0) return;
            Logger.getInstance().LogE("Push Received", remoteMessage.getData() + " - " + remoteMessage.getNotification() + " " + remoteMessage.getSentTime(), "");
            // Skips this push while a push service is already running, so sync runs do not
            // overlap.
            if (GlobalMethods.isPushServicesRunning(this)) return;
            String pushType = remoteMessage.getData().get("pushType");
            // Written as a constant-first, case-insensitive compare, so a missing pushType (null)
            // simply fails the test. "sync" and "Sync" also match.
            if ("SYNC".equalsIgnoreCase(pushType)) {
                String companyCode = remoteMessage.getData().get("appCompanyCode");
                if (!TextUtils.isEmpty(companyCode)) {
                    dbName = GlobalMethods.getDbNameOfCompany(companyCode, this);
                }
                // dbName starts as "" and keeps that value when the company code is missing or
                // unknown, so trim cannot hit null here. A blank result ends the handling.
                if (TextUtils.isEmpty(dbName.trim())) return;
                Logger.getInstance().LogE("Push Data", remoteMessage.getData().keySet() + " " + pushType, dbName);

                Intent intentPush = PushReceivedService.getStartIntent(this);
                intentPush.putExtra("dbName", dbName.trim());
                // On API 26 and later a background start must use startForegroundService, and the
                // started service is then expected to call startForeground.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intentPush);
                } else {
                    startService(intentPush);
                }
            }
        } catch (Exception e) {
            Logger.getInstance().LogE("Push Failed", e + "", dbName + "");
        }
    }

    private void sendTokenToServer() {
        Intent intentDeviceToken = new Intent(this, SendDeviceTokenService.class);
        // "ALL" is passed as the database name instead of one company's name.
        intentDeviceToken.putExtra("dbName", "ALL");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intentDeviceToken);
        } else {
            startService(intentDeviceToken);
        }
    }
}
