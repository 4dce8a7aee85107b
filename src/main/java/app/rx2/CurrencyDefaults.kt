/*
 * Builds the shared CurrencyInfo once, on first access, from string resources. The cents-count
 * string must hold an integer, or toInt throws NumberFormatException.
 */
package app.rx2

import com.redmadrobot.evnovel.App
import com.redmadrobot.plazius.model.app.CurrencyInfo
import ru.platius.mobile.R

val currency: CurrencyInfo by lazy {
    val name = App.context.getString(R.string.app_currency)
    val shortName = App.context.getString(R.string.app_currency_short)
    val symbol = App.context.getString(R.string.app_currency_symbol)
    val centsCount: Int = App.context.getString(R.string.app_cents_count).toInt()

    CurrencyInfo(
            currencyName = name,
            shortName = shortName,
            symbol = symbol,
            centsCount = centsCount
    )
}
