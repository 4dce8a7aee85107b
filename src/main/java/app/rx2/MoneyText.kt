package app.rx2

import app.resources2.ResourceManager
import com.redmadrobot.plazius.model.app.CurrencyInfo
import java.math.BigDecimal

/** Minor units as money text with the currency's symbol (formatWithSymbol), e.g. for the order sums. */
fun Int.toRoublesString(currency: CurrencyInfo, resourceManager: ResourceManager): String =
    formatWithSymbol(this, currency, resourceManager)

/** The amount of a money text that formatWithSymbol made, so that two sums compare by value and not as text. */
fun String.moneyAmount(): BigDecimal = filter { it.isDigit() || it == ',' }.replace(',', '.').toBigDecimal()
