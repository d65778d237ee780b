/*
 * ButterKnife binding for SortTypeSpinner that resolves the main blue color resource into the
 * spinner's COLOR_MAIN_BLUE field.
 */
package com.normetec.encarprice.view;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;

import com.normetec.encarprice.R;

public class SortTypeSpinner_ViewBinding implements Unbinder {
	@Deprecated
	@UiThread
	public SortTypeSpinner_ViewBinding(SortTypeSpinner target, View source) {
		this(target, source.getContext());
	}

	@UiThread
	public SortTypeSpinner_ViewBinding(SortTypeSpinner target, Context context) {
		target.COLOR_MAIN_BLUE = ContextCompat.getColor(context,
				R.color.color_main_blue);
	}

	/**
	 * Nothing needs releasing, because only a color value was stored.
	 */
	@Override
	public void unbind() {
	}
}
