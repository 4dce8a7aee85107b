/*
 * Answers capability questions about an organization from its list of feature codes. Implementers
 * supply only supportedFeatures, and every predicate here tests whether one or more codes are in
 * that list, so each answer changes only when the list does. mainCheckInType builds on several of
 * these predicates to choose a single check-in mode. The companion holds the group of codes that
 * counts as any check-in.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import com.redmadrobot.plazius.model.enum_to_splitt.OrganizationFeatureCode

interface OrganizationWithFeatures {
    val supportedFeatures: List<OrganizationFeatureCode>

    /**
     * True when at least one of the four check-in codes in checkInFeatureFlags is present;
     * duplicates in the list do not matter because intersect yields a set.
     */
    fun isAnyCheckInSupported(): Boolean =
        supportedFeatures.intersect(checkInFeatureFlags).isNotEmpty()

    /**
     * For example, [PRE_ORDER, RESERVATION] gives true, but [PRE_ORDER, CHECK_IN_TABLE] gives
     * false because a check-in code is present.
     */
    fun onlySupportsPreorder(): Boolean =
        supportedFeatures.contains(OrganizationFeatureCode.PRE_ORDER) && !isAnyCheckInSupported()

    fun isCheckInAfterPrechequeBlocked(): Boolean =
        supportedFeatures.contains(OrganizationFeatureCode.CHECK_IN_AFTER_PRECHEQUE_BLOCKED)

    fun isCheckInTableSupported(): Boolean =
        supportedFeatures.contains(OrganizationFeatureCode.CHECK_IN_TABLE)

    fun isCheckInWithTalvoVioSupported(): Boolean =
        supportedFeatures.contains(OrganizationFeatureCode.CHEQUE_CODE)

    // Both features are precessing the same
    fun isCheckInWithRpkCodeSupported(): Boolean =
        supportedFeatures.contains(OrganizationFeatureCode.RPK_CODE) or
            /**
             * The infix or does not short-circuit, so both lookups always run; either code alone
             * makes the result true.
             */
            supportedFeatures.contains(OrganizationFeatureCode.RPK_CODE_WITH_BARCODE)

    fun isEmailValidationRequired(): Boolean =
        supportedFeatures.contains(OrganizationFeatureCode.EMAIL_REQUIRED)

    fun isSplitInviteSupported(): Boolean =
        supportedFeatures.contains(OrganizationFeatureCode.SPLIT_INVITE)

    fun isSplitOrderSupported(): Boolean =
        supportedFeatures.contains(OrganizationFeatureCode.SPLIT_ORDER)

    fun supportsAbonement(): Boolean =
        supportedFeatures.contains(OrganizationFeatureCode.ABONEMENT)

    fun supportsDelivery(): Boolean =
        supportedFeatures.contains(OrganizationFeatureCode.DELIVERY)

    fun supportsMobilePaymentCard(): Boolean =
        supportedFeatures.contains(OrganizationFeatureCode.MOBILE_PAYMENT_CARD)

    /**
     * This is true only when the card-payment code is also present, so a list holding
     * MOBILE_PAYMENT_GPAY alone gives false.
     */
    fun supportsMobilePaymentGPay(): Boolean =
        this.supportsMobilePaymentCard() && supportedFeatures.contains(OrganizationFeatureCode.MOBILE_PAYMENT_GPAY)

    fun supportsPaymentCardTips(): Boolean =
        supportedFeatures.contains(OrganizationFeatureCode.MOBILE_PAYMENT_CARD_TIPS)

    fun supportsEvnovelLoyality(): Boolean =
        supportedFeatures.contains(OrganizationFeatureCode.LOYALTY_EVNOVEL)

    fun supportsPreorder(): Boolean =
        supportedFeatures.contains(OrganizationFeatureCode.PRE_ORDER)

    fun supportsReservation(): Boolean =
        supportedFeatures.contains(OrganizationFeatureCode.RESERVATION)

    fun supportsSpasiboLoyalty(): Boolean =
        supportedFeatures.contains(OrganizationFeatureCode.LOYALTY_SPASIBO)

    fun supportsVitrina(): Boolean =
        supportedFeatures.contains(OrganizationFeatureCode.VITRINA)

    /**
     * The order of the branches sets the priority: TABLE beats RPK, which beats CHEQUE_CODE. For
     * example, [CHEQUE_CODE, CHECK_IN_TABLE] gives TABLE. A list with no check-in code at all
     * still gives RPK, so call isAnyCheckInSupported first when that case matters.
     */
    val mainCheckInType: CheckInType
        get() = when {
            isCheckInTableSupported() -> CheckInType.TABLE
            isCheckInWithRpkCodeSupported() -> CheckInType.RPK
            isCheckInWithTalvoVioSupported() -> CheckInType.CHEQUE_CODE
            else -> CheckInType.RPK
        }

    companion object {
        /**
         * These are the codes that isAnyCheckInSupported and onlySupportsPreorder treat as
         * check-in support.
         */
        val checkInFeatureFlags = listOf(
            OrganizationFeatureCode.CHEQUE_CODE,
            OrganizationFeatureCode.RPK_CODE,
            OrganizationFeatureCode.RPK_CODE_WITH_BARCODE,
            OrganizationFeatureCode.CHECK_IN_TABLE
        )

        val preoderAndReservationFeatureFlags = listOf(
            OrganizationFeatureCode.PRE_ORDER,
            OrganizationFeatureCode.RESERVATION,
        )
    }
}
