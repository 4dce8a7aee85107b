/*
 * Serializes a map of tag rows keyed by integer to a JSON string and back, using a Gson instance
 * built by GsonFactory.
 */
package ru.evnovel.guestapp.model.db_converter

import com.google.gson.reflect.TypeToken
import com.redmadrobot.plazius.network.GsonFactory

import java.lang.reflect.Type

import ru.evnovel.guestapp.model.db.DBPlaceTag

class PlaceTagMapStorageConverter {
    companion object {
        @JvmStatic
        fun setToString(set: Map<Int, DBPlaceTag>): String {
            // Each call builds a new Gson instance.
            val gson = GsonFactory().createNetwork()
            return gson.toJson(set)
        }

        @JvmStatic
        fun stringToSet(data: String): Map<Int, DBPlaceTag> {
            // The anonymous TypeToken keeps the generic Map<Int, DBPlaceTag> type at runtime, so
            // Gson builds Int keys and DBPlaceTag values instead of untyped maps.
            val listType: Type = object : TypeToken<Map<Int, DBPlaceTag>?>() {}.getType()
            val gson = GsonFactory().createNetwork()
            return gson.fromJson(data, listType)
        }
    }
}
