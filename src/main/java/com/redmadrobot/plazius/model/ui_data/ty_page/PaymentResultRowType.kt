package com.redmadrobot.plazius.model.ui_data.ty_page

import ru.platius.mobile.R.drawable as DrawableResources
import ru.platius.mobile.R.string as StringResources

/**
 * A drawable id of 0 means no icon on that side.
 */
enum class PaymentResultRowType(
    val stringId: Int,
    val leftDrawableId: Int = 0,
    val rightDrawableId: Int = 0,
) {
    PAY_CARD(StringResources.PAY_CARD),
    PAY_CASH(StringResources.PAY_CASH),
    PAID_CASH(StringResources.PAID_CASH),
    TIPS(StringResources.TIPS),

    GOOGLE_PAY(StringResources.GOOGLE_PAY, leftDrawableId = DrawableResources.GOOGLE_PAY),

    /**
     * Both bonus payments share one label and differ only by icon and side.
     */
    PAY_EVNOVEL_BONUSES(StringResources.BONUSES_PAYMENT, rightDrawableId = DrawableResources.EVNOVEL_BONUSES),
    PAY_SPASIBO_BONUSES(StringResources.BONUSES_PAYMENT, leftDrawableId = DrawableResources.SPASIBO_BONUSES),
    BONUSES_INCOME(StringResources.BONUSES_INCOME, rightDrawableId = DrawableResources.EVNOVEL_BONUSES),

    OVERALL(StringResources.OVERALL),
}
