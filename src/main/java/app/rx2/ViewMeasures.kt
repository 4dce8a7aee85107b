/*
 * View helpers: insets, the theme ripple as foreground, text height via StaticLayout, dp
 * conversions through dp, and a recursive child list. measureTextHeight clamps a negative width to
 * 0. allChildrenRecursively puts each child before its descendants, e.g. a group holding B, which
 * holds C, yields [B, C].
 */
package app.rx2

import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

/**
 * View helpers that screens call under these names: insets, ripple, text height, dp sizes.
 */

/** Asks for the window insets to be dispatched to the view again, so its fitsSystemWindows padding is applied. */
fun View.applyWindowInsets() {
    ViewCompat.requestApplyInsets(this)
}

/** The theme's ripple (selectableItemBackground) drawn over the view when it is pressed. */
fun View.applyRipple() {
    val value = TypedValue()
    // With references followed, the attribute resolves to a drawable resource id, which is then
    // loaded as a new drawable for this view.
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
    foreground = ContextCompat.getDrawable(context, value.resourceId)
}

/** The height in px that [text] takes in [paint] when wrapped at [width] px. */
fun measureTextHeight(text: String, paint: TextPaint, width: Int): Int =
    StaticLayout.Builder.obtain(text, 0, text.length, paint, width.coerceAtLeast(0))
        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
        .build()
        .height

/**
 * JvmName keeps this extension apart from measureTextHeight(String, TextPaint, Int) above, which
 * has the same JVM signature.
 */
@JvmName("measureTextHeightOf")
fun String.measureTextHeight(paint: TextPaint, width: Int): Int = measureTextHeight(this, paint, width)

/** Dp as px (truncated), like [dp]. */
fun Int.toPx(): Int = dp

/** Dp as px, as a float. */
val Int.dpToPxF: Float
    get() = dp(this)

/** Every view under the group, at any depth, parents before their children. */
fun android.view.ViewGroup.allChildrenRecursively(): List<View> =
    getChildViews().flatMap { child -> listOf(child) + ((child as? android.view.ViewGroup)?.allChildrenRecursively() ?: emptyList()) }

/** The fragment manager of the fragment's activity. */
fun androidx.fragment.app.Fragment.activityFragmentManager(): androidx.fragment.app.FragmentManager =
    requireActivity().supportFragmentManager
