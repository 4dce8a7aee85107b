package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName

/**
 * Запрос на загрузку фотографии профиля.
 *
 * @param formData Данные фото.
 */
class UploadProfilePhotoRequest(@SerializedName("form-data") val formData: String)
