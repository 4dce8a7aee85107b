package app.rx2

import app.resources2.ResourceManager
import com.redmadrobot.plazius.model.app.CurrencyInfo

/** Minor units as money text with the currency's symbol (formatWithSymbol), e.g. for the order sums. */
fun Int.toRoublesString(currency: CurrencyInfo, resourceManager: ResourceManager): String =
    formatWithSymbol(this, currency, resourceManager)
