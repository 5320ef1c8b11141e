/*
 * HashMap built from a cd object. isVisible and isWindowVisible are true when its fields b and c
 * equal 0; isShown and isViewVisible are always false.
 */
package app.tasks;

import com.ironsource.cd;

import java.util.HashMap;

public final class VisibilityMap extends HashMap {
    public VisibilityMap(cd visibility) {
        put("isVisible", visibility.b == 0);
        put("isWindowVisible", visibility.c == 0);
        put("isShown", false);
        put("isViewVisible", false);
    }
}
