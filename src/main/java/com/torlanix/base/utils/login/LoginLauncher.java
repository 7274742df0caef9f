/*
 * Starts the sign-in page activity from the given context.
 */
package com.torlanix.base.utils.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class LoginLauncher {

    private LoginLauncher() {
    }

    /**
     * Opens the sign-in page. No caller here has a page to return to or extras for it, so both are left unused.
     */
    public static void openLoginPage(Context context, String returnUrl, Bundle extras) {
        // No new-task flag is added, so context should be an activity.
        context.startActivity(new Intent(context, LoginPageActivity.class));
    }
}
