package app.data2

import io.reactivex.Completable

/**
 * Cancels an order by id; the result only completes or fails.
 */
interface OrderCancelApi {
    fun cancelOrder(orderId: String): Completable
}
