/*
 * Pairs a user's profile data with their payment accounts info, so both travel together as one
 * immutable value.
 */
package com.redmadrobot.plazius.model.app.profile

import com.redmadrobot.evnovel.model.app.UserInfo
import com.redmadrobot.evnovel.model.app.UserPaymentAccountsInfo

data class UserAndPaymentInfo(
        val userInfo: UserInfo,
        val userPaymentAccountsInfo: UserPaymentAccountsInfo
)
