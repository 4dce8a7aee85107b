package com.redmadrobot.plazius.model.app.marketing_campaigns.referrals

import d7.c_2

/**
 * Strings in c_2 are the wire values and must not change.
 */
enum class ReferrerStatus {
    @c_2("canNotBeReferrer") CAN_NOT_BE_REFERRER,
    @c_2("canBeReferrer") CAN_BE_REFERRER,
    @c_2("isReferrer") IS_REFERRER;
}
