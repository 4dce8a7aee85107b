/*
 * Links a short marketing campaign to the info of the place it belongs to. Both are kept in one
 * serializable list item.
 */
package com.redmadrobot.plazius.model.app.promocode

import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.evnovel.guestapp.model.campaigns.ShortMarketingCampaign
import java.io.Serializable

class PromocodeCampaign(val marketingCampaign: ShortMarketingCampaign,
                        val place: PromocodeCampaignPlaceInfo) : DisplayableItem, Serializable
