/*
 * Caching API holder whose clients come from ApiFactory.create, so they use the standard timeouts,
 * not the upload ones.
 */
package com.redmadrobot.plazius.network

import binding.StateBinding
import app.location3.Addressable

class ApiHolder<T : Any>(
        configurationManager: StateBinding,
        clazz: Class<T>,
        val apiFactory: ApiFactory
) : AbstractApiHolder<T>(configurationManager, clazz) {

    override fun createApi(clazz: Class<T>, apiUrl: Addressable): T = apiFactory.create(clazz, apiUrl)
}
