/*
 * Checks the home's O2O section: the point text before and after sign-in and its number cap, links
 * and the barcode that wait for sign-in and replay on resume, and the companion app button that
 * offers a download or starts the app by version. Sign-in goes through the real sign-in page built
 * from the intent the home started, and the home is paused and resumed after it so its onResume
 * replays the saved action. Each test starts signed out, as Robolectric gives every test fresh
 * preferences.
 */
package com.torlanix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torlanix.R;
import com.torlanix.base.utils.login.LoginPageActivity;
import com.torlanix.data.model.brand.CustomizeBrandData;
import com.torlanix.data.model.brand.OuterPoint;
import com.torlanix.memberzone.MemberZoneActivity;
import com.torlanix.ui.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShopBrandO2OViewPxTest {

    private static final String EVENTS = "https://shop.torlanix.com/events";

    /**
     * Kept so signIn can pause and resume the home, which runs onResume and so
     * restorePendingTarget.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    private TextView pointText;

    @Before
    public void startHome() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        // The point text's grandparent is the O2O view, which pointsFor binds again.
        pointText = home.findViewById(R.id.brand_o2o_layout_point_text);
    }

    private Intent nextStarted() {
        // Takes the started intent off the queue, so each call sees a later start or null.
        return shadowOf(home).getNextStartedActivity();
    }

    private void click(int id) {
        home.findViewById(id).performClick();
    }

    private void assertStarted(Class<?> activity, Intent intent) {
        assertEquals(activity.getName(), intent.getComponent().getClassName());
    }

    /** Signs in on the sign-in page that the home has just opened, then returns to the home. */
    private void signIn(String memberCode, String barcode) {
        Intent login = nextStarted();
        assertStarted(LoginPageActivity.class, login);
        // Built from the intent the home sent, so the page gets exactly what the home passed.
        LoginPageActivity page = Robolectric.buildActivity(LoginPageActivity.class, login).setup().get();
        ((EditText) page.findViewById(R.id.login_member_code)).setText(memberCode);
        ((EditText) page.findViewById(R.id.login_member_barcode)).setText(barcode);
        page.findViewById(R.id.login_sign_in).performClick();
        // The page finishes after storing the sign-in, which sends the user back to the home.
        assertTrue(page.isFinishing());
        // Resuming the home after the page closes is what replays a saved action.
        controller.pause().resume();
    }

    private String pointsFor(Integer point) {
        OuterPoint outerPoint = new OuterPoint();
        // A null point leaves Data null, which the view shows as the barcode prompt.
        if (point != null) {
            outerPoint.Data = new OuterPoint.Data();
            outerPoint.Data.Point = point;
        }
        CustomizeBrandData brandData = new CustomizeBrandData();
        // An empty custom link is enough here; only the point text is read back.
        brandData.VipMemberCustomLinkGroup01 = new CustomizeBrandData.CustomLink();
        ShopBrandO2OViewPx o2oView = (ShopBrandO2OViewPx) pointText.getParent().getParent();
        o2oView.bind(home, brandData, outerPoint);
        return pointText.getText().toString();
    }

    @Test
    public void pointTextFollowsSignInAndPoints() {
        // Signed out, the text invites joining, and tapping it opens the sign-in page.
        assertEquals("Join now", pointText.getText().toString());
        pointText.performClick();
        signIn("", "");
        // The bundled data gives 1280 points; values up to 999999 show as they are and larger ones
        // are capped, so 1000000 shows as 999999+.
        assertEquals("Points: 1280", pointText.getText().toString());
        assertEquals("Points: 999999", pointsFor(999999));
        assertEquals("Points: 999999+", pointsFor(1000000));
        // Without point data the signed-in text offers the member barcode.
        assertEquals("Show member barcode", pointsFor(null));
    }

    @Test
    public void customLinkWaitsForSignInThenOpensAtOnce() {
        click(R.id.brand_o2o_layout_group1_text);
        signIn("", "");
        // The custom link tapped while signed out opens once sign-in completes; signed in, a tap
        // opens it at once.
        assertEquals(EVENTS, nextStarted().getDataString());
        click(R.id.brand_o2o_layout_group1_text);
        assertEquals(EVENTS, nextStarted().getDataString());
    }

    @Test
    public void pendingLinkIsDroppedWhenSignInIsAbandoned() {
        click(R.id.brand_o2o_layout_group1_text);
        assertStarted(LoginPageActivity.class, nextStarted());
        controller.pause().resume();
        // Coming back without signing in opens nothing, so the saved link was dropped.
        assertNull(nextStarted());
    }

    private AlertDialog clickCompanionApp() {
        click(R.id.brand_o2o_layout_group2_image);
        // The group 2 image is the companion app button; without the app installed it shows a
        // dialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void missingCompanionAppOffersTheDownload() {
        AlertDialog dialog = clickCompanionApp();
        assertEquals("Torlanix Store is not installed. Download it now?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Dialog buttons are handled through messages on the main looper, so it is idled before
        // the result is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Declining closes the dialog and starts nothing.
        assertTrue(!dialog.isShowing() && nextStarted() == null);

        clickCompanionApp().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting opens the store's details page for the companion app's package.
        assertEquals("market://details?id=com.torlanix.store", nextStarted().getDataString());
    }

    @Test
    public void companionAppStartsOnlyAtTheNeededVersion() {
        PackageInfo app = new PackageInfo();
        app.packageName = "com.torlanix.store";
        app.versionCode = 9;
        shadowOf(home.getPackageManager()).installPackage(app);
        // Version 9 is below the version the settings require, so the download dialog still shows.
        assertTrue(clickCompanionApp().isShowing());

        app.versionCode = 10;
        shadowOf(home.getPackageManager()).installPackage(app);
        click(R.id.brand_o2o_layout_group2_image);
        // At version 10 the tap starts the companion app's component directly.
        Intent started = nextStarted();
        assertEquals("com.torlanix.store", started.getComponent().getPackageName());
        assertEquals("com.torlanix.store.MainActivity", started.getComponent().getClassName());
    }

    @Test
    public void barcodeOpensTheMemberZoneAfterSignInWithMemberInfo() {
        click(R.id.brand_o2o_layout_barcode_img);
        // The barcode waits for sign-in like a custom link and opens the member zone once the
        // member has codes.
        signIn("M1024", "4710088");
        Intent memberZone = nextStarted();
        assertStarted(MemberZoneActivity.class, memberZone);
        View shown = Robolectric.buildActivity(MemberZoneActivity.class, memberZone).setup().get()
                .findViewById(android.R.id.content);
        // The member zone prints the codes the sign-in page stored.
        assertEquals("Member code: M1024\nBarcode: 4710088",
                ((TextView) ((android.view.ViewGroup) shown).getChildAt(0)).getText().toString());
        click(R.id.brand_o2o_layout_barcode_img);
        // Once signed in, a tap opens the member zone at once.
        assertStarted(MemberZoneActivity.class, nextStarted());
    }

    @Test
    public void barcodeDoesNothingForAMemberWithoutMemberInfo() {
        click(R.id.brand_o2o_layout_barcode_img);
        signIn("", "");
        // A member with no codes gets nothing, neither after sign-in nor on a later tap.
        assertNull(nextStarted());
        click(R.id.brand_o2o_layout_barcode_img);
        assertNull(nextStarted());
    }
}
