/*
 * Lists purchase management entries in a RecyclerView with a single row type, 1, whose holder
 * comes from ViewHolderPurchaseInfo.create. onBindViewHolder passes the entry at the row's
 * position to the holder's bind. replaceItems swaps the content in place and redraws the whole
 * list.
 */
package com.normetec.encarprice.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.normetec.encarprice.api.data.PurchaseManageInfo;
import com.normetec.encarprice.b.ObjectUtils;
import com.normetec.encarprice.view.viewholder.BaseViewHolder;
import com.normetec.encarprice.view.viewholder.ViewHolderPurchaseInfo;

import java.util.List;

public class PurchaseInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PurchaseManageInfo> items;
    private Context context;

    public PurchaseInfoAdapter(Context context, List<PurchaseManageInfo> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // A type other than 1 yields a null holder; getItemViewType only returns 1, so that case
        // does not arise here.
        if (viewType == 1) {
            viewHolder = ViewHolderPurchaseInfo.create(parent);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseViewHolder) {
            if (holder.getItemViewType() == 1) {
                ((BaseViewHolder) holder).bind(items.get(position));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reports no rows whenever ObjectUtils.isEmpty judges the list empty.
        return ObjectUtils.isEmpty(items) ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    public void replaceItems(List<PurchaseManageInfo> items) {
        // Clears and refills the same list object that was given to the constructor, so the
        // caller's list changes as well.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

}
