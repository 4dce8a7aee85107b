/*
 * Holds the serializable order totals and bonus settings shown at checkout, and derives from the
 * bonus management state whether bonuses are used and which calculation type applies.
 */
package com.redmadrobot.evnovel.model.app_logic.order.order_state

import app.checkout2.OrderAppliedCampaignsParams
import app.checkout2.OrderSumLabel
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.PaymentLimit
import com.redmadrobot.evnovel.model.app_logic.BonusesCalculationType
import com.redmadrobot.evnovel.model.app_logic.EarnableBonusesCase
import com.redmadrobot.plazius.model.ui_data.check.SelectedBonusType
import java.io.Serializable

data class OverallState(

    val orderSumFull: Int,

    val orderSumToPay: Int,

    val orderPreOverallLabel: OrderSumLabel,

    val orderPreOverallPopupInfo: OrderAppliedCampaignsParams?,

    val orderSumToPayWithBonuses: Int,

    val showBonusesSwitch: Boolean,

    val availablePaymentBonusTypes: List<PaymentLimit>?,

    val selectedPaymentBonusType: PaymentLimit?,

    val paymentBonusAvailable: Boolean,

    val earnableBonuses: List<EarnableBonusesCase>,

    val earnableBonusesVisible: Boolean,

    val spasiboNAVisible: Boolean,

    val disableCashWithSpasibo: Boolean,

    val manageBonusesState: ManageBonusesState,

    val currency: CurrencyInfo,

    val selectedBonusType: SelectedBonusType

) : Serializable {

    /**
     * Follows useBonuses, so a checked bonus type yields ROUBLES_AND_BONUSES and every other case
     * yields ROUBLES.
     */
    fun calculationType(): BonusesCalculationType =
        if (useBonuses()) BonusesCalculationType.ROUBLES_AND_BONUSES else BonusesCalculationType.ROUBLES

    /**
     * True only when manageBonusesState is HasBonuses and its selectedBonusType is non-null with
     * isChecked true; any other subtype or a null type gives false. The top-level
     * selectedBonusType field is not consulted.
     */
    fun useBonuses(): Boolean =
        (manageBonusesState as? ManageBonusesState.HasBonuses)?.selectedBonusType?.isChecked == true
}
