/*
 * Gathers small auth helpers: app version and device id lookup, Gson round-trips of the auth and
 * user tokens through PreferenceHelper, Basic credential encoding, and AES encryption of a string
 * to lowercase hex using the shared key from Keys. Each load returns null when nothing is stored,
 * and the encoding and encryption helpers return null on any exception instead of throwing.
 */
package com.normetec.encarprice.f;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Base64;

import com.normetec.encarprice.api.data.AuthToken;
import com.normetec.encarprice.api.data.login.UserToken;
import com.normetec.encarprice.b.Keys;
import com.google.gson.Gson;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AuthUtils {

    /**
     * Returns null if the package lookup fails.
     */
    public static String getAppVersion(Context context) {
        String version;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = null;
        }

        return version;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(
                context.getContentResolver(),
                Settings.Secure.ANDROID_ID
        );
    }

    public static void saveAuthToken(Context context, AuthToken authToken) {
        PreferenceHelper.setAuthToken(context, new Gson().toJson(authToken));
    }

    /**
     * PreferenceHelper returns an empty string for a missing key, which StringUtils.isEmpty
     * catches, so a first run yields null.
     */
    public static AuthToken loadAuthToken(Context context) {
        Gson gson = new Gson();
        String authTokenStr = PreferenceHelper.getAuthToken(context);
        if (!StringUtils.isEmpty(authTokenStr)) {
            return gson.fromJson(authTokenStr, AuthToken.class);
        }

        return null;
    }

    public static void saveUserToken(Context context, UserToken userToken) {
        PreferenceHelper.setUserToken(context, new Gson().toJson(userToken));
    }

    public static UserToken loadUserToken(Context context) {
        Gson gson = new Gson();
        String userTokenStr = PreferenceHelper.getUserToken(context);
        if (!StringUtils.isEmpty(userTokenStr)) {
            return gson.fromJson(userTokenStr, UserToken.class);
        }

        return null;
    }

    /**
     * Joins id and password with a colon, UTF-8 encodes the result and Base64s it without line
     * breaks, the form an HTTP Basic header expects; for example a:b becomes YTpi.
     */
    public static String toBasicAuth(String id, String password) {
        try {
            String loginUserAuth = id + ":" + password;
            return Base64.encodeToString(loginUserAuth.getBytes("utf-8"), Base64.NO_WRAP);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Key bytes come straight from the string in the default charset, so it must give 16, 24 or 32
     * bytes; the bare AES transformation leaves mode and padding to the provider default, and any
     * failure returns null.
     */
    public static String encryptAes(String encStr) {
        try {
            String password = Keys.aesKey;
            SecretKeySpec key = new SecretKeySpec(password.getBytes(), "AES");

            Cipher cipher = Cipher.getInstance("AES");
            // 인코드 모드로 초기화 !!!
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encrypted = cipher.doFinal(encStr.getBytes());

            return toHex(encrypted);

        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Masks each byte with 0xFF so negatives print as two digits, then keeps the last two
     * characters of a zero-prefixed string; for example byte -1 gives ff and byte 10 gives 0a.
     * Null or empty input gives null, not an empty string.
     */
    public static String toHex(byte[] buf) {
        if (buf == null || buf.length == 0) {
            return null;
        }
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            String str = "0" + Integer.toHexString(buf[i] & 0xFF);
            result.append(str.substring(str.length() - 2));
        }
        return result.toString();
    }
}
