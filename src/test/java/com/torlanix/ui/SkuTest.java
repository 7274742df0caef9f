/*
 * Checks the SKU buttons and the StackLayout that holds them on a fixed 1080 px wide xxhdpi
 * screen, with native graphics so text widths are really measured. A button is its text width plus
 * 48 px, kept within the bounds the class comment gives; the column width is 984 split into the
 * most columns that fit, minus 24; and StackLayout moves a child that does not fit onto a new row
 * as tall as the tallest child of the row above.
 */
package com.torlanix.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;

import com.torlanix.data.model.salepage.SKUProperty;
import com.torlanix.ui.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

/**
 * At 1080px and xxhdpi: buttons from 228px ((984 − 3 × 24) / 4) to 984px, 984px available for columns.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SkuTest {

    private HomeActivity home;
    private ViewGroup skuRow;

    @Before
    public void startHome() {
        home = Robolectric.setupActivity(HomeActivity.class);
        ViewGroup content = home.findViewById(android.R.id.content);
        // The home's content holds one vertical LinearLayout whose fourth child is the SKU row, in
        // the order HomeActivity adds the sections.
        skuRow = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(3);
    }

    private SkuPropertyAdapter adapterFor(String... names) {
        ArrayList<SKUProperty> properties = new ArrayList<>();
        for (String name : names) {
            SKUProperty property = new SKUProperty();
            property.Name = name;
            properties.add(property);
        }
        // Only Name is set; the buttons use it for their text.
        return new SkuPropertyAdapter(home, properties);
    }

    private StackLayout wrapContentStack() {
        StackLayout stack = new StackLayout(home, null);
        stack.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // A 10 px margin between children keeps the row sums below easy to trace.
        stack.setChildMargin(10);
        return stack;
    }

    @Test
    public void buttonsAreAsWideAsTheirNamesWithinTheBounds() {
        Button small = (Button) skuRow.getChildAt(0);
        Button large = (Button) skuRow.getChildAt(3);
        assertEquals("S", small.getText().toString());
        assertEquals("size:S", small.getTag());
        // The short name sits at the 228 px minimum width.
        assertEquals(228, small.getLayoutParams().width);
        // A longer name takes its measured text width plus 48 px.
        assertEquals((int) large.getPaint().measureText("Extra large, long fit") + 48, large.getLayoutParams().width);

        View tooLong = adapterFor("Oversized fit in heather grey with long sleeves, a hood and two pockets")
                .createView(home.getLayoutInflater(), 0);
        // A name wider than the row is capped at the full 984 px.
        assertEquals(984, tooLong.getLayoutParams().width);
    }

    @Test
    public void itemWidthTakesTheMostColumnsThatFit() {
        // Two short names fit three columns: 984 / 3 − 24 = 304.
        assertEquals(984 / 3 - 24, adapterFor("S", "M").getItemWidth());
        // A medium name needs two columns, 984 / 2 − 24 = 468, and a long one gets a single column
        // of 960.
        assertEquals(984 / 2 - 24, adapterFor("S", "Regular fit, navy blue").getItemWidth());
        assertEquals(984 - 24, adapterFor("Relaxed fit, navy blue, long sleeves").getItemWidth());
    }

    @Test
    public void rowWrapsTheButtonThatDoesNotFit() {
        int margin = 30;
        for (int i = 1; i < 3; i++) {
            View previous = skuRow.getChildAt(i - 1);
            // The first three buttons share row one, each 30 px right of the one before.
            assertEquals(previous.getRight() + margin, skuRow.getChildAt(i).getLeft());
            assertEquals(0, skuRow.getChildAt(i).getTop());
        }
        View wrapped = skuRow.getChildAt(3);
        assertEquals(0, wrapped.getLeft());
        // The fourth starts a new row at the left edge, 30 px below the first row.
        assertEquals(skuRow.getChildAt(0).getHeight() + margin, wrapped.getTop());
        // The row's height ends at the bottom of the wrapped button.
        assertEquals(wrapped.getBottom(), skuRow.getHeight());
    }

    @Test
    public void stackLayoutMeasuresAndPlacesWrappedRows() {
        StackLayout stack = wrapContentStack();
        for (int i = 0; i < 3; i++) {
            View child = new View(home);
            child.setMinimumWidth(140);
            child.setMinimumHeight(40);
            stack.addView(child, new ViewGroup.MarginLayoutParams(140, 40));
        }
        stack.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST));
        // 140 + 10 + 140 = 290 fits in 300 while a third child would need 440, so it wraps; the
        // measured width is the full 300 limit.
        assertEquals(300, stack.getMeasuredWidth());
        // Two rows of 40 with a 10 margin give 90.
        assertEquals(90, stack.getMeasuredHeight());
        stack.layout(0, 0, 300, 90);
        // The second child starts after the first and the margin, at 140 + 10.
        assertEquals(150, stack.getChildAt(1).getLeft());
        assertEquals(0, stack.getChildAt(2).getLeft());
        // The third child opens row two at 40 + 10.
        assertEquals(50, stack.getChildAt(2).getTop());
    }

    @Test
    public void stackLayoutFitsTheTallestChildOfARowAndSkipsGoneChildren() {
        StackLayout stack = wrapContentStack();
        for (int height : new int[] {40, 60, 40}) {
            Space child = new Space(home);
            child.setMinimumWidth(140);
            child.setMinimumHeight(height);
            stack.addView(child);
        }
        int widthSpec = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST);
        stack.measure(widthSpec, heightSpec);
        stack.layout(0, 0, stack.getMeasuredWidth(), stack.getMeasuredHeight());
        // Row one is as tall as its 60 px child, so row two starts at 60 + 10 = 70 and the layout
        // ends at 110.
        assertEquals(70, stack.getChildAt(2).getTop());
        assertEquals(110, stack.getMeasuredHeight());

        // A GONE child takes no space, so the third child moves up into row one.
        stack.getChildAt(1).setVisibility(View.GONE);
        stack.measure(widthSpec, heightSpec);
        stack.layout(0, 0, stack.getMeasuredWidth(), stack.getMeasuredHeight());
        // It sits right after the first child, at 140 + 10.
        assertEquals(150, stack.getChildAt(2).getLeft());
        assertEquals(0, stack.getChildAt(2).getTop());
    }
}
