/*
 * Binds CalculatorView to its layout. The constructor finds each required view in source, assigns
 * the ten bound fields and attaches listeners: price-field touches forward to the target's
 * onTouch, and minus and plus clicks forward to its onClick. It keeps the three views with
 * listeners so that unbind can remove those listeners after nulling the target's fields. unbind
 * may run only once per binding; a second call throws.
 */
package com.normetec.encarprice.view;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.normetec.encarprice.R;

public class CalculatorView_ViewBinding implements Unbinder {

	private CalculatorView target;

	private View priceEditView;
	private View minusView;
	private View plusView;

	/**
	 * Lint warns about touch listeners that never call performClick; the annotation silences that
	 * warning for this constructor.
	 */
	@SuppressLint("ClickableViewAccessibility")
	@UiThread
	public CalculatorView_ViewBinding(CalculatorView target, View source) {
		this.target = target;

		View view;
		view = butterknife.internal.Utils.findRequiredView(source, R.id.edit_price, "field 'mPriceEdit' and method 'onTouch'");
		target.mPriceEdit = butterknife.internal.Utils.castView(view, R.id.edit_price, "field 'mPriceEdit'", PriceEditText.class);
		priceEditView = view;
		// A plain touch listener, not a debounced one, so the target's return value decides
		// whether the price field's own touch handling also runs.
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View touchedView, MotionEvent event) {
				return target.onTouch(touchedView, event);
			}
		});
		// findRequiredViewAsType finds and casts in one step, and throws if the id is missing or
		// the view has another type.
		target.mTitleText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_title_calc, "field 'mTitleText'", TextView.class);
		target.mMaxInfoView = butterknife.internal.Utils.findRequiredView(source, R.id.layout_info_max, "field 'mMaxInfoView'");
		target.mMinInfoView = butterknife.internal.Utils.findRequiredView(source, R.id.layout_info_min, "field 'mMinInfoView'");
		target.mMinPriceInfoText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_price_min, "field 'mMinPriceInfoText'", TextView.class);
		target.mMaxPriceInfoText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_price_max, "field 'mMaxPriceInfoText'", TextView.class);
		target.mBottomMenuLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_menu_bottom, "field 'mBottomMenuLayout'", LinearLayout.class);
		target.mUnitInfoTxt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_info_unit, "field 'mUnitInfoTxt'", TextView.class);
		view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_minus, "field 'mMinusButton' and method 'onClick'");
		// Both buttons are bound as plain View, so no cast is needed.
		target.mMinusButton = view;
		minusView = view;
		// Debounced, so a burst of taps does not fire several increase or decrease callbacks at
		// once.
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_plus, "field 'mPlusBtn' and method 'onClick'");
		target.mPlusBtn = view;
		plusView = view;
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
		CalculatorView target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first makes any later unbind fail at the check above.
		this.target = null;

		target.mPriceEdit = null;
		target.mTitleText = null;
		target.mMaxInfoView = null;
		target.mMinInfoView = null;
		target.mMinPriceInfoText = null;
		target.mMaxPriceInfoText = null;
		target.mBottomMenuLayout = null;
		target.mUnitInfoTxt = null;
		target.mMinusButton = null;
		target.mPlusBtn = null;

		// Listeners are removed through the kept references, because the target's fields are
		// already null at this point.
		priceEditView.setOnTouchListener(null);
		priceEditView = null;
		minusView.setOnClickListener(null);
		minusView = null;
		plusView.setOnClickListener(null);
		plusView = null;
	}
}
