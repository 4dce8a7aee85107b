package com.redmadrobot.evnovel.model.network

import com.redmadrobot.evnovel.model.common.EvnovelDate
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.evnovel.model.enum_to_splitt.Gender
import d7.c_2

/**
 * Profile fields all nullable with null defaults, so a partial payload still builds; a null here
 * means the key was absent or null, not an empty value. The JSON key "sex" maps to the gender
 * enum.
 */
data class NWUserInfo(
    @c_2("phone")
    val phone: String? = null,
    @c_2("name")
    val name: String? = null,
    @c_2("middleName")
    val middleName: String? = null,
    @c_2("lastName")
    val lastName: String? = null,
    @c_2("nickName")
    val nickName: String? = null,
    @c_2("birthday")
    val birthday: EvnovelDate? = null,
    @c_2("email")
    val email: String? = null,
    @c_2("sex")
    val sex: Gender? = null,
    @c_2("shouldReceivePromoActionsInfo")
    val shouldReceivePromoActionsInfo: Boolean? = null,
    @c_2("imageUrl")
    val imageUrl: Url? = null,
)
