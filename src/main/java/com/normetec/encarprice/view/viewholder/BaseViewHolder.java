/*
 * Base for RecyclerView holders that fill their views from one item of type T, which each subclass
 * does in bind.
 */
package com.normetec.encarprice.view.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T item);
}
