/*
 * Styles a dialog button in place, once it has been found in the inflated layout.
 */
package app.rx2

import android.widget.Button
import androidx.core.content.ContextCompat
import ru.platius.mobile.R

/**
 * The accent style of a dialog's single button (the split bill's dialogs): shown, as the shared dialog_layout keeps
 * its buttons hidden until a dialog shows the ones it fills.
 */
fun Button.styleButton() {
    makeVisible()
    setTextColor(ContextCompat.getColor(context, R.color.base_c1))
    // Keeps the label's own case instead of all-caps button text.
    isAllCaps = false
}
