/*
 * Declares what a presenter can ask of the check-in table screen: fill it from CheckInTableData,
 * open one of two organization check-in screens, or open the order-waiting screen with its
 * parameters.
 */
package ru.evnovel.guestapp.presentation.view.checkin

import checkin5.OrderWaitingParams

import com.arellomobile.mvp.MvpView
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo

import ru.evnovel.guestapp.ui_data.checkin.CheckInTableData

interface CheckInTableView : MvpView {

    fun initViews(data: CheckInTableData)

    fun showTalvoVioCheckInScreen(organization: OrganizationCheckInInfo)

    fun showRpkCheckInScreen(organization: OrganizationCheckInInfo)

    fun showOrderWaitingScreen(params: OrderWaitingParams)

}
