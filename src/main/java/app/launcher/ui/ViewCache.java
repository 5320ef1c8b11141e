package app.launcher.ui;

import java.util.HashMap;

public abstract class ViewCache {

    /**
     * Created with an initial capacity of 0, so the first put triggers allocation.
     */
    public static final HashMap cache = new HashMap(0);
}
