package com.redmadrobot.evnovel.network.request

import d7.c_2

/**
 * Запрос на загрузку фотографии профиля.
 *
 * @param formData Данные фото.
 */
class UploadProfilePhotoRequest(@c_2("form-data") val formData: String)
