/*
 * Holds the signed-in user's state in one lazily created instance and runs the sign-in and
 * sign-out requests synchronously with Retrofit execute, so login and logout must run off the main
 * thread. login fills loginInfo with either a success record or a mapped error code; the caller
 * then passes a callback to handleLoginResult to turn that into success or an error string, and
 * may call saveAutoLogin to persist id, grade and password. clearSession wipes memory, cookies and
 * those preferences, while getLoginInfo rebuilds the record from preferences after a restart.
 */
package com.normetec.encarprice.c;

import android.content.Context;
import android.webkit.CookieManager;

import com.normetec.encarprice.NormetecPriceApplication;
import com.normetec.encarprice.R;
import com.normetec.encarprice.api.data.LoginInfo;
import com.normetec.encarprice.api.data.login.ApiKey;
import com.normetec.encarprice.api.data.login.LoginError;
import com.normetec.encarprice.api.data.login.User;
import com.normetec.encarprice.api.data.login.UserInfo;
import com.normetec.encarprice.api.data.login.UserToken;
import com.normetec.encarprice.b.ObjectUtils;
import com.normetec.encarprice.f.AuthUtils;
import com.normetec.encarprice.f.PreferenceHelper;
import com.normetec.encarprice.f.StringUtils;
import com.normetec.encarprice.view.ToastHelper;
import com.google.gson.Gson;

import retrofit2.Response;

import java.util.List;

public class LoginManager {

    private static LoginManager instance;

    /**
     * Result sink for handleLoginResult; showError receives a string resource id.
     */
    public interface LoginCallback {
        void onLoginSuccess();

        void showError(int resId);
    }

    /**
     * Null means no attempt yet or a request that threw; non-null with loginSucess false carries
     * the mapped error code.
     */
    private LoginInfo loginInfo;

    private LoginManager() {
    }

    /**
     * Serves the cached record, otherwise rebuilds it from the saved id and grade; with no saved
     * id it shows a toast and ends the process, and System.exit does not return, so the null
     * return is not reached in practice.
     */
    public LoginInfo getLoginInfo(Context context) {
        if (loginInfo != null) {
            return loginInfo;
        } else {
            String id = PreferenceHelper.getString(context, "id");
            String usergrade = PreferenceHelper.getString(context, "grade");
            if (!ObjectUtils.isEmpty(id)) {
                loginInfo = new LoginInfo();
                loginInfo.setId(id);
                loginInfo.setUsergrade(usergrade);
                return loginInfo;
            } else {
                // Show error
                ToastHelper.showToast(context, R.string.txt_info_exit_login_info);
                System.exit(0);
                return null;
            }
        }
    }

    /**
     * Instance field set when the singleton is built; every cookie write and wipe below goes
     * through it.
     */
    private CookieManager cookieManager = CookieManager.getInstance();

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }

        return instance;
    }

    /**
     * Sends the sign-out request only when a stored access token exists; any failure is printed
     * and ignored, and the finally block clears the session whether or not the request worked.
     */
    public void logout(Context context) {
        try {
            UserToken userToken = AuthUtils.loadUserToken(context);
            if (!ObjectUtils.isEmpty(userToken) && !ObjectUtils.isEmpty(userToken.getAccessToken())) {
                NormetecPriceApplication.getInstance().getUserApi()
                        .postUserSignOut("Bearer " + userToken.getAccessToken())
                        .execute();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            clearSession(context);
        }
    }

    /**
     * Blocking call. On success the token is saved, response cookies go into the WebView cookie
     * store and loginInfo is marked successful; on an HTTP error the body is parsed as a
     * LoginError and its code mapped; any exception, such as a null body or a parse failure,
     * leaves loginInfo null so handleLoginResult shows the generic error.
     */
    public void login(Context context, String id, String pswd) {
        try {
            Response<UserInfo> response = NormetecPriceApplication.getInstance().getUserApi().postNormetecUserAuthInfo("Basic " + AuthUtils.toBasicAuth(id, pswd)).execute();

            if (response.isSuccessful()) {
                UserInfo userInfo = response.body();
                // Token and cookies are stored before saveUserInfo, so if either throws, loginInfo
                // is never marked successful.
                saveApiKey(context, userInfo.getApiKey());
                setCookies(response.headers().values("Set-Cookie"));
                saveUserInfo(userInfo.getUser(), pswd);
            } else {
                if (loginInfo == null) {
                    loginInfo = new LoginInfo();
                }
                loginInfo.setLoginSucess(false);
                LoginError loginError = new Gson().fromJson(response.errorBody().string(), LoginError.class);
                loginInfo.setCode(convertErrorCode(loginError.getCode()));

            }
        } catch (Exception ex) {
            loginInfo = null;
            ex.printStackTrace();
        }
    }

    /**
     * Maps the server grade name to the stored digit: REPEAT to 0, INDIVIDUAL to 1, DEALER to 2,
     * and anything else, including null, to an empty string. The password kept in pswdhash is the
     * one passed in, and saveAutoLogin later writes it as is.
     */
    private void saveUserInfo(User user, String pswd) {
        if (loginInfo == null) {
            loginInfo = new LoginInfo();
        }
        String usergrade = "";
        if ("REPEAT".equals(user.getGrade())) {
            usergrade = "0";
        } else if ("INDIVIDUAL".equals(user.getGrade())) {
            usergrade = "1";
        } else if ("DEALER".equals(user.getGrade())) {
            usergrade = "2";
        } else {
            usergrade = "";
        }
        loginInfo.setId(user.getId());
        loginInfo.setPswdhash(pswd);
        loginInfo.setUsergrade(usergrade);
        loginInfo.setLoginSucess(true);
    }

    /**
     * Each Set-Cookie header value is stored against the one fixed site URL so the WebView sends
     * it; a null or empty list does nothing.
     */
    private void setCookies(List<String> cookies) {
        if (!ObjectUtils.isEmpty(cookies)) {
            for (String cookie : cookies) {
                cookieManager.setCookie("https://m.autoportal.example", cookie);
            }
        }
    }

    /**
     * Copies the access token, refresh token and expiry from the response into a UserToken and
     * persists it as JSON through AuthUtils.
     */
    private void saveApiKey(Context context, ApiKey apiKey) {
        UserToken userToken = new UserToken();
        userToken.setAccessToken(apiKey.getAccessToken());
        userToken.setRefreshToken(apiKey.getRefreshToken());
        userToken.setExpiresDt(apiKey.getAccessTokenExpireIn());
        AuthUtils.saveUserToken(context, userToken);
    }

    /**
     * Folds 401 and 10001 to 10005 into 10001, the one code handleLoginResult shows as an unknown
     * user; for example 10003 becomes 10001, while 30004 passes through unchanged.
     */
    private int convertErrorCode(int errorCode) {
        switch (errorCode) {
            case 401:
            case 10001:
            case 10002:
            case 10003:
            case 10004:
            case 10005:
                return 10001;
            default:
                return errorCode;
        }
    }

    /**
     * Reads only the state left by the last login call; 30004 gives the blacklist message, and any
     * other failure, or no state at all, gives the generic one.
     */
    public void handleLoginResult(LoginCallback callback) {
        if (loginInfo != null) {
            if (loginInfo.isLoginSucess()) {
                callback.onLoginSuccess();
            } else {
                if (loginInfo.getCode() == 10001) {
                    callback.showError(R.string.login_message_error_nouser);
                } else if (loginInfo.getCode() == 30004) {
                    callback.showError(R.string.login_message_error_blacklist);
                } else {
                    callback.showError(R.string.login_message_error);
                }

            }
        } else {
            callback.showError(R.string.login_message_error);
        }
    }

    /**
     * Writes nothing unless the last login succeeded; the flag is stored as Y or N next to the id,
     * grade and password.
     */
    public void saveAutoLogin(Context context, boolean isAutoLogin) {
        if (loginInfo != null && loginInfo.isLoginSucess()) {
            PreferenceHelper.putString(context, "autologin", isAutoLogin ? "Y" : "N");
            PreferenceHelper.putString(context, "id", loginInfo.getId());
            PreferenceHelper.putString(context, "grade", loginInfo.getUsergrade());
            PreferenceHelper.putString(context, "pswd", loginInfo.getPswdhash());
        }
    }

    /**
     * Resets every key saveAutoLogin writes and turns auto-login off, so getLoginInfo afterwards
     * finds no id.
     */
    public void clearSession(Context context) {
        loginInfo = null;
        cookieManager.removeAllCookie();
        cookieManager.removeExpiredCookie();
        cookieManager.removeSessionCookie();
        PreferenceHelper.putString(context, "autologin", "N");
        PreferenceHelper.putString(context, "id", "");
        PreferenceHelper.putString(context, "grade", "");
        PreferenceHelper.putString(context, "pswd", "");
    }

    /**
     * Looks only at memory, not preferences, so after a restart it is false until getLoginInfo or
     * login refills loginInfo.
     */
    public boolean isLoggedIn() {
        if (loginInfo != null && !StringUtils.isEmpty(loginInfo.getId())) {
            return true;
        }

        return false;
    }

}
