/*
 * Uses the platform's Throwable.addSuppressed when the API level is 19 or above, or unknown, and
 * otherwise defers to the inherited helper.
 */
package app.exceptions

import app.util2.SuppressionHelper

open class ThrowableSuppressor : SuppressionHelper() {

    private object SdkIntHolder {
        @JvmField
        val sdkInt: Int? = try {
            // Reflection lets this load off Android; any failure or a non-positive value yields
            // null.
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (e: Throwable) {
            null
        }.takeIf { it != null && it > 0 }
    }

    private val Int.isAtLeast: Boolean
        get() = SdkIntHolder.sdkInt == null || SdkIntHolder.sdkInt >= this

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (19.isAtLeast) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }
}
