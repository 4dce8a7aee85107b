/*
 * Converts EvnovelTime to and from hour:minute strings for Gson, with blank or unparsable input
 * deserializing to null. The formatter is created on first access and shared by both directions.
 * Because the pattern has no date fields, parsed values take the parser's default date, so only
 * hours and minutes carry meaning.
 */
package com.redmadrobot.plazius.network.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.redmadrobot.evnovel.model.common.EvnovelTime
import java.lang.reflect.Type
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class TimeDeserializer : JsonDeserializer<EvnovelTime?>, JsonSerializer<EvnovelTime> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EvnovelTime? {
        val string = json.asJsonPrimitive.asString

        return if (string.isNullOrBlank()) {
            null
        } else {
            try {
                EvnovelTime(formatter.parseDateTime(string))
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }

    override fun serialize(
        src: EvnovelTime,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ) = context.serialize(
        formatter.print(src.value.millis)
    )

    companion object {
        private const val PATTERN = "HH:mm"

        // Kotlin's lazy is synchronized by default, so concurrent first uses still build a single
        // formatter.
        val formatter: DateTimeFormatter by lazy {
            DateTimeFormat.forPattern(PATTERN)
        }
    }
}
