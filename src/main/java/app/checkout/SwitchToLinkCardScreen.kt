package app.checkout

/**
 * Перейти на экран привязки карты
 *
 * @property isMobilePaymentOnly - только мобильная оплата
 */
data class SwitchToLinkCardScreen(val isMobilePaymentOnly: Boolean) : ScreenState()
