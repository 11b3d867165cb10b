/*
 * Hides a view by setting it GONE when an animation ends. It keeps only a weak reference, so it
 * does not keep the view alive.
 */
package com.mivorio.dev295341.app467476;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideViewAnimationListener implements Animation.AnimationListener {

    final WeakReference<View> viewRef;
    final int visibility;

    public HideViewAnimationListener(final View view) {
        this.viewRef = new WeakReference<View>(view);
        this.visibility = View.GONE;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        final View view = this.viewRef.get();
        // The view may already have been garbage-collected before the animation ended; then
        // nothing happens.
        if (view != null) {
            view.setVisibility(this.visibility);
        }
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
    }

}
