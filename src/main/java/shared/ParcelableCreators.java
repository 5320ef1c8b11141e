/*
 * Serves as the Parcelable.Creator for four parcelable types, selected by the int given at
 * construction. Values 0, 1 and 2 pick WallpaperColorWrap, WrappedParcelable and Cgroup, and any
 * other value falls back to Status. createFromParcel and newArray switch on the same value, so
 * each instance builds objects and arrays of one matching type.
 */
package shared;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.ads.internal.util.parcelable.WrappedParcelable;
import com.liblauncher.clean.model.Cgroup;
import com.liblauncher.clean.model.Status;
import com.liblauncher.material.color.WallpaperColorWrap;

public final class ParcelableCreators implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreators(int i) {
        this.kind = i;
    }

    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                return new WallpaperColorWrap(parcel);
            case 1:
                return new WrappedParcelable(parcel);
            case 2:
                return new Cgroup(parcel);
            default:
                // Any kind other than 0, 1 or 2 reads a Status, so an unexpected value never
                // throws here.
                return new Status(parcel);
        }
    }

    public final Object[] newArray(int i) {
        switch (this.kind) {
            case 0:
                return new WallpaperColorWrap[i];
            case 1:
                return new WrappedParcelable[i];
            case 2:
                return new Cgroup[i];
            default:
                return new Status[i];
        }
    }
}
