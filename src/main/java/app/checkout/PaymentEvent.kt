/*
 * Sealed events: a stateless dismiss, two message-carrying error variants, and a switch to the
 * result screen with its data.
 */
package app.checkout

sealed class PaymentEvent {
  object DismissEvent : PaymentEvent()

  data class ShowError(val message: String) : PaymentEvent()

  data class ShowErrorDialog(val errorMessage: String) : PaymentEvent()

  data class SwitchToPaymentResultScreen(val data: PaymentResultData) : PaymentEvent()
}
