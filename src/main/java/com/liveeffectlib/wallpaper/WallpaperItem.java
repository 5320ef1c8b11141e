package com.liveeffectlib.wallpaper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One parallax wallpaper of the welcome guide's wallpaper config (WallpaperSelectFragment.parseWallpaperCfg): its
 * zip's url, preview picture, name, version, tabs (English and Chinese), size, up-votes, downloads, type, category
 * (English and Chinese), HD picture's url and size, and whether it is a prime wallpaper. Its parcel holds them in
 * that order (ModelParcelCreator kind 2).
 */
public class WallpaperItem implements Parcelable {
    public String zipUrl;
    public String previewUrl;
    public final String name;
    public int version;
    public String[] tabs;
    public String[] tabsCn;
    public long size;
    public int upvotes;
    public int downloads;
    public int type;
    public String category;
    public String categoryCn;
    public String hdWallpaperUrl;
    public long hdWallpaperSize;
    public boolean isPrime;

    public WallpaperItem(String name) {
        this.name = name;
    }

    public WallpaperItem(Parcel parcel) {
        zipUrl = parcel.readString();
        previewUrl = parcel.readString();
        name = parcel.readString();
        version = parcel.readInt();
        tabs = parcel.createStringArray();
        tabsCn = parcel.createStringArray();
        size = parcel.readLong();
        upvotes = parcel.readInt();
        downloads = parcel.readInt();
        type = parcel.readInt();
        category = parcel.readString();
        categoryCn = parcel.readString();
        hdWallpaperUrl = parcel.readString();
        hdWallpaperSize = parcel.readLong();
        isPrime = parcel.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(zipUrl);
        parcel.writeString(previewUrl);
        parcel.writeString(name);
        parcel.writeInt(version);
        parcel.writeStringArray(tabs);
        parcel.writeStringArray(tabsCn);
        parcel.writeLong(size);
        parcel.writeInt(upvotes);
        parcel.writeInt(downloads);
        parcel.writeInt(type);
        parcel.writeString(category);
        parcel.writeString(categoryCn);
        parcel.writeString(hdWallpaperUrl);
        parcel.writeLong(hdWallpaperSize);
        parcel.writeInt(isPrime ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
