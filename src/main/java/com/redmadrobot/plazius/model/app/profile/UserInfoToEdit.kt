/*
 * Holds profile edits as optional fields and merges them onto an existing UserInfo. Each null
 * field keeps the value that UserInfo already has.
 */
package com.redmadrobot.plazius.model.app.profile

import android.net.Uri
import com.redmadrobot.evnovel.model.app.UserInfo
import com.redmadrobot.evnovel.model.common.EvnovelDate
import com.redmadrobot.plazius.model.enum_to_splitt.Gender
import org.joda.time.DateTime

data class UserInfoToEdit(
        val firstName: String? = null,
        val lastName: String? = null,
        val email: String? = null,
        val birthDay: DateTime? = null,
        val gender: Gender? = null,
        val photo: Uri? = null
) {
    /**
     * Builds a new UserInfo. Phone, middle name, nickname, the promo flag and the image URL always
     * come from userInfo. The birthday is wrapped in EvnovelDate. For example, if only email is
     * set, only the email changes.
     */
    fun mapToUserInfo(userInfo: UserInfo): UserInfo {
        return UserInfo(
                userInfo.phone,
                firstName ?: userInfo.name,
                userInfo.middleName,
                lastName ?: userInfo.lastName,
                userInfo.nickName,
                birthDay?.let { EvnovelDate(it) } ?: userInfo.birthday,
                email ?: userInfo.email,
                gender ?: userInfo.sex,
                userInfo.shouldReceivePromoActionsInfo,
                userInfo.imageUrl
        )
    }
}
