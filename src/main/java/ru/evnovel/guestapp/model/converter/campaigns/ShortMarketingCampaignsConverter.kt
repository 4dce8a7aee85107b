/*
 * Turns a network short marketing campaign into the app model, using
 * ActivatableCampaignDescriptorConverter for the optional descriptor.
 */
package ru.evnovel.guestapp.model.converter.campaigns

import com.redmadrobot.evnovel.model.converter.getOrDie
import org.joda.time.DateTime
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime
import ru.evnovel.guestapp.model.campaigns.ShortMarketingCampaign
import ru.evnovel.guestapp.model.network.campaign.NWShortMarketingCampaign

object ShortMarketingCampaignsConverter {

    /**
     * id, name and description go through getOrDie, while imageUrl, to and type pass through
     * unchanged. The fifth argument is the current time at conversion, wrapped in EvnovelDateTime,
     * and is not taken from the source. A null descriptor stays null.
     */
    fun fromNetwork(source: NWShortMarketingCampaign): ShortMarketingCampaign =
        ShortMarketingCampaign(
            source.id.getOrDie("NWShortMarketingCampaign.id"),
            source.name.getOrDie("NWShortMarketingCampaign.name"),
            source.description.getOrDie("NWShortMarketingCampaign.description"),
            source.imageUrl,
            EvnovelDateTime(DateTime.now()),
            source.to,
            source.type,
            source.activatableCampaignDescriptor?.let { ActivatableCampaignDescriptorConverter.fromNetwork(it) }
        )
}
