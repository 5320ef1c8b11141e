package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.r_2;
import com.android.billingclient.api.t_2;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.n_2;
import com.facebook.ads.AdView;
import com.facebook.ads.internal.api.AdViewParentApi;
import com.google.android.gms.internal.play_billing.zzai;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.theme.store.MineTabActivity;

import billing.BillingHelper;
import app.fragment.FragmentNode;
import app.fragment.HostFragment;
import app.icon.CustomIconManager;
import app.image.BitmapDrawableResource;
import app.image.EndOfStreamException;
import app.image.ImageTypeParser;
import app.listener.StateListener;
import app.load.DecodeOptions;
import app.load.ResourceDecoder;
import app.load.ResourceEncoder;
import app.registry.DecoderEntry;
import app.store.task.CompletionCallback;
import appinfo.AppEntry;
import app.store.task.ImageHeaderParser;
import app.transcode.BitmapTranscoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * One class serves many roles; kind and the runtime type of target decide which methods apply, and
 * each method casts target without checking.
 */
public final class CompositeHandler implements AdViewParentApi, BitmapTranscoder, ImageHeaderParser, CompletionCallback, FragmentNode, ResourceEncoder, r_2, ImageTypeParser, QueryProductDetailsParams {
    public static CompositeHandler instance;
    public final Object target;
    public final int kind;

    /**
     * Kind 7 holds an ArrayList, as findDecoder expects; every other kind holds a LinkedHashSet,
     * as removeListener expects.
     */
    public CompositeHandler(int kind) {
        this.kind = kind;
        switch(kind) {
            case 7:
                this.target = new ArrayList();
                break;
            default:
                this.target = new LinkedHashSet();
        }
    }

    public CompositeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public CompositeHandler(ByteBuffer buffer) {
        this.kind = 15;
        this.target = buffer;
        // Big-endian order matches readUnsignedShort, which puts the first byte in the high half.
        buffer.order(ByteOrder.BIG_ENDIAN);
    }

    public CompositeHandler(CustomIconManager manager) {
        this.kind = 1;
        this.target = (zzai) manager.items;
    }

    /**
     * Lazily built and not synchronized; holds the application context so no activity stays
     * referenced.
     */
    public static CompositeHandler getInstance(Context context) {
        if(instance == null) {
            instance = new CompositeHandler(context.getApplicationContext(), 16);
        }
        return instance;
    }

    @Override
    public void a(i_2 result, List list) {
        BillingHelper.handlePurchases((BillingHelper) ((n_2)this.target).b, result, list);
    }

    @Override
    public int readUnsignedShort() throws EndOfStreamException {
        // Example: bytes 0x12 then 0x34 give 0x1234; the left operand is read first.
        return readUnsignedByte() << 8 | readUnsignedByte();
    }

    @Override
    public Resource transform(Resource resource, DecodeOptions options) {
        // A null resource passes through as null so callers can chain without checking.
        if(resource == null) {
            return null;
        }
        return new BitmapDrawableResource((Resources)this.target, resource);
    }

    @Override
    public boolean writeStreamToFile(Object data, File file, DecodeOptions options) {
        InputStream is = (InputStream)data;
        ArrayPool arrayPool = (ArrayPool)this.target;
        boolean isSuccess = false;
        // The 64 KB buffer is borrowed from the pool and returned in finally on every path.
        byte[] arr = arrayPool.get(65536, byte[].class);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            while(true) {
                int i = is.read(arr);
                if(i == -1) {
                    break;
                }
                fos.write(arr, 0, i);
            }
            // The explicit close lets a failing flush be caught as a failure; the second close in
            // finally only covers the error path.
            fos.close();
            isSuccess = true;
        } catch(IOException io) {
            Log.isLoggable("StreamEncoder", 3);
        } finally {
            if(fos != null) {
                try {
                    fos.close();
                } catch(IOException io2) {
                }
            }
            arrayPool.put(arr);
        }
        return isSuccess;
    }

    @Override
    public short readUnsignedByte() throws EndOfStreamException {
        ByteBuffer buffer = (ByteBuffer)this.target;
        if (buffer.remaining() < 1) {
            throw new EndOfStreamException();
        }
        // Masking with 0xff maps signed bytes to 0..255.
        return (short)(buffer.get() & 0xff);
    }

    public final synchronized void removeListener(StateListener listener) {
        ((LinkedHashSet)this.target).remove(listener);
    }

    /**
     * Returns the decoder of the first entry whose data class accepts the type, so list order sets
     * priority; null when none match.
     */
    public final synchronized ResourceDecoder findDecoder(Class type) {
        int size = ((ArrayList)this.target).size();
        for (int i = 0; i < size; ++i) {
            DecoderEntry entry = (DecoderEntry)((ArrayList)this.target).get(i);
            if (!entry.dataClass.isAssignableFrom(type)) continue;
            return entry.decoder;
        }
        return null;
    }

    public final void updateSelectedCount() {
        // Without the shared app list there is nothing to count, so the title stays as it is.
        if(SelectAppsActivity.allApps == null) {
            return;
        }
        SelectAppsActivity activity = (SelectAppsActivity)this.target;
        if(!TextUtils.isEmpty(activity.title)) {
            int count = 0;
            for(int i = 0; i < SelectAppsActivity.allApps.size(); i++) {
                if(((AppEntry) SelectAppsActivity.allApps.get(i)).checked) {
                    count++;
                }
            }
            activity.titleView.setText(activity.title + " (" + count + "/" + SelectAppsActivity.allApps.size() + ")");
        }
    }

    /** Kind 1: the products that a product query asks for. */
    @Override
    public List products() {
        return (List) this.target;
    }

    public final String getPurchaseToken() {
        // Takes the token of the first item only; an empty list throws.
        return ((t_2)((zzai)this.target).get(0)).a();
    }

    @Override
    public void onComplete() {
        ((MineTabActivity)this.target).selectTab(1);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        AdView.access$001((AdView)this.target, configuration);
    }

    @Override
    public long skip(long count) {
        ByteBuffer buffer = (ByteBuffer)this.target;
        // Skips no further than the remaining bytes and returns how many were actually skipped.
        int n = (int)Math.min((long)buffer.remaining(), count);
        buffer.position(buffer.position() + n);
        return n;
    }

    @Override
    public final String toString() {
        String result = null;
        switch(this.kind) {
            default: {
                result = super.toString();
                break;
            }
            case 6: {
                result = super.toString() + "{fragment=" + (HostFragment)this.target + "}";
                break;
            }
        }
        return result;
    }
}
