/*
 * Drives SettingActivity under Robolectric against the stub server. Each test starts the server
 * and signs in dealer01, then opens the screen with the bottom-menu intent and waits until the
 * version row is filled. It then clicks views and checks preferences, toasts, dialogs, started
 * intents and the requests the server recorded. After each click the test idles the main looper,
 * and it polls with await for work that runs in the background. The last test resolves the three
 * push services from the manifest and calls their token callbacks directly, to check which calls
 * register a device.
 */
package com.normetec.encarprice.activity;

import static com.normetec.encarprice.Stub.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.normetec.encarprice.R;
import com.normetec.encarprice.Stub;
import com.normetec.encarprice.c.LoginManager;
import com.normetec.encarprice.f.PreferenceHelper;
import com.normetec.encarprice.fcm.FirebaseJobService;
import com.normetec.encarprice.fcm.NormetecFirebaseInstanceIDService;
import com.normetec.encarprice.fcm.NormetecFirebaseMessagingService;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Settings as a signed-in dealer opens them from the bottom menu, and the push services. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * A fresh server is started before each test. Its hits list records every request, showing
     * method, path and status, and its devices map holds registered device ids with the bodies
     * they came in.
     */
    private StubServer server;
    private Context app;

    @Before
    public void signIn() throws Exception {
        server = Stub.start();
        app = RuntimeEnvironment.getApplication();
        // Every test here runs signed in, so the screen shows the signed-in state and sign-out has
        // a session to end.
        Stub.signIn("dealer01");
    }


    /** Opened with the intent the bottom menu's setting entry builds; waits for the version row. */
    private SettingActivity open() throws InterruptedException {
        // FLAG_ACTIVITY_SINGLE_TOP matches the bottom menu's intent, and setup runs the activity
        // through create, start and resume.
        Intent intent = new Intent(app, SettingActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        // The version row gets text whether the latest-version request succeeds or fails, as the
        // second test shows, so non-empty text marks that the reply has been handled.
        await(() -> settings.mVersionInfo.getText().length() > 0);
        return settings;
    }

    private static void click(View view) {
        view.performClick();
        // A click can post work to the main looper, such as toasts, dialogs and started
        // activities, and idling runs that work before the assertions read the results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private long devicePuts() {
        // Counts requests to the device-registration path whatever their method, over the whole
        // life of the server.
        return server.hits.stream().filter(h -> h.path.equals("/message/push/device")).count();
    }

    @Test
    public void showsStatePushOnAndOffClearsCacheOpensStoreAndLogsOut() throws Exception {
        // The web screen behind the bottom menu, whose cache the settings clear.
        MainWebActivity web = Robolectric.buildActivity(MainWebActivity.class).create().get();
        SettingActivity settings = open();
        // The row shows the installed 1.0.0 and the latest 1.1.0 that the stub server reports.
        assertEquals(settings.getString(R.string.txt_version, "1.0.0", "1.1.0"), settings.mVersionInfo.getText().toString());
        assertEquals(settings.TEXT_LOGOUT, settings.mTextViewLoginState.getText().toString());
        // Push starts off because no pushAgree preference has been stored yet.
        assertFalse(settings.mSwitchPushAlert.isChecked());

        click(settings.mSwitchPushAlert);
        assertTrue(PreferenceHelper.getBoolean(app, "pushAgree"));
        // The agree toast has a second line that opens with a parenthesis, so only its start is
        // compared.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(app.getString(R.string.txt_push_alert_agree) + "\n("));
        String token = FirebaseInstanceId.getInstance().getToken();
        // Registration happens off the main thread, so the test polls until the server has seen
        // exactly one.
        await(() -> devicePuts() == 1);
        // The registered deviceId is the stub instance ID's token, which stays fixed for the
        // process.
        assertEquals(token, server.devices.values().iterator().next().get("deviceId").getAsString());
        // A second screen is opened only to read the stored preference back, and the clicks that
        // follow still go to the first screen.
        assertTrue(open().mSwitchPushAlert.isChecked());
        // Turning push off is checked only through the preference and the toast, and the device
        // count is not asserted again.
        click(settings.mSwitchPushAlert);
        assertFalse(PreferenceHelper.getBoolean(app, "pushAgree"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(app.getString(R.string.txt_push_alert_disagree)));

        click(settings.findViewById(R.id.text_remove_cache));
        // The confirm dialog is the latest dialog Robolectric has seen, and its views are found
        // through the window's decor view.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(settings.REMOVE_CACHE_MSG, ((TextView) dialog.findViewById(R.id.txt_message)).getText().toString());
        click(dialog.findViewById(R.id.txt_positive));
        // Confirming clears the cache of the WebView in the MainWebActivity that was created
        // earlier.
        assertTrue(shadowOf((WebView) web.findViewById(R.id.webview)).wasClearCacheCalled());
        assertEquals(settings.REMOVE_COMPLETE_CACHE_MSG, ShadowToast.getTextOfLatestToast());

        click(settings.mLayoutAppVersion);
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(settings).getNextStartedActivity().getDataString());

        click(settings.mLayoutAccountInfo);
        assertEquals(settings.LOGOUT_MSG, ShadowToast.getTextOfLatestToast());
        // The login screen is started only after the sign-out request returns, so the test waits
        // for it.
        await(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The flags must be exactly these two and no others.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, login.getFlags());
        assertTrue(server.hits.toString().contains("POST /user/sign-out 200"));
        assertFalse(LoginManager.getInstance().isLoggedIn());
        assertEquals("", PreferenceHelper.getString(app, "id"));
        // Logging out finishes both the settings screen and the web screen behind it.
        assertTrue(settings.isFinishing() && web.isFinishing());
    }

    @Test
    public void updateRowActiveOnlyWhenTheLatestVersionIsNewer() throws Exception {
        SettingActivity settings = open();
        // The latest version, 1.1.0, is newer than the installed 1.0.0, so the row is clickable
        // and blue.
        assertTrue(settings.mLayoutAppVersion.isClickable());
        assertEquals(ContextCompat.getColor(app, R.color.color_main_blue), settings.mUpdate.getCurrentTextColor());
        // Without a store app the row opens the store's web page.
        Intent storePage = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(storePage, browser);
        // With activity checking on, starting an intent that nothing handles throws, so the market
        // intent fails and the row falls back to the https page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(settings.mLayoutAppVersion);
        assertEquals(storePage.getDataString(), shadowOf(settings).getNextStartedActivity().getDataString());
        // Turned off again so the rest of the test does not depend on how intents resolve.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        // No latest version known (the request fails): the row stays inactive.
        server.stop();
        settings = open();
        assertEquals(settings.getString(R.string.txt_version, "1.0.0", ""), settings.mVersionInfo.getText().toString());
        assertFalse(settings.mLayoutAppVersion.isClickable());
        assertEquals(ContextCompat.getColor(app, R.color.color_inactive), settings.mUpdate.getCurrentTextColor());
    }

    @Test
    public void newTokenRegistersTheDeviceOnlyWhenPushIsAgreed() throws Exception {
        // Each pair holds a manifest action and the service class that should handle it, looked up
        // through the package manager.
        String[][] services = {{"com.google.firebase.MESSAGING_EVENT", NormetecFirebaseMessagingService.class.getName()},
                {"com.google.firebase.INSTANCE_ID_EVENT", NormetecFirebaseInstanceIDService.class.getName()},
                {"com.firebase.jobdispatcher.ACTION_EXECUTE", FirebaseJobService.class.getName()}};
        for (String[] service : services) {
            Intent action = new Intent(service[0]).setPackage(app.getPackageName());
            assertEquals(service[1], app.getPackageManager().resolveService(action, 0).serviceInfo.name);
        }

        // This token arrives while pushAgree is unset, so nothing should be registered for it.
        Robolectric.buildService(NormetecFirebaseMessagingService.class).create().get().onNewToken("token-refused");
        PreferenceHelper.putBoolean(app, "pushAgree", true);
        Robolectric.buildService(NormetecFirebaseMessagingService.class).create().get().onNewToken("token-new");
        // onTokenRefresh registers the stub instance ID's token, a second device next to
        // token-new.
        Robolectric.buildService(NormetecFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        await(() -> server.devices.containsKey("token-new") && server.devices.containsKey(FirebaseInstanceId.getInstance().getToken()));
        // Exactly two registrations shows that the refused token sent none.
        assertEquals(2, devicePuts());
    }
}
