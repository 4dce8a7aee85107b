/*
 * Privilege kinds that Gson maps from the annotated JSON strings.
 */
package com.redmadrobot.plazius.model.app.loyalty

import com.google.gson.annotations.SerializedName

enum class PrivilegeType {
    @SerializedName("gift")
    GIFT,

    @SerializedName("addBonus")
    BONUSES,

    @SerializedName("discount")
    DISCOUNT,

    @SerializedName("stamp")
    STAMPS,

    /**
     * Has no annotation, so Gson matches it only by its constant name.
     */
    UNKNOWN
}
