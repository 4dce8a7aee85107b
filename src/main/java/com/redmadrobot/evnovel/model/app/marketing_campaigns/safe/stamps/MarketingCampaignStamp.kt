/*
 * Extends the base marketing campaign with a stamp descriptor, passing every base field unchanged
 * to the MarketingCampaign constructor.
 */
package com.redmadrobot.evnovel.model.app.marketing_campaigns.safe.stamps

import com.redmadrobot.plazius.model.app.marketing_campaigns.Gift
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaignType
import com.redmadrobot.evnovel.model.app.marketing_campaigns.stamps.StampMarketingCampaignDescriptor
import com.redmadrobot.evnovel.model.common.Url
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime
import ru.evnovel.guestapp.model.campaigns.ActivatableCampaignDescriptor

/**
 * Only descriptor is declared as a property here; the other parameters are handed straight to the
 * superclass.
 */
class MarketingCampaignStamp(
    id: String,
    name: String,
    description: String,
    imageUrl: Url?,
    from: EvnovelDateTime,
    to: EvnovelDateTime?,
    type: MarketingCampaignType,
    isActive: Boolean?,
    gifts: List<Gift>,
    activatableCampaignDescriptor: ActivatableCampaignDescriptor?,
    val descriptor: StampMarketingCampaignDescriptor,
) : MarketingCampaign(
    id,
    name,
    description,
    imageUrl,
    from,
    to,
    type,
    isActive,
    gifts,
    activatableCampaignDescriptor
) {
    /**
     * Builds a stamp campaign from an existing campaign plus its descriptor by copying each base
     * property. The primary constructor needs a non-null type, so `type!!` throws
     * NullPointerException when the source campaign has a null type.
     */
    constructor(
        marketingCampaign: MarketingCampaign,
        descriptor: StampMarketingCampaignDescriptor
    ) : this(
        marketingCampaign.id,
        marketingCampaign.name,
        marketingCampaign.description,
        marketingCampaign.imageUrl,
        marketingCampaign.from,
        marketingCampaign.to,
        marketingCampaign.type!!,
        marketingCampaign.isActive,
        marketingCampaign.gifts,
        marketingCampaign.activatableCampaignDescriptor,
        descriptor
    )
}
