/*
 * Reads image headers. It gets the orientation from a stream, using an ArrayPool for buffers, and
 * gets the image type from either a ByteBuffer or a stream.
 */
package app.resource;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageParser
{
    int getOrientation(InputStream is, ArrayPool arrayPool) throws IOException;

    ImageHeaderParser.ImageType getTypeFromBuffer(ByteBuffer buffer) throws IOException;

    ImageHeaderParser.ImageType getTypeFromStream(InputStream is) throws IOException;
}
