/*
 * Describes both sides of a referral, the gift for the referrer and the gift for the referred
 * user, with an optional referrer status that defaults to null.
 */
package com.redmadrobot.plazius.model.app.marketing_campaigns.referrals

import com.redmadrobot.plazius.model.app.marketing_campaigns.GiftDescription
import java.io.Serializable

data class ReferralMarketingCampaignDescriptor(
    val referrerStatus: ReferrerStatus? = null,

    val referrerGift: GiftDescription,
    val referralGift: GiftDescription
) : Serializable
