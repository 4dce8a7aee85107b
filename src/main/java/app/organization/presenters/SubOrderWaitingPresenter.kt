/*
 * Drives the sub-order waiting screen for the SubOrderParams it was built with. On first attach it
 * asks SplitOrderUseCase to pay for the sub-order and routes the resulting effect either to a
 * detailed error dialog or to the payment screen. waitForSubOrder separately asks the same use
 * case for a payment navigation and switches to the ordering or split screen.
 */
package app.organization.presenters

import app.di.AppComponentProvider
import app.rx2.singleIoToMain
import javax.inject.Inject
import mvp.BasePresenter
import app.order.params.SubOrderParams
import app.resources2.ResourceManager
import app.invite.PaymentNavigation as PaymentAction
import app.invite.SplitOrderUseCase
import app.invite.ViewEffect as SubOrderRetrievingAction
import app.viewstate.SplitScreenView

class SubOrderWaitingPresenter(private val params: SubOrderParams) : BasePresenter<SplitScreenView>() {

    @Inject
    lateinit var subOrderWaitingUseCase: SplitOrderUseCase

    @Inject
    lateinit var resourceManager: ResourceManager

    /**
     * Fields are injected in the constructor, before onFirstViewAttach starts retrieval through
     * them.
     */
    init {
        AppComponentProvider.get().getSplitOrderComponent().inject(this)
    }

    private fun handleStartSubOrderRetrievingAction(action: SubOrderRetrievingAction) {
        when (action) {
            is SubOrderRetrievingAction.ShowErrorDialog -> viewState.showDetailedError(action.message, action.subOrderId)
            is SubOrderRetrievingAction.SwitchToPaymentScreen -> viewState.switchToPaymentScreen(action.params)
        }
    }

    private fun handlePaymentAction(action: PaymentAction) {
        when (action) {
            is PaymentAction.ToOrderScreen -> viewState.switchToOrderingScreen(action.params)
            is PaymentAction.ToSplitOrder -> viewState.switchToSplitScreen(action.params)
        }
    }

    private fun retrieveSubOrder() {
        safeSubscribe {
            subOrderWaitingUseCase.payForSubOrder(params)
                .singleIoToMain()
                .subscribe { action: SubOrderRetrievingAction ->
                    handleStartSubOrderRetrievingAction(action)
                }
        }
    }

    /**
     * Runs synchronously on the caller's thread with no subscription; a null subOrderId is passed
     * to buildPaymentRequest unchanged.
     */
    fun waitForSubOrder(subOrderId: String?) {
        handlePaymentAction(subOrderWaitingUseCase.buildPaymentRequest(subOrderId, params))
    }

    override fun onFirstViewAttach() {
        retrieveSubOrder()
    }
}
