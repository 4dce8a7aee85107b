/*
 * Function object that resolves CurrencyInfo by delegating the possibly null code to the held
 * PaymentResultUseCase.
 */
package app.checkout

import com.redmadrobot.plazius.model.app.CurrencyInfo

class CurrencyNameResolverTwo(private val receiver: PaymentResultUseCase) : (String?) -> CurrencyInfo {
  override fun invoke(currencyCode: String?): CurrencyInfo {
    return receiver.getCurrencyByName(currencyCode)
  }
}
