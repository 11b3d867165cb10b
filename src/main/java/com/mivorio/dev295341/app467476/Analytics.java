/*
 * Each method writes one info line that names the package, the screen or the activity class. No
 * state is kept, so startSession and endSession need not be paired.
 */
package com.mivorio.dev295341.app467476;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for an analytics service, which can't be had here: each call writes one line to the
 * Android log under the tag "Analytics".
 */
final class Analytics {
    /**
     * Filter the device log by this tag to see the calls.
     */
    private static final String TAG = "Analytics";

    static void init(Context context) {
        Log.i(TAG, "init " + context.getPackageName());
    }

    static void startSession(Activity activity, String screen) {
        Log.i(TAG, "startSession " + screen + " " + activity.getClass().getName());
    }

    static void endSession(Activity activity) {
        Log.i(TAG, "endSession " + activity.getClass().getName());
    }
}
