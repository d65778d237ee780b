/*
 * Makes sure each request carries a current bearer token. Before sending, it loads the stored
 * token and fetches a new client-credentials token if the stored one is missing, empty or past its
 * stored expiry time. After sending, a 401 triggers one more refresh and a single retry. The token
 * lives in shared storage through AuthUtils and PreferenceHelper, so every request that passes
 * through sees the latest saved value.
 */
package com.normetec.encarprice.api;

import android.content.Context;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.normetec.encarprice.NormetecPriceApplication;
import com.normetec.encarprice.api.data.AuthToken;
import com.normetec.encarprice.f.AuthUtils;
import com.normetec.encarprice.f.PreferenceHelper;
import com.normetec.encarprice.f.StringUtils;

import retrofit2.Call;

import java.io.IOException;
import java.util.Calendar;

public class TokenRefreshInterceptor implements Interceptor {

    /**
     * Static, so each new instance overwrites the context used by all instances.
     */
    private static Context appContext;

    public TokenRefreshInterceptor(Context context) {
        appContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        AuthToken authToken = AuthUtils.loadAuthToken(appContext);
        if(authToken == null || StringUtils.isEmpty(authToken.getAccessToken())) {
            refreshAuthToken();
            authToken = AuthUtils.loadAuthToken(appContext);
        } else {
            // getExpiresDt holds epoch milliseconds, which refreshAuthToken computes when it saves
            // a token.
            if(Calendar.getInstance().getTimeInMillis() > authToken.getExpiresDt()) {
                refreshAuthToken();
                authToken = AuthUtils.loadAuthToken(appContext);
            }
        }

        // Add auth header
        Response response = chain.proceed(request.newBuilder()
                .header("Authorization", "Bearer " + (authToken != null ? StringUtils.nullToEmpty(authToken.getAccessToken()) : ""))
                .build());


        // Check result
        if(response.code() == 401) {
            // Retries only once. If the refreshed token is still missing, the original 401
            // response is returned unchanged.
            refreshAuthToken();
            authToken = AuthUtils.loadAuthToken(appContext);
            if(authToken != null && !StringUtils.isEmpty(authToken.getAccessToken())) {
                // OkHttp requires the earlier response to be closed before the interceptor calls
                // proceed again.
                response.close();
                response = chain.proceed(request.newBuilder()
                    .header("Authorization", "Bearer " + authToken.getAccessToken())
                    .build());
            }
        }

        return response;
    }

    private void refreshAuthToken() {
        // The stored token is cleared first, so a failed refresh leaves no stale token for later
        // requests to reuse.
        PreferenceHelper.setAuthToken(appContext, "");
        Call<AuthToken> authKeyCall = NormetecPriceApplication.getInstance().getNormetecApi()
                .getAuthKey("client_credentials", "read"
                        , "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
        try {
            // Runs synchronously on the calling thread, which is already a network thread inside
            // an interceptor.
            retrofit2.Response<AuthToken> response = authKeyCall.execute();
            if(response.isSuccessful()) {
                // 갱신 된 토큰을 저장한다.
                AuthToken newToken = response.body();
                Calendar calendar = Calendar.getInstance();
                // expiresIn is in seconds. For example, 3600 puts the stored expiry 3,600,000 ms
                // after now.
                calendar.add(Calendar.SECOND, newToken.getExpiresIn());
                newToken.setExpiresDt(calendar.getTimeInMillis());

                AuthUtils.saveAuthToken(appContext, newToken);
            }
        } catch (Exception e) {
            // Errors are only logged, so intercept carries on with whatever token is stored,
            // possibly sending "Bearer " with an empty value.
            e.printStackTrace();
        }
    }

}
