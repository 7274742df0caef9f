/*
 * Looks up a colour setting by key through AppInfo and parses it, falling back to a default colour
 * when the setting is empty. getColor and getMainColor take the fallback as a colour resource,
 * while getButtonTextColor takes a ready colour value; all go through one private helper.
 */
package com.torlanix.base.utils.ui;

import android.graphics.Color;

import com.torlanix.AppContext;
import com.torlanix.R;
import com.torlanix.base.config.AppInfo;

/**
 * The theme's colours: the "#RRGGBB" colour that the settings give for a key, else the default.
 */
public final class ThemeManager {

    private static final ThemeManager instance = new ThemeManager();

    public static ThemeManager getInstance() {
        return instance;
    }

    public int getColor(String key, int defaultColorRes) {
        // The resource colour is resolved on every call, even when the setting overrides it.
        return getColorOr(key, AppContext.context.getResources().getColor(defaultColorRes));
    }

    public int getMainColor() {
        return getColor(ThemeColorKey.mainTheme(), R.color.default_main_theme_color);
    }

    public int getButtonTextColor(int defaultColor) {
        // Taking a colour value instead of a resource lets ButtonStyler pass the button's current
        // colour, so an unset key leaves the button as it was.
        return getColorOr(ThemeColorKey.buttonText(), defaultColor);
    }

    private int getColorOr(String key, int defaultColor) {
        String value = AppInfo.getSetting(key);
        // A non-empty value must be in a format Color.parseColor accepts, such as #RRGGBB, or it
        // throws IllegalArgumentException.
        return value.isEmpty() ? defaultColor : Color.parseColor(value);
    }
}
