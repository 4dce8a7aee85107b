/*
 * Holds a currency name, an optional short name and symbol, and centsCount.
 */
package ru.evnovel.guestapp.model.db

data class DBCurrencyInfo(
    var currencyName: String,
    var shortName: String?,
    var symbol: String?,
    var centsCount: Int
)
