/*
 * Wraps Toast.makeText with LENGTH_SHORT; the resource overloads resolve the id through the
 * context and end in the text version, and showToast makes the same call under another name.
 */
package com.normetec.encarprice.view;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows the app's short toasts from a text or a string resource.
 */
public class ToastHelper {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }
}
