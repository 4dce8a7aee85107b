/*
 * Firebase Cloud Messaging entry point that hands each incoming push and each new device token to
 * injected use cases. The data map of a message is turned into one JSON string, unescaped so
 * nested objects parse as objects, and passed with the app scheme string to the push use case. A
 * new token is sent to the token-refresh use case, which runs in the background.
 */
package com.redmadrobot.evnovel.internal.notifications

import android.content.Context
import app.di.AppComponentProvider
import app.push2.PushUseCase
import app.push2.RefreshPushUseCase
import app.resources2.ResourceManager
import app.rx2.completableIoToIo
import app.rx2.subscribeCompletable
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import org.json.JSONObject
import ru.platius.mobile.R

class EvnovelFirebaseMessagingService: FirebaseMessagingService() {

    init {
        // Injection runs during construction, so the lateinit fields below are set before Firebase
        // calls either override.
        AppComponentProvider.get().getDeviceComponent().inject(this)
    }

    @Inject
    internal lateinit var processPushUseCase: PushUseCase
    @Inject
    internal lateinit var refreshPushUseCase: RefreshPushUseCase
    @Inject
    internal lateinit var resourceManager: ResourceManager
    @Inject
    internal lateinit var context: Context

    private fun processPushData(data: Map<String, String>) {
        // Worked example: a value holding {"a":1} is written as "key":"{\"a\":1}"; the
        // replacements below strip the outer quotes and the escapes, giving "key":{"a":1}.
        val jsonString = JSONObject(data).toString()
        // Снимаем экранирование, чтобы вложенные JSON-объекты разбирались как объекты, а не строки
        val stringToParse = jsonString.replace("\\/", "/")
            .replace("\\\\", "\\")
            .replace("\"{", "{")
            .replace("}\"", "}")
            .replace("\\\"", "\"")

        processPushUseCase.processPush(stringToParse, resourceManager.getString(R.string.app_scheme))
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        processPushData(remoteMessage.data)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The returned completable must be subscribed for the update to run; only an empty
        // completion callback is given.
        refreshPushUseCase.updateTokenIfLoggedIn(token)
            .completableIoToIo()
            .subscribeCompletable(onCompleted = {})
    }
}
