/*
 * Refund row with separate card and bonus totals, each null when no refund of that kind was
 * summed.
 */
package app.history5

import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.recycler.DisplayableItem

class RefundItem internal constructor(
    val cardRefund: Int?,
    val bonusRefund: Int?,
    val currency: CurrencyInfo
) : DisplayableItem
