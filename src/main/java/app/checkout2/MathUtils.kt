/*
 * Numeric helpers: clamp an Int into 0..max, where coerceIn throws if max is below zero, and pick
 * the larger of two floats.
 */
package app.checkout2

object MathUtils {

    /**
     * Keeps a position within 0..max, e.g. clamp(5, 3) is 3.
     */
    fun clamp(value: Int, max: Int): Int = value.coerceIn(0, max)

    /** The larger of the two (ShapeContainerView's corner cap). */
    fun max(a: Float, b: Float): Float = kotlin.math.max(a, b)
}
