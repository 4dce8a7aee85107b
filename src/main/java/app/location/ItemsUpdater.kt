/*
 * Updates the carousel for a selected pin. If the pin's place is already among the carousel data,
 * the whole list is shown with that place selected. Otherwise only that place is shown, with an
 * OrganizationDispatcher as its onItemZoomingFinished callback.
 */
package app.location

import com.redmadrobot.evnovel.model.app.places.CarouselState

internal class ItemsUpdater(
	private val useCase: PlacesLoadUseCase
) {

	fun updateItems(action: PlacesLoadUseCase.PlacesAction.UpdateBySelectedPinAction) {
		val state = useCase.stateRelay.value

		val carouselData = state?.carouselData ?: emptyList()
		// contains compares with equals, and a missing state gives an empty list, which always
		// leads to the single-item branch.
		val isLoaded = carouselData.contains(action.placeItem)

		if (isLoaded) {
			val items = CarouselState.Items(
				showTitle = state?.isDefaultLocation ?: false,
				allPlaces = state?.carouselData ?: emptyList(),
				selectedPlace = action.placeItem
			)

			useCase.eventsRelay.accept(PlacesLoadUseCase.PlacesEvent.UpdateCarouselEvent(items))
		} else {
			val resolver = PlacesLoadUseCase.OrganizationDispatcher(action.isSelectPin, useCase, action.placeItem)

			val item = CarouselState.Item(
				item = action.placeItem,
				showTitle = state?.isDefaultLocation ?: false,
				onItemZoomingFinished = resolver
			)

			useCase.eventsRelay.accept(PlacesLoadUseCase.PlacesEvent.UpdateCarouselEvent(item))
		}
	}
}
