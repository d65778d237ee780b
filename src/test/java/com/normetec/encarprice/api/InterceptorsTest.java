/*
 * Checks the app's HTTP interceptors by calling the Retrofit APIs that NormetecPriceApplication
 * builds, then reading the stub server's request log. Each log entry reads as method, path and
 * status and keeps the request headers. Each test starts a fresh server, so the log begins empty.
 * The token tests differ in what the OAuth token stored in preferences holds before the call: no
 * token, an expired one, or one the server rejects.
 */
package com.normetec.encarprice.api;

import android.content.Context;

import com.normetec.encarprice.NormetecPriceApplication;
import com.normetec.encarprice.Stub;
import com.normetec.encarprice.api.data.AppInfo;
import com.normetec.encarprice.api.data.AuthToken;
import com.normetec.encarprice.f.AuthUtils;
import com.normetec.encarprice.f.PreferenceHelper;
import com.normetec.encarprice.f.StringUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

/** The interceptors' rules, through the app's own clients against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class InterceptorsTest {
    private StubServer server;
    private Context context;
    private NormetecPriceApplication app;

    @Before
    public void setUp() throws Exception {
        server = Stub.start();
        context = RuntimeEnvironment.getApplication();
        app = NormetecPriceApplication.getInstance();
    }

    @Test
    public void withoutTokenOneIsFetchedBeforeTheCall() throws Exception {
        // No token is stored yet, so one is fetched before the version request goes out.
        Response<?> response = app.getMobileApi().getAppVersion("NormetecPrice", "Android").execute();

        assertEquals(200, response.code());
        assertEquals("[POST /oauth/token 200, GET /mobile/app/version 200]", server.hits.toString());
    }

    @Test
    public void expiredTokenIsRefreshedBeforeTheCall() throws Exception {
        app.getMobileApi().getAppVersion("NormetecPrice", "Android").execute();
        AuthToken token = AuthUtils.loadAuthToken(context);
        // An expiry one second in the past forces a refresh on the next call.
        token.setExpiresDt(System.currentTimeMillis() - 1000);
        AuthUtils.saveAuthToken(context, token);
        // Cleared so that only the second call's requests are compared.
        server.hits.clear();

        assertEquals(200, app.getMobileApi().getAppVersion("NormetecPrice", "Android").execute().code());
        assertEquals("[POST /oauth/token 200, GET /mobile/app/version 200]", server.hits.toString());
        // The refreshed token replaces the stored one.
        assertNotEquals(token.getAccessToken(), AuthUtils.loadAuthToken(context).getAccessToken());
    }

    @Test
    public void rejectedTokenIsRefreshedOnceAndTheCallRetried() throws Exception {
        // The server does not accept this token, but its expiry is an hour ahead, so it is sent
        // and is found out only through the 401.
        PreferenceHelper.setAuthToken(context, "{\"access_token\":\"revoked\",\"expiresDt\":" + (System.currentTimeMillis() + 3600000) + "}");

        Response<AppInfo> response = app.getMobileApi().getAppInfo("NormetecPrice", "Android", "").execute();

        // One 401, one token fetch and one retry, with no second retry.
        assertEquals("[GET /mobile/app 401, POST /oauth/token 200, GET /mobile/app 200]", server.hits.toString());
        // The retried response is the one returned, carrying the stub's two notices.
        assertEquals(2, response.body().getNotices().size());
    }

    @Test
    public void staticTokenGoesOnEveryCallButTheTokenRequest() throws Exception {
        // The token request goes out with no Authorization header.
        app.getNormetecApi().getAuthKey("client_credentials", "read", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET").execute();
        app.getNormetecApi().checkDealerId("dealer01").execute();

        assertNull(server.hits.get(0).headers.get("Authorization"));
        // Other calls on this API get the fixed bearer token.
        assertEquals("Bearer YOUR_ACCESS_TOKEN", server.hits.get(1).headers.get("Authorization"));
    }

    @Test
    public void userAgentFallsBackToSystemAgentWithAppTagsUnlessAttributionIsSet() throws Exception {
        app.getUserApi().postUserSignOut("Bearer none").execute();
        app.setAttribution("partner-campaign");
        app.getUserApi().postUserSignOut("Bearer none").execute();

        // With no attribution set, the agent is the system http.agent, or empty if that is unset,
        // followed by the version, webView and app tags.
        assertEquals(StringUtils.nullToEmpty(System.getProperty("http.agent")) + ";version1.0.0;webView_android;PRICE",
                server.hits.get(0).headers.get("User-Agent"));
        // Once set, the attribution replaces the whole User-Agent instead of being appended to it.
        assertEquals("partner-campaign", server.hits.get(1).headers.get("User-Agent"));
    }
}
