/*
 * Runs the login screen: it starts on a splash layout and either tries an auto-login with the
 * saved credentials or, after two seconds, transitions to the login form and binds its views. Each
 * login first asks the dealer-check API about the ID, and only an approved used-car dealer moves
 * on to LoginTask, which runs LoginManager's login in the background and then its
 * handleLoginResult; onLoginSuccess and showError are this activity's LoginCallback side. Form
 * views are bound only once the form is shown, so a null mAutoLoginCheck marks the auto-login path
 * and decides whether errors appear inline or as a toast followed by a fall back to the form.
 */
package com.normetec.encarprice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import android.transition.Scene;
import android.transition.TransitionInflater;
import android.transition.TransitionManager;
import com.normetec.encarprice.NormetecPriceApplication;
import com.normetec.encarprice.R;
import com.normetec.encarprice.api.data.DealerCheckInfo;
import com.normetec.encarprice.b.a.CommonDialog;
import com.normetec.encarprice.c.LoginManager;
import com.normetec.encarprice.f.AuthUtils;
import com.normetec.encarprice.f.NetworkUtils;
import com.normetec.encarprice.f.PreferenceHelper;
import com.normetec.encarprice.f.StringUtils;
import com.normetec.encarprice.view.ToastHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.lang.ref.WeakReference;

public class LoginActivity extends BaseActivity implements LoginManager.LoginCallback {
    Context context;
    /**
     * Holds the delayed switch from splash to form; onDestroy clears its queue so the switch never
     * runs on a destroyed activity.
     */
    private final Handler splashHandler = new Handler();

    /**
     * These fields stay null until ButterKnife.bind runs after the form scene is shown; on the
     * auto-login path they may never be bound.
     */
    @BindView(R.id.edit_id) EditText mIdEdit;
    @BindView(R.id.field_id) View mIdField;
    @BindView(R.id.edit_password) EditText mPasswordEdit;
    @BindView(R.id.field_password) View mPasswordField;
    @BindView(R.id.txt_warn_id) TextView mIdWarnText;
    @BindView(R.id.txt_warn_password) TextView mPasswordWarnText;
    @BindView(R.id.check_auto_login) CheckBox mAutoLoginCheck;

    @BindView(R.id.layout_main) View mMainView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The exit dialog is shown over the screen, but the splash layout is still set and login
        // is still attempted below it.
        if(!NetworkUtils.isNetworkAvailable(context)){
            showExitDialog();
        }
        setContentView(R.layout.layout_splash);

        // Auto-login with the stored credentials
        boolean autoLoginEnabled = PreferenceHelper.getStringOrDefault(context, "autologin", "N").equals("Y");

        // Only the exact value "Y" enables it, and a missing preference reads as "N"; the stored
        // password is passed as saved, without the encryptAes step the manual form applies.
        if(autoLoginEnabled == true) {
            attemptLogin(
                    PreferenceHelper.getString(context, "id"),
                    PreferenceHelper.getString(context, "pswd"),
                    true);
        }else{
            // Without auto-login, the form simply appears after the splash delay.
            showSplashThenLogin();
        }
    }

    private void showSplashThenLogin(){
        ViewGroup transitionRoot = findViewById(R.id.root_splash);
        // The scene inflates activity_login into the splash root only when transitioned to, so the
        // form's views do not exist before transitionTo.
        final Scene scene = Scene.getSceneForLayout(transitionRoot, R.layout.activity_login, this);
        final TransitionManager transitionManager = TransitionInflater.from(this).inflateTransitionManager(R.transition.home_transition_manager, transitionRoot);
        // Each call queues one more switch; with the 2000 ms delay the splash stays two seconds
        // before the form.
        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                transitionManager.transitionTo(scene);
                // Binding must come after transitionTo because the form's views exist only then,
                // and bindListeners dereferences the bound fields, so it must come last.
                ButterKnife.bind(LoginActivity.this);
                bindListeners();
            }
        }, 2000);
    }

    /**
     * Highlights the ID or password row white while its field has focus and dims it otherwise, and
     * hides the keyboard when a touch on the main layout ends.
     */
    void bindListeners() {
        mIdEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mIdField.setBackgroundColor(getResources().getColor(R.color.color_white));
                } else {
                    mIdField.setBackgroundColor(getResources().getColor(R.color.clear_white));
                }
            }
        });
        mPasswordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mPasswordField.setBackgroundColor(getResources().getColor(R.color.color_white));
                } else {
                    mPasswordField.setBackgroundColor(getResources().getColor(R.color.clear_white));
                }
            }
        });

        mMainView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_UP:
                        hideKeyboard();
                        break;
                }
                // Returning false leaves the touch unconsumed, so other handling of the same event
                // still proceeds.
                return false;
            }
        });
    }

    /**
     * Dispatches the three clickable views; the login button validates input before any network
     * call.
     */
    @OnClick({R.id.btn_login, R.id.txt_agreement, R.id.txt_inquiry})
    void onClick(View v){
        switch (v.getId()) {
            case R.id.btn_login:

                // Both warnings are cleared first so only the current attempt's message stays
                // visible.
                mIdWarnText.setVisibility(View.GONE);
                mPasswordWarnText.setVisibility(View.GONE);

                // The ID is trimmed but the password is not, so a password of only spaces passes
                // the empty check.
                String id = mIdEdit.getText().toString().trim();
                String password = mPasswordEdit.getText().toString();
                // An ID typed as "  dealer01 " becomes "dealer01" (8 characters) and passes; an
                // empty ID or one over 20 characters shows the ID warning instead.
                if (id.equals("") || id.length() > 20) {
                    mIdWarnText.setVisibility(View.VISIBLE);
                    mIdWarnText.setText(R.string.txt_warn_input_id);
                } else if (password.equals(""))  {
                    mPasswordWarnText.setVisibility(View.VISIBLE);
                    mPasswordWarnText.setText(R.string.txt_warn_input_password);
                } else {
                    // autoLogin false routes any dealer-check error to the inline ID warning.
                    attemptLogin(
                            id,
                            AuthUtils.encryptAes(password),
                            false);
                }
                break;
            case R.id.txt_agreement:
                // Agreement and inquiry both open MainWebActivity with a page address in the
                // ACTION_VIEW_URL extra, differing only in the method parameter.
                Intent agreementIntent = new Intent(this, MainWebActivity.class);
                agreementIntent.putExtra("ACTION_VIEW_URL", "https://m.dealer-site.example/pc/purchase_agree.do?method=term");
                startActivity(agreementIntent);
                break;
            case R.id.txt_inquiry:
                Intent inquiryIntent = new Intent(this, MainWebActivity.class);
                inquiryIntent.putExtra("ACTION_VIEW_URL", "https://m.dealer-site.example/pc/purchase_agree.do?method=inquiry");
                startActivity(inquiryIntent);
                break;
        }
    }


    private void hideKeyboard() {
        // With nothing focused there is no window token to pass, so the keyboard is left as is.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Checks the dealer status for the ID, then either starts LoginTask or shows why login cannot
     * proceed. The loading dialog shown here is hidden on every error branch; on the approved
     * branch it is left for LoginTask to hide.
     */
    private void attemptLogin(String id, String password, boolean autoLogin) {
        showLoadingDialog();
        NormetecPriceApplication.getInstance().getNormetecApi().checkDealerId(id).enqueue(new Callback<DealerCheckInfo>() {
                  @Override
                  public void onResponse(Call<DealerCheckInfo> call, Response<DealerCheckInfo> response) {
                      // -1 means no message to show; every branch that sets a resource ID here
                      // also hides the loading dialog.
                      int errorMsg = -1;
                      if (response.isSuccessful()) {
                          DealerCheckInfo info = response.body();
                          if (info == null) {
                              errorMsg = R.string.login_message_error;
                              hideLoadingDialog();
                          } else {
                              // A null state becomes empty and falls to the default error instead
                              // of throwing in the switch.
                              String state = StringUtils.nullToEmpty(info.getState());
                              switch (state) {
                                  case "APPROVAL":
                                      // Only APPROVAL with the used-car flag set continues to the
                                      // actual login; approval without it is reported like an
                                      // unknown dealer.
                                      if(info.isUsedCarYn())
                                          new LoginTask(LoginActivity.this, id, password).execute();
                                      else{
                                          errorMsg = R.string.login_message_error_no_dealer;
                                          hideLoadingDialog();
                                      }
                                      break;
                                  case "WAIT":
                                      errorMsg = R.string.login_message_error_id_waiting;
                                      hideLoadingDialog();
                                      break;
                                  case "STOP":
                                      errorMsg = R.string.login_message_error_id_stop;
                                      hideLoadingDialog();
                                      break;
                                  default:
                                      errorMsg = R.string.login_message_error;
                                      hideLoadingDialog();
                                      break;
                              }
                          }
                      } else {
                          // Any unsuccessful HTTP reply is reported as no such dealer.
                          errorMsg = R.string.login_message_error_no_dealer;
                          hideLoadingDialog();
                      }
                      if (errorMsg != -1) {
                          // On auto-login the form has not been bound, so the message goes to a
                          // toast and the form is brought up rather than writing to the ID
                          // warning.
                          if(!autoLogin) {
                              mIdWarnText.setVisibility(View.VISIBLE);
                              mIdWarnText.setText(errorMsg);
                          }else{
                              ToastHelper.showToast(context, errorMsg);
                              showSplashThenLogin();
                          }
                      }
                  }

                  @Override
                  public void onFailure(Call<DealerCheckInfo> call, Throwable t) {
                      // A transport failure returns to the form only on auto-login, since on
                      // manual login the form is already showing.
                      t.printStackTrace();
                      hideLoadingDialog();
                      ToastHelper.showToast(context, R.string.network_messag_connect_error);
                      if(autoLogin) {
                          showSplashThenLogin();
                      }
                  }
              });
    }

    /**
     * Static with a weak reference so the queued task does not keep the activity alive; each step
     * does nothing once the activity is gone.
     */
    private static class LoginTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<LoginActivity> activityRef;
        private String id;
        private String password;

        LoginTask(LoginActivity activity, String id, String password) {
            activityRef = new WeakReference<>(activity);
            this.id = id;
            this.password = password;
        }

        @Override
        protected void onPreExecute() {
            LoginActivity activity = activityRef.get();
            if (activity != null) {
                activity.showLoadingDialog();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            LoginActivity activity = activityRef.get();
            if (activity != null) {
                // Runs on a background thread, so the login call does not block the main thread.
                LoginManager.getInstance().login(activity, id, password);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            LoginActivity activity = activityRef.get();
            if (activity != null) {
                // Back on the main thread, the result is handled before the loading dialog left
                // open by attemptLogin is hidden.
                LoginManager.getInstance().handleLoginResult(activity);
                activity.hideLoadingDialog();
            }
        }
    }

    @Override
    public void onLoginSuccess() {
        // A null check box means the form was never bound, so this login came from auto-login and
        // auto-login stays on; otherwise the user's choice is saved.
        LoginManager.getInstance().saveAutoLogin(context, mAutoLoginCheck == null ? true : mAutoLoginCheck.isChecked());

        Intent intent = new Intent(this, MainWebActivity.class);
        // The flags reuse an existing MainWebActivity and drop activities above it; finish removes
        // the login screen so Back does not return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void showError(int messageResourceId) {
        // Same null test as onLoginSuccess: on the auto-login path the saved session is cleared,
        // the error is toasted and the form is shown; on the form the error appears under the
        // password field.
        if(mAutoLoginCheck == null){
            LoginManager.getInstance().clearSession(context);
            ToastHelper.showToast(context, messageResourceId);
            showSplashThenLogin();
        }else{
            mPasswordWarnText.setVisibility(View.VISIBLE);
            mPasswordWarnText.setText(messageResourceId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A switch to the login form still pending on the splash goes with the screen.
        splashHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The dialog cannot be dismissed by Back or an outside touch, so its positive button, which
     * ends the process with System.exit(0), is the only way out.
     */
    private void showExitDialog(){

        CommonDialog exitDialog = new CommonDialog(this, 0);
        exitDialog.setTitleText("알림");
        exitDialog.setMessage(getResources().getString(R.string.network_messag_connect_error));
        exitDialog.setPositiveListener((dialog, which) -> {
            System.exit(0);
        });
        exitDialog.setCancelable(false);
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.show();
    }
}
