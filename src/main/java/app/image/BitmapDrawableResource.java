/*
 * Glide resource that exposes a wrapped bitmap resource as a BitmapDrawable. Size and recycling
 * are delegated to the wrapped resource. initialize is forwarded only when that resource
 * implements Initializable.
 */
package app.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public final class BitmapDrawableResource implements Resource, Initializable {
    public final Resources resources;
    public final Resource resource;

    public BitmapDrawableResource(Resources resources, Resource resource) {
        Preconditions.checkNotNull(resources, "Argument must not be null");
        this.resources = resources;
        Preconditions.checkNotNull(resource, "Argument must not be null");
        this.resource = resource;
    }

    @Override
    public final int getSize() {
        return this.resource.getSize();
    }

    @Override
    public final Class getResourceClass() {
        return BitmapDrawable.class;
    }

    /**
     * Each call creates a new BitmapDrawable around the same bitmap, so drawables from separate
     * calls share one bitmap, and recycle hands that bitmap back through the wrapped resource.
     */
    @Override
    public final Object get() {
        Bitmap bitmap = (Bitmap) this.resource.get();
        return new BitmapDrawable(this.resources, bitmap);
    }

    @Override
    public final void initialize() {
        if (this.resource instanceof Initializable) {
            ((Initializable) this.resource).initialize();
        }
    }

    @Override
    public final void recycle() {
        this.resource.recycle();
    }
}
