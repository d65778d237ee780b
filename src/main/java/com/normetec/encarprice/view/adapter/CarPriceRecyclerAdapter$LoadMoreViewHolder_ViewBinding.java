/*
 * Fills in the load-more holder's text view and progress bar from its row layout, and clears them
 * again on unbind. Each lookup is by id under the given root view and fails if the id is missing
 * or the view is another widget type. unbind throws when called a second time, because the first
 * call already cleared the target.
 */
package com.normetec.encarprice.view.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normetec.encarprice.R;

public class CarPriceRecyclerAdapter$LoadMoreViewHolder_ViewBinding implements Unbinder {
    private com.normetec.encarprice.view.adapter.CarPriceRecyclerAdapter.LoadMoreViewHolder target;

    @UiThread
    public CarPriceRecyclerAdapter$LoadMoreViewHolder_ViewBinding(com.normetec.encarprice.view.adapter.CarPriceRecyclerAdapter.LoadMoreViewHolder target, View source) {
        this.target = target;
        target.loadMoreText = Utils.findRequiredViewAsType(source, R.id.txt_load_more, "field 'loadMoreText'", TextView.class);
        // The second lookup must find a ProgressBar, not a TextView, or creating the row fails.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        com.normetec.encarprice.view.adapter.CarPriceRecyclerAdapter.LoadMoreViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.loadMoreText = null;
        target.progressBar = null;
    }
}
