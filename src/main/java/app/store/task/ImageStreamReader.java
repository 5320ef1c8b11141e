/*
 * Reads bytes from a stream, decodes bitmap regions, pools reusable buffers, hashes cache keys and
 * reacts to completion, all through the single untyped source field. Each method casts source to
 * the one type it needs, so only the methods that match how the object was built can be called,
 * and any other call throws ClassCastException. The Object constructor wraps a given source, and
 * the int constructor creates one from a code.
 */
package app.store.task;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;

import app.image.EndOfStreamException;
import app.resource.ImageDecoder;
import buffer.RecyclableBuffer;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import region.BitmapTargetCallback;

import com.welrovan.theme.store.WallpaperTabActivity;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayDeque;

public final class ImageStreamReader implements ImageHeaderParser, BitmapTargetCallback, CompletionCallback, ImageDecoder {
    public final Object source;

    /**
     * Code 4 makes a buffer pool for obtain and recycle, 5 an LruArrayPool, 7 a four-byte buffer
     * for updateDiskCacheKey, and any other value a ValueAnimator.
     */
    public ImageStreamReader(int i) {
        switch (i) {
            case 4:
                this.source = new ArrayDeque();
                break;
            case 5:
                this.source = new LruArrayPool();
                break;
            case 7:
                this.source = ByteBuffer.allocate(4);
                break;
            default:
                this.source = new ValueAnimator();
                break;
        }
    }

    public ImageStreamReader(Object source) {
        this.source = source;
    }

    @Override
    public void updateDiskCacheKey(byte[] bArr, Object o0, MessageDigest messageDigest) {
        // A null Integer adds nothing to the digest, not even bArr.
        Integer num = (Integer) o0;
        if (num != null) {
            messageDigest.update(bArr);
            ByteBuffer byteBuffer = (ByteBuffer) this.source;
            // The buffer is shared by every call on this object, so the rewind and the write must
            // happen as one step under its lock.
            synchronized (byteBuffer) {
                ((Buffer) byteBuffer).position(0);
                // The int is written big-endian, the ByteBuffer default, so 7 adds the bytes 00 00
                // 00 07.
                messageDigest.update(byteBuffer.putInt(num).array());
            }
        }
    }

    @Override
    public int readUnsignedShort() throws IOException {
        // Java evaluates the left read first, so the first byte is the high one: 0x12 then 0x34
        // gives 0x1234, which is 4660.
        return readUnsignedByte() << 8 | readUnsignedByte();
    }

    @Override
    public Bitmap cropBitmap(Rect arg1, BitmapFactory.Options arg2) {
        return ((BitmapRegionDecoder) this.source).decodeRegion(arg1, arg2);
    }

    @Override
    public short readUnsignedByte() throws IOException {
        int v1 = ((InputStream) this.source).read();
        // read gives -1 at end of stream and otherwise 0 to 255, which fits in a short.
        if(v1 != -1) {
            return (short) v1;
        }
        throw new EndOfStreamException();
    }

    public RecyclableBuffer obtain() {
        RecyclableBuffer poll;
        ArrayDeque arrayDeque = (ArrayDeque) this.source;
        synchronized (arrayDeque) {
            poll = (RecyclableBuffer) arrayDeque.poll();
        }
        // An empty pool gives null, so a new buffer is made and callers always get one.
        if (poll == null) {
            poll = new RecyclableBuffer();
        }
        return poll;
    }

    public int readFully(byte[] bArr, int i) throws IOException {
        InputStream inputStream = (InputStream) this.source;
        int i2 = 0;
        int i3 = 0;
        // A single read may return fewer bytes than asked for, so it is repeated until the count
        // is reached or the stream ends.
        while (i2 < i) {
            i3 = inputStream.read(bArr, i2, i - i2);
            if (i3 == -1) {
                break;
            }
            i2 += i3;
        }
        // The exception comes only when nothing at all was read; asking for 8 bytes with 5 left
        // returns 5, and asking for 0 returns 0.
        if (i2 == 0 && i3 == -1) {
            throw new EndOfStreamException();
        }
        return i2;
    }

    public void recycle(RecyclableBuffer recyclableBuffer) {
        ArrayDeque arrayDeque = (ArrayDeque) this.source;
        synchronized (arrayDeque) {
            // At most 10 buffers are kept, and any buffer returned beyond that is left for garbage
            // collection.
            if(arrayDeque.size() < 10) {
                arrayDeque.offer(recyclableBuffer);
            }
        }
    }

    @Override
    public int getHeight() {
        return ((BitmapRegionDecoder) this.source).getHeight();
    }

    @Override
    public int getWidth() {
        return ((BitmapRegionDecoder) this.source).getWidth();
    }

    @Override
    public void onComplete() {
        ((WallpaperTabActivity) this.source).selectPage(0);
    }

    @Override
    public long skip(long j) throws IOException {
        // A negative count skips nothing.
        if(j < 0L) {
            return 0L;
        }
        long v7 = j;
        while(v7 > 0L) {
            InputStream v0 = (InputStream) this.source;
            // skip may return 0 without being at the end, so a single-byte read decides between
            // end of stream and a stall.
            long v1 = v0.skip(v7);
            if(v1 > 0L) {
                v7 -= v1;
            }
            else if(v0.read() == -1) {
                break;
            }
            else {
                // The byte just read counts as one byte skipped.
                --v7;
            }
        }

        // Returns the number actually skipped: asking for 10 when the stream ends after 6 leaves
        // v7 at 4 and returns 6.
        return j - v7;
    }
}
