/*
 * AdMobAdNetwork calls onAdLoaded when its banner loads, and calls onAdFailed with the banner when
 * no ad arrives.
 */
package com.mivorio.dev295341.app467476;

import android.app.Activity;
import android.view.View;

/**
 * Hears whether a network's ad loaded or failed.
 */
public interface AdNetworkListener {
    void onAdLoaded();

    void onAdFailed(Activity activity, View adView);
}
