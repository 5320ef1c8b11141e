package app.util.result

import java.io.Serializable

/**
 * A discriminated union that encapsulates successful outcome with a value of type [T]
 * or a failure with an arbitrary [Throwable] exception.
 */
class Result<out T>(
    val value: Any?
) : Serializable {

    override fun equals(other: Any?): Boolean = other is Result<*> && value == other.value
    /**
     * A null value hashes to 0.
     */
    override fun hashCode(): Int = value.hashCode()
    override fun toString(): String =
        when (value) {
            is Failure -> value.toString() // "Failure($exception)"
            else -> "Success($value)"
        }

    companion object {
        @JvmStatic
        fun exceptionOrNull(value: Any?): Throwable? =
            when (value) {
                is Failure -> value.exception
                else -> null
            }
    }
}
