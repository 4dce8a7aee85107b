/*
 * Declares the calls a check-in presenter makes on its screen. Four of them move the user to
 * another screen (check, login, check-in, split order), each with the parameters that screen
 * needs, and two report an error message, one of them with a retry option.
 */
package app.checkin.view2

import app.checkout2.CheckParams
import app.order.params.SplitOrderParams
import com.arellomobile.mvp.MvpView
import com.redmadrobot.evnovel.model.app.MilaLia
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.app.checkin.TableNumber

interface CheckInView : MvpView {

    fun switchToCheckScreen(checkParams: CheckParams)

    fun switchToLoginScreen()

    /**
     * milaLia is nullable, so implementations must handle a call without one.
     */
    fun switchToCheckInScreen(organization: OrganizationCheckInInfo, table: TableNumber?, milaLia: MilaLia?)

    fun showError(error: String)

    fun showErrorWithRetry(error: String)

    fun switchToSplitOrderScreen(splitOrderParams: SplitOrderParams)
}
