/*
 * Sits between a presenter and its PlacesListMapView screens. Each view call is forwarded to every
 * attached view and also kept in a command queue, which is replayed when a view attaches later.
 * Every override wraps its arguments in a command object and passes it to
 * mViewCommands.beforeApply so the command's strategy can place it in the queue. It then calls the
 * same method on each attached view and ends with afterApply. The strategy set in each command
 * class decides what a newly attached view receives: every call, only the latest call, or a call
 * not yet run.
 */
package ru.evnovel.guestapp.presentation.view.map

import android.location.Location
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.google.android.gms.maps.model.LatLng
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.model.ui_data.map.MapSettingsMode
import com.redmadrobot.plazius.ui.adapter.DataDiffResult
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.GoogleMap
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.ui.model.MarkerIconData
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy

/**
 * Implements PlacesListMapView, including the methods inherited from BaseMapView, so a presenter
 * can hold this object in place of a real screen. mViews and mViewCommands come from MvpViewState,
 * which adds screens to mViews as they attach and replays the queued commands to each one.
 */
class `PlacesListMapView$$State` : MvpViewState<PlacesListMapView>(), PlacesListMapView {
    override fun switchToPlacesScreen(placeId: Long, source: Events.PlaceScreenSource, compilationId: String?) {
        // The command is created on every call, even with no view attached, because the queue
        // needs it for later replay.
        val command = SwitchToPlacesScreenCommand(placeId, source, compilationId)
        // beforeApply has to run before the hasNotView check, so the command is already queued
        // when the method returns early and can still reach the next view that attaches.
        this.mViewCommands.beforeApply(command)
        val hasNotView = hasNotView()
        // With no view attached the method stops here and afterApply is skipped. A run-once
        // command therefore stays in the queue until a view attaches and plays it.
        if (hasNotView) {
            return
        }
        // Every attached view gets the same call with the same arguments. With two screens
        // attached, both see it before afterApply runs.
        val iterator = this.mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next()
            view.switchToPlacesScreen(placeId, source, compilationId)
        }
        // afterApply runs only after every attached view has handled the call. For
        // OneExecutionStateStrategy this is the point where the command leaves the queue, so it is not
        // replayed.
        this.mViewCommands.afterApply(command)
    }

    /**
     * Queued with AddToEndStrategy, so each call adds one more entry. Three calls made while
     * detached are all replayed on attach.
     */
    override fun correctMapActiveZone() {
        val command = CorrectMapActiveZoneCommand()
        this.mViewCommands.beforeApply(command)
        val hasNotView = hasNotView()
        if (hasNotView) {
            return
        }
        val iterator = this.mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next()
            view.correctMapActiveZone()
        }
        this.mViewCommands.afterApply(command)
    }

    /**
     * Runs once: a location that arrives while no view is attached is held and delivered to the
     * next attached view. It is then dropped from the queue, so later reattaches do not see it
     * again.
     */
    override fun onLocationUpdated(location: Location) {
        val command = OnLocationUpdatedCommand(location)
        this.mViewCommands.beforeApply(command)
        val hasNotView = hasNotView()
        if (hasNotView) {
            return
        }
        val iterator = this.mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next()
            view.onLocationUpdated(location)
        }
        this.mViewCommands.afterApply(command)
    }

    override fun onLocationUpdateError(throwable: Throwable) {
        val command = OnLocationUpdateErrorCommand(throwable)
        this.mViewCommands.beforeApply(command)
        val hasNotView = hasNotView()
        if (hasNotView) {
            return
        }
        val iterator = this.mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next()
            view.onLocationUpdateError(throwable)
        }
        this.mViewCommands.afterApply(command)
    }

    /**
     * AddToEndStrategy keeps every toggle. Calling with true and then false while detached replays
     * both in that order, so false is applied last.
     */
    override fun toggleControlsVisibility(showControls: Boolean) {
        val command = ToggleControlsVisibilityCommand(showControls)
        this.mViewCommands.beforeApply(command)
        val hasNotView = hasNotView()
        if (hasNotView) {
            return
        }
        val iterator = this.mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next()
            view.toggleControlsVisibility(showControls)
        }
        this.mViewCommands.afterApply(command)
    }

    override fun showSettingsScreen(mode: MapSettingsMode) {
        val command = ShowSettingsScreenCommand(mode)
        this.mViewCommands.beforeApply(command)
        val hasNotView = hasNotView()
        if (hasNotView) {
            return
        }
        val iterator = this.mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next()
            view.showSettingsScreen(mode)
        }
        this.mViewCommands.afterApply(command)
    }

    override fun showLocationDialog(locationState: LocationState) {
        val command = ShowLocationDialogCommand(locationState)
        this.mViewCommands.beforeApply(command)
        val hasNotView = hasNotView()
        if (hasNotView) {
            return
        }
        val iterator = this.mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next()
            view.showLocationDialog(locationState)
        }
        this.mViewCommands.afterApply(command)
    }

    /**
     * Runs once, like the other error and dialog calls here, so the error is not shown again each
     * time a screen reattaches.
     */
    override fun showMapLoadingError() {
        val command = ShowMapLoadingErrorCommand()
        this.mViewCommands.beforeApply(command)
        val hasNotView = hasNotView()
        if (hasNotView) {
            return
        }
        val iterator = this.mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next()
            view.showMapLoadingError()
        }
        this.mViewCommands.afterApply(command)
    }

    /**
     * Both arguments are stored in the command, so a delayed replay uses the values from the time
     * of the call, not later ones.
     */
    override fun onLocationDisabled(locationState: LocationState, showErrorWithDelay: Boolean) {
        val command = OnLocationDisabledCommand(locationState, showErrorWithDelay)
        this.mViewCommands.beforeApply(command)
        val hasNotView = hasNotView()
        if (hasNotView) {
            return
        }
        val iterator = this.mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next()
            view.onLocationDisabled(locationState, showErrorWithDelay)
        }
        this.mViewCommands.afterApply(command)
    }

    override fun onLocationEnabled() {
        val command = OnLocationEnabledCommand()
        this.mViewCommands.beforeApply(command)
        val hasNotView = hasNotView()
        if (hasNotView) {
            return
        }
        val iterator = this.mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next()
            view.onLocationEnabled()
        }
        this.mViewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy leaves this command in the queue after it runs, so each newly
     * attached view is asked again to request the permission. Repeated calls still leave only one
     * queued entry.
     */
    override fun requestLocationPermission() {
        val command = RequestLocationPermissionCommand()
        this.mViewCommands.beforeApply(command)
        val hasNotView = hasNotView()
        if (hasNotView) {
            return
        }
        val iterator = this.mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next()
            view.requestLocationPermission()
        }
        this.mViewCommands.afterApply(command)
    }

    /**
     * This LatLng overload runs once, while the CameraUpdate overload below stays queued. Both use
     * the tag moveCamera but are separate command classes, so neither replaces the other in the
     * queue.
     */
    override fun moveCamera(position: LatLng, animate: Boolean, zoomLevel: Float?) {
        val command = MoveCamera1Command(position, animate, zoomLevel)
        this.mViewCommands.beforeApply(command)
        val hasNotView = hasNotView()
        if (hasNotView) {
            return
        }
        val iterator = this.mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next()
            view.moveCamera(position, animate, zoomLevel)
        }
        this.mViewCommands.afterApply(command)
    }

    override fun moveCamera(cameraUpdate: CameraUpdate) {
        val command = MoveCameraCommand(cameraUpdate)
        this.mViewCommands.beforeApply(command)
        val hasNotView = hasNotView()
        if (hasNotView) {
            return
        }
        val iterator = this.mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next()
            view.moveCamera(cameraUpdate)
        }
        this.mViewCommands.afterApply(command)
    }

    /**
     * Only the latest zoom level is kept. Calls with 10f and then 14f while detached leave one
     * command, and the attaching view receives 14f.
     */
    override fun changeZoomLevel(zoomLevel: Float) {
        val command = ChangeZoomLevelCommand(zoomLevel)
        this.mViewCommands.beforeApply(command)
        val hasNotView = hasNotView()
        if (hasNotView) {
            return
        }
        val iterator = this.mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next()
            view.changeZoomLevel(zoomLevel)
        }
        this.mViewCommands.afterApply(command)
    }

    /**
     * Runs once: after it has been applied, a view that attaches later receives a listener only if
     * this method is called again.
     */
    override fun setOnMarkerClickListener(listener: GoogleMap.OnMarkerClickListener) {
        val command = SetOnMarkerClickListenerCommand(listener)
        this.mViewCommands.beforeApply(command)
        val hasNotView = hasNotView()
        if (hasNotView) {
            return
        }
        val iterator = this.mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next()
            view.setOnMarkerClickListener(listener)
        }
        this.mViewCommands.afterApply(command)
    }

    /**
     * AddToEndStrategy keeps every marker list in call order, so a reattaching view receives each
     * list in turn, oldest first.
     */
    override fun showData(markerIconDataList: List<MarkerIconData>) {
        val command = ShowDataCommand(markerIconDataList)
        this.mViewCommands.beforeApply(command)
        val hasNotView = hasNotView()
        if (hasNotView) {
            return
        }
        val iterator = this.mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next()
            view.showData(markerIconDataList)
        }
        this.mViewCommands.afterApply(command)
    }

    /**
     * Repeated hides collapse to one queued command that stays in the queue, so each newly
     * attached view hides its bottom sheet.
     */
    override fun hideBottomSheet() {
        val command = HideBottomSheetCommand()
        this.mViewCommands.beforeApply(command)
        val hasNotView = hasNotView()
        if (hasNotView) {
            return
        }
        val iterator = this.mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next()
            view.hideBottomSheet()
        }
        this.mViewCommands.afterApply(command)
    }

    /**
     * Only the latest target place is kept, so a reattaching view scrolls to the place from the
     * most recent call.
     */
    override fun scrollListToPlace(place: ShortPlace) {
        val command = ScrollListToPlaceCommand(place)
        this.mViewCommands.beforeApply(command)
        val hasNotView = hasNotView()
        if (hasNotView) {
            return
        }
        val iterator = this.mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next()
            view.scrollListToPlace(place)
        }
        this.mViewCommands.afterApply(command)
    }

    /**
     * Every diff is kept and replayed in call order. A view attached later receives the same
     * sequence of diffs, each with the flags given at its own call.
     */
    override fun showContent(diff: DataDiffResult<List<DisplayableItem>>, focusOnFirstElement: Boolean, isLocationEnabled: Boolean) {
        val command = ShowContentCommand(diff, focusOnFirstElement, isLocationEnabled)
        this.mViewCommands.beforeApply(command)
        val hasNotView = hasNotView()
        if (hasNotView) {
            return
        }
        val iterator = this.mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next()
            view.showContent(diff, focusOnFirstElement, isLocationEnabled)
        }
        this.mViewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy keeps only the newest message. Calling showError with A and then B
     * while detached leaves just B for the attaching view, and B is shown again on each later
     * attach.
     */
    override fun showError(text: String) {
        val command = ShowErrorCommand(text)
        this.mViewCommands.beforeApply(command)
        val hasNotView = hasNotView()
        if (hasNotView) {
            return
        }
        val iterator = this.mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next()
            view.showError(text)
        }
        this.mViewCommands.afterApply(command)
    }

    /**
     * The close reaches every attached view; with none attached, it waits in the queue for the
     * next one.
     */
    override fun close() {
        val command = CloseCommand()
        this.mViewCommands.beforeApply(command)
        val hasNotView = hasNotView()
        if (hasNotView) {
            return
        }
        val iterator = this.mViews.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next()
            view.close()
        }
        this.mViewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy: the navigation runs once on an attached view and is not kept for
     * replay.
     */
    inner class SwitchToPlacesScreenCommand internal constructor(val placeId: Long, val source: Events.PlaceScreenSource, val compilationId: String?) : ViewCommand<PlacesListMapView>("switchToPlacesScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlacesListMapView) {
            view.switchToPlacesScreen(placeId, source, compilationId)
        }
    }

    /**
     * The string passed to ViewCommand is the command's tag. The class passed after it is the
     * strategy that the queue consults in beforeApply and afterApply.
     */
    inner class CorrectMapActiveZoneCommand internal constructor() : ViewCommand<PlacesListMapView>("correctMapActiveZone", AddToEndStrategy::class.java) {
        override fun apply(view: PlacesListMapView) {
            view.correctMapActiveZone()
        }
    }

    /**
     * Holds the location until a view runs the command, after which afterApply removes it from the
     * queue.
     */
    inner class OnLocationUpdatedCommand internal constructor(val location: Location) : ViewCommand<PlacesListMapView>("onLocationUpdated", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlacesListMapView) {
            view.onLocationUpdated(location)
        }
    }

    inner class OnLocationUpdateErrorCommand internal constructor(val throwable: Throwable) : ViewCommand<PlacesListMapView>("onLocationUpdateError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlacesListMapView) {
            view.onLocationUpdateError(throwable)
        }
    }

    /**
     * Each instance keeps its own showControls value, so replay reproduces every toggle rather
     * than only the last one.
     */
    inner class ToggleControlsVisibilityCommand internal constructor(val showControls: Boolean) : ViewCommand<PlacesListMapView>("toggleControlsVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: PlacesListMapView) {
            view.toggleControlsVisibility(showControls)
        }
    }

    inner class ShowSettingsScreenCommand internal constructor(val mode: MapSettingsMode) : ViewCommand<PlacesListMapView>("showSettingsScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlacesListMapView) {
            view.showSettingsScreen(mode)
        }
    }

    inner class ShowLocationDialogCommand internal constructor(val locationState: LocationState) : ViewCommand<PlacesListMapView>("showLocationDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlacesListMapView) {
            view.showLocationDialog(locationState)
        }
    }

    inner class ShowMapLoadingErrorCommand internal constructor() : ViewCommand<PlacesListMapView>("showMapLoadingError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlacesListMapView) {
            view.showMapLoadingError()
        }
    }

    inner class OnLocationDisabledCommand internal constructor(val locationState: LocationState, val showErrorWithDelay: Boolean) : ViewCommand<PlacesListMapView>("onLocationDisabled", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlacesListMapView) {
            view.onLocationDisabled(locationState, showErrorWithDelay)
        }
    }

    inner class OnLocationEnabledCommand internal constructor() : ViewCommand<PlacesListMapView>("onLocationEnabled", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlacesListMapView) {
            view.onLocationEnabled()
        }
    }

    /**
     * Has no arguments, so repeated calls are identical and keeping one queued copy loses nothing.
     */
    inner class RequestLocationPermissionCommand internal constructor() : ViewCommand<PlacesListMapView>("requestLocationPermission", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlacesListMapView) {
            view.requestLocationPermission()
        }
    }

    /**
     * Named MoveCamera1Command to differ from MoveCameraCommand for the other overload. zoomLevel
     * may be null and is passed to the view unchanged.
     */
    inner class MoveCamera1Command internal constructor(val position: LatLng, val animate: Boolean, val zoomLevel: Float?) : ViewCommand<PlacesListMapView>("moveCamera", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlacesListMapView) {
            view.moveCamera(position, animate, zoomLevel)
        }
    }

    /**
     * AddToEndSingleStrategy compares command classes, so this replaces only an earlier
     * CameraUpdate move, never a queued MoveCamera1Command.
     */
    inner class MoveCameraCommand internal constructor(val cameraUpdate: CameraUpdate) : ViewCommand<PlacesListMapView>("moveCamera", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlacesListMapView) {
            view.moveCamera(cameraUpdate)
        }
    }

    inner class ChangeZoomLevelCommand internal constructor(val zoomLevel: Float) : ViewCommand<PlacesListMapView>("changeZoomLevel", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlacesListMapView) {
            view.changeZoomLevel(zoomLevel)
        }
    }

    /**
     * Keeps the listener object until the command has run once, after which the queue no longer
     * holds it.
     */
    inner class SetOnMarkerClickListenerCommand internal constructor(val listener: GoogleMap.OnMarkerClickListener) : ViewCommand<PlacesListMapView>("setOnMarkerClickListener", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlacesListMapView) {
            view.setOnMarkerClickListener(listener)
        }
    }

    /**
     * Instances stay queued after running, so every marker list passed to showData remains
     * referenced by the queue.
     */
    inner class ShowDataCommand internal constructor(val markerIconDataList: List<MarkerIconData>) : ViewCommand<PlacesListMapView>("showData", AddToEndStrategy::class.java) {
        override fun apply(view: PlacesListMapView) {
            view.showData(markerIconDataList)
        }
    }

    inner class HideBottomSheetCommand internal constructor() : ViewCommand<PlacesListMapView>("hideBottomSheet", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlacesListMapView) {
            view.hideBottomSheet()
        }
    }

    /**
     * Only one of these is queued at a time, holding the ShortPlace from the newest call.
     */
    inner class ScrollListToPlaceCommand internal constructor(val place: ShortPlace) : ViewCommand<PlacesListMapView>("scrollListToPlace", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlacesListMapView) {
            view.scrollListToPlace(place)
        }
    }

    /**
     * Queued instances are never replaced by newer ones of this class, so the queue grows with
     * each showContent call.
     */
    inner class ShowContentCommand internal constructor(val diff: DataDiffResult<List<DisplayableItem>>, val focusOnFirstElement: Boolean, val isLocationEnabled: Boolean) : ViewCommand<PlacesListMapView>("showContent", AddToEndStrategy::class.java) {
        override fun apply(view: PlacesListMapView) {
            view.showContent(diff, focusOnFirstElement, isLocationEnabled)
        }
    }

    /**
     * Holds the message text; a newer ShowErrorCommand takes its place in the queue.
     */
    inner class ShowErrorCommand internal constructor(val text: String) : ViewCommand<PlacesListMapView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlacesListMapView) {
            view.showError(text)
        }
    }

    /**
     * Stays in the queue after running, so each view that attaches after a close call is closed as
     * well.
     */
    inner class CloseCommand internal constructor() : ViewCommand<PlacesListMapView>("close", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PlacesListMapView) {
            view.close()
        }
    }
}
