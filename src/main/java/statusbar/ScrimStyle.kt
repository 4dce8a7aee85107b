package statusbar

import androidx.annotation.ColorRes

/**
 * What covers the status bar while a screen that dims the one below it (a popup, a coach mark) is shown.
 */
sealed class ScrimStyle {

    /** The status bar takes one solid colour. */
    class SolidScrim(@ColorRes val colorRes: Int) : ScrimStyle()
}
