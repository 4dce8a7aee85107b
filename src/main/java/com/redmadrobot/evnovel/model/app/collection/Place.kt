package com.redmadrobot.evnovel.model.app.collection

/**
 * Модель заведения.
 *
 * @property id ID заведения
 * @property image Изображение для заведения
 * @property name Наименование заведения
 * @property type Тип заведения
 * @property priceRating Ценовой рейтинг заведения
 * @property rating Рейтинг заведения
 * @property address Адрес заведения
 * @property worksUpTo Время закрытия
 * @property isCheckInAvailable Доступен ли чекин
 * @property isReservationAvailable Доступен ли резерв
 * @property isPreorderAvailable Доступен ли преордер
 * @property isFavorites Добавлено ли в избранные
 * @property isPromo Наличие промоакций
 * @property isNew Новое ли заведение
 */
data class Place(
    val id: Long,
    val image: String,
    val name: String,
    val type: String,
    val priceRating: Int,
    val rating: Double,
    val address: String,
    val worksUpTo: String,
    val isCheckInAvailable: Boolean,
    val isReservationAvailable: Boolean,
    val isPreorderAvailable: Boolean,
    val isFavorites: Boolean,
    val isPromo: Boolean,
    val isNew: Boolean
)
