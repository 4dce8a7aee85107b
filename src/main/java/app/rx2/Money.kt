package app.rx2

import app.resources2.ResourceManager
import com.redmadrobot.evnovel.model.app.CurrencyInfo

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

    fun formatMoney(amount: Int, currency: CurrencyInfo, resourceManager: ResourceManager): String =
            formatWithSymbol(amount, currency, resourceManager)
}

/**
 * The app's own currency (CurrencyDefaults.kt), under the names its callers use.
 */
object CurrencyDefaults {

    val defaultCurrency: CurrencyInfo
        get() = app.rx2.currency

    val default: CurrencyInfo
        @JvmName("defaultValue") get() = app.rx2.currency

    val currency: CurrencyInfo
        get() = app.rx2.currency

    fun defaults(): CurrencyInfo = app.rx2.currency

    fun defaultCurrency(): CurrencyInfo = app.rx2.currency

    fun currency(): CurrencyInfo = app.rx2.currency

    fun defaultFormat(): CurrencyInfo = app.rx2.currency

    fun numberFormat(): CurrencyInfo = app.rx2.currency

    fun get(): CurrencyInfo = app.rx2.currency

    fun getDefault(): CurrencyInfo = app.rx2.currency
}

fun defaultCurrency(): CurrencyInfo = currency

fun Int.formatMoney(currency: CurrencyInfo): String = format(this, currency)

fun formatWithCurrency(amount: Int, currency: CurrencyInfo): String = format(amount, currency)
