/*
 * A feed content filter with optional icon and count and integer tags; the companion gives fixed
 * Long id values, 11 to 15, for named services.
 */
package ru.evnovel.guestapp.model.feed

data class ContentFilter(val id: Long,
                         val title: String,
                         val iconUrl: String?,
                         val count: Int?,
                         val tags: List<Int>) {
    companion object {
        const val PREORDER_SERVICE = 11L
        const val RESERVATION_SERVICE = 13L
        const val CHECK_IN_SERVICE = 12L
        const val LOYALTY_SERVICE = 14L
        const val DELIVERY_SERVICE = 15L
    }
}
