/*
 * Builds a banner view and gives it the id from getAdViewId, so it can be found later. It wires
 * the banner's events to the listener inherited from AdNetwork, then starts loading. The callbacks
 * read listener only when an event arrives, so it must be set before the banner reports.
 */
package com.mivorio.dev295341.app467476;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.AdView;

/**
 * The network AdNetworkManager chooses: a banner of the ad SDK, reporting its outcome to the
 * listener.
 */
public class AdMobAdNetwork extends AdNetwork {
    @Override
    protected final boolean isAvailable() {
        return true;
    }

    @Override
    protected final int getAdViewId() {
        return R.id.adMobView;
    }

    @Override
    protected final boolean loadAd(Activity activity, View adView) {
        ((AdView) adView).loadAd();
        return true;
    }

    @Override
    public final boolean addAdView(final Activity activity, ViewGroup containerView, AdPosition position) {
        if (position == AdPosition.NONE) {
            return false;
        }
        final AdView banner = new AdView(activity);
        banner.setId(getAdViewId());
        banner.setAdListener(new AdView.AdListener() {
            @Override
            public void onAdLoaded() {
                listener.onAdLoaded();
            }

            @Override
            public void onNoAd() {
                listener.onAdFailed(activity, banner);
            }
        });
        if (position == AdPosition.TOP) {
            // Index 0 puts the banner before the layout's other children, while BOTTOM appends it
            // after them.
            containerView.addView(banner, 0);
        } else {
            containerView.addView(banner);
        }
        banner.loadAd();
        return true;
    }
}
