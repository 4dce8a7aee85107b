package com.redmadrobot.plazius.model.enum_to_splitt

import d7.c_2

/**
 * Mapped from the numeric strings "1" to "3"; there is no entry for "0".
 */
enum class MarketingCampaignType {
    @c_2("1")
    MARKETING_CAMPAIGN,
    @c_2("2")
    COPY_OF_PURCHASED_PROMOTION,
    @c_2("3")
    MARKETING_CAMPAIGN_WHICH_CAN_BE_BOUGHT
}
