package extensions

import app.resources2.ResourceManager
import app.rx2.CurrencySymbols
import com.redmadrobot.plazius.model.app.CurrencyInfo

/**
 * Used after a `when` over a sealed or enum type: turns the statement into an expression, so a
 * value without a branch stops the build.
 */
fun <T> T.requireHandled(): T = this

/** The currency's symbol as the app shows it (e.g. "₽"). */
fun CurrencyInfo.getCurrencySymbol(resourceManager: ResourceManager): String =
    CurrencySymbols.getCurrencySymbol(currency = this, resourceManager = resourceManager)
