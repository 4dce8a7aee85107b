/*
 * Passes the tag text straight to OrderCancelApi.cancelOrder and returns that Completable
 * unchanged, with no validation, threading or error mapping of its own.
 */
package app.nfc

import app.data2.OrderCancelApi
import io.reactivex.Completable

/**
 * Sends the text read from a terminal's NFC tag to the backend (POST v3/order/nfctag), so that
 * the terminal's order is paid from the app; the result only completes or fails.
 */
class SendPosNfcTagUseCase(private val repository: OrderCancelApi) {

    fun execute(textData: String): Completable = repository.cancelOrder(textData)
}
