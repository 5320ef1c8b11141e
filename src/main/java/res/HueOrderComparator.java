/*
 * Sorts integer angles in degrees by circular closeness to a fixed reference angle, using the same
 * computation as HueDistanceComparator.
 */
package res;

import java.util.Comparator;

public final class HueOrderComparator implements Comparator {
    public final int angle;

    public HueOrderComparator(int angle) {
        this.angle = angle;
    }

    // Orders values by their circular distance (in degrees) from the reference angle
    @Override
    public final int compare(Object lhs, Object rhs) {
        // Elements must be non-null Integers; anything else throws at the cast or at unboxing.
        Integer first = (Integer) lhs;
        Integer second = (Integer) rhs;
        int firstValue = first;
        int reference = this.angle;
        // A distance above 180 becomes 360 minus itself. For reference 200, the value 0 gives 200,
        // which folds to 160, so it sorts after 90, whose distance is 110.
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
