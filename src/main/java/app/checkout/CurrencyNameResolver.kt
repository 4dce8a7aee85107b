/*
 * Wraps the use case's currency lookup as a function from a nullable currency code to
 * CurrencyInfo.
 */
package app.checkout

import com.redmadrobot.plazius.model.app.CurrencyInfo

class CurrencyNameResolver(private val receiver: PaymentResultUseCase) : (String?) -> CurrencyInfo {
  override fun invoke(currencyCode: String?): CurrencyInfo {
    return receiver.getCurrencyByName(currencyCode)
  }
}
