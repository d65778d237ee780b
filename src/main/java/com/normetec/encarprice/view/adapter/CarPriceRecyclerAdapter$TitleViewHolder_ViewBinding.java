/*
 * Binds the title holder's title and no-data text views by id from their row layout, failing on a
 * missing or mistyped view. unbind nulls both fields and the target, so the holder stops referring
 * to the row views, and a second unbind throws.
 */
package com.normetec.encarprice.view.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normetec.encarprice.R;

public class CarPriceRecyclerAdapter$TitleViewHolder_ViewBinding implements Unbinder {
    private com.normetec.encarprice.view.adapter.CarPriceRecyclerAdapter.TitleViewHolder target;

    @UiThread
    public CarPriceRecyclerAdapter$TitleViewHolder_ViewBinding(com.normetec.encarprice.view.adapter.CarPriceRecyclerAdapter.TitleViewHolder target, View source) {
        this.target = target;
        target.titleText = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titleText'", TextView.class);
        target.noDataText = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'noDataText'", TextView.class);
    }

    @Override
    public void unbind() {
        com.normetec.encarprice.view.adapter.CarPriceRecyclerAdapter.TitleViewHolder target = this.target;
        // A null target means an earlier unbind already cleared these bindings.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.titleText = null;
        target.noDataText = null;
    }
}
