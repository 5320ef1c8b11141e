/*
 * Orders integer angles in degrees by how close they are to a fixed reference angle around the
 * circle.
 */
package res;

import java.util.Comparator;

public final class HueDistanceComparator implements Comparator {
    public final int angle;

    public HueDistanceComparator(int angle) {
        this.angle = angle;
    }

    // Orders values by their circular distance (in degrees) from the reference angle
    @Override
    public final int compare(Object lhs, Object rhs) {
        // The raw Comparator expects non-null Integers; other elements fail at the cast or at
        // unboxing.
        Integer first = (Integer) lhs;
        Integer second = (Integer) rhs;
        int firstValue = first;
        int reference = this.angle;
        // Differences over 180 are folded, because going the other way round is shorter. For
        // reference 10, the value 350 gives 340, which folds to 20 and ties with 30, so compare
        // returns 0.
        int firstDistance = Math.abs(reference - firstValue);
        if (firstDistance > 180) {
            firstDistance = 360 - firstDistance;
        }
        int secondDistance = Math.abs(reference - second.intValue());
        if (secondDistance > 180) {
            secondDistance = 360 - secondDistance;
        }
        return firstDistance - secondDistance;
    }
}
