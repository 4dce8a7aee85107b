/*
 * Builds an ActivatableCampaignDescriptor from its network form, carrying over only the activated
 * flag, which goes through getOrDie with its field label.
 */
package ru.evnovel.guestapp.model.converter.campaigns

import com.redmadrobot.evnovel.model.converter.getOrDie
import ru.evnovel.guestapp.model.campaigns.ActivatableCampaignDescriptor
import ru.evnovel.guestapp.model.network.campaign.NWActivatableCampaignDescriptor

object ActivatableCampaignDescriptorConverter {

    fun fromNetwork(source: NWActivatableCampaignDescriptor): ActivatableCampaignDescriptor =
        ActivatableCampaignDescriptor(
            source.activated.getOrDie("NWActivatableCampaignDescriptor.activated")
        )
}
