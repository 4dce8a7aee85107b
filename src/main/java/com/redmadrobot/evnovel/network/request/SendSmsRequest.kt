package com.redmadrobot.evnovel.network.request

import com.redmadrobot.evnovel.model.network.NWMagnetCardBindingInfo
import com.google.gson.annotations.SerializedName

/**
 * Запрос на отправку смс-сообщения.
 *
 * @param userPhone Номер телефона.
 * @param reCaptchaToken Токен к решению рекапчи.
 * @param magnetCardBindingInfo Информация о скане магнитной карты.
 */
class SendSmsRequest(
    @SerializedName("userPhone") val userPhone: String,
    @SerializedName("captchaResponse") val reCaptchaToken: String,
    @SerializedName("magnetCardBindingInfo") val magnetCardBindingInfo: NWMagnetCardBindingInfo? = null
)
