/*
 * Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid): the device's push token
 * comes from Google's servers, which this host lacks. It gives one token per process, made here.
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = "local-" + UUID.randomUUID();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
