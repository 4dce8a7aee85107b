/*
 * A two-call contract for a screen's status bar look. Each attach should be paired with a detach
 * on the same activity, so a provider can undo what it changed.
 */
package statusbar

import android.content.Context

/**
 * A screen's look of the status bar: put on when the screen is attached to its activity and taken off when it is
 * detached (BaseMvpFragment, SimpleCoachMark).
 */
interface StatusBarStyleProvider {
    fun attach(context: Context)

    fun detach(context: Context)
}
