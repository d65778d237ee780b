/*
 * Supplies a card pager's base elevation, page count and live card views by position.
 */
package com.normetec.encarprice.adapter;

import android.support.v7.widget.CardView;

public interface CardViewProvider
{
    float getCardElevation();
    CardView getCardView(int position);
    int getCount();
}
