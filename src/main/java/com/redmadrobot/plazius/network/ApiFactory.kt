/*
 * Builds Retrofit service proxies for a base address, using the network Gson from GsonFactory and
 * RxJava 2 call adapters. The two methods differ only in their OkHttp client: create takes
 * ClientFactory's standard client, and createUpload takes the one with a longer write timeout.
 */
package com.redmadrobot.plazius.network

import app.location3.Addressable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ApiFactory(private val clientFactory: ClientFactory, private val gsonFactory: GsonFactory) {

    fun <T> create(clazz: Class<T>, apiUrl: Addressable): T {
        // Each call builds a new Retrofit and a new OkHttpClient. Retrofit rejects a base URL
        // whose path does not end in "/".
        val retrofit = Retrofit.Builder()
                .baseUrl(apiUrl.address)
                .client(clientFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gsonFactory.createNetwork()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()

        return retrofit.create(clazz)
    }

    fun <T> createUpload(clazz: Class<T>, apiUrl: Addressable): T {
        val retrofit = Retrofit.Builder()
                .baseUrl(apiUrl.address)
                .client(clientFactory.createUpload())
                .addConverterFactory(GsonConverterFactory.create(gsonFactory.createNetwork()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()

        return retrofit.create(clazz)
    }
}
