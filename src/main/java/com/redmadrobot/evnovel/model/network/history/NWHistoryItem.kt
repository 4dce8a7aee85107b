/*
 * Describes one history entry read from JSON. The type field classifies the entry, and date,
 * organization, order, rank and sum hold its details. Every field is nullable and defaults to
 * null, so a key the payload leaves out reads as null.
 */
package com.redmadrobot.evnovel.model.network.history

import com.redmadrobot.evnovel.model.enum_to_splitt.history.HistoryType
import com.redmadrobot.evnovel.model.network.NWOrganizationHistoryInfo

import com.google.gson.annotations.SerializedName

import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

data class NWHistoryItem(
    @SerializedName("type")
    val type: HistoryType? = null,
    @SerializedName("date")
    val date: EvnovelDateTime? = null,
    @SerializedName("organization")
    val organization: NWOrganizationHistoryInfo? = null,
    @SerializedName("order")
    val order: NWOrderHistoryInfo? = null,
    @SerializedName("rank")
    val rank: NWRankHistoryInfo? = null,
    @SerializedName("sum")
    val sum: Int? = null
)
