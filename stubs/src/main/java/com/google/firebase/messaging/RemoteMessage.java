/*
 * Stand-in for Firebase Cloud Messaging's message (com.google.firebase:firebase-messaging): a data
 * message with its sending time; it carries no notification part.
 */
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;
    private final long sentTime;

    public static class Notification {
    }

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
        this.sentTime = System.currentTimeMillis();
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return null;
    }

    public long getSentTime() {
        return sentTime;
    }
}
