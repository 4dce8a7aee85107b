/*
 * Campaign pairing whose organization cannot be null, narrowing the parent's open property.
 */
package com.redmadrobot.plazius.model.app

import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign

/**
 * The same organization goes to the parent, so both views return one value.
 */
class MarketingCampaignWithOrganizationSafe(
    marketingCampaign: MarketingCampaign,
    override val organization: OrganizationInfo,
    network: Network? = null
) : MarketingCampaignWithOrganization(marketingCampaign, organization, network)
