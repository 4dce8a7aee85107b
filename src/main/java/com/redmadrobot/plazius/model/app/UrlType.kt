package com.redmadrobot.plazius.model.app

import com.google.gson.annotations.SerializedName

/**
 * UNKNOWN has no SerializedName, so no API string is declared for it here.
 */
enum class UrlType {
    UNKNOWN,
    @SerializedName("agreement") AGREEMENT,
    @SerializedName("privacy") PRIVACY,
    @SerializedName("personal") PERSONAL,
    @SerializedName("faq") FAQ,
    @SerializedName("marketingCampaignFaq") MARKETING_CAMPAIGN_FAQ,
    @SerializedName("offerBonusCard") OFFER_BONUS_CARD,
    @SerializedName("offerTicketDrink") OFFER_TICKET_DRINK
}
