package ru.evnovel.guestapp.model.network.campaign

import d7.c_2
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

/**
 * Every field is nullable, including id and bonusAmount, so a gift may arrive with no identifier
 * or amount and callers must check before use.
 */
class NWGift(
    @c_2("id") val id: Long?,
    @c_2("settingsId") val settingsId: String?,
    @c_2("name") val name: String?,
    @c_2("description") val description: String?,
    @c_2("imageUrl") val imageUrl: String?,
    @c_2("smallImageUrl") val smallImageUrl: String?,
    @c_2("expirationDate") val expirationDate: EvnovelDateTime?,
    @c_2("bonusAmount") val bonusAmount: Int?
)
