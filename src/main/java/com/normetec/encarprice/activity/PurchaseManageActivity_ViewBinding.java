/*
 * Binds PurchaseManageActivity's annotated members. The constructor finds six required views and
 * gives the left arrow, right arrow and search image debounced listeners. All three call the
 * single target.onClick, which dispatches on the view id. It also loads the two string arrays that
 * initViews reads. unbind nulls the view fields and detaches the three listeners, and it works
 * only once.
 */
package com.normetec.encarprice.activity;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normetec.encarprice.R;
import com.normetec.encarprice.view.BottomGnb;
import com.normetec.encarprice.view.SortTypeSpinner;

public class PurchaseManageActivity_ViewBinding implements Unbinder {
	private PurchaseManageActivity target;

	/**
	 * These three references exist only so unbind can remove the listeners from the views that
	 * received them.
	 */
	private View viewImageArrowLeft;
	private View viewImageArrowRight;
	private View viewImageSearch;

	@UiThread
	public PurchaseManageActivity_ViewBinding(final PurchaseManageActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws if the id is missing from the inflated layout or the view
		// has another type. The quoted description names the field in that error.
		target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
		target.mTextViewDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'mTextViewDate'", TextView.class);
		target.mSpinnerAccomplished = Utils.findRequiredViewAsType(source, R.id.spinner_accomplished, "field 'mSpinnerAccomplished'", SortTypeSpinner.class);
		target.mSpinnerOrderType = Utils.findRequiredViewAsType(source, R.id.spinner_order_type, "field 'mSpinnerOrderType'", SortTypeSpinner.class);
		target.mBottomGnb = Utils.findRequiredViewAsType(source, R.id.layout_bottom_gnb, "field 'mBottomGnb'", BottomGnb.class);
		target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
		view = Utils.findRequiredView(source, R.id.image_arrow_left, "method 'onClick'");
		viewImageArrowLeft = view;
		// DebouncingOnClickListener shares one enabled flag across all such listeners, so a second
		// tap arriving before the first is re-enabled on the main thread is dropped.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.image_arrow_right, "method 'onClick'");
		viewImageArrowRight = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.image_search, "method 'onClick'");
		viewImageSearch = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});

		// The arrays are filled during binding. onCreate binds before initViews, so index 0 is
		// available when initViews reads it.
		Resources res = source.getContext().getResources();
		target.mArrayOrderType = res.getStringArray(R.array.sortType_Eng);
		target.mArrayAccomplished = res.getStringArray(R.array.sortTypeAccomplished_Eng);
	}

	@Override
	public void unbind() {
		PurchaseManageActivity target = this.target;
		// Calling unbind twice throws, because target was cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// The string arrays are not nulled; they hold no view references.
		target.mRecyclerview = null;
		target.mTextViewDate = null;
		target.mSpinnerAccomplished = null;
		target.mSpinnerOrderType = null;
		target.mBottomGnb = null;
		target.mEditSearch = null;

		// Removing each listener drops the closure that holds the activity, so the views no longer
		// reference it.
		viewImageArrowLeft.setOnClickListener(null);
		viewImageArrowLeft = null;
		viewImageArrowRight.setOnClickListener(null);
		viewImageArrowRight = null;
		viewImageSearch.setOnClickListener(null);
		viewImageSearch = null;
	}
}
