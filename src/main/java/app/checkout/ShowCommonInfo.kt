package app.checkout

import com.redmadrobot.evnovel.model.app.OrderPaymentState

/**
 * Показать все данные, относящиеся к заказу
 */
data class ShowCommonInfo(
    val isCompleteOrderScreenMode: Boolean,
    val orderPaymentState: OrderPaymentState
) : CheckAction()
