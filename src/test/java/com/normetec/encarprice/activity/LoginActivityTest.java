/*
 * Tests LoginActivity against the stub server: manual sign-in with its field warnings, automatic
 * sign-in from stored preferences, the offline dialog, and the terms and inquiry links. Each test
 * starts with a reset server and a cleared LoginManager singleton. The login helper types into the
 * form, clicks and waits for either a warning or the activity finishing. The asserts then read
 * preferences, cookies, toasts, dialogs, the started intent and the server hits.
 */
package com.normetec.encarprice.activity;

import static com.normetec.encarprice.Stub.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.normetec.encarprice.R;
import com.normetec.encarprice.Stub;
import com.normetec.encarprice.b.a.CommonDialog;
import com.normetec.encarprice.c.LoginManager;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** LoginActivity as the app starts it, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String HASH = "60f8bfff4ce61a227f1cb8a445ce5f88"; // encryptAes("pass1234"), the seed's form
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The app's preference file, from which tests read the stored token, the auto-login flag, the
     * id and the password.
     */
    private final SharedPreferences prefs = context.getSharedPreferences("normetecLoan", Context.MODE_PRIVATE);
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Stub.start();
        // The singleton outlives Robolectric's per-test CookieManager: start each test with a new one.
        java.lang.reflect.Field instance = LoginManager.class.getDeclaredField("instance");
        // The field is private, so access to it must be opened before it is cleared.
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private LoginActivity start() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Advances the looper clock 2 s so delayed work posted at creation has run before the form
        // is used.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return login;
    }


    private static String warning(LoginActivity login, int id) {
        TextView warn = login.findViewById(id);
        // A hidden warning counts as empty, so joining both fields yields whichever warning shows.
        return warn.getVisibility() == View.VISIBLE ? warn.getText().toString() : "";
    }

    /** Types id and password, presses login and waits until a warning shows or the activity finishes. */
    private String login(LoginActivity login, String id, String password) throws InterruptedException {
        ((TextView) login.findViewById(R.id.edit_id)).setText(id);
        ((TextView) login.findViewById(R.id.edit_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // Either outcome ends the wait; Stub.await fails the test after 5 s if neither comes.
        await(() -> login.isFinishing() || !(warning(login, R.id.txt_warn_id) + warning(login, R.id.txt_warn_password)).isEmpty());
        // One more idle lets any UI update posted after the condition was met land before the
        // warnings are read.
        ShadowLooper.idleMainLooper();
        return warning(login, R.id.txt_warn_id) + warning(login, R.id.txt_warn_password);
    }

    @Test
    public void approvedDealerSignsInAndNextStartSignsInAutomatically() throws Exception {
        LoginActivity login = start();
        // Auto-login is checked before signing in, so the flag and the password get stored.
        login.findViewById(R.id.check_auto_login).performClick();
        assertEquals("", login(login, "dealer01", "pass1234"));
        assertTrue(login.isFinishing());
        assertEquals(MainWebActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The token is stored as JSON text, so its field name shows in the string.
        assertTrue(prefs.getString("api_user_token", "").contains("accessToken"));
        // Signing in also sets a session cookie for the web screen's site.
        assertTrue(CookieManager.getInstance().getCookie("https://m.autoportal.example").startsWith("SESSION="));
        assertEquals("Y", prefs.getString("autologin", ""));
        assertEquals(HASH, prefs.getString("pswd", ""));

        // Cleared so the second start's requests can be read from index 0.
        server.hits.clear();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        await(again::isFinishing);
        // The form's view is never present, because the automatic path finishes without showing
        // it.
        assertNull(again.findViewById(R.id.edit_id));
        assertEquals(MainWebActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // Automatic sign-in first checks the dealer, then signs in.
        assertEquals("/price/user/dealer/dealer01 /user/sign-in", server.hits.get(0).path + " " + server.hits.get(1).path);
    }

    @Test
    public void inputWarningsSendNothing() throws Exception {
        LoginActivity login = start();
        String idWarn = login.getString(R.string.txt_warn_input_id);
        // An id made only of spaces counts as missing.
        assertEquals(idWarn, login(login, "  ", "pass1234"));
        // A 22-character id is refused.
        assertEquals(idWarn, login(login, "dealer0123456789012345", "pass1234"));
        assertEquals(login.getString(R.string.txt_warn_input_password), login(login, "dealer01", ""));
        // None of the three cases reaches the server.
        assertTrue(server.hits.isEmpty());
    }

    @Test
    public void dealerCheckAndSignInErrorsShowUnderTheirFields() throws Exception {
        LoginActivity login = start();
        // The columns are the id, the password, the expected message and the field whose warning
        // shows it: dealer-check failures appear under the id, and sign-in refusals under the
        // password.
        Object[][] cases = {
                {"dealer02", "pass1234", R.string.login_message_error_id_waiting, R.id.txt_warn_id},
                {"dealer03", "pass1234", R.string.login_message_error_id_stop, R.id.txt_warn_id},
                {"dealer04", "pass1234", R.string.login_message_error_no_dealer, R.id.txt_warn_id},
                {"dealer06", "pass1234", R.string.login_message_error, R.id.txt_warn_id},
                {"nobody", "pass1234", R.string.login_message_error_no_dealer, R.id.txt_warn_id},
                {"dealer01", "wrong", R.string.login_message_error_nouser, R.id.txt_warn_password},
                {"dealer05", "pass1234", R.string.login_message_error_blacklist, R.id.txt_warn_password}};
        for (Object[] c : cases) {
            String message = login.getString((Integer) c[2]);
            assertEquals(message, login(login, (String) c[0], (String) c[1]));
            assertEquals(message, warning(login, (Integer) c[3]));
        }
        // No case leads on to another screen or stores a token.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", prefs.getString("api_user_token", ""));
    }

    @Test
    public void failedAutoLoginClearsSessionAndShowsForm() throws Exception {
        // commit writes synchronously, so the activity reads these stale values at creation.
        prefs.edit().putString("autologin", "Y").putString("id", "dealer01").putString("pswd", "stale").commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The flag turning to N marks the end of the failed attempt.
        await(() -> "N".equals(prefs.getString("autologin", "")));
        assertEquals(login.getString(R.string.login_message_error_nouser), ShadowToast.getTextOfLatestToast());
        // The defaults of x tell stored keys from absent ones: the empty result means both keys
        // hold empty strings, while removed keys would give xx.
        assertEquals("", prefs.getString("id", "x") + prefs.getString("pswd", "x"));
        // Lets delayed work run until the form is shown.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNotNull(login.findViewById(R.id.edit_id));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void withoutNetworkTheExitDialogShows() {
        // With no active network info, the screen finds itself offline at creation.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(LoginActivity.class).setup();
        // The exit dialog is the app's CommonDialog, checked by its type and by whether it is
        // showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.txt_message);
        assertEquals(context.getString(R.string.network_messag_connect_error), message.getText().toString());
    }

    @Test
    public void termsAndInquiryOpenTheWebScreen() {
        LoginActivity login = start();
        // Each row pairs a link with the method value expected at the end of the web URL.
        for (Object[] c : new Object[][]{{R.id.txt_agreement, "term"}, {R.id.txt_inquiry, "inquiry"}}) {
            login.findViewById((Integer) c[0]).performClick();
            ShadowLooper.idleMainLooper();
            Intent web = shadowOf(login).getNextStartedActivity();
            assertEquals(MainWebActivity.class.getName(), web.getComponent().getClassName());
            assertTrue(web.getStringExtra("ACTION_VIEW_URL").endsWith("purchase_agree.do?method=" + c[1]));
        }
        // Opening these pages makes no server call.
        assertTrue(server.hits.isEmpty());
    }
}
