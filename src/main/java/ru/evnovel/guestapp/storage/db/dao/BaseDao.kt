/*
 * Shared single and vararg write methods, typed by the entity each DAO stores.
 */
package ru.evnovel.guestapp.storage.db.dao

/**
 * The writes every DAO of the app's Room database has; the generated _Impl classes fill them.
 */
interface BaseDao<T> {

    fun insert(t: T)

    fun insert(vararg t: T)

    fun delete(t: T)

    fun update(t: T)
}
