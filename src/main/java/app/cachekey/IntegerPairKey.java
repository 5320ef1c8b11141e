/*
 * Combines a wrapped Key with an int so that one source can give distinct cache keys per number.
 * The int takes part in the digest, in equality and in the hash.
 */
package app.cachekey;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.util.Util;

import app.resource.Key;

public final class IntegerPairKey implements Key {
    public final int value;
    public final Key wrapped;

    public IntegerPairKey(int value, Key wrapped) {
        this.value = value;
        this.wrapped = wrapped;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        this.wrapped.updateDiskCacheKey(messageDigest);
        // The int follows the wrapped key's bytes as four big-endian bytes, so value 1 adds 00 00
        // 00 01 after them.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.value).array());
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IntegerPairKey) {
            IntegerPairKey dataCacheKey = (IntegerPairKey) obj;
            // Both parts must match, so two keys over the same wrapped key with values 1 and 2
            // differ.
            if (this.value == dataCacheKey.value && this.wrapped.equals(dataCacheKey.wrapped)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Util.hashCode(this.wrapped, this.value);
    }
}
