/*
 * Adds a fixed bearer token to every request except the one whose encoded path is exactly
 * "/oauth/token", and passes the request on otherwise unchanged.
 */
package com.normetec.encarprice.api;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.normetec.encarprice.f.StringUtils;

import java.io.IOException;

public class StaticAuthInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        String authToken = "YOUR_ACCESS_TOKEN";

        // The token request itself is sent without the static bearer token
        if(!StringUtils.isEmpty(authToken) && !"/oauth/token".equals(request.url().encodedPath())) {
            // header() replaces any Authorization value already on the request rather than adding
            // a second one.
            return chain.proceed(request.newBuilder()
                    .header("Authorization", "Bearer " + authToken)
                    .build());
        } else {
            return chain.proceed(request);
        }

    }
}
