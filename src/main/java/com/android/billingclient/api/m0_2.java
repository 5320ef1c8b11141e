package com.android.billingclient.api;

/**
 * A pair of the app's (not billing): what a live wallpaper's download (wallpaper.store.DownloadUnzipTask) calls back,
 * the runnable that applies the unpacked wallpaper ({@link #a}) and the catalogue's adapter whose dialog it closes
 * ({@link #b}).
 */
public final class m0_2 {
    public final Object a;
    public final Object b;

    /** What app/launcher/ui/TypedHolder's Context kinds other than 14 hold: the context alone. */
    public m0_2(android.content.Context context) {
        this.a = context;
        // A bare context leaves b null.
        this.b = null;
    }

    /**
     * The adapter goes into b and the runnable into a, the reverse of the parameter order.
     */
    public m0_2(Object adapter, Runnable apply) {
        this.b = adapter;
        this.a = apply;
    }
}
