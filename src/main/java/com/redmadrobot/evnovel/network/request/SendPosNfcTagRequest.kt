package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName

/**
 * Запрос на отправку NFC метки POS-аппарата
 *
 * @param userId ID пользователя
 * @param nfcTag Текст из NFC метки
 */
data class SendPosNfcTagRequest(
    @SerializedName("userId") val userId: String,
    @SerializedName("nfcTag") val nfcTag: String
)
