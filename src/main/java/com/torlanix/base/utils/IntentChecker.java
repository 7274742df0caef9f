/*
 * Tells whether another app is installed at or above a given version by asking the package manager
 * for its package info.
 */
package com.torlanix.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class IntentChecker {

    private IntentChecker() {
    }

    /**
     * Whether the package is installed at versionCode or newer.
     */
    public static boolean isAppInstalled(Context context, String packageName, int versionCode) {
        try {
            // Flags 0 asks for no extra details; an installed versionCode of 9 against a needed 10
            // gives false, 10 or more gives true.
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode >= versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // An app that is not installed counts the same as one that is too old.
            return false;
        }
    }
}
