/*
 * Writes a resource to a destination file using the given options, and returns whether the write
 * succeeded.
 */
package app.resource;

import java.io.File;

public interface ResourceEncoder
{
	boolean encode(Object resource, File destination, DecodeOptions options);
}
