/*
 * Hands out a Router for resolving links, or null when the caller has no activity.
 */
package com.torlanix.navigator;

import android.app.Activity;

import com.torlanix.base.router.Router;

public final class WebNavigator {

    private WebNavigator() {
    }

    /**
     * The router that links are resolved with; null while there is no activity to navigate from.
     */
    public static Router getRouter(Activity activity) {
        // A new Router is made on each call; it holds no state, so nothing carries over between
        // calls.
        return activity == null ? null : new Router();
    }
}
