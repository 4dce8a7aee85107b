/*
 * Turns a pair of loaded order elements and a dialog flag into an update order state, after
 * logging the elements at debug level under the CheckUseCase tag.
 */
package app.checkout

import logging.Logger
import app.checkout.OrderState2 as OrderState
import com.redmadrobot.plazius.model.app.OrderElements

private object CheckResultMapper : (Pair<OrderElements, Boolean>) -> OrderState {
    override fun invoke(result: Pair<OrderElements, Boolean>): OrderState {
        val (orderElements, showDialog) = result
        Logger.tag("CheckUseCase").debug("Success reload with status $orderElements")
        return OrderState.UpdateOrderState(
            orderElements,
            showDialog
        )
    }
}
