/*
 * Maps network information-URL entries to the app model, singly or as a list. The list overload
 * sends each entry through the single-item one, so one bad entry fails the whole list.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.InformationUrl
import com.redmadrobot.plazius.model.app.UrlType
import com.redmadrobot.evnovel.model.network.auth.NWInformationUrl

object InformationWithPrivacyUrlsNewConverter {

    fun fromNetwork(source: NWInformationUrl): InformationUrl {
        val url = source.url.getOrDie("url")

        // A missing type falls back to UrlType.UNKNOWN, while a missing url or version is an
        // error.
        val type = source.type ?: UrlType.UNKNOWN
        val versionMajor = source.versionMajor.getOrDie("versionMajor").toLong()
        val versionMinor = source.versionMinor.getOrDie("versionMinor").toLong()

        return InformationUrl(
            url = url,
            type = type,
            versionMajor = versionMajor,
            versionMinor = versionMinor
        )
    }


    fun fromNetwork(source: List<NWInformationUrl>): List<InformationUrl> {
        return source.map(::fromNetwork)
    }

}
