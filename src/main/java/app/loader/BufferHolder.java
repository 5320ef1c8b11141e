/*
 * Wraps a ByteBuffer for three uses. As a Glide DataRewinder it rewinds the buffer to position 0;
 * as an ImageDecoder it writes a cache key through a private eight-byte scratch buffer; and it
 * reads big-endian shorts with a bounds check. The constructors either allocate that scratch
 * buffer, adopt the caller's buffer, or wrap a byte array up to a limit.
 */
package app.loader;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;

import com.bumptech.glide.load.data.DataRewinder;

import app.resource.ImageDecoder;

public final class BufferHolder implements DataRewinder, ImageDecoder {

    public final ByteBuffer buffer;

    public BufferHolder() {
        // Eight bytes is exactly the room needed for the one long that updateDiskCacheKey writes.
        this.buffer = ByteBuffer.allocate(8);
    }

    @Override
    public void updateDiskCacheKey(byte[] context, Object userData, MessageDigest md) {
        Long value = (Long) userData;
        md.update(context);
        // Locked because every call resets and writes the one shared scratch buffer; threads
        // interleaving here would mix their bytes into each other's digests.
        synchronized (this.buffer) {
            ((Buffer) this.buffer).position(0);
            md.update(this.buffer.putLong(value).array());
        }
    }

    @Override
    public void cleanup() {
    }

    @Override
    public Object rewindAndGet() {
        ByteBuffer bb = this.buffer;
        ((Buffer) bb).position(0);
        return bb;
    }

    public short getShortAt(int offset) {
        ByteBuffer buf = this.buffer;
        // Returns -1 when fewer than two bytes remain past offset: with position 0 and limit 10,
        // offset 8 reads bytes 8 and 9, and offset 9 gives -1.
        return (buf.remaining() - offset >= 2) ? buf.getShort(offset) : -1;
    }

    public BufferHolder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public BufferHolder(byte[] bytes, int limit) {
        // The limit caps reads at that many bytes of the array, and big-endian order fixes how
        // getShortAt combines each pair of bytes.
        this.buffer = (ByteBuffer) ((Buffer) ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN)).limit(limit);
    }
}
