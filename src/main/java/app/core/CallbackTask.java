/*
 * Serves several callback interfaces with one class, using data and owner as two untyped slots.
 * What the slots hold depends on the method called: updateLength treats data as a ByteArrayHolder,
 * onImageReady treats owner as a LoadResult, back() branches on kind, and buildParams and
 * setProductDetails treat data as product details and owner as an offer token. The two
 * constructors with arguments take their arguments in different orders.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.palette.graphics.Palette;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.example.search.SearchActivity;
import com.google.android.gms.internal.play_billing.zzaa;
import com.weather.widget.FeedbackUtils;
import com.weather.widget.LiuDigtalClock;
import com.weather.widget.PaletteTask;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.callback.Listener;
import app.freestyle.TaskRunnable;
import app.image.ByteArrayHolder;
import app.image.ResultCallback;
import app.load.LoadResult;

public final class CallbackTask implements Listener, ResultCallback {
    public final int kind;
    public Object data;
    public Object owner;

    @Override
    public void updateLength() {
        ByteArrayHolder holder = (ByteArrayHolder) this.data;
        synchronized (holder) {
            // Sets limit to the full buffer length while holding the holder's lock, so other code
            // that locks on the holder sees the change.
            holder.limit = holder.buffer.length;
        }
    }

    @Override
    public void onImageReady(Bitmap bitmap, BitmapPool imageCallback) {
        // This only acts when the load recorded an IOException. It returns the bitmap to the pool
        // and rethrows the exception unchecked. On success, it does nothing.
        LoadResult result = (LoadResult) this.owner;
        IOException exc = result.exception;
        if (exc != null) {
            if (bitmap != null) {
                imageCallback.put(bitmap);
            }
            throw rethrow(exc);
        }
    }

    @Override
    public void back(String str) {
        switch (this.kind) {
            case 0:
                // For kind 0, a non-empty result saves the current time as hotwords_time, in
                // yyyy-MM-dd HH:mm:ss form, and writes the text to HotWord.txt. Either way,
                // TaskRunnable(this, 2) is then posted to the UI thread.
                boolean empty = TextUtils.isEmpty(str);
                Object obj = this.owner;
                if (!empty) {
                    SearchActivity mSearchActivity = (SearchActivity) obj;
                    mSearchActivity.getClass();
                    String strFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
                    // commit() writes the preference synchronously on the calling thread.
                    PreferenceManager.getDefaultSharedPreferences(mSearchActivity).edit().putString("hotwords_time", strFormat).commit();
                    FeedbackUtils.writeFile((Context) this.data, str, "HotWord.txt");
                }
                ((SearchActivity) obj).runOnUiThread(new TaskRunnable(this, 2));
                return;
            default:
                // For other kinds, data is a Palette array. Only its first element is posted to
                // the clock view through a PaletteTask.
                Palette palette = ((Palette[]) this.data)[0];
                LiuDigtalClock digtalClock = (LiuDigtalClock) this.owner;
                PaletteTask paletteTask = new PaletteTask(this, palette);
                digtalClock.post(paletteTask);
                return;
        }
    }

    public final com.android.billingclient.api.d buildParams() {
        // data must be non-null. When its h field is set, owner must also hold an offer token.
        // Otherwise zzc fails with the message given.
        zzaa.zzc((com.android.billingclient.api.o_2) this.data, "ProductDetails is required for constructing ProductDetailsParams.");
        if (((com.android.billingclient.api.o_2) this.data).h != null) {
            zzaa.zzc((String) this.owner, "offerToken is required for constructing ProductDetailsParams for subscriptions.");
        }
        return new com.android.billingclient.api.d(this);
    }

    public final void setProductDetails(com.android.billingclient.api.o_2 productDetails) {
        this.data = productDetails;
        // owner is replaced only when a() and its offer token are both non-null. Otherwise, any
        // earlier owner value is kept.
        if (productDetails.a() != null) {
            productDetails.a().getClass();
            String offerToken = productDetails.a().a;
            if (offerToken != null) {
                this.owner = offerToken;
            }
        }
    }

    public CallbackTask() {
        // The no-argument form leaves data and owner null until they are set, for example through
        // setProductDetails.
        this.kind = 1;
    }

    public CallbackTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.data = obj;
        this.owner = obj2;
    }

    /**
     * Unlike the other constructor, the owner comes first and the kind last here.
     */
    public CallbackTask(KeyEvent.Callback callback, Object obj, int i) {
        this.kind = i;
        this.owner = callback;
        this.data = obj;
    }

    // Throws a checked exception from a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so the compiler accepts the throw.
        // The RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
