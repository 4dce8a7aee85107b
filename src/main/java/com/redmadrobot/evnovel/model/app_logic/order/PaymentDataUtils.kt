/*
 * Turns payment limits into the payment variants offered for an order sum. getAvailableBonusLimits
 * picks the usable bonus limits from PaymentData, and calculateBonuses builds variants from a
 * limit list. Each variant is built by checking only AVAILABLE limits through the private
 * predicates, and split variants are built by toRoublesAndBonusesVariant. Nothing is shared
 * between calls: every function reads only its receiver list and arguments.
 */
package com.redmadrobot.evnovel.model.app_logic.order

import com.redmadrobot.evnovel.model.app.PaymentLimit
import com.redmadrobot.plazius.model.app.WalletPayment
import com.redmadrobot.evnovel.model.app_logic.BonusesCalculationType
import com.redmadrobot.evnovel.model.app_logic.BonusesCalculationVariant
import com.redmadrobot.plazius.model.enum_to_splitt.PaymentTypeCode
import ru.evnovel.guestapp.model.payment.PaymentLimitState

/**
 * Returns null rather than an empty list when nothing qualifies. SPASIBO_BONUS counts whenever it
 * is AVAILABLE, while EVNOVEL_BONUS also requires hasSplittTips.
 */
fun PaymentData.getAvailableBonusLimits(hasSplittTips: Boolean): List<PaymentLimit>? {
    return limits.filter {
        (it.paymentTypeCode == PaymentTypeCode.SPASIBO_BONUS &&
                it.state == PaymentLimitState.AVAILABLE) ||
                (it.paymentTypeCode == PaymentTypeCode.EVNOVEL_BONUS &&
                        it.state == PaymentLimitState.AVAILABLE &&
                        hasSplittTips)
    }.ifEmpty { null }
}

/**
 * Builds payment variants in a fixed order: full card, card with EVNOVEL_BONUS, then card with
 * SPASIBO_BONUS. The two fallback variants are added only when none of these apply.
 */
internal fun List<PaymentLimit>.calculateBonuses(paymentSum: Int): List<BonusesCalculationVariant> {
    val bonuses = mutableListOf<BonusesCalculationVariant>()

    // Limits in any state other than AVAILABLE are ignored here and in the next check.
    val evnovelBonusesAvailable = this.hasLimitFor(PaymentTypeCode.EVNOVEL_BONUS)
    val spasiboBonusAvailable = this.hasLimitFor(PaymentTypeCode.SPASIBO_BONUS)
    // Any AVAILABLE card, GPay or cash limit enables card variants, but the full-sum payment is
    // always coded as EVNOVEL_CARD.
    val cardsAvailable = this.hasAnyLimitOf(
        PaymentTypeCode.EVNOVEL_CARD,
        PaymentTypeCode.EVNOVEL_GPAY,
        PaymentTypeCode.CASH,
    )

    // Оплата полной суммы с карты
    if (cardsAvailable) {
        // Whenever card variants are enabled, this is the first entry, so bonuses is non-empty
        // from here on in that case.
        bonuses.add(
            BonusesCalculationVariant(
                calcType = BonusesCalculationType.ROUBLES,
                walletPayments = listOf(
                    WalletPayment(
                        code = PaymentTypeCode.EVNOVEL_CARD,
                        sum = paymentSum
                    )
                )
            )
        )
    }

    // Оплата частичная картой и бонусами
    if (cardsAvailable && evnovelBonusesAvailable) {
        // The bonus limit's maxLimit goes to bonuses and the remainder to the card. Example: with
        // paymentSum 1000 and maxLimit 300, this gives bonus 300 and card 700.
        bonuses.add(
            this.toRoublesAndBonusesVariant(
                bonusCode = PaymentTypeCode.EVNOVEL_BONUS,
                otherPaymentCode = PaymentTypeCode.EVNOVEL_CARD,
                paymentSum = paymentSum
            )
        )
    }
    // Independent of the EVNOVEL_BONUS check, so up to three variants can be returned.
    if (cardsAvailable && spasiboBonusAvailable) {
        bonuses.add(
            this.toRoublesAndBonusesVariant(
                bonusCode = PaymentTypeCode.SPASIBO_BONUS,
                otherPaymentCode = PaymentTypeCode.EVNOVEL_CARD,
                paymentSum = paymentSum
            )
        )
    }

    // Если платим только бонусами
    if (bonuses.isEmpty() && this.isOnlyBonusPayment()) {
        // Reached only without card variants. The whole sum is coded EVNOVEL_BONUS even when only
        // SPASIBO_BONUS made isOnlyBonusPayment true.
        bonuses.add(
            element = BonusesCalculationVariant(
                calcType = BonusesCalculationType.BONUSES,
                walletPayments = listOf(
                    WalletPayment(
                        code = PaymentTypeCode.EVNOVEL_BONUS,
                        sum = paymentSum
                    )
                )
            )
        )
    }

    // Эта проверка нужна на случай когда не можем вообще ничего оплатить
    if (bonuses.isEmpty() && !this.hasAvailableLimits()) {
        // Added only when no limit of any type is AVAILABLE. If a bonus is AVAILABLE but card
        // limits are UNAVAILABLE, both fallbacks are skipped and the returned list is empty.
        bonuses.add(
            BonusesCalculationVariant(
                calcType = BonusesCalculationType.BONUSES,
                walletPayments = emptyList()
            )
        )
    }

    return bonuses
}

/**
 * True if any limit of any type is AVAILABLE; false for an empty list.
 */
private fun List<PaymentLimit>.hasAvailableLimits(): Boolean =
    this.firstOrNull { limit ->
        limit.state == PaymentLimitState.AVAILABLE
    } != null

private fun List<PaymentLimit>.toRoublesAndBonusesVariant(
    bonusCode: PaymentTypeCode,
    otherPaymentCode: PaymentTypeCode,
    paymentSum: Int
): BonusesCalculationVariant {
    // Takes the first limit with bonusCode whatever its state, and throws NoSuchElementException
    // if none exists. Both callers first check hasLimitFor.
    val bonusLimit = this.first { it.paymentTypeCode == bonusCode }

    return BonusesCalculationVariant(
        calcType = BonusesCalculationType.ROUBLES_AND_BONUSES,
        walletPayments = listOf(
            WalletPayment(
                code = bonusCode,
                sum = bonusLimit.maxLimit
            ),
            WalletPayment(
                code = otherPaymentCode,
                sum = paymentSum - bonusLimit.maxLimit
            )
        )
    )
}

/**
 * Stops at the first code with an AVAILABLE limit, so the order of typeCodes does not change the
 * result. No codes means false.
 */
private fun List<PaymentLimit>.hasAnyLimitOf(vararg typeCodes: PaymentTypeCode): Boolean {
    typeCodes.forEach { typeCode ->
        firstOrNull { limit ->
            limit.paymentTypeCode == typeCode && limit.state == PaymentLimitState.AVAILABLE
        }.also { limit ->
            if (limit != null) return true
        }
    }
    return false
}

/**
 * Same test as hasAnyLimitOf for a single code.
 */
private fun List<PaymentLimit>.hasLimitFor(typeCode: PaymentTypeCode): Boolean {
    return this.any { limit ->
        limit.paymentTypeCode == typeCode && limit.state == PaymentLimitState.AVAILABLE
    }
}

private fun List<PaymentLimit>.isOnlyBonusPayment(): Boolean {
    // Unlike cardsAvailable in calculateBonuses, an UNAVAILABLE card, GPay or cash limit also
    // counts here and blocks the bonus-only variant.
    val cardsAvailable = this.firstOrNull { limit ->
        listOf(
            PaymentTypeCode.EVNOVEL_CARD,
            PaymentTypeCode.EVNOVEL_GPAY,
            PaymentTypeCode.CASH
        ).contains(limit.paymentTypeCode)
                && listOf(
            PaymentLimitState.AVAILABLE,
            PaymentLimitState.UNAVAILABLE
        ).contains(limit.state)
    } != null
    val onlyBonuses =
        this.hasAnyLimitOf(PaymentTypeCode.EVNOVEL_BONUS, PaymentTypeCode.SPASIBO_BONUS)
    // True only with no such card-type limit and at least one AVAILABLE bonus limit.
    return !cardsAvailable && onlyBonuses
}
