/*
 * Presents a paginated list of organizations. The paging source is chosen once, from the location
 * tracking type, when the presenter is built. On the first view attach, it shows loading, starts
 * loading and subscribes to pagingState. Each emission becomes adapter items, with an error or
 * loader marker at either end. Scroll callbacks call loadNext and loadPrev, onRefresh reloads, and
 * later results arrive through the same subscription. Clicks and scrolls are logged to analytics.
 */
package app.main2

import app.analytics.AnalyticsTracker
import app.di.AppComponentProvider
import app.location.LocationTrackingType
import app.location.OrganizationsListViewModel
import app.rx2.observableIoToMain
import app.ui.places.PlacesView
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import javax.inject.Inject
import mvp.BasePresenter

class ActivityHolder (locationTrackingType: LocationTrackingType) :
    BasePresenter<PlacesView>() {

    private val paginationUseCase :  OrganizationsListViewModel
    @Inject
    internal lateinit var analytics: AnalyticsTracker

    init {
        // Injection runs first in init so that analytics is set before any tracking method uses
        // it.
        AppComponentProvider.get()
            .getDeviceComponent().inject(this)

        val paginationComponent = AppComponentProvider.get().getOrganizationComponent()
        paginationUseCase = when (locationTrackingType) {
            LocationTrackingType.Device -> paginationComponent.phoneLocationPaginationUseCase()
            LocationTrackingType.ManuallyEntered -> paginationComponent.selectedLocationPaginationUseCase()
        }
    }

    private fun loadOrganizations(){
        viewState.showLoading()
        paginationUseCase.retryLoading()

        // One subscription covers every later page state, including the ones caused by loadNext,
        // loadPrev and onRefresh. A stream error shows the stub.
        safeSubscribe{
            paginationUseCase.pagingState
                .observableIoToMain()
                .subscribe(
                    { pageData->
                        if(pageData.hasLoadingErrorAndEmpty()){
                            viewState.showStub()
                        }
                        else {
                            // An error marker takes priority over a loader, and neither is added
                            // once that end is fully loaded. Example: no start error, start not
                            // fully loaded, three items and an end fully loaded gives
                            // [LOADER_PREV, item, item, item].
                            val errorPrev = if (pageData.isLoadingErrorStart) {
                                listOf(AdapterItem.of<OrganizationWithWallet>(AdapterItem.ViewType.ERROR_PREV))
                            } else {
                                if (!pageData.isAllLoadedStart) {
                                    listOf(AdapterItem.of<OrganizationWithWallet>(AdapterItem.ViewType.LOADER_PREV))
                                } else {
                                    emptyList()
                                }
                            }

                            val list = pageData.dataList.map {
                                AdapterItem<OrganizationWithWallet>().apply { item = it }
                            }


                            val errorNext = if (pageData.isLoadingErrorEnd) {
                                listOf(AdapterItem.of<OrganizationWithWallet>(AdapterItem.ViewType.ERROR_NEXT))
                            } else {
                                if (!pageData.isAllLoadedEnd) {
                                    listOf(AdapterItem.of<OrganizationWithWallet>(AdapterItem.ViewType.LOADER_NEXT))
                                } else {
                                    emptyList()
                                }
                            }
                            val items = errorPrev + list + errorNext


                            // On a reload, the view state is cleared before the new items are
                            // shown.
                            if (pageData.isReloaded) {
                                viewState.clearState()
                            }
                            val location = pageData.reloadCondition
                            if (location != null) {
                                viewState.updateLocation(location)
                            }
                            viewState.showContent(items)
                            // The screen-open event is logged on every emission that shows
                            // content, not only the first.
                            logScreenOpen()
                        }
                    },
                    { viewState.showStub() }
                )
        }
    }


    private fun trackOrganizationClick(info: OrganizationInfo) {
        analytics.logEvent2(Events.feedAllOrganizationsScreenOrganizationClicked(info.name, info.id))
    }
    private fun trackScrollDown() {
        analytics.logEvent2(Events.FEED_ALL_PLACES_SCROLL_DOWN)
    }

    private fun logScreenOpen() {
        analytics.logEvent2(Events.FEED_ALL_PLACES_SCREEN_OPEN)
    }

    fun onOrganizationClick(organizationInfo: OrganizationInfo){
        trackOrganizationClick(organizationInfo)
        viewState.openPlaceDetails(organizationInfo.id)
    }

    fun onScrollDown(){
        trackScrollDown()
    }

    fun loadNext(){
        paginationUseCase.loadNext()
    }

    fun loadPrev(){
        paginationUseCase.loadPrev()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Clears the paging use case when the presenter is destroyed.
        paginationUseCase.clear()
    }

    override fun onFirstViewAttach() {
        loadOrganizations()
    }

    fun onRefresh(){
        // Only shows loading here; the reloaded data comes through the pagingState subscription
        // from loadOrganizations.
        viewState.showLoading()
        paginationUseCase.reload()
    }
}
