/*
 * Connects a CardPagerActivity to its layout. The constructor finds the pager, title, indicator
 * and go-list views, stores them on the activity, and forwards clicks on the go-list and close
 * buttons to its onClick. unbind clears those fields and listeners, and it throws if called a
 * second time.
 */
package com.normetec.encarprice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normetec.encarprice.R;

public class CardPagerActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and that null value marks the binding as already released.
     */
    private CardPagerActivity target;

    private View goListView;
    private View closeView;

    @UiThread
    public CardPagerActivity_ViewBinding(CardPagerActivity target, View source) {
        this.target = target;

        View view;
        target.mSaleCardPager = Utils.findRequiredViewAsType(source, R.id.pager_sale, "field 'mSaleCardPager'", ViewPager.class);
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleText'", TextView.class);
        target.mIndicatorText = Utils.findRequiredViewAsType(source, R.id.txt_indicator, "field 'mIndicatorText'", TextView.class);
        // The go-list button is looked up once as a View, then cast to TextView for the field. The
        // same object receives both the field and the listener.
        view = Utils.findRequiredView(source, R.id.btn_go_list, "field 'mGoListButton' and method 'onClick'");
        target.mGoListButton = Utils.castView(view, R.id.btn_go_list, "field 'mGoListButton'", TextView.class);
        goListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The close button has no field. closeView holds it only so unbind can detach its
        // listener.
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
        closeView = view;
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
        CardPagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSaleCardPager = null;
        target.mTitleText = null;
        target.mIndicatorText = null;
        target.mGoListButton = null;

        goListView.setOnClickListener(null);
        goListView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
