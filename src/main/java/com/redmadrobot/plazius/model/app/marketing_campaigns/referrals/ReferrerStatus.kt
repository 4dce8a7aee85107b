package com.redmadrobot.plazius.model.app.marketing_campaigns.referrals

import com.google.gson.annotations.SerializedName

/**
 * Strings in SerializedName are the wire values and must not change.
 */
enum class ReferrerStatus {
    @SerializedName("canNotBeReferrer") CAN_NOT_BE_REFERRER,
    @SerializedName("canBeReferrer") CAN_BE_REFERRER,
    @SerializedName("isReferrer") IS_REFERRER;
}
