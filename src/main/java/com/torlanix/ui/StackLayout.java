/*
 * A flow layout that places visible children left to right with childMargin between them. It
 * starts a new row when the next child plus the margin would pass the measured width. onMeasure
 * repeats the same row breaking to find a wrap-content size, and onLayout places the children.
 * Both skip GONE children. The margin defaults to 10dp.
 */
package com.torlanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.torlanix.base.utils.ui.DisplayUtils;

/**
 * Lays out children left to right and wraps to a new row when the width is exceeded.
 */
public class StackLayout extends ViewGroup {
    /**
     * Margin-aware params are required because onMeasure calls measureChildWithMargins, which
     * casts each child's params to MarginLayoutParams.
     */
    public static final class LayoutParams extends MarginLayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int w, int h) {
            super(w, h);
        }
    }

    private int childMargin;

    public StackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.childMargin = DisplayUtils.dpToPx(10, getResources().getDisplayMetrics());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows break against the full measured width, padding included.
        int width = this.getMeasuredWidth();
        int top = 0;
        int left = 0;
        int size = this.getChildCount();
        int rowHeight = 0;
        for (int i = 0; i < size; i++) {
            View child = this.getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // The trailing margin counts in the test. With width 300, margin 10 and children 140
            // wide, the first goes at 0 and the second at 150 (150 + 140 + 10 = 300 is not over).
            // The third wraps to top = 40 + 10 = 50 when the row is 40 high.
            if (left + childWidth + this.childMargin > width) {
                top += (rowHeight + this.childMargin);
                rowHeight = 0;
                left = 0;
            }
            // The row height is the tallest child so far, so the next row starts below it plus the
            // margin.
            if (childHeight > rowHeight) {
                rowHeight = childHeight;
            }
            child.layout(left, top, left + childWidth, top + childHeight);
            left += childWidth + this.childMargin;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default sizes from super become measuredWidth and measuredHeight; measuredWidth
        // serves as the row limit for the wrap calculation.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Wrap-content sizing applies only when the spec is not EXACTLY and the layout params ask
        // for WRAP_CONTENT.
        boolean isWidthWrapContent = (widthMode == MeasureSpec.AT_MOST ||
            widthMode == MeasureSpec.UNSPECIFIED) &&
                getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT;
        boolean isHeightWrapContent = (heightMode == MeasureSpec.AT_MOST ||
            heightMode == MeasureSpec.UNSPECIFIED) &&
                getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT;

        int sizeHeightWrapContent = 0;
        int sizeWidthWrapContent = 0;

        int measuredHeight = getMeasuredHeight();
        int measuredWidth = getMeasuredWidth();

        int count = getChildCount();
        if (!isHeightWrapContent && !isWidthWrapContent) {
            // When neither dimension wraps, children are measured without their margins and the
            // size from super stands.
            measureChildren(widthMeasureSpec, heightMeasureSpec);
        } else {
            int width = 0, rowWidth = 0, rowHeight = 0;
            boolean firstVisibleChild = true;
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                if (firstVisibleChild) {
                    firstVisibleChild = false;
                    if (isHeightWrapContent) {
                        // Height starts at the first visible child's height, grows with each row's
                        // tallest child, and each wrapped row adds its height plus the margin.
                        // Example: limit 300, margin 10, three 140×40 children: 40, plus 50 when
                        // the third wraps, gives 90.
                        sizeHeightWrapContent = child.getMeasuredHeight();
                    }
                    rowHeight = child.getMeasuredHeight();
                }
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                // The same break test as onLayout. When measuredWidth is 0, which can happen under
                // UNSPECIFIED, every child counts as a new row.
                if (rowWidth + childWidth + this.childMargin > measuredWidth) {
                    // a new line
                    rowWidth = childWidth + this.childMargin;
                    sizeHeightWrapContent += childHeight + this.childMargin;
                    rowHeight = childHeight;
                } else {
                    // on the same line
                    rowWidth += childWidth + this.childMargin;
                    if (childHeight > rowHeight) {
                        // Only the rise over the row's current height is added to the total
                        // height.
                        sizeHeightWrapContent += childHeight - rowHeight;
                        rowHeight = childHeight;
                    }
                }
                // width adds up every child and margin as if all were on one line; three 140 px
                // children with a 10 px margin give 450.
                width += childWidth + this.childMargin;
            }

            // 以設定得值為優先
            if (measuredWidth != 0 && width > measuredWidth) {
                // The one-line total is capped at the measured width, so the 450 example becomes
                // 300.
                width = measuredWidth;
            }
            sizeWidthWrapContent = width;
        }
        measuredWidth = isWidthWrapContent ? sizeWidthWrapContent : measuredWidth;
        measuredHeight = isHeightWrapContent ? sizeHeightWrapContent : measuredHeight;
        // resolveSize keeps the computed size under AT_MOST unless it exceeds the limit, and takes
        // the given size under EXACTLY.
        measuredWidth = resolveSize(measuredWidth, widthMeasureSpec);
        measuredHeight = resolveSize(measuredHeight, heightMeasureSpec);

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * No layout is requested here; the new margin takes effect on the next measure and layout
     * pass.
     */
    public void setChildMargin(int childMargin) {
        this.childMargin = childMargin;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params default to wrap-content in both dimensions.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }
}
