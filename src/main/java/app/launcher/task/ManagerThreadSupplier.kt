/*
 * Builds the x7_2 named "managersThread", calls start() then a(), and returns it.
 */
package app.launcher.task

import com.ironsource.x7_2

object ManagerThreadSupplier : () -> x7_2 {
    override fun invoke(): x7_2 {
        val thread = x7_2("managersThread")
        thread.start()
        thread.a()
        return thread
    }
}
