/*
 * Holds one search-history entry's suggestion text, short place and place tag, each nullable.
 */
package ru.evnovel.guestapp.model.db.pojo

import ru.evnovel.guestapp.model.db.DBPlaceTag
import ru.evnovel.guestapp.model.db.DBShortPlace

data class ActiveSearchHistory(
    var suggest: String?,
    var shortPlace: DBShortPlace?,
    var placeTag: DBPlaceTag?
)
