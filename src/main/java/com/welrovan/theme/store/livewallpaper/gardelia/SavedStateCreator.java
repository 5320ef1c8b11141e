package com.welrovan.theme.store.livewallpaper.gardelia;

import android.os.Parcel;
import android.os.Parcelable;

/** Rebuilds a DownloadProgressButton's saved state from a parcel (missing from the first commit). */
public final class SavedStateCreator implements Parcelable.Creator<DownloadProgressButton.SavedState> {
    @Override
    public DownloadProgressButton.SavedState createFromParcel(Parcel source) {
        return new DownloadProgressButton.SavedState(source);
    }

    @Override
    public DownloadProgressButton.SavedState[] newArray(int size) {
        return new DownloadProgressButton.SavedState[size];
    }
}
