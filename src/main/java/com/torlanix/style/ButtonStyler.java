/*
 * Applies the theme's button text colour to a button.
 */
package com.torlanix.style;

import android.widget.Button;

import com.torlanix.base.utils.ui.ThemeManager;

public final class ButtonStyler {

    private ButtonStyler() {
    }

    /**
     * Gives the button the theme's button text colour.
     */
    public static void styleButton(Button button) {
        // The button's current colour is the fallback, so with no button colour setting the button
        // keeps its colour.
        button.setTextColor(ThemeManager.getInstance().getButtonTextColor(button.getCurrentTextColor()));
    }
}
