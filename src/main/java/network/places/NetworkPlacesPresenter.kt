/*
 * Presenter for a screen listing the places of one organization network, identified by guid. Its
 * init injects dependencies from a component keyed by that guid, and onDestroy releases that
 * component. On first view attach it logs an open event and starts two streams: paginated network
 * results and passive user location. Each pagination state becomes a list of adapter rows, or a
 * stub on error. The map action fetches places near the current or default location and sends the
 * mappable ones to the view.
 */
package network.places

import android.location.Location
import app.analytics.AnalyticsTracker
import app.di.AppComponentProvider
import app.location.LocationUseCase
import app.organization.OrganizationView
import app.organization4.NearbyOrganizationViewModel
import app.organization4.OrganizationListViewModel
import app.pagination.PaginationState
import app.rx2.observableIoToMain
import app.rx2.singleIoToMain
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.evnovel.model.app.toMapPlaceInfo
import javax.inject.Inject
import mvp.BasePresenter
import timber.log.Timber

class NetworkPlacesPresenter(private val guid: String, private val organizationName: String) : BasePresenter<OrganizationView>() {

    companion object {
        private const val TAG = "NetworkPlacesPresenter"
    }

    @Suppress("LateinitUsage")
    @Inject
    lateinit var networkPaginationUseCase: OrganizationListViewModel

    @Suppress("LateinitUsage")
    @Inject
    lateinit var networkPlacesUseCase: NearbyOrganizationViewModel

    @Suppress("LateinitUsage")
    @Inject
    lateinit var locationUseCase: LocationUseCase

    @Suppress("LateinitUsage")
    @Inject
    internal lateinit var analytics: AnalyticsTracker

    init {
        // Injection runs at construction, before any lateinit field is read. The same guid later
        // releases this component in onDestroy.
        AppComponentProvider.get().getNetworkComponent(guid).inject(this)
    }

    /**
     * Drops entries without coordinates, then keeps only the first entry for each id. For example,
     * ids [1, 2, 1], all with coordinates, give two map items in the order 1, 2.
     */
    private fun filterAndMapPlaces(organizations: List<OrganizationInfo>): List<OrganizationMapInfo> =
        organizations
            .filter { it.coordinates != null }
            .distinctBy { it.id }
            .map { it.toMapPlaceInfo() }

    /**
     * The head row is ERROR_PREV when loading the start failed, otherwise LOADER_PREV while the
     * start is not fully loaded, otherwise nothing. Next come one row per data item, then the tail
     * row chosen the same way. An error wins over a loader at each end.
     */
    private fun buildAdapterItems(pageState: PaginationState<OrganizationInfo, Location>): MutableList<AdapterItem<OrganizationInfo>> {
        return when {
            pageState.isLoadingErrorStart -> mutableListOf(AdapterItem.of<OrganizationInfo>(AdapterItem.ViewType.ERROR_PREV))
            !pageState.isAllLoadedStart -> mutableListOf(AdapterItem.of<OrganizationInfo>(AdapterItem.ViewType.LOADER_PREV))
            else -> mutableListOf()
        }.apply {
            addAll(
                pageState.dataList
                    .map { item ->
                        AdapterItem<OrganizationInfo>().apply {
                            this.item = item
                        }
                    }
            )
            val nextItems: MutableList<AdapterItem<OrganizationInfo>> = when {
                pageState.isLoadingErrorEnd -> mutableListOf(AdapterItem.of<OrganizationInfo>(AdapterItem.ViewType.ERROR_NEXT))
                !pageState.isAllLoadedEnd -> mutableListOf(AdapterItem.of<OrganizationInfo>(AdapterItem.ViewType.LOADER_NEXT))
                else -> mutableListOf()
            }

            addAll(nextItems)
        }
    }

    private fun subscribeToLocation() {
        // Tracking is switched on before the stream is subscribed. Each emitted location goes to
        // showUserLocation, and errors are only logged.
        locationUseCase.setTrackingEnabled(true)
        safeSubscribe {
            locationUseCase.passiveLocationStream
                .subscribe(viewState::showUserLocation, Timber.tag(TAG)::e)
        }
    }

    private fun subscribeToNetwork() {
        safeSubscribe {
            networkPaginationUseCase.networkObservable()
                .observableIoToMain()
                .subscribe(
                    {
                        when {
                            // The stub appears only when the state holds a loading error and no
                            // data. On a reload the view state is cleared first, so rows from
                            // before the refresh are not kept.
                            it.hasLoadingErrorAndEmpty() -> viewState.showStub()
                            else -> {
                                if (it.isReloaded) {
                                    viewState.clearState()
                                }
                                viewState.showContent(buildAdapterItems(it))
                            }
                        }
                    },
                    {
                        // A terminal stream error also shows the stub.
                        viewState.showStub()
                    }
                )
        }
    }

    fun onShowPlacesOnMapClick() {
        safeSubscribe {
            // locationOrDefault lets the request run even without a location fix. Filtering
            // happens before results reach the view, and failures are only logged.
            networkPlacesUseCase
                .fetchNearby(locationUseCase.locationOrDefault)
                .map { filterAndMapPlaces(it) }
                .singleIoToMain()
                .doOnSubscribe { viewState.hideStub() }
                .doFinally { viewState.hideContent() }
                .subscribe(
                    {
                        viewState.showMapOrganizations(it)
                    },
                    {
                        Timber.tag(TAG).e(it)
                    }
                )
        }
    }

    private fun trackScreenOpen(guid: String, organizationName: String) {
        analytics.logEvent(Events.networkPlacesScreenOpen(guid, organizationName))
    }

    private fun trackPlaceClick(organization: OrganizationInfo) {
        analytics.logEvent(Events.networkPlacesOnPlaceClick(organization.id, organization.name))
    }

    fun onPlaceClick(organizationInfo: OrganizationInfo) {
        // The click event is logged with the organization's id and name before the view is called.
        trackPlaceClick(organizationInfo)
        viewState.showError(organizationInfo.id)
    }

    fun loadNextPage() {
        // Results of this and loadPrev arrive through the subscription made in subscribeToNetwork,
        // not here.
        networkPaginationUseCase.loadNext()
    }

    fun loadPrevPage() {
        networkPaginationUseCase.loadPrev()
    }

    fun onRefresh() {
        // The loading indicator shows before the reload. The reloaded state then sets isReloaded,
        // which triggers clearState in subscribeToNetwork.
        viewState.showLoading()
        networkPaginationUseCase.reload()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pagination is cleared before the guid-keyed component that provided it is released.
        networkPaginationUseCase.clear()
        AppComponentProvider.get().releaseNetworkComponent(guid)
        locationUseCase.onDestroy()
    }

    override fun onFirstViewAttach() {
        // The open event is logged before the network and location subscriptions start.
        trackScreenOpen(guid, organizationName)
        subscribeToNetwork()
        subscribeToLocation()
    }
}
