/*
 * Groups PlaceTag items under one Type; the tags list may be null rather than empty.
 */
package ru.evnovel.guestapp.model.tag

import java.io.Serializable

data class PlaceTagGroup(
    val id: Int,
    val name: String,
    val type: PlaceTag.Type,
    val tags: List<PlaceTag>?,
    val weight: Int
) : Serializable {
    companion object {
        const val AVERAGE_CHECK_GROUP_ID = 1178
    }
}
