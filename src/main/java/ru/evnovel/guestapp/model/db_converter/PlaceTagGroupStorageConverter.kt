/*
 * Converts tag groups between the app model and a relation object that pairs a group row with its
 * tag rows. Single tags are handed to PlaceTagStorageConverter in both directions. The list
 * methods map each element through the single-group methods and keep the input order.
 */
package ru.evnovel.guestapp.model.db_converter

import ru.evnovel.guestapp.model.db.DBPlaceTagGroup
import ru.evnovel.guestapp.model.db.pojo.PlaceTagGroupWithTags
import ru.evnovel.guestapp.model.tag.PlaceTagGroup

object PlaceTagGroupStorageConverter {
    /**
     * The arguments are positional, in this order: id, name, type, converted tags, then weight.
     */
    fun fromDatabase(source: PlaceTagGroupWithTags): PlaceTagGroup {
        return PlaceTagGroup(
            source.placeTagGroup.id,
            source.placeTagGroup.name,
            source.placeTagGroup.type,
            source.tags.map(PlaceTagStorageConverter::fromDatabase),
            source.placeTagGroup.weight
        )
    }

    fun fromDatabaseList(source: List<PlaceTagGroupWithTags>): List<PlaceTagGroup> {
        return source.map(PlaceTagGroupStorageConverter::fromDatabase)
    }

    fun toDatabase(source: PlaceTagGroup): PlaceTagGroupWithTags {
        // A null tag list in the model is stored as an empty list.
        val tags = source.tags?.map(PlaceTagStorageConverter::toDatabase) ?: listOf()
        // tagsIds is taken from the converted tags, so it holds the same ids in the same order as
        // the tags list.
        return PlaceTagGroupWithTags(
            tags = tags,
            placeTagGroup = DBPlaceTagGroup(
                id = source.id,
                name = source.name,
                weight = source.weight,
                type = source.type,
                tagsIds = tags.map { it.id })
        )
    }

    fun toDatabaseList(source: List<PlaceTagGroup>): List<PlaceTagGroupWithTags> {
        return source.map(PlaceTagGroupStorageConverter::toDatabase)
    }
}
