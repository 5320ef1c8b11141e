package com.liblauncher.freestyle.util;

import android.content.ComponentName;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.UserHandle;

import com.liblauncher.compat.ComponentKey;

import app.device.UserKey;

/**
 * An app placed in a slot of a free-style widget: the slot's position and the app's key.
 */
public class FreeStyleAppInfo implements Parcelable {
    public final int position;
    public final ComponentKey componentKey;
    public final ComponentName componentName;

    public FreeStyleAppInfo(int position, ComponentKey componentKey) {
        this.position = position;
        this.componentKey = componentKey;
        this.componentName = componentKey.componentName;
    }

    public FreeStyleAppInfo(Parcel parcel) {
        this(parcel.readInt(), new ComponentKey(ComponentName.readFromParcel(parcel),
                new UserKey(UserHandle.readFromParcel(parcel))));
    }

    public static final Parcelable.Creator<FreeStyleAppInfo> CREATOR =
            new Parcelable.Creator<FreeStyleAppInfo>() {
                @Override
                public FreeStyleAppInfo createFromParcel(Parcel parcel) {
                    return new FreeStyleAppInfo(parcel);
                }

                @Override
                public FreeStyleAppInfo[] newArray(int size) {
                    return new FreeStyleAppInfo[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(position);
        componentName.writeToParcel(parcel, flags);
        componentKey.user.user.writeToParcel(parcel, flags);
    }
}
