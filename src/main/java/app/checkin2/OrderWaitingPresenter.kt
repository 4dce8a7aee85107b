package app.checkin2

import app.checkout3.TableOrderView
import app.di.AppComponentProvider
import checkin5.OrderWaitingParams
import javax.inject.Inject
import mvp.BasePresenter
import app.rx2.singleIoToMain
import app.rx2.subscribeEitherSingle
import orderwaiting.OrderWaitingAction
import orderwaiting.OrderWaitingErrorAction
import checkin2.OrderWaitingUseCase

class OrderWaitingPresenter(private val params: OrderWaitingParams) : BasePresenter<TableOrderView>() {

    @Inject
    lateinit var orderWaitingUseCase: OrderWaitingUseCase

    init {
        AppComponentProvider.component().presenterComponent().inject(this)
    }

    /**
     * Started once, on first attach. Results go to processAction and failures to processError.
     */
    private fun startOrderWaiting() {
        safeSubscribe {
            subscribeEitherSingle(
                    orderWaitingUseCase.checkInWithParams(params)
                        .singleIoToMain(),
                    ::processAction,
                    ::processError
            )
        }
    }

    /**
     * Tracks the exit, then waits for the visit cancel. Only on success are subscriptions
     * disposed, the component reset and the screen closed.
     */
    fun loadOrderWaiting() {
        orderWaitingUseCase.trackTapToSubmitExit(params.organizationCheckInInfo)
        safeSubscribe {
            subscribeEitherSingle(
                    orderWaitingUseCase.awaitVisitCancel()
                        .singleIoToMain(),
                    {
                        // Reached only when awaitVisitCancel succeeds. Errors go to processError
                        // and leave the screen open.
                        dispose()
                        AppComponentProvider.component().resetComponent()
                        viewState.close()
                    },
                    ::processError
            )
        }
    }

    /**
     * The refresh indicator stays on from subscription until the stream ends in success, error or
     * disposal.
     */
    fun onSwipeRefresh() {
        safeSubscribe {
            subscribeEitherSingle(
                    orderWaitingUseCase.refreshAndCheckIn(params)
                        .singleIoToMain()
                        .doOnSubscribe { viewState.toggleSwipeRefresh(true) }
                        .doFinally { viewState.toggleSwipeRefresh(false) },
                    ::processAction,
                    ::processError
            )
        }
    }

    private fun processAction(action: OrderWaitingAction) {
        when (action) {
            is OrderWaitingAction.SwitchToSplitOrder -> viewState.switchToSplitOrderScreen(action.value)
            is OrderWaitingAction.SwitchToOrder -> viewState.switchToOrderScreen(action.value)
            is OrderWaitingAction.SwitchToCheck -> viewState.switchToCheckScreen(action.value)
        }
    }

    private fun processError(action: OrderWaitingErrorAction) {
        when(action) {
            is OrderWaitingErrorAction.ShowErrorSnack -> viewState.showErrorSnack(action.value)
            is OrderWaitingErrorAction.ShowErrorDialog -> viewState.showErrorDialog(action.value)
            is OrderWaitingErrorAction.ShowErrorTableDialog -> viewState.showErrorTableDialog(action.value)
        }
    }

    /**
     * Tracks the close, then takes the same path as loadOrderWaiting, so exit tracking fires as
     * well.
     */
    fun onBackPressed() {
        orderWaitingUseCase.trackWaitingScreenClose(params.organizationCheckInInfo)
        loadOrderWaiting()
    }

    override fun onFirstViewAttach() {
        startOrderWaiting()
    }

}
