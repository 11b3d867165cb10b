/*
 * Every load ends in onNoAd and onAdLoaded is never called, unlike the real banner, which can
 * report a loaded ad.
 */
package com.google.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner view. No ad server can be reached here, so each load tells
 * the listener, on the main thread, that no ad was received.
 */
public class AdView extends View {

    /**
     * Hears the outcome of a load.
     */
    public interface AdListener {
        void onAdLoaded();

        void onNoAd();
    }

    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onNoAd();
                }
            }
        });
    }
}
