/*
 * Declares the callbacks a presenter uses to show RPK check-in data, ask the view to refresh it,
 * and open the next entry screen.
 */
package app.checkout3

import app.checkin4.CheckInRpkData
import com.arellomobile.mvp.MvpView
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo

interface RpkCheckInView : MvpView {

    fun showData(data: CheckInRpkData)

    fun notifyToRefreshRpk()

    fun showEnterTalvoVioScreen(info: OrganizationCheckInInfo)

}
