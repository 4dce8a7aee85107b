package app.checkout

import com.redmadrobot.plazius.model.app.CurrencyInfo

/**
 * Показать диалог подтверждения платежа
 */
data class ShowConfirmPaymentDialog(
    val sum: Int,
    val currency: CurrencyInfo
) : ScreenState()
