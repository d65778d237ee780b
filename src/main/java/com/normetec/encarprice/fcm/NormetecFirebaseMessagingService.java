/*
 * Receives push messages and token updates. Each incoming message goes to a handler after logging,
 * and each new token is handed to the application's device registration.
 */
package com.normetec.encarprice.fcm;

import android.util.Log;

import com.normetec.encarprice.NormetecPriceApplication;
import com.normetec.encarprice.f.Logger;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class NormetecFirebaseMessagingService extends FirebaseMessagingService {
    private static final String logTag = NormetecFirebaseMessagingService.class.getSimpleName();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only the sender is logged here; the message itself is passed on untouched.
        Logger.logDebug(logTag, "From : " + remoteMessage.getFrom());

        processMessage(remoteMessage);
    }

    @Override
    public void onNewToken(String token) {
        // The base class runs first; then the application instance registers the device with the
        // new token.
        super.onNewToken(token);

        NormetecPriceApplication.getInstance().registerDevice(token);

        Log.e("NEW_TOKEN", "Token refreshed");
    }

    // Incoming messages are not handled.
    private void processMessage(RemoteMessage remoteMessage) {
    }
}
