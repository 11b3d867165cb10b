/*
 * Finds a banner by the view id that the network's getAdViewId reports.
 */
package com.mivorio.dev295341.app467476;

import android.view.View;

final class AdViewUtils {

    /**
     * The view with the given id inside adView, adView itself included, or null.
     */
    static View findAdView(View adView, int id) {
        return adView.findViewById(id);
    }
}
