/*
 * Report DAO whose getAll delivers all rows as an RxJava Single.
 */
package ru.evnovel.guestapp.storage.db.dao

import io.reactivex.Single
import ru.evnovel.guestapp.model.db.DBReport

interface DaoReport : BaseDao<DBReport> {
    fun getAll(): Single<MutableList<DBReport>>
}
