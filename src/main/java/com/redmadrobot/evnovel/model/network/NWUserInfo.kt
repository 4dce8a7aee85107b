/*
 * Gson model of a user's profile: phone, name parts, nickname, birthday, email, sex, a promo-info
 * consent flag and an image link.
 */
package com.redmadrobot.evnovel.model.network

import com.redmadrobot.evnovel.model.common.EvnovelDate
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.plazius.model.enum_to_splitt.Gender
import com.google.gson.annotations.SerializedName

/**
 * All fields default to null, so a partial JSON object gives an instance with the missing fields
 * null. Birthday, sex and imageUrl are read into EvnovelDate, Gender and Url, so their JSON form
 * depends on how Gson handles those types.
 */
data class NWUserInfo(
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("middleName")
    val middleName: String? = null,
    @SerializedName("lastName")
    val lastName: String? = null,
    @SerializedName("nickName")
    val nickName: String? = null,
    @SerializedName("birthday")
    val birthday: EvnovelDate? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("sex")
    val sex: Gender? = null,
    @SerializedName("shouldReceivePromoActionsInfo")
    val shouldReceivePromoActionsInfo: Boolean? = null,
    @SerializedName("imageUrl")
    val imageUrl: Url? = null,
)
