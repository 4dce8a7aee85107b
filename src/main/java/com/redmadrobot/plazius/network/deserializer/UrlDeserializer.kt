/*
 * Maps a Url to and from its plain JSON string for Gson.
 */
package com.redmadrobot.plazius.network.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.redmadrobot.evnovel.model.common.Url
import java.lang.reflect.Type

class UrlDeserializer : JsonDeserializer<Url>, JsonSerializer<Url> {
    /**
     * Unlike the date adapters, a blank string is not turned into null, and a non-primitive
     * element throws IllegalStateException.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext) =
        Url(json.asJsonPrimitive.asString)

    override fun serialize(src: Url, typeOfSrc: Type, context: JsonSerializationContext) =
        context.serialize(src.value)
}
