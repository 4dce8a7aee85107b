/*
 * Turns a selected-cluster action into a carousel cluster event and emits it on the use case's
 * events relay.
 */
package app.location

import com.redmadrobot.evnovel.model.app.places.CarouselState

internal class ClusterUpdater(
	private val useCase: PlacesLoadUseCase
) {

	fun updateCluster(action: PlacesLoadUseCase.PlacesAction.UpdateBySelectedClusterAction) {
		val state = useCase.stateRelay.value
		val cluster = CarouselState.Cluster(
			cluster = action.placesCluster,
			showTitle = state?.isDefaultLocation ?: false
		)

		useCase.eventsRelay.accept(PlacesLoadUseCase.PlacesEvent.UpdateCarouselEvent(cluster))
	}
}
