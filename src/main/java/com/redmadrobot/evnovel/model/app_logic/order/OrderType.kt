/*
 * The purchase kinds the payment flow tells apart, from table bills to showcase sales.
 */
package com.redmadrobot.evnovel.model.app_logic.order

/**
 * What is being paid: an order at the table, an order made ahead, a season ticket or a showcase
 * purchase.
 */
enum class OrderType {
    REGULAR,
    PREORDER,
    ABONEMENT,
    VITRINA
}
