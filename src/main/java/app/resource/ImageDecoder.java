/*
 * Writes an option's encoded key bytes and its value into a MessageDigest.
 */
package app.resource;

import java.security.MessageDigest;

public interface ImageDecoder
{
	void updateDiskCacheKey(byte[] keyBytes, Object value,
		MessageDigest messageDigest);
}
