package app.order3

import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.app.OrderItem

/**
 * Screen state for the order view; ShowOrder is the only state that carries data, the others are
 * singletons compared by identity.
 */
sealed class OrderState2 {

    object Initial : OrderState2()

    object Loading : OrderState2()

    /**
     * @param orderItems Список заказанных блюд
     * @param orderFullSum Стоимость всего заказа
     * @param currency Информация о текущей валюте
     * @param shouldShowSplitButton Флаг показа кнопки "Разделить заказ"
     */
    data class ShowOrder(
        val orderItems: List<OrderItem>,
        val orderFullSum: Int,
        val currency: CurrencyInfo,
        val shouldShowSplitButton: Boolean
    ) : OrderState2()

    object Empty : OrderState2()

    object Error : OrderState2()

    object Hidden : OrderState2()
}
