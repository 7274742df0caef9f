/*
 * Starts WebPageActivity with the URL in its extra.
 */
package com.torlanix.web;

import android.app.Activity;
import android.content.Intent;

public final class WebLauncher {

    private WebLauncher() {
    }

    /**
     * Opens the URL in the app's own web page.
     */
    public static void open(Activity activity, String url) {
        // The URL is passed unchanged; WebPageActivity loads whatever string arrives.
        activity.startActivity(new Intent(activity, WebPageActivity.class).putExtra(WebPageActivity.EXTRA_URL, url));
    }
}
