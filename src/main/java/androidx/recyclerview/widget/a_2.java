package androidx.recyclerview.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * The shrunk helper that the free-style adapters call to size and wire a slot's view (a name of
 * the minified build, not library API).
 */
public final class a_2 {
    private a_2() {
    }

    /** An app's view: scaled across, width by height, tapped through listener. */
    public static void u(View view, float scale, int width, int height, View.OnClickListener listener) {
        view.setScaleX(scale);
        view.setOnClickListener(listener);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    /** An empty slot's view: width by height, tapped through listener, known by its slot id. */
    public static void s(int width, int height, View view, View.OnClickListener listener, int id) {
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        view.setOnClickListener(listener);
        view.setId(id);
    }
}
