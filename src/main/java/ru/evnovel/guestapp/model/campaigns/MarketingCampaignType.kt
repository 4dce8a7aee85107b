package ru.evnovel.guestapp.model.campaigns

import d7.c_2

enum class MarketingCampaignType {
    /**
     * Each constant is annotated with the name used for its serialized string; renaming a constant
     * without the annotation keeps the mapping unchanged.
     */
    @c_2("orderCampaign")
    ORDER_CAMPAIGN,

    @c_2("referralCampaign")
    REFERRAL_CAMPAIGN,

    @c_2("stampCampaign")
    STAMPS_CAMPAIGN,

    @c_2("informationCampaign")
    INFORMATION_CAMPAIGN
}
