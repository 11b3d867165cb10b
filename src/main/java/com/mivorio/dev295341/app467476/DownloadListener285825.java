/*
 * The WebView calls this when a link leads to a file, and the file is not fetched here.
 */
package com.mivorio.dev295341.app467476;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download to the system as an ACTION_VIEW intent of its URL.
 */
final class DownloadListener285825 implements DownloadListener {
    final Website285825 screen;

    DownloadListener285825(Website285825 screen) {
        super();
        this.screen = screen;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // The user agent, disposition, MIME type and length are ignored, so the target activity is
        // chosen by the URL alone.
        this.screen.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

}
