/*
 * Connects a CarPriceRecyclerAdapter.CarPriceViewHolder to the six text views of its row layout
 * and later releases them. The constructor looks each view up by id under the given root and
 * stores it in the matching holder field. unbind may be called at most once after that: it clears
 * the stored target, and a second call throws.
 */
package com.normetec.encarprice.view.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normetec.encarprice.R;

public class CarPriceRecyclerAdapter$CarPriceViewHolder_ViewBinding implements Unbinder {
    private com.normetec.encarprice.view.adapter.CarPriceRecyclerAdapter.CarPriceViewHolder target;

    @UiThread
    public CarPriceRecyclerAdapter$CarPriceViewHolder_ViewBinding(com.normetec.encarprice.view.adapter.CarPriceRecyclerAdapter.CarPriceViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an exception naming the quoted field when the id is
        // missing or the view is not a TextView, so a layout mismatch shows up as soon as the row
        // is created.
        target.typeText = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'typeText'", TextView.class);
        target.modelText = Utils.findRequiredViewAsType(source, R.id.txt_model, "field 'modelText'", TextView.class);
        target.subInfoText = Utils.findRequiredViewAsType(source, R.id.txt_sub_info, "field 'subInfoText'", TextView.class);
        target.priceText = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'priceText'", TextView.class);
        target.newCarPriceText = Utils.findRequiredViewAsType(source, R.id.txt_new_car_price, "field 'newCarPriceText'", TextView.class);
        target.dateText = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'dateText'", TextView.class);
    }

    @Override
    public void unbind() {
        com.normetec.encarprice.view.adapter.CarPriceRecyclerAdapter.CarPriceViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the holder fields is what makes a second unbind call fail at the
        // check above.
        this.target = null;
        target.typeText = null;
        target.modelText = null;
        target.subInfoText = null;
        target.priceText = null;
        target.newCarPriceText = null;
        target.dateText = null;
    }
}
