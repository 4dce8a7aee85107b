package account

/**
 * Gives the app version that the remote config holds (RemoteConfigManager reads it under
 * "app_version_android").
 */
interface AppVersionProvider {
    fun getAppVersion(): String
}
