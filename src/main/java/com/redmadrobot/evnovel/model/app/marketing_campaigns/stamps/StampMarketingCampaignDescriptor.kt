/*
 * Groups the gift settings, the user's current stamp progress and the stamp-receiving conditions
 * text. Because it is Serializable, the field values must also be serializable.
 */
package com.redmadrobot.evnovel.model.app.marketing_campaigns.stamps

import com.redmadrobot.plazius.model.app.marketing_campaigns.GiftSettings
import java.io.Serializable

data class StampMarketingCampaignDescriptor(
    val giftSettings: List<GiftSettings>,
    val userProgress: StampMarketingCampaignProgress,
    val stampReceivingConditions: String
) : Serializable
