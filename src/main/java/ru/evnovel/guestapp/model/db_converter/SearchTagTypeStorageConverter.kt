/*
 * Room converters that store a PlaceTag.Type as its enum ordinal and read it back by indexing
 * values(). An int outside the enum's range throws, and reordering the enum changes what stored
 * numbers mean.
 */
package ru.evnovel.guestapp.model.db_converter

import androidx.room.TypeConverter

import ru.evnovel.guestapp.model.tag.PlaceTag

class SearchTagTypeStorageConverter {
    companion object {
        @TypeConverter
        @JvmStatic
        fun intToEvnovelTime(i: Int): PlaceTag.Type {
            return PlaceTag.Type.values()[i]
        }

        @TypeConverter
        @JvmStatic
        fun searchTagTypeToInt(type: PlaceTag.Type): Int {
            return type.ordinal
        }
    }
}
