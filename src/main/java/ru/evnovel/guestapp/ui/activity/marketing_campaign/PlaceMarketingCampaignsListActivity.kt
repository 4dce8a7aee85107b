/*
 * Shows one place's marketing campaigns in a scrollable list, started through getIntent, which
 * packs the campaigns and organization info into intent extras. The Moxy presenter is built from
 * those same extras and drives the screen through showContent, showEmpty and
 * switchToMarketingCampaignScreen. Item clicks in the list go to the presenter's
 * onCampaignClicked, and the toolbar elevation follows the list's scroll position.
 */
package ru.evnovel.guestapp.ui.activity.marketing_campaign

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.jakewharton.rxbinding2.support.v7.widget.scrollEvents
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import app.rx2.disableOverScroll
import app.rx2.dp
import app.rx2.getListExtra
import app.rx2.putListExtra
import app.rx2.tintNavigationIcon
import kotlinx.android.synthetic.main.activity_marketing_campaign_list.*
import ru.platius.mobile.R
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.presentation.presenter.marketing_campaign.PlaceMarketingCampaignsListPresenter
import ru.evnovel.guestapp.presentation.view.marketing_campaign.MarketingCampaignListView
import ru.evnovel.guestapp.ui.adapters.marketing_campaign.PlaceListCampaignItemDelegate
import ru.evnovel.guestapp.ui.decorator.feed.BaseListItemDecorator

class PlaceMarketingCampaignsListActivity : BaseActivity(), MarketingCampaignListView {

    companion object {
        private const val TAG = "PlaceMarketingCampaignsListActivity"
        private const val KEY_ORGANIZATION_INFO = "$TAG.key.organization.info"
        private const val KEY_MARKETING_CAMPAIGNS = "$TAG.key.marketing.campaigns"

        /**
         * Keys are prefixed with TAG so they stay specific to this screen; the same keys are read
         * back by the organizationInfo property and provideCampaignListPresenter.
         */
        fun getIntent(context: Context,
                campaigns: List<MarketingCampaign>,
                organizationInfo: OrganizationInfo
        ): Intent {
            return Intent(context, PlaceMarketingCampaignsListActivity::class.java).apply {
                putListExtra(KEY_MARKETING_CAMPAIGNS, campaigns)
                putExtra(KEY_ORGANIZATION_INFO, organizationInfo)
            }
        }

        /**
         * The toolbar elevation switches between these two values: flat at the top of the list and
         * raised by dp(4) once scrolled.
         */
        private const val DEFAULT_TOOLBAR_NO_ELEVATION = 0f
        private val DEFAULT_TOOLBAR_ELEVATION = dp(4)
    }

    @InjectPresenter
    internal lateinit var presenter: PlaceMarketingCampaignsListPresenter

    /**
     * The extra is read on first access; the cast throws if the extra is absent, so the activity
     * must be launched with an intent from getIntent.
     */
    private val organizationInfo by lazy { intent.getSerializableExtra(KEY_ORGANIZATION_INFO) as OrganizationInfo }

    /**
     * The adapter is created lazily because presenter::onCampaignClicked binds the presenter when
     * it is evaluated, and the lateinit presenter would throw if accessed before injection; first
     * access happens in initRecyclerView, after super.onCreate.
     */
    private val campaignAdapter by lazy {
        DelegationAdapter<DisplayableItem>().apply {
            addDelegates(PlaceListCampaignItemDelegate(this@PlaceMarketingCampaignsListActivity.organizationInfo, presenter::onCampaignClicked))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before initToolbar and initRecyclerView, because the synthetic view
        // properties they use resolve against this layout.
        setContentView(R.layout.activity_marketing_campaign_list)

        initToolbar()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        campaign_recycler_view.apply {
            disableOverScroll()

            layoutManager = LinearLayoutManager(context)
            adapter = campaignAdapter
            addItemDecoration(BaseListItemDecorator())
        }
    }

    private fun initToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        toolbar.tintNavigationIcon(R.color.base_gray_c6)
        setTitle(R.string.marketing_campaigns_title)

        // Lift the toolbar only while the list is scrolled away from its top
        safeSubscribe {
            campaign_recycler_view.scrollEvents()
                    .subscribe {
                        // A direction of -1 asks whether content above is hidden; at the very top
                        // it is false, so the elevation drops to 0f.
                        val canScrollUp = campaign_recycler_view.canScrollVertically(-1)
                        toolbar.elevation = if (canScrollUp) DEFAULT_TOOLBAR_ELEVATION else DEFAULT_TOOLBAR_NO_ELEVATION
                    }
        }
    }

    override fun showContent(marketingCampaigns: List<MarketingCampaign>, organizationInfo: OrganizationInfo) {
        // Clearing first means a repeated showContent replaces the list instead of appending
        // duplicates.
        campaignAdapter.clear()
        campaignAdapter.addAll(marketingCampaigns)
        stateViewGroup.showContent()
    }

    override fun showEmpty() {
        stateViewGroup.showEmpty()
    }

    /**
     * The PLACE source value tells the next screen that it was opened from a place's campaign
     * list.
     */
    override fun switchToMarketingCampaignScreen(marketingCampaign: MarketingCampaign, organizationInfo: OrganizationInfo) {
        startActivity(
                Router.getMarketingCampaignScreenIntent(
                        this,
                        marketingCampaign,
                        organizationInfo,
                        Events.CampaignScreenSource.PLACE.value
                )
        )
    }

    @ProvidePresenter
    fun provideCampaignListPresenter() : PlaceMarketingCampaignsListPresenter {
        // The key and list helper must match putListExtra in getIntent, or the stored campaigns are not
        // found.
        val marketingCampaigns = intent.getListExtra<MarketingCampaign>(KEY_MARKETING_CAMPAIGNS)
        // The presenter receives the launch data directly, so this screen does no loading of its
        // own.
        return PlaceMarketingCampaignsListPresenter(marketingCampaigns, organizationInfo)
    }
}
