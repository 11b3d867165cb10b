/*
 * Answers each page location prompt from Website284518's geolocationEnabled field, read afresh on
 * every request.
 */
package com.mivorio.dev295341.app467476;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Answers a page's location request with the screen's geolocationEnabled, not retained.
 */
final class Website284518ChromeClient extends WebChromeClient {
    final Website284518 screen;

    /**
     * Private, so other classes can create this client only through the byte overload.
     */
    private Website284518ChromeClient(Website284518 screen) {
        super();
        this.screen = screen;
    }

    /**
     * The byte argument is ignored; this just delegates to the private constructor.
     */
    Website284518ChromeClient(Website284518 screen, byte unused) {
        this(screen);
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Passing false for retain keeps the WebView from remembering the answer, so the next
        // request is answered from the flag as it stands then.
        callback.invoke(origin, this.screen.geolocationEnabled, false);
    }

}
