/*
 * Declares the callbacks a presenter uses to list the check-in types and to open the matching
 * check-in screen or the order-waiting screen.
 */
package app.checkout3

import app.checkin4.CheckInTableData2
import checkin5.OrderWaitingParams
import com.arellomobile.mvp.MvpView
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo

interface CheckInTypeView : MvpView {

    fun showCheckInTypes(data: CheckInTableData2)

    fun showRpkCheckInScreen(info: OrganizationCheckInInfo)

    fun showTalvoVioCheckInScreen(info: OrganizationCheckInInfo)

    fun showOrderWaitingScreen(params: OrderWaitingParams)

}
