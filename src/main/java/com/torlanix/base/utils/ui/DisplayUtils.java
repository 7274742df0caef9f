/*
 * Converts dp and sp sizes to whole pixels with the given display metrics, and reads dimension
 * resources through the application context.
 */
package com.torlanix.base.utils.ui;

import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.torlanix.AppContext;

public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dpToPx(int dp, DisplayMetrics metrics) {
        // applyDimension multiplies by the density and the result is rounded to nearest, for
        // example 10dp at density 3 gives 30px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }

    public static int spToPx(int sp, DisplayMetrics metrics) {
        // sp uses the scaled density, so the user's font size setting changes the result.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics));
    }

    public static int getDimensionPixelSize(int dimenRes) {
        // Uses the application's resources, so AppContext.context must be set.
        return AppContext.context.getResources().getDimensionPixelSize(dimenRes);
    }
}
