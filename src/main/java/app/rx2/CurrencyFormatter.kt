package app.rx2

import app.resources2.ResourceManager
import com.redmadrobot.plazius.model.app.CurrencyInfo

/**
 * Splits an amount in minor units into whole and fractional parts. With centsCount 100, 123405
 * gives "1 234,05", and 123400 drops the fraction, giving "1 234".
 */
fun format(amount: Int, currency: CurrencyInfo): String {
    val decimalPartMinorUnits: Int = amount % currency.centsCount
    val integralPartMinorUnits: Int = amount / currency.centsCount

    val result = "${groupDigits(integralPartMinorUnits)}" +
            when (decimalPartMinorUnits) {
                in 1..9 -> ",0${decimalPartMinorUnits}"
                0 -> ""
                else -> ",${decimalPartMinorUnits}"
            }

    // Spaces become non-breaking spaces, so the grouped number stays on one line.
    return result.replaceSpacesWithNbsp()
}

fun formatWithSymbol(amount: Int, currency: CurrencyInfo, resourceManager: ResourceManager): String {
    return (format(amount, currency) + " ${currency.symbol(resourceManager)}").replaceSpacesWithNbsp()
}

private fun String.replaceSpacesWithNbsp(): String = this.replace(' ', '\u00a0')

private fun CurrencyInfo.symbol(resourceManager: ResourceManager): String {
    // A missing symbol becomes an empty string, which leaves a trailing non-breaking space.
    return CurrencySymbols.getCurrencySymbol(currency = this, resourceManager = resourceManager) ?: ""
}
