/*
 * Converts rank confirmation data, measuring against the current clock in both directions. On the
 * way in, the relative hoursLeft from the network becomes an absolute DateTime, and on the way out
 * it becomes whole hours again.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.plazius.model.app.RankConfirmation
import com.redmadrobot.evnovel.model.network.NWRankConfirmation
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

object RankConfirmationConverter {

    fun fromNetwork(source: NWRankConfirmation) = with(source) {
        val sum = getOrDie(sum, "sum")
        val dateOfReset = DateTime.now().plusHours(getOrDie(hoursLeft, "hoursLeft"))
        val reset = getOrDie(reset, "reset")
        RankConfirmation(sum, EvnovelDateTime(dateOfReset), reset)
    }

    fun toNetwork(source: RankConfirmation) = with(source) {
        // Integer division truncates, so a value built from hoursLeft = 5 and converted back a
        // moment later gives 4.
        NWRankConfirmation(
            sum = sum,
            hoursLeft = ((hoursLeft.value.millis - DateTime.now().millis) / TimeUnit.HOURS.toMillis(1)).toInt(),
            reset = reset
        )
    }
}
