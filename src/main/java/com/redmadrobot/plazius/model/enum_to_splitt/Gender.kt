/*
 * Gender read by Gson from the string codes "0" to "2", with "0" as UNKNOWN.
 */
package com.redmadrobot.plazius.model.enum_to_splitt

import com.google.gson.annotations.SerializedName

enum class Gender {
    @SerializedName("0")
    UNKNOWN,
    @SerializedName("1")
    MALE,
    @SerializedName("2")
    FEMALE
}
