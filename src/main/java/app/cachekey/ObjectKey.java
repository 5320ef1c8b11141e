/*
 * Wraps any non-null object as a Key. Equality and hashing are delegated to that object, and its
 * toString text, encoded with the Key's CHARSET, feeds the disk digest.
 */
package app.cachekey;

import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

import app.resource.Key;

public final class ObjectKey implements Key {
    public final Object value;

    public ObjectKey(Object obj) {
        // Rejecting null here means equals, hashCode and updateDiskCacheKey never dereference a null value.
        Preconditions.checkNotNull(obj, "Argument must not be null");
        this.value = obj;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Two values with the same toString text give the same digest bytes even when equals tells
        // them apart.
        messageDigest.update(this.value.toString().getBytes(CHARSET));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            ObjectKey objectKey = (ObjectKey) obj;
            return this.value.equals(objectKey.value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the value's own hash, which matches equals only if the wrapped type keeps equals
        // and hashCode consistent.
        return this.value.hashCode();
    }

    public final String toString() {
        return "ObjectKey{object=" + this.value + "}";
    }
}
