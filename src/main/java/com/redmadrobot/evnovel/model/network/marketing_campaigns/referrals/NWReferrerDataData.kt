/*
 * Wraps referrer data under a data key; absent data stays null.
 */
package com.redmadrobot.evnovel.model.network.marketing_campaigns.referrals

import com.google.gson.annotations.SerializedName

data class NWReferrerDataData(
    @SerializedName("data")
    val data: NWReferrerData? = null
)
