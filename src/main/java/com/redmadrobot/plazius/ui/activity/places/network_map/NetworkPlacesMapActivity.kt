/*
 * Shows a map of an organization's network places in a fragment, under a toolbar with a title and
 * a back button. Callers build the launch intent with createIntent, which stores the place list
 * under PLACES_OF_NETWORK. onCreate reads the list back with the same key and hands it to
 * NetworkPlacesMapFragment. Dependencies are injected when the activity is constructed, so
 * locationErrorHelper is already set when onResume uses it.
 */
package com.redmadrobot.plazius.ui.activity.places.network_map

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.di.AppComponentProvider
import app.map4.NetworkPlacesMapFragment
import app.rx2.BundleArgs
import app.rx2.LocationErrorHelper
import extensions.addFragment
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.view_toolbar.*
import ru.platius.mobile.R

class NetworkPlacesMapActivity : BaseActivity() {

    @Inject
    lateinit var locationErrorHelper: LocationErrorHelper

    /**
     * Injection runs in the constructor, before any lifecycle callback, so the lateinit field is
     * set by the time onResume reads it.
     */
    init {
        AppComponentProvider.get().getMapInfoComponent().inject(this)
    }

    private fun initViews() {
        tv_toolbar_title.text = getString(R.string.network_places_map_title)
        view_toolbar_left_icon.visibility = View.VISIBLE
        view_toolbar_left_icon.setOnClickListener { onBackPressed() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_place_details_map)
        initViews()

        val places = BundleArgs.getListExtra<OrganizationMapInfo>(
            intent,
            PLACES_OF_NETWORK
        )

        // The fragment is added only on first creation. When savedInstanceState is non-null, the
        // fragment manager restores the existing fragment, and adding another would put a second
        // map in main_container.
        savedInstanceState?: addFragment(R.id.main_container, NetworkPlacesMapFragment.newInstance(places), TAG)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on creation.
        locationErrorHelper.showIfNeeded(this)
    }

    companion object Factory {
        private const val PLACES_OF_NETWORK = "NetworkPlacesMapActivity.places"
        private const val SHOW_CAROUSEL = "NetworkPlacesMapActivity.show_carousel"
        private const val TAG = "NetworkPlacesMapActivity"

        fun createIntent(
            context: Context,
            placesOfNetwork: List<OrganizationMapInfo>,
            showCarousel: Boolean = true
        ): Intent {
            // The list goes through BundleArgs.putListExtra under the same key that onCreate reads
            // with BundleArgs.getListExtra, so changing either side alone breaks the handoff.
            return Intent(context, NetworkPlacesMapActivity::class.java)
                .putExtra(SHOW_CAROUSEL, showCarousel)
                .apply {
                    BundleArgs.putListExtra(
                        this,
                        PLACES_OF_NETWORK,
                        placesOfNetwork
                    )
                }
        }
    }
}
