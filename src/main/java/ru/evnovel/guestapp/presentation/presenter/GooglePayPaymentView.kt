/*
 * Operations a Google Pay payment screen offers its presenter: launch a token request for an order
 * or tip payment, confirm a tip sum, or close with a result, an error or a cancel.
 */
package ru.evnovel.guestapp.presentation.presenter

import app.checkout.PaymentResultData
import com.arellomobile.mvp.MvpView
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.tasks.Task

interface GooglePayPaymentView : MvpView {

    fun requestTokenForOrderPayment(task: Task<PaymentData>)

    fun requestTokenForTipsPayment(task: Task<PaymentData>)

    fun showTipsConfirmationDialog(sumToPay: String)

    fun closeWithPaymentResult(paymentResult: PaymentResultData)

    fun closeWithError(errorText: String)

    fun closeWithCancel()
}
