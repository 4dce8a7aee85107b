/*
 * Pairs one place tag group with a non-null list of tags.
 */
package ru.evnovel.guestapp.model.db.pojo

import ru.evnovel.guestapp.model.db.DBPlaceTag
import ru.evnovel.guestapp.model.db.DBPlaceTagGroup

class PlaceTagGroupWithTags(
    val placeTagGroup: DBPlaceTagGroup,
    val tags: List<DBPlaceTag>
)
