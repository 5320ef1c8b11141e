package com.liveeffectlib.wallpaper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One parallax wallpaper of the welcome guide's wallpaper config (WallpaperSelectFragment.parseWallpaperCfg): a its
 * zip's url, b its preview picture, c its name, d its version, f and g its tabs (English and Chinese), i its size,
 * j its up-votes, k its downloads, l its type, m and n its category (English and Chinese), o and p its HD picture's
 * url and size, s whether it is a prime wallpaper. Its parcel holds them in that order (ModelParcelCreator kind 2).
 */
public class WallpaperItem implements Parcelable {
    public String a;
    public String b;
    public final String c;
    public int d;
    public String[] f;
    public String[] g;
    public long i;
    public int j;
    public int k;
    public int l;
    public String m;
    public String n;
    public String o;
    public long p;
    public boolean s;

    public WallpaperItem(String name) {
        c = name;
    }

    public WallpaperItem(Parcel parcel) {
        a = parcel.readString();
        b = parcel.readString();
        c = parcel.readString();
        d = parcel.readInt();
        f = parcel.createStringArray();
        g = parcel.createStringArray();
        i = parcel.readLong();
        j = parcel.readInt();
        k = parcel.readInt();
        l = parcel.readInt();
        m = parcel.readString();
        n = parcel.readString();
        o = parcel.readString();
        p = parcel.readLong();
        s = parcel.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(a);
        parcel.writeString(b);
        parcel.writeString(c);
        parcel.writeInt(d);
        parcel.writeStringArray(f);
        parcel.writeStringArray(g);
        parcel.writeLong(i);
        parcel.writeInt(j);
        parcel.writeInt(k);
        parcel.writeInt(l);
        parcel.writeString(m);
        parcel.writeString(n);
        parcel.writeString(o);
        parcel.writeLong(p);
        parcel.writeInt(s ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
