package app.image;

/** A stream's read buffer and how much of it a mark keeps (limit), under the holder's lock. */
public final class ByteArrayHolder {
    public byte[] buffer;
    public int limit;

    public ByteArrayHolder(int size) {
        // buffer holds size zero bytes and limit starts at 0.
        this.buffer = new byte[size];
    }
}
