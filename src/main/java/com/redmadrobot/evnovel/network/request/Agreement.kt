/*
 * One entry for AgreementRequest: the UrlType under "type" plus optional major and minor version
 * numbers that default to null.
 */
package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName
import com.redmadrobot.plazius.model.app.UrlType

class Agreement(@SerializedName("type") val urlType: UrlType,
                @SerializedName("versionMajor") val versionMajor: Long? = null,
                @SerializedName("versionMinor") val versionMinor: Long? = null)
