/*
 * A home-page section for a brand's member area: a custom link text, an image that opens or offers
 * to install a companion app, and a label that shows points or a barcode prompt. Login state is
 * read from the login manager into memberStatus. When a logged-out user taps the link or the
 * barcode, the intended target is saved to SharedPreferences through PendingTargetStore and the
 * login page opens. restorePendingTarget later replays that target once the status has changed.
 * bind must run before any tap, because the listeners use the activity, brand data and points it
 * stores.
 */
package com.torlanix.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlanix.AppContext;
import com.torlanix.R;
import com.torlanix.base.config.AppInfo;
import com.torlanix.base.utils.IntentChecker;
import com.torlanix.base.utils.login.LoginLauncher;
import com.torlanix.base.utils.ui.ThemeManager;
import com.torlanix.data.model.brand.CustomizeBrandData;
import com.torlanix.data.model.brand.OuterPoint;
import com.torlanix.memberzone.MemberZoneLauncher;
import com.torlanix.sidebar.member.MemberSession;
import com.torlanix.tracking.GaTracker;
import com.torlanix.ui.home.HomeSection;
import com.torlanix.util.NavigationHelper;

import java.util.HashMap;

/**
 * The host drives this view through the HomeSection calls bind, show and restorePendingTarget.
 */
public class ShopBrandO2OViewPx extends ConstraintLayout implements HomeSection {

    TextView group1Text;
    TextView pointText;
    ImageView group2Image;
    ImageView barcodeImage;
    /**
     * Supplies the member code and barcode that hasMemberInfo checks.
     */
    private MemberSession mMemberInfo;
    /**
     * Cached login state, read again only in the constructor and in restorePendingTarget; until
     * then, click routing uses the value read last.
     */
    private MemberStatus memberStatus;

    /**
     * May be null; buildPointText then shows the barcode prompt instead of a points figure.
     */
    private OuterPoint mOuterPoint;

    private Activity mActivity;
    private PendingTargetStore pendingTargetStore;

    /**
     * for HomeSection.restorePendingTarget()
     */
    @Override
    public final void restorePendingTarget() {
        // Reads the login state first, so the point label and the comparison below both use the
        // current state.
        memberStatus = getMemberStatus();
        refreshPointText();

        // An empty string is both the default when nothing was saved and the value
        // clearPendingTarget writes.
        if (pendingTargetStore.getPendingTarget().equals("")) {
            // no Pending Target, do nothing
            return;
        }

        // If the status saved before login equals the current one (for example "NotLogin" both
        // times), login did not finish, so the target is dropped instead of kept for a later
        // replay.
        if (pendingTargetStore.getMemberStatusBeforeLogin().equals(memberStatus.name())) {
            // not really login, do nothing
            pendingTargetStore.clearPendingTarget();
            return;
        }

        // Both values are read before clearing, because clearPendingTarget overwrites them with
        // empty strings.
        String pendingTarget = pendingTargetStore.getPendingTarget();
        String targetUrl = pendingTargetStore.getTargetUrl();
        pendingTargetStore.clearPendingTarget();

        switch (memberStatus) {
            case NotLogin: {
                // nothing to restore
            }
            break;
            case LocationVip: {
                // A saved barcode target opens the member zone only when both the member code and
                // the barcode are present; otherwise it is discarded.
                if (pendingTarget.equals(PendingTargetStore.PENDING_TARGET_BARCODE) && hasMemberInfo()) {
                    MemberZoneLauncher launcher = new MemberZoneLauncher();
                    launcher.launch(mActivity);
                } else if (pendingTarget.equals(PendingTargetStore.PENDING_TARGET_URL)) {
                    openUrl(targetUrl);
                }
            }
            break;
            default: {
            }
            break;
        }
    }

    /**
     * for HomeSection.bind()
     */
    @Override
    public final void bind(Activity activity, final CustomizeBrandData brandData, final OuterPoint outerPoint) {
        mOuterPoint = outerPoint;
        mActivity = activity;

        // brandData and its VipMemberCustomLinkGroup01 must be non-null here and in the click
        // handler below.
        group1Text.setText(brandData.VipMemberCustomLinkGroup01.DisplayText);
        group1Text.setTag(getResources().getString(R.string.o2o_point));
        group1Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GaTracker.sendEvent(getResources().getString(R.string.ga_category_o2o_block), getResources().getString(
                        R.string.ga_action_o2o_custom), getResources().getString(R.string.ga_label_o2o_group1));
                // Sends the tracking event first, then routes the URL by login state through
                // openResourceUrl.
                openResourceUrl(brandData.VipMemberCustomLinkGroup01.Url, group1Text.getTag().toString());
            }
        });

        group2Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GaTracker.sendEvent(getResources().getString(R.string.ga_category_o2o_block), getResources().getString(
                        R.string.ga_action_o2o_custom), getResources().getString(R.string.ga_label_o2o_group2));

                String packageName = AppInfo.getPackageName(AppInfo.getInstance().getO2oAppInfo());
                int versionCode = AppInfo.getVersionCode(AppInfo.getInstance().getO2oAppInfo());

                // If IntentChecker reports the app installed for this package and version code,
                // the app is opened; otherwise a dialog offers its store page.
                if (IntentChecker.isAppInstalled(getContext(), packageName, versionCode)) {
                    HashMap<String, String> buildInfo = AppInfo.getInstance().getO2oAppInfo();

                    // A missing or empty info map gives an empty class name for the ComponentName.
                    String componentName = buildInfo.isEmpty() || !buildInfo.containsKey("componentName") ? ""
                            : buildInfo.get("componentName");

                    ComponentName component = new ComponentName(packageName, componentName);

                    // FLAG_ACTIVITY_NEW_TASK lets the start go through the view's Context, which
                    // need not be an Activity.
                    Intent intent = new Intent().setComponent(component).setAction(Intent.ACTION_VIEW)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    getContext().startActivity(intent);

                } else {

                    // A market: URI with the package id opens the store listing for that package.
                    final Intent intent = new Intent().setAction(Intent.ACTION_VIEW)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .setData(Uri.parse("market://details?id=" + packageName));

                    HashMap<String, String> appInfo = AppInfo.getInstance().getO2oAppInfo();
                    String displayName = appInfo.isEmpty() || !appInfo.containsKey("displayName") ? ""
                            : appInfo.get("displayName");
                    // The display name is put into the localized message, or an empty string if
                    // the info map lacks it.
                    String message = String.format(getContext().getString(
                            R.string.shop_brand_o2o_app_not_install_message), displayName);

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    if (!TextUtils.isEmpty(message)) {
                        builder.setMessage(message);
                    }
                    // setCancelable(false) means the dialog closes only through one of its
                    // buttons; only the positive one starts the store intent.
                    AlertDialog dialog = builder
                            .setPositiveButton(getContext().getString(R.string.shop_brand_o2o_app_not_install_download),
                                    (dialogInterface, which) -> getContext().startActivity(intent))
                            .setNegativeButton(getContext().getString(R.string.cancel),
                                    (dialogInterface, which) -> {
                                        // do nothing
                                    })
                            .setCancelable(false)
                            .show();
                    // Dialog buttons exist only after show(), so they are tinted here with the
                    // theme's button text colour, falling back to ui_default.
                    Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    if (positiveButton != null) {
                        positiveButton.setTextColor(ThemeManager.getInstance().getButtonTextColor(
                                getContext().getResources().getColor(R.color.ui_default)));
                    }
                    Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    if (negativeButton != null) {
                        negativeButton.setTextColor(ThemeManager.getInstance().getButtonTextColor(
                                getContext().getResources().getColor(R.color.ui_default)));
                    }
                    dialog.show();
                }
            }
        });

        // Runs after mOuterPoint is set above, so the label reflects the points just bound.
        refreshPointText();
        // The barcode image and the point label share one listener, so both act the same.
        barcodeImage.setOnClickListener(barcodeClickListener);
    }

    /**
     * for HomeSection.show()
     */
    @Override
    public final void show() {
        setVisibility(View.VISIBLE);
    }

    /**
     * The XML-inflation constructor: it inflates the layout, finds the four views and creates the
     * session and target store that the other methods read.
     */
    public ShopBrandO2OViewPx(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.layout_o2o_brand_px, this);
        // The background takes the theme's main colour.
        setBackgroundColor(ThemeManager.getInstance().getMainColor());

        group1Text = findViewById(R.id.brand_o2o_layout_group1_text);
        group2Image = findViewById(R.id.brand_o2o_layout_group2_image);
        pointText = findViewById(R.id.brand_o2o_layout_point_text);
        barcodeImage = findViewById(R.id.brand_o2o_layout_barcode_img);
        mMemberInfo = new MemberSession(getContext());
        memberStatus = getMemberStatus();

        pendingTargetStore = new PendingTargetStore(getContext());
    }

    /**
     * Also puts the barcode listener on the label each time, so the label stays tappable.
     */
    private void refreshPointText() {
        pointText.setText(buildPointText(memberStatus, mOuterPoint));
        pointText.setOnClickListener(barcodeClickListener);
    }

    /**
     * For a logged-in user with points, 999999 has 6 digits and is shown through the points
     * string, while 1234567 has 7 and gives the out-of-range string. Without point data, or for
     * any other status, the barcode prompt is shown.
     */
    private String buildPointText(MemberStatus memberStatus, OuterPoint point) {
        switch (memberStatus) {
            case LocationVip:
                if (point != null && point.Data != null) {
                    String pointString = String.valueOf(point.Data.Point);
                    if (pointString.length() > 6) {
                        return getContext().getString(R.string.shop_brand_o2o_points_out_of_range);
                    } else {
                        return getContext().getString(R.string.shop_brand_o2o_points, point.Data.Point);
                    }
                }
                return getContext().getString(R.string.shop_brand_o2o_point_barcode);
            case NotLogin:
                // Logged-out users see a join prompt instead of points.
                return getContext().getString(R.string.shop_brand_o2o_point_join_now);
            default:
                return getContext().getString(R.string.shop_brand_o2o_point_barcode);
        }
    }

    /**
     * Logged out: the URL is saved as the pending target and login opens. Logged in: the URL opens
     * at once.
     */
    private void openResourceUrl(String url, String tag) {
        switch (memberStatus) {
            case NotLogin: {
                // save pending target
                pendingTargetStore.saveTargetUrl(memberStatus, url);
                showLoginPage();
            }
            break;
            case LocationVip: {
                openUrl(url);
            }
            break;
            default:
                break;
        }
    }

    private void showLoginPage() {
        LoginLauncher.openLoginPage(getContext(), null, null);
    }

    private void openUrl(String url) {
        NavigationHelper.openUrl(getContext(), url);
    }

    /**
     * Both the member code and the barcode must be non-empty.
     */
    private boolean hasMemberInfo() {
        return !TextUtils.isEmpty(mMemberInfo.getMemberCode())
                && !TextUtils.isEmpty(mMemberInfo.getMemberBarcode());
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * bind attaches it. With member info it opens the member zone whatever the status. A
     * logged-out user without info gets a saved barcode target and the login page. A logged-in
     * user without info gets only the tracking event.
     */
    OnClickListener barcodeClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            GaTracker.sendEvent(getResources().getString(R.string.ga_category_o2o_block), getResources().getString(
                    R.string.ga_action_o2o_barcode), getResources().getString(R.string.ga_label_o2o_show_barcode));

            if (hasMemberInfo()) {
                MemberZoneLauncher launcher = new MemberZoneLauncher();
                launcher.launch(mActivity);
            } else if (memberStatus == MemberStatus.NotLogin) {
                pendingTargetStore.saveBarcode(memberStatus);
                showLoginPage();
            }

        }
    };

    /**
     * Any logged-in user counts as LocationVip; there is no third state.
     */
    private MemberStatus getMemberStatus() {
        if (!AppContext.getLoginManager().isLoggedIn()) {
            return MemberStatus.NotLogin;
        } else {
            return MemberStatus.LocationVip;
        }
    }

    /**
     * Constant names are stored in preferences through name(), so renaming a constant breaks the
     * match with saved values in restorePendingTarget.
     */
    enum MemberStatus {
        NotLogin,
        LocationVip
    }

    /**
     * Holds at most one pending target across the login flow in a private preferences file. Each
     * save overwrites the target kind and the status taken before login.
     */
    final static class PendingTargetStore {

        public static final String SHARED_PREFERENCE_NAME = "com.torlanix.brand.o2o.view.target";
        public static final String PENDING_TARGET = "pending.target";
        public static final String TARGET_URL_VALUE = "target.url.value";
        public static final String PENDING_TARGET_MEMBER_STATUS_BEFORE_LOGIN =
                "pending.target.member.status.before.login";
        public static final String PENDING_TARGET_BARCODE = "target.barcode";
        public static final String PENDING_TARGET_URL = "target.url";
        SharedPreferences prefs;

        public PendingTargetStore(Context context) {
            prefs = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        }

        public final void saveBarcode(MemberStatus memberStatus) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(PENDING_TARGET_MEMBER_STATUS_BEFORE_LOGIN, memberStatus.name());
            editor.putString(PENDING_TARGET, PENDING_TARGET_BARCODE);
            // apply() writes to disk in the background, but reads through the same
            // SharedPreferences see the new values at once.
            editor.apply();
        }

        public final void saveTargetUrl(MemberStatus memberStatus, String url) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(PENDING_TARGET_MEMBER_STATUS_BEFORE_LOGIN, memberStatus.name());
            editor.putString(PENDING_TARGET, PENDING_TARGET_URL);
            // Only URL targets store a URL; a barcode save leaves any earlier URL value in place.
            editor.putString(TARGET_URL_VALUE, url);
            editor.apply();
        }

        /**
         * Writes empty strings rather than removing the keys; the getters' default is also empty,
         * so both cases read the same.
         */
        public final void clearPendingTarget() {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(PENDING_TARGET, "");
            editor.putString(TARGET_URL_VALUE, "");
            editor.putString(PENDING_TARGET_MEMBER_STATUS_BEFORE_LOGIN, "");
            editor.apply();
        }

        public final String getMemberStatusBeforeLogin() {
            return prefs.getString(PENDING_TARGET_MEMBER_STATUS_BEFORE_LOGIN, "");
        }

        public final String getPendingTarget() {
            return prefs.getString(PENDING_TARGET, "");
        }

        public final String getTargetUrl() {
            return prefs.getString(TARGET_URL_VALUE, "");
        }
    }
}
