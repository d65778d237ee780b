/*
 * Draws a divider drawable below each RecyclerView item except the last adapter item.
 * getItemOffsets reserves space under each item equal to the drawable's intrinsic height, and
 * onDraw paints the drawable into that gap, inset by the margin on both sides.
 */
package com.normetec.encarprice.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
	private static final int[] ATTRS = new int[] {android.R.attr.listDivider};

	private Drawable divider;
	private int margin;
	private Context context;

	public DividerItemDecoration(Context context, int drawableId, int margin) {
		this.context = context;

		divider = ContextCompat.getDrawable(context, drawableId);
		this.margin = margin;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// This relies on an attached adapter. The last item returns early and gets no bottom
		// space.
		if(parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
			return;
		}

		outRect.set(0, 0, 0, divider.getIntrinsicHeight());
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		int i;
		View child;
		RecyclerView.LayoutParams params;
		int top, bottom;
		// The margin insets both ends. With a 1080px-wide parent and a margin of 16, the divider
		// spans x 16 to 1064.
		int left = margin;
		int right = parent.getWidth() - left;

		int childCount = parent.getChildCount();
		for(i = 0; i < childCount; i++) {
			child = parent.getChildAt(i);
			// As in getItemOffsets, the last adapter item has no divider below it.
			if(parent.getChildAdapterPosition(child) == parent.getAdapter().getItemCount() - 1) {
				continue;
			}
			params = (RecyclerView.LayoutParams) child.getLayoutParams();

			// The divider starts just below the child's bottom margin, which puts it inside the
			// space that getItemOffsets reserved.
			top = child.getBottom() + params.bottomMargin;
			bottom = top + divider.getIntrinsicHeight();

			divider.setBounds(left, top, right, bottom);
			divider.draw(c);
		}
	}
}
