/*
 * Presenter for a place's short-info card on the map. Its dependencies are injected during
 * construction, so every method can use them as soon as the object exists. Each action takes an
 * OrganizationMapInfo and forwards some part of it to the CheckInView viewState. bindCarouselItem
 * also subscribes to passive location updates. CarouselLocationHandler then reports each update to
 * this presenter's view as a distance or an address, and ErrorLogger logs any stream errors.
 */
package app.placeinfo

import app.analytics.DurationTracker
import app.location.LocationUseCase
import com.redmadrobot.evnovel.model.analytics.DurationEvent
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.evnovel.model.app.toCheckInPlaceInfo
import javax.inject.Inject
import account.FeatureFlags
import location2.PermissionProvider
import mvp.BasePresenter
import app.rx2.CurrencyDefaults
import app.rx2.observableIoToMain
import app.di.AppComponentProvider
import app.quatatec.CheckInView

class PlaceShortInfoPresenter : BasePresenter<CheckInView>() {

    @Inject
    lateinit var permissionsManager: PermissionProvider

    @Inject
    lateinit var locationUseCase: LocationUseCase

    @Inject
    internal lateinit var appConfigManager: FeatureFlags

    @Inject
    internal lateinit var eventDurationTracker: DurationTracker

    init {
        // Injection runs in init, so the lateinit fields are set before any method is called.
        AppComponentProvider.get().getMapInfoComponent().inject(this)
    }

    fun showCheckInPlaceInfo(organizationInfo: OrganizationMapInfo) {
        // The place info is built with the default currency from CurrencyDefaults.
        val checkInPlaceInfo = organizationInfo.toCheckInPlaceInfo(CurrencyDefaults.getDefault())
        viewState.showInfo(checkInPlaceInfo)
    }

    fun showOrganizationId(organizationInfo: OrganizationMapInfo) {
        viewState.showMessage(organizationInfo.id)
    }

    fun bindCarouselItem(organizationMapInfo: OrganizationMapInfo) {
        // A remote feature flag decides whether the check-in button is enabled on the carousel
        // card.
        viewState.setCheckInEnabled(appConfigManager.mapCarouselShowCheckInButton())
        // Each call starts a separate location subscription for the given organization.
        safeSubscribe {
            locationUseCase.passiveLocationStream
                    .observableIoToMain()
                    .subscribe(CarouselLocationHandler(organizationMapInfo, this), ErrorLogger)
        }
    }

    fun showOrganizationDetails(organizationInfo: OrganizationMapInfo) {
        viewState.showAddress(organizationInfo.id)
    }

    fun openPreorderMenu(organizationInfo: OrganizationMapInfo) {
        // Starts timing a preorder-to-menu duration event before navigating. Whatever code records
        // the menu is expected to end it.
        eventDurationTracker.startDuration(DurationEvent.PreorderToMenuEvent())
        viewState.showPreorderMenu(organizationInfo.id)
    }

    companion object

}
