/*
 * Wraps a receiver as a function; each call casts it to CheckUseCase and passes both arguments to
 * getCurrencyByName.
 */
package app.checkout

import com.redmadrobot.plazius.model.app.CurrencyInfo

private class CurrencyNameRefA(receiver: Any) : (String?, CurrencyInfo) -> CurrencyInfo {
    private val receiver: Any? = receiver

    override fun invoke(p1: String?, p2: CurrencyInfo): CurrencyInfo = (receiver as CheckUseCase).getCurrencyByName(p1, p2)
}
