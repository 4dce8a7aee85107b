/*
 * ReturnParams case carrying payment context: check-in origin flag, whether to open main
 * afterwards, order and check-in types, and nullable order elements.
 */
package app.order.params

import com.redmadrobot.plazius.model.app.OrderElements
import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import com.redmadrobot.evnovel.model.app_logic.order.OrderType

data class Payment(
    val isFromCheckIn: Boolean,
    val shouldOpenMainAfter: Boolean,
    val orderType: OrderType,
    val checkInType: CheckInType,
    val orderElements: OrderElements?
): ReturnParams()
