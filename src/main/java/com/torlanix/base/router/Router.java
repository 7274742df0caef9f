/*
 * Turns a link string into a RouteTarget when it names a screen the app opens itself, and returns
 * null for every other link so the caller can handle it another way.
 */
package com.torlanix.base.router;

import android.net.Uri;

import com.torlanix.base.router.target.RouteTarget;
import com.torlanix.memberzone.MemberZoneLauncher;

/**
 * Resolves the app's own deep links, torlanix://SCREEN, to the screens that the app has.
 */
public class Router {

    public static final String SCHEME = "torlanix";

    /**
     * The target of a deep link to a screen the app has (the member zone), else null.
     */
    public RouteTarget resolve(String url) {
        Uri uri = Uri.parse(url);
        if (SCHEME.equals(uri.getScheme()) && "memberzone".equals(uri.getHost())) {
            // Nothing starts here; the member zone opens only when navigate is later called with
            // an activity.
            return activity -> new MemberZoneLauncher().launch(activity);
        }
        return null;
    }
}
