/*
 * Converts between EvnovelDate and a date-only string, acting as a Gson adapter in both
 * directions. Deserializing a blank or unparsable string yields null instead of throwing.
 * Serializing prints the wrapped value's millis with the same formatter, so only the date part is
 * written.
 */
package com.redmadrobot.plazius.network.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.redmadrobot.evnovel.model.common.EvnovelDate
import java.lang.reflect.Type
import org.joda.time.format.DateTimeFormat

class DateDeserializer : JsonDeserializer<EvnovelDate?>, JsonSerializer<EvnovelDate> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): EvnovelDate? {
        val string = json.asJsonPrimitive.asString

        return if (string.isNullOrBlank()) {
            null
        } else {
            try {
                EvnovelDate(formatter.parseDateTime(string))
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }

    override fun serialize(
        src: EvnovelDate,
        typeOfSrc: Type,
        context: JsonSerializationContext,
    ) = context.serialize(
        formatter.print(src.value.millis)
    )

    companion object {
        private const val PATTERN = "YYYY-MM-dd"
        // Internal so other module code can share the pattern; Joda formatters are immutable and
        // thread-safe, so this one instance serves every call.
        internal val formatter = DateTimeFormat.forPattern(PATTERN)
    }
}
