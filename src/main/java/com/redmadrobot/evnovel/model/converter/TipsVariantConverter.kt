/*
 * Builds a TipsVariant from its network form, reading percentageOfOrderSum and tipsSum through
 * getOrDie; TipsLimitsConverter drops variants whose conversion throws ConvertException.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.plazius.model.app.TipsVariant
import com.redmadrobot.evnovel.model.network.NWTipsVariant

object TipsVariantConverter {

    fun fromNetwork(source: NWTipsVariant) = with(source) {
        TipsVariant(
            percentageOfOrderSum = getOrDie(percentageOfOrderSum, "percentageOfOrderSum"),
            tipsSum = getOrDie(tipsSum, "tipsSum")
        )
    }
}
