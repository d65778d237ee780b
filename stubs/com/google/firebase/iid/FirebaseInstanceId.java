package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in for Firebase's instance ID: one push token a process, made on first use.
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    private String token;

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public synchronized String getToken() {
        // Never null here, whereas Firebase's getToken can return null.
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
