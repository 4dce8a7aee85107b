/*
 * Converts JSON values to Boolean for Gson. Integers 0 and 1 become false and true, and anything
 * else falls back to Gson's own boolean reading.
 */
package com.redmadrobot.plazius.network.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

// Accepts 0/1 as well as true/false
class BooleanDeserializer : JsonDeserializer<Boolean?> {

    @Suppress("MagicNumber")
    private fun getBooleanFromInt(int: Int) = when (int) {
        0 -> false
        1 -> true
        else -> null
    }

    /**
     * A value that cannot be read as an int becomes -1, which maps to null, so deserialize falls
     * back to asBoolean; e.g. true gives -1, then null, then true.
     */
    private fun getIntFromJson(json: JsonElement) = runCatching { json.asInt }.getOrDefault(-1)

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext) =
        getBooleanFromInt(getIntFromJson(json)) ?: json.asBoolean
}
