/*
 * Connects a CalcResultActivity to its layout. The constructor looks up each required view under
 * the given source view and stores it in the activity's fields. Clicks on the expand, back and
 * save buttons all go to the activity's single onClick. unbind reverses this by clearing those
 * fields and detaching the three listeners, and it may run only once per binding instance.
 */
package com.normetec.encarprice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normetec.encarprice.R;
import com.normetec.encarprice.view.CalculatorTutorialView;
import com.normetec.encarprice.view.CalculatorView;

public class CalcResultActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    private CalcResultActivity target;

    /**
     * These are kept only so unbind can remove the click listeners. The back and save buttons have
     * no field on the activity.
     */
    private View expandView;
    private View backView;
    private View saveView;

    @UiThread
    public CalcResultActivity_ViewBinding(CalcResultActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws if the id is missing from source, or for the AsType form
        // if the view has the wrong type. The quoted text names the field or method in that error
        // message.
        target.mSellCalculatorLayout = Utils.findRequiredView(source, R.id.view_calc_sale, "field 'mSellCalculatorLayout'");
        target.mSellCalculatorView = Utils.findRequiredViewAsType(source, R.id.calculator_sell, "field 'mSellCalculatorView'", CalculatorView.class);
        target.mPurchaseCalculatorView = Utils.findRequiredViewAsType(source, R.id.calculator_purchase, "field 'mPurchaseCalculatorView'", CalculatorView.class);
        target.mMarginCalculatorView = Utils.findRequiredViewAsType(source, R.id.calculator_margin, "field 'mMarginCalculatorView'", CalculatorView.class);
        target.mNumberPlateTextView = Utils.findRequiredViewAsType(source, R.id.txt_number_plate, "field 'mNumberPlateTextView'", TextView.class);
        target.mModelTextView = Utils.findRequiredViewAsType(source, R.id.txt_model_car, "field 'mModelTextView'", TextView.class);
        target.mModelMultilineTextView = Utils.findRequiredViewAsType(source, R.id.txt_model_car_multiline, "field 'mModelMultilineTextView'", TextView.class);
        target.mInfoTextView = Utils.findRequiredViewAsType(source, R.id.txt_info_second_line, "field 'mInfoTextView'", TextView.class);
        // The expand button is both a field and a click target. It is found once as a plain View,
        // cast for the field, and then given the listener.
        view = Utils.findRequiredView(source, R.id.btn_expand, "field 'mExpandTitleButton' and method 'onClick'");
        target.mExpandTitleButton = Utils.castView(view, R.id.btn_expand, "field 'mExpandTitleButton'", ImageButton.class);
        expandView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession. All
        // three buttons forward to the same onClick, which has to tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mTitleLayout'", RelativeLayout.class);
        target.mTutorialView = Utils.findRequiredViewAsType(source, R.id.view_tutorial, "field 'mTutorialView'", CalculatorTutorialView.class);
        target.mCarPriceRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_car_price, "field 'mCarPriceRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CalcResultActivity target = this.target;
        // A repeat call throws rather than being ignored, because every field below would already
        // be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSellCalculatorLayout = null;
        target.mSellCalculatorView = null;
        target.mPurchaseCalculatorView = null;
        target.mMarginCalculatorView = null;
        target.mNumberPlateTextView = null;
        target.mModelTextView = null;
        target.mModelMultilineTextView = null;
        target.mInfoTextView = null;
        target.mExpandTitleButton = null;
        target.mTitleLayout = null;
        target.mTutorialView = null;
        target.mCarPriceRecyclerView = null;

        // Listeners are cleared before the references are dropped. Otherwise the views would keep
        // holding the anonymous listeners, which capture the activity.
        expandView.setOnClickListener(null);
        expandView = null;
        backView.setOnClickListener(null);
        backView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
