/*
 * Describes one day's opening hours as decoded by Gson: a day number, a from/to time range, and
 * flags for special cases.
 */
package com.redmadrobot.evnovel.model.network

import com.redmadrobot.evnovel.model.common.EvnovelTime
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a missing JSON key leaves it null rather than false or zero.
 */
data class NWOpeningHours(
    @SerializedName("dayOfWeek")
    val dayOfWeek: Int? = null,
    @SerializedName("from")
    val from: EvnovelTime? = null,
    @SerializedName("to")
    val to: EvnovelTime? = null,
    @SerializedName("allDay")
    val allDay: Boolean? = null,
    @SerializedName("closed")
    val closed: Boolean? = null,
    @SerializedName("byAgreement")
    val byAgreement: Boolean? = null,
    @SerializedName("untilLastVisitor")
    val untilLastVisitor: Boolean? = null,
)
