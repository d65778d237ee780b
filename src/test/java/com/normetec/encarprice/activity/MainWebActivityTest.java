/*
 * Drives the home web screen under Robolectric against a local stub server. It checks what the
 * page's JavaScript bridge calls do, which start notice is chosen and how its buttons behave, the
 * dealer approval check after a page load, how links and load errors are handled, and the bottom
 * menu and back key. Each test starts the stub, signs in a dealer and opens the screen through
 * open, which returns only once the start notice dialog is up, so every check runs after that
 * first network round trip. Started screens are read from the activity's shadow: next consumes one
 * intent, while peek leaves it queued.
 */
package com.normetec.encarprice.activity;

import static com.normetec.encarprice.Stub.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.normetec.encarprice.R;
import com.normetec.encarprice.Stub;
import com.normetec.encarprice.api.data.NoticesItem;
import com.normetec.encarprice.api.data.RecommendBody;
import com.normetec.encarprice.b.ActivityStack;
import com.normetec.encarprice.b.a.CommonDialog;
import com.normetec.encarprice.f.JsBridge;
import com.normetec.encarprice.f.PreferenceHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import stubserver.StubServer;

/** The home screen: the page's PurchaseApp calls, the start notice, the dealer check, URLs and menus. */
@RunWith(RobolectricTestRunner.class)
public class MainWebActivityTest {
    /**
     * Started anew before each test; tests read its hits log to see which requests reached it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Stub.start();
        // ActivityStack is a process-wide instance, so activities left over from an earlier test
        // are dropped before this one opens its own.
        ActivityStack.getInstance().getActivities().clear();
    }


    /** Signs in as the login screen does, opens the screen and waits for the start notice (seed: the optional update, type 3). */
    private MainWebActivity open(String dealer) throws Exception {
        Stub.signIn(dealer);
        MainWebActivity web = Robolectric.buildActivity(MainWebActivity.class).setup().get();
        // The notice comes from a request, so this polls until the newest dialog is a
        // CommonDialog; without the wait, the dialog helpers below would read a missing or older
        // dialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        return web;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View dialog() {
        // Reads views from the newest dialog only, so callers see whichever notice or error was
        // shown last.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static String next(MainWebActivity web) {
        // Consumes the intent it reads, so a second call returns the next one queued, or fails if
        // nothing is left.
        return shadowOf(web).getNextStartedActivity().getComponent().getClassName();
    }

    private static WebView webView(MainWebActivity web) {
        return web.findViewById(R.id.webview);
    }

    @Test
    public void pageUsesBridgeAfterStartNotice() throws Exception {
        MainWebActivity web = open("dealer01");
        assertEquals("Update", text(dialog(), R.id.txt_title));
        assertEquals("A new version is out.", text(dialog(), R.id.txt_message));
        assertEquals(web.getString(R.string.alert_later), text(dialog(), R.id.txt_negative));
        assertTrue(dialog().findViewById(R.id.txt_title).isShown() && dialog().findViewById(R.id.txt_message).isShown());

        // The bridge is fetched from the WebView under the name the page uses, so these calls take
        // the same path a page script would.
        JsBridge page = (JsBridge) shadowOf(webView(web)).getJavascriptInterface("PurchaseApp");
        page.goCarInfo("{\"modelCd\":\"010101\",\"year\":\"2019\"}");
        Intent calc = shadowOf(web).getNextStartedActivity();
        assertEquals(CalcResultActivity.class.getName(), calc.getComponent().getClassName());
        assertEquals("MainWebActivity", calc.getStringExtra("previousActivity"));
        // removeStickyEvent both returns the body and clears it, so a sticky event from this test
        // cannot reach a later one.
        RecommendBody body = EventBus.getDefault().removeStickyEvent(RecommendBody.class);
        assertEquals("010101", body.getModelCd());
        assertEquals("2019", body.getYear());

        page.showTicketInfo();
        await(() -> ShadowToast.getLatestToast() != null);
        // The ticket counts are drawn in the toast's custom view, so they are read by view id
        // rather than as toast text.
        View ticket = ShadowToast.getLatestToast().getView();
        assertEquals("5대", text(ticket, R.id.txt_num_price_ticket));
        assertEquals("3대", text(ticket, R.id.txt_num_history_ticket));

        page.showToast("Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        page.destroyWebView();
        assertTrue(web.isFinishing());
    }

    @Test
    public void pageLogoutSignsOutAndOpensLogin() throws Exception {
        MainWebActivity web = open("dealer01");
        JsBridge page = (JsBridge) shadowOf(webView(web)).getJavascriptInterface("PurchaseApp");
        // Runs logout off the main thread, as a page's bridge call would arrive, and joins before
        // waiting so the call has returned first.
        Thread bridge = new Thread(page::logout);
        bridge.start();
        bridge.join();
        // peek leaves the intent queued so that next can read and consume it below.
        await(() -> shadowOf(web).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), next(web));
        assertTrue(server.hits.toString().contains("POST /user/sign-out 200"));
        assertEquals("", PreferenceHelper.getString(web, "id"));
    }

    private static NoticesItem n(int type, String version) {
        NoticesItem item = new NoticesItem();
        item.setNoticeType(type);
        item.setVersion(version);
        return item;
    }

    private static int pick(MainWebActivity web, NoticesItem... items) {
        // Calls the private findNotice with a fresh ArrayList of the given items; a null choice
        // maps to 0 so the asserts can compare plain numbers.
        NoticesItem chosen = ReflectionHelpers.callInstanceMethod(web, "findNotice", ClassParameter.from(List.class, new ArrayList<>(Arrays.asList(items))));
        return chosen == null ? 0 : chosen.getNoticeType();
    }

    /** App version 1.0.0, SDK 35; the highest type whose rule holds wins. */
    @Test
    public void findNoticeRules() throws Exception {
        MainWebActivity web = open("dealer01");
        // 7: SDK below the version; 6 and 2: the version, "=" dropped; 3 and 4: "=v" that version, else newer than the app
        assertEquals(0, pick(web, n(7, "35"), n(6, "1.0.1"), n(4, "1.0.0"), n(3, "=0.9.0"), n(2, "0.9.0")));
        // Type 1 with an empty version holds, while 7 and 2 fail for the reasons above, so 1 is
        // chosen.
        assertEquals(1, pick(web, n(7, "35"), n(2, "1.0.1"), n(1, "")));
        // SDK 35 is below 36, so 7 wins even though 6 "1.0.0" and 3 "1.1.0" also hold.
        assertEquals(7, pick(web, n(3, "1.1.0"), n(7, "36"), n(6, "1.0.0")));
        // "=1.0.0" with the "=" dropped equals the app version, and 6 outranks 5.
        assertEquals(6, pick(web, n(5, ""), n(6, "=1.0.0")));
        // 6 "1.0.1" is not the app version and 4 "0.9.0" is older, so 5 is the highest type that
        // holds.
        assertEquals(5, pick(web, n(4, "0.9.0"), n(5, ""), n(6, "1.0.1")));
        // "=1.0.0" is exactly the app version, so 4 beats 3.
        assertEquals(4, pick(web, n(3, "1.1.0"), n(4, "=1.0.0")));
        // 4 "=1.1.0" asks for exactly 1.1.0, which the app is not, so 3 with the newer "1.1.0"
        // wins.
        assertEquals(3, pick(web, n(1, ""), n(3, "1.1.0"), n(4, "=1.1.0")));
        assertEquals(2, pick(web, n(1, ""), n(2, "=1.0.0")));
        // Versions compare part by part as numbers: 1.10.0 is newer than 1.9.0.
        shadowOf(web.getPackageManager()).getInternalMutablePackageInfo(web.getPackageName()).versionName = "1.9.0";
        // As text, "1.10.0" would sort before "1.9.0"; compared as numbers, 10 > 9, so type 3
        // holds.
        assertEquals(3, pick(web, n(1, ""), n(3, "1.10.0")));
    }

    /** An optional update (3) offers update and later; a forced one (4) only update, which opens the store and leaves. */
    @Test
    public void noticeButtonsByType() throws Exception {
        MainWebActivity web = open("dealer01");
        // showNotice is private and is called by reflection, so a notice can be shown without a
        // network round trip.
        ReflectionHelpers.callInstanceMethod(web, "showNotice", ClassParameter.from(NoticesItem.class, n(3, "1.1.0")));
        assertEquals(View.VISIBLE, dialog().findViewById(R.id.layout_confirm_btn).getVisibility());
        assertEquals(web.getString(R.string.alert_update), text(dialog(), R.id.txt_positive));
        assertEquals(web.getString(R.string.alert_later), text(dialog(), R.id.txt_negative));
        // Tapping later only closes the notice; the screen stays open.
        dialog().findViewById(R.id.txt_negative).performClick();
        assertFalse(web.isFinishing());

        ReflectionHelpers.callInstanceMethod(web, "showNotice", ClassParameter.from(NoticesItem.class, n(4, "1.1.0")));
        // A forced update hides the two-button row and leaves only the single ok button.
        assertEquals(View.GONE, dialog().findViewById(R.id.layout_confirm_btn).getVisibility());
        dialog().findViewById(R.id.txt_alert_ok).performClick();
        assertEquals("market://details?id=" + web.getPackageName(), shadowOf(web).getNextStartedActivity().getDataString());
        assertTrue(web.isFinishing());
    }

    @Test
    public void dealerNoLongerApprovedGoesToLogin() throws Exception {
        MainWebActivity web = open("dealer01");
        WebViewClient client = shadowOf(webView(web)).getWebViewClient();
        // onPageFinished is called by hand on the client the screen set, which starts the dealer
        // approval request.
        client.onPageFinished(webView(web), "https://m.usedcar.example/pc/purchase_index.do");
        await(() -> server.hits.toString().contains("GET /price/user/dealer/dealer01 200"));
        // Each of twenty rounds idles the main looper and then sleeps 10 ms, so a late response
        // callback gets the chance to run before the check that nothing was started.
        for (int i = 0; i < 20; i++, Thread.sleep(10)) shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(web).getNextStartedActivity());

        web = open("dealer02");
        shadowOf(webView(web)).getWebViewClient().onPageFinished(webView(web), "https://m.usedcar.example/pc/purchase_index.do");
        // web is reassigned above, so the lambda needs this final copy.
        MainWebActivity waiting = web;
        await(() -> shadowOf(waiting).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), next(web));
        assertEquals(web.getString(R.string.login_message_error_id_not_approve), ShadowToast.getTextOfLatestToast());
        assertEquals("", PreferenceHelper.getString(web, "id"));
        assertTrue(web.isFinishing());
    }

    @Test
    public void urlsErrorPageMenuAndBack() throws Exception {
        MainWebActivity web = open("dealer01");
        WebViewClient client = shadowOf(webView(web)).getWebViewClient();
        // A page on the same site returns false, so the WebView loads it itself and no screen
        // starts.
        assertFalse(client.shouldOverrideUrlLoading(webView(web), "https://m.usedcar.example/pc/purchase_info.do"));
        assertNull(shadowOf(web).getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(webView(web), "tel:0212345678"));
        Intent dial = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0212345678", dial.getDataString());
        // An intent link opens only what a browser could, never a screen of the app that it names.
        assertTrue(client.shouldOverrideUrlLoading(webView(web), "intent://x#Intent;component=" + web.getPackageName() + "/.activity.SettingActivity;end"));
        // The intent that was started carries no component, so the SettingActivity named in the
        // link is not its target.
        assertNull(shadowOf(web).getNextStartedActivity().getComponent());

        // -2 is WebViewClient.ERROR_HOST_LOOKUP; the screen answers it with the connection error
        // dialog.
        client.onReceivedError(webView(web), -2, "host lookup", "https://m.usedcar.example/pc/purchase_index.do");
        assertEquals(web.getString(R.string.network_messag_connect_error), text(dialog(), R.id.txt_message));

        int[] menu = {R.id.layout_bottom_gnb_calculate, R.id.layout_bottom_gnb_manage, R.id.layout_bottom_gnb_setting};
        Class<?>[] opens = {MainWebActivity.class, PurchaseManageActivity.class, SettingActivity.class};
        for (int i = 0; i < menu.length; i++) {
            web.findViewById(menu[i]).performClick();
            // Idles so anything the click posted to the main looper has run before the started
            // intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            // Only the first entry reopens this screen, carrying the index page URL in
            // ACTION_VIEW_URL; peek is used so that next can still consume that intent.
            if (i == 0) assertTrue(shadowOf(web).peekNextStartedActivity().getStringExtra("ACTION_VIEW_URL").endsWith("/pc/purchase_index.do"));
            assertEquals(opens[i].getName(), next(web));
            assertTrue(web.findViewById(menu[i]).isSelected());
        }

        web.onBackPressed();
        // The first back press only warns with a toast; the second, right after it, finishes the
        // screen.
        assertEquals("뒤로 버튼을 한번 더 누르면 종료합니다.", ShadowToast.getTextOfLatestToast());
        assertFalse(web.isFinishing());
        web.onBackPressed();
        assertTrue(web.isFinishing());

        // A login page URL is taken over by the app: the call returns true, opens LoginActivity
        // and tells the user to sign in again.
        assertTrue(client.shouldOverrideUrlLoading(webView(web), "https://m.usedcar.example/co/login.do"));
        assertEquals(LoginActivity.class.getName(), next(web));
        assertEquals(web.getString(R.string.txt_info_restart_login), ShadowToast.getTextOfLatestToast());
    }
}
