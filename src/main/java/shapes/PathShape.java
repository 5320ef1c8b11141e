/*
 * Contract for a shape that supplies an Android Path and a text description of itself;
 * CornerPathShape implements it.
 */
package shapes;

import android.graphics.Path;

public interface PathShape {

    String describe();

    Path getPath();
}
