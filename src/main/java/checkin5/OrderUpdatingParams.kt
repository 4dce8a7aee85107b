/*
 * Serializable holder of an order id, a nullable visit id, two flags and organization check-in
 * info.
 */
package checkin5

import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import java.io.Serializable

data class OrderUpdatingParams(
    val orderId: String,
    val visitId: String?,
    val isFromSplash: Boolean,
    val isSubOrder: Boolean,
    val organizationCheckInInfo: OrganizationCheckInInfo
) : Serializable
