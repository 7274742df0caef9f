/*
 * Keeps the index of the banner item on show and writes that item's tag, title and arrow
 * visibility into the banner view on every step. The arrows move the index by one, and a tap opens
 * the current item's link outside the app through NavigationHelper.
 */
package com.torlanix.ui.banner;

import android.view.View;

import com.torlanix.ui.HomeBannerView;
import com.torlanix.util.NavigationHelper;

import java.util.List;

/**
 * Steps the banner through the home's items with its arrows, hiding an arrow at either end; a tap on the row opens
 * the current item's link.
 */
public final class BannerPagerStrategy implements BannerClickStrategy {

    /**
     * Filled by Gson from the home data; the field names match its JSON keys.
     */
    public static final class Item {
        public String Tag;
        public String Title;
        public String Link;
    }

    private final HomeBannerView bannerView;
    private final List<Item> items;
    /**
     * Kept within 0 to size − 1 by hiding the arrow at each end, since showItem takes the index as
     * given.
     */
    private int current;

    public BannerPagerStrategy(HomeBannerView bannerView, List<Item> items) {
        this.bannerView = bannerView;
        this.items = items;
        // Showing item 0 here needs items to hold at least one entry.
        showItem(0);
    }

    @Override
    public void onLeftArrowClick() {
        showItem(current - 1);
    }

    @Override
    public void onRightArrowClick() {
        showItem(current + 1);
    }

    @Override
    public void onBannerClick() {
        // Opens with the new-task flag, which openUrl always sets.
        NavigationHelper.openUrl(bannerView.getContext(), items.get(current).Link);
    }

    private void showItem(int index) {
        current = index;
        bannerView.setTagText(items.get(index).Tag);
        bannerView.setTitle(items.get(index).Title);
        // With three items: at 0 only the right arrow shows, at 1 both show, at 2 only the left; a
        // single item hides both.
        bannerView.setLeftArrowVisibility(index == 0 ? View.INVISIBLE : View.VISIBLE);
        bannerView.setRightArrowVisibility(index == items.size() - 1 ? View.INVISIBLE : View.VISIBLE);
    }
}
