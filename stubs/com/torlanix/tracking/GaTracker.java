package com.torlanix.tracking;

import android.util.Log;

/**
 * Stand-in for the analytics service, which is not rebuilt here: each event is written to the log.
 */
public final class GaTracker {

    private GaTracker() {
    }

    public static void sendEvent(String category, String action, String label) {
        Log.i("GaTracker", category + " / " + action + " / " + label);
    }
}
