/*
 * Fills the view holder's five text fields with views looked up by id in an inflated sale-card
 * item, and empties those fields again on unbind. The constructor must run on the UI thread
 * against the item's root view. After unbind the binding holds no target.
 */
package com.normetec.encarprice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normetec.encarprice.R;

public class SaleCardPagerAdapter$SaleCardViewHolder_ViewBinding implements Unbinder {
  private SaleCardPagerAdapter.SaleCardViewHolder target;

  @UiThread
  public SaleCardPagerAdapter$SaleCardViewHolder_ViewBinding(SaleCardPagerAdapter.SaleCardViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife throws if a view is missing or is not a TextView, and uses the quoted field name
    // in the message.
    target.modelTextView = Utils.findRequiredViewAsType(source, R.id.txt_model, "field 'modelTextView'", TextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'priceTextView'", TextView.class);
    target.subInfoTextView = Utils.findRequiredViewAsType(source, R.id.txt_sub_info, "field 'subInfoTextView'", TextView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.txt_date_info, "field 'dateText'", TextView.class);
    target.goListBtn = Utils.findRequiredViewAsType(source, R.id.btn_go_list, "field 'goListBtn'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SaleCardPagerAdapter.SaleCardViewHolder target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so a repeated call is caught by the
    // check above.
    this.target = null;

    target.modelTextView = null;
    target.priceTextView = null;
    target.subInfoTextView = null;
    target.dateText = null;
    target.goListBtn = null;
  }
}
