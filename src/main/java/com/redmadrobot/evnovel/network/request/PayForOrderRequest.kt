package com.redmadrobot.evnovel.network.request

import com.redmadrobot.evnovel.model.network.NWWalletPayment
import d7.c_2

/**
 * Запрос на оплату счета.
 *
 * @param userId ID пользователя.
 * @param orderId ID счета.
 * @param walletPayments Способы оплаты счета.
 * @param tipsWalletPayments Способы оплаты чаевых.
 * @param transactionId Идентификатор транзакции.
 */
class PayForOrderRequest(
    @c_2("userId") val userId: String,
    @c_2("orderId") val orderId: String,
    @c_2("walletPayments") val walletPayments: List<NWWalletPayment>? = null,
    @c_2("tipsWalletPayments") val tipsWalletPayments: List<NWWalletPayment>? = null,
    @c_2("transactionId") val transactionId: String
)
