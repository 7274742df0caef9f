/*
 * Starts the member zone activity from the given activity; Router's target calls it.
 */
package com.torlanix.memberzone;

import android.app.Activity;
import android.content.Intent;

public class MemberZoneLauncher {

    public void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MemberZoneActivity.class));
    }
}
