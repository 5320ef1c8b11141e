package app.util2;

import java.util.HashMap;

public abstract class Constants
{
    /**
     * Zero, exposed as the shared default.
     */
    public static final int DEFAULT_VALUE = 0;

    // The maps are created at class load but never kept.
    static {
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
    }
}
