/*
 * Gathers an order's overall section: the pre-overall sum, the overall sum, the bonus state, the
 * currency and the visibility flags. Being Serializable, it serializes only if every nested value
 * does.
 */
package app.checkout2

import com.redmadrobot.plazius.model.app.CurrencyInfo
import java.io.Serializable

data class OverallData(
    val orderPreOverallData: OrderSumData,
    val orderSumPreOverall: String,
    val orderSumOverallSum: OrderOverallSumData,
    val shouldShowAnimations: Boolean,
    val earnableBonusesVisible: Boolean,
    val paymentBonusesVisible: Boolean,
    val spasiboNAVisible: Boolean,
    val orderBonusesData: OrderBonusesData,
    val currency: CurrencyInfo
) : Serializable
