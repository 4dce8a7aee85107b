/*
 * Declares a single-method callback that receives an OrganizationCheckInInfo.
 */
package app.checkin5

import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo

fun interface  CheckInInfoConsumer {
    fun onCheckInInfo(info: OrganizationCheckInInfo)
}
