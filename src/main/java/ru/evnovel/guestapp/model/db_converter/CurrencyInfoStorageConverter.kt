/*
 * Copies currency details between the app model and its database row type in both directions. The
 * name, short name, symbol and cents count pass through unchanged.
 */
package ru.evnovel.guestapp.model.db_converter

import com.redmadrobot.plazius.model.app.CurrencyInfo

import ru.evnovel.guestapp.model.db.DBCurrencyInfo

object CurrencyInfoStorageConverter {
    fun fromDatabase(source: DBCurrencyInfo): CurrencyInfo {
        return CurrencyInfo(
            currencyName = source.currencyName,
            shortName = source.shortName,
            symbol = source.symbol,
            centsCount = source.centsCount
        )
    }

    /**
     * This is the exact inverse of fromDatabase, so a round trip gives back equal field values.
     */
    fun toDatabase(source: CurrencyInfo): DBCurrencyInfo {
        return DBCurrencyInfo(
            currencyName = source.currencyName,
            shortName = source.shortName,
            symbol = source.symbol,
            centsCount = source.centsCount
        )
    }
}
