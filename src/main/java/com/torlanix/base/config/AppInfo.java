/*
 * Reads string settings from the default SharedPreferences that AppContext fills from the shipped
 * settings, with an empty string for any key not stored. getO2oAppInfo gathers the companion app's
 * four "o2o." settings into a map, and the static getPackageName and getVersionCode read that map
 * back with defaults for absent entries.
 */
package com.torlanix.base.config;

import android.preference.PreferenceManager;

import com.torlanix.AppContext;

import java.util.HashMap;

/**
 * The app's settings (res/xml/settings.xml, loaded by AppContext); a value missing there reads as empty.
 */
public final class AppInfo {

    private static final AppInfo instance = new AppInfo();

    public static AppInfo getInstance() {
        return instance;
    }

    /**
     * Every setting is read as a string, so a key stored with another type makes getString throw
     * ClassCastException.
     */
    public static String getSetting(String key) {
        return PreferenceManager.getDefaultSharedPreferences(AppContext.context).getString(key, "");
    }

    public static String getBrandLinkUrl1() {
        return getSetting("brandLinkUrl1");
    }

    public static String getBrandLinkUrl2() {
        return getSetting("brandLinkUrl2");
    }

    /**
     * The companion app's packageName, versionCode, componentName and displayName; the ones not set are left out.
     */
    public HashMap<String, String> getO2oAppInfo() {
        HashMap<String, String> appInfo = new HashMap<>();
        // Each key is read under the "o2o." prefix, for example packageName from
        // "o2o.packageName", and stored in the map without it.
        for (String key : new String[] {"packageName", "versionCode", "componentName", "displayName"}) {
            String value = getSetting("o2o." + key);
            // An empty value is left out, so the map holds only the entries the settings actually
            // give.
            if (!value.isEmpty()) {
                appInfo.put(key, value);
            }
        }
        return appInfo;
    }

    public static String getPackageName(HashMap<String, String> appInfo) {
        return appInfo.getOrDefault("packageName", "");
    }

    public static int getVersionCode(HashMap<String, String> appInfo) {
        // An absent versionCode gives 0; a present one must be a decimal integer, or parseInt
        // throws NumberFormatException.
        return Integer.parseInt(appInfo.getOrDefault("versionCode", "0"));
    }
}
