/*
 * Builds TipsInfo from the network tip limits. Each variant is converted on its own, and a variant
 * whose conversion throws ConvertException is logged and dropped rather than failing the whole
 * result.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.plazius.model.app.TipsInfo
import com.redmadrobot.evnovel.model.network.NWTipsLimits
import ru.evnovel.guestapp.exception.XException
import logging.Logger

object TipsLimitsConverter {
    private const val TAG = "TipsLimitsConverter"

    fun fromNetwork(source: NWTipsLimits) = with(source) {
        // Only the first three variants that convert successfully are kept.
        val tipsVariants = getOrDie(variants, "variants").mapNotNull {
            try {
                TipsVariantConverter.fromNetwork(it)
            } catch (e: XException.ConvertException) {
                Logger.tag(TAG).d(e)
                null
            }
        }.take(3)
        // defaultVariantIndex is capped at the last kept index: 5 with three variants becomes 2,
        // and with no variants the cap is -1.
        val defaultTipsVariantIndex = getOrDie(defaultVariantIndex, "defaultVariantIndex")
        val maxLimit = getOrDie(maxLimit, "maxLimit")
        val minLimit = getOrDie(minLimit, "minLimit")
        TipsInfo(
            variants = tipsVariants,
            defaultVariantIndex = defaultTipsVariantIndex.coerceAtMost(tipsVariants.size - 1),
            maxLimit = maxLimit,
            minLimit = minLimit
        )
    }
}
