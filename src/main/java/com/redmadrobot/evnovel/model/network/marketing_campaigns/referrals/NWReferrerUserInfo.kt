/*
 * Describes the referring user inside a referral result: a nullable name, plus an optional sex and
 * image URL.
 */
package com.redmadrobot.evnovel.model.network.marketing_campaigns.referrals

import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.plazius.model.enum_to_splitt.Gender

import com.google.gson.annotations.SerializedName

data class NWReferrerUserInfo(
    @SerializedName("name") val name: String?,
    @SerializedName("sex") val sex: Gender? = null,
    @SerializedName("imageUrl") val imageUrl: Url? = null
)
