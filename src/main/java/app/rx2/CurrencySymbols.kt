/*
 * Picks the text shown as a currency's sign from the currency's own fields and two app string
 * resources.
 */
package app.rx2

import app.resources2.ResourceManager
import com.redmadrobot.plazius.model.app.CurrencyInfo
import ru.platius.mobile.R

/**
 * The sign to print after an amount: the currency's own symbol, the app's sign for roubles, or
 * else the currency's short or full name.
 */
object CurrencySymbols {

    /**
     * A non-blank symbol wins first. Otherwise a currencyName equal to app_currency gets
     * app_currency_symbol. Otherwise a non-blank shortName is used, and failing that currencyName.
     * A foreign currency with a null symbol and shortName "" ends at currencyName.
     */
    fun getCurrencySymbol(currency: CurrencyInfo, resourceManager: ResourceManager): String =
            currency.symbol?.takeIf { it.isNotBlank() }
                    ?: if (currency.currencyName == resourceManager.getString(R.string.app_currency)) {
                        resourceManager.getString(R.string.app_currency_symbol)
                    } else {
                        currency.shortName?.takeIf { it.isNotBlank() } ?: currency.currencyName
                    }
}
