/*
 * Lists every call PlacePresenter can make on the place screen; PlaceView$$State implements the
 * same list to queue each call under its strategy before it reaches the activity, so a screen that
 * attaches late or is recreated still gets what it missed.
 */
package ru.evnovel.guestapp.ui.features.place

import com.arellomobile.mvp.MvpView
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.Coordinates
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaignPlaceInfo
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.evnovel.guestapp.model.place.Place
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.ui.model.organization.PlaceHeaderData
import ru.evnovel.guestapp.ui.model.organization.PlaceTabData

/**
 * The place screen: a header and three tabs (privileges, campaigns, info), written from PlacePresenter's
 * calls and PlaceActivity's overrides.
 */
interface PlaceView : MvpView {
    /**
     * Loading, header, tab data, tab deletion, stub and favourite calls stay queued and are
     * replayed to a recreated screen; the open, error, route, call, switch and close calls reach
     * it only once.
     */
    fun showLoading()
    fun showHeaderData(data: PlaceHeaderData)
    fun showInfoTabData(data: List<PlaceTabData>)
    fun showWalletTabData(data: List<DisplayableItem>)
    fun showCampaignsTabData(data: List<DisplayableItem>)
    fun deleteWalletTab()
    fun deleteCampaignsTab()
    fun deleteLoyaltyTabs()
    fun openPrivilegesCard()
    /**
     * closeOnClick: the stub button leaves the screen instead of loading the place again.
     */
    fun showStub(title: String, buttonText: String, image: Int, subtitle: String? = null, closeOnClick: Boolean = false)
    /**
     * The screen gets the function to call on a favourite tap together with the place it belongs
     * to.
     */
    fun updateFavorite(place: ShortPlace, onFavoriteClick: (ShortPlace) -> Unit)
    fun showError(errorText: String)
    fun showRoute(coordinates: Coordinates)
    fun performPhoneCall(phone: String)
    fun switchToWebsite(url: String)
    fun switchToInstagram(username: String)
    fun switchToReservation(baseUrl: String, bookingId: Long)
    fun switchToCheckIn(place: Place)
    /**
     * campaignId may be left out and then arrives as null.
     */
    fun switchToEnterPromocodeScreen(placeInfo: PromocodeCampaignPlaceInfo, placeId: String, campaignId: String? = null)
    fun switchToMarketingCampaignScreen(marketingCampaign: MarketingCampaign, organizationInfo: OrganizationInfo)
    fun switchToMarketingCampaignsListScreen(marketingCampaigns: List<MarketingCampaign>, organizationInfo: OrganizationInfo)
    fun closeScreen()
}
