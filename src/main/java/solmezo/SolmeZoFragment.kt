/*
 * Shows the nearest organization's card, its stamp and gift items and its marketing campaigns,
 * driven by an injected NearestOrganizationInfoPresenter that calls back through the MarketingView
 * methods. The fragment switches its LoadingViewGroup between loading, content and a stub whose
 * text and button action change for each error case, and it opens other activities on clicks.
 * Location permission is re-checked on every resume and whenever the fragment is shown again, and
 * results come back through the LocationPermissions extensions. Two child payment fragments are
 * embedded, and swipe-to-refresh reloads both the presenter data and the child fragment tagged
 * RpkPayFragment.
 */
package solmezo

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.campaign.CampaignListParams
import app.marketing3.MarketingView
import app.organization.adapter.GiftAdapterDelegate
import app.organization.adapter.GiftGroupAdapterDelegate
import app.organization.adapter.GiftProgressAdapterDelegate
import app.feed.campaigns.FeedCampaignsAdapter
import app.presenter.NearestOrganizationInfoData
import app.presenter.NearestOrganizationInfoPresenter
import app.rx2.DistanceFormat
import app.rx2.KeyboardUtils
import app.rx2.LogoImageTarget
import app.rx2.ShareUtils
import app.rx2.requireAppActivity
import app.rx2.requireAppContext
import app.rx2.setVisibleIf
import app.rx2.showErrorSnackbar
import com.arellomobile.mvp.presenter.InjectPresenter
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.redmadrobot.evnovel.App
import com.redmadrobot.evnovel.model.FeedCampaignAdapterItem
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.Gift
import com.redmadrobot.plazius.model.app.marketing_campaigns.GiftGroup
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.app.marketing_campaigns.safe.stamps.MarketingCampaignStamp
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.activity.campaigns.CampaignInfoActivity
import com.redmadrobot.plazius.ui.activity.campaigns.CampaignsListActivity
import com.redmadrobot.plazius.ui.activity.places.info.OrganizationInfoActivity
import com.redmadrobot.plazius.ui.activity.stamps.GiftGroupActivity
import com.redmadrobot.plazius.ui.activity.stamps.GiftInfoActivity
import com.redmadrobot.plazius.ui.activity.stamps.StampsCampaignInfoCardActivity
import com.redmadrobot.evnovel.ui.fragment.BaseMvpFragment
import app.ui.pay.OnMainPayFragmentInteractionCallback
import com.redmadrobot.evnovel.ui.view.SwipeRefreshLayout
import com.redmadrobot.view.loading.LoadingViewGroup
import com.redmadrobot.view.loading.UploadingViewGroup
import ui.decoration3.SpacingItemDecoration
import pay.fragment.InputTalvoVioFragment2
import pay.fragment.PayRpkFragment
import permissions.dispatcher.PermissionUtils
import ru.platius.mobile.R

class SolmeZoFragment : BaseMvpFragment(), MarketingView {

    /**
     * Plain factory; the fragment takes no arguments.
     */
    companion object Factory {

        fun create(): SolmeZoFragment {
            return SolmeZoFragment()
        }
    }

    @InjectPresenter
    lateinit var presenter: NearestOrganizationInfoPresenter

    /**
     * Lives as long as the fragment, not its view. onViewCreated attaches it to the stamps list,
     * and updateStamps clears and refills it.
     */
    private val adapter: DelegationAdapter<DisplayableItem> = DelegationAdapter()
    private var hasLocationPermission = true

    /**
     * Holds the latest indefinite retry snackbar so it can be dismissed when the fragment is
     * hidden or shown, by dismissError, or before a new one replaces it.
     */
    private var snackbar: Snackbar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_nearest_info, container, false)
    }

    /**
     * Runs when the fragment is hidden or shown through its fragment manager, which does not
     * trigger onResume. Permissions are therefore re-checked here when it becomes visible, and the
     * snackbar is dismissed in both directions.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden) {
            presenter.onPermissionsChanged()
        }

        snackbar?.dismiss()
    }

    /**
     * Shows the location permission stub; its button asks the presenter to request the permission.
     */
    override fun updateTitle() {
        showRetryState(R.string.feed_black_popup_location_permission_text, R.string.nearest_organization_info_load_place_error_next, presenter::onLocationPermissionRequested)
    }

    /**
     * Results of permission requests made by this fragment arrive here.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        actOnLocationResult(requestCode, grantResults)
    }

    override fun showLoading() {
        requireView().findViewById<UploadingViewGroup>(R.id.uploading_view).showLoading()
    }

    override fun showError(message: String) {
        showErrorSnackbar(message)
        KeyboardUtils.hideKeyboard(requireAppActivity())
    }

    /**
     * The previous snackbar is dismissed first, so overwriting the field never leaves an older one
     * on screen.
     */
    override fun showErrorWithRetry(message: String, callback: () -> Unit) {
        KeyboardUtils.hideKeyboard(requireAppActivity())
        snackbar?.dismiss()
        snackbar = showErrorInternalIndefinite(message, actionText = R.string.error_action_retry, consumer = { callback() })
    }

    override fun dismissError() {
        snackbar?.dismiss()
    }

    override fun hideLoading() {
        requireView().findViewById<UploadingViewGroup>(R.id.uploading_view).showIdle()
    }

    /**
     * Shows the location service stub; its button calls onRetryClicked.
     */
    override fun goBack() {
        showRetryState(R.string.feed_black_popup_location_service_text, R.string.nearest_organization_info_load_place_error_next, presenter::onRetryClicked)
    }

    /**
     * Stores whether the system would show a rationale, then either reports the permission as
     * granted at once or opens the system request dialog.
     */
    override fun requestLocationPermission() {
        hasLocationPermission = PermissionUtils.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        requestLocationPermissionWithCheck()
    }

    fun reportLocationDenied() {
        // Checked again: the screen asks for the permission once more.
        presenter.onPermissionsRetried()
    }

    fun onLocationGranted() {
        presenter.onPermissionsGranted()
    }

    fun onLocationRejected() {
        presenter.onPermissionsRetried()
    }

    override fun showMessage(organizationId: String) {
        startActivity(OrganizationInfoActivity.createIntent(requireContext(), organizationId))
    }

    /**
     * Shows the place load error stub; its button reloads through onRefresh, the same call
     * swipe-to-refresh makes.
     */
    override fun showContent() {
        showRetryState(R.string.nearest_organization_info_load_place_error, R.string.nearest_organization_info_load_place_error_retry, presenter::onRefresh)
    }

    /**
     * Switches the loading group to content before filling it: header first, then stamps, then
     * campaigns.
     */
    override fun showPlaces(nearestOrganizationInfoData: NearestOrganizationInfoData) {
        requireView().findViewById<LoadingViewGroup>(R.id.nearest_organization_info_loading).showContent()
        bindOrganizationInfo(nearestOrganizationInfoData.organizationInfo)
        updateStamps(nearestOrganizationInfoData.giftItems)
        showCampaigns(nearestOrganizationInfoData.campaignItems, nearestOrganizationInfoData.allCampaigns, nearestOrganizationInfoData.showCampaignLogo)
    }

    override fun refreshTags() {
        requireView().findViewById<LoadingViewGroup>(R.id.nearest_organization_info_loading).showLoading()
    }

    /**
     * Stamp campaigns open the stamps card activity; every other MarketingCampaign type opens the
     * generic campaign info.
     */
    override fun switchToMarketingCampaignScreen(marketingCampaign: MarketingCampaign, organizationInfo: OrganizationInfo) {
        if (marketingCampaign is MarketingCampaignStamp) {
            startActivity(StampsCampaignInfoCardActivity.createIntent(requireContext(), marketingCampaign, organizationInfo))
        } else {
            startActivity(CampaignInfoActivity.createIntent(requireContext(), marketingCampaign, organizationInfo))
        }
    }

    /**
     * Finishes the host activity through ShareUtils, passing 102.
     */
    override fun finishScreen() {
        ShareUtils.finishWithResult(requireAppActivity(), 102)
    }

    /**
     * Opens the location settings screen through ShareUtils, passing 102.
     */
    override fun refresh2() {
        ShareUtils.startLocationSettings(requireAppActivity(), 102)
    }

    /**
     * Re-checks permissions on every resume, for example after returning from settings or from the
     * permission dialog.
     */
    override fun onResume() {
        super.onResume()
        presenter.onPermissionsChanged()
    }

    override fun openGiftDetails(gift: Gift, organizationInfo: OrganizationInfo) {
        requireContext().let { startActivity(GiftInfoActivity.createGiftIntent(it, gift, organizationInfo)) }
    }

    override fun openGiftGroup(giftGroup: GiftGroup, organizationInfo: OrganizationInfo) {
        requireContext().let { startActivity(GiftGroupActivity.createIntent(it, giftGroup, organizationInfo)) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reported to the presenter on each view creation, before the child fragments and lists
        // are set up.
        presenter.onLocationServiceEnabled()

        // Runs only on first creation. After recreation the child fragment manager restores both
        // fragments, and replacing them again would create duplicates. The RpkPayFragment tag must
        // match the lookup in refreshAll.
        if (savedInstanceState == null) {
            val payRpkFragment = PayRpkFragment.newInstance(false)
            childFragmentManager.beginTransaction().replace(R.id.pay_rpk_fragment, payRpkFragment, "RpkPayFragment").commit()

            val inputTalvoVioFragment2 = InputTalvoVioFragment2.newInstance(Events.TalvoVioScreenType.TalvoVioTab)
            childFragmentManager.beginTransaction().replace(R.id.pay_cheque_code_fragment, inputTalvoVioFragment2, "InputTalvoVioFragment").commit()
        }

        setupRefresh()

        // Each delegate sends its item clicks straight to the presenter.
        adapter.delegatesManager
                .addDelegate(GiftProgressAdapterDelegate(presenter::onGiftProgressItemClicked))
                .addDelegate(GiftAdapterDelegate(presenter::onGiftClicked))
                .addDelegate(GiftGroupAdapterDelegate(presenter::onGiftGroupClicked))

        val recycler = requireView().findViewById<RecyclerView>(R.id.organization_info_stamps_recycler)
        recycler.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recycler.adapter = adapter
        // No item animations run when updateStamps clears and refills the list.
        recycler.itemAnimator = null
        val decoration = SpacingItemDecoration(requireAppContext())
        recycler.addItemDecoration(decoration)

        requireView().findViewById<ConstraintLayout>(R.id.organization_info_layout).setOnClickListener(::onInfoClick)
    }

    private fun setupRefresh() {
        val swipeRefresh = requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        swipeRefresh.setOnRefreshListener {
            refreshAll(swipeRefresh)
        }
    }

    private fun refreshAll(swipeRefresh: SwipeRefreshLayout) {
        // The cast throws if no child fragment has this tag or if it does not implement
        // OnMainPayFragmentInteractionCallback; onViewCreated adds it on first creation.
        val fragment: OnMainPayFragmentInteractionCallback = childFragmentManager.findFragmentByTag("RpkPayFragment") as OnMainPayFragmentInteractionCallback
        fragment.refresh()
        presenter.onRefresh()
        // The spinner is hidden at once, not when the reload finishes.
        swipeRefresh.isRefreshing = false
    }

    private fun onInfoClick(view: View) {
        presenter.showOrganizationInfo()
    }

    /**
     * Shared by all stub states. Each call sets the stub text and button label and replaces the
     * button listener, so only the latest action runs.
     */
    private fun showRetryState(
            errorTextRes: Int,
            actionTextRes: Int,
            buttonAction: () -> Unit
    ) {
        requireView().findViewById<LoadingViewGroup>(R.id.nearest_organization_info_loading).showStub()
        requireView().findViewById<TextView>(R.id.nearest_organization_info_error_text).text = getString(errorTextRes)
        requireView().findViewById<Button>(R.id.nearest_organization_info_error_button).text = getString(actionTextRes)
        requireView().findViewById<Button>(R.id.nearest_organization_info_error_button).setOnClickListener { buttonAction() }
    }

    private fun updateStamps(items: List<DisplayableItem>) {
        val stamps = requireView().findViewById<View>(R.id.organization_info_stamps_container)
        // The whole stamps block is hidden when there are no items, though the adapter is still
        // cleared and refilled.
        stamps.setVisibleIf(items.isNotEmpty())
        adapter.clear()
        adapter.addAll(items)
    }

    /**
     * Builds a new adapter on each call. The block's visibility and the count follow
     * fullCampaigns, not the displayed campaigns. For example, 2 displayed items out of 5
     * campaigns show a count of 5, and an empty displayed list with 5 campaigns still leaves the
     * block visible.
     */
    private fun showCampaigns(campaigns: List<FeedCampaignAdapterItem>, fullCampaigns: List<MarketingCampaignWithOrganizationSafe>, showOrganizationLogo: Boolean) {
        val campaignsBlock = requireView().findViewById<View>(R.id.nearest_organization_info_campaigns_layout)
        campaignsBlock.setVisibleIf(fullCampaigns.isNotEmpty())
        val recyclerCampaigns = requireView().findViewById<RecyclerView>(R.id.nearest_organization_info_campaigns_recycler)
        // The first callback opens one campaign's info. The second opens the list of all
        // campaigns, the same screen as the all label.
        val campaignsAdapter = FeedCampaignsAdapter(campaigns, showOrganizationLogo,
                { item ->
                    recyclerCampaigns.context.let { startActivity(CampaignInfoActivity.createIntent(it, item.marketingCampaign, item.organization)) }
                },
                { startActivity(CampaignsListActivity.createIntent(recyclerCampaigns.context, CampaignListParams(fullCampaigns))) }
        )
        campaignsAdapter.notifyDataSetChanged()
        recyclerCampaigns.adapter = campaignsAdapter

        requireView().findViewById<TextView>(R.id.nearest_organization_info_campaigns_all).setOnClickListener { openAllCampaigns(fullCampaigns, it) }
        requireView().findViewById<TextView>(R.id.nearest_organization_info_campaigns_count).text = fullCampaigns.size.toString()
    }

    private fun openAllCampaigns(allCampaigns: List<MarketingCampaignWithOrganizationSafe>, view: View) {
        startActivity(CampaignsListActivity.createIntent(requireAppContext(), CampaignListParams(allCampaigns)))
    }

    private fun bindOrganizationInfo(organizationInfo: OrganizationInfo) {
        requireView().findViewById<TextView>(R.id.organization_name).text = organizationInfo.name
        requireView().findViewById<TextView>(R.id.organization_address).text = organizationInfo.address.toString()
        // A null distance leaves the text empty; otherwise DistanceFormat formats it.
        requireView().findViewById<TextView>(R.id.organization_distance).text = organizationInfo.distance?.let { DistanceFormat.formatDistance(it, requireContext()) }
        val ivLogo = requireView().findViewById<ImageView>(R.id.organization_logo)
        val url = organizationInfo.logoImageUrl?.value ?: ""
        // Loaded with the application context, so the request follows the application's lifecycle
        // rather than this fragment's. The placeholder covers both loading and failure.
        Glide.with(App.context)
                .load(url)
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.placeholder_place_large)
                .error(R.drawable.placeholder_place_large)
                .into(LogoImageTarget(ivLogo, R.dimen.organization_logo_big))
    }
}
