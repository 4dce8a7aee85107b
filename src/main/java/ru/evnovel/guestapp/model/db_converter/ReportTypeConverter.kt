/*
 * Room converters that store an NWReport.Type as its enum ordinal. Reading indexes values() with
 * the stored int, so reordering the enum changes what stored numbers mean, and an out-of-range int
 * throws.
 */
package ru.evnovel.guestapp.model.db_converter

import androidx.room.TypeConverter

import com.redmadrobot.evnovel.model.analytics.report.NWReport

class ReportTypeConverter {
    companion object {
        @TypeConverter
        @JvmStatic
        fun intToReportType(i: Int): NWReport.Type {
            return NWReport.Type.values()[i]
        }

        @TypeConverter
        @JvmStatic
        fun reportTypeToInt(type: NWReport.Type): Int {
            return type.ordinal
        }
    }
}
