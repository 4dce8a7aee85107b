package app.data2

import io.reactivex.Completable

/**
 * Sends the text of a terminal's NFC tag (PosNfcRepository posts it to v3/order/nfctag); the
 * result only completes or fails.
 */
interface OrderCancelApi {
    fun cancelOrder(orderId: String): Completable
}
