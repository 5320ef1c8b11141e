package app.store.task;

import java.io.IOException;

/**
 * The reader that a picture's header is parsed from (missing from the first commit, written from its implementers: a
 * stream and a byte buffer): big-endian shorts, single bytes and skips, each throwing at the data's end.
 */
public interface ImageHeaderParser {
    /**
     * High byte first: bytes 0x12 and 0x34 give 0x1234.
     */
    int readUnsignedShort() throws IOException;

    /**
     * A short, so the 0-255 value stays positive.
     */
    short readUnsignedByte() throws IOException;

    long skip(long count) throws IOException;
}
