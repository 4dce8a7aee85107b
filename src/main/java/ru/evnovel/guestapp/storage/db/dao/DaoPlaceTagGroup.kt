/*
 * DAO for place tag groups and their tags that reads both tables and joins them in memory, and
 * writes a group together with its tags. Groups refer to tags by id through tagsIds. The join
 * indexes all tags by id once, so each group's tags cost one map lookup each.
 */
package ru.evnovel.guestapp.storage.db.dao

import logging.Logger
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.model.db.DBPlaceTag
import ru.evnovel.guestapp.model.db.DBPlaceTagGroup
import ru.evnovel.guestapp.model.db.pojo.PlaceTagGroupWithTags

abstract class DaoPlaceTagGroup : BaseDao<DBPlaceTagGroup> {

    abstract fun deleteAllGroups()

    abstract fun deleteAllTags()

    abstract fun getAllGroups(): List<DBPlaceTagGroup>

    abstract fun getAllTags(): List<DBPlaceTag>

    open fun getAllGroupsWithTags(): List<PlaceTagGroupWithTags> {
        val allGroups = getAllGroups()
        val allTags = getAllTags().associateBy { it.id }
        // Null ids in tagsIds, and ids with no stored tag, are dropped. A group therefore keeps
        // only the tags that exist, in tagsIds order.
        return allGroups.map { group ->
            PlaceTagGroupWithTags(
                placeTagGroup = group,
                tags = group.tagsIds.mapNotNull { tagId ->
                    tagId?.let {
                        try {
                            allTags[it]
                        } catch (e: XException.ConvertException) {
                            Logger.error(e)
                            null
                        }
                    }
                }
            )
        }
    }

    abstract fun insert(vararg tags: DBPlaceTag)

    /**
     * Each group is inserted before its tags.
     */
    open fun insertPlaceTagGroupWithTags(vararg obj: PlaceTagGroupWithTags) = obj.forEach {
        insert(it.placeTagGroup)
        insert(*it.tags.toTypedArray())
    }
}
