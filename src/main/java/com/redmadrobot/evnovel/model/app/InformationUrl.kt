/*
 * Pairs a URL and its UrlType with optional major and minor versions.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.plazius.model.app.UrlType

data class InformationUrl(
    val url: String,
    val type: UrlType,
    val versionMajor: Long?,
    val versionMinor: Long?
)
