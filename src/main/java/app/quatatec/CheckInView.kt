/*
 * Display contract for a check-in screen: name, address, distance, info and messages, plus showing
 * the preorder menu and enabling the check-in action.
 */
package app.quatatec

import com.arellomobile.mvp.MvpView
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo

interface CheckInView : MvpView {

    fun showName(name: String)

    fun showAddress(address: String)

    fun showPreorderMenu(guid: String)

    fun setCheckInEnabled(isEnabled: Boolean)

    fun showDistance(distance: Double)

    fun showInfo(info: OrganizationCheckInInfo)

    fun showMessage(message: String)
}
