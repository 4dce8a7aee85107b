package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName

/**
 * Запрос на получение кода для бара.
 *
 * @param userId Id пользователя.
 */
class GenerateCodeRequest(@SerializedName("userId") val userId: String)
