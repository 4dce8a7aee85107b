package com.redmadrobot.plazius.model.enum_to_splitt

import d7.c_2

/**
 * Constant names differ from the wire codes in several places (e.g. "Barcode" maps to RPK_CODE),
 * so look up by the annotation string.
 */
enum class OrganizationFeatureCode  {
    @c_2("MobilePayment.Card")
    MOBILE_PAYMENT_CARD,
    @c_2("MobilePayment.GooglePay")
    MOBILE_PAYMENT_GPAY,
    @c_2("MobilePayment.Card.Tips")
    MOBILE_PAYMENT_CARD_TIPS,
    @c_2("MobilePayment.Sbol")
    MOBILE_PAYMENT_SBOL,
    @c_2("Loyalty.Evnovel")
    LOYALTY_EVNOVEL,
    @c_2("Loyalty.Spasibo")
    LOYALTY_SPASIBO,
    @c_2("Loyalty.Evnovel.MarketingCampaigns")
    MARKETING_CAMPAIGNS,
    @c_2("EarlyCheckIn")
    EARLY_CHECK_IN,
    @c_2("DeniedCheckinAfterPrecheque")
    CHECK_IN_AFTER_PRECHEQUE_BLOCKED,
    @c_2("Preorder")
    PRE_ORDER,
    @c_2("Abonnement")
    ABONEMENT,
    @c_2("Vitrina")
    VITRINA,
    @c_2("Delivery")
    DELIVERY,
    @c_2("CallWaiter")
    CALL_WAITER,
    @c_2("CheckinInTable")
    CHECK_IN_TABLE,
    @c_2("Reservation")
    RESERVATION,
    @c_2("SplitOrder")
    SPLIT_ORDER,
    @c_2("Barcode")
    RPK_CODE,
    @c_2("BarcodeWithScanner")
    RPK_CODE_WITH_BARCODE,
    @c_2("Promocode")
    CHEQUE_CODE,
    @c_2("SplitInvite")
    SPLIT_INVITE,
    @c_2("EmailRequired")
    EMAIL_REQUIRED;

    companion object {
        /**
         * Looks up by declaration position, so reordering or inserting constants changes the
         * result. An index outside 0 until the constant count throws NoSuchElementException.
         */
        fun of(index: Int) = OrganizationFeatureCode.values().first { index == it.ordinal }
    }
}
