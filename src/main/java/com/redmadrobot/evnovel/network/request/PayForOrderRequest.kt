package com.redmadrobot.evnovel.network.request

import com.redmadrobot.evnovel.model.network.NWWalletPayment
import com.google.gson.annotations.SerializedName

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
    @SerializedName("userId") val userId: String,
    @SerializedName("orderId") val orderId: String,
    @SerializedName("walletPayments") val walletPayments: List<NWWalletPayment>? = null,
    @SerializedName("tipsWalletPayments") val tipsWalletPayments: List<NWWalletPayment>? = null,
    @SerializedName("transactionId") val transactionId: String
)
