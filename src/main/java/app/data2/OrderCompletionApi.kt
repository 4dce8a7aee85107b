package app.data2

import io.reactivex.Completable

/**
 * Completes an order with optional user feedback.
 */
interface OrderCompletionApi {

    /**
     * Завершить заказ.
     * @param orderId id заказа для завершения.
     * @param feedback комментарий пользователя.
     * @param tryAgainFirst признак повторной попытки.
     */
    fun completeOrder(orderId: String, feedback: String? = null, tryAgainFirst: Boolean? = null): Completable
}
