package transcode;

import com.bumptech.glide.load.engine.Resource;

import app.resource.DecodeOptions;

/**
 * Missing from the first commit (also named app.transcode. and transcoder.BitmapTranscoder), written
 * from its implementers: turns a decoded resource into another, as the pipeline's transcoders do.
 */
public interface BitmapTranscoder {
    /**
     * May hand back the same resource, as IdentityTranscoder does, and may ignore the options.
     */
    Resource transform(Resource resource, DecodeOptions options);
}
