/*
 * Window colour helpers that take the colour from a lambda, an over-scroll switch, and a fade that
 * pairs alpha with visibility.
 */
package app.rx2

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View

/** The status bar painted in the colour [color] gives, e.g. `setStatusBarColor { Color.WHITE }`. */
fun Activity.setStatusBarColor(color: () -> Int) {
    window.statusBarColor = color()
}

/** The window's background painted in the colour [color] gives. */
fun Activity.setWindowColor(color: () -> Int) {
    window.setBackgroundDrawable(ColorDrawable(color()))
}

/** No glow or stretch when the view is scrolled past its ends. */
fun View.disableOverScroll() {
    overScrollMode = View.OVER_SCROLL_NEVER
}

/**
 * Fades the view in (made VISIBLE first) or out (GONE at the end) over [duration] ms, by
 * default the system's short animation time.
 */
fun View.animateVisibility(
    visible: Boolean,
    duration: Long = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
) {
    // A cancelled animation skips its end action, so a pending fade-out can no longer set GONE
    // after this call.
    animate().cancel()
    if (visible) {
        // A hidden view starts transparent; an already visible one fades from its current alpha,
        // e.g. midway through a fade-out.
        if (visibility != View.VISIBLE) alpha = 0f
        visibility = View.VISIBLE
    }
    animate().alpha(if (visible) 1f else 0f)
        .setDuration(duration)
        .withEndAction { if (!visible) visibility = View.GONE }
        .start()
}
