/*
 * Declares auth storage: three values set in one call, cleared together, read separately.
 */
package com.redmadrobot.plazius.model.storage

interface SecureStorage {

    fun setAuthData(accessToken: String, userId: String, hashedPhone: String)

    fun clearAuthData()

    fun hasAccessToken(): Boolean

    fun getAccessToken(): String?

    fun getUserId(): String?

    fun getHashedPhone(): String?

}
