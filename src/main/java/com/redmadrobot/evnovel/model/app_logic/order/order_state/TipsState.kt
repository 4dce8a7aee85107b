/*
 * Holds the serializable state of the tips step of an order: its visibility, tip info, chosen
 * variant, wallet payments, sum, currency and optional manual and percentage values.
 */
package com.redmadrobot.evnovel.model.app_logic.order.order_state

import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.app.TipsInfo
import com.redmadrobot.plazius.model.app.WalletPayment
import java.io.Serializable

data class TipsState(
    val tipsViewState: TipsViewState,
    val subtitle: String?,
    val tipsInfo: TipsInfo,
    val selectedTipsData: SelectedTipsData,
    val walletPaymentList: List<WalletPayment>,
    val tipsSum: Int,
    val currency: CurrencyInfo,
    val manual: Boolean?,
    val percentage: Int?
) : Serializable {

    /**
     * True when the predefined variant at position 0 is chosen or a custom sum of 0 is set, so
     * Custom(sum = 0) gives true. This when has no else branch, so any new SelectedTipsData
     * subtype must be handled here.
     */
    fun zeroTipsSelected(): Boolean = when (val selected = selectedTipsData) {
        is SelectedTipsData.Predefined -> {
            selected.position == 0
        }
        is SelectedTipsData.Custom -> {
            selected.sum == 0
        }
    }

    companion object {
        const val MAX_PREDEFINED_TIP_VARIANTS_COUNT = 3
        const val CUSTOM_SUM_POSITION = 3
        const val CUSTOM_VARIANT_INDEX = -1
        const val MAX_INDEX = 3
    }
}
