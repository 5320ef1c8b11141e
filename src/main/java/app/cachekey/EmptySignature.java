/*
 * Provides a Key that writes no bytes into a digest, shared through the single INSTANCE.
 */
package app.cachekey;

import java.security.MessageDigest;

import app.resource.Key;

/**
 * Since equals is not overridden, instances compare by identity, so callers should reuse INSTANCE.
 */
public final class EmptySignature implements Key {
    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    public final String toString() {
        return "EmptySignature";
    }
}
