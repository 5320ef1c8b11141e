package stream;

import java.nio.channels.WritableByteChannel;

import okio.Sink;

/**
 * A sink whose write methods return the sink itself so calls can be chained.
 */
public interface BufferedSink extends Sink, WritableByteChannel {
    BufferedSink writeUtf8(String utf8String);

    BufferedSink writeDecimalLong(long longVal);

    /**
     * Redeclared without a throws clause, so callers holding a BufferedSink need not catch
     * IOException.
     */
    @Override
    void flush();

    BufferedSink write(byte[] bytes);

    BufferedSink writeByte(int byteInt);

    BufferedSink writeInt(int intValue);

    BufferedSink writeShort(int shortVal);
}
