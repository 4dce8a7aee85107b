/*
 * Gson model grouping four loyalty notifications: title, campaigns policy, available campaigns and
 * organization policy.
 */
package com.redmadrobot.evnovel.model.network.loyalty

import com.google.gson.annotations.SerializedName

/**
 * Each entry is an NWSimpleNotification and stays null when its key is missing from the JSON.
 */
data class NWLoyaltyNotifications(
    @SerializedName("title")
    val title: NWSimpleNotification? = null,

    @SerializedName("campaignsPolicy")
    val campaignsPolicy: NWSimpleNotification? = null,

    @SerializedName("availableCampaigns")
    val availableCampaigns: NWSimpleNotification? = null,

    @SerializedName("organizationPolicy")
    val organizationPolicy: NWSimpleNotification? = null
)
