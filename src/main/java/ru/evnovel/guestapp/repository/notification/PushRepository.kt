/*
 * Turns a push id and its data string into a Push, and manages the remote token by clearing it,
 * clearing it on logout, or updating it with a login flag.
 */
package ru.evnovel.guestapp.repository.notification

import com.redmadrobot.evnovel.model.app.Push
import io.reactivex.Completable
import io.reactivex.Single

interface PushRepository {

    fun processPush(pushId: String, data: String): Single<Push>

    fun clearRemoteToken(updateToken: String): Completable

    fun clearRemoteTokenLogout(updateToken: String): Completable

    fun updateRemoteToken(updateToken: String, isLogin: Boolean): Completable

}
