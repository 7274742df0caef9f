/*
 * A 40dp-high banner row built from a layout, with a tag label, a title and left and right arrow
 * images; callers style it through the setters. Its three click targets (left arrow, right arrow,
 * the banner itself) all forward to one BannerClickStrategy given later through setClickStrategy.
 * Each handler checks the strategy for null, so taps before a strategy is set, or after it is set
 * to null, do nothing.
 */
package com.torlanix.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlanix.AppContext;
import com.torlanix.R;
import com.torlanix.base.utils.ui.DisplayUtils;
import com.torlanix.ui.banner.BannerClickStrategy;

public final class HomeBannerView
        extends RelativeLayout
        implements View.OnClickListener {

    private ImageView rightArrow;
    private ImageView leftArrow;

    private TextView tagText;

    private TextView titleText;

    private BannerClickStrategy clickStrategy;

    public HomeBannerView(Context context) {
        super(context);
        // attachToRoot is true, so the inflated views become children of this layout; the
        // findViewById calls below depend on that.
        LayoutInflater.from(getContext()).inflate(R.layout.shop_home_banner, this, true);
        // Converts 40dp to pixels with the display metrics of the app-wide context, not this
        // view's context.
        setMinimumHeight(DisplayUtils.dpToPx(40, AppContext.context.getResources().getDisplayMetrics()));
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#F5F5F5"));
        // Padding is 10dp on the left, 16dp on the right and zero top and bottom.
        setPadding(DisplayUtils.dpToPx(10, AppContext.context.getResources().getDisplayMetrics()), 0,
                DisplayUtils.dpToPx(16, AppContext.context.getResources().getDisplayMetrics()), 0);

        // tag text.
        tagText = findViewById(R.id.left_tag);

        // title text.
        titleText = findViewById(R.id.title);

        leftArrow = findViewById(R.id.left_arrow);
        leftArrow.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickStrategy != null) {
                    clickStrategy.onLeftArrowClick();
                }
            }

        });

        rightArrow = findViewById(R.id.right_arrow);
        rightArrow.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickStrategy != null) {
                    clickStrategy.onRightArrowClick();
                }

            }
        });

        // A tap on an arrow goes to that arrow's own listener, so this handler fires only for taps
        // elsewhere on the banner.
        this.setOnClickListener(this);
    }

    public final void setLeftArrowVisibility(int visibility) {
        leftArrow.setVisibility(visibility);
    }

    public final void setRightArrowVisibility(int visibility) {
        rightArrow.setVisibility(visibility);
    }

    public final void setTagTextColor(int color) {
        tagText.setTextColor(color);
    }

    public final void setTitleTextColor(int color) {
        titleText.setTextColor(color);
    }

    /**
     * View.setBackground needs API level 16 (Jelly Bean), which this annotation declares.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public final void setTagBackground(int bgColor, int borderColor) {
        // The cast requires tag_item to be a shape drawable; mutate() keeps the colour and stroke
        // changes below from reaching other users of the same resource.
        GradientDrawable gradientDrawable = (GradientDrawable) getResources().getDrawable(
                R.drawable.tag_item).mutate();
        gradientDrawable.setColor(bgColor);
        // The border is 2 pixels wide, not 2dp.
        gradientDrawable.setStroke(2, borderColor);

        tagText.setBackground(gradientDrawable);
    }

    public final void setTagText(String text) {
        tagText.setText(text);
    }

    public final void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * Passing null turns off all three click actions.
     */
    public final void setClickStrategy(BannerClickStrategy strategy) {
        this.clickStrategy = strategy;
    }

    @Override
    public final void onClick(View v) {
        if (clickStrategy != null) {
            clickStrategy.onBannerClick();
        }
    }
}
