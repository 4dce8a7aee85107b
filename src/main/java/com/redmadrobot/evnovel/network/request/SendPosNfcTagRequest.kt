package com.redmadrobot.evnovel.network.request

import d7.c_2

/**
 * Запрос на отправку NFC метки POS-аппарата
 *
 * @param userId ID пользователя
 * @param nfcTag Текст из NFC метки
 */
data class SendPosNfcTagRequest(
    @c_2("userId") val userId: String,
    @c_2("nfcTag") val nfcTag: String
)
