/*
 * A named option with a default value and an ImageDecoder that writes its value into a cache-key
 * digest. Equality and hashing use the key string alone.
 */
package app.resource;

import android.text.TextUtils;

public final class Option
{
    public static final ImageDecoder EMPTY_UPDATER;
	public final Object defaultValue;
	public final String key;
	public final ImageDecoder updater;
	/**
	 * Filled in lazily by DecodeOptions. Because it is volatile, a written array is visible to
	 * other threads, and callers racing on it each compute the same UTF-8 bytes.
	 */
	public volatile byte[] safeKeyBytes;

	public Option(String key, Object defaultValue, ImageDecoder updater)
	{
	    // TextUtils.isEmpty is true for both null and "", so both are rejected.
	    if (TextUtils.isEmpty(key)) {
	        throw new IllegalArgumentException("Must not be null or empty");
        }
		this.key = key;
		this.defaultValue = defaultValue;
		this.updater = updater;
	}

	public static Option of(Object defaultValue, String key)
	{
		// Options built here add nothing to a disk-cache digest.
		return new Option(key, defaultValue, EMPTY_UPDATER);
    }

    @Override
    public final boolean equals(Object obj)
	{
        if (obj instanceof Option) {
            Option option = (Option) obj;
            // Two options with the same key but different defaults or updaters compare equal and
            // take the same slot in a DecodeOptions map.
            return this.key.equals(option.key);
        }
        return false;
    }

    @Override
    public final int hashCode()
	{
        return this.key.hashCode();
    }

    @Override
    public final String toString()
	{
        return "Option{key='" + this.key + "'}";
    }

    static
    {
        // Adds nothing to the digest.
        EMPTY_UPDATER = (keyBytes, value, digest) -> { };
    }

}
