/*
 * Settings screen. After ButterKnife binds its views and resources, setupViews shows the login
 * state and sets the push switch from the "pushAgree" preference, then asks the server for the
 * latest store version to compare with the installed one. One onClick handler routes all taps.
 * Logout runs LoginManager on a background thread, then opens LoginActivity and finishes the other
 * activities. The push switch turns application-level push on or off, cache removal asks for
 * confirmation first, and the version row opens a store page but is clickable only when an update
 * exists.
 */
package com.normetec.encarprice.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normetec.encarprice.NormetecPriceApplication;
import com.normetec.encarprice.R;
import com.normetec.encarprice.api.data.VersionsItem;
import com.normetec.encarprice.b.ActivityStack;
import com.normetec.encarprice.b.ObjectUtils;
import com.normetec.encarprice.b.a.CommonDialog;
import com.normetec.encarprice.c.LoginManager;
import com.normetec.encarprice.f.Defaults;
import com.normetec.encarprice.f.Logger;
import com.normetec.encarprice.f.PreferenceHelper;
import com.normetec.encarprice.f.StringUtils;
import com.normetec.encarprice.view.BottomGnb;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.layout_account_info)
    ConstraintLayout mLayoutAccountInfo;
    @BindView(R.id.switch_push_alert)
    SwitchCompat mSwitchPushAlert;
    @BindView(R.id.layout_app_version)
    ConstraintLayout mLayoutAppVersion;
    @BindView(R.id.text_version_info)
    TextView mVersionInfo;
    @BindView(R.id.text_update)
    TextView mUpdate;
    @BindView(R.id.layout_bottom_gnb)
    BottomGnb mBottomGnb;
    @BindView(R.id.text_login_state)
    TextView mTextViewLoginState;

    //string resources
    @BindString(R.string.txt_login)
    String TEXT_LOGIN;
    @BindString(R.string.txt_logout)
    String TEXT_LOGOUT;
    /**
     * Passed to String.format with the installed version and the store version as its two
     * arguments.
     */
    @BindString(R.string.txt_version)
    String FORMAT_VERSION;
    @BindString(R.string.cache_remove_msg)
    String REMOVE_CACHE_MSG;
    @BindString(R.string.cash_remove_complete_msg)
    String REMOVE_COMPLETE_CACHE_MSG;
    @BindString(R.string.logout_message)
    String LOGOUT_MSG;

    @BindColor(R.color.color_main_blue)
    int COLOR_MAIN_BLUE;
    @BindColor(R.color.color_inactive)
    int COLOR_INACTIVE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must run after setContentView and before setupViews; otherwise every bound field is
        // still null when the helpers read it.
        ButterKnife.bind(this);
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-selects bottom-bar menu index 3 each time the screen comes back to the front.
        mBottomGnb.setSelectedGnbMenu(3);
    }

    @OnClick({
            R.id.layout_account_info, R.id.layout_push_alert, R.id.switch_push_alert,
            R.id.text_remove_cache, R.id.layout_app_version
    })
    @SuppressLint("StaticFieldLeak")
    void onClick(View view) {
        switch (view.getId()) {

            case R.id.layout_account_info:
                // Acts only when the label shows the logout text, meaning a user was logged in
                // when updateLoginState ran; otherwise tapping the row does nothing.
                if (TEXT_LOGOUT.equals(mTextViewLoginState.getText().toString())) {
                    Toast.makeText(this, LOGOUT_MSG, Toast.LENGTH_SHORT).show();
                    // doInBackground runs logout off the main thread. onPostExecute then runs on
                    // the main thread after logout returns, so the login screen opens only once
                    // logout has finished.
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... voids) {
                            LoginManager.getInstance().logout(SettingActivity.this);
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                            // CLEAR_TOP together with SINGLE_TOP reuses an existing LoginActivity
                            // in the task instead of stacking a new one.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);

                            // Passes LoginActivity's class name to the shared ActivityStack, which
                            // is the list every BaseActivity registers with.
                            ActivityStack.getInstance().finishOthers(LoginActivity.class.getName());
                        }
                    }.execute();
                }
                break;

            case R.id.layout_push_alert:
            case R.id.switch_push_alert:
                // For the switch, isChecked already holds the new state when this runs. Nothing
                // here toggles the switch on a tap of the surrounding row, so that tap re-applies
                // the current state.
                if (mSwitchPushAlert.isChecked()) {
                    NormetecPriceApplication.getInstance().enablePushAlert();
                } else {
                    NormetecPriceApplication.getInstance().disablePushAlert();
                }

                break;

            case R.id.text_remove_cache:
                showClearCacheDialog();
                break;

            case R.id.layout_app_version:
                openAppStore();
                break;
        }
    }

    private void setupViews() {
        updateLoginState();
        updatePushAlertState();
        requestAppVersion();
    }

    //로그인상태 적용
    private void updateLoginState() {
        String displayText = (LoginManager.getInstance().isLoggedIn()) ? TEXT_LOGOUT : TEXT_LOGIN;
        mTextViewLoginState.setText(displayText);
    }

    //push 알림 동의 설정 적용
    private void updatePushAlertState() {

        // The switch only mirrors the stored "pushAgree" flag; this method never writes the flag
        // back.
        if (PreferenceHelper.getBoolean(this, "pushAgree")) {
            //push 알림 상태 true
            mSwitchPushAlert.setChecked(true);
        } else {
            //push 알림 상태 false
            mSwitchPushAlert.setChecked(false);
        }
    }

    /**
     * 앱 버전정보를 가져온다.
     */
    private void requestAppVersion() {
        // Asynchronous Retrofit call. Every response and failure path ends in showAppVersion, so
        // the version text is filled either way, with "" when no store version was obtained.
        NormetecPriceApplication.getInstance().getMobileApi().getAppVersion("NormetecPrice", "Android").enqueue(new Callback<List<VersionsItem>>() {
            @Override
            public void onResponse(Call<List<VersionsItem>> call, Response<List<VersionsItem>> response) {
                String version = "";
                // version stays "" unless response.isSuccessful() holds and response.body() is non-empty. Only
                // the first item's version is used.
                if (response.isSuccessful() && !ObjectUtils.isEmpty(response.body())) {
                    List<VersionsItem> versionList = response.body();
                    version = versionList.get(0).getVersion();
                }
                showAppVersion(version);
            }

            @Override
            public void onFailure(Call<List<VersionsItem>> call, Throwable e) {
                // A network failure is handled the same way as an empty or unsuccessful response.
                showAppVersion("");
            }
        });

    }

    /**
     * 앱 버전정보를 화면에 보여준다.
     *
     * @param version 스토어 최신 버전
     */
    private void showAppVersion(String version) {
        // This is the installed version; the version parameter is the store version.
        String appVersion = NormetecPriceApplication.getInstance().getAppVersion();

        //현재버전을 화면에 표시한다.
        mVersionInfo.setText(String.format(FORMAT_VERSION, appVersion, version));

        //업데이트 버튼 활성화 상태를 변경한다.
        if (StringUtils.compareVersion(version, appVersion) > 0) {
            //업데이트 필요
            mUpdate.setTextColor(COLOR_MAIN_BLUE);
            mLayoutAppVersion.setClickable(true);
        } else {
            //업데이트 불필요
            mUpdate.setTextColor(COLOR_INACTIVE);
            mLayoutAppVersion.setClickable(false);
        }
    }

    //WebCache clear
    private void showClearCacheDialog() {
        CommonDialog dialog = new CommonDialog(this, 0);
        //Cache clear 요청 메세지 다이얼로그 내용
        dialog.setMessage(REMOVE_CACHE_MSG);
        dialog.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cache clearing goes through the static MainWebActivity.activity reference. When
                // that reference is null nothing happens, and the completion toast appears only
                // when clearWebCache returns true.
                if (MainWebActivity.activity != null) {
                    if (MainWebActivity.activity.clearWebCache()) {
                        Toast.makeText(SettingActivity.this, REMOVE_COMPLETE_CACHE_MSG, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        dialog.setNegativeListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Logger.logDebug(screenName, "Cache Clear Cancel");
            }
        });
        // Showing a dialog on a finishing activity can throw, so the dialog is not shown in that
        // case.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    //스토어 앱 페이지 오픈
    private void openAppStore() {
        // storeType 2 tries an app-scheme link and falls back to a web link if starting it throws.
        // Any other value uses the market link, with a Play Store web fallback.
        if (Defaults.storeType == 2) {
            try {
                //원스토어 설치여부 확인
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("onestore://common/product/YOUR_PRODUCT_ID")));
            } catch (Exception e) {
                //원스토어 미설치시 web호출
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://onesto.re/YOUR_PRODUCT_ID")));
                e.printStackTrace();
            }
        } else {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException e) {
                //스토어 앱이 없으면 web호출
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        }

    }
}
