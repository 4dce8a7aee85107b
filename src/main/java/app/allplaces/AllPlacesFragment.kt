/*
 * Shows a paged list of organizations and hands every user action to the ActivityHolder presenter,
 * which drives the screen back through the PlacesView callbacks. onViewCreated builds the adapter
 * and wires its callbacks to the presenter: item clicks, top and bottom edge hooks for paging, a
 * debounced downward-scroll signal, and the retry and swipe-to-refresh controls. The presenter
 * answers with showLoading, showContent or showStub, location updates and navigation to an
 * organization's details. newInstance stores a location tracking type in the arguments, and
 * createPresenter reads it back to build a presenter.
 */
package app.allplaces

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.location.LocationTrackingType
import app.main2.ActivityHolder
import app.organizations.WalletOrganizationsAdapter
import app.ui.places.PlacesView
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.plazius.ui.activity.places.info.OrganizationInfoActivity
import com.redmadrobot.evnovel.ui.fragment.BaseMvpFragment
import com.redmadrobot.evnovel.ui.view.OnScrollUpdateRecyclerView
import com.redmadrobot.evnovel.ui.view.SwipeRefreshLayout
import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView
import java.util.concurrent.TimeUnit
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.view.StateViewGroup

class AllPlacesFragment : BaseMvpFragment(), PlacesView {

    /**
     * Lateinit, so any callback wired in onViewCreated that fires before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: ActivityHolder

    /**
     * Null until onViewCreated, so updateLocation, clearState and showContent do nothing to the
     * list if the presenter calls them before the view exists.
     */
    private var adapter: WalletOrganizationsAdapter? = null

    /**
     * requireActivity throws IllegalStateException if the fragment is not attached when the
     * presenter asks for navigation.
     */
    override fun openPlaceDetails(guid: String) {
        requireActivity().startActivity(
            OrganizationInfoActivity.createIntent(
                requireActivity(),
                guid
            )
        )
    }

    override fun updateLocation(location: Location) {
        adapter?.updateLocation(location)
    }

    override fun clearState() {
        adapter?.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_all_places, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The click callback passes only the item's organization; the two paging callbacks make
        // the same calls as the recycler edge hooks below, so one scroll can trigger a page
        // request from both paths.
        adapter = WalletOrganizationsAdapter(
            { item -> presenter.onOrganizationClick(item.organization) },
            { presenter.loadPrev() },
            { presenter.loadNext() })

        requireView().findViewById<OnScrollUpdateRecyclerView>(R.id.allPlacesRecyclerView).let {
            it.adapter = adapter
            it.setOnStartAchievedFunction {
                presenter.loadPrev()
            }
            it.setOnEndAchievedFunction {
                presenter.loadNext()
            }
        }

        requireView().findViewById<OnScrollUpdateRecyclerView>(R.id.allPlacesRecyclerView).let {
            // Scroll events that do not move down (dy not above zero) are dropped; the rest are debounced for
            // 300 ms, so onListScrolled fires once after scrolling settles.
            safeSubscribe {
                RxRecyclerView.scrollEvents(it)
                    .filter { it.dy() > 0 }
                    .debounce(
                        300,
                        TimeUnit.MILLISECONDS
                    )
                    .subscribe { _ -> presenter.onScrollDown() }
            }
        }

        // The retry button and swipe-to-refresh both end in presenter.onRefresh.
        requireView().findViewById<Button>(R.id.refreshButton).setOnClickListener { onRetryClick(it) }
        requireView().findViewById<SwipeRefreshLayout>(R.id.allPlacesSwipeRefresh)
            .setOnRefreshListener { onSwipeRefresh() }
    }

    override fun showContent(nearbyOrganisations: List<AdapterItem<OrganizationWithWallet>>) {
        // The state view switches to content before the adapter gets the new list.
        requireView().findViewById<StateViewGroup>(R.id.allPlacesStateView).showContent()
        adapter?.changeItems(nearbyOrganisations)
    }

    override fun showLoading() {
        requireView().findViewById<StateViewGroup>(R.id.allPlacesStateView).showLoading()
    }

    override fun showStub() {
        requireView().findViewById<StateViewGroup>(R.id.allPlacesStateView).showStub()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onRetryClick(v: View) {
        presenter.onRefresh()
    }

    private fun onSwipeRefresh() {
        presenter.onRefresh()

        // The spinner is dismissed right after the request, not when data arrives, so any loading
        // feedback after that comes only from showLoading.
        requireView().findViewById<SwipeRefreshLayout>(R.id.allPlacesSwipeRefresh).isRefreshing = false
    }

    /**
     * requireArguments throws if no arguments were set, the !! throws if the key is missing, and
     * valueOf throws IllegalArgumentException if the stored name matches no LocationTrackingType
     * constant.
     */
    fun createPresenter(): ActivityHolder {
        val trackingTypeName = requireArguments().getString(
            AllPlacesFragment.locationTrackingTypeKey
        )
        return ActivityHolder(
            LocationTrackingType.valueOf(trackingTypeName!!))
    }

    companion object {
        val TAG = "AllPlacesFragment"
        private val locationTrackingTypeKey = "location_tracking_type"

        fun newInstance(locationTrackingType: LocationTrackingType): AllPlacesFragment {
            val fragment = AllPlacesFragment()
            val args = Bundle()
            // The enum is stored by name, the form createPresenter parses back with valueOf.
            args.putString(locationTrackingTypeKey, locationTrackingType.name)
            fragment.arguments = args
            return fragment
        }
    }

}
