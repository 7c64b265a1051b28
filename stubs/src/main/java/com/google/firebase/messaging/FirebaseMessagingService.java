/*
 * Stand-in for Firebase Cloud Messaging's service (com.google.firebase:firebase-messaging): on a
 * device, Google Play services delivers push messages to it; this host has none. It is a plain
 * Service whose subclass receives a message when a caller (a test, or the host) hands one to
 * onMessageReceived.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
