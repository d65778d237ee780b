/*
 * ButterKnife binding for SettingActivity, built when SettingActivity calls ButterKnife.bind. The
 * constructor looks up each required view in source and casts it into the activity's fields. It
 * attaches debounced listeners that forward taps on five ids to onClick, and it loads the colour
 * and string resources into the constant-named fields. unbind undoes the view fields and
 * listeners, and a second call throws IllegalStateException.
 */
package com.normetec.encarprice.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normetec.encarprice.R;
import com.normetec.encarprice.view.BottomGnb;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a repeated unbind is detected.
   */
  private SettingActivity target;

  /**
   * Kept only so unbind can detach the listener; the other view fields play the same role for
   * their ids.
   */
  private View viewAccountInfo;

  private View viewSwitchPushAlert;

  private View viewRemoveCache;

  private View viewPushAlert;

  private View viewAppVersion;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is missing
    // from the layout, so every id here must exist in activity_setting.
    view = Utils.findRequiredView(source, R.id.layout_account_info, "field 'mLayoutAccountInfo' and method 'onClick'");
    target.mLayoutAccountInfo = Utils.castView(view, R.id.layout_account_info, "field 'mLayoutAccountInfo'", ConstraintLayout.class);
    viewAccountInfo = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable step, posted to the
    // main thread, has run, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTextViewLoginState = Utils.findRequiredViewAsType(source, R.id.text_login_state, "field 'mTextViewLoginState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_push_alert, "field 'mSwitchPushAlert' and method 'onClick'");
    target.mSwitchPushAlert = Utils.castView(view, R.id.switch_push_alert, "field 'mSwitchPushAlert'", SwitchCompat.class);
    viewSwitchPushAlert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_app_version, "field 'mLayoutAppVersion' and method 'onClick'");
    target.mLayoutAppVersion = Utils.castView(view, R.id.layout_app_version, "field 'mLayoutAppVersion'", ConstraintLayout.class);
    viewAppVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mVersionInfo = Utils.findRequiredViewAsType(source, R.id.text_version_info, "field 'mVersionInfo'", TextView.class);
    target.mUpdate = Utils.findRequiredViewAsType(source, R.id.text_update, "field 'mUpdate'", TextView.class);
    target.mBottomGnb = Utils.findRequiredViewAsType(source, R.id.layout_bottom_gnb, "field 'mBottomGnb'", BottomGnb.class);
    // layout_push_alert and text_remove_cache only get listeners, because the activity declares no
    // field for them.
    view = Utils.findRequiredView(source, R.id.layout_push_alert, "method 'onClick'");
    viewPushAlert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_remove_cache, "method 'onClick'");
    viewRemoveCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // Colours and strings are read from the source view's context, which for an activity binding
    // is the activity itself.
    target.COLOR_MAIN_BLUE = ContextCompat.getColor(context, R.color.color_main_blue);
    target.COLOR_INACTIVE = ContextCompat.getColor(context, R.color.color_inactive);
    target.TEXT_LOGIN = res.getString(R.string.txt_login);
    target.TEXT_LOGOUT = res.getString(R.string.txt_logout);
    target.FORMAT_VERSION = res.getString(R.string.txt_version);
    target.REMOVE_CACHE_MSG = res.getString(R.string.cache_remove_msg);
    target.REMOVE_COMPLETE_CACHE_MSG = res.getString(R.string.cash_remove_complete_msg);
    target.LOGOUT_MSG = res.getString(R.string.logout_message);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the colour and string fields keep their values.
    target.mLayoutAccountInfo = null;
    target.mTextViewLoginState = null;
    target.mSwitchPushAlert = null;
    target.mLayoutAppVersion = null;
    target.mVersionInfo = null;
    target.mUpdate = null;
    target.mBottomGnb = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // target.
    viewAccountInfo.setOnClickListener(null);
    viewAccountInfo = null;
    viewSwitchPushAlert.setOnClickListener(null);
    viewSwitchPushAlert = null;
    viewAppVersion.setOnClickListener(null);
    viewAppVersion = null;
    viewPushAlert.setOnClickListener(null);
    viewPushAlert = null;
    viewRemoveCache.setOnClickListener(null);
    viewRemoveCache = null;
  }
}
