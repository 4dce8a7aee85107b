/*
 * Maps a JSON object holding a URL, its major and minor version numbers and a URL type; every
 * field is nullable, so missing keys can come through as null.
 */
package com.redmadrobot.evnovel.model.network.auth

import com.redmadrobot.plazius.model.app.UrlType

import com.google.gson.annotations.SerializedName

data class NWInformationUrl(
    @SerializedName("url")
    val url: String?,
    @SerializedName("versionMajor")
    val versionMajor: Long?,
    @SerializedName("versionMinor")
    val versionMinor: Long?,
    @SerializedName("type")
    val type: UrlType?
)
