/*
 * Builds the app deep-link push from its network form: the raw link string is required, it is
 * parsed as a Uri, and the link EvnovelDeepLinkConverter resolves from it against the app scheme
 * is required too.
 */
package com.redmadrobot.evnovel.model.converter

import android.net.Uri
import com.redmadrobot.evnovel.model.app.DeepLinkPush
import com.redmadrobot.evnovel.model.network.push.NWDeepLinkPush

object DeepLinkPushConverter {

    fun fromNetwork(source: NWDeepLinkPush, alert: String, appScheme: String): DeepLinkPush {
        val deepLinkString = source.deepLink.getOrDie("deepLinkString")

        val deepLinkUri = Uri.parse(deepLinkString)
        val deepLink = EvnovelDeepLinkConverter.fromUri(deepLinkUri, appScheme).getOrDie("deepLink")

        return DeepLinkPush(
            alert = alert,
            deepLink = deepLink
        )
    }
}
