/*
 * Wraps the list of gifts that the JSON holds under its "data" key.
 */
package com.redmadrobot.evnovel.model.network.marketing_campaigns

import com.google.gson.annotations.SerializedName

data class NWGiftList(
    @SerializedName("data")
    val gifts: List<NWGift>
)
