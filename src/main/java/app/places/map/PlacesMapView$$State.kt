/*
 * Each PlacesMapView call becomes a command: beforeApply files it by its strategy, it is then made
 * on every attached view, and it is then passed to afterApply. Add-to-end-single commands
 * (locations, places, carousel, clear, loading) keep only the latest of their kind in the queue.
 * They are replayed, in queue order, to a view that attaches later. The camera move and the zoom
 * to the user are dropped once they have run on a view.
 */
package app.places.map

import android.location.Location
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.redmadrobot.evnovel.model.app.places.CarouselState
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesData

/**
 * View state of PlacesMapView: the places, locations and carousel shown are kept for a view that attaches later (the
 * last of each kind); the camera moves run once.
 */
class `PlacesMapView$$State` : MvpViewState<PlacesMapView>(), PlacesMapView {

    override fun showLocations(locations: List<Location>) {
        val command: ViewCommand<PlacesMapView> = ShowLocationsCommand(locations)
        mViewCommands.beforeApply(command)
        // With no view attached, the command is only queued; this is how a call made while
        // detached still reaches the next view.
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showLocations(locations)
        }
        mViewCommands.afterApply(command)
    }

    override fun moveCameraTo(point: Location) {
        // Runs once: with no view attached it waits in the queue, and it is removed after its
        // first delivery.
        val command: ViewCommand<PlacesMapView> = MoveCameraToCommand(point)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.moveCameraTo(point)
        }
        mViewCommands.afterApply(command)
    }

    override fun zoomToUserLocation() {
        // Queued like moveCameraTo, and kept only until it has run once.
        val command: ViewCommand<PlacesMapView> = ZoomToUserLocationCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.zoomToUserLocation()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * A separate kind from showPlaces, so clearing doesn't remove a queued showPlaces; both stay
     * and replay in the order they were last called.
     */
    override fun clearPlaces() {
        val command: ViewCommand<PlacesMapView> = ClearPlacesCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.clearPlaces()
        }
        mViewCommands.afterApply(command)
    }

    override fun showPlaces(placesData: MapPlacesData) {
        // The command keeps the placesData reference it was given, and replay passes that same
        // object to the view.
        val command: ViewCommand<PlacesMapView> = ShowPlacesCommand(placesData)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showPlaces(placesData)
        }
        mViewCommands.afterApply(command)
    }

    override fun showCarousel(carouselState: CarouselState) {
        val command: ViewCommand<PlacesMapView> = ShowCarouselCommand(carouselState)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showCarousel(carouselState)
        }
        mViewCommands.afterApply(command)
    }

    override fun showLoading() {
        // Example of queue order: showLoading then showPlaces leaves both queued, so a view
        // attaching later gets the loading first and the places after it; calling showLoading
        // again moves it behind the places.
        val command: ViewCommand<PlacesMapView> = ShowLoadingCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showLoading()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Inner classes, so each command belongs to this state; the internal constructors keep other
     * modules from building them.
     */
    inner class ShowLocationsCommand
    internal constructor(
        val locations: List<Location>
    ) : ViewCommand<PlacesMapView>("showLocations", AddToEndSingleStrategy::class.java) {

        override fun apply(view: PlacesMapView) {
            view.showLocations(locations)
        }
    }

    inner class MoveCameraToCommand
    internal constructor(
        val point: Location
    ) : ViewCommand<PlacesMapView>("moveCameraTo", OneExecutionStateStrategy::class.java) {

        override fun apply(view: PlacesMapView) {
            view.moveCameraTo(point)
        }
    }

    inner class ZoomToUserLocationCommand
    internal constructor() : ViewCommand<PlacesMapView>("zoomToUserLocation", OneExecutionStateStrategy::class.java) {

        override fun apply(view: PlacesMapView) {
            view.zoomToUserLocation()
        }
    }

    inner class ClearPlacesCommand
    internal constructor() : ViewCommand<PlacesMapView>("clearPlaces", AddToEndSingleStrategy::class.java) {

        override fun apply(view: PlacesMapView) {
            view.clearPlaces()
        }
    }

    inner class ShowPlacesCommand
    internal constructor(
        val placesData: MapPlacesData
    ) : ViewCommand<PlacesMapView>("showPlaces", AddToEndSingleStrategy::class.java) {

        override fun apply(view: PlacesMapView) {
            view.showPlaces(placesData)
        }
    }

    inner class ShowCarouselCommand
    internal constructor(
        val carouselState: CarouselState
    ) : ViewCommand<PlacesMapView>("showCarousel", AddToEndSingleStrategy::class.java) {

        override fun apply(view: PlacesMapView) {
            view.showCarousel(carouselState)
        }
    }

    inner class ShowLoadingCommand
    internal constructor() : ViewCommand<PlacesMapView>("showLoading", AddToEndSingleStrategy::class.java) {

        override fun apply(view: PlacesMapView) {
            view.showLoading()
        }
    }
}
