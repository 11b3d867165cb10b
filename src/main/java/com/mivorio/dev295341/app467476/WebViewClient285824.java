/*
 * Mirrors page loads onto its Website285824 screen: a start sets showProgressOnCreate and calls
 * showProgress, and a finish clears the flag and calls hideProgress.
 */
package com.mivorio.dev295341.app467476;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the screen's progress spinner while a page loads; links keep opening in the WebView.
 */
final class WebViewClient285824 extends WebViewClient {
    final Website285824 screen;

    WebViewClient285824(Website285824 screen) {
        super();
        this.screen = screen;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The flag lets a menu built later show the spinner too.
        this.screen.showProgressOnCreate = true;
        // Writing the flag first means anything that reads it during showProgress already sees the
        // load as in progress.
        this.screen.showProgress();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        this.screen.showProgressOnCreate = false;
        this.screen.hideProgress();
    }

}
