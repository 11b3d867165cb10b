/*
 * Rebuilds SlidingPanel.SavedState objects from a Parcel and makes typed arrays of them, as the
 * Parcelable.Creator contract requires.
 */
package com.mivorio.dev295341.app467476;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of a parcelable state.
 */
final class SavedStateCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new SlidingPanel.SavedState(in, (byte) 0);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SlidingPanel.SavedState[size];
    }
}
