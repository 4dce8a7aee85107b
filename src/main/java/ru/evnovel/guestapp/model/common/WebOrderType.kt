/*
 * Lists the four web order kinds, which WebOrderKey uses as map keys.
 */
package ru.evnovel.guestapp.model.common

/**
 * The kinds of order made on the place's web page.
 */
enum class WebOrderType {
    PREORDER,
    ABONEMENT,
    VITRINA,
    DELIVERY
}
