/*
 * Adds a referral descriptor to the base campaign while staying a MarketingCampaign, so it remains
 * Serializable and usable as a DisplayableItem wherever a campaign is expected. The primary
 * constructor forwards every base field to the superclass unchanged. The secondary constructor
 * upgrades an existing plain campaign by reading each of its fields and passing them, with the
 * descriptor, to the primary constructor.
 */
package com.redmadrobot.plazius.model.app.marketing_campaigns.referrals

import com.redmadrobot.plazius.model.app.marketing_campaigns.Gift
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaignType
import com.redmadrobot.evnovel.model.common.Url
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime
import ru.evnovel.guestapp.model.campaigns.ActivatableCampaignDescriptor

/**
 * descriptor is the only field not inherited; the extension functions for gift types read it and
 * expect both of its gifts to be present.
 */
class MarketingCampaignReferral(
    id: String,
    name: String,
    description: String,
    imageUrl: Url?,
    from: EvnovelDateTime,
    to: EvnovelDateTime?,
    type: MarketingCampaignType?,
    isActive: Boolean?,
    gifts: List<Gift>,
    activatableCampaignDescriptor: ActivatableCampaignDescriptor?,
    val descriptor: ReferralMarketingCampaignDescriptor,
) : MarketingCampaign(
    id = id,
    name = name,
    description = description,
    imageUrl = imageUrl,
    from = from,
    to = to,
    type = type,
    isActive = isActive,
    gifts = gifts,
    activatableCampaignDescriptor = activatableCampaignDescriptor
) {
    /**
     * Passes the source campaign's references, so the new object shares the same gifts list and
     * other field objects rather than copies of them.
     */
    constructor(
        marketingCampaign: MarketingCampaign,
        descriptor: ReferralMarketingCampaignDescriptor,
    ) : this(
        id = marketingCampaign.id,
        name = marketingCampaign.name,
        description = marketingCampaign.description,
        imageUrl = marketingCampaign.imageUrl,
        from = marketingCampaign.from,
        to = marketingCampaign.to,
        type = marketingCampaign.type,
        isActive = marketingCampaign.isActive,
        gifts = marketingCampaign.gifts,
        activatableCampaignDescriptor = marketingCampaign.activatableCampaignDescriptor,
        descriptor = descriptor
    )
}
