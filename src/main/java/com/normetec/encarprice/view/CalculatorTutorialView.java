/*
 * Overlay that walks the user through tutorial steps one tap at a time. Each step added through
 * addStep supplies target views, an icon and a label. onDraw repaints the current step's targets
 * at their window positions relative to this view, frames each one with the icon enlarged by a
 * margin, and prints the label below. onLayout records this view's window position, which onDraw
 * subtracts. Each released tap advances currentIndex and remeasures, until the last step hides the
 * view. At least one step must be added before the first draw.
 */
package com.normetec.encarprice.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.normetec.encarprice.f.DensityUtils;
import com.normetec.encarprice.view.style.ItemStyle;

import java.util.ArrayList;
import java.util.List;

public class CalculatorTutorialView extends View implements View.OnTouchListener {
    /**
     * This view's window coordinates, filled in onLayout; only the y value is used to shift
     * targets.
     */
    int[] parentLocation = new int[2];
    /**
     * Scratch buffer reused for each target. After the loop it holds the last target's position,
     * which is what the label placement reads.
     */
    int[] viewLocation = new int[2];

    private List<ItemStyle> steps;
    private TextPaint textPaint;
    /**
     * Index of the step on screen. It stays within the list because onTouch hides the view instead
     * of advancing past the last step.
     */
    private int currentIndex = 0;
    private float textWidth;
    private int margin;
    private int textOffset;

    public CalculatorTutorialView(Context context) {
        super(context);

        initPaint();
    }

    public CalculatorTutorialView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaint();
    }

    public CalculatorTutorialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaint();
    }

    private void initPaint() {
        textPaint = new TextPaint();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(DensityUtils.dpToPx(getContext(), 15));
        textPaint.setColor(Color.WHITE);

        setOnTouchListener(this);
    }

    public void addStep(ItemStyle itemStyle) {
        if (steps == null) {
            steps = new ArrayList<>();
        }

        steps.add(itemStyle);

        // Metrics always follow currentIndex, so adding later steps only recomputes the current
        // step's values.
        updateStepMetrics();
    }

    private void updateStepMetrics() {
        ItemStyle itemStyle = steps.get(currentIndex);
        textWidth = textPaint.measureText(itemStyle.getLabel());

        // The step's size, in dp, becomes the pixel margin by which the icon extends beyond each
        // target on every side.
        margin = DensityUtils.dpToPx(getContext(), steps.get(currentIndex).getSize());
        textOffset = DensityUtils.dpToPx(getContext(), 20);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        int viewWidth = getWidth();

        int width = viewWidth - paddingLeft - paddingRight;

        Drawable icon = steps.get(currentIndex).getIcon();

        for (View targetView : steps.get(currentIndex).getViews()) {
            targetView.getLocationInWindow(viewLocation);

            canvas.save();
            // The canvas moves to the target's x and to its y relative to this view, so the target
            // paints over the overlay in the same place it sits underneath.
            canvas.translate(viewLocation[0], viewLocation[1] - parentLocation[1]);

            targetView.draw(canvas);

            canvas.restore();

            // Example: a target at window (40, 300), sized 80x50, with this view at window y 100
            // and a margin of 8, gets icon bounds (32, 192, 128, 258).
            icon.setBounds(viewLocation[0] - margin,
                    viewLocation[1] - parentLocation[1] - margin,
                    viewLocation[0] + targetView.getWidth() + margin,
                    viewLocation[1] - parentLocation[1] + targetView.getHeight() + margin);

            icon.draw(canvas);
        }


        // Centred in the padded width, e.g. width 300 and text 100 start at paddingLeft + 100.
        // Vertically it sits below the target, inside this view, by the margin plus a 20 dp offset.
        canvas.drawText(steps.get(currentIndex).getLabel(),
                paddingLeft + (width - textWidth) / 2, viewLocation[1] - parentLocation[1] + steps.get(currentIndex).getViews()[0].getHeight() + margin + textOffset,
                textPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        getLocationInWindow(parentLocation);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean result = false;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Taking the press is what brings this view its release.
                result = true;
                break;
            case MotionEvent.ACTION_UP:
                // Releasing on the last step hides the view and leaves result false.
                if (currentIndex == steps.size() - 1) {
                    setVisibility(GONE);
                } else {
                    // Otherwise the next step's metrics are measured before invalidate, so the
                    // redraw uses the new label width and margin.
                    currentIndex++;
                    updateStepMetrics();
                    invalidate();
                    result = true;
                }

                break;
        }

        return result;
    }
}
