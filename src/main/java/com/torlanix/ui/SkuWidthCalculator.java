/*
 * Returns the width left for SKU items: the default display width in pixels minus the
 * sku_left_padding and sku_right_padding dimensions, read again on every call rather than cached.
 */
package com.torlanix.ui;

import android.content.Context;
import android.view.WindowManager;

import com.torlanix.R;
import com.torlanix.base.utils.ui.DisplayUtils;

final class SkuWidthCalculator {

    private Context context;

    public SkuWidthCalculator(Context context) {
        this.context = context;
    }

    public final int getAvailableWidth() {
        WindowManager windowManager =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int w = windowManager.getDefaultDisplay().getWidth();
        return w - DisplayUtils.getDimensionPixelSize(R.dimen.sku_left_padding) -
                DisplayUtils.getDimensionPixelSize(R.dimen.sku_right_padding);
    }
}
