/*
 * Rebuilds model objects from a Parcel, with the int given to the constructor picking the class: 0
 * FreeStyleAppInfo, 1 HotWordInfo, 2 WallpaperItem, 3 ParcelableMMKV, and any other value
 * ProcFile. createFromParcel and newArray switch on the same stored type, so each instance acts as
 * the creator for a single class.
 */
package app.freestyle;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.example.search.model.HotWordInfo;
import com.liblauncher.clean.model.ProcFile;
import com.liblauncher.freestyle.util.FreeStyleAppInfo;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.tencent.mmkv.ParcelableMMKV;

public final class ModelParcelCreator implements Parcelable.Creator {
    public final int type;

    public ModelParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0:
                return new FreeStyleAppInfo(parcel);
            case 1:
                // The nine strings are read into fields a to i in that order, so the writing side
                // must write them in the same order or every field shifts by one.
                HotWordInfo hotWordInfo = new HotWordInfo();
                hotWordInfo.a = parcel.readString();
                hotWordInfo.b = parcel.readString();
                hotWordInfo.c = parcel.readString();
                hotWordInfo.d = parcel.readString();
                hotWordInfo.e = parcel.readString();
                hotWordInfo.f = parcel.readString();
                hotWordInfo.g = parcel.readString();
                hotWordInfo.h = parcel.readString();
                hotWordInfo.i = parcel.readString();
                return hotWordInfo;
            case 2:
                return new WallpaperItem(parcel);
            case 3:
                // Parcel reads are positional: a string, two file descriptors, then a second
                // string, matching the order they were written.
                String readString = parcel.readString();
                Parcelable.Creator<ParcelFileDescriptor> creator = ParcelFileDescriptor.CREATOR;
                ParcelFileDescriptor createFromParcel = creator.createFromParcel(parcel);
                ParcelFileDescriptor createFromParcel2 = creator.createFromParcel(parcel);
                String readString2 = parcel.readString();
                // All four values are read before this check, so the parcel is already past this
                // object even when null is returned.
                if (createFromParcel == null || createFromParcel2 == null) {
                    return null;
                }
                // detachFd takes the raw descriptors out of each ParcelFileDescriptor and passes
                // them to ParcelableMMKV along with the two strings.
                return new ParcelableMMKV(createFromParcel.detachFd(), createFromParcel2.detachFd(), readString, readString2);
            // Any type other than 0 to 3, including negatives, builds a ProcFile.
            default:
                return new ProcFile(parcel);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 0:
                return new FreeStyleAppInfo[size];
            case 1:
                return null;
            case 2:
                return new WallpaperItem[size];
            case 3:
                return new ParcelableMMKV[size];
            default:
                return new ProcFile[size];
        }
    }
}
