/*
 * Runs a GET against a full URL given at call time and returns the raw body.
 */
package com.normetec.encarprice.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface NormetecLegacyInterface {

    @GET
    Call<ResponseBody> sendGet(@Url String url);
}
