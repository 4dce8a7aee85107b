/*
 * Each MapView2 call becomes a command that goes to the command queue and then runs on every
 * attached view. With no view attached, the method returns before the loop and before afterApply,
 * so the queued command waits for the next view that attaches. One-execution commands leave the
 * queue once applied. The two coach commands keep only their latest instance each and are never
 * dropped.
 */
package app.map

import app.location2.LocationDialog
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.redmadrobot.plazius.model.ui_data.coach.MapCoachType
import com.redmadrobot.plazius.model.ui_data.map.MapSettingsMode

/**
 * View state of MapView2: the coach shown or hidden is kept for a view that attaches later; the permission request,
 * the dialogs and the settings screen run once.
 */
class `MapView2$$State` : MvpViewState<MapView2>(), MapView2 {

    override fun onMapLoaded() {
        val command: ViewCommand<MapView2> = OnMapLoadedCommand()
        // beforeApply must come first, because it is what stores the command when nothing is
        // attached.
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.onMapLoaded()
        }
        // For a one-execution command this removes it from the queue, so it runs once. For the
        // coach commands afterApply leaves the queue unchanged.
        mViewCommands.afterApply(command)
    }

    override fun requestLocationPermission() {
        val command: ViewCommand<MapView2> = RequestLocationPermissionCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.requestLocationPermission()
        }
        mViewCommands.afterApply(command)
    }

    override fun onLocationEnabled() {
        val command: ViewCommand<MapView2> = OnLocationEnabledCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.onLocationEnabled()
        }
        mViewCommands.afterApply(command)
    }

    override fun showLocationDialog(mode: LocationDialog.Mode) {
        val command: ViewCommand<MapView2> = ShowLocationDialogCommand(mode)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showLocationDialog(mode)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Replacement is by command class, whatever the arguments. Calling showCoach(true, …) and then
     * showCoach(false, …) leaves only the second call queued, so a view attaching later receives
     * just that one.
     */
    override fun showCoach(visible: Boolean, type: MapCoachType) {
        val command: ViewCommand<MapView2> = ShowCoachCommand(visible, type)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showCoach(visible, type)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * This is a separate class from showCoach, so both commands can be queued at once.
     * hideCoaches(true), then showCoach, then hideCoaches(false) leaves [showCoach,
     * hideCoaches(false)], replayed in that order.
     */
    override fun hideCoaches(hide: Boolean) {
        val command: ViewCommand<MapView2> = HideCoachesCommand(hide)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.hideCoaches(hide)
        }
        mViewCommands.afterApply(command)
    }

    override fun showSettingsScreen(mode: MapSettingsMode) {
        val command: ViewCommand<MapView2> = ShowSettingsScreenCommand(mode)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showSettingsScreen(mode)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Each command class stores the call's arguments so the queue can repeat the call later; the
     * string is the command's tag.
     */
    inner class OnMapLoadedCommand
    internal constructor() : ViewCommand<MapView2>("onMapLoaded", OneExecutionStateStrategy::class.java) {

        override fun apply(view: MapView2) {
            view.onMapLoaded()
        }
    }

    inner class RequestLocationPermissionCommand
    internal constructor() : ViewCommand<MapView2>("requestLocationPermission", OneExecutionStateStrategy::class.java) {

        override fun apply(view: MapView2) {
            view.requestLocationPermission()
        }
    }

    inner class OnLocationEnabledCommand
    internal constructor() : ViewCommand<MapView2>("onLocationEnabled", OneExecutionStateStrategy::class.java) {

        override fun apply(view: MapView2) {
            view.onLocationEnabled()
        }
    }

    /**
     * mode is fixed at construction, so a replay passes this same value whatever the presenter
     * holds by then.
     */
    inner class ShowLocationDialogCommand
    internal constructor(
        val mode: LocationDialog.Mode
    ) : ViewCommand<MapView2>("showLocationDialog", OneExecutionStateStrategy::class.java) {

        override fun apply(view: MapView2) {
            view.showLocationDialog(mode)
        }
    }

    inner class ShowCoachCommand
    internal constructor(
        val visible: Boolean,
        val type: MapCoachType
    ) : ViewCommand<MapView2>("showCoach", AddToEndSingleStrategy::class.java) {

        override fun apply(view: MapView2) {
            view.showCoach(visible, type)
        }
    }

    inner class HideCoachesCommand
    internal constructor(
        val hide: Boolean
    ) : ViewCommand<MapView2>("hideCoaches", AddToEndSingleStrategy::class.java) {

        override fun apply(view: MapView2) {
            view.hideCoaches(hide)
        }
    }

    inner class ShowSettingsScreenCommand
    internal constructor(
        val mode: MapSettingsMode
    ) : ViewCommand<MapView2>("showSettingsScreen", OneExecutionStateStrategy::class.java) {

        override fun apply(view: MapView2) {
            view.showSettingsScreen(mode)
        }
    }
}
