/*
 * Pairs one marketing campaign with its organization and network as read from JSON. Each part is
 * nullable and defaults to null.
 */
package com.redmadrobot.evnovel.model.network.marketing_campaigns

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.network.NWNetwork
import com.redmadrobot.evnovel.model.network.NWOrganizationInfo

data class NWMarketingCampaignWithOrganization(
    @SerializedName("marketingCampaign") val marketingCampaign: NWMarketingCampaign? = null,
    @SerializedName("organization") val organization: NWOrganizationInfo? = null,
    @SerializedName("network") val network: NWNetwork? = null
)
