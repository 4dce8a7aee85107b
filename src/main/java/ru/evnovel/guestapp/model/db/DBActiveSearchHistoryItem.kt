/*
 * Holds one search-history entry whose three fields are all optional.
 */
package ru.evnovel.guestapp.model.db

data class DBActiveSearchHistoryItem(
    var shortPlaceId: Long? = null,
    var tagId: Int? = null,
    var suggest: String? = null
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    var id: Int = 0
}
