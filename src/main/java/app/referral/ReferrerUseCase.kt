/*
 * Hands out the guest's referral link from the inherited source and logs the invite screen's
 * analytics. Every on-method only picks an event factory from Events and passes it to log, which
 * supplies the organization id, the organization name and the referrer gift type. The chooser and
 * share events also add the app details.
 */
package app.referral

import app.analytics.AnalyticsTracker
import app.data2.ReferrerApi
import com.redmadrobot.evnovel.model.analytics.AnalyticEvent
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.plazius.model.app.ShareLink
import com.redmadrobot.plazius.model.app.marketing_campaigns.referrals.MarketingCampaignReferral
import com.redmadrobot.plazius.model.app.marketing_campaigns.referrals.getReferrerGiftType
import io.reactivex.Single

/**
 * The invite-friends screen of a referral campaign (the guest as referrer): the link to share and
 * the screen's analytics events, each with the campaign's organization and the referrer's gift
 * type. The campaign must be a referral campaign, as the screen only opens for those.
 */
class ReferrerUseCase(
    referrerRepository: ReferrerApi,
    private val analytics: AnalyticsTracker
) : ReferralLinkSource(referrerRepository) {

    /** The guest's own invite link for the campaign. */
    fun getInviteLink(campaignId: String): Single<ShareLink.ReferralLink> = fetchReferralLink(campaignId)

    /**
     * The methods from here to onInviteLinkError differ only in the Events factory they pick; none
     * of them returns a value or keeps any state.
     */
    fun onFirstViewAttach(campaign: MarketingCampaignWithOrganizationSafe) =
        log(campaign, Events::inviteFriendsShown)

    fun onInviteClick(campaign: MarketingCampaignWithOrganizationSafe) =
        log(campaign, Events::inviteFriendsClicked)

    fun onInviteAgainClick(campaign: MarketingCampaignWithOrganizationSafe) =
        log(campaign, Events::inviteMoreFriendsClicked)

    fun onCampaignInfoClick(campaign: MarketingCampaignWithOrganizationSafe) =
        log(campaign, Events::moreInfoClicked)

    fun onSecondEntranceClick(campaign: MarketingCampaignWithOrganizationSafe) =
        log(campaign, Events::inviteFriendsSecondScreen)

    fun onBackPressed(campaign: MarketingCampaignWithOrganizationSafe) =
        log(campaign, Events::inviteFriendsExit)

    fun onCloseClick(campaign: MarketingCampaignWithOrganizationSafe) =
        log(campaign, Events::inviteFriendsCloseClick)

    fun onInviteLinkError(campaign: MarketingCampaignWithOrganizationSafe) =
        log(campaign, Events::linkGenerationFailed)

    /**
     * appsListForSharing is passed through as given, after the three campaign values.
     */
    fun onOpeningChooser(campaign: MarketingCampaignWithOrganizationSafe, appsListForSharing: String) =
        log(campaign) { id, name, type -> Events.appChooserOpen(id, name, type, appsListForSharing) }

    /**
     * appName goes last in the event, after the list of apps offered.
     */
    fun onChoseAppToShare(
        campaign: MarketingCampaignWithOrganizationSafe,
        appName: String,
        appsListForSharing: String
    ) = log(campaign) { id, name, type -> Events.appSelectedToShare(id, name, type, appsListForSharing, appName) }

    /**
     * Event factories receive nullable strings, so a missing organization id or name, or a null
     * gift type, still produces an event.
     */
    private fun log(
        campaign: MarketingCampaignWithOrganizationSafe,
        event: (orgId: String?, orgName: String?, giftType: String?) -> AnalyticEvent
    ) {
        // The cast throws ClassCastException for any campaign that is not a
        // MarketingCampaignReferral, before anything is logged; the gift type is recomputed on
        // every call.
        val giftType = (campaign.marketingCampaign as MarketingCampaignReferral).getReferrerGiftType()
        analytics.logEvent(event(campaign.organization.id, campaign.organization.name, giftType))
    }
}
