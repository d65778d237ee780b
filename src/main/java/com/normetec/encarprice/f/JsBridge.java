/*
 * Exposes methods that page script calls through a WebView JavaScript interface, each forwarding
 * to the hosting activity, the login manager or the activity stack. Only methods carrying the
 * JavascriptInterface annotation are visible to script.
 */
package com.normetec.encarprice.f;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.normetec.encarprice.activity.MainWebActivity;
import com.normetec.encarprice.api.data.RecommendBody;
import com.normetec.encarprice.b.ActivityStack;
import com.normetec.encarprice.c.LoginManager;
import com.google.gson.Gson;

public class JsBridge {

    private MainWebActivity activity;

    public JsBridge(MainWebActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(activity, toast, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void logout() {
        // Called on the bridge's own thread, so the sign-out request may block here.
        LoginManager.getInstance().logout(activity);
        // Navigation waits until the session is cleared, and is posted to the main thread because
        // view changes must happen there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.goToLogin();
            }
        });
    }

    @JavascriptInterface
    public void goCarInfo(String recmdBodyStr) {
        Logger.logDebug("WebAppInterface", recmdBodyStr);
        Gson gson = new Gson();
        // Gson throws here on malformed JSON, so the activity is only called with a parsed body.
        RecommendBody recommendBody = gson.fromJson(recmdBodyStr, RecommendBody.class);
        activity.openCalcResult(recommendBody);
    }

    @JavascriptInterface
    public void destroyWebView() {
        // Finishes the first stacked activity whose class string contains MainWebActivity's full
        // name.
        ActivityStack.getInstance().finishFirst(MainWebActivity.class.getName());
    }

    @JavascriptInterface
    public void showTicketInfo() {
        activity.refreshTickets();
    }

    @JavascriptInterface
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
        View v = activity.getCurrentFocus();
        if (v == null) {
            v = new View(activity);
        }
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

}
