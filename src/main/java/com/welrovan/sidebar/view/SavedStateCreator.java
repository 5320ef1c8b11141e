package com.welrovan.sidebar.view;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator that rebuilds SwitchButton saved state.
 */
public final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public SwitchButton.SavedState createFromParcel(Parcel source) {
        return new SwitchButton.SavedState(source);
    }

    @Override
    public SwitchButton.SavedState[] newArray(int size) {
        return new SwitchButton.SavedState[size];
    }
}
