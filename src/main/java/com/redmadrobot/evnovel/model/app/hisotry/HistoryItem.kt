/*
 * Serializable history entry with a type, date and organization, plus optional order, rank and sum
 * that all default to null.
 */
package com.redmadrobot.evnovel.model.app.hisotry

import com.redmadrobot.evnovel.model.enum_to_splitt.history.HistoryType
import java.io.Serializable

import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

data class HistoryItem(
    val type: HistoryType,
    val date: EvnovelDateTime,
    val organization: OrganizationHistoryInfo,
    val orderMainInfo: OrderHistoryInfo? = null,
    val rank: RankHistoryInfo? = null,
    val sum: Int? = null
) : Serializable {

    /**
     * Two items are equal only when they share the runtime class and all six properties are equal,
     * checked in declaration order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HistoryItem

        if (type != other.type) return false
        if (date != other.date) return false
        if (organization != other.organization) return false
        if (orderMainInfo != other.orderMainInfo) return false
        if (rank != other.rank) return false
        if (sum != other.sum) return false

        return true
    }

    /**
     * Folds the six property hashes with multiplier 31 and uses 0 for each null, so items equal
     * under equals always hash equally.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + organization.hashCode()
        result = 31 * result + (orderMainInfo?.hashCode() ?: 0)
        result = 31 * result + (rank?.hashCode() ?: 0)
        // A non-null sum adds its own value, so sum 5 adds 5 to the running result after it is
        // multiplied by 31.
        result = 31 * result + (sum ?: 0)
        return result
    }
}
