/*
 * Shows the promocode button only when the feature is enabled and the order is not yet completed.
 */
package app.order

import com.redmadrobot.plazius.model.app.OrderElements
import com.redmadrobot.evnovel.model.app_logic.order.isCompleted
import com.redmadrobot.evnovel.model.app_logic.order.order_state.PromocodeButtonState

fun createPromocodeButtonState(
    orderElements: OrderElements,
    isPromocodeFeatureEnabled: Boolean
): PromocodeButtonState {
    val isOrderPromocodeSupported = !orderElements.paymentData.order.isCompleted()

    val promocodeButtonVisible =
        isOrderPromocodeSupported && isPromocodeFeatureEnabled
    return PromocodeButtonState(promocodeButtonVisible)
}
