/*
 * Caches a value computed once on first read, using double-checked locking on the instance itself.
 */
package app.util.result

import java.io.Serializable

/**
 * Value computed on first access; the initializer runs at most once, under a lock.
 */
class Lazy<T>(initializer: () -> T) : LazyValue<T>, Serializable {
    var initializer: (() -> T)? = initializer

    @Volatile
    var _value: Any? = UNINITIALIZED_VALUE
    val lock = this

    override val value: T
        get() {
            // Fast path: one volatile read lets already-initialized reads skip the lock.
            val _v1 = _value
            if (_v1 !== UNINITIALIZED_VALUE) {
                return _v1 as T
            }

            return synchronized(lock) {
                // Checked again under the lock because another thread may have finished
                // initializing meanwhile.
                val _v2 = _value
                if (_v2 !== UNINITIALIZED_VALUE) {
                    _v2 as T
                } else {
                    val typedValue = initializer!!.invoke()
                    _value = typedValue
                    // Dropping the initializer frees whatever it captured.
                    initializer = null
                    typedValue
                }
            }
        }

    /**
     * Reads the field directly so printing never triggers initialization.
     */
    override fun toString(): String =
        if (_value !== UNINITIALIZED_VALUE) value.toString() else "Lazy value not initialized yet."
}
