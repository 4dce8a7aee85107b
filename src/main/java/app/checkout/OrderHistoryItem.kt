package app.checkout

import com.redmadrobot.evnovel.model.app.OrganizationInfo

/**
 * Элемент истории заказов
 *
 * @property orderId идентификатор заказа
 * @property organizationInfo данные о месте
 */
data class OrderHistoryItem(
    val organizationInfo: OrganizationInfo,
    val orderId: String
)
