/*
 * Converts user profiles between the app model UserInfo and the network model NWUserInfo, and
 * builds an edited copy of a profile. editUserInfo lays optional new values over an existing
 * UserInfo, fromNetwork reads a server response, and toNetwork copies every field back one to one.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.UserInfo
import com.redmadrobot.evnovel.model.common.EvnovelDate
import com.redmadrobot.plazius.model.enum_to_splitt.Gender
import com.redmadrobot.evnovel.model.network.NWUserInfo
import org.joda.time.DateTime

object UserInfoConverter {

    /**
     * Returns a new UserInfo in which each null argument keeps the current value, so this method
     * can change a field but never clear it. For example, name "Ann" with lastName null gives the
     * name "Ann" and keeps the old last name. Phone, middle name, nickname, promo flag and image
     * URL always come from userInfo.
     */
    fun editUserInfo(
        userInfo: UserInfo,
        name: String?,
        lastName: String?,
        email: String?,
        birthday: DateTime?,
        sex: Gender?
    ): UserInfo {

        return UserInfo(
            userInfo.phone,
            name = name ?: userInfo.name,
            middleName = userInfo.middleName,
            lastName = lastName ?: userInfo.lastName,
            nickName = userInfo.nickName,
            birthday = if (birthday != null) EvnovelDate(birthday) else userInfo.birthday,
            email = email ?: userInfo.email,
            sex = sex ?: userInfo.sex,
            shouldReceivePromoActionsInfo = userInfo.shouldReceivePromoActionsInfo,
            imageUrl = userInfo.imageUrl
        )
    }

    fun fromNetwork(source: NWUserInfo): UserInfo = with(source) {
        // Phone, sex and the promo flag go through getOrDie together with their field names, while
        // the other fields are copied as they are, nulls included.
        UserInfo(
            phone = getOrDie(
                phone,
                "phone"
            ),
            name = name,
            middleName = middleName,
            lastName = lastName,
            nickName = nickName,
            birthday = birthday,
            email = email,
            sex = getOrDie(
                sex,
                "sex"
            ),
            shouldReceivePromoActionsInfo = getOrDie(
                shouldReceivePromoActionsInfo,
                "shouldReceivePromoActionsInfo"
            ),
            imageUrl = imageUrl
        )
    }

    fun toNetwork(source: UserInfo): NWUserInfo = with(source) {
        NWUserInfo(
            phone = phone,
            name = name,
            middleName = middleName,
            lastName = lastName,
            nickName = nickName,
            birthday = birthday,
            email = email,
            sex = sex,
            shouldReceivePromoActionsInfo = shouldReceivePromoActionsInfo,
            imageUrl = imageUrl
        )
    }
}
