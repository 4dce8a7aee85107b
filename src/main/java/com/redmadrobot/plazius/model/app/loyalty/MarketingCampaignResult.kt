/*
 * Serializable result that bundles a MarketingCampaign with its gifts, optional notifications, a
 * new stamps count and optional bonus info.
 */
package com.redmadrobot.plazius.model.app.loyalty

import com.redmadrobot.evnovel.model.app.loyalty.BonusInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.Gift
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import java.io.Serializable

data class MarketingCampaignResult(
    val marketingCampaign: MarketingCampaign,
    val gifts: List<Gift>,
    val notifications: List<MarketingCampaignNotification>?,
    val newStampsCount: Int,
    val bonuses: BonusInfo?
) : Serializable
