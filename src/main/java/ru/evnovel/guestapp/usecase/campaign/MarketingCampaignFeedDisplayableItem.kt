/*
 * Holds one feed entry: a marketing campaign with its organization and network, plus the user's
 * distance to that organization.
 */
package ru.evnovel.guestapp.usecase.campaign

import com.redmadrobot.plazius.model.app.MarketingCampaignWithOrganization
import com.redmadrobot.plazius.model.app.Network
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign

/**
 * distance is in meters and is null when no usable location or organization coordinates exist.
 */
class MarketingCampaignFeedDisplayableItem(marketingCampaign: MarketingCampaign,
                                           organization: OrganizationInfo?,
                                           network: Network?,
                                           val distance: Double?) : MarketingCampaignWithOrganization(marketingCampaign,
    organization,
    network)
