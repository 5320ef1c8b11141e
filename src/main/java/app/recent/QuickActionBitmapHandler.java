/*
 * One class plays several roles, each chosen by the constructor used, and the three Object fields
 * hold different types in each role. Built from an adapter, app info and context, it handles
 * quick-action clicks. Built from a file descriptor, header parsers and an array pool, it detects
 * image type and orientation and decodes the descriptor. Built from a bitmap, it reports size and
 * crops regions; built from three plain objects, transform chooses between two transcoders.
 * Methods cast the fields to the types their role expects, so calling one on an instance built for
 * another role can fail with ClassCastException.
 */
package app.recent;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.ParcelFileDescriptor;
import android.widget.Toast;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.example.search.SearchActivity;
import com.weather.widget.FeedbackUtils;

import app.image.HeaderParser;

import com.welrovan.sidebar.AppInfo2;
import region.BitmapTargetCallback;
import app.transcode.BitmapTranscoder;
import quickaction.QuickActionListener;
import app.resource.DecodeOptions;
import descriptor.FileDescriptorProvider;
import descriptor.FileDescriptorWrapper;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import launcher.launcher.note.R;

public final class QuickActionBitmapHandler implements QuickActionListener, BitmapTranscoder, BitmapTargetCallback, HeaderParser {
    /**
     * Holds a Context, the header-parser list, the transcoder for bitmap drawables, or a Canvas
     * created lazily by cropBitmap, depending on the constructor.
     */
    public Object extra;
    /**
     * Holds a SearchTipsAdapter, a FileDescriptorWrapper, the transcoder for GIF drawables, or a
     * Paint created lazily by cropBitmap.
     */
    public Object holder;
    /**
     * Holds an AppInfo2, an ArrayPool, a BitmapPool, or the source Bitmap.
     */
    public final Object value;

    public QuickActionBitmapHandler(SearchTipsAdapter adapter, AppInfo2 appInfo, Context context) {
        this.holder = adapter;
        this.value = appInfo;
        this.extra = context;
    }

    // Tries each parser on a new stream over the descriptor until one gives an orientation
    @Override
    public int getOrientation() throws IOException {
        final FileDescriptorWrapper fileDescriptorWrapper = (FileDescriptorWrapper) this.holder;
        final ArrayPool arrayPool = (ArrayPool) this.value;
        final List list = (List) this.extra;
        // Parsers are tried in list order; the first result other than -1 wins, and an empty list
        // gives -1.
        for (int size = list.size(), i = 0; i < size; ++i) {
            final ImageHeaderParser imageParser = (ImageHeaderParser) list.get(i);
            int orientation;
            RecyclableBufferedInputStream abyteCarrier = null;
            try {
                // A fresh FileInputStream is opened on the descriptor for each parser, so each
                // parser reads from a new stream.
                abyteCarrier = new RecyclableBufferedInputStream(new FileInputStream(((FileDescriptorProvider) fileDescriptorWrapper.provider).acquire().getFileDescriptor()), arrayPool);
                orientation = imageParser.getOrientation(abyteCarrier, arrayPool);
            } catch (Throwable e) {
                if (abyteCarrier != null) {
                    try {
                        abyteCarrier.close();
                    } catch (IOException io) {
                    }
                }
                ((FileDescriptorProvider) fileDescriptorWrapper.provider).acquire();
                // An exception from any parser ends the search and propagates; later parsers are
                // not tried.
                throw e;
            }
            // Close failures are ignored so that a parser's result is still returned.
            try {
                abyteCarrier.close();
            } catch (IOException io) {
            }
            ((FileDescriptorProvider) fileDescriptorWrapper.provider).acquire();
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    @Override
    public Bitmap decode(BitmapFactory.Options options) {
        // Decodes straight from the descriptor with no padding rectangle, using the caller's
        // options.
        return BitmapFactory.decodeFileDescriptor(((FileDescriptorProvider) ((FileDescriptorWrapper) this.holder).provider).acquire().getFileDescriptor(), null, options);
    }

    @Override
    public Resource transform(Resource resource, DecodeOptions options) {
        Drawable drawable = (Drawable) resource.get();
        Object extra;
        // Bitmap drawables are rewrapped as a pooled BitmapResource, using value as the
        // BitmapPool, and go to the extra transcoder. GIF drawables go unchanged to the holder
        // transcoder, and any other drawable yields null.
        if (drawable instanceof BitmapDrawable) {
            extra = this.extra;
            resource = BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), (BitmapPool) this.value);
        } else if (drawable instanceof GifDrawable) {
            extra = this.holder;
        } else {
            return null;
        }
        return ((BitmapTranscoder) extra).transform(resource, options);
    }

    @Override
    public void recycle() {
    }

    @Override
    public Bitmap cropBitmap(Rect rect, BitmapFactory.Options options) {
        // The bitmap constructor leaves extra null, so the first call creates a filtering Paint
        // and a Canvas, which later calls reuse.
        if (this.extra == null) {
            Paint mPaint = new Paint();
            this.holder = mPaint;
            mPaint.setFilterBitmap(true);
            this.extra = new Canvas();
        }
        // inSampleSize below 1 is treated as 1. For example, a 400x300 rect with inSampleSize 4
        // gives a 100x75 bitmap.
        int max = Math.max(options.inSampleSize, 1);
        Bitmap createBitmap = Bitmap.createBitmap(rect.width() / max, rect.height() / max, Bitmap.Config.ARGB_8888);
        ((Canvas) this.extra).setBitmap(createBitmap);
        ((Canvas) this.extra).save();
        ((Canvas) this.extra).scale(1.0f / ((float) max), 1.0f / ((float) max));
        ((Canvas) this.extra).drawBitmap((Bitmap) this.value, (float) (-rect.left), (float) (-rect.top), (Paint) this.holder);
        ((Canvas) this.extra).restore();
        ((Canvas) this.extra).setBitmap(null);
        return createBitmap;
    }

    // Tries each parser on a new stream over the descriptor until one recognises the type
    @Override
    public ImageHeaderParser.ImageType getType() throws IOException {
        final FileDescriptorWrapper fileDescriptorWrapper = (FileDescriptorWrapper) this.holder;
        final ArrayPool arrayPool = (ArrayPool) this.value;
        final List list = (List) this.extra;
        // Returns the first type other than UNKNOWN; an empty list, or parsers that all answer
        // UNKNOWN, gives UNKNOWN.
        for (int size = list.size(), i = 0; i < size; ++i) {
            final ImageHeaderParser imageParser = (ImageHeaderParser) list.get(i);
            ImageHeaderParser.ImageType imageType;
            RecyclableBufferedInputStream abyteCarrier = null;
            try {
                abyteCarrier = new RecyclableBufferedInputStream(new FileInputStream(((FileDescriptorProvider) fileDescriptorWrapper.provider).acquire().getFileDescriptor()), arrayPool);
                imageType = imageParser.getType(abyteCarrier);
            } catch (Throwable e) {
                if (abyteCarrier != null) {
                    try {
                        abyteCarrier.close();
                    } catch (IOException io) {
                    }
                }
                ((FileDescriptorProvider) fileDescriptorWrapper.provider).acquire();
                throw e;
            }
            try {
                abyteCarrier.close();
            } catch (IOException io) {
            }
            ((FileDescriptorProvider) fileDescriptorWrapper.provider).acquire();
            if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                return imageType;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @Override
    public int getHeight() {
        return ((Bitmap) this.value).getHeight();
    }

    @Override
    public int getWidth() {
        return ((Bitmap) this.value).getWidth();
    }

    /**
     * Role for header parsing and descriptor decoding; the descriptor is wrapped so getType,
     * getOrientation and decode can reach it through its provider.
     */
    public QuickActionBitmapHandler(ParcelFileDescriptor parcelFileDescriptor, List list, ArrayPool arrayPool) {
        FeedbackUtils.checkNotNull(arrayPool, "Argument must not be null");
        this.value = arrayPool;
        FeedbackUtils.checkNotNull(list, "Argument must not be null");
        this.extra = list;
        this.holder = new FileDescriptorWrapper(parcelFileDescriptor);
    }

    /**
     * Role for transform: obj is the BitmapPool, obj2 the transcoder for bitmap drawables, and
     * obj3 the transcoder for GIF drawables.
     */
    public QuickActionBitmapHandler(Object obj, Object obj2, Object obj3) {
        this.value = obj;
        this.extra = obj2;
        this.holder = obj3;
    }

    /**
     * Role for cropping and size queries; holder and extra stay null until the first cropBitmap
     * call.
     */
    public QuickActionBitmapHandler(Bitmap bitmap) {
        this.value = bitmap;
    }

    @Override
    public void onActionClick(int i) {
        AppInfo2 appInfo = (AppInfo2) this.value;
        SearchTipsAdapter adapter = (SearchTipsAdapter) this.holder;
        Context context = (Context) this.extra;
        Intent intent;
        // Only 100 (send to desktop) and 103 (positioning) are handled; 101, 102 and any other id
        // do nothing here.
        switch (i) {
            case 100:
                ComponentName component = appInfo.intent.getComponent();
                if (component != null) {
                    intent = new Intent();
                    intent.setAction(context.getPackageName() + ".ACTION_SEND_TO_DESKTOP");
                    // Action 100 sends the component as its string form, while 103 below sends the
                    // ComponentName object itself.
                    intent.putExtra("componentName", component.toString()).setPackage(adapter.context.getPackageName());
                    intent.setPackage(context.getPackageName());
                    context.sendBroadcast(intent);
                    Toast.makeText(adapter.context, R.string.send_to_desktop_success, 0).show();
                    return;
                }
                // An intent without a component makes send-to-desktop a silent no-op, with no
                // toast.
                return;
            case 103:
                ComponentName component2 = appInfo.intent.getComponent();
                if (component2 != null && (context instanceof SearchActivity)) {
                    intent = new Intent();
                    intent.setAction(context.getPackageName() + ".ACTION_PISITIONING");
                    intent.putExtra("componentName", component2).setPackage(adapter.context.getPackageName());
                    intent.setPackage(context.getPackageName());
                    context.sendBroadcast(intent);
                    ((SearchActivity) context).finish();
                    return;
                }
                // Reached when the component is missing or the context is not a SearchActivity.
                Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }
}
