/*
 * Organization category read by Gson from the string codes "0" to "4", where "0" is UNKNOWN.
 */
package com.redmadrobot.plazius.model.enum_to_splitt

import com.google.gson.annotations.SerializedName

enum class OrganizationType {
    @SerializedName("0")
    UNKNOWN,
    @SerializedName("1")
    RESTAURANT,
    @SerializedName("2")
    SHOP,
    @SerializedName("3")
    TRAVEL_AGENCY,
    @SerializedName("4")
    BEAUTY_SALON
}
