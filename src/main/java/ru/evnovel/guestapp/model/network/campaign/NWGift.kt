/*
 * Gson-mapped gift received over the network, with its settings id, name, description, full and
 * small image URLs, expiration date and bonus amount. Every field is nullable, and as a plain
 * class two gifts compare by identity.
 */
package ru.evnovel.guestapp.model.network.campaign

import com.google.gson.annotations.SerializedName
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

class NWGift(
    @SerializedName("id") val id: Long?,
    @SerializedName("settingsId") val settingsId: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("imageUrl") val imageUrl: String?,
    @SerializedName("smallImageUrl") val smallImageUrl: String?,
    @SerializedName("expirationDate") val expirationDate: EvnovelDateTime?,
    @SerializedName("bonusAmount") val bonusAmount: Int?
)
