/*
 * Maps a marketing campaign to the Cicerone screen that opens its activity, choosing among four
 * private screen classes. getMarketingCampaignScreen first splits campaigns by runtime type into
 * stamp and non-stamp ones, then each helper splits again on BuildConfig.X_BUILD. Each screen only
 * stores its arguments and builds the Intent when getActivityIntent is called with a Context.
 * clickSource reaches the activity only on the X_BUILD paths; the other two screens drop it.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import app.styleable.BuildConfig
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.app.marketing_campaigns.safe.stamps.MarketingCampaignStamp
import com.redmadrobot.plazius.ui.activity.campaigns.CampaignInfoActivity
import com.redmadrobot.plazius.ui.activity.stamps.StampsCampaignInfoCardActivity
import ru.evnovel.guestapp.ui.activity.marketing_campaign.MarketingCampaignActivity
import ru.evnovel.guestapp.ui.activity.stamps.StampsCampaignInfoActivity
import ru.terrakok.cicerone.android.support.SupportAppScreen

object MarketingCampaignScreen {

    /**
     * Keeps the campaign, organization and click source so that
     * MarketingCampaignActivity.newIntent can be built from them when the navigator asks for the
     * intent.
     */
    private class MarketingCampaignActivityScreen(
        val marketingCampaign: MarketingCampaign,
        val organizationInfo: OrganizationInfo,
        val clickSource: String,
    ) : SupportAppScreen() {

        override fun getActivityIntent(context: Context): Intent {
            return MarketingCampaignActivity.newIntent(
                context,
                marketingCampaign,
                organizationInfo,
                clickSource
            )
        }
    }

    private class CampaignInfoScreen(
        val marketingCampaign: MarketingCampaign,
        val organizationInfo: OrganizationInfo,
    ) : SupportAppScreen() {

        override fun getActivityIntent(context: Context): Intent {
            return CampaignInfoActivity.createIntent(context, marketingCampaign, organizationInfo)
        }
    }

    /**
     * Takes the stamp subtype, so only campaigns that passed the MarketingCampaignStamp check in
     * getMarketingCampaignScreen reach it.
     */
    private class StampsCampaignInfoScreen(
        val marketingCampaign: MarketingCampaignStamp,
        val organizationInfo: OrganizationInfo,
        val clickSource: String,
    ) : SupportAppScreen() {

        override fun getActivityIntent(context: Context): Intent {
            return StampsCampaignInfoActivity.newIntent(
                context,
                marketingCampaign,
                organizationInfo,
                clickSource
            )
        }
    }

    private class StampsCampaignInfoCardScreen(
        val marketingCampaign: MarketingCampaignStamp,
        val organizationInfo: OrganizationInfo,
    ) : SupportAppScreen() {

        override fun getActivityIntent(context: Context): Intent {
            return StampsCampaignInfoCardActivity.createIntent(
                context,
                marketingCampaign,
                organizationInfo
            )
        }
    }

    /**
     * Example: a MarketingCampaignStamp with X_BUILD false goes to getStampMarketingCampaignScreen
     * and comes back as StampsCampaignInfoCardScreen, with clickSource unused. The type check must
     * stay, since the smart cast it gives is what lets the stamp helper accept the argument.
     */
    fun getMarketingCampaignScreen(
        marketingCampaign: MarketingCampaign,
        organizationInfo: OrganizationInfo,
        clickSource: String,
    ): SupportAppScreen = if (marketingCampaign is MarketingCampaignStamp) {
        getStampMarketingCampaignScreen(marketingCampaign, organizationInfo, clickSource)
    } else {
        getNotStampMarketingCampaignScreen(marketingCampaign, organizationInfo, clickSource)
    }

    /**
     * When X_BUILD is false the result is CampaignInfoScreen, which takes no click source, so the
     * value passed in is discarded.
     */
    private fun getNotStampMarketingCampaignScreen(
        marketingCampaign: MarketingCampaign,
        organizationInfo: OrganizationInfo,
        clickSource: String,
    ): SupportAppScreen = if (BuildConfig.X_BUILD) {
        MarketingCampaignActivityScreen(
            marketingCampaign,
            organizationInfo,
            clickSource,
        )
    } else {
        CampaignInfoScreen(marketingCampaign, organizationInfo)
    }

    /**
     * Mirrors the non-stamp helper: X_BUILD true keeps clickSource for StampsCampaignInfoActivity,
     * while false opens the card activity without it.
     */
    private fun getStampMarketingCampaignScreen(
        marketingCampaign: MarketingCampaignStamp,
        organizationInfo: OrganizationInfo,
        clickSource: String,
    ): SupportAppScreen = if (BuildConfig.X_BUILD) {
        StampsCampaignInfoScreen(marketingCampaign, organizationInfo, clickSource)
    } else {
        StampsCampaignInfoCardScreen(marketingCampaign, organizationInfo)
    }
}
