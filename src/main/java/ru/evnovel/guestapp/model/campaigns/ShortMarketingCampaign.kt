/*
 * A serializable summary of a marketing campaign, open so it can be subclassed. The image, end
 * time, type and activation descriptor may be absent.
 */
package ru.evnovel.guestapp.model.campaigns

import com.redmadrobot.evnovel.model.common.Url
import java.io.Serializable
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

open class ShortMarketingCampaign(
    val id: String,
    val name: String,
    val description: String,
    val imageUrl: Url?,
    val from: EvnovelDateTime,
    val to: EvnovelDateTime?,
    val type: MarketingCampaignType?,
    val activatableCampaignDescriptor: ActivatableCampaignDescriptor?
) : Serializable
