/*
 * Converts referral link results from the repository into ReferralLinkResultSafe variants and logs
 * analytics events tagged with the organization and gift type. registerReferral converts the
 * result of a network call. Each track method passes an event builder to sendAnalytics, which
 * reads the stored referral link, converts it the same way and fills in the builder's arguments.
 * If the repository returns no link, no event is logged.
 */
package app.referral

import app.data2.ReferralApi
import app.data2.ReferrerApi
import app.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.model.analytics.AnalyticEvent
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.referrals.MarketingCampaignReferral
import com.redmadrobot.plazius.model.app.marketing_campaigns.referrals.ReferralLinkResult
import com.redmadrobot.plazius.model.app.marketing_campaigns.referrals.ReferralLinkResultSafe
import com.redmadrobot.plazius.model.app.marketing_campaigns.referrals.ReferralLinkStatus
import com.redmadrobot.plazius.model.app.marketing_campaigns.referrals.ReferrerStatus
import com.redmadrobot.plazius.model.app.marketing_campaigns.referrals.getReferralGiftType
import io.reactivex.Single

/**
 * referrerRepository is only handed to the ReferralLinkSource superclass; this class itself uses
 * referralRepository and analytics.
 */
class ReferralLinkTracker(
    private val referralRepository: ReferralApi,
    referrerRepository: ReferrerApi,
    private val analytics: AnalyticsTracker,
) : ReferralLinkSource(
    referrerRepository,
) {

    /**
     * Because the conversion runs inside RxJava map, an exception thrown by convertToSafe reaches
     * subscribers as an onError signal rather than a value.
     */
    fun registerReferral(campaignId: String, linkId: String): Single<ReferralLinkResultSafe> =
        referralRepository.createReferralLink(campaignId, linkId)
            .map { it.convertToSafe() }

    /**
     * Each status requires particular fields: the !! assertions throw when campaign or referrer is
     * null, and the casts throw ClassCastException when marketingCampaign is not a
     * MarketingCampaignReferral.
     */
    private fun ReferralLinkResult.convertToSafe(): ReferralLinkResultSafe =
        when (status) {
            ReferralLinkStatus.Success -> ReferralLinkResultSafe.Success(
                campaign!!.marketingCampaign as MarketingCampaignReferral,
                campaign.organization,
                referrer!!
            )
            // InvalidLink carries no campaign data, so a missing campaign is fine here.
            ReferralLinkStatus.InvalidLink ->
                ReferralLinkResultSafe.InvalidLink
            ReferralLinkStatus.CampaignOutOfDate ->
                ReferralLinkResultSafe.CampaignOutOfDate(
                    campaign!!.marketingCampaign as MarketingCampaignReferral
                )
            // Unlike CampaignOutOfDate, this variant also keeps the organization, so
            // getOrganization can report it.
            ReferralLinkStatus.DontSatisfyConditions ->
                ReferralLinkResultSafe.DontSatisfyConditions(
                    campaign!!.marketingCampaign as MarketingCampaignReferral,
                    campaign.organization
                )
            // An already registered user only counts as such when the campaign still lets them be a referrer
            ReferralLinkStatus.AlreadyRegistered ->
                if ((campaign!!.marketingCampaign as MarketingCampaignReferral).descriptor.referrerStatus == ReferrerStatus.CAN_BE_REFERRER ||
                    (campaign.marketingCampaign as MarketingCampaignReferral).descriptor.referrerStatus == ReferrerStatus.IS_REFERRER
                ) ReferralLinkResultSafe.AlreadyRegistered(
                    campaign.marketingCampaign as MarketingCampaignReferral,
                    campaign.organization
                )
                else ReferralLinkResultSafe.DontSatisfyConditions(
                    campaign.marketingCampaign,
                    campaign.organization
                )
        }

    /**
     * Gives the boolean flag sent with the invalid-campaign-closed event.
     */
    private fun ReferralLinkResultSafe.isAlreadyRegistered(): Boolean =
        when (this) {
            is ReferralLinkResultSafe.AlreadyRegistered -> true
            else -> false
        }

    /**
     * Only AlreadyRegistered and DontSatisfyConditions count as rejected; Success, InvalidLink and
     * CampaignOutOfDate do not.
     */
    private fun ReferralLinkResultSafe.isRejected(): Boolean =
        when (this) {
            is ReferralLinkResultSafe.AlreadyRegistered -> true
            is ReferralLinkResultSafe.DontSatisfyConditions -> true
            else -> false
        }

    /**
     * Every variant that holds a campaign reports its gift type; any other variant, such as
     * InvalidLink, yields null.
     */
    private fun ReferralLinkResultSafe.getGiftType(): String? =
        when (this) {
            is ReferralLinkResultSafe.Success -> campaign.getReferralGiftType()
            is ReferralLinkResultSafe.CampaignOutOfDate -> campaign.getReferralGiftType()
            is ReferralLinkResultSafe.DontSatisfyConditions -> campaign.getReferralGiftType()
            is ReferralLinkResultSafe.AlreadyRegistered -> campaign.getReferralGiftType()
            else -> null
        }

    /**
     * CampaignOutOfDate holds a campaign but no organization, so its events carry a gift type with
     * null organization id and name.
     */
    private fun ReferralLinkResultSafe.getOrganization(): OrganizationInfo? =
        when (this) {
            is ReferralLinkResultSafe.Success -> organization
            is ReferralLinkResultSafe.AlreadyRegistered -> organization
            is ReferralLinkResultSafe.DontSatisfyConditions -> organization
            else -> null
        }

    private fun sendAnalytics(evBuilder: (orgId: String?, orgName: String?, giftType: String?) -> AnalyticEvent) {
        // The stored link is read and converted again on every call, so events reflect whatever
        // the repository holds at that moment.
        referralRepository.getReferralLink()
            ?.convertToSafe()
            ?.let { safe ->
                safe.getOrganization().let { org ->
                    analytics.logEvent(evBuilder(org?.id, org?.name, safe.getGiftType()))
                }
            }
    }

    /**
     * The track methods differ only in which Events factory builds the event and in any extra
     * arguments they forward.
     */
    fun trackInviteFromFriendScreen() =
        sendAnalytics { orgId, orgName, giftType ->
            Events.inviteFromFriendScreen(orgId, orgName, giftType)
        }

    fun trackInvalidLinkScreen() =
        sendAnalytics { orgId, orgName, giftType ->
            Events.invalidLinkScreen(orgId, orgName, giftType)
        }

    fun trackInvalidCampaignInviteFriendsClicked() =
        sendAnalytics { orgId, orgName, giftType ->
            Events.invalidCampaignInviteFriendsClicked(orgId, orgName, giftType)
        }

    fun trackLinkGenerationFailed() =
        sendAnalytics { orgId, orgName, giftType ->
            Events.linkGenerationFailed(orgId, orgName, giftType)
        }

    fun trackPlacesWithCampaignClicked() =
        sendAnalytics { orgId, orgName, giftType ->
            Events.placesWithCampaignClicked(orgId, orgName, giftType)
        }

    fun trackInvalidCampaignClosed() {
        // Returns early unless the stored result is rejected, so nothing is logged for Success,
        // InvalidLink, CampaignOutOfDate or a missing link.
        val link = referralRepository.getReferralLink()
            ?.convertToSafe()
            ?.takeIf { it.isRejected() } ?: return


        // The flag comes from the conversion above. For example, AlreadyRegistered with
        // referrerStatus IS_REFERRER stays AlreadyRegistered and gives true. With any other
        // referrer status it becomes DontSatisfyConditions and gives false.
        sendAnalytics { orgId, orgName, giftType ->
            Events.invalidCampaignClosed(
                orgId,
                orgName,
                giftType,
                link.isAlreadyRegistered()
            )
        }
    }

    /**
     * linkForShare is forwarded unchanged to the event alongside the organization and gift data.
     */
    fun trackInvalidCampaignScreen(linkForShare: Boolean) =
        sendAnalytics { orgId, orgName, giftType ->
            Events.invalidCampaignScreen(orgId, orgName, giftType, linkForShare)
        }

    /**
     * appsListForSharing is passed through as given; no formatting or validation happens here.
     */
    fun trackAppChooserOpen(appsListForSharing: String) =
        sendAnalytics { orgId, orgName, giftType ->
            Events.appChooserOpen(orgId, orgName, giftType, appsListForSharing)
        }

    fun trackCampaignEndedScreen() =
        sendAnalytics { orgId, orgName, giftType ->
            Events.campaignEndedScreen(orgId, orgName, giftType)
        }

    /**
     * appName and appsListForSharing are placed after the gift type in the factory call, in that
     * order.
     */
    fun trackAppSelectedToShare(appName: String, appsListForSharing: String) =
        sendAnalytics { orgId, orgName, giftType ->
            Events.appSelectedToShare(
                orgId,
                orgName,
                giftType,
                appsListForSharing,
                appName
            )
        }
}
