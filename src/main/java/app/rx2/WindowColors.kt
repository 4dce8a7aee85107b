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
