/*
 * Declares a buffered source that is both an okio Source and a ReadableByteChannel. It exposes its
 * buffer and reads byte strings, byte arrays, UTF-8 text, strict lines, decimal longs and
 * fixed-width integers.
 */
package stream;

import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

import okio.Buffer;
import okio.ByteString;
import okio.Source;

/**
 * A source backed by a buffer, with convenience methods for reading typed values.
 */
public interface BufferedSource extends Source, ReadableByteChannel {
    Buffer getBuffer();

    ByteString readByteString(long byteCount);

    byte[] readByteArray();

    boolean exhausted();

    String readUtf8(long byteCount);

    String readString(Charset charset);

    boolean startsWith(ByteString bytes);

    String readUtf8LineStrict();

    void require(long byteCount);

    long readDecimalLong();

    InputStream inputStream();

    byte readByte();

    int readInt();

    short readShort();

    void skip(long byteCount);
}
