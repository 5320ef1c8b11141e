/*
 * Exposes an okio Buffer as an InputStream. Each read consumes bytes from the buffer, and close
 * leaves the buffer untouched.
 */
package stream;

import java.io.InputStream;

import okio.Buffer;

public final class BufferInputStream extends InputStream {
    public final Buffer buffer;

    public BufferInputStream(Buffer buffer) {
       super();
        this.buffer = buffer;
    }

    @Override
    public void close() {
    }

    @Override
    public int available() {
        long size = this.buffer.size();
        long b = Integer.MAX_VALUE;
        // Clamps the size to the int range, so a 3 GB buffer reports 2147483647.
        return (int) Math.min(size, b );
    }

    @Override
    public int read() {
        Buffer buffer = this.buffer;
        // & 255 maps the signed byte to 0–255, so -1 is returned only when the buffer is empty.
        return buffer.size() > 0L ? buffer.readByte() & 255 : -1;
    }

    @Override
    public int read(byte[] data, int offset, int byteCount) {
        return this.buffer.read(data, offset, byteCount);
    }

    @Override
    public String toString() {
        return this.buffer + ".inputStream()";
    }
}
