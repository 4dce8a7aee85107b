package com.redmadrobot.evnovel.network.request

import d7.c_2

/**
 * Запрос на получение кода для бара.
 *
 * @param userId Id пользователя.
 */
class GenerateCodeRequest(@c_2("userId") val userId: String)
