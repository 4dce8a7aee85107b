/*
 * Implements the feed screen's view, which a presenter drives through the FeedView methods. Those
 * methods fill the campaign and nearby-organization lists, switch three state views between
 * loading, content and stub, show location dialogs and the no-location overlay, and launch other
 * screens. User actions go to the presenter first. Two fields hold location permission state:
 * requestLocationPermission sets them, and they are read back when the system answers through
 * handlePermissionResult, which calls onLocationGranted, onShowLocationRationale or
 * onLocationPermissionDenied. Swipe refresh stays disabled from view creation until hideProgress
 * or hideFeedContent enables it.
 */
package mainfeed

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import app.feed.campaigns.FeedCampaignsAdapter
import app.feed.campaigns.NearbyAdapter
import app.campaign.CampaignListParams
import coach.CoachDispatcher
import com.redmadrobot.evnovel.model.FeedCampaignAdapterItem
import com.redmadrobot.evnovel.model.FeedPagerAdapterItemNear
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.evnovel.ui.activity.DelegateActivity as BaseCoachActivity
import com.redmadrobot.plazius.ui.activity.campaigns.CampaignsListActivity
import com.redmadrobot.plazius.ui.activity.feed.OrganizationsListActivity
import com.redmadrobot.plazius.ui.activity.places.info.OrganizationInfoActivity
import com.redmadrobot.evnovel.ui.fragment.BaseMvpFragment
import helpers.ErrorViewHelper
import kotlinx.android.synthetic.main.fragment_main_feed_layout.*
import kotlinx.android.synthetic.main.fragment_main_feed_layout.view.*
import app.location2.LocationDialog
import permissions.dispatcher.PermissionUtils
import app.screen.presenter.FeedMainPresenter
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.ui.activity.promocode.EnterPromocodeActivity
import ru.platius.mobile.R
import utils.LinkCardHintPresenter
import app.rx2.fragmentContext
import app.rx2.getViewString as getString
import app.rx2.hostActivity
import app.rx2.openAppSettings
import app.rx2.openLocationSettings
import app.rx2.showDialog
import app.feed.view.FeedView

class MainFeedFragment : BaseMvpFragment(), FeedView, LocationDialog.LocationDialogListener {

    /**
     * Must be assigned before any lifecycle method or view callback reaches it, or the lateinit
     * access throws.
     */
    lateinit var presenter: FeedMainPresenter
    /**
     * Taken from the host activity in onCreate; hideBanners shows its tip layout and showBanners
     * removes it.
     */
    private lateinit var coachCoordinator: CoachDispatcher
    /**
     * The resume flag from the last requestLocationPermission call, handed back to the presenter
     * when the system answers with a rationale or a final denial.
     */
    private var locationRequestPending = false
    /**
     * Whether fine location was already granted when the last request started; it starts as true,
     * and onLocationPermissionDenied passes its negation to the presenter.
     */
    private var hasLocationPermission = true

    override fun showFeed(
        campaigns: List<FeedCampaignAdapterItem>,
        allCampaigns: List<MarketingCampaignWithOrganizationSafe>,
        campaignsCount: String,
        showLocalization: Boolean
    ) {
        state_view_feed.showContent()
        recycler_campaigns.apply {
            // A new adapter is built on every call, so the list and its three callbacks (campaign
            // click, open all, retry) always use the latest arguments.
            adapter = FeedCampaignsAdapter(
                campaigns,
                showLocalization,
                { pair ->
                    presenter.onCampaignClick(pair)
                    startActivity(
                        Router.getMarketingCampaignScreenIntent(context,
                            pair.marketingCampaign,
                            pair.organization,
                            Events.CampaignScreenSource.TAB_CAMPAIGNS.value
                        )
                    )
                },
                {
                    // Feed updates stop before the full list opens; the button below does the same
                    // thing with the same list.
                    presenter.stopFeedUpdates()
                    startActivity(CampaignsListActivity.createIntent(context, CampaignListParams(allCampaigns)))
                },
                { presenter.onRetryClick() }
            ).apply {
                notifyDataSetChanged()
            }
        }

        button_all_campaigns.apply {
            // setOnClickListener also makes the view clickable again, which undoes
            // clearCampaignsCount once the feed comes back.
            setOnClickListener {
                presenter.stopFeedUpdates()
                startActivity(CampaignsListActivity.createIntent(fragmentContext(), CampaignListParams(allCampaigns)))
            }
        }

        count_campaigns.text = campaignsCount
    }

    override fun showNearbyItems(nearbyOrganizations: List<FeedPagerAdapterItemNear>) {
        state_view_near.showContent()
        recycler_organizations.apply {
            // The horizontal layout works with the LinearSnapHelper attached in onViewCreated, so
            // each scroll settles on the nearest card.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = NearbyAdapter(
                nearbyOrganizations,
                { organization ->
                    presenter.onOrganizationClick(organization)
                    startActivity(OrganizationInfoActivity.createIntent(context, organization.organization.id))
                },
                {
                    presenter.onRefresh()
                }
            ).apply { notifyDataSetChanged() }
        }

        near_hint.apply {
            // Tapping the hint asks the presenter to refresh, as the adapter's second callback
            // does.
            isClickable = true
            setOnClickListener {
                presenter.onRefresh()
            }
        }
    }

    override fun hideNearbyItems() {
        // The count and the all-campaigns button are cleared so no old total stays beside the
        // stub.
        clearCampaignsCount()
        hint_near_campaigns.text = getString(R.string.feed_unsuccess_near_campaigns)
        state_view_feed.showStub()
    }

    override fun hideBanners() {
        coachCoordinator.showFeedTip()
    }

    override fun showBanners() {
        coachCoordinator.removeLayout()
    }

    override fun clearFeed() {
        startActivity(OrganizationsListActivity.newIntent(fragmentContext()))
    }

    override fun showLoading() {
        // The link-card hint is removed from the host activity before loading shows, and pull to
        // refresh is blocked until loading ends.
        LinkCardHintPresenter.removeLayout(hostActivity())
        state_view_all.showLoading()
        disableSwipeRefresh()
    }

    override fun hideProgress() {
        state_view_all.showContent()
        enableSwipeRefresh()
    }

    override fun hideFeedContent() {
        state_view_all.showStub()
        enableSwipeRefresh()
    }

    override fun scrollToPosition(position: Int) {
        // Shows the location dialog in SETTINGS mode; its answer comes back through onAccepted or
        // onDeclined.
        showDialog(LocationDialog.newInstance(LocationDialog.Mode.SETTINGS, position), "LocationDialog")
    }

    override fun onAccepted(mode: LocationDialog.Mode, requestCode: Int) {
        // Only the mode is read: true for CONTINUE, false for any other mode; requestCode is
        // ignored.
        presenter.onPermissionChecked(mode == LocationDialog.Mode.CONTINUE)
    }

    override fun onDeclined(mode: LocationDialog.Mode, requestCode: Int) {
        // Uses the same mode test as onAccepted, but reports it through onLocationChecked.
        presenter.onLocationChecked(mode == LocationDialog.Mode.CONTINUE)
    }

    override fun showBadgeCount(position: Int) {
        showDialog(LocationDialog.newInstance(LocationDialog.Mode.CONTINUE, position), "LocationDialog")
    }

    override fun openCampaignDetails() {
        // The overlay is shared with hideContentState. Each call sets the permission text and
        // replaces both click listeners, so whichever method ran last decides what a tap does.
        content_no_location_permission.let { layout ->
            layout.content_no_location_text.text = layout.getString(R.string.feed_black_popup_location_permission_text)
            ErrorViewHelper.show(layout)
            layout.setOnClickListener { onNoPermissionClick(it) }
            layout.close_no_location_button.setOnClickListener { onNoPermissionCloseClick(layout, it) }
        }
    }

    override fun hideEmptyState() {
        hint_cities.text = getString(R.string.feed_error_organizations_lost)
        state_view_near.showStub()
    }

    override fun showEmptyState() {
        content_no_location_permission.let {
            // Hides the shared no-location overlay, whichever message it shows.
            ErrorViewHelper.hide(it)
        }
    }

    override fun setSwipeEnabled(enabled: Boolean) {
        clearCampaignsCount()
        hint_near_campaigns.text =
            getString(if (enabled) R.string.feed_empty_near_campaigns_in_radius else R.string.feed_empty_near_campaigns)
        state_view_feed.showStub()
    }

    override fun setRefreshing(enabled: Boolean) {
        hint_cities.text =
            getString(if (enabled) R.string.feed_near_organizations_empty_in_radius else R.string.feed_near_organizations_empty)
        state_view_near.showStub()
    }

    override fun showEmptyFeed() {
        // Both settings screens start with request code 102, which onActivityResult does not react
        // to.
        openLocationSettings(hostActivity(), 102)
    }

    override fun hideRefreshing() {
        openAppSettings(hostActivity(), 102)
    }

    override fun stopRefreshing() {
        // 123 is the request code checked in onActivityResult
        startActivityForResult(
            EnterPromocodeActivity.getIntent(requireContext()),
            123
        )
    }

    private fun disableSwipeRefresh() {
        // The spinner is reset as well as disabled, so a pull in progress stops spinning.
        swipe_refresh_feed.isRefreshing = false
        swipe_refresh_feed.isEnabled = false
    }

    private fun enableSwipeRefresh() {
        swipe_refresh_feed.isRefreshing = false
        swipe_refresh_feed.isEnabled = true
    }

    private fun clearCampaignsCount() {
        button_all_campaigns.isClickable = false
        count_campaigns.text = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity must be a DelegateActivity, imported here as BaseCoachActivity, or
        // this cast throws.
        coachCoordinator = (activity as BaseCoachActivity).delegate
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_main_feed_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        swipe_refresh_feed.apply { setOnRefreshListener { onSwipeRefresh() } }

        LinearSnapHelper().attachToRecyclerView(recycler_organizations)
        LinearSnapHelper().attachToRecyclerView(recycler_campaigns)

        // Swipe refresh starts disabled; only hideProgress or hideFeedContent turns it on.
        disableSwipeRefresh()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // Scroll is reset on hiding so the screen reappears at the top; on showing, the
            // presenter rechecks the permission.
            scroll_view_all.scrollTo(0, 0)
        }
        if (!hidden) {
            presenter.checkPermissionChange()
        }
    }

    override fun requestLocationPermission(resume: Boolean) {
        locationRequestPending = resume
        // The state before the request is stored so a later denial can tell the presenter whether
        // the permission was missing from the start.
        val permissionGranted = PermissionUtils.hasSelfPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION)
        hasLocationPermission = permissionGranted
        // Either calls onLocationGranted at once or asks the system, which answers through
        // onRequestPermissionsResult.
        checkLocationPermission()
    }

    fun onLocationGranted() {
        presenter.onResumeLocation()
    }

    fun onShowLocationRationale() {
        presenter.onPermissionResult(locationRequestPending)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the promocode screen started by stopRefreshing triggers a reload.
        if (requestCode == 123) {
            presenter.reload()
        }
    }

    private fun onNoLocationCloseClick(layout: View, view: View) = ErrorViewHelper.hide(layout)
    private fun onNoPermissionCloseClick(layout: View, view: View) = ErrorViewHelper.hide(layout)
    /**
     * Tapping the service-off overlay reports onPermissionDenied and tapping the permission
     * overlay reports onSkip; both close buttons only hide the overlay.
     */
    private fun onNoLocationServiceClick(view: View) = presenter.onPermissionDenied()
    private fun onNoPermissionClick(view: View) = presenter.onSkip()
    private fun onSwipeRefresh() {
        presenter.onLocationRefresh()
        // The spinner is cleared right away instead of waiting for the presenter to finish.
        swipe_refresh_feed.isRefreshing = false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to handlePermissionResult, which acts only on request code 6.
        handlePermissionResult(requestCode, grantResults)
    }

    override fun hideContentState() {
        content_no_location_permission.let { layout ->
            layout.content_no_location_text.text = layout.getString(R.string.feed_black_popup_location_service_text)
            ErrorViewHelper.show(layout)
            layout.setOnClickListener { onNoLocationServiceClick(it) }
            layout.close_no_location_button.setOnClickListener { onNoLocationCloseClick(layout, it) }
        }
    }

    fun onLocationPermissionDenied() {
        // If the permission was missing when requested, the second argument is true; if it was
        // granted before the request, it is false.
        presenter.onStateChanged(locationRequestPending, !hasLocationPermission)
    }

    companion object {
        fun create(): MainFeedFragment = MainFeedFragment()
    }
}
