/*
 * Carries what is needed to show the campaigns applied to an order: a title, campaign
 * notifications, the organization and the order identifier.
 */
package app.checkout2

import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.loyalty.MarketingCampaignNotification
import java.io.Serializable

/**
 * The two policy texts and the available campaigns text are nullable, so consumers must handle
 * their absence, and the notification list may be empty.
 */
data class OrderAppliedCampaignsParams(
    val title: String,
    val notifications: List<MarketingCampaignNotification>,
    val organization: OrganizationInfo,
    val organizationPolicy: String?,
    val campaignsPolicy: String?,
    val availableCampaigns: String?,
    val orderId: String,
) : Serializable
