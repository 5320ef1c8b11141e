/*
 * Wraps a Throwable as a serializable failure value; equality and hashing delegate to the
 * exception.
 */
package app.util.result

import java.io.Serializable

class Failure(
    val exception: Throwable
) : Serializable {
    override fun equals(other: Any?): Boolean =
        other is Failure && exception == other.exception

    override fun hashCode(): Int = exception.hashCode()
    override fun toString(): String = "Failure($exception)"
}
