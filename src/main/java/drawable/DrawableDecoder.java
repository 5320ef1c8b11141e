/*
 * Adapts an already loaded Drawable into a Resource: handles accepts every input, and decode wraps
 * a non-null Drawable in a SizedDrawableResource or returns null. The requested width, height and
 * options are ignored.
 */
package drawable;

import android.graphics.drawable.Drawable;

import app.resource.DecodeOptions;
import app.resource.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

public final class DrawableDecoder implements ResourceDecoder {
    @Override
    public final Resource decode(Object obj, int i, int i2, DecodeOptions decodeOptions) {
        Drawable drawable = (Drawable) obj;
        if (drawable != null) {
            return new SizedDrawableResource(drawable);
        }
        return null;
    }

    @Override
    public final boolean handles(Object obj, DecodeOptions decodeOptions) {
        // The cast still throws ClassCastException for inputs that are not Drawables.
        Drawable drawable = (Drawable) obj;
        return true;
    }
}
