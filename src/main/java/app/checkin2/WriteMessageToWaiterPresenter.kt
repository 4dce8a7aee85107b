/*
 * Sends a waiter message for the order given at construction. The message goes to createCheckIn on
 * the IO scheduler, and on success the view is closed on the main thread.
 */
package app.checkin2

import app.checkin.CheckInWaiterInteractor
import app.checkout3.CloseableView
import app.di.AppComponentProvider
import logging.Logger
import app.rx2.completableIoToMain
import javax.inject.Inject
import mvp.BasePresenter

class WriteMessageToWaiterPresenter(
    val orderId: String
) : BasePresenter<CloseableView>() {

    companion object {}

    @Inject
    lateinit var callWaiterUseCase: CheckInWaiterInteractor

    init {
        AppComponentProvider.get().getOrderComponent().inject(this)
    }

    fun sendWaiterMessage(message: String) {
        safeSubscribe {
            callWaiterUseCase
                .createCheckIn(orderId, message)
                .completableIoToMain()
                .subscribe(
                    { viewState.close() },
                    { e -> Logger.tag("WriteMessageToWaiterPresenter").d(e) }
                )
        }
    }
}
