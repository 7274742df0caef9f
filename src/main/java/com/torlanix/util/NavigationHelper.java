/*
 * Opens a URL with an ACTION_VIEW intent, leaving it to whichever app handles the link.
 */
package com.torlanix.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens links outside the app, in the host's browser.
 */
public final class NavigationHelper {

    private NavigationHelper() {
    }

    public static void openLink(Context context, String url, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (newTask) {
            // The new-task flag lets a non-activity context start the intent; openUrl always sets
            // it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // startActivity throws ActivityNotFoundException when no installed app handles the URL.
        context.startActivity(intent);
    }

    public static void openUrl(Context context, String url) {
        openLink(context, url, true);
    }
}
