/*
 * Builds the home screen in code: it parses the bundled home data with Gson, makes the banner,
 * brand links, O2O section and SKU row from it, and stacks them in a vertical LinearLayout. The
 * O2O view is kept in a field because onResume must tell it to replay a link saved before sign-in.
 * The order the sections are added in matters, since tests find the SKU row as the fourth child.
 */
package com.torlanix.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.torlanix.R;
import com.torlanix.base.utils.ui.ThemeManager;
import com.torlanix.data.model.brand.CustomizeBrandData;
import com.torlanix.data.model.brand.OuterPoint;
import com.torlanix.data.model.salepage.SKUProperty;
import com.torlanix.ui.HomeBannerView;
import com.torlanix.ui.ShopBrandO2OViewPx;
import com.torlanix.ui.ShopBrandView;
import com.torlanix.ui.SkuPropertyAdapter;
import com.torlanix.ui.StackLayout;
import com.torlanix.ui.banner.BannerPagerStrategy;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The home screen: banner, brand links, O2O section and SKU buttons, filled from the data in res/raw/home.json that
 * the app's server would send.
 */
public class HomeActivity extends FragmentActivity {

    /**
     * Field names match the JSON keys; a key absent from the file leaves its field null.
     */
    static final class HomeData {
        List<BannerPagerStrategy.Item> Banners;
        CustomizeBrandData BrandData;
        OuterPoint OuterPoint;
        ArrayList<SKUProperty> SkuProperties;
    }

    /**
     * Set in onCreate, which always runs before onResume, so onResume can use it.
     */
    private ShopBrandO2OViewPx o2oView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The data must hold at least one banner and a SkuProperties list, or the banner strategy
        // or the SKU loop below throws.
        HomeData data = new Gson().fromJson(new InputStreamReader(getResources().openRawResource(R.raw.home),
                StandardCharsets.UTF_8), HomeData.class);
        // Read once and used for the banner's tag text, title and tag background.
        int mainColor = ThemeManager.getInstance().getMainColor();

        HomeBannerView bannerView = new HomeBannerView(this);
        bannerView.setTagTextColor(mainColor);
        bannerView.setTitleTextColor(mainColor);
        bannerView.setTagBackground(Color.WHITE, mainColor);
        bannerView.setClickStrategy(new BannerPagerStrategy(bannerView, data.Banners));

        ShopBrandView brandView = new ShopBrandView(this, null);
        // Without an activity the brand buttons open nothing, since WebNavigator gives no router
        // for null.
        brandView.setNavigatorActivity(this);

        o2oView = new ShopBrandO2OViewPx(this, null);
        o2oView.bind(this, data.BrandData, data.OuterPoint);
        o2oView.show();

        SkuPropertyAdapter skuAdapter = new SkuPropertyAdapter(this, data.SkuProperties);
        for (int i = 0; i < data.SkuProperties.size(); i++) {
            // createView only makes a button; addView keeps it, so getViews returns one button per
            // property, in order.
            skuAdapter.addView(skuAdapter.createView(getLayoutInflater(), i));
        }
        StackLayout skuLayout = new StackLayout(this, null);
        for (View button : skuAdapter.getViews()) {
            // The buttons go left to right, and a button that does not fit starts a new row.
            skuLayout.addView(button);
        }

        LinearLayout home = new LinearLayout(this);
        home.setOrientation(LinearLayout.VERTICAL);
        home.addView(bannerView);
        home.addView(brandView);
        home.addView(o2oView);
        home.addView(skuLayout);
        setContentView(home);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replays what was saved before the sign-in page opened.
        o2oView.restorePendingTarget();
    }
}
