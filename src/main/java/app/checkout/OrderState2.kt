/*
 * Sealed order states: an update with the order elements and device Google Pay availability, or
 * three message-only error variants told apart by type.
 */
package app.checkout

import com.redmadrobot.plazius.model.app.OrderElements

sealed class OrderState2 {
  data class UpdateOrderState(
    val orderElements: OrderElements,
    val isGooglePayAvailableOnDevice: Boolean
  ) : OrderState2()

  data class ShowError(val message: String) : OrderState2()
  data class ShowErrorAndExit(val message: String) : OrderState2()
  data class ShowErrorWithRetry(val message: String) : OrderState2()
}
