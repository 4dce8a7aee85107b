/*
 * Caches one API client per server address. provide reads the address from the StateBinding on
 * every call and rebuilds only if that address differs from the cached one. apply, called through
 * ServerUrlHolder, rebuilds eagerly for a new address. Both paths go through the object's lock and
 * share the instance pair. Subclasses only choose how createApi builds the client.
 */
package com.redmadrobot.plazius.network

import binding.StateBinding
import app.location3.Addressable
import app.server.ServerUrlHolder

sealed class AbstractApiHolder<T : Any>(
        private val configurationManager: StateBinding,
        private val clazz: Class<T>
) : ServerUrlHolder {

    private var instance: Pair<Addressable, T>? = null

    // Reuses the cached API while the server URL stays the same
    private fun createApiInstance(serverUrl: Addressable): Pair<Addressable, T> {
        val current = instance
        if (current != null && current.first == serverUrl) {
            return current
        }

        val result = serverUrl to createApi(clazz, serverUrl)
        instance = result

        return result
    }

    @Synchronized
    private fun onServerUrlChanged(serverUrl: Addressable) {
        createApiInstance(serverUrl)
    }

    abstract fun createApi(clazz: Class<T>, apiUrl: Addressable): T

    override fun apply(serverUrl: Addressable) = onServerUrlChanged(serverUrl)

    @Synchronized
    fun provide() = createApiInstance(configurationManager.state).second

    /**
     * Returns null until provide or apply has built a first client.
     */
    fun serverUrl() = instance?.first


}
