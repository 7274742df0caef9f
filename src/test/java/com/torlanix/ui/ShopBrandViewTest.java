/*
 * Checks where the home's two brand link buttons send a link: the member zone for the app's own
 * deep link, the in-app web page for the shop's host and two other hosts, the browser for every
 * other link, and nothing for an empty link or when the view has no activity. It also checks that
 * the view's height follows its width.
 */
package com.torlanix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.torlanix.R;
import com.torlanix.memberzone.MemberZoneActivity;
import com.torlanix.ui.home.HomeActivity;
import com.torlanix.web.WebPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopBrandViewTest {

    private HomeActivity home;

    @Before
    public void startHome() {
        home = Robolectric.setupActivity(HomeActivity.class);
    }

    private Intent click(int button, String setting, String url) {
        // commit writes at once, so the button reads the new link on this very click.
        PreferenceManager.getDefaultSharedPreferences(home).edit().putString(setting, url).commit();
        home.findViewById(button).performClick();
        // The next started intent, or null when the click started nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    private void assertWebPage(Intent intent, String url) {
        assertEquals(WebPageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra(WebPageActivity.EXTRA_URL));
    }

    private void assertRoutes(int button, String setting) {
        // A deep link to a screen the app has starts that screen and not a browser.
        assertEquals(MemberZoneActivity.class.getName(),
                click(button, setting, "torlanix://memberzone").getComponent().getClassName());
        for (String url : new String[] {"https://shop.torlanix.com/p/1", "https://wasap.my/886", "http://m.me/shop"}) {
            // These hosts open in the app's web page with the URL passed unchanged.
            assertWebPage(click(button, setting, url), url);
        }
        // Other links, including an own-scheme link to a screen the app lacks, go to the browser
        // as a plain view intent with no component.
        for (String url : new String[] {"https://www.instagram.com/torlanix", "torlanix://cart"}) {
            Intent browser = click(button, setting, url);
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals(url, browser.getDataString());
            assertNull(browser.getComponent());
        }
        // An empty link starts nothing.
        assertNull(click(button, setting, ""));
    }

    @Test
    public void shippedLinksOpenTheWebPageAndTheBrowser() {
        home.findViewById(R.id.brand_link_btn1).performClick();
        // With the shipped settings the first button opens the web page and the second the
        // browser.
        assertWebPage(shadowOf(home).getNextStartedActivity(), "https://m.me/torlanix");
        home.findViewById(R.id.brand_link_btn2).performClick();
        assertEquals("https://www.instagram.com/torlanix", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void bothButtonsRouteDeepLinksWebPagesBrowserLinksAndEmptyLinks() {
        assertRoutes(R.id.brand_link_btn1, "brandLinkUrl1");
        assertRoutes(R.id.brand_link_btn2, "brandLinkUrl2");
    }

    @Test
    public void withoutAnActivityNothingOpens() {
        // The button's grandparent is the ShopBrandView.
        ShopBrandView brandView = (ShopBrandView) home.findViewById(R.id.brand_link_btn1).getParent().getParent();
        brandView.setNavigatorActivity(null);
        // Without an activity there is no router, so even a web link opens nothing.
        assertNull(click(R.id.brand_link_btn1, "brandLinkUrl1", "https://example.com/"));
    }

    @Test
    public void heightFollowsWidth() {
        View brandView = (View) home.findViewById(R.id.brand_link_btn1).getParent().getParent();
        brandView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.AT_MOST));
        assertEquals(1080, brandView.getMeasuredWidth());
        // The height is 228 for a width of 1080 although the height spec allows at most 50, so the
        // view sets its height from its width.
        assertEquals(228, brandView.getMeasuredHeight());
    }
}
