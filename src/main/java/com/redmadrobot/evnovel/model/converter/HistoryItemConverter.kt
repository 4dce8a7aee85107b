/*
 * Converts one network history entry into the app model. Type, date and organization are required,
 * and a failure there ends the whole conversion. The order and rank sections are optional and fall
 * back to null when they fail to convert, so a damaged section never drops the entry itself.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.hisotry.HistoryItem
import com.redmadrobot.evnovel.model.app.hisotry.OrderHistoryInfo
import com.redmadrobot.evnovel.model.app.hisotry.RankHistoryInfo
import com.redmadrobot.evnovel.model.network.history.NWHistoryItem
import logging.Logger
import ru.evnovel.guestapp.exception.XException

object HistoryItemConverter {

    fun fromNetwork(source: NWHistoryItem): HistoryItem {
        val type = source.type.getOrDie("type")
        val date = source.date.getOrDie("date")
        val organization = source.organization.getOrDie("organization")

        // An absent order stays null, and a ConvertException while building it is logged and also
        // turns the order into null.
        val order = try {
            source.order?.run {
                // An order whose closed flag is missing counts as closed.
                OrderHistoryInfo(
                    id = id.getOrDie("order history guid"),
                    number = number,
                    orderType = orderType,
                    isClosed = isClosed ?: true
                )
            }
        } catch (ex: XException.ConvertException) {
            Logger.e(ex)
            null
        }
        val rank = try {
            source.rank?.let { RankHistoryInfo(it.index.getOrDie("rank index")) }
        } catch (ex: XException.ConvertException) {
            Logger.e(ex)
            null
        }
        val sum = source.sum

        return HistoryItem(
            type = type,
            date = date,
            organization = OrganizationHistoryInfoConverter.fromNetwork(organization),
            orderMainInfo = order,
            rank = rank,
            sum = sum
        )
    }
}
