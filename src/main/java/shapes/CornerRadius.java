/*
 * Immutable pair of a corner radius and a corner type, equal only when both fields match.
 */
package shapes;

import common.IndexHelper;

public final class CornerRadius {

    public final int radius;
    /**
     * The corner style; 0 when unset.
     */
    public final int type;

    public CornerRadius(int radius, int type) {
		this.radius = radius;
        this.type = type;
    }

	@Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof CornerRadius)) {
            return false;
        }

        CornerRadius cornerRadius = (CornerRadius) obj;
        return !(cornerRadius.radius != radius || cornerRadius.type != type);
    }

	@Override
    public final int hashCode() {
        int i = radius;
        int i2 = type;
        // Adds the type's IndexHelper.ordinal to the radius times 31, using 0 for an unset type;
        // for example, radius 10 with type 0 hashes to 310.
        return (i2 != 0 ? IndexHelper.ordinal(i2) : 0) + (i * 31);
    }
}
