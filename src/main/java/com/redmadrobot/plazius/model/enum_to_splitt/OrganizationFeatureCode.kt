/*
 * Features an organization can offer, read by Gson from dotted or camel-case feature codes.
 * Several constants differ from their code, for example "Barcode" becomes RPK_CODE and "Promocode"
 * becomes CHEQUE_CODE. The companion's of maps a number to a constant by declaration position
 * instead of by code.
 */
package com.redmadrobot.plazius.model.enum_to_splitt

import com.google.gson.annotations.SerializedName

enum class OrganizationFeatureCode  {
    @SerializedName("MobilePayment.Card")
    MOBILE_PAYMENT_CARD,
    @SerializedName("MobilePayment.GooglePay")
    MOBILE_PAYMENT_GPAY,
    @SerializedName("MobilePayment.Card.Tips")
    MOBILE_PAYMENT_CARD_TIPS,
    @SerializedName("MobilePayment.Sbol")
    MOBILE_PAYMENT_SBOL,
    @SerializedName("Loyalty.Evnovel")
    LOYALTY_EVNOVEL,
    @SerializedName("Loyalty.Spasibo")
    LOYALTY_SPASIBO,
    @SerializedName("Loyalty.Evnovel.MarketingCampaigns")
    MARKETING_CAMPAIGNS,
    @SerializedName("EarlyCheckIn")
    EARLY_CHECK_IN,
    @SerializedName("DeniedCheckinAfterPrecheque")
    CHECK_IN_AFTER_PRECHEQUE_BLOCKED,
    @SerializedName("Preorder")
    PRE_ORDER,
    @SerializedName("Abonnement")
    ABONEMENT,
    @SerializedName("Vitrina")
    VITRINA,
    @SerializedName("Delivery")
    DELIVERY,
    @SerializedName("CallWaiter")
    CALL_WAITER,
    @SerializedName("CheckinInTable")
    CHECK_IN_TABLE,
    @SerializedName("Reservation")
    RESERVATION,
    @SerializedName("SplitOrder")
    SPLIT_ORDER,
    @SerializedName("Barcode")
    RPK_CODE,
    @SerializedName("BarcodeWithScanner")
    RPK_CODE_WITH_BARCODE,
    @SerializedName("Promocode")
    CHEQUE_CODE,
    @SerializedName("SplitInvite")
    SPLIT_INVITE,
    @SerializedName("EmailRequired")
    EMAIL_REQUIRED;

    companion object {
        /**
         * Picks by position among the 22 constants: of(0) gives MOBILE_PAYMENT_CARD and of(21)
         * gives EMAIL_REQUIRED, while an index outside 0..21 makes first throw
         * NoSuchElementException. Adding, removing or reordering constants changes which constant
         * an index yields.
         */
        fun of(index: Int) = OrganizationFeatureCode.values().first { index == it.ordinal }
    }
}
