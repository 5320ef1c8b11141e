package app.resource;

import app.engine.Resource;

/**
 * Transformers are keys too, so they must supply equals, hashCode and digest updates.
 */
public interface ResourceTransformer extends Key
{
    Resource transform(com.bumptech.glide.d context,
            Resource resource, int outWidth, int outHeight);
}
