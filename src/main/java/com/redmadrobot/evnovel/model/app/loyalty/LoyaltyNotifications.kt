/*
 * Serializable set of loyalty texts: title is required, and each policy or campaign text may be
 * null.
 */
package com.redmadrobot.evnovel.model.app.loyalty

import java.io.Serializable

data class LoyaltyNotifications(val title: String,
                                val campaignsPolicy: String?,
                                val availableCampaigns: String?,
                                val organizationPolicy: String?): Serializable
