/*
 * A Key holding Option to value pairs in a CachedHashCodeArrayMap. Lookups fall back to the
 * option's default, and equality and hashing come from the map. updateDiskCacheKey feeds every
 * entry into a digest through that option's updater.
 */
package app.resource;

import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class DecodeOptions implements Key
{
	public final CachedHashCodeArrayMap values = new CachedHashCodeArrayMap();

	@Override
	public final void updateDiskCacheKey(MessageDigest digest)
	{
		// Entries are fed in the map's index order. An empty map adds nothing to the digest.
		for (int i = 0; i < this.values.size(); i++) {
			Option option = (Option) this.values.keyAt(i);
			Object value = this.values.valueAt(i);

			ImageDecoder updater = option.updater;
			// Key bytes are encoded in UTF-8 once and cached on the Option for later calls.
			if (option.safeKeyBytes == null)
				option.safeKeyBytes = option.key.getBytes(CHARSET);
			updater.updateDiskCacheKey(option.safeKeyBytes, value, digest);
		}
	}

	public final Object getValue(Option option)
	{
		SimpleArrayMap arrayMap = this.values;
		// containsKey is checked so a key stored with a null value returns null, not the default.
		return arrayMap.containsKey(option) ? arrayMap.get(option) : option.defaultValue;
	}

	@Override
	public final boolean equals(Object obj)
	{
		if (obj instanceof DecodeOptions) {
            DecodeOptions options = (DecodeOptions) obj;
            // Two instances are equal when their maps hold equal entries, and Option equality
            // compares only keys.
            return this.values.equals(options.values);
        }
        return false;
	}

	@Override
	public final int hashCode()
	{
		return this.values.hashCode();
	}

	@Override
	public final java.lang.String toString()
	{
		return "Options{values=" + this.values + "}";
	}
}
