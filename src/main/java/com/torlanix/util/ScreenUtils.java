/*
 * Returns the display width in pixels from the application's resources, which needs
 * AppContext.context set.
 */
package com.torlanix.util;

import com.torlanix.AppContext;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return AppContext.context.getResources().getDisplayMetrics().widthPixels;
    }
}
