/*
 * Reads and writes string and boolean values in one private SharedPreferences file, opened fresh
 * on every call, plus fixed-key accessors for the two serialized tokens. Writes use commit, which
 * stores to disk before returning, so a read that follows in another component sees the value.
 * Missing string keys read as an empty string and missing booleans as false unless a default is
 * given.
 */
package com.normetec.encarprice.f;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

    public static void putString(Context context, String key, String value) {

        SharedPreferences prefs = context.getSharedPreferences("normetecLoan", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();

        edit.putString(key, value);
        // commit writes synchronously, so this call blocks the calling thread on disk I/O.
        edit.commit();

    }

    public static String getString(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("normetecLoan", Context.MODE_PRIVATE);

        // An empty string rather than null comes back for a missing key, so callers such as
        // LoginManager test with isEmpty helpers, not null checks.
        return prefs.getString(key, "");

    }

    public static String getStringOrDefault(Context context, String key, String defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences("normetecLoan", Context.MODE_PRIVATE);
        return prefs.getString(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences("normetecLoan", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    /**
     * The returned Boolean is never null, since the primitive result is autoboxed.
     */
    public static Boolean getBoolean(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("normetecLoan", Context.MODE_PRIVATE);

        return prefs.getBoolean(key, false);
    }

    public static Boolean getBooleanOrDefault(Context context, String key, boolean defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences("normetecLoan", Context.MODE_PRIVATE);

        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * Stored under its own fixed key, apart from the user token, so the two tokens are saved and
     * read independently.
     */
    public static void setAuthToken(Context context, String authToken) {
        SharedPreferences prefs = context.getSharedPreferences("normetecLoan", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("api_auth_token_v2", authToken);
        edit.commit();
    }

    public static String getAuthToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("normetecLoan", Context.MODE_PRIVATE);

        return prefs.getString("api_auth_token_v2", "");
    }

    public static void setUserToken(Context context, String userToken) {
        SharedPreferences prefs = context.getSharedPreferences("normetecLoan", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("api_user_token", userToken);
        edit.commit();
    }

    public static String getUserToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("normetecLoan", Context.MODE_PRIVATE);

        return prefs.getString("api_user_token", "");
    }
}
