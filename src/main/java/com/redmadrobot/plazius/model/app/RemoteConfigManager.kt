/*
 * Serves the Android app version from Firebase Remote Config; construction fetches with a
 * 600-second cache and activates the values only if the fetch succeeds.
 */
package com.redmadrobot.plazius.model.app

import account.AppVersionProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteConfigManager() : AppVersionProvider {
    companion object {
        // время кэша RC в секундах
        private const val CACHE_TIME = 600L

        private const val APP_VERSION_KEY = "app_version_android"
    }

    init {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Until this completes and activates, getAppVersion reads the previously active or default
        // value.
        remoteConfig.fetch(CACHE_TIME).addOnCompleteListener { task ->
            if (task.isSuccessful()) {
                remoteConfig.activate()
            }
        }
    }

    override fun getAppVersion(): String {
        return FirebaseRemoteConfig.getInstance().getString(APP_VERSION_KEY)
    }
}
