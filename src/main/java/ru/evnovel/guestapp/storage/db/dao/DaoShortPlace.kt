/*
 * getAll streams the DBShortPlace list as a Flowable; writes come from BaseDao.
 */
package ru.evnovel.guestapp.storage.db.dao

import io.reactivex.Flowable
import ru.evnovel.guestapp.model.db.DBShortPlace

/**
 * Short places: DaoShortPlace_Impl holds the queries.
 */
interface DaoShortPlace : BaseDao<DBShortPlace> {

    fun getAll(): Flowable<List<DBShortPlace>>
}
