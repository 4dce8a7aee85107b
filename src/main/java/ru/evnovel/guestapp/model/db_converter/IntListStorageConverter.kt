/*
 * Room type converters that store a list of integers as one comma-separated string and split it
 * back into numbers.
 */
package ru.evnovel.guestapp.model.db_converter

import androidx.room.TypeConverter

import org.joda.time.format.DateTimeFormat

class IntListStorageConverter {
    companion object {
        private const val PATTERN = "HH:mm:ss"
        private val formatter = DateTimeFormat.forPattern(PATTERN)

        @TypeConverter
        @JvmStatic
        fun listToString(objects: List<Int>): String {
            // For example, [3, 10, 7] becomes "3,10,7", and an empty list becomes an empty string.
            return objects.joinToString(separator = ",")
        }

        /**
         * A null column also gives an empty list, and any piece that is not an integer makes toInt
         * throw.
         */
        @TypeConverter
        @JvmStatic
        fun stringToList(s: String?): List<Int> {
            // An empty string is what an empty list is stored as
            return s?.takeIf { it.isNotEmpty() }?.split(",")?.map { it.toInt() } ?: listOf()
        }
    }
}
