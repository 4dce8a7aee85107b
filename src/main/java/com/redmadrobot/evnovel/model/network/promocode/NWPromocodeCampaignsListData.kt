/*
 * List of promocode campaigns read from the JSON key campaigns; the list itself may be null.
 */
package com.redmadrobot.evnovel.model.network.promocode

import com.google.gson.annotations.SerializedName

data class NWPromocodeCampaignsListData(
        @SerializedName("campaigns") val campaigns: List<NWPromocodeCampaign>?
)
