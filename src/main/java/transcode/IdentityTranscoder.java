package transcode;

import com.bumptech.glide.load.engine.Resource;

import app.resource.DecodeOptions;

/** Missing from the first commit: the transcoder that hands a resource on as it is. */
public final class IdentityTranscoder implements BitmapTranscoder {
    /**
     * Holds no state, so this one shared instance serves every entry.
     */
    public static final IdentityTranscoder INSTANCE = new IdentityTranscoder();

    @Override
    public Resource transform(Resource resource, DecodeOptions options) {
        // The options are not used; the resource is passed on unchanged.
        return resource;
    }
}
