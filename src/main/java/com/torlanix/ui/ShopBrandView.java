/*
 * A strip of two brand link buttons whose height is locked to a fixed ratio of its width. Both
 * buttons follow the same steps: skip an empty configured URL, get a Router for the navigator
 * activity, use an in-app route if one resolves, and otherwise open the URL either in WebLauncher
 * or through NavigationHelper. setNavigatorActivity must be called before taps; until then
 * getActivity returns null.
 */
package com.torlanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.R;
import com.torlanix.base.config.AppInfo;
import com.torlanix.base.router.Router;
import com.torlanix.base.router.target.RouteTarget;
import com.torlanix.base.utils.ui.ThemeColorKey;
import com.torlanix.base.utils.ui.ThemeManager;
import com.torlanix.navigator.WebNavigator;
import com.torlanix.util.NavigationHelper;
import com.torlanix.util.UrlUtils;
import com.torlanix.web.WebLauncher;

public class ShopBrandView extends ConstraintLayout {

    private FragmentActivity activity;

    public ShopBrandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.shopbrandlayout, this);
        view.setBackgroundColor(ThemeManager.getInstance().getColor(ThemeColorKey.mainTheme(),
                R.color.default_main_theme_color));


        // This button opens the URL from AppInfo.getBrandLinkUrl1.
        Button facebookBtn = view.findViewById(R.id.brand_link_btn1);
        facebookBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String facebookUrl = AppInfo.getBrandLinkUrl1();
                // With no URL configured, the button does nothing.
                if (facebookUrl.isEmpty())
                    return;

                Router router = WebNavigator.getRouter(getActivity());
                // Without a router the tap is ignored, and neither the in-app nor the web path
                // runs.
                if (router == null)
                    return;

                // An in-app route has priority over every web handling below.
                RouteTarget target = router.resolve(facebookUrl);
                if (target != null) {
                    target.navigate(getActivity());
                } else {
                    boolean opensInWebView = UrlUtils.shouldOpenInWebView(facebookUrl, false);
                    // URLs containing http(s)://wasap or http(s)://m.me go to WebLauncher even
                    // when shouldOpenInWebView returns false.
                    boolean hasWasap = facebookUrl.contains("http://wasap") || facebookUrl.contains("https://wasap");
                    boolean hasMMe = facebookUrl.contains("http://m.me") || facebookUrl.contains("https://m.me");
                    if (opensInWebView || hasWasap || hasMMe) {
                        WebLauncher.open(getActivity(), facebookUrl);
                    } else {
                        // All other URLs go to NavigationHelper.openLink with false as its third
                        // argument.
                        NavigationHelper.openLink(getActivity(), facebookUrl, false);
                    }
                }
            }
        });

        // Same flow as the first button, with the URL from AppInfo.getBrandLinkUrl2.
        Button instagramBtn = view.findViewById(R.id.brand_link_btn2);
        instagramBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String instagramUrl = AppInfo.getBrandLinkUrl2();
                if (instagramUrl.isEmpty())
                    return;

                Router router = WebNavigator.getRouter(getActivity());
                if (router == null)
                    return;

                RouteTarget target = router.resolve(instagramUrl);
                if (target != null) {
                    target.navigate(getActivity());
                } else {
                    boolean opensInWebView = UrlUtils.shouldOpenInWebView(instagramUrl, false);
                    boolean hasWasap = instagramUrl.contains("http://wasap") || instagramUrl.contains("https://wasap");
                    boolean hasMMe = instagramUrl.contains("http://m.me") || instagramUrl.contains("https://m.me");
                    if (opensInWebView || hasWasap || hasMMe) {
                        WebLauncher.open(getActivity(), instagramUrl);
                    } else {
                        NavigationHelper.openLink(getActivity(), instagramUrl, false);
                    }
                }
            }
        });
    }

    public void setNavigatorActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentActivity getActivity() {
        return this.activity;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Height is width divided by this ratio and rounded; a width of 1080 gives 1080 / 4.740741
        // ≈ 227.8, so 228.
        float whRatio = 4.740741F;
        int heightSize = Math.round(widthSize / whRatio);
        // EXACTLY replaces the parent's height constraint with the computed height; the width spec
        // is passed on unchanged.
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }
}
