/*
 * Declares the operations a presenter can ask of the personal feed screen. These are switching the
 * whole feed between loading, content, empty and error-stub states, one-off error and favorite
 * messages, navigation to other screens and tabs, permission requests and location updates.
 * Because it extends MvpView, calls go through PersonalFeedView$$State, which forwards them to
 * attached views and queues them, so a view may receive a call on attach rather than when it was
 * made.
 */
package ru.evnovel.guestapp.presentation.view.feed

import android.location.Location
import com.arellomobile.mvp.MvpView
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.model.ui_data.map.MapSettingsMode
import com.redmadrobot.plazius.ui.adapter.DataDiffResult
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.model.compilation.ShortCompilation
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.ui.model.dto.SearchParamsData
import ru.evnovel.guestapp.ui.model.feed.ServiceFilterInfoItem

interface PersonalFeedView : MvpView {

    fun showLoading()

    fun showError(error: String)

    fun showErrorStub()

    fun showEmpty()

    /**
     * The state class keeps this same DataDiffResult object as the latest feed state and passes it
     * unchanged to a view attached later.
     */
    fun showContent(data: DataDiffResult<out List<DisplayableItem>>)

    fun updateFavoritesData(externalPosition: () -> Unit)

    fun showFavoriteError(error: String, position: Int, onFavoriteResult: () -> Unit)

    /**
     * The null default applies only to callers using this interface; the state class forwards
     * whatever it received, including null, as an explicit argument.
     */
    fun switchToSearchTab(params: SearchParamsData? = null)

    fun switchToCampaignsListTab()

    fun switchToPreorderScreen(placeId: String)

    fun showLocationDialog(locationState: LocationState)

    fun switchToPlaceCheckInScreen(place: ShortPlace)

    fun switchToReservationScreen(baseUrl: String, placeId: Long)

    fun switchToPlaceScreen(place: ShortPlace, clickSource: Events.PlaceScreenSource)

    fun switchToCompilationScreen(shortCompilation: ShortCompilation)

    fun switchToCompilationsListScreen()

    fun openCheckInByCodeScreen()

    fun requestNotificationPermission()

    fun requestLocationPermission()

    fun showSettingsScreen(mode: MapSettingsMode)

    fun switchToChooseUserLocationScreen()

    fun switchToSystemNotificationSettingsScreen()

    fun onLocationUpdated(location: Location)

    fun switchToMarketingCampaignScreen(
            marketingCampaign: MarketingCampaign,
            organizationInfo: OrganizationInfo,
            clickSource: Events.CampaignScreenSource
    )

    fun openServiceInfoScreen(serviceFilterInfoItem: ServiceFilterInfoItem)

    fun openExternalUrl(url: String)

    fun openDeliveryClubPlayStorePage()

    fun openDeliveryClubApp()
}
