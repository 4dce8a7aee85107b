/*
 * History row that wraps an order's delivery details as a HistoryInfoItem subtype.
 */
package app.history5

import com.redmadrobot.evnovel.model.app.hisotry.DeliveryOrderInfo

class DeliveryItem(
    val deliveryOrderInfo: DeliveryOrderInfo
) : HistoryInfoItem()
