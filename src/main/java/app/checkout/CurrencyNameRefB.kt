/*
 * Holds a receiver; every call casts it to CheckUseCase and hands the name and CurrencyInfo to
 * getCurrencyByName.
 */
package app.checkout

import com.redmadrobot.plazius.model.app.CurrencyInfo

private class CurrencyNameRefB(receiver: Any) : (String?, CurrencyInfo) -> CurrencyInfo {
    private val receiver: Any? = receiver

    override fun invoke(p1: String?, p2: CurrencyInfo): CurrencyInfo = (receiver as CheckUseCase).getCurrencyByName(p1, p2)
}
