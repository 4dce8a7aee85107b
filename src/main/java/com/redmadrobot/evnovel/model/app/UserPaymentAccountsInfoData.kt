/*
 * Wraps UserPaymentAccountsInfo under a single non-null data field.
 */
package com.redmadrobot.evnovel.model.app

data class UserPaymentAccountsInfoData(
    val data: UserPaymentAccountsInfo
)
