package com.redmadrobot.evnovel.network.request

import com.redmadrobot.evnovel.model.network.NWMagnetCardBindingInfo
import d7.c_2

/**
 * Запрос на отправку смс-сообщения.
 *
 * @param userPhone Номер телефона.
 * @param reCaptchaToken Токен к решению рекапчи.
 * @param magnetCardBindingInfo Информация о скане магнитной карты.
 */
class SendSmsRequest(
    @c_2("userPhone") val userPhone: String,
    @c_2("captchaResponse") val reCaptchaToken: String,
    @c_2("magnetCardBindingInfo") val magnetCardBindingInfo: NWMagnetCardBindingInfo? = null
)
