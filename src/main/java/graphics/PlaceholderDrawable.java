package graphics;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

/**
 * What a store list shows in a picture's place until the picture has loaded, or when it can't be
 * (missing from the first commit, written from its callers): a plain light grey.
 */
public class PlaceholderDrawable extends ColorDrawable {
    public PlaceholderDrawable(Context context) {
        // Opaque light grey that ignores the context, so every placeholder has the same colour.
        super(0xFFE8E8E8);
    }
}
