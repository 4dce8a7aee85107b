/*
 * Callbacks that a check-in presenter drives to show one organization, a list of them, or a
 * check-in's success, failure or history.
 */
package checkin4

import com.arellomobile.mvp.MvpView
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo

interface CheckInView : MvpView {
    fun showOrganization(info: OrganizationCheckInInfo)
    fun showCheckInSuccess(info: OrganizationCheckInInfo)
    fun showOrganizations(organizations: List<OrganizationCheckInInfo>)
    fun showCheckInHistory(info: OrganizationCheckInInfo)
    fun showCheckInFailure(info: OrganizationCheckInInfo)
}
