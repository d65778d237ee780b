package com.normetec.encarprice.fcm;

import com.normetec.encarprice.NormetecPriceApplication;
import com.normetec.encarprice.f.Logger;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class NormetecFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private static final String logTag = NormetecFirebaseInstanceIDService.class.getSimpleName();

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Logger.logDebug(logTag, "Refreshed Token received");
        // Forward the new token to the application so the device registration is updated
        // whenever this refresh callback fires.
        NormetecPriceApplication.getInstance().registerDevice(refreshedToken);
    }
}
