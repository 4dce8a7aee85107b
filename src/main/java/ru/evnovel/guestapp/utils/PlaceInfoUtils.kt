/*
 * Turns a venue's weekly opening schedule into one status for the current moment: an opening or
 * closing text, an optional minutes countdown and a closed flag. It also builds half-hour
 * reservation slots. getWorkingHoursInfo first calls getWorkingHoursUnfoldedScheme, which keeps
 * only the three weekdays around dayOfWeek, dates every entry relative to currentDate and splits
 * overnight hours at midnight. getWorkingHoursInfoCurried then tries a fixed sequence of cases on
 * that list and returns from the first that applies, so the order of its branches decides which
 * message wins. Reservation slots come from getReservationTime, which reads the current wall
 * clock.
 */
package ru.evnovel.guestapp.utils

import ru.platius.mobile.R

import com.redmadrobot.evnovel.model.common.EvnovelTime
import com.redmadrobot.plazius.network.deserializer.TimeDeserializer

import app.resources2.ResourceManager

import logging.Logger

import java.util.Calendar

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Duration
import org.joda.time.Interval
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

import ru.evnovel.guestapp.model.place.WorkingHours
import ru.evnovel.guestapp.model.place.WorkingHoursInfo

/**
 * Joda pattern for the reservation slots: 24-hour hour and minute.
 */
const val TIME_FORMAT = "HH:mm"

/**
 * Returns slotCount strings spaced 30 minutes apart, starting at time. LocalTime wraps past
 * midnight, so 23:30 with three slots gives 23:30, 00:00 and 00:30, and a zero or negative
 * slotCount gives an empty list.
 */
fun getFormattedTimeSlots(time: LocalTime,
                          formatter: DateTimeFormatter,
                          slotCount: Int = 3): List<String> {
    return (0 until slotCount).map { idx ->
        time.plusMinutes(idx * 30).toString(formatter)
    }
}

fun getReservationTime(): List<String> {
    val now = LocalTime()

    val opensDayZone = now.toDayZone(9)
    val closesDayZone = now.toDayZone(22)

    // Both bounds are exclusive. Strictly between 09:00 and 22:00 the first slot is the next whole
    // hour, so 14:25 gives 15:00, 15:30 and 16:00. At or outside the bounds, including exactly
    // 09:00:00.000, the first slot is 10:00.
    val reservationTime = if (now.isAfter(opensDayZone) && now.isBefore(closesDayZone)) {
        now.toDayZone(now.hourOfDay + 1)
    } else {
        now.toDayZone(10)
    }

    val formatter = DateTimeFormat.forPattern(TIME_FORMAT)
    return getFormattedTimeSlots(
            reservationTime,
            formatter
    )
}

/**
 * Returns a copy set to the given hour and minute, with seconds and millis cleared. Joda rejects
 * an hour outside 0–23.
 */
fun LocalTime.toDayZone(hour: Int, minute: Int = 0): LocalTime {
    return this.withHourOfDay(hour)
            .withMinuteOfHour(minute)
            .withSecondOfMinute(0)
            .withMillisOfSecond(0)
}

/**
 * A null schedule gives null without unfolding. Otherwise the unfolded list is passed on with the
 * same dayOfWeek and currentDate, so both steps judge the same instant.
 */
fun List<WorkingHours>?.getWorkingHoursInfo(resourceManager: ResourceManager, dayOfWeek: Int = getJodaDayOfWeek(), currentDate: DateTime = DateTime(Calendar.getInstance())): WorkingHoursInfo? {
    return this?.run {
        getWorkingHoursInfoCurried(
                getWorkingHoursUnfoldedScheme(this, currentDate, dayOfWeek),
                resourceManager, dayOfWeek, currentDate)
    }
}

fun getWorkingHoursInfoCurried(unfoldedWorkingHoursScheme: List<WorkingHours>, resourceManager: ResourceManager, dayOfWeek: Int = getJodaDayOfWeek(), currentDate: DateTime = DateTime(Calendar.getInstance())): WorkingHoursInfo? {
    val todayWorkingHours = unfoldedWorkingHoursScheme.filter { it.dayOfWeek == dayOfWeek }
    // Next weekday, wrapping 7 back to 1. Unfolded entries carry day numbers in the same scheme as
    // dayOfWeek, so the filters above and below match them directly.
    val nextDayOfWeek = if (dayOfWeek < 7) dayOfWeek + 1 else 1
    val nextDayWorkingHours = unfoldedWorkingHoursScheme.filter { it.dayOfWeek == nextDayOfWeek }

    // With no entry for today, not even a closed marker, no status can be built.
    if (todayWorkingHours.isEmpty()) return null
    if (todayWorkingHours.any { it.allDay }) {
        // In the last hour of the day, count down to the switch to the next day's hours
        var countdown: String? = null
        for (dayAfter in nextDayWorkingHours) {
            val dayAfterStart = dayAfter.from?.value
            // The countdown appears only during the 23:00 hour, and only when the next day has
            // fixed hours starting at 01:00 or later. minutesLeft counts down to midnight, so
            // 23:45 gives 15.
            if (dayAfterStart != null && !dayAfter.allDay && !dayAfter.closed && dayAfterStart.hourOfDay > 0 && currentDate.hourOfDay == 23) {
                val minutesLeft = 60 - currentDate.minuteOfHour
                countdown = String.format(resourceManager.getString(R.string.closesIn), minutesLeft, resourceManager.getQuantityString2(R.plurals.MINUTES, minutesLeft))
            }
        }
        return WorkingHoursInfo(resourceManager.getString(R.string.openAllDay), countdown, false)
    }

    // Interval.contains includes the start and excludes the end, so at the exact closing instant
    // this case does not match. The return inside let is a non-local return, so any match ends the
    // function here.
    todayWorkingHours.find {
        !it.closed && !it.untilLastVisitor && !it.byAgreement && it.from?.value != null && it.to?.value != null && Interval(it.from.value, it.to.value).contains(currentDate)
    }?.let { todayWorkingInterval ->
        val todayEndInterval = todayWorkingInterval.to!!.value.let {
            val endInterval =
                if ((it.hourOfDay == 0 && it.minuteOfDay == 0)) {
                    nextDayWorkingHours.find { dayAfter -> dayAfter.to != null && dayAfter.from != null && !dayAfter.closed && !dayAfter.allDay && dayAfter.from.value.hourOfDay == 0 && dayAfter.from.value.minuteOfHour == 0 }?.let { dayAfter -> dayAfter.to!!.value } ?: it
                } else it
            // standardMinutes drops partial minutes, so 40 minutes 30 seconds left counts as 40.
            var todayMinutesLeft = Duration(currentDate, endInterval).standardMinutes.toInt()
            val nextDayAllDay = nextDayWorkingHours.any { it.allDay }
            return WorkingHoursInfo(
                    timeState = String.format(resourceManager.getString(R.string.openUntil), TimeDeserializer.formatter.withZone(DateTimeZone.forTimeZone(endInterval.zone.toTimeZone())).print(endInterval.millis)),
                    additionalInfo = if (currentDate.hourOfDay == 23 && nextDayAllDay || todayMinutesLeft >= 60) {
                        null
                    } else {
                        String.format(resourceManager.getString(R.string.closesIn), todayMinutesLeft, resourceManager.getQuantityString2(R.plurals.MINUTES, todayMinutesLeft))
                    },
                    isClosed = false)
        }
    }

    // Agreement and until-last-visitor entries have at most a start time after unfolding. Before
    // that start the result shows the opening time, a countdown when under 60 minutes remain, and
    // isClosed true. Otherwise it shows the openByAgreement text with isClosed false.
    todayWorkingHours.firstOrNull { !it.closed && (it.byAgreement || it.untilLastVisitor) }?.let { todayWorkingHours ->
        var countdown: String? = null
        var todayAvailable = false
        val workingTimeInfo = if (todayWorkingHours.from?.value != null && currentDate.isBefore(todayWorkingHours.from.value)) {
            todayAvailable = true
            val todayStartInterval = todayWorkingHours.from.value
            val todayMinutesLeft = Duration(currentDate, todayStartInterval).standardMinutes.toInt()
            countdown =
                    when {
                        todayMinutesLeft < 60 -> String.format(resourceManager.getString(R.string.opensIn), todayMinutesLeft, resourceManager.getQuantityString2(R.plurals.MINUTES, todayMinutesLeft))
                        else -> null
                    }
            String.format(resourceManager.getString(R.string.opensAt), TimeDeserializer.formatter.withZone(DateTimeZone.forTimeZone(todayStartInterval.zone.toTimeZone())).print(todayStartInterval.millis))
        } else {
            resourceManager.getString(R.string.openByAgreement)
        }
        return WorkingHoursInfo(
                timeState = workingTimeInfo,
                additionalInfo = countdown,
                isClosed = todayAvailable
        )
    }

    // Reached only when no interval contains now and no agreement-style entry applies. The result
    // is always closed, and any countdown is based on the start of the last next-day entry.
    val todayClosedHours = todayWorkingHours.firstOrNull { it.closed }
    if (todayClosedHours != null) {
        var tomorrowMinutesInterval = 0
        val tomorrowStartInterval = nextDayWorkingHours.lastOrNull()?.from?.value
        val workingTimeInfo: String?
        val countdownMessage: String?
        val closed: Boolean
        if (tomorrowStartInterval == null) {
            workingTimeInfo = resourceManager.getString(R.string.closed)
            countdownMessage = null
            closed = true
        } else {
            tomorrowMinutesInterval = Duration(currentDate, tomorrowStartInterval).standardMinutes.toInt()
            // A closed marker for tomorrow has no start, so it takes the branch above with the
            // plain closed text. An open one starting within 60 minutes adds a countdown: 23:30
            // against 00:15 gives "opens in 45".
            if (!nextDayWorkingHours.last().closed && tomorrowMinutesInterval < 60) {
                workingTimeInfo = String.format(resourceManager.getString(R.string.opensAt), TimeDeserializer.formatter.withZone(
                        DateTimeZone.forTimeZone(tomorrowStartInterval.zone.toTimeZone())).print(tomorrowStartInterval.millis))
                countdownMessage = String.format(resourceManager.getString(R.string.opensIn), tomorrowMinutesInterval, resourceManager.getQuantityString2(R.plurals.MINUTES, tomorrowMinutesInterval))
                closed = true
            } else {
                workingTimeInfo = resourceManager.getString(R.string.closed)
                countdownMessage = null
                closed = true
            }
        }
        return WorkingHoursInfo(
                timeState = workingTimeInfo,
                additionalInfo = countdownMessage,
                isClosed = closed)
    }

    // Takes the first entry, in list order, that starts after now. This covers both the morning
    // before opening and a break between two intervals: with 12:00–14:00 and 16:00–22:00 at 15:30,
    // it finds 16:00 and shows "opens in 30".
    val todayMorningWorkingHours = todayWorkingHours.find { it.from?.value?.let { from -> currentDate.isBefore(from) } ?: false }
    if (todayMorningWorkingHours != null) {
        val todayStartInterval = todayMorningWorkingHours.from!!.value
        val todayMinutesInterval = Duration(currentDate, todayStartInterval).standardMinutes.toInt()
        val closed = true
        val workingTimeInfo = String.format(resourceManager.getString(R.string.opensAt), TimeDeserializer.formatter.withZone(DateTimeZone.forTimeZone(todayStartInterval.zone.toTimeZone())).print(todayStartInterval.millis))
        val countdownMessage: String? = when {
            todayMinutesInterval < 60 ->
                String.format(resourceManager.getString(R.string.opensIn), todayMinutesInterval, resourceManager.getQuantityString2(R.plurals.MINUTES, todayMinutesInterval))
            else -> null
        }
        return WorkingHoursInfo(workingTimeInfo, countdownMessage, closed)
    }

    // Reached only when every entry for today has already ended. The text shows the next day's
    // first opening time, or that entry's start time when the next day has none. If nothing
    // matches, the state is logged as unknown and null is returned.
    val todayEveningWorkingHoursInterval = todayWorkingHours.find { it.to?.value?.let { to -> currentDate.isAfter(to) } ?: false }

    return todayEveningWorkingHoursInterval?.let {
        val todayStartInterval = (nextDayWorkingHours.firstOrNull { dayAfter -> !dayAfter.closed && dayAfter.from != null } ?: it).from!!.value
        val workingTimeInfo = String.format(resourceManager.getString(R.string.opensAt), TimeDeserializer.formatter.withZone(DateTimeZone.forTimeZone(todayStartInterval.zone.toTimeZone())).print(todayStartInterval.millis))
        // No countdown is given here, even when the next opening is less than an hour away.
        return WorkingHoursInfo(workingTimeInfo, null, true)
    } ?: return null.apply {
        Logger.tag("PlaceUtils").e(IllegalArgumentException(), "Ошибка обработки времени работы заведения. Неизвестное состояние")
    }
}


/**
 * Builds a dated list for the days around dayOfWeek; a null scheme gives an empty list. The
 * schedule's own day numbers are compared and stored after adding one, so output days use the same
 * numbering as the dayOfWeek parameter.
 */
fun getWorkingHoursUnfoldedScheme(scheme: List<WorkingHours>?, currentDate: DateTime = DateTime(Calendar.getInstance()), dayOfWeek: Int = getJodaDayOfWeek()): List<WorkingHours> {
    val unfoldedScheme = mutableListOf<WorkingHours>()
    scheme?.let {
        scheme
                .filter { currentDayWorkingHours ->
                    val currentDayOfWeek = currentDayWorkingHours.dayOfWeek + 1
                    // The earlier day is kept because its overnight hours produce a piece dated on
                    // the day after it, which may be today.
                    currentDayOfWeek == getPrevDOW(dayOfWeek) || currentDayOfWeek == dayOfWeek || currentDayOfWeek == getNextDOW(dayOfWeek)
                }
                .forEach { currentDayWorkingHours ->
                    val currentDayOfWeek = currentDayWorkingHours.dayOfWeek + 1
                    // deltaDays moves the entry's times onto currentDate's date: 0 for that day, 1
                    // for the next day and -1 for the previous one.
                    val deltaDays = when {
                        currentDayOfWeek == dayOfWeek -> 0
                        currentDayOfWeek == getNextDOW(dayOfWeek) -> 1
                        currentDayOfWeek == getPrevDOW(dayOfWeek) -> -1
                        else -> return@forEach
                    }
                    when {
                        // Closed and all-day entries become markers with no times. The flags are
                        // checked in this order, so an entry marked both closed and all-day
                        // becomes a closed marker.
                        currentDayWorkingHours.closed
                        -> unfoldedScheme.add(
                                WorkingHours(currentDayOfWeek,
                                        from = null,
                                        to = null,
                                        allDay = false,
                                        closed = true,
                                        byAgreement = false,
                                        untilLastVisitor = false)
                        )

                        currentDayWorkingHours.allDay
                        -> unfoldedScheme.add(
                                WorkingHours(currentDayOfWeek,
                                        from = null,
                                        to = null,
                                        allDay = true,
                                        closed = false,
                                        byAgreement = false,
                                        untilLastVisitor = false)
                        )

                        // Fixed hours need both ends. An entry missing either end is dropped
                        // without leaving a marker.
                        !currentDayWorkingHours.byAgreement && !currentDayWorkingHours.untilLastVisitor ->
                            if (currentDayWorkingHours.from != null && currentDayWorkingHours.to != null) {
                                val midnight = LocalTime(0, 0)
                                val placeOpenTime = LocalTime(
                                        currentDayWorkingHours.from.value.hourOfDay,
                                        currentDayWorkingHours.from.value.minuteOfHour)

                                val placeCloseTime = LocalTime(
                                        currentDayWorkingHours.to.value.hourOfDay,
                                        currentDayWorkingHours.to.value.minuteOfHour)

                                // Only the time of day is taken from the stored values. The date
                                // and zone come from currentDate, shifted by deltaDays.
                                val fromDateTime = currentDate.withTime(currentDayWorkingHours.from.value.toLocalTime()).plusDays(deltaDays)
                                val toDateTime = currentDate.withTime(currentDayWorkingHours.to.value.toLocalTime()).plusDays(deltaDays)

                                // A closing time earlier than the opening time means the hours
                                // cross midnight. The entry is split into a piece ending at the
                                // following midnight and a next-day piece from midnight to the
                                // close. For example, Friday 18:00–02:00 with deltaDays 0 gives
                                // Friday 18:00 to Saturday 00:00, plus Saturday 00:00 to 02:00.
                                if (placeCloseTime.isBefore(placeOpenTime)) {
                                    val nextDayOfWeek = getNextDOW(currentDayOfWeek)
                                    val movedToMidnight = currentDate.withTime(midnight).plusDays(deltaDays + 1)

                                    unfoldedScheme.add(
                                            WorkingHours(currentDayOfWeek,
                                                    from = EvnovelTime(fromDateTime),
                                                    to = EvnovelTime(movedToMidnight),
                                                    allDay = false,
                                                    closed = false,
                                                    byAgreement = false,
                                                    untilLastVisitor = false)
                                    )
                                    // A close of exactly 00:00 is not after midnight, so only the
                                    // first piece is added. getWorkingHoursInfoCurried then looks
                                    // for a next-day piece starting at midnight to report the real
                                    // end.
                                    if (placeCloseTime.isAfter(midnight)) {
                                        unfoldedScheme.add(
                                                WorkingHours(nextDayOfWeek,
                                                        from = EvnovelTime(movedToMidnight),
                                                        to = EvnovelTime(toDateTime.plusDays(1)),
                                                        allDay = false,
                                                        closed = false,
                                                        byAgreement = false,
                                                        untilLastVisitor = false)
                                        )
                                    }
                                } else {
                                    // Same-day hours. Opening equal to closing gives an empty
                                    // interval, which never contains now.
                                    unfoldedScheme.add(
                                            WorkingHours(currentDayOfWeek,
                                                    from = EvnovelTime(fromDateTime),
                                                    to = EvnovelTime(toDateTime),
                                                    allDay = false,
                                                    closed = false,
                                                    byAgreement = false,
                                                    untilLastVisitor = false)
                                    )
                                }
                            }

                        else ->
                            unfoldedScheme.add(
                                    WorkingHours(currentDayOfWeek,
                                            from = currentDayWorkingHours.from?.let {
                                                // Agreement-style entries keep a dated start when
                                                // they have one, and never get an end.
                                                val fromDateTime = currentDate.withTime(currentDayWorkingHours.from.value.toLocalTime()).plusDays(deltaDays)
                                                EvnovelTime(fromDateTime)
                                            },
                                            to = null,
                                            allDay = false,
                                            closed = false,
                                            byAgreement = currentDayWorkingHours.byAgreement,
                                            untilLastVisitor = currentDayWorkingHours.untilLastVisitor)
                            )
                    }
                }
    }
    return unfoldedScheme
}
