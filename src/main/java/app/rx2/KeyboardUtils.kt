/*
 * Every path asks the view's context for the InputMethodManager and does nothing when there is
 * none. Hiding uses the view's window token, so a view that is not attached to a window hides
 * nothing.
 */
package app.rx2

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Shows and hides the soft keyboard.
 */
object KeyboardUtils {

    /** Hides the keyboard from the activity's focused view (or its window when nothing has focus). */
    fun hideKeyboard(activity: Activity) {
        // The decor view is only a fallback that supplies the window's token when no view has
        // focus.
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        hideKeyboard(view)
    }

    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun hide(activity: Activity) = hideKeyboard(activity)

    /** Focuses the view and opens the keyboard for it. */
    fun showKeyboard(view: View) {
        // Focus comes first because the keyboard is opened for the view that receives input;
        // SHOW_IMPLICIT lets the system decline.
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun show(view: View) = showKeyboard(view)
}
