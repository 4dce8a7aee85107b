/*
 * Records every call made on FavoritesView as a command object and forwards it to whichever views
 * are attached at that moment, so that a view attached later can be brought up to date. Each
 * interface method builds its command and hands it to mViewCommands.beforeApply. If no view is
 * attached it returns early; otherwise it calls the same method on every view in mViews and then
 * calls afterApply. Each inner command class pairs one method with a tag and a strategy class, and
 * the strategy decides what beforeApply and afterApply keep in the queue. Content, empty, error,
 * marker-data, controls-visibility and active-zone calls use AddToEndSingleStrategy, and every
 * other call uses OneExecutionStateStrategy.
 */
package ru.evnovel.guestapp.ui.features.favorites

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import android.location.Location
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.google.android.gms.maps.model.LatLng
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.model.ui_data.map.MapSettingsMode
import com.google.android.gms.maps.GoogleMap
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.ui.model.MarkerIconData

/**
 * Implements FavoritesView itself, so a presenter can call it exactly as it would call a real
 * view. The real views are reached only through mViews.
 */
class `FavoritesView$$State` : MvpViewState<FavoritesView>(), FavoritesView {

    /**
     * Every method below follows the same four steps: build the command, call beforeApply, return
     * if detached, then deliver and call afterApply.
     */
    override fun changeZoomLevel(zoomLevel: Float) {
        val command = ChangeZoomLevelCommand(zoomLevel)
        // beforeApply runs first, even when no view is attached, so the strategy can record or
        // replace the command before anything is delivered.
        mViewCommands.beforeApply(command)
        // Returning here skips afterApply, so the command stays wherever beforeApply put it and is
        // replayed when a view attaches. For a OneExecutionStateStrategy command, this early
        // return is what keeps it queued.
        if (hasNotView()) return
        // Attached views get the call directly rather than through command.apply. Both paths must
        // make the same call, because a view attached later receives apply instead.
        for (view in mViews) {
            view.changeZoomLevel(zoomLevel)
        }
        // Under OneExecutionStateStrategy the command leaves the queue here, so a later reattach
        // does not repeat this zoom change.
        mViewCommands.afterApply(command)
    }

    /**
     * If close is called while detached, it is kept and runs on the next attach. If called while
     * attached, it runs once on each attached view and is then dropped.
     */
    override fun close() {
        val command = CloseCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.close()
        }
        mViewCommands.afterApply(command)
    }

    override fun correctMapActiveZone() {
        val command = CorrectMapActiveZoneCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.correctMapActiveZone()
        }
        mViewCommands.afterApply(command)
    }

    override fun hideBottomSheet() {
        val command = HideBottomSheetCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.hideBottomSheet()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Two calls with different CameraUpdate values while detached both stay queued and are
     * replayed in order, because OneExecutionStateStrategy does not replace earlier entries.
     */
    override fun moveCamera(cameraUpdate: com.google.android.gms.maps.CameraUpdate) {
        val command = MoveCameraCommand(cameraUpdate)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.moveCamera(cameraUpdate)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Both arguments travel in one command, so a replay passes the same showErrorWithDelay value
     * that came with the original call.
     */
    override fun onLocationDisabled(locationState: LocationState, showErrorWithDelay: Boolean) {
        val command = OnLocationDisabledCommand(locationState, showErrorWithDelay)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.onLocationDisabled(locationState, showErrorWithDelay)
        }
        mViewCommands.afterApply(command)
    }

    override fun onLocationEnabled() {
        val command = OnLocationEnabledCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.onLocationEnabled()
        }
        mViewCommands.afterApply(command)
    }

    override fun onLocationUpdateError(throwable: Throwable) {
        val command = OnLocationUpdateErrorCommand(throwable)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.onLocationUpdateError(throwable)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Each location update creates a new command. How many of these are retained is decided by
     * OneExecutionStateStrategy, not here.
     */
    override fun onLocationUpdated(location: Location) {
        // For example, five updates arriving while detached leave five commands, which are applied
        // in arrival order when a view attaches.
        val command = OnLocationUpdatedCommand(location)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.onLocationUpdated(location)
        }
        mViewCommands.afterApply(command)
    }

    override fun requestLocationPermission() {
        val command = RequestLocationPermissionCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.requestLocationPermission()
        }
        mViewCommands.afterApply(command)
    }

    override fun scrollListToPlace(place: ShortPlace) {
        val command = ScrollListToPlaceCommand(place)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.scrollListToPlace(place)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The command holds the listener until it is delivered, so while no view is attached the queue
     * keeps a reference to it.
     */
    override fun setOnMarkerClickListener(listener: GoogleMap.OnMarkerClickListener) {
        val command = SetOnMarkerClickListenerCommand(listener)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setOnMarkerClickListener(listener)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Under AddToEndSingleStrategy a newer showContent removes the earlier one from the queue, so
     * a reattached view gets only the latest list and flags. showEmpty and showError are separate
     * command classes and are not matched against it.
     */
    override fun showContent(favorites: List<DisplayableItem>, focusOnFirstElement: Boolean, loadingState: Boolean) {
        val command = ShowContentCommand(favorites, focusOnFirstElement, loadingState)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showContent(favorites, focusOnFirstElement, loadingState)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Example: showData(listA) then showData(listB) leaves only the listB command queued. It also
     * stays after delivery, so every later attach draws listB again.
     */
    override fun showData(markerIconDataList: List<MarkerIconData>) {
        val command = ShowDataCommand(markerIconDataList)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showData(markerIconDataList)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Stays queued after delivery like showContent. If both have been issued, a reattached view
     * can receive both, in the order they sit in the queue.
     */
    override fun showEmpty() {
        val command = ShowEmptyCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showEmpty()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The text stays in the queued command after delivery, so a reattached view shows the last
     * error text again until the strategy removes it.
     */
    override fun showError(text: String) {
        val command = ShowErrorCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showError(text)
        }
        mViewCommands.afterApply(command)
    }

    override fun showLocationDialog(locationState: LocationState) {
        val command = ShowLocationDialogCommand(locationState)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showLocationDialog(locationState)
        }
        mViewCommands.afterApply(command)
    }

    override fun showMapLoadingError() {
        val command = ShowMapLoadingErrorCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showMapLoadingError()
        }
        mViewCommands.afterApply(command)
    }

    override fun showSettingsScreen(mode: MapSettingsMode) {
        val command = ShowSettingsScreenCommand(mode)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showSettingsScreen(mode)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * compilationId may be null. It is stored and forwarded as is, with no check here.
     */
    override fun switchToPlacesScreen(placeId: Long, source: Events.PlaceScreenSource, compilationId: String?) {
        val command = SwitchToPlacesScreenCommand(placeId, source, compilationId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.switchToPlacesScreen(placeId, source, compilationId)
        }
        mViewCommands.afterApply(command)
    }

    override fun toggleControlsVisibility(showControls: Boolean) {
        val command = ToggleControlsVisibilityCommand(showControls)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.toggleControlsVisibility(showControls)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * This overload builds MoveCamera1Command rather than MoveCameraCommand, so the two overloads
     * remain separate command classes. The nullable zoomLevel is passed through unchanged.
     */
    override fun moveCamera(position: LatLng, animate: Boolean, zoomLevel: Float?) {
        val command = MoveCamera1Command(position, animate, zoomLevel)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.moveCamera(position, animate, zoomLevel)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Being an inner class, each command also holds a reference to this state object. It keeps all
     * three arguments so that a replay repeats the original navigation call exactly.
     */
    inner class SwitchToPlacesScreenCommand(val placeId: Long, val source: Events.PlaceScreenSource, val compilationId: String?) : ViewCommand<FavoritesView>(
        "switchToPlacesScreen",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FavoritesView) {
            view.switchToPlacesScreen(placeId, source, compilationId)
        }
    }

    /**
     * Grouped with showContent, showData, showEmpty, showError and toggleControlsVisibility under
     * AddToEndSingleStrategy. Moving one of these to another strategy changes how it interacts with the rest of
     * that group.
     */
    inner class CorrectMapActiveZoneCommand : ViewCommand<FavoritesView>(
        "correctMapActiveZone",
        AddToEndSingleStrategy::class.java
    ) {
        /**
         * Because this command carries no arguments, replaying it after a reattach always makes
         * the same call, whatever caused the original.
         */
        override fun apply(view: FavoritesView) {
            view.correctMapActiveZone()
        }
    }

    /**
     * OnLocationUpdatedCommand and OnLocationUpdateErrorCommand share OneExecutionStateStrategy with the
     * other location commands, including onLocationEnabled and onLocationDisabled.
     */
    inner class OnLocationUpdatedCommand(val location: Location) : ViewCommand<FavoritesView>(
        "onLocationUpdated",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FavoritesView) {
            view.onLocationUpdated(location)
        }
    }

    /**
     * Holds the throwable itself, so a queued error keeps that object alive until a view receives
     * it.
     */
    inner class OnLocationUpdateErrorCommand(val throwable: Throwable) : ViewCommand<FavoritesView>(
        "onLocationUpdateError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FavoritesView) {
            view.onLocationUpdateError(throwable)
        }
    }

    /**
     * Only the latest visibility value is kept for replay: toggleControlsVisibility(true) followed
     * by toggleControlsVisibility(false) leaves just the false command in the queue.
     */
    inner class ToggleControlsVisibilityCommand(val showControls: Boolean) : ViewCommand<FavoritesView>(
        "toggleControlsVisibility",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FavoritesView) {
            view.toggleControlsVisibility(showControls)
        }
    }

    /**
     * mode is kept only until a view receives it, after which the command is dropped.
     */
    inner class ShowSettingsScreenCommand(val mode: MapSettingsMode) : ViewCommand<FavoritesView>(
        "showSettingsScreen",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FavoritesView) {
            view.showSettingsScreen(mode)
        }
    }

    /**
     * The dialog's locationState is captured at call time, so a delayed replay shows the state as
     * it was then, not as it is on attach.
     */
    inner class ShowLocationDialogCommand(val locationState: LocationState) : ViewCommand<FavoritesView>(
        "showLocationDialog",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FavoritesView) {
            view.showLocationDialog(locationState)
        }
    }

    /**
     * Carries no data, but each call adds its own instance, so two errors issued while detached
     * are both shown on attach.
     */
    inner class ShowMapLoadingErrorCommand : ViewCommand<FavoritesView>(
        "showMapLoadingError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FavoritesView) {
            view.showMapLoadingError()
        }
    }

    /**
     * Replays with both values exactly as passed to onLocationDisabled.
     */
    inner class OnLocationDisabledCommand(val locationState: LocationState, val showErrorWithDelay: Boolean) : ViewCommand<FavoritesView>(
        "onLocationDisabled",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FavoritesView) {
            view.onLocationDisabled(locationState, showErrorWithDelay)
        }
    }

    /**
     * Queued alongside the other location commands, so on attach the enabled and disabled calls
     * are applied in the order they were issued.
     */
    inner class OnLocationEnabledCommand : ViewCommand<FavoritesView>(
        "onLocationEnabled",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FavoritesView) {
            view.onLocationEnabled()
        }
    }

    /**
     * The permission request uses OneExecutionStateStrategy, like close, hideBottomSheet, scrollListToPlace
     * and the other location commands.
     */
    inner class RequestLocationPermissionCommand : ViewCommand<FavoritesView>(
        "requestLocationPermission",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FavoritesView) {
            view.requestLocationPermission()
        }
    }

    /**
     * The tag string "moveCamera" is the same as in MoveCameraCommand. Anything that matches
     * commands by tag alone will treat both overloads as one kind of call.
     */
    inner class MoveCamera1Command(val position: LatLng, val animate: Boolean, val zoomLevel: Float?) : ViewCommand<FavoritesView>(
        "moveCamera",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FavoritesView) {
            view.moveCamera(position, animate, zoomLevel)
        }
    }

    /**
     * Shares the "moveCamera" tag and OneExecutionStateStrategy with MoveCamera1Command. Changing either strategy
     * changes how the two overloads are kept or replaced relative to each other.
     */
    inner class MoveCameraCommand(val cameraUpdate: com.google.android.gms.maps.CameraUpdate) : ViewCommand<FavoritesView>(
        "moveCamera",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FavoritesView) {
            view.moveCamera(cameraUpdate)
        }
    }

    /**
     * zoomLevel here is a plain Float, unlike the nullable one in MoveCamera1Command, so this
     * command always carries a value.
     */
    inner class ChangeZoomLevelCommand(val zoomLevel: Float) : ViewCommand<FavoritesView>(
        "changeZoomLevel",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FavoritesView) {
            view.changeZoomLevel(zoomLevel)
        }
    }

    /**
     * The listener is passed on unchanged, so the view receives the same object the caller
     * supplied.
     */
    inner class SetOnMarkerClickListenerCommand(val listener: GoogleMap.OnMarkerClickListener) : ViewCommand<FavoritesView>(
        "setOnMarkerClickListener",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FavoritesView) {
            view.setOnMarkerClickListener(listener)
        }
    }

    /**
     * Holds the list reference given to showData and hands that same reference to the view on
     * replay.
     */
    inner class ShowDataCommand(val markerIconDataList: List<MarkerIconData>) : ViewCommand<FavoritesView>(
        "showData",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FavoritesView) {
            view.showData(markerIconDataList)
        }
    }

    /**
     * Like the other one-off commands, it carries no arguments, and each call while detached
     * queues another hide.
     */
    inner class HideBottomSheetCommand : ViewCommand<FavoritesView>(
        "hideBottomSheet",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FavoritesView) {
            view.hideBottomSheet()
        }
    }

    /**
     * The place object is kept until delivery, so a scroll requested while detached happens when a
     * view attaches.
     */
    inner class ScrollListToPlaceCommand(val place: ShortPlace) : ViewCommand<FavoritesView>(
        "scrollListToPlace",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FavoritesView) {
            view.scrollListToPlace(place)
        }
    }

    /**
     * All three values are replayed together, so focusOnFirstElement and loadingState on a
     * reattached view match the list they came with.
     */
    inner class ShowContentCommand(val favorites: List<DisplayableItem>, val focusOnFirstElement: Boolean, val loadingState: Boolean) : ViewCommand<FavoritesView>(
        "showContent",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FavoritesView) {
            view.showContent(favorites, focusOnFirstElement, loadingState)
        }
    }

    /**
     * Carries no data, so replaying it repeats exactly the same empty-state call.
     */
    inner class ShowEmptyCommand : ViewCommand<FavoritesView>(
        "showEmpty",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FavoritesView) {
            view.showEmpty()
        }
    }

    /**
     * text is forwarded unchanged. An empty string is passed through like any other value.
     */
    inner class ShowErrorCommand(val text: String) : ViewCommand<FavoritesView>(
        "showError",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FavoritesView) {
            view.showError(text)
        }
    }

    /**
     * Tagged "close" and paired with OneExecutionStateStrategy. Like every command here, apply only forwards to the
     * view and keeps no state of its own.
     */
    inner class CloseCommand : ViewCommand<FavoritesView>(
        "close",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FavoritesView) {
            view.close()
        }
    }
}
