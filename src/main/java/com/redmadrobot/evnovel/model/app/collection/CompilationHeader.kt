package com.redmadrobot.evnovel.model.app.collection

/**
 * Модель заголовков подборки.
 *
 * @property id ID подборки
 * @property name Название подборки
 * @property image Изображение для подборки
 * @property count Количество заведений в подборке
 * @property views Количество просмотров пользователями
 */
data class CompilationHeader(
    val id: Long,
    val name: String,
    val image: String?,
    val count: Int,
    val views: Int
)
