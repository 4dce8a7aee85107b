/*
 * Requests order elements for the given check-in data from the payment API; the singleIoToMain
 * helper decides the scheduling.
 */
package app.checkout

import app.data2.PaymentApi
import app.rx2.singleIoToMain
import com.redmadrobot.plazius.model.app.OrderElements
import com.redmadrobot.evnovel.model.app_logic.order.CheckInData
import io.reactivex.Single

class OrderElementsLoader(
    private val orderRepository: PaymentApi
) {
    fun loadOrderElements(checkInData: CheckInData): Single<OrderElements> =
        orderRepository.getOrderElements(checkInData).singleIoToMain()
}
