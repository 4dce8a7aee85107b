package com.redmadrobot.evnovel.network.request

import d7.c_2

/**
 * Запрос на загрузку фотографии профиля.
 *
 * @param imageData Данные изображения.
 * @param contentType MIME-тип изображения.
 */
class SetProfilePhotoRequest(
        @c_2("imageData") val imageData: String,
        @c_2("contentType") val contentType: String
)
