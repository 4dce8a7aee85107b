/*
 * Converts one day's working hours between network and app forms. From the network, the day and
 * the all-day and closed flags are required, and from and to pass through as they are. The
 * by-agreement and until-last-visitor flags default to false when missing. toNetwork copies every
 * field back directly.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.network.NWOpeningHours
import ru.evnovel.guestapp.model.place.WorkingHours

object OpeningHoursConverter {

    fun fromNetwork(source: NWOpeningHours): WorkingHours {
        return WorkingHours(
            dayOfWeek = source.dayOfWeek.getOrDie("dayOfWeek"),
            from = source.from,
            to = source.to,
            allDay = source.allDay.getOrDie("allDay"),
            closed = source.closed.getOrDie("closed"),
            byAgreement = source.byAgreement ?: false,
            untilLastVisitor = source.untilLastVisitor ?: false
        )
    }

    fun toNetwork(source: WorkingHours): NWOpeningHours {
        return NWOpeningHours(
            dayOfWeek = source.dayOfWeek,
            from = source.from,
            to = source.to,
            allDay = source.allDay,
            closed = source.closed,
            byAgreement = source.byAgreement,
            untilLastVisitor = source.untilLastVisitor
        )
    }
}
