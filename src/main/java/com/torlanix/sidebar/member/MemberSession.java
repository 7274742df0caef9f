/*
 * Names the private preferences file and the keys for the sign-in state and member codes, and
 * reads the codes from it. LoginManager reads LOGGED_IN from the same file, so these keys tie the
 * sign-in page to its readers.
 */
package com.torlanix.sidebar.member;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in member's code and barcode, as the sign-in page stored them; empty when there are none.
 */
public class MemberSession {

    public static final String PREFERENCE_NAME = "com.torlanix.member.session";
    public static final String LOGGED_IN = "logged.in";
    public static final String MEMBER_CODE = "member.code";
    public static final String MEMBER_BARCODE = "member.barcode";

    private final SharedPreferences prefs;

    public MemberSession(Context context) {
        // Both getters read the preferences at call time, so codes stored after this object was
        // made are still seen.
        prefs = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public String getMemberCode() {
        return prefs.getString(MEMBER_CODE, "");
    }

    public String getMemberBarcode() {
        return prefs.getString(MEMBER_BARCODE, "");
    }
}
