package com.gn8.launcher.setting;

import android.graphics.Path;
import android.graphics.drawable.shapes.PathShape;

/**
 * The arrow of the widget menu (QuickAction): the triangle of its path, scaled from its own
 * width and height to the arrow's view.
 */
public class TriangleShape extends PathShape {
    /** The padding added around the arrow: none. */
    public static final int DEFAULT_INDEX = 0;

    public TriangleShape(Path path, float stdWidth, float stdHeight) {
        // The path is given in a stdWidth by stdHeight space and is scaled to the view. A path
        // drawn in 10 by 10 on a view 20 by 10 wide is stretched to double width.
        super(path, stdWidth, stdHeight);
    }
}
