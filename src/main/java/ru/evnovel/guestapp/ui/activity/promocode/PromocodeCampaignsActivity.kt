/*
 * Shows the marketing campaigns that a promocode unlocks as a list of big cards and forwards user
 * actions to PromocodeCampaignsPresenter. The presenter is built from the intent extras that
 * getIntent writes, so the screen has to be started through that helper so that the keys match.
 * Card taps and activate taps call presenter methods directly. The presenter answers through the
 * view methods, for example by pushing list diffs, showing snackbars or opening
 * MarketingCampaignActivity for a result. When that screen returns with its request code, the
 * presenter is notified.
 */
package ru.evnovel.guestapp.ui.activity.promocode

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.jakewharton.rxbinding2.view.clicks
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaign
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.adapter.DataDiffResult

import app.rx2.BundleArgs
import app.rx2.showInfoSnack2

import kotlinx.android.synthetic.main.activity_promocode_campaigns.*

import ru.platius.mobile.R

import ru.evnovel.guestapp.presentation.presenter.promocode.PromocodeCampaignsPresenter
import ru.evnovel.guestapp.presentation.view.promocode.PromocodeCampaignsView
import ru.evnovel.guestapp.ui.activity.marketing_campaign.MarketingCampaignActivity
import ru.evnovel.guestapp.ui.adapters.profile.promocode.PromocodeCampaignBigCardDelegate
import ru.evnovel.guestapp.ui.decorator.feed.BaseListItemDecorator

import java.util.concurrent.TimeUnit

class PromocodeCampaignsActivity : BaseActivity(), PromocodeCampaignsView {

    /**
     * Set by the generated presenter binder. initViews takes bound references to its methods, so
     * it must be assigned before initViews runs, or an UninitializedPropertyAccessException is
     * thrown.
     */
    internal lateinit var presenter: PromocodeCampaignsPresenter

    /**
     * Starts as an empty placeholder. initViews replaces it with the adapter that has the card
     * delegate registered, and updateCampaignsList writes into whichever adapter is held here.
     */
    private var listAdapter: DelegationAdapter<DisplayableItem> = DelegationAdapter()

    /**
     * The promocode extra is required, and the !! throws NullPointerException if it is absent. The
     * order id is optional and reads as null when getIntent was called without one. The campaign
     * list is read back with the same key that BundleArgs.putList used.
     */
    fun providePresenter(): PromocodeCampaignsPresenter = PromocodeCampaignsPresenter(
        intent.getStringExtra(KEY_BUNDLE_PROMOCODE)!!,
        BundleArgs.getList(intent, KEY_BUNDLE_CAMPAIGNS_LIST),
        intent.getSerializableExtra(KEY_BUNDLE_ORDER_ID) as String?
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_promocode_campaigns)

        initViews()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the campaign screen's request code is checked. resultCode and data are ignored, so
        // the presenter is notified however that screen was closed.
        if (requestCode == MarketingCampaignActivity.ACTIVATE_CAMPAIGN_REQUEST_CODE) {
            presenter.onReturnedFromCampaignScreen()
        }
    }


    // ****************************************************************************************************
    // PUBLIC methods
    // ****************************************************************************************************


    // NOTIFY USER
    override fun showError(errorMessage: String) {
        showInfoSnack2(errorMessage)
    }

    override fun showCampaignActivatedNotification() {
        showInfoSnackTwoLines(
            this,
            R.string.campaign_promocode_activated_message_title,
            R.string.campaign_promocode_activated_message_hint
        )
    }


    override fun initPromocodeTitle(promocode: String) {
        // Inserts the promocode into the localized title template as its format argument.
        tvPromocodeTitle.text = String.format(getString(R.string.promocode_campaigns_title_template), promocode)
    }

    override fun leaveScreen() {
        finish()
    }

    override fun switchToMarketingCampaignScreen(
        marketingCampaign: MarketingCampaign,
        organizationInfo: OrganizationInfo,
        promocode: String,
        orderId: String?
    ) {
        startActivityForResult(
            MarketingCampaignActivity.newIntent(
                this,
                marketingCampaign,
                organizationInfo,
                clickSource = Events.CampaignScreenSource.OTHER.value,
                activatePromocode = promocode,
                orderId = orderId
            ),
            MarketingCampaignActivity.ACTIVATE_CAMPAIGN_REQUEST_CODE
        )
    }


    override fun updateCampaignsList(diff: DataDiffResult<List<DisplayableItem>>) {
        // New items are applied only when the diff carries a computed result. A null result leaves
        // the list as it was. The adapter receives both the new data and the diff, so it can
        // dispatch granular updates.
        diff.result?.also { listAdapter.set(diff.data, it) }
    }


    fun initViews() {
        // throttleFirst passes the first click and drops further clicks for 400 ms, so a quick
        // double tap triggers onCloseClicked once.
        safeSubscribe {
            toolbar_left_icon
                .clicks()
                .throttleFirst(THROTTLE_DURATION, TimeUnit.MILLISECONDS)
                .subscribe { presenter.onCloseClicked() }
        }

        rvCampaigns.apply {
            val delegateAdapter = DelegationAdapter<DisplayableItem>()
            // The method references capture the presenter instance held at this moment, so the
            // cards keep calling that instance.
            delegateAdapter.addDelegates(
                PromocodeCampaignBigCardDelegate(
                    onClickListener = presenter::onCampaignClicked,
                    onActivateClickListener = presenter::onActivateCampaignClicked
                )
            )
            listAdapter = delegateAdapter
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(BaseListItemDecorator())
        }
    }


    companion object {

        const val REQUEST_CODE = 5

        private const val TAG = "EnterPromocodeActivity"

        private const val THROTTLE_DURATION = 400L

        /**
         * The keys are prefixed with TAG so they do not clash with other extras on the same
         * intent.
         */
        private const val KEY_BUNDLE_PROMOCODE = "$TAG.key_bundle_promocode"
        private const val KEY_BUNDLE_CAMPAIGNS_LIST = "$TAG.key_bundle_campaigns_list"
        private const val KEY_BUNDLE_ORDER_ID = "$TAG.key_bundle_order_id"

        fun getIntent(
            context: Context,
            promocode: String,
            campaigns: List<PromocodeCampaign>,
            orderId: String? = null
        ): Intent {
            return Intent(context, PromocodeCampaignsActivity::class.java).apply {
                putExtra(KEY_BUNDLE_PROMOCODE, promocode)
                BundleArgs.putList(this, KEY_BUNDLE_CAMPAIGNS_LIST, campaigns)
                // The order id is only written when present. Otherwise providePresenter receives
                // null for it.
                if (orderId != null) putExtra(KEY_BUNDLE_ORDER_ID, orderId)
            }
        }
    }
}
