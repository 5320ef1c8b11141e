package app.util.result

import java.io.Serializable

/**
 * A pair of two values; either may be null.
 */
data class Pair<out A : Any?, out B : Any?>(
    /**
     * Returns the first element of the pair.
     */
    public val first: A,
    /**
     * Returns the second element of the pair.
     */
    public val second: B
) : Serializable {
    /**
     * Pair(1, null) prints as (1, null).
     */
    override fun toString(): String = "($first, $second)"
}
