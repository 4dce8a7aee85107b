/*
 * Lists the kinds of payment result rows, each with a string resource and optional left or right
 * drawables.
 */
package com.redmadrobot.plazius.model.ui_data.ty_page

import ru.platius.mobile.R

/**
 * Drawable ids default to zero, so five of the nine rows set no icon.
 */
enum class PaymentResultRowType(
    val stringId: Int,
    val leftDrawableId: Int = 0,
    val rightDrawableId: Int = 0,
) {
    PAY_CARD(R.string.PAY_CARD),
    PAY_CASH(R.string.PAY_CASH),
    PAID_CASH(R.string.PAID_CASH),
    TIPS(R.string.TIPS),

    GOOGLE_PAY(R.string.GOOGLE_PAY, leftDrawableId = R.drawable.GOOGLE_PAY),

    /**
     * These two bonus payment rows share one string and differ only in their icon and the side it
     * sits on.
     */
    PAY_EVNOVEL_BONUSES(R.string.BONUSES_PAYMENT, rightDrawableId = R.drawable.EVNOVEL_BONUSES),
    PAY_SPASIBO_BONUSES(R.string.BONUSES_PAYMENT, leftDrawableId = R.drawable.SPASIBO_BONUSES),
    BONUSES_INCOME(R.string.BONUSES_INCOME, rightDrawableId = R.drawable.EVNOVEL_BONUSES),

    OVERALL(R.string.OVERALL),
}
