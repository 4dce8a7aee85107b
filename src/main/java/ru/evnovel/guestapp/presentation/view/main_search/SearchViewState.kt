/*
 * Records every SearchView call as a Moxy ViewCommand and forwards it to each attached view, so
 * that views attaching later can have queued commands replayed. Each override builds its command
 * and hands it to mViewCommands.beforeApply, where the command's strategy decides what stays
 * queued. It then calls the method on every view in mViews and finally calls afterApply. With no
 * view attached it returns right after beforeApply, and the strategy class given to each
 * ViewCommand decides whether a command accumulates, replaces its predecessor, or is dropped once
 * delivered.
 */
package ru.evnovel.guestapp.presentation.view.main_search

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
import ru.evnovel.guestapp.ui.model.PriceLevel
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy

/**
 * Implements both SearchView's own methods and the ones it inherits from BaseMapView, such as the
 * camera and location calls, so every interface method passes through the same command queue.
 */
class `SearchView$$State` : MvpViewState<SearchView>(), SearchView {

    /**
     * AddToEndStrategy keeps every instance, so three calls made while detached are all replayed,
     * in order, when a view attaches.
     */
    inner class CorrectMapActiveZoneCommand : ViewCommand<SearchView>("correctMapActiveZone", AddToEndStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.correctMapActiveZone()
        }
    }

    /**
     * One-time navigation: it is not replayed, so reattaching never reopens the place screen.
     */
    inner class SwitchToPlacesScreenCommand(val placeId: Long, val source: Events.PlaceScreenSource, val compilationId: String?) : ViewCommand<SearchView>("switchToPlacesScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.switchToPlacesScreen(placeId, source, compilationId)
        }
    }

    /**
     * Shares the tag "moveCamera" with MoveCameraCommand but is a different class with a different
     * strategy, so this overload is dropped from the queue once applied, while the CameraUpdate
     * form keeps its latest instance queued.
     */
    inner class MoveCamera1Command(val position: LatLng, val animate: Boolean, val zoomLevel: Float?) : ViewCommand<SearchView>("moveCamera", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.moveCamera(position, animate, zoomLevel)
        }
    }

    /**
     * Accumulates: calling with {1} and then with {1, 2} queues both, and replay applies them in
     * that order, so the view ends on {1, 2}.
     */
    inner class UpdateFiltersViewCommand(val selectedTagsId: Set<Int>) : ViewCommand<SearchView>("updateFiltersView", AddToEndStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.updateFiltersView(selectedTagsId)
        }
    }

    /**
     * Every title is kept and replayed in call order, so after a replay only the last one remains
     * visible.
     */
    inner class SetTitleCommand(val title: String) : ViewCommand<SearchView>("setTitle", AddToEndStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.setTitle(title)
        }
    }

    /**
     * OneExecutionStateStrategy delivers a location update once and does not replay it on reattach, so
     * a view that attaches later must obtain its location another way.
     */
    inner class OnLocationUpdatedCommand(val location: Location) : ViewCommand<SearchView>("onLocationUpdated", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.onLocationUpdated(location)
        }
    }

    /**
     * Stays queued, so a reattached view gets its price levels again ahead of any
     * updateFiltersView calls that were made after it.
     */
    inner class InitFiltersViewCommand(val costRates: List<PriceLevel>) : ViewCommand<SearchView>("initFiltersView", AddToEndStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.initFiltersView(costRates)
        }
    }

    /**
     * Stays queued while no view is attached and is removed once a view has received it.
     */
    inner class OnLocationUpdateErrorCommand(val throwable: Throwable) : ViewCommand<SearchView>("onLocationUpdateError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.onLocationUpdateError(throwable)
        }
    }

    /**
     * Calls with true, false, true are all kept; replay toggles through them and ends with the
     * controls shown.
     */
    inner class ToggleControlsVisibilityCommand(val showControls: Boolean) : ViewCommand<SearchView>("toggleControlsVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.toggleControlsVisibility(showControls)
        }
    }

    /**
     * AddToEndSingleStrategy removes the earlier queued instance of this class before adding the
     * new one, so only the latest tag selection is replayed, and it is replayed on every attach.
     */
    inner class SwitchToTagsScreenCommand(val selectedTagIds: Set<Int>) : ViewCommand<SearchView>("switchToTagsScreen", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.switchToTagsScreen(selectedTagIds)
        }
    }

    /**
     * Only the newest error text stays queued, and it is shown again each time a view attaches.
     */
    inner class ShowErrorCommand(val text: String) : ViewCommand<SearchView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.showError(text)
        }
    }

    /**
     * Opened once per call; the command leaves the queue after delivery, so reattaching does not
     * reopen settings.
     */
    inner class ShowSettingsScreenCommand(val mode: MapSettingsMode) : ViewCommand<SearchView>("showSettingsScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.showSettingsScreen(mode)
        }
    }

    /**
     * Tags screen and active search screen are different classes, so each keeps its own latest
     * instance. Tags, then search, then tags again leaves the queue as [search, tags], and replay
     * ends on the tags screen.
     */
    inner class SwitchToActiveSearchScreenCommand(val selectedTagsId: Set<Int>) : ViewCommand<SearchView>("switchToActiveSearchScreen", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.switchToActiveSearchScreen(selectedTagsId)
        }
    }

    /**
     * Every diff is kept rather than replaced, so a view attaching after three calls gets
     * showContent three times, in the order the diffs were produced.
     */
    inner class ShowContentCommand(val diff: DataDiffResult<out List<DisplayableItem>>, val focusOnFirstElement: Boolean) : ViewCommand<SearchView>("showContent", AddToEndStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.showContent(diff, focusOnFirstElement)
        }
    }

    /**
     * Each query and clear-button state is kept; replay ends on the last text set.
     */
    inner class SetQueryCommand(val text: String, val showClearButton: Boolean) : ViewCommand<SearchView>("setQuery", AddToEndStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.setQuery(text, showClearButton)
        }
    }

    /**
     * A dialog requested while detached is shown once, on the next attach, and then removed from
     * the queue.
     */
    inner class ShowLocationDialogCommand(val locationState: LocationState) : ViewCommand<SearchView>("showLocationDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.showLocationDialog(locationState)
        }
    }

    inner class ShowMapLoadingErrorCommand : ViewCommand<SearchView>("showMapLoadingError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.showMapLoadingError()
        }
    }

    /**
     * Location disabled and enabled commands are both one-execution but are separate classes. If
     * both are called while detached, both are delivered on the next attach, in call order.
     */
    inner class OnLocationDisabledCommand(val locationState: LocationState, val showErrorWithDelay: Boolean) : ViewCommand<SearchView>("onLocationDisabled", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.onLocationDisabled(locationState, showErrorWithDelay)
        }
    }

    inner class OnLocationEnabledCommand : ViewCommand<SearchView>("onLocationEnabled", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.onLocationEnabled()
        }
    }

    /**
     * Because the strategy keeps the latest instance after delivery, every later attach replays
     * the permission request.
     */
    inner class RequestLocationPermissionCommand : ViewCommand<SearchView>("requestLocationPermission", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.requestLocationPermission()
        }
    }

    /**
     * Only the most recent CameraUpdate stays queued, so a reattached view jumps straight to the
     * last requested camera position.
     */
    inner class MoveCameraCommand(val cameraUpdate: CameraUpdate) : ViewCommand<SearchView>("moveCamera", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.moveCamera(cameraUpdate)
        }
    }

    /**
     * The latest zoom level replaces any earlier queued one.
     */
    inner class ChangeZoomLevelCommand(val zoomLevel: Float) : ViewCommand<SearchView>("changeZoomLevel", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.changeZoomLevel(zoomLevel)
        }
    }

    /**
     * Once any view has received this listener, the command is removed, so a view that attaches
     * afterwards does not get it from the queue.
     */
    inner class SetOnMarkerClickListenerCommand(val listener: GoogleMap.OnMarkerClickListener) : ViewCommand<SearchView>("setOnMarkerClickListener", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.setOnMarkerClickListener(listener)
        }
    }

    /**
     * Every marker list is kept and replayed in order; the last list applied is the one the view
     * ends up showing.
     */
    inner class ShowDataCommand(val markerIconDataList: List<MarkerIconData>) : ViewCommand<SearchView>("showData", AddToEndStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.showData(markerIconDataList)
        }
    }

    /**
     * The loader is shown once per call and is not shown again on reattach.
     */
    inner class ShowToolbarLoaderCommand : ViewCommand<SearchView>("showToolbarLoader", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.showToolbarLoader()
        }
    }

    /**
     * Only the last place to scroll to stays queued.
     */
    inner class ScrollListToPlaceCommand(val place: ShortPlace) : ViewCommand<SearchView>("scrollListToPlace", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.scrollListToPlace(place)
        }
    }

    /**
     * Hide and show are separate classes, each keeping its latest instance. Show, hide, show
     * leaves [hide, show], so replay ends with the sheet shown.
     */
    inner class HideBottomSheetCommand : ViewCommand<SearchView>("hideBottomSheet", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.hideBottomSheet()
        }
    }

    inner class ShowBottomSheetCommand : ViewCommand<SearchView>("showBottomSheet", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SearchView) {
            view.showBottomSheet()
        }
    }

    override fun correctMapActiveZone() {
        val command = CorrectMapActiveZoneCommand()
        // Must run before the hasNotView check, so the call is recorded even when it cannot be
        // delivered now.
        mViewCommands.beforeApply(command)
        // Returning here skips afterApply, which is the step that removes one-execution commands,
        // so those wait in the queue for the next view.
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.correctMapActiveZone()
        }
        // With AddToEndStrategy the command remains queued after this; only strategies that act
        // after delivery change the queue here.
        mViewCommands.afterApply(command)
    }

    override fun switchToPlacesScreen(placeId: Long, source: Events.PlaceScreenSource, compilationId: String?) {
        // Every attached view receives the same placeId, source and compilationId; a null
        // compilationId is passed through unchanged.
        val command = SwitchToPlacesScreenCommand(placeId, source, compilationId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.switchToPlacesScreen(placeId, source, compilationId)
        }
        // This removes the one-execution command, so no view attaching later will navigate to this
        // place again.
        mViewCommands.afterApply(command)
    }

    override fun moveCamera(position: LatLng, animate: Boolean, zoomLevel: Float?) {
        // Builds MoveCamera1Command, not MoveCameraCommand, so this overload follows the
        // one-execution rule.
        val command = MoveCamera1Command(position, animate, zoomLevel)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.moveCamera(position, animate, zoomLevel)
        }
        mViewCommands.afterApply(command)
    }

    override fun updateFiltersView(selectedTagsId: Set<Int>) {
        val command = UpdateFiltersViewCommand(selectedTagsId)
        // Adds to the end without removing earlier filter updates.
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.updateFiltersView(selectedTagsId)
        }
        mViewCommands.afterApply(command)
    }

    override fun setTitle(title: String) {
        val command = SetTitleCommand(title)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setTitle(title)
        }
        mViewCommands.afterApply(command)
    }

    override fun onLocationUpdated(location: Location) {
        val command = OnLocationUpdatedCommand(location)
        mViewCommands.beforeApply(command)
        // While detached, each location update stays queued, so several updates are all delivered,
        // in order, on the next attach.
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.onLocationUpdated(location)
        }
        // Removes this location from the queue once all current views have it.
        mViewCommands.afterApply(command)
    }

    override fun initFiltersView(costRates: List<PriceLevel>) {
        val command = InitFiltersViewCommand(costRates)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.initFiltersView(costRates)
        }
        mViewCommands.afterApply(command)
    }

    override fun onLocationUpdateError(throwable: Throwable) {
        // Keeps the error queued for a later view if none is attached now.
        val command = OnLocationUpdateErrorCommand(throwable)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.onLocationUpdateError(throwable)
        }
        mViewCommands.afterApply(command)
    }

    override fun toggleControlsVisibility(showControls: Boolean) {
        val command = ToggleControlsVisibilityCommand(showControls)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.toggleControlsVisibility(showControls)
        }
        mViewCommands.afterApply(command)
    }

    override fun switchToTagsScreen(selectedTagIds: Set<Int>) {
        val command = SwitchToTagsScreenCommand(selectedTagIds)
        // Replaces any queued switchToTagsScreen command: calls with {3} and then {3, 5} leave
        // only {3, 5}.
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.switchToTagsScreen(selectedTagIds)
        }
        mViewCommands.afterApply(command)
    }

    override fun showError(text: String) {
        val command = ShowErrorCommand(text)
        // A second error replaces the first in the queue, even if the first was already shown.
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showError(text)
        }
        mViewCommands.afterApply(command)
    }

    override fun showSettingsScreen(mode: MapSettingsMode) {
        val command = ShowSettingsScreenCommand(mode)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showSettingsScreen(mode)
        }
        mViewCommands.afterApply(command)
    }

    override fun switchToActiveSearchScreen(selectedTagsId: Set<Int>) {
        val command = SwitchToActiveSearchScreenCommand(selectedTagsId)
        // Drops the previously queued active-search command of this class, but leaves any tags
        // screen command in place.
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.switchToActiveSearchScreen(selectedTagsId)
        }
        mViewCommands.afterApply(command)
    }

    override fun showContent(diff: DataDiffResult<out List<DisplayableItem>>, focusOnFirstElement: Boolean) {
        val command = ShowContentCommand(diff, focusOnFirstElement)
        // Appends this diff after all earlier ones; none are merged or dropped.
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showContent(diff, focusOnFirstElement)
        }
        mViewCommands.afterApply(command)
    }

    override fun setQuery(text: String, showClearButton: Boolean) {
        val command = SetQueryCommand(text, showClearButton)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setQuery(text, showClearButton)
        }
        mViewCommands.afterApply(command)
    }

    override fun showLocationDialog(locationState: LocationState) {
        val command = ShowLocationDialogCommand(locationState)
        // The locationState captured here is what a later attaching view will receive, not the
        // state at attach time.
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showLocationDialog(locationState)
        }
        mViewCommands.afterApply(command)
    }

    override fun showMapLoadingError() {
        val command = ShowMapLoadingErrorCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showMapLoadingError()
        }
        mViewCommands.afterApply(command)
    }

    override fun onLocationDisabled(locationState: LocationState, showErrorWithDelay: Boolean) {
        // showErrorWithDelay is stored with the command and reaches a late view unchanged.
        val command = OnLocationDisabledCommand(locationState, showErrorWithDelay)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.onLocationDisabled(locationState, showErrorWithDelay)
        }
        mViewCommands.afterApply(command)
    }

    override fun onLocationEnabled() {
        val command = OnLocationEnabledCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.onLocationEnabled()
        }
        mViewCommands.afterApply(command)
    }

    override fun requestLocationPermission() {
        // Moves the permission request to the end of the queue, after commands queued since the
        // previous request.
        val command = RequestLocationPermissionCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.requestLocationPermission()
        }
        mViewCommands.afterApply(command)
    }

    override fun moveCamera(cameraUpdate: CameraUpdate) {
        val command = MoveCameraCommand(cameraUpdate)
        // Keeps only this CameraUpdate; the other moveCamera overload's queued commands are
        // untouched because they are a different class.
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.moveCamera(cameraUpdate)
        }
        mViewCommands.afterApply(command)
    }

    override fun changeZoomLevel(zoomLevel: Float) {
        val command = ChangeZoomLevelCommand(zoomLevel)
        // Replaces the previously queued zoom level, e.g. 12f and then 15f leaves only 15f.
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.changeZoomLevel(zoomLevel)
        }
        mViewCommands.afterApply(command)
    }

    override fun setOnMarkerClickListener(listener: GoogleMap.OnMarkerClickListener) {
        val command = SetOnMarkerClickListenerCommand(listener)
        // The listener is held in the queue until a view receives it.
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setOnMarkerClickListener(listener)
        }
        // After this the command is gone, so a view attached later never receives this listener
        // from the queue.
        mViewCommands.afterApply(command)
    }

    override fun showData(markerIconDataList: List<MarkerIconData>) {
        val command = ShowDataCommand(markerIconDataList)
        // Each marker list is appended, so the queue grows with every call.
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showData(markerIconDataList)
        }
        mViewCommands.afterApply(command)
    }

    override fun showToolbarLoader() {
        // Queued if no view is attached, then shown once on the next attach.
        val command = ShowToolbarLoaderCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showToolbarLoader()
        }
        mViewCommands.afterApply(command)
    }

    override fun scrollListToPlace(place: ShortPlace) {
        // Replaces the previously queued scroll target with this place.
        val command = ScrollListToPlaceCommand(place)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.scrollListToPlace(place)
        }
        mViewCommands.afterApply(command)
    }

    override fun hideBottomSheet() {
        val command = HideBottomSheetCommand()
        // Removes the previous hide command but keeps any queued show command, so the queue order
        // decides the final sheet state.
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.hideBottomSheet()
        }
        mViewCommands.afterApply(command)
    }

    override fun showBottomSheet() {
        val command = ShowBottomSheetCommand()
        // Mirror of hideBottomSheet: only the latest show command stays, placed after any queued
        // hide.
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showBottomSheet()
        }
        mViewCommands.afterApply(command)
    }

}
