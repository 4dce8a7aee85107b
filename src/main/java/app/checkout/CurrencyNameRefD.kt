/*
 * Calls getCurrencyByName on the stored receiver, cast to CheckUseCase on every invocation, with
 * the name and CurrencyInfo passed unchanged.
 */
package app.checkout

import com.redmadrobot.plazius.model.app.CurrencyInfo

private class CurrencyNameRefD(receiver: Any) : (String?, CurrencyInfo) -> CurrencyInfo {
    private val receiver: Any? = receiver

    override fun invoke(p1: String?, p2: CurrencyInfo): CurrencyInfo = (receiver as CheckUseCase).getCurrencyByName(p1, p2)
}
