/*
 * Connects a ViewHolderPurchaseInfo to its inflated row: the constructor looks up the six text
 * views by id and loads three string arrays from resources, and unbind clears the view fields. A
 * binding can be unbound only once.
 */
package com.normetec.encarprice.view.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normetec.encarprice.R;

public class ViewHolderPurchaseInfo_ViewBinding implements Unbinder {
    private ViewHolderPurchaseInfo target;

    @UiThread
    public ViewHolderPurchaseInfo_ViewBinding(ViewHolderPurchaseInfo target, View source) {
        this.target = target;

        // Each lookup requires the id to exist in the row and be a TextView; otherwise ButterKnife
        // throws with the quoted field name.
        target.mDayNumber = Utils.findRequiredViewAsType(source, R.id.text_day_number, "field 'mDayNumber'", TextView.class);
        target.mDay = Utils.findRequiredViewAsType(source, R.id.text_day, "field 'mDay'", TextView.class);
        target.mModel = Utils.findRequiredViewAsType(source, R.id.text_model, "field 'mModel'", TextView.class);
        target.mAccomplish = Utils.findRequiredViewAsType(source, R.id.text_accomplish, "field 'mAccomplish'", TextView.class);
        target.mDealer = Utils.findRequiredViewAsType(source, R.id.text_dealer, "field 'mDealer'", TextView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'mPrice'", TextView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        // Arrays come from the row's context resources, so they follow the current locale and
        // configuration.
        target.mArrayCalendarDay = res.getStringArray(R.array.calendarDay);
        target.mArrayPurchaseChannel = res.getStringArray(R.array.purchaseChannel);
        target.mArrayPurchaseChannelEng = res.getStringArray(R.array.purchaseChannel_Eng);
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewHolderPurchaseInfo target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are cleared; the string arrays stay on the holder.
        target.mDayNumber = null;
        target.mDay = null;
        target.mModel = null;
        target.mAccomplish = null;
        target.mDealer = null;
        target.mPrice = null;
    }
}
