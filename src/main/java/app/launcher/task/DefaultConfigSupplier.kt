/*
 * Returns a fresh default-constructed kb on every invocation.
 */
package app.launcher.task

import com.ironsource.kb

object DefaultConfigSupplier : () -> kb {
    override fun invoke(): kb {
        return kb()
    }
}
