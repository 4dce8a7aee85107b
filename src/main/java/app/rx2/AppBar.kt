/*
 * Reports an AppBarLayout's collapse state by mapping each vertical offset to EXPANDED, COLLAPSED
 * or IDLE. The callback fires only when that state changes, and the last state is kept in this
 * closure, one per listener registered.
 */
package app.rx2

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

fun AppBarLayout.addCollapseListener(onStateChanged: (AppBarLayout, AppBarState) -> Unit) {

    // Starts as EXPANDED, so a first offset of 0 fires nothing.
    var state: AppBarState = AppBarState.EXPANDED

    fun updateState(newState: AppBarState) {
        if (state != newState) {
            onStateChanged(this, newState)
            state = newState
        }
    }

    addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        if (verticalOffset == 0)
            updateState(AppBarState.EXPANDED)
        else if (abs(verticalOffset) >= appBarLayout.totalScrollRange)
            updateState(AppBarState.COLLAPSED)
        else
            updateState(AppBarState.IDLE)
    })
}
