/*
 * Logs referral-sharing analytics events built from an organization and a marketing campaign, and
 * inherits referral link fetching from ReferralLinkSource. The three sharing events (app chooser
 * opened, app selected, link generation failed) cast the campaign to MarketingCampaignReferral to
 * add its referrer gift type. The two place-campaign events use only the campaign id, so they
 * accept any campaign. Each method builds one Events value, passes it to logEvent2 and keeps no
 * state of its own.
 */
package app.referral

import app.analytics.AnalyticsTracker
import app.data2.ReferrerApi
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.model.app.marketing_campaigns.referrals.MarketingCampaignReferral
import com.redmadrobot.plazius.model.app.marketing_campaigns.referrals.getReferrerGiftType

class ShareEventTracker(
    repository: ReferrerApi,
    private val analytics: AnalyticsTracker
) : ReferralLinkSource(repository) {

    fun trackAppSelectedToShare(
        organizationInfo: OrganizationInfo,
        marketingCampaign: MarketingCampaign,
        appName: String,
        appsListForSharing: String
    ) {
        // The cast requires a referral campaign; any other MarketingCampaign subtype throws
        // ClassCastException here, so no event is logged.
        val referrerGiftType = (marketingCampaign as MarketingCampaignReferral).getReferrerGiftType()
        analytics.logEvent2(
            Events.appSelectedToShare(
                organizationInfo.id,
                organizationInfo.name,
                referrerGiftType,
                appsListForSharing,
                appName
            )
        )
    }

    fun trackAppChooserOpen(
        organizationInfo: OrganizationInfo,
        marketingCampaign: MarketingCampaign,
        appsListForSharing: String
    ) {
        val referrerGiftType = (marketingCampaign as MarketingCampaignReferral).getReferrerGiftType()
        analytics.logEvent2(
            Events.appChooserOpen(
                organizationInfo.id,
                organizationInfo.name,
                referrerGiftType,
                appsListForSharing
            )
        )
    }

    fun trackLinkGenerationFailed(
        organizationInfo: OrganizationInfo,
        marketingCampaign: MarketingCampaign
    ) {
        // Same cast precondition as the other sharing events.
        val referrerGiftType = (marketingCampaign as MarketingCampaignReferral).getReferrerGiftType()
        analytics.logEvent2(
            Events.linkGenerationFailed(
                organizationInfo.id,
                organizationInfo.name,
                referrerGiftType
            )
        )
    }

    fun trackPlaceCampaignTap(
        organizationInfo: OrganizationInfo,
        marketingCampaign: MarketingCampaign
    ) {
        // These place-campaign events take the name before the id, unlike the sharing events
        // above, which pass the id first.
        analytics.logEvent2(
            Events.placeMarketingCampaignTapWhere(
                organizationInfo.name,
                organizationInfo.id,
                marketingCampaign.id
            )
        )
    }

    fun trackPlaceCampaignScreenOpen(
        organizationInfo: OrganizationInfo,
        marketingCampaign: MarketingCampaign
    ) {
        // Uses the same name, id, campaign id order as the tap event.
        analytics.logEvent2(
            Events.placeMarketingCampaignScreenOpen(
                organizationInfo.name,
                organizationInfo.id,
                marketingCampaign.id
            )
        )
    }

}
