/*
 * Answers each page location prompt from Website285825's geolocationEnabled field, read afresh on
 * every request.
 */
package com.mivorio.dev295341.app467476;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Answers a page's location request with the screen's geolocationEnabled, not retained.
 */
final class WebChromeClient285825 extends WebChromeClient {
    final Website285825 screen;

    WebChromeClient285825(Website285825 screen) {
        super();
        this.screen = screen;
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Passing false for retain keeps the WebView from remembering the answer, so the next
        // request is answered from the flag as it stands then.
        callback.invoke(origin, this.screen.geolocationEnabled, false);
    }

}
