/*
 * Serializable record of a PrivilegeType, a title and an optional description.
 */
package com.redmadrobot.plazius.model.app.loyalty

import java.io.Serializable

data class MarketingCampaignNotification(
    val privilegeType: PrivilegeType,
    val title: String,
    val description: String?
) : Serializable
