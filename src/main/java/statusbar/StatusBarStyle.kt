/*
 * Applies a scrim colour to the activity's status bar and restores the saved colour afterwards.
 */
package statusbar

import android.app.Activity
import android.content.Context
import androidx.core.content.ContextCompat

/**
 * Colours the status bar of the activity by the scrim while attached, and gives it back its own colour on detach.
 */
class StatusBarStyle(private val scrim: ScrimStyle) : StatusBarStyleProvider {

    /**
     * The colour the bar had before the first attach; null means nothing is saved.
     */
    private var previousColor: Int? = null

    override fun attach(context: Context) {
        // Contexts that are not activities are ignored.
        val window = (context as? Activity)?.window ?: return
        // Saved only once, so a second attach before detach cannot overwrite the original with the
        // scrim colour.
        if (previousColor == null) previousColor = window.statusBarColor
        when (scrim) {
            is ScrimStyle.SolidScrim -> window.statusBarColor = ContextCompat.getColor(context, scrim.colorRes)
        }
    }

    override fun detach(context: Context) {
        val window = (context as? Activity)?.window ?: return
        previousColor?.let { window.statusBarColor = it }
        // Cleared so that the next attach saves the current colour again.
        previousColor = null
    }
}
