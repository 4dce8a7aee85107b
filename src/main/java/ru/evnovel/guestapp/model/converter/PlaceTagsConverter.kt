/*
 * Turns network tags and tag groups into app tags, either as a list of groups or as a map keyed by
 * tag id. Each group reuses the single-tag conversion for its own tags.
 */
package ru.evnovel.guestapp.model.converter

import com.redmadrobot.evnovel.model.converter.getOrDie
import ru.evnovel.guestapp.model.network.tag.NWPlaceTag
import ru.evnovel.guestapp.model.network.tag.NWPlaceTagGroup
import ru.evnovel.guestapp.model.tag.PlaceTag
import ru.evnovel.guestapp.model.tag.PlaceTagGroup

object PlaceTagsConverter {

    /**
     * associateBy keeps the last tag for a repeated id, so ids [3, 7, 3] give a two-entry map
     * whose key 3 holds the second tag with id 3.
     */
    fun fromNetwork(source: List<NWPlaceTag>): Map<Int, PlaceTag> =
        source
            .map { fromNetwork(it) }
            .associateBy { it.id }

    fun fromNetworkGroups(tagGroups: List<NWPlaceTagGroup>): List<PlaceTagGroup> =
        tagGroups.map { fromNetwork(it) }

    fun fromNetwork(source: NWPlaceTag): PlaceTag =
        PlaceTag(
            id = source.id.getOrDie("tag.id").toInt(),
            name = source.name.getOrDie("tag.id"),
            type = source.type ?: PlaceTag.Type.OTHER,
            weight = source.weight.getOrDie("tag.weight").toInt()
        )

    fun fromNetwork(source: NWPlaceTagGroup): PlaceTagGroup =
        PlaceTagGroup(
            id = source.id.getOrDie("tag.id").toInt(),
            name = source.name.getOrDie("tag.name"),
            type = source.type ?: PlaceTag.Type.OTHER,
            tags = source.tags?.map { fromNetwork(it) },
            weight = source.weight?.toInt() ?: 0
        )

}
