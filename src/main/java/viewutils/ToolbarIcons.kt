/*
 * Makes the given toolbar icon view visible and nothing more.
 */
package viewutils

import android.view.View
import app.rx2.makeVisible

/** The toolbar's left icon (back) shown, before the screen sets what a tap on it does. */
fun prepareToolbarIcon(icon: View) {
    icon.makeVisible()
}
