/*
 * Builds a styled dialog whose title, message, button labels and listeners are stored by setters
 * first and applied to the inflated layout only when the dialog is created. Whether a negative
 * listener is present decides the layout: with one, a two-button confirm row is shown; without, a
 * single OK row is shown. Every button routes through one click listener that notifies the
 * matching callback and then cancels the dialog. The setters only assign fields, so values set
 * after onCreate has run are not pushed to the views.
 */
package com.normetec.encarprice.b.a;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normetec.encarprice.R;
import com.normetec.encarprice.f.StringUtils;

public class CommonDialog extends Dialog {

    /**
     * Kept so setTitle(int) can resolve a string resource.
     */
    private Context context;

    private LinearLayout confirmLayout;
    private LinearLayout alertLayout;
    private TextView titleView;
    private TextView messageView;
    private LinearLayout contentLayout;

    private TextView okButton;
    private TextView positiveButton;
    private TextView negativeButton;

    private String title;
    private String message;
    private String positiveText;
    private String negativeText;

    /**
     * When null, initViews hides the content area instead of adding a child.
     */
    private View contentView;
    private DialogInterface.OnClickListener positiveListener = null;
    private DialogInterface.OnClickListener negativeListener = null;
    private int theme;

    /**
     * One handler for all three buttons: it picks the case by view id, calls the stored listener,
     * if any, with this dialog and the matching BUTTON_ constant, and always cancels afterwards,
     * so the dialog closes even when no listener was set.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.txt_alert_ok:
                    // Positive Button
                    if (positiveListener != null) {
                        positiveListener.onClick(CommonDialog.this,
                                DialogInterface.BUTTON_POSITIVE);
                    }
                    // cancel rather than dismiss also fires any cancel listener registered on the
                    // dialog before it is dismissed.
                    cancel();
                    break;
                case R.id.txt_positive:
                    // Positive Button
                    if (positiveListener != null) {
                        positiveListener.onClick(CommonDialog.this,
                                DialogInterface.BUTTON_POSITIVE);
                    }
                    cancel();
                    break;
                case R.id.txt_negative:
                    // Negative Button
                    if (negativeListener != null) {
                        negativeListener.onClick(CommonDialog.this,
                                DialogInterface.BUTTON_NEGATIVE);
                    }
                    cancel();
                    break;
            }
        }
    };

    public CommonDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        this.theme = theme;
    }

    /**
     * Only stores the text for initViews; the window's own title bar is turned off in onCreate, so
     * the framework title is not used.
     */
    public void setTitleText(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Overrides the framework method so the resolved text goes to the custom title view instead of
     * the window title.
     */
    @Override
    public void setTitle(int resId) {
        this.title = context.getResources().getString(resId);
    }

    public void setPositiveListener(DialogInterface.OnClickListener listener) {
        positiveListener = listener;
    }

    /**
     * Sets label and callback together; the same label is also applied to the single OK button.
     */
    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
    }

    /**
     * A non-null negative listener is what switches the dialog to the two-button layout, so set it
     * before the dialog is first shown.
     */
    public void setNegativeListener(DialogInterface.OnClickListener listener) {
        negativeListener = listener;
    }

    public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
    }

    /**
     * requestWindowFeature must come before setContentView or the framework throws; the
     * transparent background lets the layout's own shape show, and the dim flag darkens the screen
     * behind.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        setContentView(R.layout.dialog_common);
        initViews();
    }


    /**
     * Reads the fields stored by the setters; a null negative listener at this point selects the
     * single-button row even if one is set later.
     */
    private void initViews() {
        confirmLayout = findViewById(R.id.layout_confirm_btn);
        alertLayout = findViewById(R.id.layout_alert_btn);
        titleView = findViewById(R.id.txt_title);
        messageView = findViewById(R.id.txt_message);
        contentLayout = findViewById(R.id.layout_content);

        okButton = findViewById(R.id.txt_alert_ok);
        positiveButton = findViewById(R.id.txt_positive);
        negativeButton = findViewById(R.id.txt_negative);

        okButton.setOnClickListener(clickListener);
        positiveButton.setOnClickListener(clickListener);
        negativeButton.setOnClickListener(clickListener);

        if (negativeListener != null) {
            confirmLayout.setVisibility(View.VISIBLE);
            alertLayout.setVisibility(View.GONE);
        } else {
            alertLayout.setVisibility(View.VISIBLE);
            confirmLayout.setVisibility(View.GONE);
        }

        // StringUtils.isEmpty also treats whitespace and the text "null" in any letter case as
        // empty, so such a title is hidden.
        if (StringUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }

        if (!StringUtils.isEmpty(positiveText)) {
            okButton.setText(positiveText);
        }

        if (!StringUtils.isEmpty(positiveText)) {
            positiveButton.setText(positiveText);
            okButton.setText(positiveText);
        }

        if (!StringUtils.isEmpty(negativeText)) {
            negativeButton.setText(negativeText);
        }

        if (contentView != null) {
            contentLayout.addView(contentView);
        } else {
            contentLayout.setVisibility(View.GONE);
        }
        // Unlike the title, the message is tested only for null, so an empty string keeps the view
        // visible but blank.
        if (message != null) {
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
        }

    }
}
