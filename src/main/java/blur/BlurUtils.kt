/*
 * Approximates a blur by shrinking the source to an eighth of the target size and scaling it back
 * up with filtering.
 */
package blur

import android.content.Context
import android.graphics.Bitmap
import kotlin.math.max

/**
 * Blurs a snapshot by scaling it down [DOWNSCALE] times and back up to the wanted size with filtering.
 */
object BlurUtils {

    private const val DOWNSCALE = 8

    /**
     * A new bitmap of [size]; the source stays the caller's. Null without a source or a size.
     */
    @Suppress("UNUSED_PARAMETER")
    fun blur(context: Context, source: Bitmap?, size: BlurSize): Bitmap? {
        if (source == null || size.width <= 0 || size.height <= 0) return null
        // For example, a 1080×1920 target gives a 135×240 intermediate; max(1, …) keeps a side
        // under 8 px from becoming 0.
        val small = Bitmap.createScaledBitmap(
            source, max(1, size.width / DOWNSCALE), max(1, size.height / DOWNSCALE), true
        )
        val result = Bitmap.createScaledBitmap(small, size.width, size.height, true)
        // Frees the intermediate unless it is the source or the result.
        if (small !== source && small !== result) small.recycle()
        return result
    }
}
