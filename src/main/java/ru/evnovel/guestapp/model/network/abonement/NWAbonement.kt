/*
 * Gson-mapped abonement received over the network: name, description, icon, used and total item
 * counts, and an expiration date read as EvnovelDateTime. Any of these fields may be null.
 */
package ru.evnovel.guestapp.model.network.abonement

import com.google.gson.annotations.SerializedName
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

class NWAbonement(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("iconImageUrl") val iconImageUrl: String?,
    @SerializedName("usedItemsCount") val usedItemsCount: Int?,
    @SerializedName("itemsCount") val itemsCount: Int?,
    @SerializedName("expirationDate") val expirationDate: EvnovelDateTime?
)
