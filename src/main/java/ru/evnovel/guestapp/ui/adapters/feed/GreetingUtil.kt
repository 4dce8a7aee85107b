/*
 * Picks a greeting type for a time by testing it against three boundaries on the current date, at
 * 05:00, 12:00 and 17:00. getType checks the boundaries from latest to earliest and returns the
 * first one the time is after.
 */
package ru.evnovel.guestapp.ui.adapters.feed

import org.joda.time.DateTime

object GreetingUtil {
    /**
     * Keeps the date and zone of time and sets the given hour and minute, with seconds and millis
     * set to zero.
     */
    private fun toDayZone(time: DateTime, hourOfDay: Int, minuteOfHour: Int = 0): DateTime {
        return time
                .withHourOfDay(hourOfDay)
                .withMinuteOfHour(minuteOfHour)
                .withSecondOfMinute(0)
                .withMillisOfSecond(0)
    }

    // Keeps a value that falls exactly on a zone boundary inside the later zone
    private const val MILLIS_CORRECTION = 10

    fun getType(value: DateTime): GreetingType {
        // At exactly 12:00:00.000 today, the value becomes 12:00:00.010. It is after the noon
        // boundary, so the result is DAY, while 04:59 gives NIGHT. A value on an earlier date lies
        // before all three boundaries and gives NIGHT.
        val corrected = value.withSecondOfMinute(0).withMillisOfSecond(MILLIS_CORRECTION)
        val now = DateTime()

        val morning = toDayZone(now, 5)

        val day = toDayZone(now, 12)

        val evening = toDayZone(now, 17)

        if (corrected.isAfter(evening)) {
            return GreetingType.EVENING
        }

        if (corrected.isAfter(day)) {
            return GreetingType.DAY
        }

        if (corrected.isAfter(morning)) {
            return GreetingType.MORNING
        }

        return GreetingType.NIGHT
    }
}
