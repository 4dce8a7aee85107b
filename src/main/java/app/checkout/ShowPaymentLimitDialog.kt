package app.checkout

import com.redmadrobot.evnovel.model.app.CardLimit

/**
 * Показать диалог о превышении лимита оплаты
 *
 * @property limit - лимит способа оплаты с его валютой
 */
data class ShowPaymentLimitDialog(val limit: CardLimit) : ScreenState()
