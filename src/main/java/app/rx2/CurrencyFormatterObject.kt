/*
 * Delegates to the package's format and formatWithSymbol. The overloads without a ResourceManager
 * give only the number, and those with one add the currency's sign.
 */
package app.rx2

import app.resources2.ResourceManager
import com.redmadrobot.plazius.model.app.CurrencyInfo

/**
 * `CurrencyFormatter.format(...)`: the money formatting of CurrencyFormatter.kt called through an
 * object.
 */
object CurrencyFormatter {

    /** Minor units to text, e.g. 12345 kopecks as "123,45". */
    fun format(amount: Int, currency: CurrencyInfo): String = app.rx2.format(amount, currency)

    /** The same, followed by the currency's symbol. */
    fun format(amount: Int, currency: CurrencyInfo, resourceManager: ResourceManager): String =
            formatWithSymbol(amount, currency, resourceManager)

    /**
     * Gives the same result as the three-argument format.
     */
    fun formatMoney(amount: Int, currency: CurrencyInfo, resourceManager: ResourceManager): String =
            formatWithSymbol(amount, currency, resourceManager)
}

/**
 * Extension form of format: 12345.formatMoney(currency) equals format(12345, currency).
 */
fun Int.formatMoney(currency: CurrencyInfo): String = format(this, currency)

fun formatWithCurrency(amount: Int, currency: CurrencyInfo): String = format(amount, currency)
