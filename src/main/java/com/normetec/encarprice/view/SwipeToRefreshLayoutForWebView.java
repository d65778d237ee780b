/*
 * SwipeRefreshLayout that stops intercepting a gesture once it moves sideways past the system
 * touch slop, so horizontal drags reach its child. The x position is stored on ACTION_DOWN and
 * compared on each move.
 */
package com.normetec.encarprice.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class SwipeToRefreshLayoutForWebView extends SwipeRefreshLayout {
	private float downX;
	private int touchSlop;

	public SwipeToRefreshLayoutForWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN :
				downX = MotionEvent.obtain(ev).getX();
				break;

			case MotionEvent.ACTION_MOVE:
				// Only horizontal distance is checked, so vertical pulls still reach the refresh
				// handling.
				if (Math.abs(ev.getX() - downX) > touchSlop) {
					return false;
				}
				break;

			case MotionEvent.ACTION_UP :
			case MotionEvent.ACTION_CANCEL :
			default :
				break;
		}

		return super.onInterceptTouchEvent(ev);
	}
}
