/*
 * Scales dp and sp lengths to whole pixels from the current display metrics, rounding to the
 * nearest pixel.
 */
package com.daldevia.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp and sp to pixels for the device's display.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds: 10 dp at density 2.75 is 27.5, giving 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
