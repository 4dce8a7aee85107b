/*
 * Collects tip display state: the view state, an optional waiter name, the selected position, the
 * currency and the tip variants.
 */
package app.checkout2

import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.app.TipsVariant
import com.redmadrobot.evnovel.model.app_logic.order.order_state.TipsViewState

/**
 * Nothing here ties selectedTipsPosition to the size of tipsVariants.
 */
data class TipsData(
    val tipsViewState: TipsViewState,
    val tipsWaiterName: String?,
    val selectedTipsPosition: Int,
    val currency: CurrencyInfo,
    val tipsVariants: List<TipsVariant>
)
