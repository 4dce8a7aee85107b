/*
 * Maps network abonement records into core Abonement models. The private convert builds one model,
 * passing each field through getOrDie with a label naming its network field; fromNetwork applies
 * it across a list that may be null.
 */
package ru.evnovel.guestapp.model.converter.abonement

import com.redmadrobot.evnovel.model.converter.getOrDie
import ru.evnovel.guestapp.core.model.Abonement
import ru.evnovel.guestapp.model.network.abonement.NWAbonement

object AbonementConverter {
    private fun convert(source: NWAbonement): Abonement {
        return Abonement(
            source.id.getOrDie("NWAbonement.id"),
            source.name.getOrDie("NWAbonement.name"),
            source.description.getOrDie("NWAbonement.description"),
            source.iconImageUrl.getOrDie("NWAbonement.iconImageUrl"),
            source.usedItemsCount.getOrDie("NWAbonement.usedItemsCount").toInt(),
            source.itemsCount.getOrDie("NWAbonement.itemsCount").toInt(),
            source.expirationDate.getOrDie("NWAbonement.expirationDate")
        )
    }

    /**
     * A null list gives an empty list, and null entries are skipped, so the result can be shorter
     * than the input while keeping its order.
     */
    fun fromNetwork(source: List<NWAbonement?>?): List<Abonement> {
        return source?.mapNotNull { it?.let { convert(it) } } ?: listOf()
    }
}
