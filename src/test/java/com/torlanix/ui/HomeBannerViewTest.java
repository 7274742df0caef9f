/*
 * Drives the home's banner through its arrows and a tap, checking the tag, title, arrow visibility
 * and the intent a tap starts, and checks that two banner views do not share tag colours.
 */
package com.torlanix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.torlanix.R;
import com.torlanix.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeBannerViewTest {

    @Test
    public void arrowsStepThroughTheItemsAndATapOpensTheCurrentLink() {
        // The home data has three banners, so the first shows with the left arrow hidden.
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        TextView tag = home.findViewById(R.id.left_tag);
        TextView title = home.findViewById(R.id.title);
        View left = home.findViewById(R.id.left_arrow);
        View right = home.findViewById(R.id.right_arrow);
        assertEquals("NEW", tag.getText().toString());
        assertEquals(View.INVISIBLE, left.getVisibility());

        right.performClick();
        // Two steps right reach the last item, where only the right arrow is hidden.
        right.performClick();
        assertEquals("Double points for members", title.getText().toString());
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals(View.INVISIBLE, right.getVisibility());
        left.performClick();
        // One step left shows the middle item again, with both arrows visible.
        assertEquals("SALE", tag.getText().toString());
        assertEquals(View.VISIBLE, right.getVisibility());
        // Arrow taps open nothing.
        assertNull(shadowOf(home).getNextStartedActivity());

        ((View) title.getParent()).performClick();
        // Tapping the row that holds the title runs onBannerClick for the middle item, which
        // starts a browser view of its link.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://shop.torlanix.com/sale", opened.getDataString());
    }

    @Test
    public void eachBannerKeepsItsOwnTagColors() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        HomeBannerView first = new HomeBannerView(home);
        HomeBannerView second = new HomeBannerView(home);
        first.setTagBackground(Color.RED, Color.BLACK);
        second.setTagBackground(Color.BLUE, Color.BLACK);
        // Fails if both tags share one drawable state, as then the second call would turn the
        // first tag blue.
        GradientDrawable tag = (GradientDrawable) first.findViewById(R.id.left_tag).getBackground();
        assertEquals(Color.RED, tag.getColor().getDefaultColor());
    }
}
