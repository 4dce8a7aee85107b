package app.rx2

import android.widget.TextView

/**
 * Readies a view of the shared dialog layout (dialog_layout) that a dialog fills with its own text: it is shown,
 * as QuitOrderDialog shows the ones it fills.
 */
fun TextView.applyDefaultStyle() = makeVisible()
