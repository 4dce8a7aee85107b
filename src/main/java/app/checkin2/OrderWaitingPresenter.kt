/*
 * Drives the order-waiting screen. When the view first attaches, it checks in with the given
 * params, and swipe-to-refresh repeats the check-in after a refresh. Each success becomes a
 * navigation to the split order, order or check screen. Each failure becomes a snackbar or one of
 * two dialogs. Leaving, by back press or a direct call, logs events and waits for the visit cancel
 * before tearing down.
 */
package app.checkin2

import app.checkout3.TableOrderView
import app.di.AppComponentProvider
import checkin5.OrderWaitingParams
import javax.inject.Inject
import mvp.BasePresenter
import app.rx2.singleIoToMain
import app.rx2.subscribeEitherSingle
import checkin2.OrderWaitingError
import checkin2.OrderWaitingNavigation
import checkin2.OrderWaitingUseCase

class OrderWaitingPresenter(private val params: OrderWaitingParams) : BasePresenter<TableOrderView>() {

    @Inject
    lateinit var orderWaitingUseCase: OrderWaitingUseCase

    init {
        AppComponentProvider.get().getOrderComponent().inject(this)
    }

    private fun startOrderWaiting() {
        safeSubscribe {
            orderWaitingUseCase.checkInWithParams(params)
                .singleIoToMain()
                .subscribeEitherSingle(
                    ::processAction,
                    ::processError
                )
        }
    }

    /**
     * Logs the tap-to-submit exit event before waiting. Once the cancel completes, it disposes the
     * subscriptions, releases the order component and closes the view, in that order.
     */
    fun loadOrderWaiting() {
        orderWaitingUseCase.trackTapToSubmitExit(params.organizationCheckInInfo)
        safeSubscribe {
            orderWaitingUseCase.awaitVisitCancel()
                .singleIoToMain()
                .subscribeEitherSingle(
                    {
                        dispose()
                        AppComponentProvider.get().releaseOrderComponent()
                        viewState.close()
                    },
                    ::processError
                )
        }
    }

    /**
     * The refresh indicator is shown on subscribe and hidden on success, on error or when the
     * subscription is disposed.
     */
    fun onSwipeRefresh() {
        safeSubscribe {
            orderWaitingUseCase.refreshAndCheckIn(params)
                .singleIoToMain()
                .doOnSubscribe { viewState.toggleSwipeRefresh(true) }
                .doFinally { viewState.toggleSwipeRefresh(false) }
                .subscribeEitherSingle(
                    ::processAction,
                    ::processError
                )
        }
    }

    private fun processAction(action: OrderWaitingNavigation) {
        when (action) {
            is OrderWaitingNavigation.SplitOrder -> viewState.switchToSplitOrderScreen(action.value)
            is OrderWaitingNavigation.OrderScreen -> viewState.switchToOrderScreen(action.value)
            is OrderWaitingNavigation.CheckIn -> viewState.switchToCheckScreen(action.value)
        }
    }

    private fun processError(action: OrderWaitingError) {
        when(action) {
            is OrderWaitingError.Common -> viewState.showErrorSnack(action.value)
            is OrderWaitingError.Dialog -> viewState.showErrorDialog(action.value)
            is OrderWaitingError.TableDialog -> viewState.showErrorTableDialog(action.value)
        }
    }

    /**
     * Logs the close event first and then, through loadOrderWaiting, the tap-to-submit exit event,
     * so one back press records two events.
     */
    fun onBackPressed() {
        orderWaitingUseCase.trackWaitingScreenClose(params.organizationCheckInInfo)
        loadOrderWaiting()
    }

    override fun onFirstViewAttach() {
        startOrderWaiting()
    }

}
