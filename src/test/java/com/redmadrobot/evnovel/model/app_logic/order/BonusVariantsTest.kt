/*
 * Checks calculateBonuses on a list of payment limits, and EarnableBonusesCase. The first yields
 * one variant per way of paying a bill, each with its wallet payments and a calculation type. The
 * second picks how many bonuses a chosen way earns from the loyalty preview.
 */
package com.redmadrobot.evnovel.model.app_logic.order

import com.redmadrobot.evnovel.model.app.PaymentLimit
import com.redmadrobot.evnovel.model.app.loyalty.BonusInfo
import com.redmadrobot.evnovel.model.app.loyalty.LoyaltyResult
import com.redmadrobot.evnovel.model.app_logic.BonusesCalculationType
import com.redmadrobot.evnovel.model.app_logic.EarnableBonusesCase
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.app.WalletPayment
import com.redmadrobot.plazius.model.enum_to_splitt.PaymentTypeCode
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.evnovel.guestapp.model.payment.PaymentLimitState

/**
 * The ways of paying a bill that the loyalty calculation is asked about, built from the order's
 * payment limits.
 */
class BonusVariantsTest {

    /**
     * Only the code, the state and the maximum vary; the name is the code's name, and every other
     * field is null or zero.
     */
    private fun limit(code: PaymentTypeCode, state: PaymentLimitState, max: Int = 0) =
        PaymentLimit(code, code.name, state, null, null, max, 0)

    @Test
    fun cardAndBonusesGiveAFullCardAndASplitVariant() {
        // Card and Evnovel bonuses are available for a bill of 1000. The Spasibo limit is
        // unavailable and adds no variant.
        val variants = listOf(
            limit(PaymentTypeCode.EVNOVEL_CARD, PaymentLimitState.AVAILABLE, 1000),
            limit(PaymentTypeCode.EVNOVEL_BONUS, PaymentLimitState.AVAILABLE, 300),
            limit(PaymentTypeCode.SPASIBO_BONUS, PaymentLimitState.UNAVAILABLE, 200),
        ).calculateBonuses(1000)

        assertEquals(listOf(BonusesCalculationType.ROUBLES, BonusesCalculationType.ROUBLES_AND_BONUSES), variants.map { it.calcType })
        // The roubles variant puts the whole 1000 on the card.
        assertEquals(listOf(WalletPayment(PaymentTypeCode.EVNOVEL_CARD, 1000)), variants[0].walletPayments)
        // the bonuses cover their whole limit and the card the rest
        assertEquals(
            listOf(WalletPayment(PaymentTypeCode.EVNOVEL_BONUS, 300), WalletPayment(PaymentTypeCode.EVNOVEL_CARD, 700)),
            variants[1].walletPayments
        )
    }

    @Test
    fun withoutMoneyOnlyBonusesOrNothingIsLeft() {
        // Bonuses are allowed up to 500 and cash is switched off, for a bill of 400.
        val onlyBonuses = listOf(
            limit(PaymentTypeCode.EVNOVEL_BONUS, PaymentLimitState.AVAILABLE, 500),
            limit(PaymentTypeCode.CASH, PaymentLimitState.OFF),
        ).calculateBonuses(400)
        assertEquals(BonusesCalculationType.BONUSES, onlyBonuses.single().calcType)
        // The bonus payment is capped at the bill, 400, not at the limit of 500.
        assertEquals(listOf(WalletPayment(PaymentTypeCode.EVNOVEL_BONUS, 400)), onlyBonuses.single().walletPayments)

        // With the only card limit off there is still one BONUSES variant, but it pays nothing.
        val nothing = listOf(limit(PaymentTypeCode.EVNOVEL_CARD, PaymentLimitState.OFF)).calculateBonuses(400)
        assertEquals(BonusesCalculationType.BONUSES, nothing.single().calcType)
        assertEquals(emptyList<WalletPayment>(), nothing.single().walletPayments)
    }

    @Test
    fun earnableBonusesDependOnHowTheBillIsPaid() {
        val loyalty = LoyaltyResult.defaultObject.copy(
            previewBonuses = BonusInfo(maxLimit = 120, minLimit = 80, currency = CurrencyInfo("RUB", null, "₽", 100))
        )
        // Paying in roubles earns the preview's maximum, 120; mixing in bonuses earns its minimum,
        // 80; paying only with bonuses earns nothing.
        assertEquals(120, EarnableBonusesCase(BonusesCalculationType.ROUBLES, loyalty).bonuses)
        assertEquals(80, EarnableBonusesCase(BonusesCalculationType.ROUBLES_AND_BONUSES, loyalty).bonuses)
        assertEquals(0, EarnableBonusesCase(BonusesCalculationType.BONUSES, loyalty).bonuses)
    }
}
