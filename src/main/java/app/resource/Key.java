/*
 * Contract for objects that act as cache keys: they write their identity into a digest and
 * redeclare equals and hashCode.
 */
package app.resource;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key
{
    void updateDiskCacheKey(MessageDigest messageDigest);


    @Override
    boolean equals(Object o);

    @Override
    int hashCode();

    /**
     * UTF-8, which DecodeOptions uses to turn option keys into bytes.
     */
    Charset CHARSET = Charset.forName("UTF-8");
}
