/*
 * Decodes GIF data that arrives as an input stream. The whole stream is read into a byte array,
 * wrapped in a ByteBuffer and passed to a byte-buffer GIF decoder. Whether this decoder applies is
 * decided by handles: it refuses when the DISABLE_ANIMATION option is true, and otherwise accepts
 * only streams that the header parsers identify as GIF. decode reads the stream to its end and
 * does not close it.
 */
package app.gif;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder;
import com.bumptech.glide.load.resource.gif.GifOptions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class StreamGifDecoder implements ResourceDecoder {
    /**
     * Header parsers that handles passes to ImageHeaderParserUtils.getType to detect the image
     * type.
     */
    public final List decode;
    /**
     * Byte-buffer GIF decoder that decode delegates to once the stream is buffered.
     */
    public final ResourceDecoder handles;
    public final ArrayPool byteArrayPool;

    public StreamGifDecoder(ArrayList list, ByteBufferGifDecoder gifframedecoder, ArrayPool bytearraypool) {
        this.decode = list;
        this.handles = gifframedecoder;
        this.byteArrayPool = bytearraypool;
    }

    @Override
    public final Resource decode(Object object, int i, int i2, Options options) throws IOException {
        InputStream io = (InputStream) object;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(0x4000);
        byte[] bytes;
        // The whole stream is read into memory and handed to the buffer decoder
        try {
            // Reads in 16384-byte (0x4000) chunks; the output buffer starts at the same size and
            // grows as needed.
            final byte[] abyte1 = new byte[0x4000];
            for (;;) {
                final int read = io.read(abyte1);
                if (read == -1) {
                    break;
                }
                outputStream.write(abyte1, 0, read);
            }
            outputStream.flush();
            bytes = outputStream.toByteArray();
        } catch (final IOException ex) {
            Log.isLoggable("StreamGifDecoder", 5);
            // A read failure leaves bytes null, so decode returns null instead of throwing.
            bytes = null;
        }
        if (bytes != null) {
            return this.handles.decode(ByteBuffer.wrap(bytes), i, i2, options);
        }
        return null;
    }

    @Override
    public final boolean handles(Object object, Options options) throws IOException {
        object = (InputStream) object;
        // The animation check comes first, so with animation disabled the && short-circuits and
        // the stream header is never read.
        return !(Boolean) options.get(GifOptions.DISABLE_ANIMATION) && ImageHeaderParserUtils.getType(this.decode, (InputStream) object, this.byteArrayPool) == ImageHeaderParser.ImageType.GIF;
    }
}
