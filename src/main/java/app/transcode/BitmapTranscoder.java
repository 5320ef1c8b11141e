package app.transcode;

import com.bumptech.glide.load.engine.Resource;

import app.resource.DecodeOptions;

/** Turns a decoded resource into another one (a drawable's bitmap into a transformed bitmap, a GIF frame ...), null where it can't. */
public interface BitmapTranscoder {
    /**
     * Callers must handle a null result where nothing applies.
     */
    Resource transform(Resource resource, DecodeOptions options);
}
