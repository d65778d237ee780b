/*
 * ButterKnife binding for WelcomeActivity. The constructor fills the pager, tab indicator and
 * start-button fields from source and forwards debounced start-button clicks to onClick. unbind
 * clears those fields and the listener, and throws IllegalStateException if it is called again.
 */
package com.normetec.encarprice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normetec.encarprice.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View viewStartButton;

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager_intro, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'mTabLayout'", TabLayout.class);
    // One lookup serves both the field and the click binding, which is why the error description
    // names both.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'mStartButton' and method 'onClick'");
    target.mStartButton = Utils.castView(view, R.id.btn_start, "field 'mStartButton'", TextView.class);
    viewStartButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails at the check above.
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.mStartButton = null;

    viewStartButton.setOnClickListener(null);
    viewStartButton = null;
  }
}
