/*
 * Callbacks for a check-in entry: one opens its details, the other acts on the check-in itself.
 */
package app.popup.binding

import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo

internal interface CheckInActionListener {
    fun onCheckInDetailsClicked(checkIn: OrganizationCheckInInfo)

    fun onCheckInClicked(checkIn: OrganizationCheckInInfo)
}
