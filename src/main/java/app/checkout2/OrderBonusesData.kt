/*
 * Models an order's bonus state as one of three serializable cases, so consumers can branch over
 * them exhaustively with when.
 */
package app.checkout2

import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.PaymentLimit
import com.redmadrobot.plazius.model.ui_data.check.SelectedBonusType
import java.io.Serializable

sealed class OrderBonusesData : Serializable {
    /**
     * Singleton case with no data.
     */
    object OrderBonusesEmpty : OrderBonusesData()
    /**
     * Bonuses cannot be used here; it keeps the reason text, and the earned amount may be null.
     */
    data class Unavailable(
        val currency: CurrencyInfo,
        val bonusesEarnedAmount: Int?,
        val bonusesUnavailableReason: String
    ) : OrderBonusesData()
    /**
     * Sums are held as strings, and the sum after bonuses may be null.
     */
    data class Available(
        val availableBonusTypes: List<PaymentLimit>,
        val selectedBonusType: SelectedBonusType,
        val checkSumOverall: String,
        val checkSumOverallMinusBonuses: String?,
        val bonusesEarnedAmount: Int?,
        val emptyVariantAllowed: Boolean
    ) : OrderBonusesData()
}
