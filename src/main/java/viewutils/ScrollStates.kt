/*
 * Hides the soft keyboard of the activity hosting the list, but only while the list is being
 * dragged; a context with no host activity is left alone.
 */
package viewutils

import androidx.recyclerview.widget.RecyclerView
import app.rx2.KeyboardUtils
import app.rx2.hostActivity

/** A list the user starts dragging takes the keyboard away, so the results are not half covered. */
fun handleScrollState(recyclerView: RecyclerView) {
    if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
        recyclerView.context.hostActivity()?.let { KeyboardUtils.hideKeyboard(it) }
    }
}
