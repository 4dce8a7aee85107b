/*
 * A no-op style for screens that need a StatusBarStyleProvider but leave the status bar as it is.
 */
package statusbar

import android.content.Context

/**
 * The status bar as the activity's theme draws it: a screen with this style changes nothing on attach, so there is
 * nothing to undo on detach.
 */
class DefaultStatusBarStyleProvider : StatusBarStyleProvider {
    override fun attach(context: Context) = Unit

    override fun detach(context: Context) = Unit
}
