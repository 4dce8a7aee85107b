/*
 * Drives a check-in popup for one organization. On first attach it shows that organization and
 * loads nearby places from the same network. Each button handler returns the user's choice to the
 * view as an Intent carrying a CheckInAction and an optional parameter. Dependencies come from the
 * network component picked by the organization's networkId. Loading and retry share
 * loadNearbyOrganizations, which reports loading, the list or a stub to the view.
 */
package app.checkin3

import android.content.Intent
import app.analytics.AnalyticsTracker
import app.di.AppComponentProvider
import app.location.LocationUseCase
import mvp.BasePresenter
import app.nearby.NearbyPlacesView
import app.organization4.NearbyOrganizationViewModel
import app.rx2.singleIoToMain
import account.FeatureFlags
import com.redmadrobot.plazius.model.app.NearbyPlacesListItem
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.toCheckInPlaceInfo
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import javax.inject.Inject
import timber.log.Timber

class OrganizationCheckInPresenter(
    private val organization: OrganizationInfo
) : BasePresenter<NearbyPlacesView>() {

    @Inject
    lateinit var appConfigManager: FeatureFlags

    @Inject
    lateinit var networkPlacesUseCase: NearbyOrganizationViewModel

    @Inject
    lateinit var locationUseCase: LocationUseCase

    @Inject
    lateinit var analytics: AnalyticsTracker


    /**
     * Runs at construction, so the lateinit fields below are set before onFirstViewAttach; a null
     * networkId selects the component for an empty string.
     */
    init {
        AppComponentProvider
            .get()
            .getNetworkComponent(organization.networkId ?: "")
            .inject(this)
    }

    /**
     * Drops the organization being shown and any entry whose distance is null or above 10_000; for
     * example distances 9_500 and 10_000 stay, while 10_000.5 and null go.
     */
    private fun toNearbyItems(organizations: List<OrganizationInfo>) = organizations
        .filter { it.id != organization.id && it.distance?.let { distance -> distance <= 10_000.0 } == true }
        .map { NearbyPlacesListItem(it.toCheckInPlaceInfo()) }

    private fun createIntent(
        action: CheckInAction,
        parameter: String? = null
    ): Intent {
        val intent = Intent()
        intent.putExtra(EXTRA_ACTION, action)
        intent.putExtra(EXTRA_PARAMETER, parameter)

        return intent
    }

    private fun loadNearbyOrganizations() {
        // A null or empty networkId skips the request and shows an empty list without passing
        // through the loading state.
        if (organization.networkId.isNullOrEmpty()) {
            viewState.showNearbyPlaces(emptyList())

        } else {
                safeSubscribe {
                    networkPlacesUseCase.fetchNearby(
                        locationUseCase.locationOrDefault
                    ).map { toNearbyItems(it) }
                        .singleIoToMain()
                        .doOnSubscribe { viewState.showLoading() }
                        .subscribe(
                            { viewState.showNearbyPlaces(it) },

                            {
                                // Any failure of the fetch or the mapping shows the stub and is
                                // only logged at debug level.
                                viewState.showStub()
                                Timber.tag("OrganizationInfoPopupCheckInPresenter").d(it)
                            }
                        )
                }
        }
    }

    fun onCheckInRpkClick() {
        viewState.openIntent(
            createIntent(CheckInAction.CHECKIN_RPK)
        )
    }

    fun onCheckInTableClick() {
        viewState.openIntent(
            createIntent(CheckInAction.CHECKIN_TABLE)
        )
    }

    fun onDeliveryClick() {
        viewState.openIntent(
            createIntent(CheckInAction.DELIVERY)
        )
    }

    /**
     * Organization from nearby places list was clicked
     */
    fun onSwitchPlaceClick(organization: OrganizationCheckInInfo) {
        // Only this action carries a parameter, the clicked place's id; the other handlers leave
        // EXTRA_PARAMETER null.
        viewState.openIntent(
            createIntent(CheckInAction.SWITCH_PLACE, organization.id)
        )
    }

    fun onPreorderClick() {
        viewState.openIntent(
            createIntent(CheckInAction.PREORDER)
        )
    }

    fun onCloseClick() {
        viewState.close()
    }

    override fun onFirstViewAttach() {
        viewState.showOrganization(organization)
        loadNearbyOrganizations()
    }

    fun onRetryClicked() {
        loadNearbyOrganizations()
    }

    companion object {
        const val EXTRA_ACTION = "key_action"
        const val EXTRA_PARAMETER = "key_param"
    }
}
