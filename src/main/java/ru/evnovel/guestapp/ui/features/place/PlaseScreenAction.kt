/*
 * Maps the states emitted for the place screen onto view actions. toPlaceScreenAction is the entry
 * point: it dispatches on the state subtype and passes each group to a narrower mapper. Those
 * mappers pass the ResourceManager on to the data producers or string lookups that build the tab
 * contents. Error and deleted states become stub actions.
 */
package ru.evnovel.guestapp.ui.features.place

import app.resources2.ResourceManager
import ru.platius.mobile.R
import ru.evnovel.guestapp.model.common.LoadingItem
import ru.evnovel.guestapp.model.common.StubItem
import ru.evnovel.guestapp.model.place.toShortPlace
import ru.evnovel.guestapp.ui.model.organization.TitleBlock
import ru.evnovel.guestapp.ui.producer.PlaceDataProducer
import ru.evnovel.guestapp.ui.producer.PlaceLoyaltyDataProducer
import ru.evnovel.guestapp.usecase.place.LoyaltyState
import ru.evnovel.guestapp.usecase.place.PlaceFavoriteState
import ru.evnovel.guestapp.usecase.place.PlaceScreenState
import ru.evnovel.guestapp.usecase.place.PlaceState

/**
 * The when is used as an expression with no else branch, so it must cover every PlaceScreenState
 * subtype; a new subtype will not compile until it gets a branch here.
 */
fun PlaceScreenState.toPlaceScreenAction(resourceManager: ResourceManager): PlaceScreenAction {
    return when (val state = this) {
        is PlaceState.PlaceMainInfo -> state.toPlaceAction(resourceManager)
        is PlaceState.PlaceError -> state.toPlaceAction()
        is PlaceState.PlaceDeleted -> PlaceAction.ShowPlaceDeletedStub
        is PlaceFavoriteState -> state.toPlaceFavoriteState()
        is LoyaltyState -> state.toLoyaltyAction(resourceManager)
    }
}

fun LoyaltyState.toLoyaltyAction(resourceManager: ResourceManager): LoyaltyAction {
    return when (this) {
        is LoyaltyState.HasNotLoyalty -> LoyaltyAction.DeleteLoyaltyTabs
        is LoyaltyState.LoyaltyLoading -> LoyaltyAction.ShowLoyaltyLoading(listOf(LoadingItem))
        is LoyaltyState.LoyaltyData -> toLoyaltyAction(resourceManager = resourceManager)
        is LoyaltyState.LoyaltyError -> toLoyaltyAction(resourceManager = resourceManager)
    }
}

fun PlaceFavoriteState.toPlaceFavoriteState(): PlaceFavoriteAction {
    return when (this) {
        is PlaceFavoriteState.UpdatePlaceFavorite -> PlaceFavoriteAction.UpdatePlaceFavorite(place)
        is PlaceFavoriteState.PlaceFavoriteError -> PlaceFavoriteAction.ShowPlaceFavoriteError(errorText)
    }
}

private fun PlaceState.PlaceMainInfo.toPlaceAction(
        resourceManager: ResourceManager
): PlaceAction.ShowPlaceMainInfo {
    // The header uses only the place, while the info tab needs the city as well; null entries from
    // the producer are dropped so the tab gets only present rows.
    val title =
            PlaceDataProducer.produceHeaderData(placeWithCity.place, resourceManager)
    return PlaceAction.ShowPlaceMainInfo(
            placeWithCity,
            title,
            PlaceDataProducer.produceInfoTabData(placeWithCity, resourceManager).filterNotNull(),
            placeWithCity.place.toShortPlace()
    )
}

private fun LoyaltyState.LoyaltyData.toLoyaltyAction(resourceManager: ResourceManager): LoyaltyAction {
    // placeLoyalty splits into two pairs; only their first elements feed the wallet and campaigns,
    // while the privileges tab receives the whole placeLoyalty.
    val (walletWithRank, campaignsWithGifts) = placeLoyalty
    return LoyaltyAction.ShowLoyaltyData(
            walletWithRank.first,
            PlaceLoyaltyDataProducer.produceCampaignsTabData(walletWithRank.first.organization, campaignsWithGifts.first, resourceManager),
            PlaceLoyaltyDataProducer.producePrivilegesTabData(placeLoyalty, resourceManager)
    )
}

private fun PlaceState.PlaceError.toPlaceAction(): PlaceAction.ShowPlaceStub {
    return PlaceAction.ShowPlaceStub(title, buttonText, description)
}

private fun LoyaltyState.LoyaltyError.toLoyaltyAction(resourceManager: ResourceManager): LoyaltyAction.ShowLoyaltyStub {
    // The same error text appears under both the wallet and the campaigns title, so each tab shows
    // its own stub.
    return LoyaltyAction.ShowLoyaltyStub(
            listOf(
                    TitleBlock(resourceManager.getString(R.string.place_tab_wallet_title)),
                    StubItem(text)
            ),
            listOf(
                    TitleBlock(resourceManager.getString(R.string.place_tab_campaigns_title)),
                    StubItem(text)
            )
    )
}
