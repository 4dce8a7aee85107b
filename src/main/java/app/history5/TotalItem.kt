package app.history5

import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.recycler.DisplayableItem

/**
 * Summary row; absent payments, accruals and tips stay null rather than zero.
 */
class TotalItem(
    val orderSum: Int,
    val bonusPayment: Int?,
    val bonusAccrual: Int?,
    val tips: Int?,
    val currency: CurrencyInfo
) : DisplayableItem {
    /**
     * Adds the bonus payment back onto orderSum; a null bonus counts as zero.
     */
    val totalAmount: Int
        get() = orderSum + (bonusPayment?: 0)

    /** What was paid in money: the order's sum without the bonuses paid. */
    val payableSum: Int
        get() = orderSum
}
