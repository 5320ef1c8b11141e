package target;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide target that hands the loaded picture to {@link #onResourceReady(Object)} (missing from the first commit,
 * which also names it target.ImageTarget; written from its subclasses): the picture is loaded at its own size.
 */
public abstract class DrawableTarget extends CustomTarget<Drawable> {
    /**
     * CustomTarget's no-argument form loads at the picture's original size.
     */
    public DrawableTarget() {
    }

    /** The first commit passes 0 here, which asks for nothing beyond the plain target. */
    public DrawableTarget(int unused) {
    }

    @Override
    public final void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        // The cast picks the abstract overload; without it this method would call itself.
        onResourceReady((Object) resource);
    }

    public abstract void onResourceReady(Object resource);

    /**
     * Subclasses must drop every reference to the picture here, since Glide may reuse it.
     */
    @Override
    public abstract void onLoadCleared(@Nullable Drawable placeholder);
}
