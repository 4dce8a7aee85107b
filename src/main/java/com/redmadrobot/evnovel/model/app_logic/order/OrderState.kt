package com.redmadrobot.evnovel.model.app_logic.order

import com.redmadrobot.evnovel.model.app_logic.order.order_state.CommonState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderButtonState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderItemsState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderOptionalButtonState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrganizationState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OverallState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.PaymentState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.PromocodeButtonState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.TipsState
import java.io.Serializable

/**
 * Full snapshot of the order widget. Java serialization walks every field, so each nested state
 * type must also be Serializable, or writing this object fails at runtime. As a data class,
 * equality compares all nine parts, so changing any one gives an unequal state.
 */
data class OrderState(
    // состояние показа виджета
    val commonState: CommonState,
    // состояние для организации
    val organizationState: OrganizationState,
    // состояние товаров в корзине
    val orderItemsState: OrderItemsState,
    // итоговое состояние
    val overallState: OverallState,
    // состояние инпута промокода, ввод и тд
    val promocodeButtonState: PromocodeButtonState,
    // состояние чаевых
    val tipsState: TipsState,
    // состояние выбора способа оплаты
    val paymentState: PaymentState,
    // состояние кнопки оформить заказ
    val orderButtonState: OrderButtonState,
    // состояние кнопки со стрелкой в сворачиваемом виджете оформления заказа
    val orderOptionalButtonState: OrderOptionalButtonState

) : Serializable
