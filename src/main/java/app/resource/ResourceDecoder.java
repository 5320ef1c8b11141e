/*
 * Decodes a source into a Resource. handles reports whether this decoder accepts the source with
 * the given options.
 */
package app.resource;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceDecoder
{
	boolean handles(Object source, DecodeOptions options)
			throws IOException;

	/**
	 * Width and height are the requested target size for the decoded Resource.
	 */
	Resource decode(Object source, int width, int height,
			DecodeOptions options) throws IOException;
}
