/*
 * Attaches suppressed exceptions by looking up Throwable.addSuppressed through reflection, doing
 * nothing when no such method is found, and creates a storage-backed RandomSource. Both methods
 * are open, so subclasses can replace them.
 */
package app.util2

import app.random2.RandomSource
import app.random2.StorageRandomSource
import java.lang.reflect.Method

open class SuppressionHelper {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        SuppressionReflection.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createProvider(): RandomSource = StorageRandomSource()

    private object SuppressionReflection {
        // Resolved once when the object is first used; a null value makes addSuppressed skip the
        // call.
        @JvmField
        val addSuppressedMethod: Method? = Throwable::class.java.methods
            .firstOrNull { method ->
                method.name == "addSuppressed" && method.parameterTypes.single() == Throwable::class.java
            }

        @JvmField
        val getSuppressedMethod: Method? = Throwable::class.java.methods
            .firstOrNull { method -> method.name == "getSuppressed" }
    }
}
