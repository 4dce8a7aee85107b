/*
 * Runs the Google Pay payment screen for both orders and tips. Each lifecycle or Google Pay
 * callback is handed to GooglePayPaymentUseCase. The use case returns a Single of
 * GooglePayPaymentAction, which runs on IO and is observed on main. One dispatcher then turns each
 * action into a single view command: request a token, show the tips confirmation, close with a
 * result, cancel or close with an error. Dependencies are injected from the order component in
 * init, so they are set before any callback runs.
 */
package ru.evnovel.guestapp.presentation.presenter.payment

import com.google.android.gms.common.api.Status
import com.redmadrobot.plazius.model.app.OrderPaymentResult
import com.redmadrobot.evnovel.model.app.loyalty.LoyaltyResult
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData

import javax.inject.Inject

import app.checkout.PaymentResultData
import app.checkout2.GPayPaymentParams
import app.di.AppComponentProvider
import app.resources2.ResourceManager
import app.rx2.singleIoToMain
import app.rx2.subscribeSingleLogged

import mvp.BasePresenter

import ru.evnovel.guestapp.presentation.presenter.GooglePayPaymentView
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayPaymentAction
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayPaymentUseCase

class GooglePayPaymentPresenter(
    val params: GPayPaymentParams
) : BasePresenter<GooglePayPaymentView>() {

    @Inject internal lateinit var useCase: GooglePayPaymentUseCase
    @Inject internal lateinit var resourceManager: ResourceManager

    init {
        // Field injection runs at construction, so useCase and resourceManager are set before
        // onFirstViewAttach or any response handler reads them.
        AppComponentProvider.get().getOrderComponent().inject(this)
    }

    private fun handleProcessPaymentAction(action: GooglePayPaymentAction) {
        // Only ReturnPaymentResult is unpacked and rebuilt here. Every other action forwards its
        // payload straight to the matching view command.
        when (action) {
            is GooglePayPaymentAction.ReturnPaymentResult -> {
                onGPayPaymentCompleted(action.paymentData, action.paymentResult, action.loyaltyResult)
            }
            GooglePayPaymentAction.CloseWithCancel -> {
                viewState.closeWithCancel()
            }
            is GooglePayPaymentAction.StartTipsPayment -> {
                viewState.requestTokenForTipsPayment(action.task)
            }
            is GooglePayPaymentAction.ShowTipsPaymentConfirmationDialog -> {
                viewState.showTipsConfirmationDialog(action.sumToPay)
            }
            is GooglePayPaymentAction.StartOrderPayment -> {
                viewState.requestTokenForOrderPayment(action.task)
            }
            is GooglePayPaymentAction.ShowPaymentErrorAndClose -> {
                viewState.closeWithError(action.errorMessage)
            }
        }
    }

    private fun onGPayPaymentCompleted(
        data: PaymentData,
        result: OrderPaymentResult,
        loyaltyResult: LoyaltyResult
    ) {
        // Bonuses and marketing campaign results come from the loyalty result, while the payment
        // data and order result pass through unchanged. This gives the view one object to close
        // with.
        val paymentResultData = PaymentResultData(
            data,
            loyaltyResult.bonuses,
            loyaltyResult.marketingCampaignsResult,
            result
        )

        viewState.closeWithPaymentResult(paymentResultData)
    }

    private fun onPaymentCancel(isForOrder: Boolean) {
        // The use case decides what follows a cancel, and its action reaches the dispatcher on the
        // main thread.
        safeSubscribe {
            useCase.onPaymentCancel(isForOrder)
                .singleIoToMain()
                .subscribeSingleLogged(this::handleProcessPaymentAction)
        }
    }

    fun onCancelResponse(isForOrder: Boolean) {
        this.onPaymentCancel(isForOrder)
    }

    fun onCancelTipsResponse() {
        // Tips cancellation reuses the cancel path with isForOrder set to false.
        this.onPaymentCancel(false)
    }

    fun onErrorResponse(isForOrder: Boolean, status: Status?) {
        safeSubscribe {
            useCase.onErrorResponse(isForOrder, status)
                .singleIoToMain()
                .subscribeSingleLogged(this::handleProcessPaymentAction)
        }
    }

    override fun onFirstViewAttach() {
        safeSubscribe {
            // The starting action comes from the Google Pay data and check context in params, and
            // whatever the use case returns goes through the dispatcher like every later step.
            useCase.initGooglePayPayment(params.googlePayData, params.checkContext)
                .singleIoToMain()
                .subscribeSingleLogged(this::handleProcessPaymentAction)
        }
    }

    fun onGooglePayFlowFinished() {
        // This notifies the use case only and produces no action for the view.
        useCase.onGooglePayFlowFinished()
    }

    fun onGooglePayFlowStarted() {
        // This notifies the use case only and produces no action for the view.
        useCase.onGooglePayFlowStarted()
    }

    fun onInvalidResponse(isForOrder: Boolean) {
        safeSubscribe {
            useCase.onInvalidResponse(isForOrder)
                .singleIoToMain()
                .subscribeSingleLogged(this::handleProcessPaymentAction)
        }
    }

    fun onSuccessResponse(isForOrder: Boolean, data: com.google.android.gms.wallet.PaymentData?) {
        safeSubscribe {
            // This data is the wallet PaymentData, written with its full name to keep it apart
            // from the app's PaymentData imported above. It may be null, and the use case receives
            // it as it is.
            useCase.processGooglePayResponse(isForOrder, data)
                .singleIoToMain()
                .subscribeSingleLogged(this::handleProcessPaymentAction)
        }
    }

    fun onTipsConfirmed() {
        safeSubscribe {
            // The tips payment continues through the use case, and its resulting action is
            // dispatched like the others.
            useCase.processGooglePayTips()
                .singleIoToMain()
                .subscribeSingleLogged(this::handleProcessPaymentAction)
        }
    }

    companion object {
        private const val TAG = "GooglePayPaymentPresenter"
    }
}
