/*
 * Shows the campaigns applied to an order plus optional policy texts, all taken from params passed
 * through newIntent. initViews reports the screen opening to the presenter with the organization
 * and order id. Which logging call it makes depends on whether any notifications exist. showRetry,
 * called through RetryView, simply closes the screen.
 */
package com.redmadrobot.evnovel.ui.activity.check

import order.adapter.AppliedCampaignAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import app.checkout2.OrderAppliedCampaignsParams
import app.rx2.makeGone
import app.rx2.makeVisible
import app.rx2.setVisibleIf
import app.galnerix.PromoAnalyticsPresenter
import ru.platius.mobile.R
import app.orderpayment.view.RetryView

class OrderAppliedCampaignsActivity : BaseActivity(), RetryView {

    @InjectPresenter
    lateinit var presenter: PromoAnalyticsPresenter

    @ProvidePresenter
    fun providePresenter(): PromoAnalyticsPresenter = PromoAnalyticsPresenter()

    /**
     * Read lazily on first use in initViews; a missing extra makes the !! throw, and a wrong type
     * fails the cast.
     */
    private val params: OrderAppliedCampaignsParams by lazy {
        intent.extras!!.get(
            KEY_PARAMS
        ) as OrderAppliedCampaignsParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_applied_campaigns)
        initViews()
    }

    private fun initViews() {
        findViewById<TextView>(R.id.title).text = params.title

        val campaignsList = findViewById<RecyclerView>(R.id.campaignsList)

        // An empty list hides the RecyclerView and logs the promo-disabled open. Otherwise the
        // list is shown with an AppliedCampaignAdapter and the promo-enabled open is logged.
        if (params.notifications.isEmpty()) {
            presenter.logPromoDisabledOpen(params.organization, params.orderId)
            campaignsList.makeGone()
        } else {
            presenter.logPromoEnabledOpen(params.organization, params.orderId)
            campaignsList.layoutManager = LinearLayoutManager(campaignsList.context)
            campaignsList.adapter = AppliedCampaignAdapter(params.notifications)
            campaignsList.makeVisible()
        }

        findViewById<ImageView>(R.id.promoButton).setOnClickListener {
            presenter.onPromoClicked()
        }

        //Тексты под списком
        bindPolicyText(findViewById(R.id.order_applied_campaigns_organization_policy), params.organizationPolicy)
        bindPolicyText(findViewById(R.id.order_applied_campaigns_policy), params.campaignsPolicy)
        bindPolicyText(findViewById(R.id.order_available_campaigns), params.availableCampaigns)
    }

    /**
     * Visibility follows only nullness: null hides the view, while an empty string "" still leaves
     * it visible with no text.
     */
    private fun bindPolicyText(v: TextView, text: String?) {
        v.text = text
        v.setVisibleIf(text != null)
    }

    companion object {
        private const val KEY_PARAMS = "OrderAppliedCampaignsActivity.key_params"

        /**
         * Must be used to start this activity so KEY_PARAMS is present for params.
         */
        fun newIntent(context: Context, params: OrderAppliedCampaignsParams): Intent {
            return Intent(context, OrderAppliedCampaignsActivity::class.java).apply {
                putExtra(KEY_PARAMS, params)
            }
        }
    }

    /**
     * Any retry request from the presenter just finishes the screen.
     */
    override fun showRetry() {
        finish()
    }
}
