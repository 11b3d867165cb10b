/*
 * Runs the sliding panel and the hide-on-end animation listener on Robolectric's main looper.
 * Closing the panel must leave it visible until its animation ends and then gone. That gone state
 * must survive a save, a parcel round trip and a restore into a new panel with the same id.
 */
package com.mivorio.dev295341.app467476;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The sliding panel and the view-hiding animation listener.
 */
@RunWith(RobolectricTestRunner.class)
public class SlidingPanelTest {

    @Test
    public void closedPanelHidesAtTheEndAndStaysHiddenAfterRecreation() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SlidingPanel panel = new SlidingPanel(activity, null);
        // The id is needed because hierarchy state is saved and restored per view id.
        panel.setId(7);
        activity.setContentView(panel);

        panel.close();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Advancing the main looper by a second lets the close animation run to its end.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, panel.getVisibility());

        SparseArray<Parcelable> saved = new SparseArray<Parcelable>();
        panel.saveHierarchyState(saved);
        Parcel parcel = Parcel.obtain();
        saved.get(7).writeToParcel(parcel, 0);
        // Rewinds the parcel so that createFromParcel reads from the start what writeToParcel just
        // wrote.
        parcel.setDataPosition(0);
        SparseArray<Parcelable> restored = new SparseArray<Parcelable>();
        restored.put(7, (Parcelable) SlidingPanel.SavedState.CREATOR.createFromParcel(parcel));

        SlidingPanel recreated = new SlidingPanel(activity, null);
        recreated.setId(7);
        recreated.restoreHierarchyState(restored);
        // The restored state alone makes the new panel gone, since it was never closed itself.
        assertEquals(View.GONE, recreated.getVisibility());
    }

    @Test
    public void hideViewListenerHidesItsViewWhenTheAnimationEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        activity.setContentView(view);
        Animation fade = new AlphaAnimation(1f, 0f);
        fade.setDuration(200);
        fade.setAnimationListener(new HideViewAnimationListener(view));

        view.startAnimation(fade);
        // The listener acts only when the animation ends, so the view is still visible right after
        // the start.
        assertEquals(View.VISIBLE, view.getVisibility());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, view.getVisibility());
    }
}
