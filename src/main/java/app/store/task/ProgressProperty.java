/*
 * Exposes a TransformSetImageView's position as an animatable Float property named "progress",
 * reading the field directly and writing through setPosition.
 */
package app.store.task;

import android.util.Property;

import com.welrovan.theme.store.TransformSetImageView;

public final class ProgressProperty extends Property<TransformSetImageView, Float> {
    public ProgressProperty() {
        super(Float.class, "progress");
    }

    @Override // android.util.Property
    public final Float get(TransformSetImageView imgView) {
        return imgView.position;
    }

    @Override // android.util.Property
    public final void set(TransformSetImageView imgView, Float value) {
        imgView.setPosition(value);
    }
}
