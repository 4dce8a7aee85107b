package com.redmadrobot.plazius.model.app.marketing_campaigns

import d7.c_2

enum class MarketingCampaignType {
    /**
     * Mapped from numeric strings, so the order here need not match the wire values.
     */
    @c_2("0") CANNOT_BUY,
    @c_2("1") CAN_BUY,
    @c_2("2") STAMPS,
    @c_2("3") REFERRAL
}
