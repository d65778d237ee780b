/*
 * Sends one page-view log for a URL to a log endpoint as a single GET, built as a pipe-separated
 * query string. send starts an AsyncTask that does nothing when the app is debuggable. Otherwise
 * sendLogRequest runs on a background thread. That request also reads and updates the application
 * singleton's referrer, so each log reports the URL of the previous one as its referrer.
 */
package com.normetec.encarprice.applog;

import android.content.Context;
import android.os.AsyncTask;

import com.normetec.encarprice.NormetecPriceApplication;
import com.normetec.encarprice.f.AuthUtils;
import com.normetec.encarprice.f.Logger;
import com.normetec.encarprice.f.PreferenceHelper;
import com.normetec.encarprice.f.StringUtils;
import com.normetec.encarprice.c.LoginManager;

import java.net.URLEncoder;

public class AppLogSender {
    /** The log endpoint; the system property "encarprice.log.url" points it elsewhere, e.g. at the stub server. */
    static final String LOG_URL = System.getProperty("encarprice.log.url", "https://log.autoprice.example/wlo/Logging");
    private Context context;
    private String url;

    public AppLogSender(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    /**
     * AsyncTask runs doInBackground off the main thread and onPostExecute back on it; here
     * onSendResult ignores the result.
     */
    public void send() {
        if (!NormetecPriceApplication.debuggable) {
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    return sendInBackground(params);
                }

                protected void onPostExecute(Boolean result) {
                    onSendResult(result);
                }

                protected Boolean sendInBackground(Void... params) {
                    boolean result = false;
                    try {
                        // sendLogRequest catches its own exceptions, so this line returns normally
                        // and result becomes true even when the request failed.
                        sendLogRequest();
                        result = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return result;
                }

                protected void onSendResult(Boolean result) {
                }
            }.execute();
        }
    }

    private String randomCacheBuster() {
        double num = Math.random();
        // Math.random is in [0, 1), so the value is a whole number from 0 up to about 1999083012;
        // for example, 0.5 gives "999541506".
        num = num * 1.999083012E09;
        return String.valueOf(Math.round(num));
    }

    private void sendLogRequest() {
        try {
            // When no one is logged in, getLoginInfo returns null and both userId and userType
            // become empty strings.
            String userId = (LoginManager.getInstance().getLoginInfo(context) == null ? "" : LoginManager.getInstance().getLoginInfo(context).getId());
            String userType = (LoginManager.getInstance().getLoginInfo(context) == null ? "" : LoginManager.getInstance().getLoginInfo(context).getUsergrade());
            String logQuery = "";
            String androidId = "";

            logQuery = randomCacheBuster();
            logQuery = "?dv=" + logQuery;
            androidId = URLEncoder.encode(AuthUtils.getAndroidId(context), "utf8");

            // The first log request is sent without the device id
            if (!PreferenceHelper.getBooleanOrDefault(context, "first_log_tracking", false)) {
                // The flag is stored before the request goes out, so even if this first send
                // fails, later sends include the device id.
                PreferenceHelper.putBoolean(context, "first_log_tracking", true);
                androidId = "";
            }

            // The query has the form "?dv=<random>|key=value|...", and the values are URL-encoded
            // so that they cannot add extra "|" separators.
            logQuery += ("|ver=1.0.0");
            logQuery += ("|sid=m.autoprice.example");
            logQuery += ("|r=" + URLEncoder.encode(this.url, "utf-8"));
            logQuery += ("|rf=" + URLEncoder.encode(StringUtils.nullToEmpty(NormetecPriceApplication.getInstance().getReferrerUrl()), "utf-8"));
            // The whole USERID tail is encoded as one string, so its ";" and "=" characters become
            // %3B and %3D, while "PCID=" and ";USERID=" stay literal.
            logQuery += ("|c=PCID=" + androidId + ";USERID=" + URLEncoder.encode(userId + ";USERTYPE=" + userType + ";appversion=" + StringUtils.nullToEmpty(AuthUtils.getAppVersion(context)) + ";"));
            // URLEncoder writes a space as "+", so the replacement turns it into %20; for example,
            // "a b" is sent as "a%20b".
            logQuery += ("|a=" + URLEncoder.encode(StringUtils.nullToEmpty(NormetecPriceApplication.getInstance().getAttribution()), "utf-8").replaceAll("\\+", "%20"));

            // This runs after rf has been read, so the next log reports this URL as its referrer.
            NormetecPriceApplication.getInstance().setReferrerUrl(url);

            // execute() is synchronous, which is acceptable because this runs on the AsyncTask's
            // background thread.
            Logger.logDebug("NormetecAppLogInterface", "requestAppLog response = " + NormetecPriceApplication.getInstance().getLegacyApi().sendGet(LOG_URL + logQuery).execute().toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
