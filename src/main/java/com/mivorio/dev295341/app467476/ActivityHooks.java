/*
 * Forwards each activity lifecycle event to a static AdNetworkManager call, and builds banners
 * through one shared manager instance. Screens call addAdView while setting up their layout, and
 * each on* hook from the matching lifecycle method.
 */
package com.mivorio.dev295341.app467476;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Ties the screens' lifecycle to the ad networks.
 */
final class ActivityHooks {
    /**
     * One instance for all screens, so every addAdView asks the same manager to choose.
     */
    private static final AdNetworkManager adNetworkManager = new AdNetworkManager();

    /**
     * Adds a banner of the chosen network at the position; NONE adds nothing.
     */
    static void addAdView(Activity activity, ViewGroup layout, AdPosition position) {
        // This runs before the position check, so even NONE resets the manager.
        AdNetworkManager.resetState();
        if (position != AdPosition.NONE) {
            AdNetwork network = adNetworkManager.chooseNetwork();
            // chooseNetwork can give null, and then no banner is added.
            if (network != null) {
                network.addAdView(activity, layout, position);
            }
        }
    }

    static void onActivityStart(Activity activity) {
        AdNetworkManager.visitNetworks();
    }

    static void onActivityResume(Activity activity) {
        AdNetworkManager.resumeNetworks(activity);
    }

    static void onActivityPause(Activity activity) {
        AdNetworkManager.pauseNetworks(activity);
    }

    static void onActivityStop(Activity activity) {
        AdNetworkManager.visitNetworksAgain();
    }

    static void onActivityDestroy(Activity activity) {
        AdNetworkManager.destroyNetworks(activity);
    }

    static void onActivityBackPressed(Activity activity) {
        AdNetworkManager.noop();
    }
}
