/*
 * Raises and optionally enlarges the two cards on either side of a ViewPager drag, in proportion
 * to how far the drag has gone. The constructor registers the listener with the pager. After that,
 * each onPageScrolled call reads the page count, the base elevation and the live card views from
 * the CardViewProvider. lastPositionOffset carries the previous offset from one scroll callback to
 * the next so the drag direction can be found.
 */
package com.normetec.encarprice.adapter;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

public class CardPageChangeListener implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {
    private ViewPager viewPager;
    /**
     * Offset from the last in-range scroll callback, starting at 0; it is compared with the new
     * offset to tell the drag direction.
     */
    private float lastPositionOffset;
    private CardViewProvider cardProvider;
    /**
     * When true, scroll callbacks also scale the two cards; otherwise only their elevation
     * changes.
     */
    private boolean scaleEnabled;

    public CardPageChangeListener(ViewPager viewPager, CardViewProvider cardProvider) {
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(this);
        this.cardProvider = cardProvider;
    }

    @Override
    public void transformPage(View view, float position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        float elevation = cardProvider.getCardElevation();

        int leftPosition;
        int rightPosition;
        float leftFactor;
        float rightFactor;

        // A falling offset means the drag is heading back toward page position.
        boolean slideLeft = lastPositionOffset > positionOffset;

        // Both branches give page position the factor 1 - offset and page position + 1 the factor
        // offset; only the left/right labels swap.
        if (slideLeft) {
            leftPosition = position + 1;
            rightPosition = position;
            rightFactor = 1 - positionOffset;
        } else {
            leftPosition = position;
            rightPosition = position + 1;
            rightFactor = positionOffset;
        }
        // The two factors always sum to 1, so one card gains exactly what the other loses.
        // Example: offset 0.3 rising gives position a factor of 0.7 and position + 1 a factor of
        // 0.3.
        leftFactor = 1 - rightFactor;

        // On the last page position + 1 is out of range, so nothing is changed and
        // lastPositionOffset is not updated.
        if (rightPosition <= cardProvider.getCount() - 1 && leftPosition <= cardProvider.getCount() - 1) {
            CardView leftCard = cardProvider.getCardView(leftPosition);

            // Pages that have not been instantiated, or have been destroyed, have a null slot and
            // are skipped.
            if (leftCard != null) {
                if (scaleEnabled)
                {
                    leftCard.setScaleX((float) (1 + leftFactor * 0.1));
                    leftCard.setScaleY((float) (1 + leftFactor * 0.1));
                }

                // Elevation runs from base at factor 0 to 8 × base at factor 1. With base 2 and
                // factor 0.7 this gives 2 + 0.7 × 14 = 11.8, and the scale is 1.07.
                leftCard.setCardElevation(elevation + leftFactor * (elevation * 7));
            }
            CardView rightCard = cardProvider.getCardView(rightPosition);

            if (rightCard != null) {
                if(scaleEnabled){
                    rightCard.setScaleX((float) (1 + rightFactor * 0.1));
                    rightCard.setScaleY((float) (1 + rightFactor * 0.1));
                }

                rightCard.setCardElevation(elevation + rightFactor * (elevation * 7));
            }

            lastPositionOffset = positionOffset;
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
