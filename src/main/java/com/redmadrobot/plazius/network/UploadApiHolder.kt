/*
 * Caching API holder whose clients come from ApiFactory.createUpload, so requests get the
 * 30-second upload write timeout.
 */
package com.redmadrobot.plazius.network

import binding.StateBinding
import app.location3.Addressable

class UploadApiHolder<T : Any>(
        configurationManager: StateBinding,
        clazz: Class<T>,
        val apiFactory: ApiFactory
) : AbstractApiHolder<T>(configurationManager, clazz) {

    override fun createApi(clazz: Class<T>, apiUrl: Addressable): T = apiFactory.createUpload(clazz, apiUrl)
}
