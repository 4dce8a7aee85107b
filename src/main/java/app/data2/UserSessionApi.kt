/*
 * Signs in with phone and code, confirms a phone action with a code, exposes a nullable user id
 * and clears.
 */
package app.data2

import io.reactivex.Completable

interface UserSessionApi {
    fun getUserId(): String?
    fun signIn(phone: String, code: String): Completable
    fun confirmPhone(action: String, code: String): Completable
    fun clear()
}
