/*
 * Callbacks for a banner's left arrow, right arrow and a tap on the banner itself.
 */
package com.torlanix.ui.banner;

public interface BannerClickStrategy {

    void onLeftArrowClick();

    void onRightArrowClick();

    void onBannerClick();
}
