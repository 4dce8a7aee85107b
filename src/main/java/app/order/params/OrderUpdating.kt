/*
 * ReturnParams case carrying the check-in type, order id, organization check-in info, and whether
 * the flow began at splash.
 */
package app.order.params

import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo

data class OrderUpdating(
    val checkInType: CheckInType,
    val isFromSplash: Boolean,
    val orderId: String,
    val organizationCheckInInfo: OrganizationCheckInInfo
) : ReturnParams()
