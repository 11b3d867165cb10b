/*
 * close animates the panel down by its own height and passes the end of the animation to
 * PanelAnimationListener. The save and restore methods carry the visibility through SavedState, so
 * a recreated panel keeps it.
 */
package com.mivorio.dev295341.app467476;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * A panel that slides away when closed; whether it is shown survives recreation.
 */
public class SlidingPanel extends LinearLayout {

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Slides the panel down out of its place; it is hidden when the animation ends.
     */
    public void close() {
        // Y goes from 0 to 1 times the panel's height, for example from 0 to 200 px for a 200 px
        // panel, while X stays at 0.
        Animation slideOut = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        // The platform's short animation time, in milliseconds.
        slideOut.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        slideOut.setAnimationListener(new PanelAnimationListener(this));
        startAnimation(slideOut);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.visibility = getVisibility();
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast requires the state this class saved; any other Parcelable throws
        // ClassCastException.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        setVisibility(savedState.visibility);
    }

    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();

        int visibility;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads the base state and then the int, matching the order in writeToParcel. Swapping
         * either one breaks restoring.
         */
        private SavedState(Parcel in) {
            super(in);
            this.visibility = in.readInt();
        }

        /**
         * Gives callers outside SavedState a route to the private constructor, and the byte is
         * ignored.
         */
        SavedState(Parcel in, byte unused) {
            this(in);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(visibility);
        }
    }
}
