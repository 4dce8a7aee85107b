/*
 * Holds two lazily built Gson instances with custom deserializers. networkGson is returned by
 * createNetwork and used by every Retrofit converter here. It maps Boolean, Url, the Evnovel date,
 * time and date-time types, and List. propertiesGson is returned by createProperties and maps only
 * Joda DateTime and List.
 */
package com.redmadrobot.plazius.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.redmadrobot.evnovel.model.common.EvnovelDate
import com.redmadrobot.evnovel.model.common.EvnovelTime
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.plazius.network.deserializer.BooleanDeserializer
import com.redmadrobot.plazius.network.deserializer.DateDeserializer
import com.redmadrobot.plazius.network.deserializer.DateTimeDeserializer
import com.redmadrobot.plazius.network.deserializer.ListDeserializer
import com.redmadrobot.plazius.network.deserializer.TimeDeserializer
import com.redmadrobot.plazius.network.deserializer.UrlDeserializer
import org.joda.time.DateTime
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

class GsonFactory {

   /**
    * Kotlin's default lazy is synchronized, so even concurrent first reads build this Gson once
    * per GsonFactory.
    */
   val networkGson: Gson by lazy {
        GsonBuilder()
            .registerTypeAdapter(Boolean::class.java, BooleanDeserializer())
            .registerTypeAdapter(Url::class.java, UrlDeserializer())
            .registerTypeAdapter(EvnovelDate::class.java, DateDeserializer())
            .registerTypeAdapter(EvnovelTime::class.java, TimeDeserializer())
            .registerTypeAdapter(EvnovelDateTime::class.java, DateTimeDeserializer())
            .registerTypeAdapter(List::class.java, ListDeserializer())
            .create()
    }

	/**
	 * Registered for Joda DateTime, unlike networkGson which maps EvnovelDateTime.
	 */
	val propertiesGson: Gson by lazy {
        GsonBuilder()
            .registerTypeAdapter(DateTime::class.java, DateTimeDeserializer())
            .registerTypeAdapter(List::class.java, ListDeserializer())
            .registerTypeAdapter(List::class.java, ListDeserializer())
            .create()
    }

    /**
     * Repeated calls on one GsonFactory return the same instance. A new GsonFactory builds its own
     * instance.
     */
    fun createNetwork() = networkGson
    fun createProperties() = propertiesGson
}
