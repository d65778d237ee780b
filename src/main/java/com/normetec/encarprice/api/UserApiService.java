/*
 * Declares the sign-in and sign-out calls. Each takes the Authorization header value per call, and
 * Retrofit sends that string unchanged.
 */
package com.normetec.encarprice.api;

import okhttp3.ResponseBody;

import com.normetec.encarprice.api.data.login.UserInfo;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface UserApiService {
    // sign out
    @POST("user/sign-out")
    Call<ResponseBody> postUserSignOut(@Header("Authorization") String token);

    @POST("user/sign-in")
    Call<UserInfo> postNormetecUserAuthInfo(@Header("Authorization") String authToken);
}
