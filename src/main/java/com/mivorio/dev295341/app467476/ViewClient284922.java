/*
 * The WebView calls these methods as each page starts and finishes loading. Each one sets the
 * showProgress flag before changing the indicator.
 */
package com.mivorio.dev295341.app467476;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the screen's progress spinner while a page loads; links keep opening in the WebView.
 */
final class ViewClient284922 extends WebViewClient {
    final Website284922 screen;

    /**
     * Both constructors end here. screen must be non-null, since every page event uses it.
     */
    private ViewClient284922(Website284922 screen) {
        super();
        this.screen = screen;
    }

    /**
     * The byte argument is ignored; this just delegates to the private constructor.
     */
    ViewClient284922(Website284922 screen, byte unused) {
        this(screen);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The flag lets a menu built later show the spinner too.
        this.screen.showProgress = true;
        this.screen.showProgressIndicator();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // Cleared before hiding, so a menu built after the page has finished shows no spinner.
        this.screen.showProgress = false;
        this.screen.hideProgressIndicator();
    }

}
