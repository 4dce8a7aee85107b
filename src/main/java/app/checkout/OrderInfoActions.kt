package app.checkout

import app.checkout2.OverallData
import app.checkout2.PaymentInfo
import app.checkout2.TipsData
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderButtonState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderItemsState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderOptionalButtonState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrganizationState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.PromocodeButtonState

/**
 * Показать блок заведения
 */
data class ShowOrganizationInfo(val organizationInfo: OrganizationState) : CheckAction()

/**
 * Показать позиции заказа
 */
data class ShowOrderInfo(val orderInfo: OrderItemsState) : CheckAction()

/**
 * Показать итоговые суммы и бонусы
 */
data class ShowOverallInfo(val overallInfo: OverallData) : CheckAction()

/**
 * Показать кнопку промокода
 */
data class ShowPromocodeButtonInfo(val promocodeButtonState: PromocodeButtonState) : CheckAction()

/**
 * Показать блок чаевых
 */
data class ShowTipsInfo(val tipsInfo: TipsData) : CheckAction()

/**
 * Показать выбранный способ оплаты
 */
data class ShowPaymentInfo(val paymentInfo: PaymentInfo) : CheckAction()

/**
 * Показать кнопку оплаты
 */
data class ShowPayButtonInfo(val payButtonInfo: OrderButtonState) : CheckAction()

/**
 * Показать дополнительную кнопку под кнопкой оплаты
 */
data class ShowOrderOptionalButtonInfo(val orderOptionalButtonInfo: OrderOptionalButtonState) : CheckAction()
