/*
 * Sets an order's canceled flag, which only completes or fails, and fetches that order's info.
 */
package app.data2

import com.redmadrobot.plazius.model.app.OrderInfo
import io.reactivex.Completable
import io.reactivex.Single

interface OrderStatusApi {
    fun setOrderStatus(orderId: String, canceled: Boolean): Completable
    fun getOrderInfo2(orderId: String): Single<OrderInfo>
}
