/*
 * Holds a user's profile as an immutable, Serializable value in which only phone, sex and the
 * promo-info flag are required and every other field may be null.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.evnovel.model.common.EvnovelDate
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.plazius.model.enum_to_splitt.Gender
import java.io.Serializable

data class UserInfo(
    val phone: String,
    val name: String?,
    val middleName: String?,
    val lastName: String?,
    val nickName: String?,
    val birthday: EvnovelDate?,
    val email: String?,
    val sex: Gender,
    val shouldReceivePromoActionsInfo: Boolean,
    val imageUrl: Url?
): Serializable
