/*
 * Holds the application object in a static field for the app's static helpers, and on each process
 * start copies the shipped setting defaults into the default SharedPreferences. LoginManager is
 * one static instance that answers from the member session file that MemberSession names.
 */
package com.torlanix;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import com.torlanix.sidebar.member.MemberSession;

/**
 * The Application. Keeps itself in {@link #context} and loads the shipped settings (res/xml/settings.xml) into the
 * default SharedPreferences, where AppInfo and ThemeManager read them.
 */
public class AppContext extends Application {

    public static Context context;

    private static final LoginManager loginManager = new LoginManager();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any activity starts; AppInfo, ThemeManager, DisplayUtils, ScreenUtils and
        // LoginManager all read it, so none of them can be used before this runs.
        context = this;
        // With readAgain false the defaults are applied only once, and values already stored, such
        // as those a test writes, are kept.
        PreferenceManager.setDefaultValues(this, R.xml.settings, false);
    }

    public static LoginManager getLoginManager() {
        return loginManager;
    }

    /**
     * Whether a user is signed in; the sign-in page stores it beside the member's codes.
     */
    public static final class LoginManager {

        public boolean isLoggedIn() {
            // A missing flag reads as false, so a fresh install counts as signed out.
            return context.getSharedPreferences(MemberSession.PREFERENCE_NAME, Context.MODE_PRIVATE)
                    .getBoolean(MemberSession.LOGGED_IN, false);
        }
    }
}
