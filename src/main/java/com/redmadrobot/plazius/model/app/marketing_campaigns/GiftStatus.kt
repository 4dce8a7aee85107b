package com.redmadrobot.plazius.model.app.marketing_campaigns

import com.google.gson.annotations.SerializedName

enum class GiftStatus {
    @SerializedName("precalculated") Precalculated,
    @SerializedName("active") Active,
    @SerializedName("expired") Expired,
    /**
     * The strings in SerializedName are the wire values; renaming a constant is safe, changing a string is
     * not.
     */
    @SerializedName("received") Received;
}
