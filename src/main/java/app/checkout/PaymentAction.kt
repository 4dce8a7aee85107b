/*
 * Sealed payment actions: one picks a payment method, one swaps card data, and two stateless
 * singletons close or dismiss.
 */
package app.checkout

import com.redmadrobot.evnovel.model.app.PaymentMethod
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentTypeData

sealed class PaymentAction {
  data class UpdatePaymentMethod(val paymentMethod: PaymentMethod) : PaymentAction()

  /**
   * Holds both the previous and the replacement PaymentTypeData in one action.
   */
  data class ChangePaymentCard(
      val oldPaymentTypeData: PaymentTypeData,
      val newPaymentTypeData: PaymentTypeData
  ) : PaymentAction()

  /**
   * Close and dismiss are distinct objects, so a when branch matches each one separately.
   */
  object ClosePaymentAction : PaymentAction()
  object DismissPaymentAction : PaymentAction()
}
