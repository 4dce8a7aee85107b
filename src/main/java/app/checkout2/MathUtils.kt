package app.checkout2

object MathUtils {

    /**
     * Keeps a position within 0..max, e.g. clamp(5, 3) is 3.
     */
    fun clamp(value: Int, max: Int): Int = value.coerceIn(0, max)
}
