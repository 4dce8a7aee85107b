/*
 * Converts dp to pixels. Most helpers read the system density, which needs no context. The helpers
 * that take a Context read that context's own density. Int results truncate toward zero and Float
 * results keep the fraction, so 10 dp at density 2.75 is 27 as an Int and 27.5 as a Float.
 */
package app.rx2

import android.content.Context
import android.content.res.Resources

/**
 * A getter, so the density is read on each use and not fixed when the file loads.
 */
private val density: Float
    get() = Resources.getSystem().displayMetrics.density

/**
 * Dp to px by the screen density, for code that has no context at hand.
 */
object DimenUtils {

    /** Truncates like [dpToPx]: 3 dp at density 1.5 gives 4 px. */
    fun dp(dp: Int): Int = (dp * density).toInt()

    fun dpToPx(dp: Int): Int = (dp * density).toInt()

    fun dpToPx(dp: Double): Float = (dp * density).toFloat()

    fun dpToPxDouble(dp: Double): Float = (dp * density).toFloat()

    fun dpToPxFloat(dp: Int): Float = dp * density

    fun dpToPxFloat(dp: Float): Float = dp * density

    /** A dimension in px, as Resources.getDimension gives it. */
    fun getDimen(dp: Int): Float = dpToPxFloat(dp)

    /**
     * Int form of getDimen: at density 1.5, getDimen(3) is 4.5 and dimen(3) is 4.
     */
    fun dimen(dp: Int): Int = dpToPx(dp)
}

/** Dp as px, as a float (elevations, radii, offsets). */
fun dp(value: Int): Float = value * density

/**
 * Negative values also truncate toward zero: -3 at density 1.5 gives -4, not -5.
 */
val Int.dp: Int
    get() = (this * density).toInt()

fun Int.dp(): Int = (this * density).toInt()

/** Dp as px (truncated), as the views read it: `12.dpToPx` (`8.dpToPx()` is DimenUtils.kt's). */
val Int.dpToPx: Int
    get() = (this * density).toInt()

/** Dp as px, as a float: `5.dpToPxFloat`, `88.dpToPxFloat(context)`. */
val Int.dpToPxFloat: Float
    get() = this * density

/**
 * Uses the context's density, which follows that context's configuration rather than the system's.
 */
fun Int.dpToPxFloat(context: Context): Float = this * context.resources.displayMetrics.density

/**
 * Dp to px by the given context's density.
 */
object DensityUtils {

    fun dpToPx(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density).toInt()
}

/** The status bar's height in px ([Resources.getStatusBarHeight] with the resources passed in). */
fun getStatusBarHeight(resources: Resources): Int = resources.getStatusBarHeight()

/** The screen's height and width in px (the Context extensions with the context passed in). */
fun getScreenHeight(context: Context): Int = context.getScreenHeight()

fun getScreenWidth(context: Context): Int = context.getScreenWidth()
