/*
 * Function form of getCurrencyByName: the stored receiver is cast to CheckUseCase on each call,
 * and both arguments are passed through.
 */
package app.checkout

import com.redmadrobot.plazius.model.app.CurrencyInfo

private class CurrencyNameRefC(receiver: Any) : (String?, CurrencyInfo) -> CurrencyInfo {
    private val receiver: Any? = receiver

    override fun invoke(p1: String?, p2: CurrencyInfo): CurrencyInfo = (receiver as CheckUseCase).getCurrencyByName(p1, p2)
}
