package ru.evnovel.guestapp.model.common

/**
 * The kinds of order a place takes on its web page: pre-order, delivery, the shop window and
 * season tickets. Each has its own WebOrderComponent; WebOrderActivity gets it as a serializable
 * extra.
 */
enum class WebOrderType {
    PREORDER,
    DELIVERY,
    VITRINA,
    ABONEMENT
}
