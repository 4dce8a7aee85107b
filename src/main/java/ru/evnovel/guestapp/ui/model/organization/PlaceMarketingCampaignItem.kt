package ru.evnovel.guestapp.ui.model.organization

import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.model.recycler.DisplayableItem

/**
 * Маркетинговая акция организации.
 */
class PlaceMarketingCampaignItem(
    val campaign: MarketingCampaign,
    val organization: OrganizationInfo
) : DisplayableItem
