package ru.evnovel.guestapp.model.network.abonement

import d7.c_2
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

/**
 * All fields are nullable, so usedItemsCount and itemsCount may be absent independently; callers
 * must handle either missing before comparing usage against the total.
 */
class NWAbonement(
    @c_2("id") val id: String?,
    @c_2("name") val name: String?,
    @c_2("description") val description: String?,
    @c_2("iconImageUrl") val iconImageUrl: String?,
    @c_2("usedItemsCount") val usedItemsCount: Int?,
    @c_2("itemsCount") val itemsCount: Int?,
    @c_2("expirationDate") val expirationDate: EvnovelDateTime?
)
