/*
 * Describes one tag attached to a place, and holds integer tag ids as companion constants that
 * other code compares against a tag's id. Gson maps lowercase JSON strings onto the Type
 * categories. The cost-rate ids are ordered in costRates so that a price tag's position gives its
 * level.
 */
package ru.evnovel.guestapp.model.tag

import com.google.gson.annotations.SerializedName
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import java.io.Serializable

data class PlaceTag(
    val id: Int,
    val name: String,
    val type: Type,
    val weight: Int
) : Serializable, DisplayableItem {
    /**
     * Each constant is read from and written to JSON as the string in its SerializedName
     * annotation, for example "price" becomes PRICE.
     */
    enum class Type {
        @SerializedName("metro")
        METRO,

        @SerializedName("kitchen")
        KITCHEN,

        @SerializedName("price")
        PRICE,

        @SerializedName("service")
        SERVICE,

        @SerializedName("place")
        PLACE,

        @SerializedName("other")
        OTHER,
    }

    companion object {

        const val PREORDER_SERVICE = 100
        const val CHECK_IN_CHEQUE_CODE = 120
        const val LOYALTY_BONUS = 110
        /**
         * Spans the seven constants from CHECK_IN_CHEQUE_CODE (120) to CHECK_IN_NFC (126), with
         * both ends included.
         */
        val CHECK_IN_RANGE by lazy { 120..126 }
        const val RESERVATION_SERVICE = 3
        const val PARKING = 13006

        const val BUSINESS_LUNCH = 11287
        const val ABONEMENT = -3
        const val CARD_PAYMENT_UNAVAILABLE = 12972

        const val CARD_PAYMENT_SERVICE = 127
        const val APPLE_PAY_SERVICE = 128
        const val GOOGLE_PAY_SERVICE = 131

        const val KIDS_MENU = 12410
        const val KIDS_PACKS = 13001
        const val KIDS_ROOM = 13003
        const val KIDS_ANIMATION_SERVICE = 13002
        const val BREAKFAST = 12188

        const val VERANDA = 12975
        const val CELEBRATIONS = 12971

        const val CHECK_IN_TABLE_SERVICE = 121
        const val CHECK_IN_RPK = 122
        const val CHECK_IN_RPK_WITH_BARCODE = 123
        const val SPLIT_ORDER = 124
        const val INVITE_TO_SPLIT = 125
        const val CHECK_IN_NFC = 126

        const val WIFI = 3134

        const val CATERING = 2999
        const val DELIVERY = 3047
        const val PAY_ORDER = -1

        const val OPEN_NOW = 1

        /**
         * Runs from LOWEST_COST_RATE to HIGHEST_COST_RATE, so an id's index is its level: LOWEST
         * gives 0 and HIGHEST gives 3. The extension toCostRateInt depends on this order.
         */
        val costRates: List<Int> by lazy {
            listOf(
                LOWEST_COST_RATE,
                LOW_COST_RATE,
                HIGH_COST_RATE,
                HIGHEST_COST_RATE
            )
        }

        const val LOWEST_COST_RATE = 11283
        const val LOW_COST_RATE = 11284
        const val HIGH_COST_RATE = 11285
        const val HIGHEST_COST_RATE = 11286
    }
}
