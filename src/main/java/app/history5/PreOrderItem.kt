/*
 * History row that wraps an order's pre-order details as a HistoryInfoItem subtype.
 */
package app.history5

import com.redmadrobot.evnovel.model.app.hisotry.PreOrderInfo

class PreOrderItem(
    val preOrder: PreOrderInfo
) : HistoryInfoItem()
