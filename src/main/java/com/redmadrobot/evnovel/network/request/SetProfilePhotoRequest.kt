package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName

/**
 * Запрос на загрузку фотографии профиля.
 *
 * @param imageData Данные изображения.
 * @param contentType MIME-тип изображения.
 */
class SetProfilePhotoRequest(
        @SerializedName("imageData") val imageData: String,
        @SerializedName("contentType") val contentType: String
)
