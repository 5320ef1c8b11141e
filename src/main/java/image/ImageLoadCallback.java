package image;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * What a screen does when Glide has loaded its picture or failed to: Glide's RequestListener (of any picture type)
 * told only of the picture or of the failure. Neither answer stops Glide from putting the picture in its target.
 * (The first commit names it image., imageload. and loader.ImageLoadCallback.)
 */
@SuppressWarnings("rawtypes")
public interface ImageLoadCallback extends RequestListener {
    void onResourceReady(Object resource);

    void onLoadFailed();

    /**
     * The exception, model and target are all dropped; implementers only learn that the load
     * failed.
     */
    @Override
    default boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        onLoadFailed();
        return false;
    }

    /**
     * Only the resource is passed on; the model and dataSource are not.
     */
    @Override
    default boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource,
            boolean isFirstResource) {
        onResourceReady(resource);
        return false;
    }
}
