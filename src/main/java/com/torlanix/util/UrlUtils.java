/*
 * Decides whether a URL belongs to the shop's own web host.
 */
package com.torlanix.util;

import android.net.Uri;

import com.torlanix.base.config.AppInfo;

public final class UrlUtils {

    private UrlUtils() {
    }

    /**
     * True for a page of the shop's own web host (the "webHost" setting), which the app's web page shows; for any
     * other URL, defaultValue.
     */
    public static boolean shouldOpenInWebView(String url, boolean defaultValue) {
        // The host must equal the webHost setting exactly and case-sensitively; with defaultValue
        // true every URL gives true.
        return AppInfo.getSetting("webHost").equals(Uri.parse(url).getHost()) || defaultValue;
    }
}
