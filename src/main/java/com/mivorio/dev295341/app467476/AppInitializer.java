/*
 * Checks the connection each time initialize is called, and asks the activity for dialog 0, which
 * DialogFactory builds.
 */
package com.mivorio.dev295341.app467476;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Runs when a screen has been created.
 */
final class AppInitializer {

    /**
     * Shows the screen's dialog 0 when the device has no connected network.
     */
    static void initialize(Activity activity) {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no default network, so both this case and
        // a disconnected network show the notice.
        if (network == null || !network.isConnected()) {
            activity.showDialog(0);
        }
    }
}
