/*
 * Immutable value that holds one int color per corner. Equality and hashing use all four colors,
 * so two instances with the same corner colors compare equal and hash alike.
 */
package shapes;

public final class CornerColors {

    public final int bottomLeft;
    public final int bottomRight;
    public final int topLeft;
    public final int topRight;

    /**
     * Gives all four corners the same color.
     */
    public CornerColors(int i) {
		bottomLeft = bottomRight = i;
		topLeft = i;
		topRight = i;
    }

    /**
     * Arguments run top-left, bottom-left, top-right, bottom-right, which is not clockwise; equals
     * and hashCode use this same order.
     */
    public CornerColors(int topLeft, int bottomLeft, int topRight, int bottomRight) {
		this.topLeft = topLeft;
        this.bottomLeft = bottomLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
    }

	@Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof CornerColors)) {
            return false;
        }
        CornerColors colors = (CornerColors) obj;
        if (topLeft != colors.topLeft) {
			return false;
		}
        if (bottomLeft != colors.bottomLeft) {
            return false;
        }
        if (topRight != colors.topRight) {
			return false;
		}
        return bottomRight == colors.bottomRight;
    }

	@Override
    public final int hashCode() {
        // Folds the corners with multiplier 31 in constructor order; for example colors 1, 2, 3, 4
        // give ((1*31+2)*31+3)*31+4 = 31810, and full ARGB values simply wrap on overflow.
        return (((topLeft * 31 + bottomLeft) * 31 + topRight) * 31) + bottomRight;
    }

	@Override
    public final String toString() {
        StringBuilder a = new StringBuilder("CornerColors(topLeft=").append(topLeft);
        a.append(", bottomLeft=").append(bottomLeft);
        a.append(", topRight=").append(topRight);
        a.append(", mBottomRight=").append(bottomRight).append(")");
        return a.toString();
    }
}
