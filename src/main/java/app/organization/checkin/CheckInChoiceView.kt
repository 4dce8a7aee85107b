/*
 * Declares the callbacks a presenter uses to open one of five check-in screens, each given the
 * organization's OrganizationCheckInInfo.
 */
package app.organization.checkin

import com.arellomobile.mvp.MvpView
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo

interface CheckInChoiceView : MvpView {

    fun showQrCheckIn(info: OrganizationCheckInInfo)

    fun showChequeCheckIn(info: OrganizationCheckInInfo)

    fun showGiftCheckIn(info: OrganizationCheckInInfo)

    fun showTableCheckIn(info: OrganizationCheckInInfo)

    fun showPhoneCheckIn(info: OrganizationCheckInInfo)

}
