/*
 * Keeps the server's push token settings in step with the user and parses incoming push payloads.
 * Token changes send a PushSettingsRequest through pushSettings. The update and clear paths run
 * inside makeAuthRequestCompletable, while the logout path reads the user id straight from secure
 * storage.
 */
package app.data

import account.UserSession
import com.redmadrobot.evnovel.model.app.Push
import com.redmadrobot.evnovel.model.converter.PushConverter
import com.redmadrobot.evnovel.model.network.push.NWPush
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.network.GsonFactory
import com.redmadrobot.evnovel.network.request.PushSettingsRequest
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import ru.evnovel.guestapp.repository.notification.PushRepository

class PushRepositoryImpl(
    private val api: ApiHolder<Api>,
    private val gsonFactory: GsonFactory,
    private val storage: PersistentStorage,
    authHolder: UserSession
) : BaseAuthRepository(authHolder), PushRepository {

    /**
     * Returns the holder passed to the constructor; updateRemoteToken reaches the API through it.
     */
    fun getApi(): ApiHolder<Api> = api

    /**
     * Удаляем токен с сервера
     */
    override fun clearRemoteToken(token: String) = updateRemoteToken(token, false)

    /**
     * With no stored user id this completes at once. Any request error is replaced by completion,
     * so this Completable never ends in an error from the request.
     */
    override fun clearRemoteTokenLogout(token: String): Completable {
        return storage.secureStorage().getUserId()?.let({ userGuid ->
            api.provide().pushSettings(PushSettingsRequest(userGuid, token, false))
                    .onErrorResumeNext(ErrorToCompletable)
        }) ?: Completable.complete()
    }

    override fun processPush(pushJson: String, appScheme: String): Single<Push> {

        return Single.create<Push> {
            try {
                // Parses the JSON with the network Gson into NWPush, then converts it using
                // appScheme. A parse or conversion exception is caught below and emitted as the
                // Single's error.
                it.onSuccess(PushConverter.fromNetwork(gsonFactory.networkGson.fromJson(pushJson, NWPush::class.java), appScheme))
            } catch (e: Throwable) {
                it.onError(e)
            }
        }

    }

    /**
     * Обновление токена пушь уведомлений
     */
    override fun updateRemoteToken(token: String, enable: Boolean): Completable = makeAuthRequestCompletable { userId ->
        getApi().provide().pushSettings(
                PushSettingsRequest(userId, token, enable)
        )
    }

    /**
     * Replaces any error with an already completed Completable for onErrorResumeNext.
     */
    private object ErrorToCompletable : (Throwable) -> CompletableSource {
        override fun invoke(p1: Throwable): CompletableSource = Completable.complete()
    }
}
