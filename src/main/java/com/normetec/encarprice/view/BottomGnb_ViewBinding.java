/*
 * Binds BottomGnb to its layout. The constructor looks up the three tab views in source, casts
 * them into the target's fields and keeps a reference to each. It also gives each tab a debouncing
 * click listener that forwards to the target's onClick. unbind undoes all of this once, clearing
 * the fields and removing the listeners; calling it a second time throws.
 */
package com.normetec.encarprice.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.normetec.encarprice.R;

public class BottomGnb_ViewBinding implements Unbinder {

	private BottomGnb target;

	/**
	 * Kept so unbind can still detach the click listeners after the target's fields have been
	 * nulled.
	 */
	private View calculateView;
	private View manageView;
	private View settingView;

	@UiThread
	public BottomGnb_ViewBinding(BottomGnb target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is not found under source; the description string
		// names the field and method in that error.
		view = butterknife.internal.Utils.findRequiredView(source, R.id.layout_bottom_gnb_calculate, "field 'mCalculate' and method 'onClick'");
		target.mCalculate = butterknife.internal.Utils.castView(view, R.id.layout_bottom_gnb_calculate, "field 'mCalculate'", LinearLayout.class);
		calculateView = view;
		// The debouncing listener suppresses rapid repeated clicks, so a quick double tap does not
		// start the same screen twice.
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		view = butterknife.internal.Utils.findRequiredView(source, R.id.layout_bottom_gnb_manage, "field 'mManage' and method 'onClick'");
		target.mManage = butterknife.internal.Utils.castView(view, R.id.layout_bottom_gnb_manage, "field 'mManage'", LinearLayout.class);
		manageView = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		view = butterknife.internal.Utils.findRequiredView(source, R.id.layout_bottom_gnb_setting, "field 'mSetting' and method 'onClick'");
		target.mSetting = butterknife.internal.Utils.castView(view, R.id.layout_bottom_gnb_setting, "field 'mSetting'", LinearLayout.class);
		settingView = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		BottomGnb target = this.target;
		// A second unbind finds target already null and throws instead of touching views that were
		// already released.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mCalculate = null;
		target.mManage = null;
		target.mSetting = null;

		calculateView.setOnClickListener(null);
		calculateView = null;
		manageView.setOnClickListener(null);
		manageView = null;
		settingView.setOnClickListener(null);
		settingView = null;
	}
}
