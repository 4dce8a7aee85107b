/*
 * Room type converters that store an EvnovelTime as a time-of-day string and read it back, using
 * one shared Joda formatter.
 */
package ru.evnovel.guestapp.model.db_converter

import androidx.room.TypeConverter

import com.redmadrobot.evnovel.model.common.EvnovelTime

import org.joda.time.format.DateTimeFormat

class EvnovelTimeStorageConverter {
    companion object {
        private const val PATTERN = "HH:mm:ss"
        private val formatter = DateTimeFormat.forPattern(PATTERN)

        /**
         * Only hours, minutes and seconds are written, so the date part and the milliseconds are
         * dropped; for example, 14:05:09.750 is stored as "14:05:09".
         */
        @TypeConverter
        @JvmStatic
        fun evnovelTimeToString(objects: EvnovelTime): String =
            formatter.print(objects.value.millis)

        @TypeConverter
        @JvmStatic
        fun stringToEvnovelTime(s: String?): EvnovelTime =
            EvnovelTime(formatter.parseDateTime(s))
    }
}
