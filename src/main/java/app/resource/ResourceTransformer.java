/*
 * Transforms a Resource to an output size. Because it extends Key, each transformer also adds its
 * identity to cache digests.
 */
package app.resource;

import com.bumptech.glide.GlideContext;
import com.bumptech.glide.load.engine.Resource;

public interface ResourceTransformer extends Key
{
    Resource transform(GlideContext context,
            Resource resource, int outWidth, int outHeight);
}
