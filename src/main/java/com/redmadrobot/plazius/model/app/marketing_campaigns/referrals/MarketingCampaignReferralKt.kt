/*
 * Decides for each side of a referral whether its gift is a bonus, meaning its bonus field is
 * non-null, and names the type "bonus" or "gift".
 */
@file:JvmName("MarketingCampaignReferralKt")

package com.redmadrobot.plazius.model.app.marketing_campaigns.referrals

fun MarketingCampaignReferral.isReferralGiftBonus(): Boolean = this.descriptor.referralGift.bonus != null

fun MarketingCampaignReferral.isReferrerGiftBonus(): Boolean = this.descriptor.referrerGift.bonus != null

/**
 * Referrer side; getReferralGiftType mirrors it for the referred user.
 */
fun MarketingCampaignReferral.getReferrerGiftType(): String {
    return if (isReferrerGiftBonus()) {
        "bonus"
    } else {
        "gift"
    }
}

fun MarketingCampaignReferral.getReferralGiftType(): String {
    return if (isReferralGiftBonus()) {
        "bonus"
    } else {
        "gift"
    }
}
