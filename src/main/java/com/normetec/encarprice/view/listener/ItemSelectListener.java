/*
 * Callback contract for reporting that the item at a given position was selected.
 */
package com.normetec.encarprice.view.listener;

public interface ItemSelectListener {
    void onItemSelected(int position);
}
