/*
 * Converts EvnovelDateTime to and from strings for Gson. Deserializing first tries the
 * space-separated pattern, then the ISO pattern with an offset, and gives null for blank input or
 * when both fail. Serializing always uses the first pattern, so a value read from ISO input is
 * written back in the space-separated form with no offset.
 */
package com.redmadrobot.plazius.network.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import org.joda.time.format.DateTimeFormat
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

class DateTimeDeserializer : JsonDeserializer<EvnovelDateTime?>,
    JsonSerializer<EvnovelDateTime> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EvnovelDateTime? {
        // asJsonPrimitive throws IllegalStateException for objects and arrays, so only primitive
        // values reach the parsers.
        val string = json.asJsonPrimitive.asString

        return if (string.isNullOrBlank()) {
            null
        } else {
            try {
                EvnovelDateTime(formatter.parseDateTime(string))
            } catch (e: IllegalArgumentException) {
                // Fall back to the ISO pattern
                try {
                    // Parsing honours the parsed offset, so the resulting instant is preserved.
                    EvnovelDateTime(formatter2.parseDateTime(string))
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
        }
    }

    override fun serialize(
        src: EvnovelDateTime,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ) = context.serialize(
        formatter.print(src.value.millis)
    )

    companion object {
        private const val PATTERN = "YYYY-MM-dd HH:mm:ss"
        // Z parses a numeric offset such as +0300, which keeps the instant correct when the server
        // sends zoned timestamps.
        private const val PATTERN_ISO = "yyyy-MM-dd'T'HH:mm:ssZ"

        internal val formatter = DateTimeFormat.forPattern(PATTERN)
        internal val formatter2 = DateTimeFormat.forPattern(PATTERN_ISO)
    }
}
