/*
 * Drives the place screen: it loads a place, turns each result into an action, and sends it to the
 * view. Loading starts once on first attach and again on retry. Results go through
 * processPlaceAction. That method also forwards loyalty and favorite actions to their own
 * handlers. Two fields cache what earlier results delivered: the Evnovel id, which the loyalty
 * retry needs, and the organization-with-wallet, which the campaign, gift and analytics handlers
 * need. Until those results arrive, the click handlers that depend on them do nothing. Taps either
 * go through the router as PlaceNavigationAction values or call the view state directly.
 */
package ru.evnovel.guestapp.ui.features.place

import app.analytics.AnalyticsTracker
import app.analytics.DurationTracker
import com.arellomobile.mvp.InjectViewState
import com.google.android.gms.maps.model.LatLng
import com.redmadrobot.evnovel.model.analytics.DurationEvent
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.app.Network
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaignPlaceInfo
import app.di.AppComponentProvider
import app.rx2.CurrencySymbols
import app.rx2.observableIoToMain
import extensions.requireHandled
import app.rx2.singleIoToMain
import app.rx2.subscribeObservable
import app.rx2.subscribeSingle
import mvp.BasePresenter
import app.resources2.ResourceManager
import ru.platius.mobile.R
import ru.evnovel.guestapp.core.model.Abonement
import ru.evnovel.guestapp.core.model.Coupon
import ru.evnovel.guestapp.core.model.gift.Gift
import ru.evnovel.guestapp.core.model.gift.GiftGroup
import ru.evnovel.guestapp.di.scope.device.user.PlaceScope
import ru.evnovel.guestapp.dto.map.MapParams.NetworkPlacesPrams
import ru.evnovel.guestapp.model.GalleryItem
import ru.evnovel.guestapp.model.common.WebOrderType
import ru.evnovel.guestapp.model.place.Place
import ru.evnovel.guestapp.model.place.PlaceAboutType
import ru.evnovel.guestapp.model.place.PlaceId
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.presentation.router.place.PlaceRouter
import ru.evnovel.guestapp.ui.features.place.LoyaltyAction.DeleteLoyaltyTabs
import ru.evnovel.guestapp.ui.features.place.LoyaltyAction.ShowLoyaltyData
import ru.evnovel.guestapp.ui.features.place.LoyaltyAction.ShowLoyaltyLoading
import ru.evnovel.guestapp.ui.features.place.LoyaltyAction.ShowLoyaltyStub
import ru.evnovel.guestapp.ui.features.place.PlaceAction.ShowPlaceDeletedStub
import ru.evnovel.guestapp.ui.features.place.PlaceAction.ShowPlaceMainInfo
import ru.evnovel.guestapp.ui.features.place.PlaceAction.ShowPlaceStub
import ru.evnovel.guestapp.ui.features.place.PlaceActivity.DefaultOpenCard.PRIVILEGES
import ru.evnovel.guestapp.ui.features.place.PlaceFavoriteAction.ShowPlaceFavoriteError
import ru.evnovel.guestapp.ui.features.place.PlaceFavoriteAction.UpdatePlaceFavorite
import ru.evnovel.guestapp.ui.model.ServiceType
import ru.evnovel.guestapp.ui.model.organization.InstagramBubble
import ru.evnovel.guestapp.ui.model.organization.PhoneBubble
import ru.evnovel.guestapp.ui.model.organization.PlaceActiveBubble
import ru.evnovel.guestapp.ui.model.organization.RouteBubble
import ru.evnovel.guestapp.ui.model.organization.WebsiteBubble
import ru.evnovel.guestapp.ui_data.promocode.PromocodeCampaignListItem
import ru.evnovel.guestapp.usecase.campaign.MarketingCampaignFeedDisplayableItem
import ru.evnovel.guestapp.usecase.place.PlaceNavigationAction
import ru.evnovel.guestapp.usecase.place.PlaceNavigationAction.SwitchToGalleryAction
import ru.evnovel.guestapp.usecase.place.PlaceNavigationAction.SwitchToGiftAction
import ru.evnovel.guestapp.usecase.place.PlaceNavigationAction.SwitchToMapAppAction
import ru.evnovel.guestapp.usecase.place.PlaceNavigationAction.SwitchToPlaceAboutAction
import ru.evnovel.guestapp.usecase.place.PlaceNavigationAction.SwitchToPlacesAction
import ru.evnovel.guestapp.usecase.place.PlaceNavigationAction.SwitchToWebOrderAction
import ru.evnovel.guestapp.usecase.place.PlaceScreenUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

@InjectViewState
@PlaceScope
class PlacePresenter(
    private val placeScreenData: PlaceScreenData,
    private val placeUseCase: PlaceScreenUseCase,
    private val resourceManager: ResourceManager,
    private val analytics: AnalyticsTracker,
    private val eventDurationTracker: DurationTracker,
    private val router: PlaceRouter
) : BasePresenter<PlaceView>() {

    /**
     * Set only when a ShowLoyaltyData action is processed. While it is null, the campaign, gift
     * and analytics code does nothing, and the RANK about screen receives null.
     */
    private var organizationWithWallet: OrganizationWithWallet? = null
    /**
     * Copied from the place in ShowPlaceMainInfo, so it stays null both before main info arrives
     * and for a place without an Evnovel id. Only the loyalty retry reads it.
     */
    private var evnovelId: String? = null

    /**
     * The toggle result becomes a PlaceFavoriteAction and is handled on the main thread. Each
     * favorite update passes this method back to the view as the click callback, so later taps
     * come round here again.
     */
    private fun onFavoriteClick(place: ShortPlace) {
        placeUseCase.toggleFavorite(place)
            .map { it.toPlaceFavoriteState() }
            .singleIoToMain()
            .subscribeSingle(::processFavoriteAction)
    }

    fun onMapClicked(address: String, coordinates: LatLng) {
        router.navigate(SwitchToMapAppAction(address, coordinates))
    }

    fun onGalleryClicked(photos: List<GalleryItem>) {
        router.navigate(SwitchToGalleryAction(photos))
    }

    /**
     * The when is an expression with no else branch, so it must cover every kind of bubble. Only
     * the first of the bubble's phone numbers is dialled.
     */
    fun onActiveBubbleClicked(bubble: PlaceActiveBubble) = when (bubble) {
        is RouteBubble -> viewState.showRoute(bubble.coordinates)
        is WebsiteBubble -> viewState.switchToWebsite(bubble.url)
        is PhoneBubble -> viewState.performPhoneCall(bubble.phones.first())
        is InstagramBubble -> viewState.switchToInstagram(bubble.accountName)
    }

    /**
     * Each branch is one entry on the place's service list. Some branches need optional place
     * fields, and they skip the tap when a field is missing.
     */
    fun onServiceClicked(service: ServiceType, place: Place) = when (service) {
        ServiceType.RESERVATION -> {
            // Reservation runs only when the place has a reservation URL. The analytics event is
            // logged before the view switches screens.
            place.reservationUrl
                ?.let {
                    logReserveClicked()
                    viewState.switchToReservation(it, place.idAfisha)
                }
        }
        // An absent Evnovel id is passed as an empty string instead of blocking the promocode
        // screen.
        ServiceType.PROMOCODE -> {
            viewState.switchToEnterPromocodeScreen(
                PromocodeCampaignPlaceInfo(
                    place.name,
                    place.logoUrl
                ), place.idEvnovel ?: ""
            )
        }
        // Preorder and abonement need a Evnovel id; without one the tap does nothing.
        ServiceType.PREORDER -> place.idEvnovel?.let {
            // Besides the analytics event, this starts the preorder-to-menu duration measurement
            // before navigating.
            logPreOrderClicked()
            router.navigate(SwitchToWebOrderAction(it, WebOrderType.PREORDER))
        }
        ServiceType.ABONEMENT -> place.idEvnovel?.let {
            router.navigate(SwitchToWebOrderAction(it, WebOrderType.ABONEMENT))
        }
        ServiceType.CHECK_IN -> {
            logCheckInClicked()
            viewState.switchToCheckIn(place)
        }
    }.requireHandled()

    fun onCloseClick() {
        viewState.closeScreen()
    }

    /**
     * Does nothing until a ShowPlaceMainInfo action has stored a Evnovel id, or when the place has
     * none.
     */
    fun onRetryLoyaltyTabClicked() {
        evnovelId?.let(::loadLoyaltyData)
    }

    fun onCommonRetryClicked() {
        // This reloads the same place id from placeScreenData, and the loading state shows again.
        // dispose() runs first, before the new subscription starts.
        dispose()
        loadPlaceData(placeScreenData.placeId)
    }

    fun onCouponClick(coupon: Coupon) {
        router.navigate(PlaceNavigationAction.SwitchToCouponAction(coupon))
    }

    fun onAllNetworkPlacesClicked(network: Network) {
        router.navigate(
            SwitchToPlacesAction(
                NetworkPlacesPrams(
                    network.name,
                    network.id
                )
            )
        )
    }

    fun onCampaignClicked(item: MarketingCampaignFeedDisplayableItem) {
        organizationWithWallet?.organization?.let {
            switchToCampaignScreen(item.marketingCampaign, it)
        }
    }

    fun onPromocodeCampaignClicked(item: PromocodeCampaignListItem) {
        organizationWithWallet?.organization?.let {
            // A list item with no original campaign returns from the whole method, so nothing
            // opens.
            switchToCampaignScreen(item.originalCampaign ?: return, it)
        }
    }

    fun onActivatePromocodeCampaignClicked(item: PromocodeCampaignListItem) {
        organizationWithWallet?.organization?.let {
            // The organization id and the campaign id go to the promocode entry screen together
            // with the item's place info.
            viewState.switchToEnterPromocodeScreen(item.place, it.id, item.marketingCampaign.id)
        }
    }

    fun onAbonementClick(abonement: Abonement) {
        router.navigate(PlaceNavigationAction.SwitchToAbonementAction(abonement))
    }

    /**
     * This overload takes a gift group, while the next one takes a single gift. Both need the
     * organization from loaded loyalty data.
     */
    fun onGiftClicked(giftGroup: GiftGroup) {
        organizationWithWallet?.organization?.let {
            router.navigate(PlaceNavigationAction.SwitchToGiftGroupAction(giftGroup, it))
        }
    }

    fun onGiftClicked(gift: Gift) {
        organizationWithWallet?.organization?.let {
            router.navigate(SwitchToGiftAction(gift, it))
        }
    }

    fun onGiftProgressClicked(campaign: MarketingCampaign) {
        organizationWithWallet
            ?.organization
            ?.let { switchToCampaignScreen(campaign, it) }
    }

    fun showAboutScreen(type: PlaceAboutType) {
        when (type) {
            // Only the RANK screen gets the organization-with-wallet, and it may still be null if
            // loyalty data has not arrived. Every other type navigates with the type alone.
            PlaceAboutType.RANK -> router.navigate(SwitchToPlaceAboutAction(type, organizationWithWallet))
            else -> router.navigate(SwitchToPlaceAboutAction(type))
        }
    }

    fun getCurrencySymbol(currencyInfo: CurrencyInfo) =
        CurrencySymbols.getCurrencySymbol(currencyInfo, resourceManager)

    /**
     * The Moxy presenter calls this only for the first view attachment. A recreated view therefore
     * receives the replayed view state rather than a second load.
     */
    override fun onFirstViewAttach() {
        loadPlaceData(placeScreenData.placeId)
    }

    override fun onDestroy() {
        // The place-scoped DI component is released before the base presenter's own teardown runs.
        AppComponentProvider.get().releasePlaceComponent()
        super.onDestroy()
    }

    private fun switchToCampaignScreen(
        campaign: MarketingCampaign,
        info: OrganizationInfo
    ) = viewState.switchToMarketingCampaignScreen(campaign, info)

    private fun loadPlaceData(placeId: PlaceId) {
        safeSubscribe {
            // Each emitted item is delayed by MINIMAL_LOADING_DURATION, so the loading state stays
            // visible for at least a second. For example, data ready after 200 ms appears at about
            // 1200 ms. The loading state is shown as the chain is subscribed.
            placeUseCase.getPlaceData(
                placeId,
                placeScreenData.clickSource,
                placeScreenData.compilationId
            )
                .delay(MINIMAL_LOADING_DURATION, TimeUnit.MILLISECONDS)
                .map { it.toPlaceScreenAction(resourceManager) }
                .observableIoToMain()
                .doOnSubscribe { viewState.showLoading() }
                .subscribeObservable(::processPlaceAction)
        }
    }

    private fun loadLoyaltyData(evnovelId: String) {
        safeSubscribe {
            // This path only runs from the loyalty retry. It shows no loading state of its own and
            // sends each result straight to processLoyaltyAction.
            placeUseCase.getLoyaltyData(evnovelId)
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.toLoyaltyAction(resourceManager) }
                .observableIoToMain()
                .subscribeObservable(::processLoyaltyAction)
        }
    }

    /**
     * Loyalty and favorite actions can arrive in the same place stream, so they are forwarded to
     * their own handlers. Two stub variants differ in colour: the deleted-place stub builds its
     * title, button text and description from resources, while the other stub uses the text
     * carried by the action.
     */
    private fun processPlaceAction(action: PlaceScreenAction) = when (action) {
        is ShowPlaceMainInfo -> {
            // This is stored before the view is updated, so a later loyalty retry can use it even
            // if rendering fails.
            evnovelId = action.placeWithCity.place.idEvnovel
            viewState.showHeaderData(action.placeHeaderData)
            viewState.showInfoTabData(action.placeInfoTabData)
            // The view gets both the place's favorite state and the callback that toggles it.
            viewState.updateFavorite(action.place, ::onFavoriteClick)
        }
        is ShowPlaceStub -> viewState.showStub(
            action.title,
            action.buttonText,
            R.color.gray_eleven
        )
        is ShowPlaceDeletedStub -> viewState.showStub(
            resourceManager.getString(R.string.place_tab_stub_title),
            resourceManager.getString(R.string.place_tab_stub_button_text),
            R.color.place_deleted_stub_button,
            resourceManager.getString(R.string.place_tab_stub_description)
        )
        is LoyaltyAction -> processLoyaltyAction(action)
        is PlaceFavoriteAction -> processFavoriteAction(action)
    }

    private fun logPreOrderClicked() {
        organizationWithWallet?.organization?.let {
            analytics.logEvent(Events.placesScreenPreorder(it.id, it.name))
        }
        // Unlike the analytics event, this runs even when no organization is loaded yet.
        eventDurationTracker.startDuration(DurationEvent.PreorderToMenuEvent())
    }

    private fun logReserveClicked() {
        organizationWithWallet?.organization?.let {
            analytics.logEvent(Events.placesReservationButtonTap(it.id, it.name))
        }
    }

    private fun logCheckInClicked() {
        organizationWithWallet?.organization?.let {
            analytics.logEvent(Events.placesPayOrderButtonTap(it.id, it.name))
        }
    }

    private fun processLoyaltyAction(action: LoyaltyAction) = when (action) {
        is ShowLoyaltyData -> {
            // Cached first, so campaign, gift and analytics handlers work for any tap that follows
            // this update.
            organizationWithWallet = action.place
            // If there is no campaign data, the campaigns tab is removed rather than shown empty.
            action.campaignsData
                ?.let(viewState::showCampaignsTabData)
                ?: viewState.deleteCampaignsTab()
            action.privilegesData
                ?.let {
                    viewState.showWalletTabData(it)
                    // The privileges card opens automatically only when wallet data exists and the
                    // screen was launched asking for PRIVILEGES.
                    if (placeScreenData.defaultOpenCard == PRIVILEGES) {
                        viewState.openPrivilegesCard()
                    }
                }
                ?: viewState.deleteWalletTab()
        }
        is ShowLoyaltyStub -> {
            // A stub fills both loyalty tabs, each with its own placeholder data.
            viewState.showWalletTabData(action.walletTabData)
            viewState.showCampaignsTabData(action.campaignsTabData)
        }
        is ShowLoyaltyLoading -> {
            // Loading uses the same item for both tabs, so the wallet and campaigns tabs show the
            // same loading state.
            viewState.showWalletTabData(action.item)
            viewState.showCampaignsTabData(action.item)
        }
        is DeleteLoyaltyTabs -> viewState.deleteLoyaltyTabs()
    }

    private fun processFavoriteAction(action: PlaceFavoriteAction) = when (action) {
        is UpdatePlaceFavorite -> viewState.updateFavorite(action.place, ::onFavoriteClick)
        is ShowPlaceFavoriteError -> viewState.showError(action.errorText)
    }

    companion object {
        /**
         * Measured in milliseconds; the place data load applies it with TimeUnit.MILLISECONDS.
         */
        private const val MINIMAL_LOADING_DURATION = 1000L
    }

}
