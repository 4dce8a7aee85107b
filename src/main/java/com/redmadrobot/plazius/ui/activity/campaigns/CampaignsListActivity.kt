/*
 * Lists the campaigns passed in a CampaignListParams and sends taps to the matching screens. The
 * params come lazily from the launch intent; they set the toolbar title and supply the campaigns,
 * filter, organization and promocode flag to the presenter. showItems builds an adapter in which
 * campaign rows report clicks and the add-promocode row asks the presenter for place info. The
 * presenter answers through the show and switch methods, which start other activities. Any result
 * coming back to this activity closes the list.
 */
package com.redmadrobot.plazius.ui.activity.campaigns

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.jakewharton.rxbinding2.support.v7.widget.scrollEvents
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.app.marketing_campaigns.safe.stamps.MarketingCampaignStamp
import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaignPlaceInfo
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.adapter.AddPromocodeDelegate
import app.campaign.CampaignListParams
import ui.decoration.BottomSpacingDecoration
import app.campaigns.CampaignListItemDelegate
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.layout_campaigns_list_activity.*
import app.marketing.PromocodeCampaignView
import app.referral2.CampaignListPresenter
import ru.platius.mobile.R
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.ui.activity.promocode.EnterPromocodeActivity
import app.rx2.makeVisible

class CampaignsListActivity : BaseActivity(), PromocodeCampaignView {

    companion object {

        /**
         * Shared by createIntent and the lazy params reader.
         */
        private const val arg_params = "CampaignsListActivity.params"

        fun createIntent(context: Context, params: CampaignListParams): Intent {
            val intent = Intent(context, CampaignsListActivity::class.java)
            intent.putExtra(arg_params, params)
            return intent
        }
    }

    /**
     * Read on first use; the !! throws if the intent has no extras, and the cast fails if the key
     * is missing or holds another type.
     */
    private val params by lazy { intent.extras!!.get(arg_params) as CampaignListParams }

    @InjectPresenter
    lateinit var presenter: CampaignListPresenter

    @ProvidePresenter
    fun providePresenter(): CampaignListPresenter {
        // Building the presenter triggers the first read of params from the intent.
        return CampaignListPresenter(params.campaigns,
                params.filterCampaigns, params.organizationInfo,
                params.isPromocodeCampaigns)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_campaigns_list_activity)
        setupToolbar()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result finishes the activity, whatever its request or result code; the promocode
        // screen is the only activity started for a result here.
        finish()
    }

    private fun setupToolbar() {
        view_toolbar_left_icon.makeVisible()
        view_toolbar_left_icon.setOnClickListener {
            onBackPressed()
        }
        // The title switches between the promocode and the general campaign list text depending on
        // the params flag.
        view_toolbar_title.text =
                getString(if (params.isPromocodeCampaigns)
                          R.string.campaigns_toolbar_all_promocode_campaigns
                          else R.string.campaigns_toolbar_all_campaigns)
    }

    override fun showStampCampaign(
        marketingCampaignStamp: MarketingCampaignStamp,
        organizationInfo: OrganizationInfo
    ) {
        // A stamp campaign and a general campaign open the same campaign screen, both tagged with
        // the OTHER source.
        startActivity(Router.getMarketingCampaignScreenIntent(this, marketingCampaignStamp, organizationInfo, Events.CampaignScreenSource.OTHER.value))
    }

    override fun switchToMarketingCampaignScreen(
        marketingCampaignStamp: MarketingCampaign,
        organizationInfo: OrganizationInfo
    ) {
        startActivity(Router.getMarketingCampaignScreenIntent(this, marketingCampaignStamp, organizationInfo, Events.CampaignScreenSource.OTHER.value))
    }

    override fun showPromocodePlace(placeInfo: PromocodeCampaignPlaceInfo) {
        // Request code 123 is never checked, because onActivityResult finishes on any result.
        startActivityForResult(EnterPromocodeActivity.getIntent(this, placeInfo), 123)
    }

    override fun showItems(campaigns: List<DisplayableItem>, isPromocode: Boolean) {
        // Each call creates a new adapter with one delegate for campaign rows and one for the
        // add-promocode row, then replaces the list's adapter.
        val adapter = DelegationAdapter<DisplayableItem>()
        adapter.delegatesManager
                .addDelegate(CampaignListItemDelegate(isPromocode) { presenter.onCampaignClicked(it) })
                .addDelegate(AddPromocodeDelegate() {
                    presenter.showPlaceInfo()
                })

        adapter.addAll(campaigns)

        listCampaigns.adapter = adapter
        listCampaigns.addItemDecoration(BottomSpacingDecoration(this))

        // Notify the presenter once the list is being scrolled down
        safeSubscribe {
            listCampaigns.scrollEvents()
                    .filter { it.dy() > 0 }
                    .debounce(300, TimeUnit.MILLISECONDS)
                    .subscribe {
                        presenter.onScrolledDown()
                    }
        }
    }

}
