/*
 * Shows a centered, cancelable dialog whose only content is an indeterminate ProgressBar, styled
 * by a transparent dialog theme.
 */
package com.normetec.encarprice.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.normetec.encarprice.R;

public class LoadingDialog extends Dialog {
	public LoadingDialog(Context context) {
		super(context, R.style.TransparentProgressDialog);
		setup(context, null);
	}

	/**
	 * Centers the window and allows cancelling with back but not by touching outside. The spinner
	 * is added only when message is null; the constructor always passes null.
	 */
	public void setup(Context baseContext, String message) {
		WindowManager.LayoutParams windowParams = getWindow().getAttributes();

		windowParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
		getWindow().setAttributes(windowParams);

		setTitle(null);
		setCancelable(true);
		setOnCancelListener(null);

		setCanceledOnTouchOutside(false);

		LinearLayout layout = new LinearLayout(getContext());
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		param.gravity = Gravity.CENTER;

		if(message == null) {
			ProgressBar progressBar = new ProgressBar(baseContext);

			progressBar.setLayoutParams(param);
			layout.addView(progressBar, param);

			addContentView(layout, param);
		}

	}
}
