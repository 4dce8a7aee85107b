package ru.evnovel.guestapp.usecase.user.payment.google_pay

import com.redmadrobot.plazius.model.app.CurrencyInfo

/**
 * Форматирует сумму для Google Pay
 */
internal fun Int.asGPayMoney(currency: CurrencyInfo): String {
    return formatAmountForGPay(this, currency)
}

/**
 * Форматирует сумму в строку
 */
private fun formatAmountForGPay(price: Int, currencyInfo: CurrencyInfo): String {
    // Число копеек в одной единице валюты, например у рублей это 100
    val divider = currencyInfo.centsCount

    // Integer division into whole units and remainder, e.g. 12345 with divider 100 gives 123 and
    // 45, so "123.45"; a zero divider throws.
    val cents = price / divider
    val translation = price % divider

    // Pads a single-digit remainder to two digits, e.g. 1205 gives "12.05", not "12.5". Longer
    // remainders are not padded.
    val fraction =
        if (translation < 10 && translation >= 0)
            "0$translation"
        else
            "$translation"

    return "$cents.$fraction"
}
