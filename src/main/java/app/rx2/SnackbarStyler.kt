/*
 * Resolves three colour resources against the snackbar view's context and applies them.
 */
package app.rx2

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.android.material.R as MaterialR
import com.google.android.material.snackbar.Snackbar

/** Colours a Material Snackbar: its background, its message and its action (SnackHost). */
object SnackbarStyler {
    fun styleSnackbar(
        snackbar: Snackbar,
        @ColorRes backgroundColor: Int,
        @ColorRes textColor: Int,
        @ColorRes actionColor: Int
    ) {
        val context = snackbar.view.context
        snackbar.view.setBackgroundColor(ContextCompat.getColor(context, backgroundColor))
        // The message view is found by Material's snackbar_text id; if it is missing, the ?. call
        // skips only the text colour.
        snackbar.view.findViewById<TextView>(MaterialR.id.snackbar_text)
            ?.setTextColor(ContextCompat.getColor(context, textColor))
        // The action colour goes through the Snackbar API rather than the view tree.
        snackbar.setActionTextColor(ContextCompat.getColor(context, actionColor))
    }
}
