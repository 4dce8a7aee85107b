/*
 * Gson-mapped flag telling whether a marketing campaign is activated.
 */
package ru.evnovel.guestapp.model.network.campaign

import com.google.gson.annotations.SerializedName

data class NWActivatableCampaignDescriptor(
    @SerializedName("activated") val activated: Boolean? = null
)
