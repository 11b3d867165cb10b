/*
 * Answers every AdNetwork call with a fixed value and touches neither the activity nor the layout,
 * so choosing it leaves a screen without a banner.
 */
package com.mivorio.dev295341.app467476;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stub network: never available, reports view id 0, and neither loads an ad nor adds a view.
 */
public final class LeadBoltAdNetwork extends AdNetwork {
    @Override
    protected final boolean isAvailable() {
        return false;
    }

    @Override
    protected final int getAdViewId() {
        return 0;
    }

    @Override
    protected final boolean loadAd(Activity activity, View adView) {
        return false;
    }

    @Override
    public final boolean addAdView(Activity activity, ViewGroup containerView, AdPosition position) {
        // False for every position, while AdMobAdNetwork returns true for TOP and BOTTOM.
        return false;
    }
}
