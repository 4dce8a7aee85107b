/*
 * Calls a web-order presenter makes on its screen: loading, stub, content and error display, an
 * exit dialog, closing, and moves to the main or payment screen.
 */
package ru.evnovel.guestapp.presentation.view.weborder

import app.loading.LoadingView
import app.checkout2.CheckParams

import ru.evnovel.guestapp.model.web_order.WebOrderInitResult

interface WebOrderView: LoadingView {
    fun showStub()
    fun showContent(webOrderInitResult: WebOrderInitResult)

    fun showError(message: String)

    fun showErrorWithRetry(message: String)

    fun showErrorAndClose(message: String)

    fun showExitDialog()

    fun close()

    fun clearDataAndSwitchToMainScreen()

    fun switchToPaymentScreen(params: CheckParams)

    override fun showLoading()
    override fun hideLoading()
}
