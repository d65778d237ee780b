/*
 * Declares the Retrofit endpoints for the mobile app service: one fetches app info for an app
 * name, target OS and version, and one lists the versions published for an app and OS.
 */
package com.normetec.encarprice.api;

import com.normetec.encarprice.api.data.AppInfo;
import com.normetec.encarprice.api.data.VersionsItem;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import java.util.List;

public interface MobileApiInterface {
    // 모바일 앱 업데이트
    @GET("mobile/app")
    Call<AppInfo> getAppInfo(@Query("appName") String appName, @Query("targetOs") String targetOs,
                             @Query("version") String version);

    // App version List
    @GET("mobile/app/version")
    Call<List<VersionsItem>> getAppVersion(@Query("appName") String appName, @Query("targetOs") String targetOs);
}
