/*
 * Reads the history as a Flowable of ActiveSearchHistory, while rows are written as
 * DBActiveSearchHistoryItem through BaseDao.
 */
package ru.evnovel.guestapp.storage.db.dao

import io.reactivex.Flowable
import ru.evnovel.guestapp.model.db.DBActiveSearchHistoryItem
import ru.evnovel.guestapp.model.db.pojo.ActiveSearchHistory

/**
 * The search history: DaoActiveSearch_Impl holds the queries.
 */
interface DaoActiveSearch : BaseDao<DBActiveSearchHistoryItem> {

    fun clearHistory()

    fun getHistory(): Flowable<List<ActiveSearchHistory>>
}
