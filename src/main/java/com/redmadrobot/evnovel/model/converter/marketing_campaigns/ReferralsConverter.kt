/*
 * Maps referral network objects (referrer data, referrer info, share links, link results and
 * campaign descriptors) to app models. Campaign and gift conversion is handed back to
 * MarketingCampaignsConverter, and that object calls
 * fromNetwork(NWReferralMarketingCampaignDescriptor) here, so the two call each other. Optional
 * sub-objects become null when absent, and only a few fields go through getOrDie.
 */
package com.redmadrobot.evnovel.model.converter.marketing_campaigns

import com.redmadrobot.plazius.model.app.ShareLink
import com.redmadrobot.plazius.model.app.marketing_campaigns.referrals.ReferralLinkResult
import com.redmadrobot.plazius.model.app.marketing_campaigns.referrals.ReferralMarketingCampaignDescriptor
import com.redmadrobot.plazius.model.app.marketing_campaigns.referrals.ReferrerData
import com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals.ReferrerUserInfo
import com.redmadrobot.evnovel.model.converter.getOrDie
import com.redmadrobot.evnovel.model.network.marketing_campaigns.referrals.NWReferralLink
import com.redmadrobot.evnovel.model.network.marketing_campaigns.referrals.NWReferralLinkResult
import com.redmadrobot.evnovel.model.network.marketing_campaigns.referrals.NWReferralLinkResultData
import com.redmadrobot.evnovel.model.network.marketing_campaigns.referrals.NWReferralMarketingCampaignDescriptor
import com.redmadrobot.evnovel.model.network.marketing_campaigns.referrals.NWReferrerData
import com.redmadrobot.evnovel.model.network.marketing_campaigns.referrals.NWReferrerUserInfo

object ReferralsConverter {

    fun fromNetwork(source: NWReferrerData) = ReferrerData(
        status = source.status,
        referralLink = source.referralLink?.let { fromNetwork(it) }
    )

    /**
     * sex is the only field read through getOrDie, and name and imageUrl are copied as they are.
     */
    fun fromNetwork(source: NWReferrerUserInfo) = ReferrerUserInfo(
        name = source.name,
        sex = source.sex.getOrDie("NWReferrerUserInfo.sex"),
        imageUrl = source.imageUrl
    )

    /**
     * fullUrl becomes link, and both values are passed without getOrDie.
     */
    fun fromNetwork(source: NWReferralLink) = ShareLink.ReferralLink(
        link = source.fullUrl,
        message = source.message
    )

    /**
     * Unwraps the data envelope and forwards its content to the overload matching that content's
     * type.
     */
    fun fromNetwork(source: NWReferralLinkResultData) = fromNetwork(
        source.data.getOrDie("NWReferralLinkResultData.data")
    )

    /**
     * The campaign conversion is not wrapped in a try, so a ConvertException from the campaign
     * itself propagates. Organization or network failures inside it are logged and turned into
     * null by MarketingCampaignsConverter.
     */
    fun fromNetwork(source: NWReferralLinkResult) = ReferralLinkResult(
        status = source.status,
        campaign =
        source.campaignWithOrganization?.let { MarketingCampaignsConverter.fromNetwork(it) },
        referrer = source.referrer?.let { fromNetwork(it) }
    )

    /**
     * Both gifts are passed to MarketingCampaignsConverter without getOrDie, and referrerStatus is
     * copied unchanged.
     */
    fun fromNetwork(source: NWReferralMarketingCampaignDescriptor) = ReferralMarketingCampaignDescriptor(
        referrerStatus = source.referrerStatus,
        referrerGift = source.referrerGift.let { MarketingCampaignsConverter.fromNetwork(it) },
        referralGift = source.referralGift.let { MarketingCampaignsConverter.fromNetwork(it) }
    )

}
