/*
 * Wraps a list of marketing campaigns together with one organization's info as a single recycler
 * item.
 */
package ru.evnovel.guestapp.model

import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.model.recycler.DisplayableItem

data class AllCampaignsItem(
    val items: List<MarketingCampaign>,
    val organization: OrganizationInfo
) : DisplayableItem
