/*
 * Text field that, while it holds text, draws a clear icon at its right edge and a suffix string
 * after the typed text. A text watcher keeps showClear in step with whether the text is empty.
 * onDraw uses that flag to paint the icon and suffix, and onTouchEvent uses it to treat a release
 * in the right padding as a clear. A clear resets the text to defaultText and notifies the
 * ClearListener. A focus listener puts defaultText into an empty field on focus and removes it on
 * blur if it is unchanged.
 */
package com.normetec.encarprice.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.normetec.encarprice.R;

public class ClearableSuffixEditText extends AppCompatEditText  {

    private Drawable clearIcon;
    /**
     * Cached "has text" flag, set by the watcher and by a clear, and read by both drawing and
     * touch handling.
     */
    private boolean showClear = false;
    private final Rect clipRect = new Rect();
    private TextPaint suffixPaint = new TextPaint();
    private String suffix = "";
    /**
     * Smallest x, in pixels, at which the suffix may start, so a short text cannot pull the suffix
     * left of this point.
     */
    private float suffixMinX;
    private ClearListener clearListener;
    private String defaultText = "";

    public interface ClearListener {
        void onClear();
    }

    public void setClearTextListener(ClearListener listener) {
        clearListener = listener;
    }

    public ClearableSuffixEditText(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public ClearableSuffixEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public ClearableSuffixEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(final Context context, AttributeSet attrs, int defStyle) {
        final TypedArray ta = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.ClearableSuffixEditText, defStyle, 0);

        // The platform's clear-cancel icon is used when no clearIcon attribute is set.
        int clearDrawableId = android.R.drawable.ic_menu_close_clear_cancel;
        try {
            clearDrawableId = ta.getResourceId(R.styleable.ClearableSuffixEditText_clearIcon,
                    android.R.drawable.ic_menu_close_clear_cancel);
            // Missing strings become empty.
            suffix = ta.getString(R.styleable.ClearableSuffixEditText_suffix);

            if (suffix == null) {
                suffix = "";
            }

            suffixMinX = ta.getDimension(R.styleable.ClearableSuffixEditText_suffixMinX, 0);
            defaultText = ta.getString(R.styleable.ClearableSuffixEditText_defaultText);

            if (defaultText == null) {
                defaultText = "";
            }
        } finally {
            ta.recycle();
        }
        clearIcon = ContextCompat.getDrawable(context, clearDrawableId);

        // Widening the right padding by the icon's width keeps the text out from under the icon,
        // and also sets the touch area that onTouchEvent checks.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + clearIcon.getIntrinsicWidth(), getPaddingBottom());

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs on every change, including setText calls, so showClear follows the
                // text even when code changes it.
                showClear = !s.toString().isEmpty();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // An empty field shows defaultText while it has focus. Leaving with the text
                    // still equal to defaultText empties the field again, so the default appears
                    // only during focus.
                    if (getText().toString().isEmpty()) {
                        setText(defaultText);
                    }
                } else {
                    if (getText().toString().equals(defaultText)) {
                        setText("");
                    }
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // clipRect is a reused field that starts from the canvas clip each time the view draws.
        canvas.getClipBounds(clipRect);
        if (showClear) {
            clipRect.left = clipRect.right - clearIcon.getIntrinsicWidth();
            // Example: a clip bottom of 120 and an icon height of 40 give top 40 and bottom 80,
            // which centres the icon when the clip starts at 0.
            clipRect.top = (clipRect.bottom - clearIcon.getIntrinsicHeight()) / 2;
            clipRect.bottom = clipRect.top + clearIcon.getIntrinsicHeight();

            clearIcon.setBounds(clipRect);
            clearIcon.draw(canvas);

            // The text is measured with suffixPaint, whose size matches the field's text size
            // (copied in onFinishInflate), to find where the typed text ends.
            float textWidth = suffixPaint.measureText(getText().toString());
            int textEndX = getPaddingLeft() + (int) textWidth;

            // Example: left padding 16 and text width 60 end at 76, so with suffixMinX 100 the
            // suffix starts at 100; text ending at 130 pushes it to 130.
            float suffixX = Math.max(textEndX, suffixMinX);
            canvas.drawText(suffix, suffixX, getBaseline(), suffixPaint);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The suffix paint copies the field's text colour and size here, so instances built in
        // code without inflation keep the paint's defaults.
        suffixPaint.setColor(getCurrentTextColor());
        suffixPaint.setTextSize(getTextSize());
        suffixPaint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (showClear) {
            final int x = (int) event.getX();
            final int y = (int) event.getY();
            // The hit area runs from the end of the text area to the view's right edge over the full
            // height; the right padding already holds the icon's width.
            final int left = getWidth() - getPaddingRight();
            // The hit test uses local coordinates, so the right bound is the width and the bottom
            // bound is the height.
            final int right = getWidth();
            final int bottom = getBottom() - getTop();
            final boolean hit = x >= left && x <= right && y >= 0 && y <= bottom;
            if (hit) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    setText(defaultText);
                    // After a clear, the icon stays only if defaultText is not empty; the setText
                    // call above has already run the watcher.
                    showClear = !defaultText.equals("");
                    requestFocus();
                    setSelection(getText().length());

                    if (clearListener != null) {
                        clearListener.onClear();
                    }
                }
                // Every event inside the icon area is consumed, so pressing there does not move
                // the cursor; only the release performs the clear.
                return true;
            }
        }
        // Touches outside the icon area, or any touch while the field is empty, get normal
        // EditText handling.
        return super.onTouchEvent(event);
    }
}
