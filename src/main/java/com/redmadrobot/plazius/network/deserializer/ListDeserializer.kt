/*
 * Deserializes a JSON array into a List whose element type comes from the requested parameterized
 * type, handing each element to the Gson context. Elements that fail or come back null are
 * dropped, so the result can be shorter than the array; e.g. three elements with one malformed
 * yield two.
 */
package com.redmadrobot.plazius.network.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import logging.Logger

class ListDeserializer : JsonDeserializer<List<*>> {

    companion object {
        val TAG = "ListDeserializer"
    }

    override fun deserialize(
        json: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): List<*> {
        val array = json.asJsonArray
        val list = ArrayList<Any>(array.size())
        // The cast needs a parameterized type such as List<Foo>; a raw List type throws
        // ClassCastException.
        val listType = (type as ParameterizedType).actualTypeArguments[0]

        // Elements that fail to parse are logged and skipped
        for (element in array) {
            var `object`: Any? = null
            try {
                `object` = context.deserialize<Any>(element, listType)
            } catch (e: JsonParseException) {
                Logger.tag(TAG).d(e)
            }

            if (`object` != null) {
                list.add(`object`)
            }
        }
        return list
    }
}
