/*
 * Wraps an error-to-state function and passes each error to it unchanged.
 */
package app.checkout

import app.checkout.OrderState2 as OrderState

class ErrorResultMapper(private val errorMapper: (Throwable) -> OrderState) : (Throwable) -> OrderState {
    override fun invoke(error: Throwable): OrderState {
        return errorMapper(error)
    }
}
