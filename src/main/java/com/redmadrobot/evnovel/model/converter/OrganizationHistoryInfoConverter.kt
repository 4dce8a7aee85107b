/*
 * Builds the organization shown on a history entry, as HistoryItemConverter uses it. Id, name and
 * currency are required, and the currency goes through CurrencyInfoConverter. Logo, address and
 * phone are copied as they are, with the network's logoImageUrl and phone landing in the fields of
 * the same names.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.hisotry.OrganizationHistoryInfo
import com.redmadrobot.evnovel.model.network.NWOrganizationHistoryInfo

object OrganizationHistoryInfoConverter {

    fun fromNetwork(source: NWOrganizationHistoryInfo): OrganizationHistoryInfo {
        val id = source.id.getOrDie("id")
        val name = source.name.getOrDie("name")
        val currency = CurrencyInfoConverter.fromNetwork(source.currency.getOrDie("currency"))
        val imageUrl = source.logoImageUrl
        val address = source.address
        val phoneNumber = source.phone

        return OrganizationHistoryInfo(
            id = id,
            name = name,
            currency = currency,
            address = address,
            phone = phoneNumber,
            logoImageUrl = imageUrl
        )
    }
}
