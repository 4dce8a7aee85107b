/*
 * Turns a nullable list of WorkingHours into a JSON string and back, so the list can be stored as
 * one string value; each call builds its Gson through GsonFactory().createNetwork().
 */
package ru.evnovel.guestapp.model.db_converter

import com.google.gson.reflect.TypeToken
import com.redmadrobot.plazius.network.GsonFactory
import ru.evnovel.guestapp.model.place.WorkingHours

class WorkingHoursListStorageConverter {
    companion object {
        @JvmStatic
        fun listWorkingHoursToString(list: List<WorkingHours>?): String? {
            return GsonFactory().createNetwork().toJson(list)
        }

        @JvmStatic
        fun stringToListWorkingHours(data: String?): List<WorkingHours>? {
            // The anonymous TypeToken subclass keeps the generic List<WorkingHours> type, which
            // erasure would otherwise hide from Gson.
            val listType = object : TypeToken<List<WorkingHours>>() {}.type
            return GsonFactory().createNetwork().fromJson(data, listType)
        }
    }
}
