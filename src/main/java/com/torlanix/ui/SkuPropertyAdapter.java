/*
 * Builds the buttons for a list of SKU property names for a SkuAdapter. The constructor measures
 * the widest name at 13sp, which getItemWidth uses to choose three, two or one columns. It also
 * derives the minimum and maximum button widths from the screen width, which createView uses to
 * clamp each button. Views handed to addView are kept in the list that getViews returns.
 */
package com.torlanix.ui;

import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.torlanix.AppContext;
import com.torlanix.R;
import com.torlanix.base.utils.ui.DisplayUtils;
import com.torlanix.data.model.salepage.SKUProperty;
import com.torlanix.style.ButtonStyler;
import com.torlanix.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public final class SkuPropertyAdapter
        extends SkuAdapter {

    /**
     * Filled only through addView; createView returns its button without adding it here.
     */
    private List<View> views = new ArrayList<>();
    private ArrayList<SKUProperty> properties;
    /**
     * Width in pixels of the widest property name at 13sp; it stays 0 for an empty list.
     */
    private int maxTextWidth = 0;
    private SkuWidthCalculator widthCalculator;
    private int itemSpacing;
    private final int buttonMinWidth;
    private final int buttonMaxWidth;

    public SkuPropertyAdapter(Context context, ArrayList<SKUProperty> properties) {
        super(context);
        this.widthCalculator = new SkuWidthCalculator(context);
        this.properties = properties;

        Paint paint = new Paint();
        paint.setTextSize(DisplayUtils.spToPx(13, AppContext.context.getResources().getDisplayMetrics()));

        for (SKUProperty property : properties) {
            int width = (int) paint.measureText(property.Name);
            if (width > maxTextWidth) {
                maxTextWidth = width;
            }
        }

        this.itemSpacing = DisplayUtils.dpToPx(4, AppContext.context.getResources().getDisplayMetrics());

        int btnSkuLeftPadding = DisplayUtils.getDimensionPixelSize(R.dimen.middle_margin_left);
        int btnSkuRightPadding = DisplayUtils.getDimensionPixelSize(R.dimen.middle_margin_right);
        int btnSkuSpacing = DisplayUtils.getDimensionPixelSize(R.dimen.small_margin_right);

        int totalPadding = btnSkuLeftPadding + btnSkuRightPadding;
        // The largest button width is the screen width minus the middle left and right margins.
        this.buttonMaxWidth = ScreenUtils.getScreenWidth() - totalPadding;

        // 平均分散 4 個 button 是單一 button 最小寬度
        this.buttonMinWidth = (buttonMaxWidth - (3 * btnSkuSpacing)) / 4;
    }

    @Override
    public final void addView(View view) {
        this.views.add(view);
    }

    @Override
    public final List<View> getViews() {
        return this.views;
    }

    @Override
    public final int getItemWidth() {

        // 4dp of padding on each side of the widest name decides how many columns fit.
        int textPadding = DisplayUtils.dpToPx(4, AppContext.context.getResources().getDisplayMetrics());
        int availableWidth = widthCalculator.getAvailableWidth();

        // With 900 px available and 8 px padding, a 200 px name gives 216 × 3 = 648 < 900, so 900
        // / 3 - 16 = 284. A 300 px name gives 316 × 3 = 948, which fails, then 632 < 900, so 450 -
        // 16 = 434.
        if ((this.maxTextWidth + textPadding + textPadding) * 3 < availableWidth) {
            return (availableWidth / 3) - textPadding - textPadding;
        } else if ((this.maxTextWidth + textPadding + textPadding) * 2 < availableWidth) {
            return (availableWidth / 2) - textPadding - textPadding;
        } else {
            // 單一意即最寬狀態
            return availableWidth - textPadding - textPadding;
        }
    }

    @Override
    public final View createView(LayoutInflater inflater, int i) {
        // Inflated with no parent, so the root layout params from XML are not applied; new ones
        // are set below.
        Button button = (Button) inflater.inflate(R.layout.btn_sku_layout, null);
        ButtonStyler.styleButton(button);

        String buttonText = properties.get(i).Name;
        int sidePadding = DisplayUtils.dpToPx(8, button.getContext().getResources().getDisplayMetrics());
        // The button width is the text width plus 8dp on each side, capped at buttonMaxWidth and
        // then raised to buttonMinWidth. For example, 100 + 32 = 132 px rises to a minimum of 244.
        int textWidth = (int) button.getPaint().measureText(buttonText) + sidePadding + sidePadding;
        int btnWidth = buttonMaxWidth;
        if (textWidth <= buttonMaxWidth) {
            btnWidth = textWidth;
        }
        if (btnWidth < buttonMinWidth) {
            btnWidth = buttonMinWidth;
        }

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(btnWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);
        lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        button.setLayoutParams(lp);
        button.setText(buttonText);
        // The tag carries the property's PropertyNameSet, so click handling can identify the
        // choice.
        button.setTag(this.properties.get(i).PropertyNameSet);
        button.setGravity(Gravity.CENTER);
        // The selector drawable gives the button its per-state background.
        button.setBackgroundResource(R.drawable.btn_sku_selector);

        return button;
    }
}
