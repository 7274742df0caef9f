/*
 * Names the settings keys under which ThemeManager looks up the main and button text colours.
 */
package com.torlanix.base.utils.ui;

/**
 * Setting keys of the theme's colours.
 */
public final class ThemeColorKey {

    private ThemeColorKey() {
    }

    public static String mainTheme() {
        return "theme.mainTheme";
    }

    public static String buttonText() {
        return "theme.buttonText";
    }
}
