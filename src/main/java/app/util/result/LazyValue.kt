package app.util.result

/** A value that is computed on its first read. */
interface LazyValue<out T> {
    /**
     * out T: a LazyValue<String> can be used as a LazyValue<Any>.
     */
    val value: T
}

/** Marks a lazy value not computed yet. */
object UNINITIALIZED_VALUE
