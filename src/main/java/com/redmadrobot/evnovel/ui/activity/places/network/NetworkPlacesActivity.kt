/*
 * Shows a paged list of the places in one organization network, with a toolbar back button, a map
 * shortcut, a retry button and pull-to-refresh. The activity draws whatever NetworkPlacesPresenter
 * hands it through the OrganizationView callbacks: content, loading, the stub, the user's
 * location, and jumps to the map or info screens. User input goes the other way, as clicks, scroll
 * edges and refreshes call presenter methods. The network guid and name travel as intent extras
 * that createIntent writes and createPresenter reads back.
 */
package com.redmadrobot.evnovel.ui.activity.places.network

import app.organization.OrganizationView
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import com.jakewharton.rxbinding2.view.clicks
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.activity.places.info.OrganizationInfoActivity
import com.redmadrobot.plazius.ui.activity.places.network_map.NetworkPlacesMapActivity
import app.organizations.OrganizationsAdapter
import kotlinx.android.synthetic.main.activity_network_places_layout.*
import app.rx2.addTo
import network.places.NetworkPlacesPresenter
import ru.platius.mobile.R
import ru.evnovel.guestapp.core.model.common.Guid
import java.util.concurrent.TimeUnit

class NetworkPlacesActivity : BaseActivity(), OrganizationView {

    /**
     * This must be assigned before onCreate reaches initViews, because the adapter takes method
     * references from it and reading a lateinit property before assignment throws.
     */
    lateinit var networkPlacesPresenter: NetworkPlacesPresenter

    private lateinit var placesAdapter : OrganizationsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The synthetic view properties used by initViews and initToolbar look up views in this
        // layout, so it has to be set first.
        setContentView(R.layout.activity_network_places_layout)
        initViews()
        initToolbar()
    }

    private fun initToolbar() {
        // Back clicks are collected into uiDisposables from BaseActivity, like the throttled map
        // clicks below.
        view_toolbar_left_icon
                .clicks()
                .subscribe { onBackPressed() }
                .addTo(uiDisposables)

        // Throttled so that repeated taps do not open the map several times
        view_toolbar_right_icon
                .clicks()
                .throttleFirst(400L, TimeUnit.MILLISECONDS)
                .subscribe { networkPlacesPresenter.onShowPlacesOnMapClick() }
                .addTo(uiDisposables)
    }

    private fun initViews() {
        // Both the adapter callbacks and the recycler view's start and end hooks call loadPrevPage
        // and loadNextPage, so a page request can come from either.
        placesAdapter = OrganizationsAdapter(
                networkPlacesPresenter::onPlaceClick,
                networkPlacesPresenter::loadPrevPage,
                networkPlacesPresenter::loadNextPage
        )
        places_recycler_view.apply {
            adapter = placesAdapter
            setOnEndAchievedFunction { networkPlacesPresenter.loadNextPage() }
            setOnStartAchievedFunction { networkPlacesPresenter.loadPrevPage() }
        }
        view_retry_button.setOnClickListener { networkPlacesPresenter.onRefresh() }
        places_refresh_layout.apply {
            // The swipe indicator is cleared right after the refresh request, so the
            // pull-to-refresh spinner does not stay on screen while the presenter reloads.
            setOnRefreshListener { networkPlacesPresenter.onRefresh(); isRefreshing = false }
        }
    }

    override fun showContent(organizations: List<AdapterItem<OrganizationInfo>>) {
        state_view_group.showContent()
        placesAdapter.changeItems(organizations)
    }

    override fun showUserLocation(location: Location) {
        placesAdapter.updateLocation(location)
    }

    override fun showMapOrganizations(networkPlaces: List<OrganizationMapInfo>) {
        startActivity(NetworkPlacesMapActivity.createIntent(this, networkPlaces))
    }

    override fun clearState() {
        placesAdapter.clear()
    }

    override fun showLoading() {
        state_view_group.showLoading()
    }

    override fun showStub() {
        state_view_group.showStub()
    }

    override fun hideContent() {
        uploading_view_group.showIdle()
    }

    override fun showError(guid: String) {
        startActivity(OrganizationInfoActivity.createIntent(this, guid))
    }

    override fun hideStub() {
        uploading_view_group.showLoading()
    }

    /**
     * Rebuilds the presenter from the extras that createIntent writes, so the key strings in both
     * places must stay identical. A missing extra reads as null, and the cast to a non-null type
     * then throws.
     */
    fun createPresenter() : NetworkPlacesPresenter {
        // Guid is a String, so this reads back the String that createIntent stores.
        val guid = intent.getSerializableExtra("NetworkPlacesActivity.guid") as Guid
        val organizationName = intent.getSerializableExtra("NetworkPlacesActivity.name") as String
        return NetworkPlacesPresenter(guid, organizationName)
    }

    companion object Launcher {

        /**
         * Both extras are stored as Strings under keys that start with the activity name.
         */
        fun createIntent(context: Context, networkGuid: String, organizationName : String): Intent {
            val intent = Intent(context, NetworkPlacesActivity::class.java)
            intent.putExtra("NetworkPlacesActivity.guid", networkGuid)
            intent.putExtra("NetworkPlacesActivity.name", organizationName)
            return intent
        }
    }

}
