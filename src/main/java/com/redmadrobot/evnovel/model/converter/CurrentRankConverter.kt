/*
 * Converts the current rank, made of its index, accumulated amount and optional confirmation,
 * between network and app forms. RankConfirmationConverter handles the confirmation in both
 * directions.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.plazius.model.app.CurrentRank
import com.redmadrobot.plazius.model.app.RankConfirmation
import com.redmadrobot.evnovel.model.network.NWCurrentRank
import ru.evnovel.guestapp.exception.XException
import timber.log.Timber

internal object CurrentRankConverter {

    fun fromNetwork(source: NWCurrentRank): CurrentRank {
        // Index and accumulated are both required and are converted with toInt().
        val index: Int = getOrDie(source.index, "index").toInt()
        val accumulated: Int = getOrDie(source.accumulated, "accumulated").toInt()
        // A confirmation that throws ConvertException is logged at debug level and set to null, so
        // the rank still converts without it.
        val confirmation: RankConfirmation? = source.confirmation?.let {
            try {
                RankConfirmationConverter.fromNetwork(it)
            } catch (ex: XException.ConvertException) {
                Timber.d(ex)
                null
            }
        }

        return CurrentRank(
            index = index,
            accumulated = accumulated,
            confirmation = confirmation
        )
    }

    fun toNetwork(source: CurrentRank): NWCurrentRank {
        return NWCurrentRank(
            index = source.index,
            accumulated = source.accumulated,
            confirmation = source.confirmation?.let {
                try {
                    RankConfirmationConverter.toNetwork(it)
                } catch (ex: XException.ConvertException) {
                    Timber.d(ex)
                    null
                }
            }
        )
    }
}
