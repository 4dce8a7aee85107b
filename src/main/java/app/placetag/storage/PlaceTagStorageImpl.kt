/*
 * Stores place tags and tag groups through two DAOs behind an Rx interface, converting rows with
 * the storage converters in both directions. Reads take one result: tags from the first value of
 * the DAO stream, groups from a query run on subscription. insertPlaceTagsGroups replaces all
 * data: it deletes groups, then tags, then inserts the new groups with their tags, in that order
 * on the io scheduler. Apart from that, these methods set no scheduler, so they run on whatever
 * thread subscribes.
 */
package app.placetag.storage

import com.redmadrobot.plazius.model.storage.PlaceTagStorage
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.evnovel.guestapp.model.db_converter.PlaceTagGroupStorageConverter
import ru.evnovel.guestapp.model.db_converter.PlaceTagStorageConverter
import ru.evnovel.guestapp.model.tag.PlaceTag
import ru.evnovel.guestapp.model.tag.PlaceTagGroup
import ru.evnovel.guestapp.storage.db.dao.DaoPlaceTag
import ru.evnovel.guestapp.storage.db.dao.DaoPlaceTagGroup

class PlaceTagStorageImpl(
    private val placeTagsGroupDao: DaoPlaceTagGroup,
    private val placeTagsDao: DaoPlaceTag
) : PlaceTagStorage {

    override fun getPlaceTags(): Single<List<PlaceTag>> {
        // firstOrError keeps only the first list the DAO emits and fails with
        // NoSuchElementException if the stream completes without one.
        return placeTagsDao.getAllTags()
            .map(PlaceTagStorageConverter::fromDatabase)
            .firstOrError()
    }

    override fun getPlaceTagsGroups(): Single<List<PlaceTagGroup>> {
        // fromCallable defers the query until subscription and turns a thrown exception into an
        // error.
        return Single.fromCallable(this::fetchAllGroups)
            .map(PlaceTagGroupStorageConverter::fromDatabaseList)
    }

    override fun insertPlaceTags(tags: List<PlaceTag>): Completable {
        return Completable.fromAction { insertTags(tags) }
    }

    override fun insertPlaceTagsGroups(groups: List<PlaceTagGroup>): Completable {
        // concatArray runs each step only after the previous one completes, and an error stops the
        // rest, so a failed delete leaves the insert unrun.
        return Completable
            .concatArray(
                Completable.fromAction(this::clearGroups),
                Completable.fromAction(this::clearTags),
                Completable.fromAction { insertGroups(groups) }
            )
            .subscribeOn(Schedulers.io())
    }

    private fun fetchAllGroups() = placeTagsGroupDao.getAllGroupsWithTags()

    private fun insertTags(tags: List<PlaceTag>) =
        tags.map(PlaceTagStorageConverter::toDatabase)
            .toTypedArray()
            .let(placeTagsDao::insert)

    private fun clearGroups() = placeTagsGroupDao.deleteAllGroups()

    private fun clearTags() = placeTagsGroupDao.deleteAllTags()

    private fun insertGroups(groups: List<PlaceTagGroup>) =
        groups.map(PlaceTagGroupStorageConverter::toDatabase)
            .toTypedArray()
            .let(placeTagsGroupDao::insertPlaceTagGroupWithTags)
}
