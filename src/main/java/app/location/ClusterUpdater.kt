package app.location

import com.redmadrobot.evnovel.model.app.places.CarouselState

internal class ClusterUpdater(
	private val useCase: PlacesLoadUseCase
) {

	fun updateCluster(action: PlacesLoadUseCase.PlacesAction.UpdateBySelectedClusterAction) {
		val state = useCase.state.f()
		val cluster = CarouselState.Cluster(
			cluster = action.placesCluster,
			isDefaultLocation = state?.isDefaultLocation ?: false
		)

		useCase.events.accept(PlacesLoadUseCase.PlacesEvent.UpdateCarouselEvent(cluster))
	}
}
