package k6

/**
 * Computes the value of a lazily initialized holder (a6.SynchronizedLazy) on its first read.
 */
interface Initializer : () -> Any?
