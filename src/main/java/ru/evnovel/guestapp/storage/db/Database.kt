/*
 * Room database base that exposes one abstract DAO accessor for each stored kind: short places,
 * active searches, tag groups, tags and reports.
 */
package ru.evnovel.guestapp.storage.db

import androidx.room.RoomDatabase
import ru.evnovel.guestapp.storage.db.dao.DaoActiveSearch
import ru.evnovel.guestapp.storage.db.dao.DaoPlaceTag
import ru.evnovel.guestapp.storage.db.dao.DaoPlaceTagGroup
import ru.evnovel.guestapp.storage.db.dao.DaoReport
import ru.evnovel.guestapp.storage.db.dao.DaoShortPlace

/**
 * Главная БД приложения
 */
abstract class Database : RoomDatabase() {
    abstract fun daoShortPlace(): DaoShortPlace
    abstract fun daoActiveSearch(): DaoActiveSearch
    abstract fun daoPlaceTagGroup(): DaoPlaceTagGroup
    abstract fun daoPlaceTag(): DaoPlaceTag
    abstract fun daoReport(): DaoReport
}
