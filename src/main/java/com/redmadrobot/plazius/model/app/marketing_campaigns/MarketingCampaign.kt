/*
 * Describes one marketing campaign: id, name and text, an optional image, a required start and
 * optional end time, an optional type and active flag, its gifts and an optional activation
 * descriptor.
 */
package com.redmadrobot.plazius.model.app.marketing_campaigns

import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime
import ru.evnovel.guestapp.model.campaigns.ActivatableCampaignDescriptor
import java.io.Serializable

/**
 * Open so the referral campaign can subclass it; being Serializable, every field type must also
 * serialize for Java serialization to succeed.
 */
open class MarketingCampaign(
    val id: String,
    val name: String,
    val description: String,
    val imageUrl: Url?,
    val from: EvnovelDateTime,
    val to: EvnovelDateTime?,
    val type: MarketingCampaignType?,
    val isActive: Boolean?,
    val gifts: List<Gift>,
    val activatableCampaignDescriptor: ActivatableCampaignDescriptor?,
): Serializable, DisplayableItem
