/*
 * DeepLink subtype holding a referral campaign id and a link id.
 */
package com.redmadrobot.evnovel.model.app

class ReferralCampaignDeepLink(
    val campaignId: String,
    val linkId: String
) : DeepLink()
