package com.redmadrobot.plazius.model.app

import serialization.ApiValue

/**
 * UNKNOWN has no ApiValue, so no API string is declared for it here.
 */
enum class UrlType {
    UNKNOWN,
    @ApiValue("agreement") AGREEMENT,
    @ApiValue("privacy") PRIVACY,
    @ApiValue("personal") PERSONAL,
    @ApiValue("faq") FAQ,
    @ApiValue("marketingCampaignFaq") MARKETING_CAMPAIGN_FAQ,
    @ApiValue("offerBonusCard") OFFER_BONUS_CARD,
    @ApiValue("offerTicketDrink") OFFER_TICKET_DRINK
}
