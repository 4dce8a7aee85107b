/*
 * Turns place-related navigation actions from the use-case layer into Cicerone screen transitions.
 * The single navigate entry point dispatches on the action's type to one private helper per
 * action. Each helper copies the action's fields into the matching screen factory and pushes the
 * result with router.navigateTo, so every action adds a screen on top of the current one instead
 * of replacing it. The injected router is the only state the class holds.
 */
package ru.evnovel.guestapp.presentation.router.place

import ru.evnovel.guestapp.model.mapper.toOldGift
import ru.evnovel.guestapp.presentation.router.screens.AbonementScreen
import ru.evnovel.guestapp.presentation.router.screens.CouponScreen
import ru.evnovel.guestapp.presentation.router.screens.GalleryScreen
import ru.evnovel.guestapp.presentation.router.screens.GiftGroupScreen
import ru.evnovel.guestapp.presentation.router.screens.GiftScreen
import ru.evnovel.guestapp.presentation.router.screens.MapAppScreen
import ru.evnovel.guestapp.presentation.router.screens.PlaceAboutScreen
import ru.evnovel.guestapp.presentation.router.screens.PlacesListMapScreen
import ru.evnovel.guestapp.presentation.router.screens.WebOrderScreen
import ru.evnovel.guestapp.usecase.place.PlaceNavigationAction
import ru.evnovel.guestapp.usecase.place.PlaceNavigationAction.SwitchToAbonementAction
import ru.evnovel.guestapp.usecase.place.PlaceNavigationAction.SwitchToCouponAction
import ru.evnovel.guestapp.usecase.place.PlaceNavigationAction.SwitchToGalleryAction
import ru.evnovel.guestapp.usecase.place.PlaceNavigationAction.SwitchToGiftAction
import ru.evnovel.guestapp.usecase.place.PlaceNavigationAction.SwitchToGiftGroupAction
import ru.evnovel.guestapp.usecase.place.PlaceNavigationAction.SwitchToMapAppAction
import ru.evnovel.guestapp.usecase.place.PlaceNavigationAction.SwitchToPlaceAboutAction
import ru.evnovel.guestapp.usecase.place.PlaceNavigationAction.SwitchToPlacesAction
import ru.evnovel.guestapp.usecase.place.PlaceNavigationAction.SwitchToWebOrderAction
import ru.terrakok.cicerone.Router

class PlaceRouterImpl(
    private val router: Router
) : PlaceRouter {

    /**
     * The when is an expression with no else branch, so it must cover every action subtype. A new
     * PlaceNavigationAction subtype will not compile until a branch and helper are added here.
     * Each branch returns whatever navigateTo returns.
     */
    override fun navigate(action: PlaceNavigationAction) = when (action) {
        is SwitchToGiftGroupAction -> navigateToGiftGroup(action)

        is SwitchToPlaceAboutAction -> navigateToPlaceAbout(action)

        is SwitchToMapAppAction -> navigateToMapApp(action)

        is SwitchToCouponAction -> navigateToCoupon(action)

        is SwitchToAbonementAction -> navigateToAbonement(action)

        is SwitchToGiftAction -> navigateToGift(action)

        is SwitchToGalleryAction -> navigateToGallery(action)

        is SwitchToWebOrderAction -> navigateToWebOrder(action)

        is SwitchToPlacesAction -> navigateToPlaces(action)
    }

    /**
     * This screen's factory needs both the gift group and the organization carried by the action.
     */
    private fun navigateToGiftGroup(action: SwitchToGiftGroupAction) {
        router.navigateTo(
            GiftGroupScreen.getGiftGroupScreen(
                giftGroup = action.giftGroup,
                organization = action.organization
            )
        )
    }

    /**
     * The about screen gets the type from the action together with the organization-with-wallet
     * object, passed unchanged.
     */
    private fun navigateToPlaceAbout(action: SwitchToPlaceAboutAction) {
        router.navigateTo(
            PlaceAboutScreen.getPlaceAboutScreen(
                placeAboutType = action.type,
                organizationWithWallet = action.organizationWithWallet
            )
        )
    }

    /**
     * The map app screen receives the address and the coordinates side by side, exactly as the
     * action holds them.
     */
    private fun navigateToMapApp(action: SwitchToMapAppAction) {
        router.navigateTo(
            MapAppScreen.getMapAppScreen(
                address = action.address,
                coordinates = action.coordinates
            )
        )
    }

    private fun navigateToCoupon(action: SwitchToCouponAction) {
        router.navigateTo(CouponScreen.getCouponScreen(action.coupon))
    }

    private fun navigateToAbonement(action: SwitchToAbonementAction) {
        router.navigateTo(AbonementScreen.getAbonementScreen(action.abonement))
    }

    private fun navigateToGift(action: SwitchToGiftAction) {
        // GiftScreen's factory is given the result of toOldGift, not the action's gift itself,
        // plus the organization.
        router.navigateTo(GiftScreen.getGiftScreen(action.gift.toOldGift(), action.organization))
    }

    private fun navigateToGallery(action: SwitchToGalleryAction) {
        router.navigateTo(GalleryScreen.getGalleryScreen(action.photos))
    }

    /**
     * The web order screen is identified only by the organization id and the order type, not by a
     * full organization object.
     */
    private fun navigateToWebOrder(action: SwitchToWebOrderAction) {
        router.navigateTo(WebOrderScreen.getWebOrderScreen(
            organizationId = action.organizationId,
            webOrderType = action.webOrderType
        ))
    }

    private fun navigateToPlaces(action: SwitchToPlacesAction) {
        // The map parameters pass unchanged into the combined places list/map screen.
        router.navigateTo(PlacesListMapScreen.getPlacesListMapScreen(action.mapParams))
    }
}
