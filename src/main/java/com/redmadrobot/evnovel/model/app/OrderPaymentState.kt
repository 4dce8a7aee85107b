/*
 * Whether an order's bill is unpaid, partly paid or fully paid.
 */
package com.redmadrobot.evnovel.model.app

enum class OrderPaymentState {
    NOT_PAID,
    PARTIALLY_PAID,
    PAID
}
