/*
 * Converts currency details between network and app forms. Only currencyName is required when
 * reading.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.network.NWCurrencyInfo

internal object CurrencyInfoConverter {

    fun fromNetwork(source: NWCurrencyInfo): CurrencyInfo {
        return CurrencyInfo(
            currencyName = getOrDie(source.currencyName, "currencyName"),
            shortName = source.shortName,
            symbol = source.symbol,
            centsCount = source.centsCount ?: 1
        )
    }

    fun toNetwork(source: CurrencyInfo): NWCurrencyInfo {
        return NWCurrencyInfo(
            currencyName = source.currencyName,
            shortName = source.shortName,
            symbol = source.symbol,
            centsCount = source.centsCount,
        )
    }
}
