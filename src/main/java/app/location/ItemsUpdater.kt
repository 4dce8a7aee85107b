package app.location

import com.redmadrobot.evnovel.model.app.places.CarouselState

internal class ItemsUpdater(
	private val useCase: PlacesLoadUseCase
) {

	fun updateItems(action: PlacesLoadUseCase.PlacesAction.UpdateBySelectedPinAction) {
		val state = useCase.state.f()

		val carouselData = state?.carouselData ?: emptyList()
		// With no state this list is empty, so the else branch always runs.
		val isLoaded = carouselData.contains(action.placeItem)

		// An item already in the carousel is scrolled to. Otherwise it is shown alone with a
		// resolver for its data.
		if (isLoaded) {
			val items = CarouselState.Items(
				isDefaultLocation = state?.isDefaultLocation ?: false,
				placeItems = state?.carouselData ?: emptyList(),
				scrollToPlaceItem = action.placeItem
			)

			useCase.events.accept(PlacesLoadUseCase.PlacesEvent.UpdateCarouselEvent(items))
		} else {
			val resolver = useCase.createResolverFor(action.isSelectPin, action.placeItem)

			val item = CarouselState.Item(
				placeItem = action.placeItem,
				isDefaultLocation = state?.isDefaultLocation ?: false,
				dataResolver = resolver
			)

			useCase.events.accept(PlacesLoadUseCase.PlacesEvent.UpdateCarouselEvent(item))
		}
	}
}
