package app.history5

import com.redmadrobot.plazius.model.app.hisotry.PreOrderInfo

/**
 * Row shown when the history entry has pre-order details.
 */
class PreOrderItem(
    val preOrder: PreOrderInfo
) : HistoryInfoItem()
