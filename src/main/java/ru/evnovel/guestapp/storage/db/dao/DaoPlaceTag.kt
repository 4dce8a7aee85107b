/*
 * Reads every DBPlaceTag as one Flowable list; writes come from BaseDao.
 */
package ru.evnovel.guestapp.storage.db.dao

import io.reactivex.Flowable
import ru.evnovel.guestapp.model.db.DBPlaceTag

/**
 * Place tags: DaoPlaceTag_Impl holds the queries.
 */
interface DaoPlaceTag : BaseDao<DBPlaceTag> {

    fun getAllTags(): Flowable<List<DBPlaceTag>>
}
