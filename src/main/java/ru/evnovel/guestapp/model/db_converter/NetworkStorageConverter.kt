/*
 * Copies a network's name and id between the app model and its database row type, in both
 * directions, without changing either value.
 */
package ru.evnovel.guestapp.model.db_converter

import com.redmadrobot.plazius.model.app.Network

import ru.evnovel.guestapp.model.db.DBNetwork

object NetworkStorageConverter {
    fun fromDatabase(source: DBNetwork): Network {
        return Network(
            name = source.name,
            id = source.id
        )
    }

    fun toDatabase(source: Network): DBNetwork {
        return DBNetwork(
            name = source.name,
            id = source.id,
        )
    }
}
