/*
 * createFromParcel hands the whole parcel to the SavedState constructor, and newArray returns a
 * SavedState array of the requested size whose slots start out null.
 */
package com.welrovan.sidebar.view;

import com.welrovan.theme.store.livewallpaper.gardelia.DownloadProgressButton;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator that rebuilds DownloadProgressButton saved state.
 */
public final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public DownloadProgressButton.SavedState createFromParcel(Parcel source) {
        return new DownloadProgressButton.SavedState(source);
    }

    @Override
    public DownloadProgressButton.SavedState[] newArray(int size) {
        return new DownloadProgressButton.SavedState[size];
    }
}
