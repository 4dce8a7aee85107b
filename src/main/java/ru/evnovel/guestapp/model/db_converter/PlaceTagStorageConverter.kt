/*
 * Copies a tag's id, name, weight and type between the app model and its database row, for one tag
 * at a time or for a list.
 */
package ru.evnovel.guestapp.model.db_converter

import ru.evnovel.guestapp.model.db.DBPlaceTag
import ru.evnovel.guestapp.model.tag.PlaceTag

object PlaceTagStorageConverter {
    fun fromDatabase(source: DBPlaceTag): PlaceTag {
        return PlaceTag(
            id = source.id,
            name = source.name,
            weight = source.weight,
            type = source.type
        )
    }

    /**
     * This overload maps each row through the single-tag version and keeps the list order.
     */
    fun fromDatabase(source: List<DBPlaceTag>): List<PlaceTag> {
        return source.map { fromDatabase(it) }
    }

    fun toDatabase(source: PlaceTag): DBPlaceTag {
        return DBPlaceTag(
            name = source.name,
            id = source.id,
            weight = source.weight,
            type = source.type
        )
    }
}
