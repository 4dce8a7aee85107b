/*
 * Maps a tag group to a row of the place_tag_group table. toInsertField returns the table name,
 * the constant 1 and the column values, with the member tag ids flattened into one text column.
 */
package ru.evnovel.guestapp.model.db

import android.content.ContentValues
import ru.evnovel.guestapp.model.tag.PlaceTag

data class DBPlaceTagGroup(
    val id: Int,
    val name: String,
    val weight: Int,
    val type: PlaceTag.Type,
    val tagsIds: List<Int>
) {

    fun toInsertField() = Triple(
        TABLE_NAME,
        1,
        ContentValues().apply {
            put(COLUMN_ID, id)
            put(COLUMN_NAME, name)
            put(COLUMN_WEIGHT, weight)
            // Stores the enum ordinal, so reordering PlaceTag.Type constants changes what stored
            // numbers mean.
            put(COLUMN_TYPE, type.ordinal)
            // Ids become one comma-joined string with no spaces, e.g. [3, 7, 12] becomes "3,7,12",
            // so a reader must split on commas to rebuild the list.
            put(COLUMN_TAGS_IDS, tagsIds.joinToString(","))
        }
    )

    companion object {
        const val TABLE_NAME = "place_tag_group"
        const val COLUMN_ID = "place_tag_group_id"
        const val COLUMN_NAME = "place_tag_group_name"
        const val COLUMN_WEIGHT = "place_tag_group_weight"
        const val COLUMN_TYPE = "place_tag_group_type"
        const val COLUMN_TAGS_IDS = "place_tag_tags_ids"
    }
}
