/*
 * Defines the single callback a resolved link exposes, so Router can return a lambda.
 */
package com.torlanix.base.router.target;

import android.app.Activity;

/**
 * A screen that a link resolved to.
 */
public interface RouteTarget {

    void navigate(Activity activity);
}
