/*
 * Builds the app's process-wide singleton, which keeps the shared network clients, the device and
 * app identity, and the push-notification opt-in used elsewhere in the app. onCreate reads the
 * debuggable flag and stores the instance first, so that static readers such as AppLogSender see
 * them. It then builds five Retrofit services, each with its own OkHttpClient setup, and callers
 * reach them through the getters. enablePushAlert and disablePushAlert toggle the "pushAgree"
 * preference and a Firebase topic subscription. registerDevice sends the current push token to the
 * server only while that preference is true.
 */
package com.normetec.encarprice;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import com.normetec.encarprice.api.NormetecApiInterface;
import com.normetec.encarprice.api.NormetecLegacyInterface;
import com.normetec.encarprice.api.NormetecRxApiInterface;
import com.normetec.encarprice.api.MobileApiInterface;
import com.normetec.encarprice.api.StaticAuthInterceptor;
import com.normetec.encarprice.api.TokenRefreshInterceptor;
import com.normetec.encarprice.api.UserAgentInterceptor;
import com.normetec.encarprice.api.UserApiService;
import com.normetec.encarprice.api.data.DeviceInfo;
import com.normetec.encarprice.e.NullOnEmptyConverterFactory;
import com.normetec.encarprice.f.Logger;
import com.normetec.encarprice.f.PreferenceHelper;
import com.normetec.encarprice.f.StringUtils;
import com.normetec.encarprice.view.ToastHelper;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NormetecPriceApplication extends Application {
    /**
     * Assigned only in onCreate, so getInstance returns null if called before the Application has
     * been created.
     */
    private static NormetecPriceApplication instance;
    /** The API host; the system property "encarprice.api.url" points it elsewhere, e.g. at the stub server. */
    static final String API_URL = System.getProperty("encarprice.api.url", "https://api.autoprice.example");
    /**
     * Stays true until onCreate replaces it with the manifest's FLAG_DEBUGGABLE bit; AppLogSender
     * skips sending logs while it is true.
     */
    public static boolean debuggable = true;

    private NormetecApiInterface normetecApi;
    private NormetecRxApiInterface normetecRxApi;
    private MobileApiInterface mobileApi;
    private UserApiService userApi;
    private NormetecLegacyInterface legacyApi;
    private Context context;
    /**
     * Stays empty if loadAppVersion cannot find the package info.
     */
    private String appVersion = "";
    private String androidId;
    /**
     * AppLogSender sends this as the previous page and then overwrites it with the URL it just
     * logged.
     */
    private String referrerUrl;
    private String attribution;

    @Override
    public void onCreate() {
        super.onCreate();
        // The flag and the instance are set before anything else so that code called during setup
        // already sees them. context must also be set before initMobileApi and initUserApi, which
        // hand it to their interceptors.
        debuggable = isDebuggable(this);
        instance = this;
        context = getApplicationContext();
        loadAndroidId();
        initNormetecApi();
        initRxApi();
        initLegacyApi();
        initMobileApi();
        initUserApi();
        loadAppVersion();

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public static NormetecPriceApplication getInstance() {
        return instance;
    }

    private void initNormetecApi() {
        // Each call to buildDefaultClient creates a separate client, so normetecApi and normetecRxApi do
        // not share one.
        normetecApi = new Retrofit.Builder()
                .baseUrl(API_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(buildDefaultClient())
                .build()
                .create(NormetecApiInterface.class);
    }

    /**
     * This uses a fixed host that the system property cannot override, and no custom client, so
     * none of the interceptors used by the other services apply to it.
     */
    private void initLegacyApi() {
        legacyApi = new Retrofit.Builder()
                .baseUrl("https://m.autoprice.example")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(NormetecLegacyInterface.class);
    }

    private void initRxApi() {
        // NullOnEmptyConverterFactory is registered only here, so only normetecRxApi uses it.
        normetecRxApi = new Retrofit.Builder()
                .baseUrl(API_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .client(buildDefaultClient())
                .build()
                .create(NormetecRxApiInterface.class);
    }

    /**
     * Only this service's client carries TokenRefreshInterceptor; the getters expose all five
     * services, and each request goes through only the interceptors on its own client.
     */
    private void initMobileApi() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(new TokenRefreshInterceptor(context));

        OkHttpClient client = httpClient.build();
        mobileApi = new Retrofit.Builder()
                .baseUrl(API_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
                .create(MobileApiInterface.class);
    }

    private void initUserApi() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(new UserAgentInterceptor(context));

        OkHttpClient client = httpClient.build();
        userApi = new Retrofit.Builder()
                .baseUrl(API_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
                .create(UserApiService.class);
    }

    public UserApiService getUserApi() {
        return userApi;
    }

    public MobileApiInterface getMobileApi() {
        return mobileApi;
    }

    public NormetecApiInterface getNormetecApi() {
        return normetecApi;
    }

    public NormetecRxApiInterface getNormetecRxApi() {
        return normetecRxApi;
    }

    public NormetecLegacyInterface getLegacyApi() {
        return legacyApi;
    }

    public String getAppVersion() {
        return appVersion;
    }

    private void loadAppVersion() {
        try {
            // versionName comes from the installed package, for example "1.0.0"; if the lookup
            // fails, the exception is printed and the previous value stays.
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public String getAndroidId() {
        return androidId;
    }

    public void loadAndroidId() {
        // Read once in onCreate; AppLogSender instead gets its device id through AuthUtils.
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The preference is stored before registerDevice runs, so that registerDevice's "pushAgree"
     * check passes and the token is sent.
     */
    public void enablePushAlert() {
        PreferenceHelper.putBoolean(getApplicationContext(), "pushAgree", true);

        // Logger.enabled chooses which of the two topic names is used; disablePushAlert makes the
        // same choice so it leaves the same topic.
        if(Logger.enabled){
            FirebaseMessaging.getInstance().subscribeToTopic("advertisementTest");
        } else {
            FirebaseMessaging.getInstance().subscribeToTopic("advertisement");
        }

        String text = getResources().getString(R.string.txt_push_alert_agree);
        text += "\n(" + StringUtils.formatNow() + ")";
        ToastHelper.show(getApplicationContext(), text);
        registerDevice(FirebaseInstanceId.getInstance().getToken());
    }

    /**
     * Clears the local flag and the topic subscription, and shows a toast with a timestamp. It
     * sends no request to the server.
     */
    public void disablePushAlert() {
        PreferenceHelper.putBoolean(getApplicationContext(), "pushAgree", false);

        if(Logger.enabled){
            FirebaseMessaging.getInstance().unsubscribeFromTopic("advertisementTest");
        }else{
            FirebaseMessaging.getInstance().unsubscribeFromTopic("advertisement");
        }

        String text = getResources().getString(R.string.txt_push_alert_disagree);
        text += "\n(" + StringUtils.formatNow() + ")";
        ToastHelper.show(getApplicationContext(), text);
    }

    /**
     * Does nothing unless "pushAgree" is true. It fills a DeviceInfo with the token, the device
     * model, the OS release and the Android id, then sends it asynchronously through normetecApi.
     */
    public void registerDevice(String newToken){
        Gson gson =  new Gson();
        if(PreferenceHelper.getBoolean(getApplicationContext(), "pushAgree")){
            String deviceKey = NormetecPriceApplication.getInstance().getAndroidId();

            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.setAllowAd(true);
            deviceInfo.setDeviceId(newToken);
            deviceInfo.setSenderId(Long.parseLong("000000000000"));
            deviceInfo.setDeviceName(Build.MODEL);
            deviceInfo.setTargetOs("Android");
            deviceInfo.setDeviceVersion(Build.VERSION.RELEASE);
            deviceInfo.setDeviceKey(deviceKey);

            // The Gson round trip turns the bean into a JsonObject, which is the form
            // putDeviceInfo takes as its parameter.
            JsonObject param = new JsonParser().parse(gson.toJson(deviceInfo)).getAsJsonObject();
            NormetecPriceApplication.getInstance().getNormetecApi().putDeviceInfo(param).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Non-2xx responses are neither logged nor retried; only transport failures
                    // reach onFailure.
                    if(response.isSuccessful()) {
                        Log.i("NormetecPriceApplication", "Successful");
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.e("NormetecPriceApplication", "error : "+t.getMessage());
                }
            });
        }
    }

    public String getReferrerUrl() {
        return referrerUrl;
    }

    public void setReferrerUrl(String referrerUrl) {
        this.referrerUrl = referrerUrl;
    }

    public String getAttribution() {
        return attribution;
    }

    public void setAttribution(String attribution) {
        this.attribution = attribution;
    }

    private boolean isDebuggable(Context context) {
        boolean debuggable = false;
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo appinfo = pm.getApplicationInfo(context.getPackageName(), 0);
            // For a build with the debuggable flag set, flags & FLAG_DEBUGGABLE is non-zero and
            // this gives true. If the package lookup fails, the result stays false.
            debuggable = (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (PackageManager.NameNotFoundException e) {
        }
        return debuggable;
    }

    @NonNull
    private OkHttpClient buildDefaultClient() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(new StaticAuthInterceptor());
        return httpClient.build();
    }
}
