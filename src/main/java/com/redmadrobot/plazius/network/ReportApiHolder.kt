/*
 * Caching API holder for report services that builds its Retrofit client inline instead of through
 * ApiFactory. Each rebuild creates a new ReportClientFactory, which brings short timeouts and its
 * own interceptors. It also creates a new GsonFactory, so the network Gson is rebuilt on every
 * address change rather than shared.
 */
package com.redmadrobot.plazius.network

import android.content.Context
import binding.StateBinding
import app.location3.Addressable
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ReportApiHolder<T : Any> constructor(
        configurationManager: StateBinding,
        clazz: Class<T>,
        val context: Context,
        val persistentStorage: PersistentStorage
) : AbstractApiHolder<T>(configurationManager, clazz) {

    override fun createApi(clazz: Class<T>, apiUrl: Addressable): T {
        val retrofit = Retrofit.Builder()
                .baseUrl(apiUrl.address)
                .client(ReportClientFactory(context, persistentStorage).build())
                .addConverterFactory(GsonConverterFactory.create(GsonFactory().createNetwork()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()

        return retrofit.create(clazz)
    }
}
