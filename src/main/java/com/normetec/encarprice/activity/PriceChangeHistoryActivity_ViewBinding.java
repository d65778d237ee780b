/*
 * Binds PriceChangeHistoryActivity's annotated members when the activity calls ButterKnife.bind.
 * The constructor finds the two required views, routes the close image's clicks to target.onClick,
 * and resolves the three colour ints. unbind nulls the view fields and removes the click listener,
 * and it can succeed only once per binding.
 */
package com.normetec.encarprice.activity;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normetec.encarprice.R;

public class PriceChangeHistoryActivity_ViewBinding implements Unbinder {
	private PriceChangeHistoryActivity target;

	/**
	 * Kept only so unbind can detach the listener from the close image.
	 */
	private View viewImageClose;

	@UiThread
	public PriceChangeHistoryActivity_ViewBinding(final PriceChangeHistoryActivity target, View source) {
		this.target = target;

		View view;
		target.mLayoutChangeHistory = Utils.findRequiredViewAsType(source, R.id.layout_change_history, "field 'mLayoutChangeHistory'", LinearLayout.class);
		target.mTextViewPriceChangeCount = Utils.findRequiredViewAsType(source, R.id.text_price_change_count, "field 'mTextViewPriceChangeCount'", TextView.class);
		view = Utils.findRequiredView(source, R.id.image_close, "method 'onClick'");
		viewImageClose = view;
		// The debounced listener forwards the click, and onClick then dispatches on the view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});

		Context context = source.getContext();
		// Resolves the "down" colour from the common text colour resource, matching the annotation
		// on the field.
		target.COLOR_DIFFERENCE_DOWN = ContextCompat.getColor(context, R.color.color_common_text);
		target.COLOR_DIFFERENCE_UP = ContextCompat.getColor(context, R.color.color_difference_up);
		target.COLOR_DIFFERENCE_NONE = ContextCompat.getColor(context, R.color.color_difference_none);
	}

	@Override
	public void unbind() {
		PriceChangeHistoryActivity target = this.target;
		// A second unbind finds target already null and throws rather than silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// The colour ints are left on the target; only view references and the listener are
		// released.
		target.mLayoutChangeHistory = null;
		target.mTextViewPriceChangeCount = null;

		viewImageClose.setOnClickListener(null);
		viewImageClose = null;
	}
}
