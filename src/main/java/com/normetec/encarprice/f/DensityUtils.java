/*
 * Converts dp to pixels by multiplying by the display density and rounding; for example 10 dp at
 * density 2.75 gives 27.5, rounded to 28 px.
 */
package com.normetec.encarprice.f;

import android.content.Context;

public class DensityUtils {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * getDensity(context));
    }

    private static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
