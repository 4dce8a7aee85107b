/*
 * Shows a paged list of organizations tied to one marketing campaign, with paging,
 * pull-to-refresh, retry and item taps all forwarded to an
 * OrganizationsWithSameCampaignsPresenter. Callers build the launch intent with createIntent, and
 * the presenter factory reads those same extras back, so the two must agree on keys. onCreate sets
 * the layout and then wires the toolbar and recycler. After that the presenter drives the screen
 * through the CampaignListView callbacks. Those callbacks switch the StateViewGroup between
 * loading, stub and content, and push items or a location into the adapter.
 */
package com.redmadrobot.evnovel.ui.activity.campaigns

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.marketing.CampaignListView
import app.organizations.OrganizationsAdapter
import app.referral2.OrganizationsWithSameCampaignsPresenter
import app.rx2.makeGone
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.activity.places.info.OrganizationInfoActivity
import com.redmadrobot.evnovel.ui.view.OnScrollUpdateRecyclerView
import com.redmadrobot.evnovel.ui.view.RippleImageView
import com.redmadrobot.evnovel.ui.view.SwipeRefreshLayout
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import ru.evnovel.guestapp.ui.view.StateViewGroup
import ru.platius.mobile.R

class OrganizationsWithSameCampaignsActivity : BaseActivity(),
        CampaignListView {

    companion object {

        /**
         * Extra keys shared by createIntent and providePresenter; changing one side without the
         * other leaves the presenter without its arguments.
         */
        private val KEY_BUNDLE_CAMPAIGN_GUID = "OrganizationsWithSameCampaignsActivity.campaign_guid"
        private val KEY_BUNDLE_ORGANIZATION = "OrganizationsWithSameCampaignsActivity.organization"

        fun createIntent(
                context: Context,
                campaignsGuid: String,
                info: OrganizationInfo?
        ): Intent {
            val intent = Intent(context, OrganizationsWithSameCampaignsActivity::class.java)
            intent.putExtra(KEY_BUNDLE_CAMPAIGN_GUID, campaignsGuid)
            // info may be null; the extra is then stored as null and later read back as a null
            // OrganizationInfo.
            intent.putExtra(KEY_BUNDLE_ORGANIZATION, info)
            return intent
        }
    }

    @Suppress("unused")
    @InjectPresenter
    lateinit var presenter: OrganizationsWithSameCampaignsPresenter

    /**
     * Moxy calls this to build the presenter. Casting the campaign GUID to non-null String throws
     * if that extra is missing. The organization cast is nullable, so an absent organization is
     * passed on as null.
     */
    @ProvidePresenter
    fun providePresenter(): OrganizationsWithSameCampaignsPresenter {
        return OrganizationsWithSameCampaignsPresenter(
                intent.getSerializableExtra(KEY_BUNDLE_CAMPAIGN_GUID) as String,
                intent.getSerializableExtra(KEY_BUNDLE_ORGANIZATION) as OrganizationInfo?)
    }

    private lateinit var adapter: OrganizationsAdapter


    /**
     * The content view must be set before initToolbar and initRecycler, because both look up their
     * views by id in this layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_organizations_with_same_campaigns_layout)

        initToolbar()
        initRecycler()
    }

    private fun initToolbar() {
        findViewById<View>(R.id.toolbar)
                .findViewById<RippleImageView>(R.id.view_toolbar_left_icon)
                .makeGone()

        findViewById<View>(R.id.toolbar)
                .findViewById<RippleImageView>(R.id.view_toolbar_left_icon)
                .setOnClickListener { onToolbarBackClick(it) }

        findViewById<View>(R.id.toolbar)
                .findViewById<TextView>(R.id.view_toolbar_title)
                .text = getString(R.string.campaigns_toolbar_all)
    }

    /**
     * Paging requests reach the presenter from two sources: the adapter's load callbacks and the
     * recycler's start-reached and end-reached hooks. Both call loadPrevPage and loadNextPage, so
     * the presenter can receive a request from either one.
     */
    private fun initRecycler() {
        adapter = OrganizationsAdapter(
                clickListener = {
                    presenter.onOrganizationTap()
                    startActivity(OrganizationInfoActivity.createIntent(this, it.id))
                },
                loadPrevListener = {
                    presenter.loadPrevPage()
                },
                loadNextListener = {
                    presenter.loadNextPage()
                }
        )

        findViewById<OnScrollUpdateRecyclerView>(R.id.organizations_recycler).adapter = adapter
        findViewById<OnScrollUpdateRecyclerView>(R.id.organizations_recycler).setOnStartAchievedFunction { presenter.loadPrevPage() }
        findViewById<OnScrollUpdateRecyclerView>(R.id.organizations_recycler).setOnEndAchievedFunction { presenter.loadNextPage() }

        adapter.notifyDataSetChanged()

        // The swipe indicator is cleared right after onRefresh is called, so it never stays
        // visible while the presenter reloads.
        findViewById<SwipeRefreshLayout>(R.id.organizations_swipe_refresh).setOnRefreshListener {
            presenter.onRefresh()
            findViewById<SwipeRefreshLayout>(R.id.organizations_swipe_refresh).isRefreshing = false
        }

        findViewById<Button>(R.id.retry_button).setOnClickListener { onRetryClick(it) }
    }


    /**
     * Switches the state view to content first, then replaces the adapter's items with the given
     * list.
     */
    override fun showContent(organizations: List<AdapterItem<OrganizationInfo>>) {
        findViewById<StateViewGroup>(R.id.organizations_state_view).showContent()
        adapter.changeItems(organizations)
    }

    override fun showLoading() {
        findViewById<StateViewGroup>(R.id.organizations_state_view).showLoading()
    }

    override fun showStub() {
        findViewById<StateViewGroup>(R.id.organizations_state_view).showStub()
    }

    /**
     * Only hands the location to the adapter; the item list itself is not changed here.
     */
    override fun showNearbyOrganizations(closestLocation: Location) {
        adapter.updateLocation(closestLocation)
    }

    private fun onToolbarBackClick(view: View) {
        this.onBackPressed()
    }

    /**
     * The view reloads nothing itself; deciding what to retry is left to presenter.onRetry.
     */
    private fun onRetryClick(view: View) {
        presenter.onRetry()
    }
}
