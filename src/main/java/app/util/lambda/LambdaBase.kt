/*
 * Abstract base joining Kotlin's internal Lambda class with a one-argument function type.
 */
package app.util.lambda

abstract class LambdaBase protected constructor() :
    kotlin.jvm.internal.Lambda<Any?>(0), (Any?) -> Any?
