/*
 * Serializable params like SplitOrderParams but with a nullable sub-order id instead of a visit
 * id, and no activation flag or source.
 */
package app.order.params

import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import java.io.Serializable

data class SubOrderParams(
    val orderId: String,
    val subOrderId: String?,
    val checkInType: CheckInType,
    val splitReturnParams: ReturnParams,
    val organizationCheckInInfo: OrganizationCheckInInfo
) : Serializable
