package app.cachekey;

import java.security.MessageDigest;

import app.resource.e;

public final class EmptySignature implements e {
    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override
    public final void b(MessageDigest messageDigest) {
    }

    public final String toString() {
        return "EmptySignature";
    }
}
