/*
 * ButterKnife view binding for MainWebActivity: the constructor finds the bottom bar by id and
 * stores it in the activity's field, failing if it is absent, and unbind nulls the field again.
 */
package com.normetec.encarprice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normetec.encarprice.R;
import com.normetec.encarprice.view.BottomGnb;

public class MainWebActivity_ViewBinding implements Unbinder {
    private MainWebActivity activity;

    @UiThread
    public MainWebActivity_ViewBinding(MainWebActivity activity, View source) {
        this.activity = activity;
        activity.mLayoutBottomGnb = Utils.findRequiredViewAsType(source, R.id.layout_bottom_gnb, "field 'mLayoutBottomGnb'", BottomGnb.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainWebActivity activity = this.activity;
        // unbind may run only once; a second call throws because the activity reference is already
        // cleared.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.mLayoutBottomGnb = null;
    }
}
