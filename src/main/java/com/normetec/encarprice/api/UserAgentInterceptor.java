/*
 * Sets the User-Agent header on every outgoing request. When the application supplies a non-empty
 * attribution string, that string is used as is. Otherwise the value is built from the system's
 * default agent, the app version and two fixed tags.
 */
package com.normetec.encarprice.api;

import android.content.Context;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.normetec.encarprice.NormetecPriceApplication;
import com.normetec.encarprice.f.AuthUtils;
import com.normetec.encarprice.f.StringUtils;

import java.io.IOException;

public class UserAgentInterceptor implements Interceptor {

    /**
     * Static, so each new interceptor replaces the context shared by every instance.
     */
    private static Context appContext;

    public UserAgentInterceptor(Context context) {
        appContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        StringBuffer userAgentBuffer;
        String userAgent = NormetecPriceApplication.getInstance().getAttribution();

        if(!StringUtils.isEmpty(userAgent)) {
            userAgentBuffer = new StringBuffer(userAgent);
        } else {
            String defaultAgent = System.getProperty("http.agent");
            // This yields "<http.agent>;version<appVersion>;webView_android;PRICE", with no
            // separator between "version" and the number. A null system agent becomes an empty
            // prefix.
            userAgentBuffer = new StringBuffer(StringUtils.nullToEmpty(defaultAgent))
                .append(";version" + AuthUtils.getAppVersion(appContext))
                .append(";webView_android").append(";PRICE");
        }

        // Add userAgent header
        return chain.proceed(request.newBuilder()
                .removeHeader("User-Agent")
                .header("User-Agent", userAgentBuffer.toString())
                .build());
    }



}
