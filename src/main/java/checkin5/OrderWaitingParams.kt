/*
 * Serializable holder of a non-null table number, a splash flag and the organization's check-in
 * info.
 */
package checkin5

import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.app.checkin.TableNumber
import java.io.Serializable

data class OrderWaitingParams(
    val tableNumber: TableNumber,
    val isFromSplash: Boolean,
    val organizationCheckInInfo: OrganizationCheckInInfo
) : Serializable
