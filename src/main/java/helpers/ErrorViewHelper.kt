/*
 * All entry points funnel into show and hide, so a change there reaches every alias; hiding sets
 * GONE, so the view also gives up its layout space.
 */
package helpers

import android.view.View

/**
 * Shows and hides the parts of a screen that swap with each other (content, loading, error): shown is VISIBLE,
 * hidden is GONE; a missing view is skipped. Called as ErrorViewHelper.show(view) or, inside
 * with(ErrorViewHelper), as view.show().
 */
object ErrorViewHelper {
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    fun setVisible(view: View?, visible: Boolean) = if (visible) show(view) else hide(view)

    fun showView(view: View?) = show(view)

    fun hideView(view: View?) = hide(view)

    /**
     * JvmName avoids a JVM clash with show(View?).
     */
    @JvmName("showReceiver")
    fun View.show() = show(this)

    @JvmName("hideReceiver")
    fun View.hide() = hide(this)
}
