/*
 * Pairs a marketing campaign with an optional organization and network so the pair can be
 * serialized and shown as a displayable item.
 */
package com.redmadrobot.plazius.model.app

import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.model.recycler.DisplayableItem

import java.io.Serializable

/**
 * The organization is open so that a subclass can narrow it to non-null.
 */
open class MarketingCampaignWithOrganization(
    val marketingCampaign: MarketingCampaign,
    open val organization: OrganizationInfo?,
    val network: Network? = null
): Serializable, DisplayableItem
