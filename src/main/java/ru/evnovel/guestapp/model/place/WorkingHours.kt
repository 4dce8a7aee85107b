/*
 * Describes one day's opening hours: optional start and end times plus flags for all-day, closed,
 * by agreement and until the last visitor. eq decides whether two entries match.
 */
package ru.evnovel.guestapp.model.place

import com.redmadrobot.evnovel.model.common.EvnovelTime

import java.io.Serializable

import org.joda.time.DateTimeComparator

data class WorkingHours(val dayOfWeek: Int,
                        val from: EvnovelTime?,
                        val to: EvnovelTime?,
                        val allDay: Boolean = false,
                        val closed: Boolean = false,
                        val byAgreement: Boolean = false,
                        val untilLastVisitor: Boolean = false) : Serializable {
    companion object {
        /**
         * A fixed value, so Java serialization does not derive one from the class shape.
         */
        private const val serialVersionUID: Long = 1
    }
}

/**
 * True if all four times are non-null and compare equal, or both entries are all-day, or both are
 * closed. dayOfWeek, byAgreement and untilLastVisitor are ignored, and a null wh always gives
 * false. Example: two closed entries with null times are equal.
 */
fun WorkingHours.eq(wh: WorkingHours?): Boolean {
    val fromFillActual = this.from?.value
    val toFillActual = this.to?.value
    val fromFillRemote = wh?.from?.value
    val toFillRemote = wh?.to?.value
    val comparator = DateTimeComparator.getInstance()
    val datesNotNull = fromFillActual != null && toFillActual != null &&
            fromFillRemote != null && toFillRemote != null
    val datesEq = datesNotNull &&
            (comparator.compare(fromFillActual, fromFillRemote) == 0
                    && comparator.compare(toFillActual, toFillRemote) == 0)
    val allDayEq = wh != null && allDay == wh.allDay
    val closedEq = wh != null && closed == wh.closed
    return datesEq || (allDayEq && allDay) || (closedEq && closed)
}
