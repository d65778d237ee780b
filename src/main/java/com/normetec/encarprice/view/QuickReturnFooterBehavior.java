/*
 * CoordinatorLayout behavior that slides its child view down out of sight after enough vertical
 * scrolling in one direction and slides it back when scrolling reverses. onNestedPreScroll sums
 * scroll distance per direction in scrollOffset, while hide and show start 200 ms translation
 * animations. The animation listeners keep animState current. isHidden and isShown combine
 * visibility with animState, so an animation already heading to the target state is not restarted.
 */
package com.normetec.encarprice.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

public class QuickReturnFooterBehavior extends CoordinatorLayout.Behavior<View> {

    private static final Interpolator interpolator = new FastOutSlowInInterpolator();
    /**
     * Scroll distance summed since the last change of direction. It is positive while dy is
     * positive and negative while dy is negative.
     */
    private int scrollOffset;
    /**
     * Tracks which animation is running. Only the animation listeners write it.
     */
    private int animState = ANIM_STATE_NONE;

    private static final int ANIM_STATE_NONE = 0;
    private static final int ANIM_STATE_HIDING = 1;
    private static final int ANIM_STATE_SHOWING = 2;

    public QuickReturnFooterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                       @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        // Only vertical nested scrolls are followed. Returning false for others means this
        // behavior gets no further callbacks for that scroll.
        return (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                  @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if ((dy > 0 && scrollOffset < 0 || dy < 0 && scrollOffset > 0)) {
            // 방향이 바뀌면 스크롤 오프셋 초기화
            scrollOffset = 0;
        }
        scrollOffset += dy;

        // Example: a 150px footer hides once dy values of 60, 60 and 40 sum to 160. After a
        // reversal resets the offset, any negative dy makes it negative and shows the footer.
        if (scrollOffset > child.getHeight() && !isHidden(child)) {
            hide(child);
        } else if (scrollOffset < 0 && !isShown(child)) {
            show(child);
        }
    }

    // 숨김 애니메이션 중이거나 이미 숨겨진 상태인가
    private boolean isHidden(View child) {
        return (child.getVisibility() == View.VISIBLE && animState == ANIM_STATE_HIDING) ||
                (child.getVisibility() != View.VISIBLE && animState != ANIM_STATE_SHOWING);
    }

    // 보이기 애니메이션 중이거나 이미 보이는 상태인가
    private boolean isShown(View child) {
        return (child.getVisibility() != View.VISIBLE && animState == ANIM_STATE_SHOWING) ||
                (child.getVisibility() == View.VISIBLE && animState != ANIM_STATE_HIDING);
    }

    private void hide(final View child) {
        // Cancelling first stops a running show animation; its end callback sets animState to NONE
        // before this hide's start callback sets HIDING.
        child.animate().cancel();
        child.animate().translationY(child.getHeight()).setInterpolator(interpolator).setDuration(200).setListener(
                new AnimatorListenerAdapter() {
                    // Set when this hide is interrupted. onAnimationEnd then leaves the view
                    // visible while a show takes over.
                    private boolean cancelled = false;

                    @Override
                    public void onAnimationStart(Animator animation) {
                        animState = ANIM_STATE_HIDING;
                        cancelled = false;
                        // The view stays VISIBLE during the slide so the motion can be seen. It
                        // becomes INVISIBLE only after a hide that was not cancelled.
                        child.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        cancelled = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animState = ANIM_STATE_NONE;
                        if (!cancelled) {
                            child.setVisibility(View.INVISIBLE);
                        }
                    }
                });
    }

    private void show(final View child) {
        child.animate().cancel();
        // Returns the view to its laid-out position. The start callback makes it VISIBLE first, so
        // it can slide back in from INVISIBLE.
        child.animate().translationY(0).setInterpolator(interpolator).setDuration(200).setListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        animState = ANIM_STATE_SHOWING;
                        child.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animState = ANIM_STATE_NONE;
                    }
                });
    }
}
