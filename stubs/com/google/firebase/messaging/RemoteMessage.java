package com.google.firebase.messaging;

/**
 * Stand-in for Firebase's push message: only the sender that the app logs.
 */
public class RemoteMessage {

    private final String from;

    public RemoteMessage(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }
}
