/*
 * Bundles the inputs for opening a check: organization, order type, check-in data and order
 * elements, with both flags defaulting to false and the check-in type to RPK.
 */
package app.checkout2

import com.redmadrobot.plazius.model.app.OrderElements
import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import com.redmadrobot.evnovel.model.app_logic.order.CheckInData
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import java.io.Serializable

/**
 * Java serialization of an instance succeeds only if OrderType, CheckInType, CheckInData and
 * OrderElements are serializable as well.
 */
data class CheckParams(
    val isFromCheckIn: Boolean = false,
    val shouldOpenMainAfter: Boolean = false,
    val orderType: OrderType,
    val checkInType: CheckInType = CheckInType.RPK,
    val organizationId: String,
    val checkInData: CheckInData,
    val orderElements: OrderElements
) : Serializable
