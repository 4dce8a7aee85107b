/*
 * Converts network gift entries into core Gift models. convert maps one entry and passes every
 * field except bonusAmount through getOrDie; fromNetwork maps a nullable list of nullable entries.
 */
package ru.evnovel.guestapp.model.converter.campaigns

import com.redmadrobot.evnovel.model.converter.getOrDie
import ru.evnovel.guestapp.core.model.gift.Gift
import ru.evnovel.guestapp.model.network.campaign.NWGift

object GiftConverter {
    private fun convert(source: NWGift): Gift {
        return Gift(
            source.id.getOrDie("NWGift.id").toLong(),
            source.settingsId.getOrDie("NWGift.settingsId"),
            source.name.getOrDie("NWGift.name"),
            source.description.getOrDie("NWGift.description"),
            source.imageUrl.getOrDie("NWGift.imageUrl"),
            source.smallImageUrl.getOrDie("NWGift.smallImageUrl"),
            source.expirationDate.getOrDie("NWGift.expirationDate"),
            source.bonusAmount
        )
    }

    /**
     * Null input yields emptyList(), and null elements are dropped rather than converted.
     */
    fun fromNetwork(source: List<NWGift?>?): List<Gift> {
        return source?.mapNotNull { it?.let { convert(it) } } ?: emptyList()
    }
}
