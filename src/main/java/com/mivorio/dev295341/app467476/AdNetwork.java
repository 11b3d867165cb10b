/*
 * Subclasses supply availability, a view id, loading and placement. The lifecycle hooks do nothing
 * unless overridden, and none of the networks shown overrides them.
 */
package com.mivorio.dev295341.app467476;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * An ad network that AdNetworkManager can choose. The manager sets listener and testMode before
 * the network loads an ad.
 */
public abstract class AdNetwork {
    /**
     * AdMobAdNetwork's banner callbacks read this when an ad loads or fails.
     */
    AdNetworkListener listener;
    boolean testMode;

    protected abstract boolean isAvailable();

    protected abstract int getAdViewId();

    protected abstract boolean loadAd(Activity activity, View adView);

    public abstract boolean addAdView(Activity activity, ViewGroup containerView, AdPosition position);

    void onResume(Activity activity) {
    }

    void onPause(Activity activity) {
    }

    void onDestroy(Activity activity) {
    }
}
