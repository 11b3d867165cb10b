/*
 * Checks ad placement and fallback on real screens under Robolectric. One screen must add no ad
 * view. Another must step through AdNetworkManager's fallback index as banners fail and retries
 * run on the main looper. A third has its AdMob network swapped for a recorder, which shows which
 * lifecycle calls reach it. Both the index and the network are static fields reached by
 * reflection, so every manager instance and screen shares them.
 */
package com.mivorio.dev295341.app467476;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Ads through ActivityHooks and AdNetworkManager.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void noneAddsNothingToTheScreen() {
        Website284896 screen = Robolectric.buildActivity(Website284896.class).setup().get();
        LinearLayout layout = (LinearLayout) screen.findViewById(R.id.contentLayout);
        // One child means setup inserted no ad view next to the layout's existing content.
        assertEquals(1, layout.getChildCount());
    }

    private static int fallbackIndex() throws Exception {
        Field index = AdNetworkManager.class.getDeclaredField("currentFallbackIndex");
        index.setAccessible(true);
        // The null receiver works because the field is static, so every AdNetworkManager shares
        // this one index.
        return index.getInt(null);
    }

    @Test
    public void bannerFailuresFollowTheFallbackRules() throws Exception {
        Website284922 screen = Robolectric.buildActivity(Website284922.class).setup().get();
        LinearLayout layout = (LinearLayout) screen.findViewById(R.id.contentLayout);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());

        ActivityHooks.addAdView(screen, layout, AdPosition.BOTTOM);
        // BOTTOM appends after the existing child, so the banner sits at index 1.
        View banner = layout.getChildAt(1);
        assertEquals(R.id.adMobView, banner.getId());
        assertEquals(0, fallbackIndex());
        // No ad: index 1 loads AdMob once more; its failure scans on and loads nothing.
        looper.idle();
        assertEquals(2, fallbackIndex());

        // A fresh manager still moves the same static index that the screen's banner uses.
        AdNetworkManager manager = new AdNetworkManager();
        manager.onAdLoaded();
        manager.onAdFailed(screen, null);
        // After a load, a failure with no banner view leaves the index at 0.
        assertEquals(0, fallbackIndex());
        // A failure with the banner steps the index to 1; the retry it leads to runs only once the
        // looper is idled, as the next step shows.
        manager.onAdFailed(screen, banner);
        assertEquals(1, fallbackIndex());
        looper.idle();
        assertEquals("the retried AdMob banner failed again", 2, fallbackIndex());

        // TOP inserts at index 0, so the layout holds three children: the new banner, the content
        // and the earlier bottom banner.
        ActivityHooks.addAdView(screen, layout, AdPosition.TOP);
        assertEquals(R.id.adMobView, layout.getChildAt(0).getId());
        assertEquals(3, layout.getChildCount());
    }

    @Test
    public void lifecycleReachesOnlyCreatedNetworks() throws Exception {
        final List<String> calls = new ArrayList<String>();
        Field adMob = AdNetworkManager.class.getDeclaredField("adMobNetwork");
        adMob.setAccessible(true);
        // The recorder replaces the static adMobNetwork before the screen is built, so the
        // screen's lifecycle calls land in calls.
        adMob.set(null, new AdMobAdNetwork() {
            @Override
            void onResume(Activity activity) {
                calls.add("resume");
            }

            @Override
            void onPause(Activity activity) {
                calls.add("pause");
            }

            @Override
            void onDestroy(Activity activity) {
                calls.add("destroy");
            }
        });
        try {
            ActivityController<Website285825> controller = Robolectric.buildActivity(Website285825.class).setup();
            // setup drives create, start and resume, and the chain adds pause, stop and destroy;
            // the expected list shows that nothing is recorded for create or stop.
            controller.pause().stop().destroy();
            assertEquals(List.of("resume", "pause", "destroy"), calls);
        } finally {
            // Clearing the static field keeps the recorder from reaching later tests.
            adMob.set(null, null);
        }
    }
}
