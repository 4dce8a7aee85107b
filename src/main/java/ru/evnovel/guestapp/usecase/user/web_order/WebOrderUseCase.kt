/*
 * Contract for one web-order flow. initWebOrder and loadPaymentData return Rx Singles carrying the
 * start and finish states. The other hooks let a caller time the menu-opening and payment steps,
 * report their failures and send analytics. webOrderSection tells which section an implementation
 * serves.
 */
package ru.evnovel.guestapp.usecase.user.web_order

import com.redmadrobot.evnovel.model.analytics.AnalyticEvent
import com.redmadrobot.plazius.model.app.CurrencyInfo
import io.reactivex.Single

interface WebOrderUseCase {

    val webOrderSection: WebOrderSection

    fun initWebOrder(organizationId: String): Single<InitWebOrderState>

    fun loadPaymentData(
        organizationId: String,
        tableNumber: String,
        currencyInfo: CurrencyInfo,
    ): Single<FinishWebOrderState>

    fun logExitWebOrderScreen(organizationId: String)

    fun startPaymentTracker(organizationId: String)

    fun finishOpenMenuTracker(organizationId: String)

    fun onLoadPaymentDataError(organizationId: String, error: Throwable)

    fun stopWithErrorPaymentTracker(organizationId: String, actionError: Throwable)

    fun stopWithErrorOpenMenuTracker(organizationId: String, actionError: Throwable)

    fun logFinalError(error: Throwable, organizationId: String)

    fun sendWebAnalyticsEvent(event: AnalyticEvent)
}
